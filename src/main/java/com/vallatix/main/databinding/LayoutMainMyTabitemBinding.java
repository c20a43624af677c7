/*
 * Gives typed access to the ten named child views of the layout_main_my_tabitem tab item, whose
 * root is a LinearLayout. inflate creates the tree and passes its root to bind. bind looks up
 * every child by id, then either builds the binding or throws naming the first id it could not
 * find, so a returned binding never holds a null view. Nothing is cached or observed, and the
 * fields stay as found for the life of the object.
 */
package com.vallatix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallatix.main.R;
import com.vallatix.main.tablayout.TriangleIndicatorView;

public final class LayoutMainMyTabitemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView tabInfoSourceArrow;

  @NonNull
  public final AppCompatImageView tabInfoSourceDot;

  @NonNull
  public final AppCompatImageView tabInfoSourceExpandArrow;

  @NonNull
  public final RelativeLayout tabInfoSourceGroup;

  @NonNull
  public final AppCompatImageView tabInfoSourceIcon;

  @NonNull
  public final AppCompatImageView tabInfoSourceIconBg;

  @NonNull
  public final FrameLayout tabInfoSourceIconGroup;

  @NonNull
  public final FrameLayout tabInfoSourceLayout;

  @NonNull
  public final AppCompatTextView tabInfoSourceName;

  @NonNull
  public final TriangleIndicatorView tabInfoSourceTriangle;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private LayoutMainMyTabitemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView tabInfoSourceArrow, @NonNull AppCompatImageView tabInfoSourceDot,
      @NonNull AppCompatImageView tabInfoSourceExpandArrow,
      @NonNull RelativeLayout tabInfoSourceGroup, @NonNull AppCompatImageView tabInfoSourceIcon,
      @NonNull AppCompatImageView tabInfoSourceIconBg,
      @NonNull FrameLayout tabInfoSourceIconGroup, @NonNull FrameLayout tabInfoSourceLayout,
      @NonNull AppCompatTextView tabInfoSourceName,
      @NonNull TriangleIndicatorView tabInfoSourceTriangle) {
    this.rootView = rootView;
    this.tabInfoSourceArrow = tabInfoSourceArrow;
    this.tabInfoSourceDot = tabInfoSourceDot;
    this.tabInfoSourceExpandArrow = tabInfoSourceExpandArrow;
    this.tabInfoSourceGroup = tabInfoSourceGroup;
    this.tabInfoSourceIcon = tabInfoSourceIcon;
    this.tabInfoSourceIconBg = tabInfoSourceIconBg;
    this.tabInfoSourceIconGroup = tabInfoSourceIconGroup;
    this.tabInfoSourceLayout = tabInfoSourceLayout;
    this.tabInfoSourceName = tabInfoSourceName;
    this.tabInfoSourceTriangle = tabInfoSourceTriangle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainMyTabitemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainMyTabitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true. parent only supplies layout params
    // and receives the view afterwards, so it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_main_my_tabitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainMyTabitemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each step assigns id before its lookup, so when a break leaves this block, id still holds
    // the view that was not found.
    missingId: {
      id = R.id.tab_info_source_arrow;
      // Returns null when no view below rootView has this id. A view with the id but of another
      // class fails at this assignment with a ClassCastException instead.
      AppCompatImageView tabInfoSourceArrow = ViewBindings.findChildViewById(rootView, id);
      if (tabInfoSourceArrow == null) {
        break missingId;
      }

      id = R.id.tab_info_source_dot;
      AppCompatImageView tabInfoSourceDot = ViewBindings.findChildViewById(rootView, id);
      if (tabInfoSourceDot == null) {
        break missingId;
      }

      id = R.id.tab_info_source_expand_arrow;
      AppCompatImageView tabInfoSourceExpandArrow = ViewBindings.findChildViewById(rootView, id);
      if (tabInfoSourceExpandArrow == null) {
        break missingId;
      }

      id = R.id.tab_info_source_group;
      // The lookup order is fixed, so when several views are absent only the earliest is reported.
      // For example, if both group and name are missing, the message names tab_info_source_group.
      RelativeLayout tabInfoSourceGroup = ViewBindings.findChildViewById(rootView, id);
      if (tabInfoSourceGroup == null) {
        break missingId;
      }

      id = R.id.tab_info_source_icon;
      AppCompatImageView tabInfoSourceIcon = ViewBindings.findChildViewById(rootView, id);
      if (tabInfoSourceIcon == null) {
        break missingId;
      }

      id = R.id.tab_info_source_icon_bg;
      AppCompatImageView tabInfoSourceIconBg = ViewBindings.findChildViewById(rootView, id);
      if (tabInfoSourceIconBg == null) {
        break missingId;
      }

      id = R.id.tab_info_source_icon_group;
      FrameLayout tabInfoSourceIconGroup = ViewBindings.findChildViewById(rootView, id);
      if (tabInfoSourceIconGroup == null) {
        break missingId;
      }

      id = R.id.tab_info_source_layout;
      FrameLayout tabInfoSourceLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabInfoSourceLayout == null) {
        break missingId;
      }

      id = R.id.tab_info_source_name;
      AppCompatTextView tabInfoSourceName = ViewBindings.findChildViewById(rootView, id);
      if (tabInfoSourceName == null) {
        break missingId;
      }

      id = R.id.tab_info_source_triangle;
      // The declared type is the custom TriangleIndicatorView, so the layout must place that class
      // under this id.
      TriangleIndicatorView tabInfoSourceTriangle = ViewBindings.findChildViewById(rootView, id);
      if (tabInfoSourceTriangle == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The root cast requires the layout's top view to
      // be a LinearLayout.
      return new LayoutMainMyTabitemBinding((LinearLayout) rootView, tabInfoSourceArrow,
          tabInfoSourceDot, tabInfoSourceExpandArrow, tabInfoSourceGroup, tabInfoSourceIcon,
          tabInfoSourceIconBg, tabInfoSourceIconGroup, tabInfoSourceLayout, tabInfoSourceName,
          tabInfoSourceTriangle);
    }
    // Turns the numeric id into its full resource name for the message. getResourceName throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends the bind here, and no partially filled binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
