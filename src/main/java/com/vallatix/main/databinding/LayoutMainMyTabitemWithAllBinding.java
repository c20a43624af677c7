/*
 * Gives typed access to the ten named child views of the layout_main_my_tabitem_with_all tab item,
 * whose root is a RelativeLayout. Besides the single-source views it holds a second group and
 * frame, tabInfoSourceGroupAll and tabInfoSourceLayoutAll. inflate builds the tree and passes its
 * root to bind. bind finds each child by id and either returns a complete binding or throws with
 * the first absent id. The fields are final and never re-queried.
 */
package com.vallatix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

public final class LayoutMainMyTabitemWithAllBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView tabInfoSourceArrow;

  @NonNull
  public final ImageView tabInfoSourceDot;

  /**
   * Here the group is a LinearLayout, so this binding cannot be used on a tree where that id
   * belongs to a RelativeLayout.
   */
  @NonNull
  public final LinearLayout tabInfoSourceGroup;

  @NonNull
  public final RelativeLayout tabInfoSourceGroupAll;

  @NonNull
  public final AppCompatImageView tabInfoSourceIcon;

  @NonNull
  public final FrameLayout tabInfoSourceIconGroup;

  @NonNull
  public final FrameLayout tabInfoSourceLayout;

  @NonNull
  public final FrameLayout tabInfoSourceLayoutAll;

  @NonNull
  public final AppCompatTextView tabInfoSourceName;

  @NonNull
  public final TriangleIndicatorView tabInfoSourceTriangle;

  /**
   * Private; the only caller is bind, once every view has been found non-null.
   */
  private LayoutMainMyTabitemWithAllBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView tabInfoSourceArrow, @NonNull ImageView tabInfoSourceDot,
      @NonNull LinearLayout tabInfoSourceGroup,
      @NonNull RelativeLayout tabInfoSourceGroupAll, @NonNull AppCompatImageView tabInfoSourceIcon,
      @NonNull FrameLayout tabInfoSourceIconGroup, @NonNull FrameLayout tabInfoSourceLayout,
      @NonNull FrameLayout tabInfoSourceLayoutAll, @NonNull AppCompatTextView tabInfoSourceName,
      @NonNull TriangleIndicatorView tabInfoSourceTriangle) {
    this.rootView = rootView;
    this.tabInfoSourceArrow = tabInfoSourceArrow;
    this.tabInfoSourceDot = tabInfoSourceDot;
    this.tabInfoSourceGroup = tabInfoSourceGroup;
    this.tabInfoSourceGroupAll = tabInfoSourceGroupAll;
    this.tabInfoSourceIcon = tabInfoSourceIcon;
    this.tabInfoSourceIconGroup = tabInfoSourceIconGroup;
    this.tabInfoSourceLayout = tabInfoSourceLayout;
    this.tabInfoSourceLayoutAll = tabInfoSourceLayoutAll;
    this.tabInfoSourceName = tabInfoSourceName;
    this.tabInfoSourceTriangle = tabInfoSourceTriangle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainMyTabitemWithAllBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainMyTabitemWithAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call. parent only provides layout params and gets the view
    // through addView afterwards, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_main_my_tabitem_with_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainMyTabitemWithAllBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is set before each lookup, so after a break it names exactly the view that was missing.
    missingId: {
      id = R.id.tab_info_source_arrow;
      // Returns null if no view below rootView carries this id. A match of an incompatible class
      // throws a ClassCastException at this assignment.
      ImageView tabInfoSourceArrow = ViewBindings.findChildViewById(rootView, id);
      if (tabInfoSourceArrow == null) {
        break missingId;
      }

      id = R.id.tab_info_source_dot;
      ImageView tabInfoSourceDot = ViewBindings.findChildViewById(rootView, id);
      if (tabInfoSourceDot == null) {
        break missingId;
      }

      id = R.id.tab_info_source_group;
      LinearLayout tabInfoSourceGroup = ViewBindings.findChildViewById(rootView, id);
      if (tabInfoSourceGroup == null) {
        break missingId;
      }

      id = R.id.tab_info_source_group_all;
      // The order of lookups decides what is reported. For example, if both
      // tab_info_source_group_all and tab_info_source_layout_all are absent, only the first
      // appears in the message.
      RelativeLayout tabInfoSourceGroupAll = ViewBindings.findChildViewById(rootView, id);
      if (tabInfoSourceGroupAll == null) {
        break missingId;
      }

      id = R.id.tab_info_source_icon;
      AppCompatImageView tabInfoSourceIcon = ViewBindings.findChildViewById(rootView, id);
      if (tabInfoSourceIcon == null) {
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

      id = R.id.tab_info_source_layout_all;
      FrameLayout tabInfoSourceLayoutAll = ViewBindings.findChildViewById(rootView, id);
      if (tabInfoSourceLayoutAll == null) {
        break missingId;
      }

      id = R.id.tab_info_source_name;
      AppCompatTextView tabInfoSourceName = ViewBindings.findChildViewById(rootView, id);
      if (tabInfoSourceName == null) {
        break missingId;
      }

      id = R.id.tab_info_source_triangle;
      // The field type is the custom TriangleIndicatorView, so the layout must use that class for
      // this id.
      TriangleIndicatorView tabInfoSourceTriangle = ViewBindings.findChildViewById(rootView, id);
      if (tabInfoSourceTriangle == null) {
        break missingId;
      }

      // Runs only after all ten children are found. The root must be a RelativeLayout, or this
      // cast throws a ClassCastException.
      return new LayoutMainMyTabitemWithAllBinding((RelativeLayout) rootView, tabInfoSourceArrow,
          tabInfoSourceDot, tabInfoSourceGroup, tabInfoSourceGroupAll, tabInfoSourceIcon,
          tabInfoSourceIconGroup, tabInfoSourceLayout, tabInfoSourceLayoutAll, tabInfoSourceName,
          tabInfoSourceTriangle);
    }
    // Converts the id to its full resource name for the message. If the id has no name,
    // getResourceName throws Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    // Binding stops here when any child is missing, and no partial binding escapes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
