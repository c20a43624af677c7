/*
 * Holds the views of the main guide overlay layout, whose ConstraintLayout root is also exposed as
 * maskView. inflate creates the root unattached, optionally adds it to the parent, and calls bind.
 * bind finds each required child by id in declaration order and stops at the first one missing,
 * raising a NullPointerException that names that id's resource. Otherwise all views go to the
 * private constructor, and getRoot returns the same ConstraintLayout that maskView holds.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallatix.main.R;

public final class MainGuideShadowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView findtabGuideButton;

  @NonNull
  public final LinearLayout findtabGuideGroup;

  @NonNull
  public final AppCompatImageView findtabGuidePosition;

  @NonNull
  public final LinearLayout hometabGuideGroup;

  @NonNull
  public final AppCompatImageView hometabGuidePosition;

  /**
   * This is the same object as rootView, since bind assigns the root to it instead of looking up a
   * child.
   */
  @NonNull
  public final ConstraintLayout maskView;

  @NonNull
  public final AppCompatTextView startGuideButton;

  private MainGuideShadowBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView findtabGuideButton, @NonNull LinearLayout findtabGuideGroup,
      @NonNull AppCompatImageView findtabGuidePosition, @NonNull LinearLayout hometabGuideGroup,
      @NonNull AppCompatImageView hometabGuidePosition, @NonNull ConstraintLayout maskView,
      @NonNull AppCompatTextView startGuideButton) {
    this.rootView = rootView;
    this.findtabGuideButton = findtabGuideButton;
    this.findtabGuideGroup = findtabGuideGroup;
    this.findtabGuidePosition = findtabGuidePosition;
    this.hometabGuideGroup = hometabGuideGroup;
    this.hometabGuidePosition = hometabGuidePosition;
    this.maskView = maskView;
    this.startGuideButton = startGuideButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainGuideShadowBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attach set to false, so the caller must place getRoot() in a view
    // tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainGuideShadowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the inflated view rather than the parent. If
    // attachToParent is true and parent is null, the addView call throws.
    View root = inflater.inflate(R.layout.main_guide_shadow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainGuideShadowBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id naming the view that was not found. For
    // example, if findtab_guide_position is absent, the first two lookups succeed and the message
    // names that third id.
    missingId: {
      id = R.id.findtab_guide_button;
      AppCompatTextView findtabGuideButton = ViewBindings.findChildViewById(rootView, id);
      if (findtabGuideButton == null) {
        break missingId;
      }

      id = R.id.findtab_guide_group;
      LinearLayout findtabGuideGroup = ViewBindings.findChildViewById(rootView, id);
      if (findtabGuideGroup == null) {
        break missingId;
      }

      id = R.id.findtab_guide_position;
      AppCompatImageView findtabGuidePosition = ViewBindings.findChildViewById(rootView, id);
      if (findtabGuidePosition == null) {
        break missingId;
      }

      id = R.id.hometab_guide_group;
      LinearLayout hometabGuideGroup = ViewBindings.findChildViewById(rootView, id);
      if (hometabGuideGroup == null) {
        break missingId;
      }

      id = R.id.hometab_guide_position;
      AppCompatImageView hometabGuidePosition = ViewBindings.findChildViewById(rootView, id);
      if (hometabGuidePosition == null) {
        break missingId;
      }

      // The root needs no lookup. The cast throws ClassCastException if bind is handed a view that
      // is not a ConstraintLayout.
      ConstraintLayout maskView = (ConstraintLayout) rootView;

      id = R.id.startGuideButton;
      AppCompatTextView startGuideButton = ViewBindings.findChildViewById(rootView, id);
      if (startGuideButton == null) {
        break missingId;
      }

      return new MainGuideShadowBinding((ConstraintLayout) rootView, findtabGuideButton,
          findtabGuideGroup, findtabGuidePosition, hometabGuideGroup, hometabGuidePosition,
          maskView, startGuideButton);
    }
    // getResourceName turns the int id into its package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
