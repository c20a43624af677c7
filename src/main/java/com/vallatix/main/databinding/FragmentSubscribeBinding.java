/*
 * Holds typed references to twenty-two views of the fragment_subscribe layout: app bar, title bar,
 * filter rows, tab list, pager, empty state and shimmer container. It also offers static factories
 * that create or attach such a binding. Every inflate overload ends in
 * ViewDataBinding.inflateInternal, and both bind overloads in ViewDataBinding.bind, each with
 * R.layout.fragment_subscribe. The data binding runtime chooses the concrete subclass that locates
 * the views and calls the protected constructor. Overloads that take no component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.vallatix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.vallatix.common.view.EmptyStateView;
import com.vallatix.main.R;
import com.vallatix.main.view.SwitchTabView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;

public abstract class FragmentSubscribeBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final AppCompatTextView bigcardAllReadTv;

  @NonNull
  public final AppCompatTextView bigcardArticleCount;

  @NonNull
  public final AppCompatTextView bigcardDivider;

  @NonNull
  public final AppCompatImageView bigcardSelectArrow;

  @NonNull
  public final AppCompatTextView bigcardSubscribeNameTv;

  @NonNull
  public final AppCompatTextView channelInfoDivider;

  @NonNull
  public final EmptyStateView emptyStateView;

  @NonNull
  public final AppCompatTextView infosourceAllReadTv;

  @NonNull
  public final AppCompatTextView infosourceArticleCount;

  @NonNull
  public final AppCompatImageView infosourceImgAll;

  @NonNull
  public final ConstraintLayout infosourceLayout;

  @NonNull
  public final AppCompatTextView infosourceNameTv;

  @NonNull
  public final ConstraintLayout llSubscribFilter;

  @NonNull
  public final AppCompatTextView mainManagerSubscribe;

  @NonNull
  public final SwitchTabView readStateTab;

  @NonNull
  public final ShimmerFrameLayout shimmerFrameLayout;

  @NonNull
  public final AppCompatTextView subscribeSearchView;

  @NonNull
  public final AppCompatTextView switchCardType;

  @NonNull
  public final RecyclerView tabRecyclerView;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only subclasses call this. They locate the twenty-two views in the inflated tree and pass them
   * in field-name order, from appbarLayout to viewPager, not in layout order. The local field
   * count goes to ViewDataBinding, which uses it for observed fields.
   */
  protected FragmentSubscribeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbarLayout, AppCompatTextView bigcardAllReadTv,
      AppCompatTextView bigcardArticleCount, AppCompatTextView bigcardDivider,
      AppCompatImageView bigcardSelectArrow, AppCompatTextView bigcardSubscribeNameTv,
      AppCompatTextView channelInfoDivider, EmptyStateView emptyStateView,
      AppCompatTextView infosourceAllReadTv, AppCompatTextView infosourceArticleCount,
      AppCompatImageView infosourceImgAll, ConstraintLayout infosourceLayout,
      AppCompatTextView infosourceNameTv, ConstraintLayout llSubscribFilter,
      AppCompatTextView mainManagerSubscribe, SwitchTabView readStateTab,
      ShimmerFrameLayout shimmerFrameLayout, AppCompatTextView subscribeSearchView,
      AppCompatTextView switchCardType, RecyclerView tabRecyclerView, LinearLayout titleBar,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarLayout = appbarLayout;
    this.bigcardAllReadTv = bigcardAllReadTv;
    this.bigcardArticleCount = bigcardArticleCount;
    this.bigcardDivider = bigcardDivider;
    this.bigcardSelectArrow = bigcardSelectArrow;
    this.bigcardSubscribeNameTv = bigcardSubscribeNameTv;
    this.channelInfoDivider = channelInfoDivider;
    this.emptyStateView = emptyStateView;
    this.infosourceAllReadTv = infosourceAllReadTv;
    this.infosourceArticleCount = infosourceArticleCount;
    this.infosourceImgAll = infosourceImgAll;
    this.infosourceLayout = infosourceLayout;
    this.infosourceNameTv = infosourceNameTv;
    this.llSubscribFilter = llSubscribFilter;
    this.mainManagerSubscribe = mainManagerSubscribe;
    this.readStateTab = readStateTab;
    this.shimmerFrameLayout = shimmerFrameLayout;
    this.subscribeSearchView = subscribeSearchView;
    this.switchCardType = switchCardType;
    this.tabRecyclerView = tabRecyclerView;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. A non-null root supplies layout parameters, and
    // attachToRoot decides whether the inflated view is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixed here is what ties this binding type to fragment_subscribe. Passing
    // another layout through inflateInternal would not produce this type.
    return ViewDataBinding.<FragmentSubscribeBinding>inflateInternal(inflater, R.layout.fragment_subscribe, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached. The caller
    // must add getRoot() to a container, for example when returning it as a fragment's view.
    return ViewDataBinding.<FragmentSubscribeBinding>inflateInternal(inflater, R.layout.fragment_subscribe, null, false, component);
  }

  public static FragmentSubscribeBinding bind(@NonNull View view) {
    // Attaches to a view that is already inflated from fragment_subscribe, using the default
    // binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSubscribeBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind reads the existing tree for R.layout.fragment_subscribe. The cast
    // relies on the result being a binding made for that layout.
    return (FragmentSubscribeBinding)bind(component, view, R.layout.fragment_subscribe);
  }
}
