/*
 * Holds typed references to the read-history screen's views and offers static ways to create the
 * binding. Those views are a TitleBar, a RelativeLayout row, two AppCompatTextViews, an
 * AppCompatImageView, a plain divider View, a SmartRefreshLayout, a RecyclerView, a
 * ShimmerFrameLayout and an EmptyDataView. The inflate overloads that lack a component resolve
 * DataBindingUtil's default component and delegate. The component overloads inflate
 * R.layout.fragment_read_history through ViewDataBinding, and bind wraps an existing view. The
 * concrete subclass takes each view from its mapped array slot and passes it to the protected
 * constructor in this fixed parameter order.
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
import androidx.recyclerview.widget.RecyclerView;

import com.vallatix.common.view.EmptyDataView;
import com.vallatix.common.view.TitleBar;
import com.vallatix.main.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentReadHistoryBinding extends ViewDataBinding {
  @NonNull
  public final View dividerLine;

  @NonNull
  public final AppCompatTextView infosourceArticleCount;

  @NonNull
  public final RelativeLayout infosourceTitleLayout;

  @NonNull
  public final AppCompatImageView readHistoryClearImg;

  @NonNull
  public final AppCompatTextView readHistoryClearTxt;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ShimmerFrameLayout shimmerFrameLayout;

  @NonNull
  public final RecyclerView tabRecyclerView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final EmptyDataView viewEmptyData;

  /**
   * Arguments are matched by position with the casts in the subclass constructor, so swapping two
   * same-typed parameters, such as the two AppCompatTextViews, would still compile but store the
   * wrong view in each field.
   */
  protected FragmentReadHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dividerLine, AppCompatTextView infosourceArticleCount,
      RelativeLayout infosourceTitleLayout, AppCompatImageView readHistoryClearImg,
      AppCompatTextView readHistoryClearTxt, SmartRefreshLayout refreshLayout,
      ShimmerFrameLayout shimmerFrameLayout, RecyclerView tabRecyclerView, TitleBar titleBar,
      EmptyDataView viewEmptyData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerLine = dividerLine;
    this.infosourceArticleCount = infosourceArticleCount;
    this.infosourceTitleLayout = infosourceTitleLayout;
    this.readHistoryClearImg = readHistoryClearImg;
    this.readHistoryClearTxt = readHistoryClearTxt;
    this.refreshLayout = refreshLayout;
    this.shimmerFrameLayout = shimmerFrameLayout;
    this.tabRecyclerView = tabRecyclerView;
    this.titleBar = titleBar;
    this.viewEmptyData = viewEmptyData;
  }

  @NonNull
  public static FragmentReadHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReadHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new view is added to root; otherwise root only lends layout
    // parameters, following LayoutInflater.
    return ViewDataBinding.<FragmentReadHistoryBinding>inflateInternal(inflater, R.layout.fragment_read_history, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReadHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReadHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentReadHistoryBinding>inflateInternal(inflater, R.layout.fragment_read_history, null, false, component);
  }

  public static FragmentReadHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReadHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from fragment_read_history, because bind
    // picks the binding type by that layout id.
    return (FragmentReadHistoryBinding)bind(component, view, R.layout.fragment_read_history);
  }
}
