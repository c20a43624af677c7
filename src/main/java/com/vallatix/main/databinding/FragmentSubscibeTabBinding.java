/*
 * Holds typed references to the list, refresh container and empty-data view of the
 * fragment_subscibe_tab layout. Its static factories either inflate that layout or attach to an
 * existing view. Every inflate overload ends in ViewDataBinding.inflateInternal and both bind
 * overloads in ViewDataBinding.bind, each with R.layout.fragment_subscibe_tab. Overloads without a
 * component use DataBindingUtil.getDefaultComponent().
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentSubscibeTabBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final EmptyDataView viewEmptyData;

  /**
   * Called only by subclasses, which locate the three views first. The views are passed in
   * field-name order, not in the order they appear in the layout.
   */
  protected FragmentSubscibeTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout, EmptyDataView viewEmptyData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.viewEmptyData = viewEmptyData;
  }

  @NonNull
  public static FragmentSubscibeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSubscibeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout parameters. The view is added to it only when attachToRoot
    // is true.
    return ViewDataBinding.<FragmentSubscibeTabBinding>inflateInternal(inflater, R.layout.fragment_subscibe_tab, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSubscibeTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSubscibeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is inflated detached here (null parent, attachToRoot false), so the caller must
    // place getRoot() into a container.
    return ViewDataBinding.<FragmentSubscibeTabBinding>inflateInternal(inflater, R.layout.fragment_subscibe_tab, null, false, component);
  }

  public static FragmentSubscibeTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSubscibeTabBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the runtime returning a binding made for R.layout.fragment_subscibe_tab.
    return (FragmentSubscibeTabBinding)bind(component, view, R.layout.fragment_subscibe_tab);
  }
}
