/*
 * Binds a library card layout: an ImageView, a RelativeLayout named rlLibContent and three
 * TextViews under a LinearLayout root. bind looks up the five views in a fixed order, stops at the
 * first one missing and throws with its resource name. Otherwise it builds the binding whose final
 * fields hold the views. inflate inflates the layout and passes the root to bind; bind alone
 * serves a view that was inflated elsewhere.
 */
package com.vallatix.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.vallatix.search.R;

/**
 * View binding for layout_search_library_my: the views the code looks up, found by id under the root.
 */
public final class LayoutSearchLibraryMyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImage;

  /**
   * Typed as RelativeLayout, so the view with this id must be a RelativeLayout or bind fails with
   * ClassCastException when assigning it.
   */
  @NonNull
  public final RelativeLayout rlLibContent;

  @NonNull
  public final TextView tvLibContent;

  @NonNull
  public final TextView tvLibDesc;

  @NonNull
  public final TextView tvLibTitle;

  private LayoutSearchLibraryMyBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImage, @NonNull RelativeLayout rlLibContent, @NonNull TextView tvLibContent, @NonNull TextView tvLibDesc, @NonNull TextView tvLibTitle) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.rlLibContent = rlLibContent;
    this.tvLibContent = tvLibContent;
    this.tvLibDesc = tvLibDesc;
    this.tvLibTitle = tvLibTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchLibraryMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchLibraryMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_search_library_my, parent, false);
    // A null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchLibraryMyBinding bind(@NonNull View rootView) {
    int id;
    // Order matters only for the message. With both tv_lib_desc and tv_lib_title absent, the
    // exception names tv_lib_desc, the first one checked.
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.rl_lib_content;
      RelativeLayout rlLibContent = ViewBindings.findChildViewById(rootView, id);
      if (rlLibContent == null) {
        break missingId;
      }

      id = R.id.tv_lib_content;
      TextView tvLibContent = ViewBindings.findChildViewById(rootView, id);
      if (tvLibContent == null) {
        break missingId;
      }

      id = R.id.tv_lib_desc;
      TextView tvLibDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvLibDesc == null) {
        break missingId;
      }

      id = R.id.tv_lib_title;
      TextView tvLibTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLibTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new LayoutSearchLibraryMyBinding((LinearLayout) rootView, ivImage, rlLibContent, tvLibContent, tvLibDesc, tvLibTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so every binding returned has all six views set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
