/*
 * Gives the home fragment direct handles to its coordinator root, app bar, segment tab strip, two
 * icons and a frame. inflate builds the tree without attaching it, adds it to the parent when
 * asked, and hands the root to bind. bind checks the five ids in order and builds the holder only
 * when all are present. The first missing id ends the search and is reported by resource name in a
 * NullPointerException.
 */
package com.vallatix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.vallatix.main.ui.tablayout.SegmentTabLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallatix.main.R;

/**
 * Binds fragment_home, the views HomeFragment's code looks up.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final SegmentTabLayout mainTopTab;

  @NonNull
  public final ImageView mainAddSubscribe;

  @NonNull
  public final ImageView mainManagerSubscribe;

  @NonNull
  public final FrameLayout flChange;

  /**
   * Private, so instances come only from bind, after every view was found.
   */
  private FragmentHomeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout,
      @NonNull SegmentTabLayout mainTopTab,
      @NonNull ImageView mainAddSubscribe,
      @NonNull ImageView mainManagerSubscribe,
      @NonNull FrameLayout flChange) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.mainTopTab = mainTopTab;
    this.mainAddSubscribe = mainAddSubscribe;
    this.mainManagerSubscribe = mainManagerSubscribe;
    this.flChange = flChange;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // The root is typed as CoordinatorLayout because bind casts it so.
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so the inflater returns the layout's own root for bind.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each search so that a break reports the lookup that failed.
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.main_top_tab;
      SegmentTabLayout mainTopTab = ViewBindings.findChildViewById(rootView, id);
      if (mainTopTab == null) {
        break missingId;
      }

      // The two icons are checked after the tab strip, so the tab strip's absence is reported
      // before theirs.
      id = R.id.main_add_subscribe;
      ImageView mainAddSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (mainAddSubscribe == null) {
        break missingId;
      }

      id = R.id.main_manager_subscribe;
      ImageView mainManagerSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (mainManagerSubscribe == null) {
        break missingId;
      }

      // fl_change is checked last; it is named only when every earlier id was found.
      id = R.id.fl_change;
      FrameLayout flChange = ViewBindings.findChildViewById(rootView, id);
      if (flChange == null) {
        break missingId;
      }

      // The cast requires the root to be a CoordinatorLayout, otherwise it throws
      // ClassCastException.
      return new FragmentHomeBinding((CoordinatorLayout) rootView, appbarLayout, mainTopTab, mainAddSubscribe, mainManagerSubscribe, flChange);
    }
    // For example, if main_top_tab is missing, id still holds it and the message names it, while
    // the later three ids are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
