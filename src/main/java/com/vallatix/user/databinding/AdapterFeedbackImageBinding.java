/*
 * Turns the adapter_feedback_image layout into a typed holder for its two image views. inflate
 * builds the view tree and hands it to bind. bind looks up feedbackItemImage and then
 * feedbackItemDelete under the root, and either returns a binding or throws naming the first id it
 * could not find.
 */
package com.vallatix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallatix.user.R;

/**
 * Binds adapter_feedback_image, the views AdapterFeedbackImage's code looks up.
 */
public final class AdapterFeedbackImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView feedbackItemImage;

  @NonNull
  public final ImageView feedbackItemDelete;

  private AdapterFeedbackImageBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView feedbackItemImage,
      @NonNull ImageView feedbackItemDelete) {
    this.rootView = rootView;
    this.feedbackItemImage = feedbackItemImage;
    this.feedbackItemDelete = feedbackItemDelete;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterFeedbackImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterFeedbackImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout parameters and always false for attaching. When
    // attachToParent is true the root is added here instead, which needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_feedback_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterFeedbackImageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id at the view that failed.
    // The root must be a FrameLayout or the cast below throws.
    missingId: {
      id = R.id.feedback_item_image;
      ImageView feedbackItemImage = ViewBindings.findChildViewById(rootView, id);
      if (feedbackItemImage == null) {
        break missingId;
      }

      id = R.id.feedback_item_delete;
      ImageView feedbackItemDelete = ViewBindings.findChildViewById(rootView, id);
      if (feedbackItemDelete == null) {
        break missingId;
      }

      return new AdapterFeedbackImageBinding((FrameLayout) rootView, feedbackItemImage, feedbackItemDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
