/*
 * Gives typed access to the nine views of the layout_home_manage_sub_item layout, plus the static
 * ways to get a binding for it. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with this layout id. Every bind overload ends in ViewDataBinding.bind. In both cases the data
 * binding runtime creates the concrete object, not a direct call to the constructor here. The view
 * fields are final, so they stay fixed for the life of the binding.
 */
package com.vallatix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallatix.main.R;

public abstract class LayoutHomeManageSubItemBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flChange;

  @NonNull
  public final FrameLayout flImageGroup;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final AppCompatImageView ivAdd;

  @NonNull
  public final ImageView ivDot;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvSubDesc;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  /**
   * Subclasses pass in views already found in the inflated tree. _localFieldCount goes straight to
   * ViewDataBinding, where it sizes the table of observed fields.
   */
  protected LayoutHomeManageSubItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flChange, FrameLayout flImageGroup, FrameLayout flTitle, AppCompatImageView ivAdd,
      ImageView ivDot, AppCompatImageView ivImage, AppCompatTextView tvCancel,
      AppCompatTextView tvSubDesc, AppCompatTextView tvSubTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flChange = flChange;
    this.flImageGroup = flImageGroup;
    this.flTitle = flTitle;
    this.ivAdd = ivAdd;
    this.ivDot = ivDot;
    this.ivImage = ivImage;
    this.tvCancel = tvCancel;
    this.tvSubDesc = tvSubDesc;
    this.tvSubTitle = tvSubTitle;
  }

  @NonNull
  public static LayoutHomeManageSubItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component, so callers that pass none get the same
    // component used elsewhere in the app.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeManageSubItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given it supplies layout params for the inflated top view, and attachToRoot
    // decides whether the tree is also added to it.
    return ViewDataBinding.<LayoutHomeManageSubItemBinding>inflateInternal(inflater, R.layout.layout_home_manage_sub_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHomeManageSubItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeManageSubItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as inflating with a null root and no attach, so the returned tree is detached and has
    // no parent layout params.
    return ViewDataBinding.<LayoutHomeManageSubItemBinding>inflateInternal(inflater, R.layout.layout_home_manage_sub_item, null, false, component);
  }

  public static LayoutHomeManageSubItemBinding bind(@NonNull View view) {
    // Expects a view inflated from layout_home_manage_sub_item, because that is the layout id
    // passed on to the runtime.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomeManageSubItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutHomeManageSubItemBinding)bind(component, view, R.layout.layout_home_manage_sub_item);
  }
}
