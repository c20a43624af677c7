/*
 * Looks up the views of the activity_subscription_info layout by id and holds them as typed
 * fields, with the root LinearLayout returned by getRoot. Both inflate overloads end in bind,
 * which checks each required id in turn and fails on the first one that is missing. Unlike the
 * ViewDataBinding classes beside it, nothing here is bound or updated, so callers set view content
 * themselves.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallatix.common.view.EmptyDataView;
import com.vallatix.common.view.FlowLayout;
import com.vallatix.common.view.TitleBar;
import com.vallatix.main.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivitySubscriptionInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlowLayout flowLayout;

  @NonNull
  public final AppCompatImageView ivSubscripIcon;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView tabRecyclerView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvSubscripDesc;

  @NonNull
  public final AppCompatTextView tvSubscripName;

  @NonNull
  public final EmptyDataView viewEmptyData;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivitySubscriptionInfoBinding(@NonNull LinearLayout rootView,
      @NonNull FlowLayout flowLayout, @NonNull AppCompatImageView ivSubscripIcon,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView tabRecyclerView,
      @NonNull TitleBar titleBar, @NonNull AppCompatTextView tvSubscripDesc,
      @NonNull AppCompatTextView tvSubscripName, @NonNull EmptyDataView viewEmptyData) {
    this.rootView = rootView;
    this.flowLayout = flowLayout;
    this.ivSubscripIcon = ivSubscripIcon;
    this.refreshLayout = refreshLayout;
    this.tabRecyclerView = tabRecyclerView;
    this.titleBar = titleBar;
    this.tvSubscripDesc = tvSubscripDesc;
    this.tvSubscripName = tvSubscripName;
    this.viewEmptyData = viewEmptyData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscriptionInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the hierarchy is returned detached and without layout parameters taken from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscriptionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false even when attaching, so the inflater returns the layout root
    // rather than the parent; the parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_subscription_info, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscriptionInfoBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each lookup stores its id first, so breaking out on a null leaves id naming
    // the missing view.
    missingId: {
      id = R.id.flow_layout;
      // ViewBindings.findChildViewById searches the children of rootView for the id.
      FlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.iv_subscrip_icon;
      AppCompatImageView ivSubscripIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSubscripIcon == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tab_recycler_view;
      RecyclerView tabRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tabRecyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_subscrip_desc;
      AppCompatTextView tvSubscripDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscripDesc == null) {
        break missingId;
      }

      id = R.id.tv_subscrip_name;
      AppCompatTextView tvSubscripName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscripName == null) {
        break missingId;
      }

      id = R.id.view_empty_data;
      EmptyDataView viewEmptyData = ViewBindings.findChildViewById(rootView, id);
      if (viewEmptyData == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of any other type throws ClassCastException.
      return new ActivitySubscriptionInfoBinding((LinearLayout) rootView, flowLayout,
          ivSubscripIcon, refreshLayout, tabRecyclerView, titleBar, tvSubscripDesc,
          tvSubscripName, viewEmptyData);
    }
    // Reached only through a break; getResourceName turns the numeric id into a readable name for
    // the message, so a missing flow_layout is reported by its full resource name ending in
    // id/flow_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
