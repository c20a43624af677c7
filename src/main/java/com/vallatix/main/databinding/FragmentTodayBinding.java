/*
 * Gives callers typed access to the fragment_today layout through nine public fields. Two of these
 * fields, layoutTabTopSearch and stickyTopicTitle, are bindings of other layouts, so callers reach
 * the views inside those layouts through them. As in the other bindings, the factories without a
 * component use DataBindingUtil's default one and delegate to deprecated overloads. Those
 * overloads call ViewDataBinding with R.layout.fragment_today, and the concrete subclass then
 * fills the fields.
 */
package com.vallatix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.vallatix.common.view.EmptyTopicStateView;
import com.vallatix.main.R;
import com.vallatix.main.view.OneShotShimmerTextView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentTodayBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomRecommendView;

  @NonNull
  public final OneShotShimmerTextView bottomShadowView;

  @NonNull
  public final LayoutTabTopSearchBinding layoutTabTopSearch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshAllLayout;

  @NonNull
  public final LayoutTopicTitleGroupBinding stickyTopicTitle;

  @NonNull
  public final FrameLayout stickyTopicTitleContainer;

  @NonNull
  public final ShimmerFrameLayout topicShimmerFrameLayout;

  @NonNull
  public final EmptyTopicStateView viewEmptyData;

  /**
   * Subclasses pass the views and the nested bindings already resolved. The constructor only
   * stores them in final fields after the superclass has recorded the component, the root and the
   * local field count.
   */
  protected FragmentTodayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomRecommendView, OneShotShimmerTextView bottomShadowView,
      LayoutTabTopSearchBinding layoutTabTopSearch, RecyclerView recyclerView,
      SmartRefreshLayout refreshAllLayout, LayoutTopicTitleGroupBinding stickyTopicTitle,
      FrameLayout stickyTopicTitleContainer, ShimmerFrameLayout topicShimmerFrameLayout,
      EmptyTopicStateView viewEmptyData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomRecommendView = bottomRecommendView;
    this.bottomShadowView = bottomShadowView;
    this.layoutTabTopSearch = layoutTabTopSearch;
    this.recyclerView = recyclerView;
    this.refreshAllLayout = refreshAllLayout;
    this.stickyTopicTitle = stickyTopicTitle;
    this.stickyTopicTitleContainer = stickyTopicTitleContainer;
    this.topicShimmerFrameLayout = topicShimmerFrameLayout;
    this.viewEmptyData = viewEmptyData;
  }

  @NonNull
  public static FragmentTodayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component as it is at the time of the call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, com.vallatix.main.R.layout.fragment_today, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentTodayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_today under the given parent and returns the
    // binding for it, typed here as this class.
    return ViewDataBinding.<FragmentTodayBinding>inflateInternal(inflater, R.layout.fragment_today, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTodayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, com.vallatix.main.R.layout.fragment_today, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentTodayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false keeps the new tree detached. The caller has to add the root to a
    // container.
    return ViewDataBinding.<FragmentTodayBinding>inflateInternal(inflater, R.layout.fragment_today, null, false, component);
  }

  public static FragmentTodayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentTodayBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class, so the cast holds only when the view is the root of
    // fragment_today.
    return (FragmentTodayBinding)bind(component, view, R.layout.fragment_today);
  }
}
