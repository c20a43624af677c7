/*
 * Plain view binding for layout_main_my_tabitem_multi, holding the root RelativeLayout and seven
 * child views. Instances come only from bind, which finds every child before it calls the private
 * constructor. Both inflate overloads end in bind; the three-argument one inflates without
 * attaching and then adds the root to parent itself when asked. bind looks up the children in a
 * fixed order inside a labeled block and breaks out at the first one it does not find, throwing a
 * NullPointerException that names that id, so a returned binding never has a null field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallatix.common.view.SubsGradientTextView;
import com.vallatix.main.R;
import com.vallatix.main.tablayout.TriangleIndicatorView;

public final class LayoutMainMyTabitemMultiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View mainDividerLine;

  @NonNull
  public final ImageView tabInfoSourceDot;

  @NonNull
  public final LinearLayout tabInfoSourceGroup;

  @NonNull
  public final ImageView tabInfoSourceIcon;

  @NonNull
  public final FrameLayout tabInfoSourceLayout;

  @NonNull
  public final SubsGradientTextView tabInfoSourceName;

  @NonNull
  public final TriangleIndicatorView tabInfoSourceTriangle;

  /**
   * Private, so the only way to get an instance is through bind's lookups.
   */
  private LayoutMainMyTabitemMultiBinding(@NonNull RelativeLayout rootView,
      @NonNull View mainDividerLine, @NonNull ImageView tabInfoSourceDot,
      @NonNull LinearLayout tabInfoSourceGroup, @NonNull ImageView tabInfoSourceIcon,
      @NonNull FrameLayout tabInfoSourceLayout, @NonNull SubsGradientTextView tabInfoSourceName,
      @NonNull TriangleIndicatorView tabInfoSourceTriangle) {
    this.rootView = rootView;
    this.mainDividerLine = mainDividerLine;
    this.tabInfoSourceDot = tabInfoSourceDot;
    this.tabInfoSourceGroup = tabInfoSourceGroup;
    this.tabInfoSourceIcon = tabInfoSourceIcon;
    this.tabInfoSourceLayout = tabInfoSourceLayout;
    this.tabInfoSourceName = tabInfoSourceName;
    this.tabInfoSourceTriangle = tabInfoSourceTriangle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that bind received.
    return rootView;
  }

  @NonNull
  public static LayoutMainMyTabitemMultiBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no LayoutParams generated from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainMyTabitemMultiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view afterwards still generates layout params from
    // parent but returns the inflated root; inflating with true would return parent instead.
    View root = inflater.inflate(R.layout.layout_main_my_tabitem_multi, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainMyTabitemMultiBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // break missingId leaves the block and skips the return, so control falls through to the error
    // path below.
    missingId: {
      // The lookup order decides which id is reported: if both the divider and the dot are
      // missing, only the divider is named.
      id = R.id.main_divider_line;
      View mainDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (mainDividerLine == null) {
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

      id = R.id.tab_info_source_icon;
      ImageView tabInfoSourceIcon = ViewBindings.findChildViewById(rootView, id);
      if (tabInfoSourceIcon == null) {
        break missingId;
      }

      id = R.id.tab_info_source_layout;
      FrameLayout tabInfoSourceLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabInfoSourceLayout == null) {
        break missingId;
      }

      id = R.id.tab_info_source_name;
      SubsGradientTextView tabInfoSourceName = ViewBindings.findChildViewById(rootView, id);
      if (tabInfoSourceName == null) {
        break missingId;
      }

      id = R.id.tab_info_source_triangle;
      TriangleIndicatorView tabInfoSourceTriangle = ViewBindings.findChildViewById(rootView, id);
      if (tabInfoSourceTriangle == null) {
        break missingId;
      }

      // The cast requires the bound view to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new LayoutMainMyTabitemMultiBinding((RelativeLayout) rootView, mainDividerLine,
          tabInfoSourceDot, tabInfoSourceGroup, tabInfoSourceIcon, tabInfoSourceLayout,
          tabInfoSourceName, tabInfoSourceTriangle);
    }
    // Here id holds the first id not found. For the icon, the message would end in
    // "com.vallatix.main:id/tab_info_source_icon".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
