/*
 * Declares the typed base for the data-binding layout item_layout_findtab_infosource, with four
 * final view fields filled in by a subclass constructor. Its static inflate and bind methods come
 * in pairs. Each overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to its deprecated twin, which calls
 * ViewDataBinding.inflateInternal or bind with the layout ID. That call selects the binding class
 * for the layout, and the result is returned as this type.
 */
package com.vallatix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallatix.main.R;

/**
 * Typed holder for item_layout_findtab_infosource. One channel or source row (icon, name,
 * subscribe status, divider).
 */
public abstract class ItemLayoutFindtabInfosourceBinding extends ViewDataBinding {
  @NonNull
  public final View dividerLine;

  @NonNull
  public final ImageView imageStatus;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvName;

  /**
   * The third argument tells ViewDataBinding how many observable fields the binding listens to;
   * the view references arrive already resolved from the caller.
   */
  protected ItemLayoutFindtabInfosourceBinding(Object _bindingComponent, View _root, int _localFieldCount, View dividerLine, ImageView imageStatus, ImageView ivImage, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerLine = dividerLine;
    this.imageStatus = imageStatus;
    this.ivImage = ivImage;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemLayoutFindtabInfosourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the application's default binding component, so most callers never pass one explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLayoutFindtabInfosourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds the binding registered for that layout ID.
    // attachToRoot is passed on, so attaching happens inside the inflate step.
    return ViewDataBinding.<ItemLayoutFindtabInfosourceBinding>inflateInternal(inflater, R.layout.item_layout_findtab_infosource, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLayoutFindtabInfosourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLayoutFindtabInfosourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned binding's root is unattached and carries
    // no parent layout params.
    return ViewDataBinding.<ItemLayoutFindtabInfosourceBinding>inflateInternal(inflater, R.layout.item_layout_findtab_infosource, null, false, component);
  }

  @NonNull
  public static ItemLayoutFindtabInfosourceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLayoutFindtabInfosourceBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind finds the binding class for the layout ID and builds it on the existing
    // view; the cast narrows the result to this type.
    return (ItemLayoutFindtabInfosourceBinding)bind(component, view, R.layout.item_layout_findtab_infosource);
  }
}
