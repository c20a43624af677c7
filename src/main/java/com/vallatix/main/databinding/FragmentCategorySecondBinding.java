/*
 * Declares the data-binding type for the fragment_category_second layout, exposing a RecyclerView
 * and an EmptyDataView as fields filled through the constructor. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id, and the bind overloads go through
 * ViewDataBinding's bind with the same id. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The concrete instance comes from a subclass, so the
 * constructor is protected.
 */
package com.vallatix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.vallatix.common.view.EmptyDataView;
import com.vallatix.main.R;

public abstract class FragmentCategorySecondBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EmptyDataView viewEmptyData;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields it must track for this
   * binding.
   */
  protected FragmentCategorySecondBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, EmptyDataView viewEmptyData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.viewEmptyData = viewEmptyData;
  }

  @NonNull
  public static FragmentCategorySecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCategorySecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentCategorySecondBinding>inflateInternal(inflater, R.layout.fragment_category_second, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentCategorySecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCategorySecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the tree is inflated detached and without the parent's layout params.
    return ViewDataBinding.<FragmentCategorySecondBinding>inflateInternal(inflater, R.layout.fragment_category_second, null, false, component);
  }

  @NonNull
  public static FragmentCategorySecondBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCategorySecondBinding bind(@NonNull View view,
      @Nullable Object component) {
    // bind looks up the binding class registered for this layout id, and the cast narrows its
    // ViewDataBinding result to this type.
    return (FragmentCategorySecondBinding)bind(component, view, R.layout.fragment_category_second);
  }
}
