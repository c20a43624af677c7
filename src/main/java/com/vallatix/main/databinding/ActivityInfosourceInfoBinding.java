/*
 * Holds typed references to the views of the activity_infosource_info layout plus three bindable
 * variables: a view model, an InfoSource record and a search-origin string. Callers get an
 * instance from one of the inflate overloads, or from bind on a hierarchy that is already
 * inflated, and then push values in with the setters. The concrete subclass decides how those
 * values reach the views. The getters return whatever the last setter call stored.
 */
package com.vallatix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.vallatix.common.model.InfoSource;
import com.vallatix.common.view.EmptyDataView;
import com.vallatix.common.view.TitleBar;
import com.vallatix.main.R;
import com.vallatix.main.ui.home.viewmodel.InfoSourceDetailViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityInfosourceInfoBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flChange;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final AppCompatImageView ivAdd;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvSubDesc;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  @NonNull
  public final EmptyDataView viewEmptyData;

  /**
   * Backing fields for the bindable variables; they start null and are written only by the
   * subclass setters, so each getter below reports the last value set or null.
   */
  @Bindable
  protected InfoSourceDetailViewModel mViewModel;

  @Bindable
  protected InfoSource mData;

  @Bindable
  protected String mSearchFrom;

  /**
   * Receives views that the subclass has already located in the inflated hierarchy and stores
   * them; _localFieldCount tells the base class how many observable fields it tracks.
   */
  protected ActivityInfosourceInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flChange, FrameLayout flTitle, AppCompatImageView ivAdd,
      AppCompatImageView ivImage, RecyclerView recyclerView, SmartRefreshLayout refreshLayout,
      TitleBar titleBar, AppCompatTextView tvCancel, AppCompatTextView tvSubDesc,
      AppCompatTextView tvSubTitle, EmptyDataView viewEmptyData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flChange = flChange;
    this.flTitle = flTitle;
    this.ivAdd = ivAdd;
    this.ivImage = ivImage;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
    this.tvCancel = tvCancel;
    this.tvSubDesc = tvSubDesc;
    this.tvSubTitle = tvSubTitle;
    this.viewEmptyData = viewEmptyData;
  }

  /**
   * Implementations store the value, mark it changed and ask for a rebind rather than updating
   * views immediately.
   */
  public abstract void setViewModel(@Nullable InfoSourceDetailViewModel viewModel);

  @Nullable
  public InfoSourceDetailViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setData(@Nullable InfoSource data);

  @Nullable
  public InfoSource getData() {
    return mData;
  }

  public abstract void setSearchFrom(@Nullable String searchFrom);

  @Nullable
  public String getSearchFrom() {
    return mSearchFrom;
  }

  /**
   * Uses the app-wide default binding component; root supplies layout parameters and attachToRoot
   * decides whether the new hierarchy is added to it.
   */
  @NonNull
  public static ActivityInfosourceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInfosourceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityInfosourceInfoBinding>inflateInternal(inflater, R.layout.activity_infosource_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInfosourceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInfosourceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root and false means the returned hierarchy is not attached to any parent.
    return ViewDataBinding.<ActivityInfosourceInfoBinding>inflateInternal(inflater, R.layout.activity_infosource_info, null, false, component);
  }

  public static ActivityInfosourceInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInfosourceInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding registered for this layout id and returns it as
    // ViewDataBinding, hence the cast; the view is expected to be the root of
    // activity_infosource_info.
    return (ActivityInfosourceInfoBinding)bind(component, view, R.layout.activity_infosource_info);
  }
}
