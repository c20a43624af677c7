/*
 * Exposes the collection-list activity layout's list, pull-to-refresh container, title bar and
 * empty-data view as final fields, so callers reach them without repeated lookups. The inflate
 * overloads build a new tree from R.layout.activity_my_collect_list, and bind wraps a tree that is
 * already inflated. Each path ends in the data binding base class, which creates the concrete
 * subclass and fills these fields. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent(), so only the deprecated overloads accept a caller's
 * component.
 */
package com.vallatix.user.databinding;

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
import com.vallatix.user.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityMyCollectListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final EmptyDataView viewEmptyData;

  /**
   * Only subclasses call this, passing views they have already located; _localFieldCount goes
   * unchanged to the base class.
   */
  protected ActivityMyCollectListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout, TitleBar titleBar,
      EmptyDataView viewEmptyData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
    this.viewEmptyData = viewEmptyData;
  }

  @NonNull
  public static ActivityMyCollectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so this behaves like the four-argument overload with that
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyCollectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only gives the new tree its layout params and the tree is not
    // added to root.
    return ViewDataBinding.<ActivityMyCollectListBinding>inflateInternal(inflater, R.layout.activity_my_collect_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyCollectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyCollectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the returned tree is detached and has no parent
    // to resolve its layout params against.
    return ViewDataBinding.<ActivityMyCollectListBinding>inflateInternal(inflater, R.layout.activity_my_collect_list, null, false, component);
  }

  @NonNull
  public static ActivityMyCollectListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyCollectListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding type to build for the given view.
    return (ActivityMyCollectListBinding)bind(component, view, R.layout.activity_my_collect_list);
  }
}
