/*
 * Holds typed references to five views of the fragment_recommend layout, plus static factories
 * that either inflate that layout or attach to an already inflated view. Every inflate overload
 * ends in ViewDataBinding.inflateInternal with R.layout.fragment_recommend, and both bind
 * overloads go through ViewDataBinding.bind with the same id. The data binding runtime, not this
 * class, picks the concrete subclass that fills the fields. Overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent().
 */
package com.vallatix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.vallatix.main.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentRecommendBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backPreviousPage;

  @NonNull
  public final LinearLayout bigcardShimmerGroup;

  @NonNull
  public final AppCompatImageView iconRecommendSearch;

  @NonNull
  public final RecyclerView recommendRecyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Only subclasses call this. It hands the component, root view and count of observed local
   * fields to ViewDataBinding, then stores the five views the subclass has already located. The
   * view parameters are ordered by field name.
   */
  protected FragmentRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView backPreviousPage, LinearLayout bigcardShimmerGroup,
      AppCompatImageView iconRecommendSearch, RecyclerView recommendRecyclerView,
      SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backPreviousPage = backPreviousPage;
    this.bigcardShimmerGroup = bigcardShimmerGroup;
    this.iconRecommendSearch = iconRecommendSearch;
    this.recommendRecyclerView = recommendRecyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static FragmentRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The attachToRoot flag decides whether the inflated root is added to the given parent or only
    // uses it for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRecommendBinding>inflateInternal(inflater, R.layout.fragment_recommend, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the root is inflated detached (root null, attachToRoot false), so the caller
    // must add getRoot() to a container itself.
    return ViewDataBinding.<FragmentRecommendBinding>inflateInternal(inflater, R.layout.fragment_recommend, null, false, component);
  }

  public static FragmentRecommendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecommendBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the runtime returning a binding made for R.layout.fragment_recommend.
    return (FragmentRecommendBinding)bind(component, view, R.layout.fragment_recommend);
  }
}
