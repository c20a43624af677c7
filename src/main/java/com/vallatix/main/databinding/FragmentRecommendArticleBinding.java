/*
 * Declares six typed view handles for the recommend-article layout, along with static inflate and
 * bind entry points. Each entry point ends in the data binding library, which creates the concrete
 * subclass. That subclass passes the six views into the protected constructor, and they then stay
 * fixed as public final fields.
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

import com.vallatix.common.view.EmptyDataView;
import com.vallatix.main.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentRecommendArticleBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flChange;

  @NonNull
  public final LinearLayout multiShimmerGroup;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ShimmerFrameLayout shimmerFrameLayout;

  @NonNull
  public final RecyclerView tabRecyclerView;

  @NonNull
  public final EmptyDataView viewEmptyData;

  /**
   * Parameters must stay in field order, because the subclass casts its binding slots in this same
   * order. The subclass passes 0 for _localFieldCount because it observes no fields.
   */
  protected FragmentRecommendArticleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flChange, LinearLayout multiShimmerGroup,
      SmartRefreshLayout refreshLayout, ShimmerFrameLayout shimmerFrameLayout,
      RecyclerView tabRecyclerView, EmptyDataView viewEmptyData) {
    // Passes the component, root and field count up to ViewDataBinding unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.flChange = flChange;
    this.multiShimmerGroup = multiShimmerGroup;
    this.refreshLayout = refreshLayout;
    this.shimmerFrameLayout = shimmerFrameLayout;
    this.tabRecyclerView = tabRecyclerView;
    this.viewEmptyData = viewEmptyData;
  }

  @NonNull
  public static FragmentRecommendArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot true the inflated view is added to root;
    // otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecommendArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_recommend_article and returns the binding created for that
    // layout id, typed as this class.
    return ViewDataBinding.<FragmentRecommendArticleBinding>inflateInternal(inflater, R.layout.fragment_recommend_article, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRecommendArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is detached and has no container layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecommendArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the four-argument form with a null root and attaching turned off.
    return ViewDataBinding.<FragmentRecommendArticleBinding>inflateInternal(inflater, R.layout.fragment_recommend_article, null, false, component);
  }

  public static FragmentRecommendArticleBinding bind(@NonNull View view) {
    // For a view already inflated from this layout; uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecommendArticleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The inherited static bind hands the view and layout id to DataBindingUtil; the cast narrows
    // the returned binding to this type.
    return (FragmentRecommendArticleBinding)bind(component, view, R.layout.fragment_recommend_article);
  }
}
