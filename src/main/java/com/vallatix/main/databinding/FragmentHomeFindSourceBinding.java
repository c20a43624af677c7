/*
 * Declares typed handles for the home find-source layout, namely a RecyclerView, a
 * SmartRefreshLayout and an EmptyDataView, and the static entry points that produce a binding. The
 * inflate overloads without a component fetch DataBindingUtil's default component and delegate to
 * the overloads that take one. Those inflate R.layout.fragment_home_find_source through
 * ViewDataBinding.inflateInternal. bind does the same for a view that is already inflated. A
 * concrete subclass passes the views it looked up to the protected constructor, which stores them
 * in final fields.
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

public abstract class FragmentHomeFindSourceBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final EmptyDataView viewEmptyData;

  protected FragmentHomeFindSourceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout, EmptyDataView viewEmptyData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.viewEmptyData = viewEmptyData;
  }

  @NonNull
  public static FragmentHomeFindSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeFindSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot keep LayoutInflater's meaning: when attachToRoot is true the new view
    // is added to root, and otherwise root only supplies layout parameters.
    return ViewDataBinding.<FragmentHomeFindSourceBinding>inflateInternal(inflater, R.layout.fragment_home_find_source, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeFindSourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeFindSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false flag give a detached view that carries no parent layout
    // parameters, so the caller must place it in a container itself.
    return ViewDataBinding.<FragmentHomeFindSourceBinding>inflateInternal(inflater, R.layout.fragment_home_find_source, null, false, component);
  }

  public static FragmentHomeFindSourceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeFindSourceBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentHomeFindSourceBinding)bind(component, view, R.layout.fragment_home_find_source);
  }
}
