/*
 * Binds a search-result row: an image, a subtitle and a description, plus the controls ivAdd,
 * tvCancel, ivAddSource and ivAddSourceSuccess, under a LinearLayout root. bind resolves all seven
 * views in the order the fields are declared and throws on the first one missing, naming it.
 * inflate wraps bind for freshly inflated views. Every field is final and non-null, so callers can
 * change the controls' visibility or set listeners without null checks.
 */
package com.vallatix.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.vallatix.search.R;

/**
 * View binding for layout_search_result_item: the views the code looks up, found by id under the root.
 */
public final class LayoutSearchResultItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvSubDesc;

  /**
   * ivAdd, tvCancel, ivAddSource and ivAddSourceSuccess are four separate views, and bind sets
   * none of their visibility; which ones show is decided by whoever uses the binding.
   */
  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final ImageView ivAddSource;

  @NonNull
  public final ImageView ivAddSourceSuccess;

  private LayoutSearchResultItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImage, @NonNull TextView tvSubTitle, @NonNull TextView tvSubDesc, @NonNull ImageView ivAdd, @NonNull TextView tvCancel, @NonNull ImageView ivAddSource, @NonNull ImageView ivAddSourceSuccess) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvSubTitle = tvSubTitle;
    this.tvSubDesc = tvSubDesc;
    this.ivAdd = ivAdd;
    this.tvCancel = tvCancel;
    this.ivAddSource = ivAddSource;
    this.ivAddSourceSuccess = ivAddSourceSuccess;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchResultItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build layout params; attaching is handled by the check below.
    View root = inflater.inflate(R.layout.layout_search_result_item, parent, false);
    if (attachToParent) {
      // A null parent here throws NullPointerException when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchResultItemBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run in sequence. For example, if only iv_add_source_success is missing, the
    // six others are found first and the message names iv_add_source_success.
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_sub_desc;
      TextView tvSubDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSubDesc == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.iv_add_source;
      ImageView ivAddSource = ViewBindings.findChildViewById(rootView, id);
      if (ivAddSource == null) {
        break missingId;
      }

      id = R.id.iv_add_source_success;
      ImageView ivAddSourceSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivAddSourceSuccess == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutSearchResultItemBinding((LinearLayout) rootView, ivImage, tvSubTitle, tvSubDesc, ivAdd, tvCancel, ivAddSource, ivAddSourceSuccess);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so a returned binding never has a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
