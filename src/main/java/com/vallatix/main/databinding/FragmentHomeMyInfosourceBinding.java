/*
 * Inflates or wraps fragment_home_my_infosource and keeps typed references to its FrameLayout
 * root, a SmartRefreshLayout, a RecyclerView and an EmptyDataView. Each inflate call ends in bind,
 * which resolves the children by ID in the order refresh_layout, recycler_view, view_empty_data.
 * It returns a holder only when all three exist. A missing child stops the lookup at that point
 * and raises a NullPointerException naming that ID, so only the first absent view is ever
 * reported.
 */
package com.vallatix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.vallatix.common.view.EmptyDataView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallatix.main.R;

/**
 * Binds fragment_home_my_infosource, the views HomeMyInfoSourceFragment's code looks up.
 */
public final class FragmentHomeMyInfosourceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EmptyDataView viewEmptyData;

  private FragmentHomeMyInfosourceBinding(@NonNull FrameLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView recyclerView,
      @NonNull EmptyDataView viewEmptyData) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.viewEmptyData = viewEmptyData;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeMyInfosourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeMyInfosourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and only added afterwards, so the same bind path serves both
    // the attached and the detached case.
    View root = inflater.inflate(R.layout.fragment_home_my_infosource, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeMyInfosourceBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so whichever findChildViewById returns null leaves its
    // own ID behind for the error message after the block.
    missingId: {
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.view_empty_data;
      // EmptyDataView is a project view class; the lookup only succeeds when the view under
      // view_empty_data is assignable to it.
      EmptyDataView viewEmptyData = ViewBindings.findChildViewById(rootView, id);
      if (viewEmptyData == null) {
        break missingId;
      }

      // The root must be a FrameLayout, otherwise the cast throws after the three lookups have
      // succeeded.
      return new FragmentHomeMyInfosourceBinding((FrameLayout) rootView, refreshLayout, recyclerView, viewEmptyData);
    }
    // Reached only through a break, never after a successful return, so id here is always the ID
    // of the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
