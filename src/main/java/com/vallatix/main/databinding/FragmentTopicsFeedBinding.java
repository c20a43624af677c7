/*
 * Holds typed references to the views of the fragment_topics_feed layout: a header, a title row
 * with an article count and an "all" text, a refresh container wrapping a list, a shimmer
 * placeholder and an empty-data view. Instances are obtained through the static factories, which
 * either inflate that layout or attach to a view already inflated from it. The overloads without a
 * component pass DataBindingUtil's default component to the deprecated overloads that take one. A
 * concrete subclass locates the views and hands them to the protected constructor.
 */
package com.vallatix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.vallatix.common.view.EmptyDataView;
import com.vallatix.common.view.TopicWelviNexHeader;
import com.vallatix.main.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentTopicsFeedBinding extends ViewDataBinding {
  @NonNull
  public final TopicWelviNexHeader headerLayout;

  @NonNull
  public final AppCompatTextView infosourceArticleCount;

  @NonNull
  public final RelativeLayout infosourceTitleLayout;

  @NonNull
  public final AppCompatTextView infosourceTvAll;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ShimmerFrameLayout shimmerFrameLayout;

  @NonNull
  public final RecyclerView tabRecyclerView;

  @NonNull
  public final EmptyDataView viewEmptyData;

  /**
   * The superclass keeps the component and root view; _localFieldCount is how many observable
   * fields the binding tracks. Subclasses pass views already found in the layout, so each final
   * field is set once here and never changes.
   */
  protected FragmentTopicsFeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TopicWelviNexHeader headerLayout, AppCompatTextView infosourceArticleCount,
      RelativeLayout infosourceTitleLayout, AppCompatTextView infosourceTvAll,
      SmartRefreshLayout refreshLayout, ShimmerFrameLayout shimmerFrameLayout,
      RecyclerView tabRecyclerView, EmptyDataView viewEmptyData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.infosourceArticleCount = infosourceArticleCount;
    this.infosourceTitleLayout = infosourceTitleLayout;
    this.infosourceTvAll = infosourceTvAll;
    this.refreshLayout = refreshLayout;
    this.shimmerFrameLayout = shimmerFrameLayout;
    this.tabRecyclerView = tabRecyclerView;
    this.viewEmptyData = viewEmptyData;
  }

  @NonNull
  public static FragmentTopicsFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forwards with the process-wide default component, so callers never pick one themselves.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTopicsFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent false and a non-null parent, LayoutInflater only uses the parent to
    // build the root's layout params and does not add the view to it.
    return ViewDataBinding.<FragmentTopicsFeedBinding>inflateInternal(inflater, R.layout.fragment_topics_feed, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentTopicsFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTopicsFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller must place the returned root in a
    // container itself.
    return ViewDataBinding.<FragmentTopicsFeedBinding>inflateInternal(inflater, R.layout.fragment_topics_feed, null, false, component);
  }

  public static FragmentTopicsFeedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTopicsFeedBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for the given view under this layout id and casts the result to this
    // type.
    return (FragmentTopicsFeedBinding)bind(component, view, R.layout.fragment_topics_feed);
  }
}
