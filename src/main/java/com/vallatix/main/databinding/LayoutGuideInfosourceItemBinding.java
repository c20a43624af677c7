/*
 * Exposes the five views of layout_guide_infosource_item (two images, two texts and the root row)
 * together with static factories that create or wrap that layout. The data binding runtime builds
 * the concrete subclass, which hands the found views to the protected constructor. No variable is
 * declared, so the binding carries view references only.
 */
package com.vallatix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallatix.main.R;

public abstract class LayoutGuideInfosourceItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivAdd;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final RelativeLayout subscribeItemView;

  @NonNull
  public final AppCompatTextView tvSubDesc;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  /**
   * Takes views already resolved by the subclass. _localFieldCount is the number of observable
   * fields tracked, which is zero in this layout's implementation.
   */
  protected LayoutGuideInfosourceItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivAdd, AppCompatImageView ivImage,
      RelativeLayout subscribeItemView, AppCompatTextView tvSubDesc,
      AppCompatTextView tvSubTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAdd = ivAdd;
    this.ivImage = ivImage;
    this.subscribeItemView = subscribeItemView;
    this.tvSubDesc = tvSubDesc;
    this.tvSubTitle = tvSubTitle;
  }

  @NonNull
  public static LayoutGuideInfosourceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default DataBindingComponent held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutGuideInfosourceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated row is added to root; otherwise root, if given, only
    // supplies layout params.
    return ViewDataBinding.<LayoutGuideInfosourceItemBinding>inflateInternal(inflater, R.layout.layout_guide_infosource_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutGuideInfosourceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutGuideInfosourceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so nothing is attached and the root's layout params have no
    // container to resolve against.
    return ViewDataBinding.<LayoutGuideInfosourceItemBinding>inflateInternal(inflater, R.layout.layout_guide_infosource_item, null, false, component);
  }

  public static LayoutGuideInfosourceItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutGuideInfosourceItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves to ViewDataBinding.bind, which builds the binding mapped to this layout id. The
    // view must come from layout_guide_infosource_item for the cast to hold.
    return (LayoutGuideInfosourceItemBinding)bind(component, view, R.layout.layout_guide_infosource_item);
  }
}
