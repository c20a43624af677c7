/*
 * Abstract data-binding class for the fragment_lib_tab_article layout, with six view fields and
 * static factories that inflate that layout or attach to an existing view of it. Every factory
 * ends in a ViewDataBinding helper that is given R.layout.fragment_lib_tab_article and produces
 * the concrete binding. The overloads without a component argument pass in DataBindingUtil's
 * default component.
 */
package com.welvinex.mylibrary.databinding;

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
import com.welvinex.mylibrary.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentLibTabArticleBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView infosourceArticleCount;

  @NonNull
  public final AppCompatImageView infosourceArticleSearch;

  @NonNull
  public final RelativeLayout infosourceTitleLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView tabRecyclerView;

  @NonNull
  public final EmptyDataView viewEmptyData;

  /**
   * Only subclasses call this, with the views already resolved. _localFieldCount tells the base
   * class how many observable fields to track.
   */
  protected FragmentLibTabArticleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView infosourceArticleCount, AppCompatImageView infosourceArticleSearch,
      RelativeLayout infosourceTitleLayout, SmartRefreshLayout refreshLayout,
      RecyclerView tabRecyclerView, EmptyDataView viewEmptyData) {
    super(_bindingComponent, _root, _localFieldCount );
    this.infosourceArticleCount = infosourceArticleCount;
    this.infosourceArticleSearch = infosourceArticleSearch;
    this.infosourceTitleLayout = infosourceTitleLayout;
    this.refreshLayout = refreshLayout;
    this.tabRecyclerView = tabRecyclerView;
    this.viewEmptyData = viewEmptyData;
  }

  /**
   * getDefaultComponent returns whatever was registered with DataBindingUtil.setDefaultComponent,
   * and may be null.
   */
  @NonNull
  public static FragmentLibTabArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the component straight through; when attachToRoot is true, the inflated layout is added
   * to root.
   */
  @Deprecated
  @NonNull
  public static FragmentLibTabArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLibTabArticleBinding>inflateInternal(inflater, R.layout.fragment_lib_tab_article, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLibTabArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLibTabArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the returned root gets no layout params from a container.
    return ViewDataBinding.<FragmentLibTabArticleBinding>inflateInternal(inflater, R.layout.fragment_lib_tab_article, null, false, component);
  }

  /**
   * For a view already inflated from fragment_lib_tab_article; the default component is supplied
   * as in inflate.
   */
  public static FragmentLibTabArticleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLibTabArticleBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding for this layout id, and the result is cast to this
    // abstract type.
    return (FragmentLibTabArticleBinding)bind(component, view, R.layout.fragment_lib_tab_article);
  }
}
