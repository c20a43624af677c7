/*
 * Gives typed access to the refresh container, list and empty-state view of the
 * fragment_lib_search_extract layout through final, non-null fields. Each static inflate overload
 * reaches ViewDataBinding.inflateInternal with this layout id, and each bind overload wraps a view
 * that is already inflated. The forms without a component use
 * DataBindingUtil.getDefaultComponent(). A concrete subclass extracts the three views from the
 * tree and passes them to the protected constructor, which assigns each one once.
 */
package com.vallatix.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.vallatix.common.view.EmptyDataView;
import com.vallatix.search.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentLibSearchExtractBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView tabRecyclerView;

  @NonNull
  public final EmptyDataView viewEmptyData;

  protected FragmentLibSearchExtractBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SmartRefreshLayout refreshLayout, RecyclerView tabRecyclerView,
      EmptyDataView viewEmptyData) {
    // The local field count is handed on to ViewDataBinding unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.tabRecyclerView = tabRecyclerView;
    this.viewEmptyData = viewEmptyData;
  }

  @NonNull
  public static FragmentLibSearchExtractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLibSearchExtractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot controls whether the view is added to root; when it is false, a non-null root
    // only supplies layout parameters.
    return ViewDataBinding.<FragmentLibSearchExtractBinding>inflateInternal(inflater, R.layout.fragment_lib_search_extract, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLibSearchExtractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLibSearchExtractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the new view is returned detached and without parent layout
    // parameters.
    return ViewDataBinding.<FragmentLibSearchExtractBinding>inflateInternal(inflater, R.layout.fragment_lib_search_extract, null, false, component);
  }

  public static FragmentLibSearchExtractBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLibSearchExtractBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Since the layout id selects the binding type, the cast holds only for views inflated from
    // the extract layout.
    return (FragmentLibSearchExtractBinding)bind(component, view, R.layout.fragment_lib_search_extract);
  }
}
