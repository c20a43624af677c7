/*
 * Gives callers typed access to the views of the fragment_subscribe_feed layout, plus static
 * factories that either inflate that layout or attach to a view that is already inflated. Each
 * factory without a component argument passes DataBindingUtil's default component to its
 * deprecated twin. That twin calls into ViewDataBinding with the fixed layout id, and the concrete
 * subclass then fills the seven public view fields through the protected constructor.
 */
package com.vallatix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.vallatix.common.view.EmptyDataView;
import com.vallatix.common.view.SubscribeWelviNexHeader;
import com.vallatix.main.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentSubscribeFeedBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bigcardShimmerGroup;

  @NonNull
  public final SubscribeWelviNexHeader headerLayout;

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
   * Only subclasses call this constructor. Each view is stored in a final field, so the references
   * stay tied to the root handed to the superclass, together with the binding component and the
   * count of observed local fields.
   */
  protected FragmentSubscribeFeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bigcardShimmerGroup, SubscribeWelviNexHeader headerLayout,
      LinearLayout multiShimmerGroup, SmartRefreshLayout refreshLayout,
      ShimmerFrameLayout shimmerFrameLayout, RecyclerView tabRecyclerView,
      EmptyDataView viewEmptyData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bigcardShimmerGroup = bigcardShimmerGroup;
    this.headerLayout = headerLayout;
    this.multiShimmerGroup = multiShimmerGroup;
    this.refreshLayout = refreshLayout;
    this.shimmerFrameLayout = shimmerFrameLayout;
    this.tabRecyclerView = tabRecyclerView;
    this.viewEmptyData = viewEmptyData;
  }

  @NonNull
  public static FragmentSubscribeFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is read on every call, so a component set later through
    // DataBindingUtil is used by the bindings inflated after that.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, com.vallatix.main.R.layout.fragment_subscribe_feed, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentSubscribeFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_subscribe_feed under the given parent and returns
    // the matching binding, typed here as this class.
    return ViewDataBinding.<FragmentSubscribeFeedBinding>inflateInternal(inflater, R.layout.fragment_subscribe_feed, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSubscribeFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, com.vallatix.main.R.layout.fragment_subscribe_feed, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentSubscribeFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, LayoutInflater creates no layout params for the root, and the tree stays
    // detached until the caller adds it somewhere.
    return ViewDataBinding.<FragmentSubscribeFeedBinding>inflateInternal(inflater, R.layout.fragment_subscribe_feed, null, false, component);
  }

  public static FragmentSubscribeFeedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentSubscribeFeedBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the lookup which binding class to build, so the view must be the root of
    // fragment_subscribe_feed for this cast to hold.
    return (FragmentSubscribeFeedBinding)bind(component, view, R.layout.fragment_subscribe_feed);
  }
}
