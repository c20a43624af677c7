/*
 * Exposes twelve views of the fragment_bottom_find layout, including an AppBarLayout inside a
 * CoordinatorLayout, a SmartRefreshLayout, a RecyclerView, a ShimmerFrameLayout with a
 * LinearLayout group, and an EmptyDataView. Static factories either inflate that layout or attach
 * to an inflated view. Each factory without a component argument passes DataBindingUtil's default
 * component on. The versions that take a component give the layout id to ViewDataBinding, which
 * builds the concrete binding.
 */
package com.vallatix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.vallatix.common.view.EmptyDataView;
import com.vallatix.main.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentBottomFindBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout flChange;

  @NonNull
  public final AppCompatTextView infosourceArticleCount;

  @NonNull
  public final RelativeLayout infosourceTitleLayout;

  @NonNull
  public final LinearLayout multiShimmerGroup;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final View shadowView;

  @NonNull
  public final ShimmerFrameLayout shimmerFrameLayout;

  @NonNull
  public final AppCompatImageView styleSwitch;

  @NonNull
  public final RecyclerView tabRecyclerView;

  @NonNull
  public final EmptyDataView viewEmptyData;

  @NonNull
  public final CoordinatorLayout viewGrop;

  protected FragmentBottomFindBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, FrameLayout flChange, AppCompatTextView infosourceArticleCount,
      RelativeLayout infosourceTitleLayout, LinearLayout multiShimmerGroup,
      SmartRefreshLayout refreshLayout, View shadowView, ShimmerFrameLayout shimmerFrameLayout,
      AppCompatImageView styleSwitch, RecyclerView tabRecyclerView, EmptyDataView viewEmptyData,
      CoordinatorLayout viewGrop) {
    // The concrete subclass passes 0 here, since this layout has no observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    // Each argument goes into the public final field of the same name, once. In the concrete
    // subclass, refreshLayout receives slot 0, which is the layout root. viewGrop receives slot
    // 18, which is a descendant of that root.
    this.appBarLayout = appBarLayout;
    this.flChange = flChange;
    this.infosourceArticleCount = infosourceArticleCount;
    this.infosourceTitleLayout = infosourceTitleLayout;
    this.multiShimmerGroup = multiShimmerGroup;
    this.refreshLayout = refreshLayout;
    this.shadowView = shadowView;
    this.shimmerFrameLayout = shimmerFrameLayout;
    this.styleSwitch = styleSwitch;
    this.tabRecyclerView = tabRecyclerView;
    this.viewEmptyData = viewEmptyData;
    this.viewGrop = viewGrop;
  }

  @NonNull
  public static FragmentBottomFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Any call without a component ends up at the overload below with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBottomFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only provides layout parameters. A null root leaves the
    // view detached.
    return (FragmentBottomFindBinding)ViewDataBinding.<FragmentBottomFindBinding>inflateInternal(inflater, R.layout.fragment_bottom_find, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBottomFindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBottomFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the view has no container layout parameters and is not attached.
    return (FragmentBottomFindBinding)ViewDataBinding.<FragmentBottomFindBinding>inflateInternal(inflater, R.layout.fragment_bottom_find, null, false, component);
  }

  public static FragmentBottomFindBinding bind(@NonNull View view) {
    // view must be the root of an inflated fragment_bottom_find layout, which is the
    // SmartRefreshLayout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBottomFindBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which concrete binding is created for view.
    return (FragmentBottomFindBinding)bind(component, view, R.layout.fragment_bottom_find);
  }
}
