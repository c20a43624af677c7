/*
 * Wraps the adapter_feedback_add_image layout, a FrameLayout root holding one ImageView. inflate
 * builds the tree and bind checks for that single child, throwing with its resource name if it is
 * absent.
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
 * Binds adapter_feedback_add_image, the views AdapterFeedbackAddImage's code looks up.
 */
public final class AdapterFeedbackAddImageBinding implements ViewBinding {
  /**
   * The root is a FrameLayout, unlike the LinearLayout roots of the other bindings. bind's cast
   * fails if the layout's top element is another type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView feedbackAddImage;

  private AdapterFeedbackAddImageBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView feedbackAddImage) {
    this.rootView = rootView;
    this.feedbackAddImage = feedbackAddImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterFeedbackAddImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterFeedbackAddImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false gives the root the container's layout params
    // without attaching it. The addView below runs only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_feedback_add_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterFeedbackAddImageBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, a break here always means feedback_add_image was not found below the root.
    missingId: {
      id = R.id.feedback_add_image;
      ImageView feedbackAddImage = ViewBindings.findChildViewById(rootView, id);
      if (feedbackAddImage == null) {
        break missingId;
      }

      return new AdapterFeedbackAddImageBinding((FrameLayout) rootView, feedbackAddImage);
    }
    // getResourceName turns the id into package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
