/*
 * Binds the item_subscribe_filter layout, a ConstraintLayout root with a checkmark image, a second
 * image and a name text. inflate builds the view tree and passes its root to bind, and bind can
 * also wrap a tree that already exists. Lookups go iv_checkmark, tv_group_chip, tv_name, and the
 * first one that returns null ends binding with an exception naming its id.
 */
package com.vallatix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallatix.main.R;

public final class ItemSubscribeFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCheckmark;

  /**
   * Despite the tv prefix, this slot is typed and looked up as an AppCompatImageView, so callers
   * must treat it as an image, not as text.
   */
  @NonNull
  public final AppCompatImageView tvGroupChip;

  @NonNull
  public final AppCompatTextView tvName;

  private ItemSubscribeFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCheckmark, @NonNull AppCompatImageView tvGroupChip,
      @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.ivCheckmark = ivCheckmark;
    this.tvGroupChip = tvGroupChip;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubscribeFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubscribeFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the ConstraintLayout root itself, which bind then casts.
    View root = inflater.inflate(R.layout.item_subscribe_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubscribeFilterBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_checkmark;
      // findChildViewById returns the view typed by the variable it is assigned to; if the view
      // with that id has another class, the assignment throws ClassCastException instead of taking
      // the null branch.
      AppCompatImageView ivCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckmark == null) {
        break missingId;
      }

      id = R.id.tv_group_chip;
      AppCompatImageView tvGroupChip = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupChip == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // All three children were found; a root that is not a ConstraintLayout still fails this
      // cast.
      return new ItemSubscribeFilterBinding((ConstraintLayout) rootView, ivCheckmark, tvGroupChip,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
