/*
 * Holds typed references to the eight views of the layout_home_find_item layout and the static
 * ways to obtain them. There is no bean or bindable variable, so this binding fills nothing from
 * data, and the views are reached only through the public fields. Every inflate and bind overload
 * without a component passes DataBindingUtil's default component, and all of them end in
 * inflateInternal or the base bind with the same layout id.
 */
package com.vallatix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallatix.main.R;

public abstract class LayoutHomeFindItemBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flChange;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final AppCompatImageView ivAdd;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final RelativeLayout subscribeItemView;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvSubDesc;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  /**
   * The component and _localFieldCount come from the concrete subclass; the eight views are
   * assigned once, in the order the parameters list them.
   */
  protected LayoutHomeFindItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flChange, FrameLayout flTitle, AppCompatImageView ivAdd, AppCompatImageView ivImage,
      RelativeLayout subscribeItemView, AppCompatTextView tvCancel, AppCompatTextView tvSubDesc,
      AppCompatTextView tvSubTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flChange = flChange;
    this.flTitle = flTitle;
    this.ivAdd = ivAdd;
    this.ivImage = ivImage;
    this.subscribeItemView = subscribeItemView;
    this.tvCancel = tvCancel;
    this.tvSubDesc = tvSubDesc;
    this.tvSubTitle = tvSubTitle;
  }

  @NonNull
  public static LayoutHomeFindItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHomeFindItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root; otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<LayoutHomeFindItemBinding>inflateInternal(inflater, R.layout.layout_home_find_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHomeFindItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHomeFindItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the view is returned detached, without layout parameters from a container.
    return ViewDataBinding.<LayoutHomeFindItemBinding>inflateInternal(inflater, R.layout.layout_home_find_item, null, false, component);
  }

  public static LayoutHomeFindItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomeFindItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout; the cast is needed because the base bind
    // returns a general ViewDataBinding.
    return (LayoutHomeFindItemBinding)bind(component, view, R.layout.layout_home_find_item);
  }
}
