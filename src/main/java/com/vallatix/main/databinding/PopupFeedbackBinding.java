/*
 * Holds the views of a feedback popup layout: a FrameLayout root with two containers, seven
 * report-option texts, a confirm text, a content-feedback text and two triangle images. inflate
 * creates the root unattached, optionally attaches it to the parent, and hands it to bind. bind
 * resolves the thirteen children by id in declaration order and stops at the first one missing,
 * throwing a NullPointerException that names it. On success it passes the root and all children to
 * the private constructor, and getRoot returns that FrameLayout.
 */
package com.vallatix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallatix.main.R;

public final class PopupFeedbackBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout containerContent;

  @NonNull
  public final LinearLayout containerFrame;

  @NonNull
  public final AppCompatTextView reportAd;

  @NonNull
  public final AppCompatTextView reportDislikeChannel;

  @NonNull
  public final AppCompatTextView reportDislikeContent;

  @NonNull
  public final AppCompatTextView reportImageError;

  @NonNull
  public final AppCompatTextView reportNotComfortable;

  @NonNull
  public final AppCompatTextView reportOuttimeContent;

  @NonNull
  public final AppCompatTextView reportRepeatContent;

  @NonNull
  public final AppCompatTextView textConfirm;

  @NonNull
  public final AppCompatTextView textContentFeedback;

  /**
   * Both triangle images are required views; bind fails if either one is absent from the layout.
   */
  @NonNull
  public final AppCompatImageView triangleDownImage;

  @NonNull
  public final AppCompatImageView triangleUpImage;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private PopupFeedbackBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout containerContent, @NonNull LinearLayout containerFrame,
      @NonNull AppCompatTextView reportAd, @NonNull AppCompatTextView reportDislikeChannel,
      @NonNull AppCompatTextView reportDislikeContent,
      @NonNull AppCompatTextView reportImageError,
      @NonNull AppCompatTextView reportNotComfortable,
      @NonNull AppCompatTextView reportOuttimeContent,
      @NonNull AppCompatTextView reportRepeatContent, @NonNull AppCompatTextView textConfirm,
      @NonNull AppCompatTextView textContentFeedback,
      @NonNull AppCompatImageView triangleDownImage,
      @NonNull AppCompatImageView triangleUpImage) {
    this.rootView = rootView;
    this.containerContent = containerContent;
    this.containerFrame = containerFrame;
    this.reportAd = reportAd;
    this.reportDislikeChannel = reportDislikeChannel;
    this.reportDislikeContent = reportDislikeContent;
    this.reportImageError = reportImageError;
    this.reportNotComfortable = reportNotComfortable;
    this.reportOuttimeContent = reportOuttimeContent;
    this.reportRepeatContent = reportRepeatContent;
    this.textConfirm = textConfirm;
    this.textContentFeedback = textContentFeedback;
    this.triangleDownImage = triangleDownImage;
    this.triangleUpImage = triangleUpImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout cast in bind; every public view field is a descendant of it.
    return rootView;
  }

  @NonNull
  public static PopupFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller must add getRoot() to a view tree
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from parent while still returning the root itself. If parent is null and attachToParent is
    // true, the addView call throws.
    View root = inflater.inflate(R.layout.popup_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so a break leaves id on the failing view. For example, if
    // report_image_error is missing, the first five lookups succeed and the exception names
    // report_image_error.
    missingId: {
      id = R.id.container_content;
      // findChildViewById searches rootView's descendants, so views nested inside the containers
      // are found too.
      LinearLayout containerContent = ViewBindings.findChildViewById(rootView, id);
      if (containerContent == null) {
        break missingId;
      }

      id = R.id.container_frame;
      LinearLayout containerFrame = ViewBindings.findChildViewById(rootView, id);
      if (containerFrame == null) {
        break missingId;
      }

      id = R.id.report_ad;
      AppCompatTextView reportAd = ViewBindings.findChildViewById(rootView, id);
      if (reportAd == null) {
        break missingId;
      }

      id = R.id.report_dislike_channel;
      AppCompatTextView reportDislikeChannel = ViewBindings.findChildViewById(rootView, id);
      if (reportDislikeChannel == null) {
        break missingId;
      }

      id = R.id.report_dislike_content;
      AppCompatTextView reportDislikeContent = ViewBindings.findChildViewById(rootView, id);
      if (reportDislikeContent == null) {
        break missingId;
      }

      id = R.id.report_image_error;
      AppCompatTextView reportImageError = ViewBindings.findChildViewById(rootView, id);
      if (reportImageError == null) {
        break missingId;
      }

      id = R.id.report_not_comfortable;
      AppCompatTextView reportNotComfortable = ViewBindings.findChildViewById(rootView, id);
      if (reportNotComfortable == null) {
        break missingId;
      }

      id = R.id.report_outtime_content;
      AppCompatTextView reportOuttimeContent = ViewBindings.findChildViewById(rootView, id);
      if (reportOuttimeContent == null) {
        break missingId;
      }

      id = R.id.report_repeat_content;
      AppCompatTextView reportRepeatContent = ViewBindings.findChildViewById(rootView, id);
      if (reportRepeatContent == null) {
        break missingId;
      }

      id = R.id.text_confirm;
      AppCompatTextView textConfirm = ViewBindings.findChildViewById(rootView, id);
      if (textConfirm == null) {
        break missingId;
      }

      id = R.id.text_content_feedback;
      AppCompatTextView textContentFeedback = ViewBindings.findChildViewById(rootView, id);
      if (textContentFeedback == null) {
        break missingId;
      }

      id = R.id.triangle_down_image;
      AppCompatImageView triangleDownImage = ViewBindings.findChildViewById(rootView, id);
      if (triangleDownImage == null) {
        break missingId;
      }

      id = R.id.triangle_up_image;
      AppCompatImageView triangleUpImage = ViewBindings.findChildViewById(rootView, id);
      if (triangleUpImage == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException if rootView is some other type, and it runs
      // only after all thirteen lookups have passed.
      return new PopupFeedbackBinding((FrameLayout) rootView, containerContent, containerFrame,
          reportAd, reportDislikeChannel, reportDislikeContent, reportImageError,
          reportNotComfortable, reportOuttimeContent, reportRepeatContent, textConfirm,
          textContentFeedback, triangleDownImage, triangleUpImage);
    }
    // Reached only after a break. getResourceName turns the int id into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
