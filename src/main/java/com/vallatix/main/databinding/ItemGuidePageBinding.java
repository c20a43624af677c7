/*
 * Inflates or wraps item_guide_page and keeps its FrameLayout root with two ImageViews, titleImg
 * and indicatorImg. Every inflate call ends in bind. bind looks up title_img and then
 * indicator_img and throws a NullPointerException naming the first one missing. Because the
 * references are final, a holder keeps pointing at the views found when it was bound.
 */
package com.vallatix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallatix.main.R;

public final class ItemGuidePageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView titleImg;

  @NonNull
  public final ImageView indicatorImg;

  private ItemGuidePageBinding(@NonNull FrameLayout rootView, @NonNull ImageView titleImg, @NonNull ImageView indicatorImg) {
    this.rootView = rootView;
    this.titleImg = titleImg;
    this.indicatorImg = indicatorImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGuidePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuidePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching to it is a separate step below.
    View root = inflater.inflate(R.layout.item_guide_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuidePageBinding bind(@NonNull View rootView) {
    int id;
    // Both lookups share id, so if title_img resolves but indicator_img does not, the message is
    // built from R.id.indicator_img.
    missingId: {
      id = R.id.title_img;
      ImageView titleImg = ViewBindings.findChildViewById(rootView, id);
      if (titleImg == null) {
        break missingId;
      }

      id = R.id.indicator_img;
      ImageView indicatorImg = ViewBindings.findChildViewById(rootView, id);
      if (indicatorImg == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast.
      return new ItemGuidePageBinding((FrameLayout) rootView, titleImg, indicatorImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
