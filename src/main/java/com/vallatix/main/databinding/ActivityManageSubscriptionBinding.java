/*
 * Holds typed references to the four views of the activity_manage_subscription layout: a title
 * bar, a refresh container, a list and an empty-state view. It declares no bindable variables, so
 * callers only inflate or bind it and then work with the fields directly. Every inflate and bind
 * overload ends in the base-class lookup for this one layout id.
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
import com.vallatix.common.view.TitleBar;
import com.vallatix.main.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityManageSubscriptionBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final EmptyDataView viewEmptyData;

  /**
   * Views arrive already located by the subclass; _localFieldCount is forwarded to the base class
   * unchanged.
   */
  protected ActivityManageSubscriptionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout refreshLayout,
      TitleBar titleBar, EmptyDataView viewEmptyData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
    this.viewEmptyData = viewEmptyData;
  }

  @NonNull
  public static ActivityManageSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated overloads supply DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityManageSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityManageSubscriptionBinding>inflateInternal(inflater, R.layout.activity_manage_subscription, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityManageSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityManageSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false attach return the hierarchy detached, with no layout parameters taken
    // from a parent.
    return ViewDataBinding.<ActivityManageSubscriptionBinding>inflateInternal(inflater, R.layout.activity_manage_subscription, null, false, component);
  }

  public static ActivityManageSubscriptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityManageSubscriptionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the base bind returns ViewDataBinding; the view is expected to be
    // the root of this layout.
    return (ActivityManageSubscriptionBinding)bind(component, view, R.layout.activity_manage_subscription);
  }
}
