/*
 * Inflates or wraps item_guide_select_category and keeps typed references to six children of its
 * LinearLayout root. These are two TextViews, a CheckBox, a nested LinearLayout, an ImageView and
 * a Material ChipGroup. bind resolves all_text, checkbox, header_layout, icon_expand, tag_group
 * and title_text in that order and returns a holder only when all six exist. On the first absent
 * one it throws a NullPointerException naming that ID, so views later in the order are not
 * checked. headerLayout is a separate LinearLayout inside the root, not the root itself.
 */
package com.vallatix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.vallatix.main.R;

public final class ItemGuideSelectCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView allText;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ImageView iconExpand;

  @NonNull
  public final ChipGroup tagGroup;

  @NonNull
  public final TextView titleText;

  /**
   * The private constructor only stores references; every presence check happens in bind before it
   * is called.
   */
  private ItemGuideSelectCategoryBinding(@NonNull LinearLayout rootView, @NonNull TextView allText, @NonNull CheckBox checkbox, @NonNull LinearLayout headerLayout, @NonNull ImageView iconExpand, @NonNull ChipGroup tagGroup, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.allText = allText;
    this.checkbox = checkbox;
    this.headerLayout = headerLayout;
    this.iconExpand = iconExpand;
    this.tagGroup = tagGroup;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGuideSelectCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuideSelectCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding afterwards keeps the returned view equal to the layout root
    // that bind casts.
    View root = inflater.inflate(R.layout.item_guide_select_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuideSelectCategoryBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each of the six lookups. A layout missing both checkbox and
    // tag_group is reported only as checkbox, because the break comes first there.
    missingId: {
      id = R.id.all_text;
      TextView allText = ViewBindings.findChildViewById(rootView, id);
      if (allText == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.header_layout;
      // This lookup searches below the root, so it finds the nested header_layout and never the
      // root LinearLayout itself.
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.icon_expand;
      ImageView iconExpand = ViewBindings.findChildViewById(rootView, id);
      if (iconExpand == null) {
        break missingId;
      }

      id = R.id.tag_group;
      // ChipGroup comes from the Material Components library; the lookup fails if the view under
      // tag_group is not of that type.
      ChipGroup tagGroup = ViewBindings.findChildViewById(rootView, id);
      if (tagGroup == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException after all
      // six children are found.
      return new ItemGuideSelectCategoryBinding((LinearLayout) rootView, allText, checkbox, headerLayout, iconExpand, tagGroup, titleText);
    }
    // The numeric ID is turned into its package:type/entry name so the exception shows which
    // layout entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
