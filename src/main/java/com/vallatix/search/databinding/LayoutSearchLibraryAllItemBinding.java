/*
 * Binds an item layout holding an ImageView and two TextViews under a LinearLayout root. inflate
 * creates the view tree and hands it to bind. bind resolves iv_image, tv_msg and tv_msg2 in that
 * order and returns a binding whose final fields keep those views.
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
 * View binding for layout_search_library_all_item: the views the code looks up, found by id under the root.
 */
public final class LayoutSearchLibraryAllItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvMsg2;

  private LayoutSearchLibraryAllItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImage, @NonNull TextView tvMsg, @NonNull TextView tvMsg2) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvMsg = tvMsg;
    this.tvMsg2 = tvMsg2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchLibraryAllItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout_ attributes on the XML root are not turned into
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchLibraryAllItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_search_library_all_item, parent, false);
    if (attachToParent) {
      // Only reached with a non-null parent; a null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchLibraryAllItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order and stop at the first miss, leaving id on that view. For example, if
    // iv_image exists but tv_msg doesn't, the exception names tv_msg and tv_msg2 is never
    // searched.
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_msg2;
      TextView tvMsg2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg2 == null) {
        break missingId;
      }

      return new LayoutSearchLibraryAllItemBinding((LinearLayout) rootView, ivImage, tvMsg, tvMsg2);
    }
    // getResourceName turns the numeric id back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
