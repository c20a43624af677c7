/*
 * Abstract data-binding class for the fragment_lib_tab_extract layout, holding nine view fields.
 * These are a title layout with count, search and tvQie views, two SmartRefreshLayouts and two
 * RecyclerViews under single and multi names, and an empty-data view. Every inflate and bind
 * overload ends in a ViewDataBinding helper given that layout id, and the overloads without a
 * component argument pass DataBindingUtil's default one.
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

public abstract class FragmentLibTabExtractBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView infosourceArticleCount;

  @NonNull
  public final AppCompatImageView infosourceArticleSearch;

  @NonNull
  public final RelativeLayout infosourceTitleLayout;

  @NonNull
  public final SmartRefreshLayout multiRefreshLayout;

  @NonNull
  public final RecyclerView multiTabRecyclerView;

  @NonNull
  public final SmartRefreshLayout singleRefreshLayout;

  @NonNull
  public final RecyclerView singleTabRecyclerView;

  @NonNull
  public final AppCompatTextView tvQie;

  @NonNull
  public final EmptyDataView viewEmptyData;

  /**
   * Parameters follow the alphabetical order of the fields. Several share a type, so a subclass
   * that swaps the two SmartRefreshLayouts or the two RecyclerViews would still compile but wire
   * the wrong views.
   */
  protected FragmentLibTabExtractBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView infosourceArticleCount, AppCompatImageView infosourceArticleSearch,
      RelativeLayout infosourceTitleLayout, SmartRefreshLayout multiRefreshLayout,
      RecyclerView multiTabRecyclerView, SmartRefreshLayout singleRefreshLayout,
      RecyclerView singleTabRecyclerView, AppCompatTextView tvQie, EmptyDataView viewEmptyData) {
    super(_bindingComponent, _root, _localFieldCount );
    this.infosourceArticleCount = infosourceArticleCount;
    this.infosourceArticleSearch = infosourceArticleSearch;
    this.infosourceTitleLayout = infosourceTitleLayout;
    this.multiRefreshLayout = multiRefreshLayout;
    this.multiTabRecyclerView = multiTabRecyclerView;
    this.singleRefreshLayout = singleRefreshLayout;
    this.singleTabRecyclerView = singleTabRecyclerView;
    this.tvQie = tvQie;
    this.viewEmptyData = viewEmptyData;
  }

  /**
   * Supplies the default component, which may be null if none was registered.
   */
  @NonNull
  public static FragmentLibTabExtractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the component straight through; when attachToRoot is true, the inflated layout is added
   * to root.
   */
  @Deprecated
  @NonNull
  public static FragmentLibTabExtractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLibTabExtractBinding>inflateInternal(inflater, R.layout.fragment_lib_tab_extract, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLibTabExtractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the root has no container layout params
   * yet.
   */
  @Deprecated
  @NonNull
  public static FragmentLibTabExtractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLibTabExtractBinding>inflateInternal(inflater, R.layout.fragment_lib_tab_extract, null, false, component);
  }

  /**
   * For a view already inflated from fragment_lib_tab_extract, using the default component.
   */
  public static FragmentLibTabExtractBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLibTabExtractBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding for this layout id, and the result is cast to this
    // abstract type.
    return (FragmentLibTabExtractBinding)bind(component, view, R.layout.fragment_lib_tab_extract);
  }
}
