/*
 * Gives typed access to the views of activity_feedback. inflate builds the layout and passes its
 * root to bind, which looks up each of the thirteen required children by id and hands them to the
 * private constructor. The root must be a LinearLayout. If any child id is missing, bind throws
 * and names the first one it failed to find, in declaration order.
 */
package com.vallatix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.vallatix.common.view.TitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallatix.user.R;

/**
 * Binds activity_feedback, the views ActivityFeedback's code looks up.
 */
public final class ActivityFeedbackBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; it is not looked up by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ScrollView feedbackScroll;

  @NonNull
  public final LinearLayout feedbackBody;

  @NonNull
  public final LinearLayout feedbackTags;

  /**
   * radioAdvise, radioNewFeature and radioReportError are CheckBoxes, and nothing in this class
   * makes them exclusive.
   */
  @NonNull
  public final CheckBox radioAdvise;

  @NonNull
  public final CheckBox radioNewFeature;

  @NonNull
  public final CheckBox radioReportError;

  @NonNull
  public final EditText feedbackContent;

  @NonNull
  public final TextView feedbackImgTitle;

  /**
   * Holds the picked images; this class gives it no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView feedbackRecyclerview;

  @NonNull
  public final EditText feedbackPhone;

  @NonNull
  public final ImageView qrCodeImage;

  @NonNull
  public final Button feedbackSubmit;

  private ActivityFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBar titleBar,
      @NonNull ScrollView feedbackScroll,
      @NonNull LinearLayout feedbackBody,
      @NonNull LinearLayout feedbackTags,
      @NonNull CheckBox radioAdvise,
      @NonNull CheckBox radioNewFeature,
      @NonNull CheckBox radioReportError,
      @NonNull EditText feedbackContent,
      @NonNull TextView feedbackImgTitle,
      @NonNull RecyclerView feedbackRecyclerview,
      @NonNull EditText feedbackPhone,
      @NonNull ImageView qrCodeImage,
      @NonNull Button feedbackSubmit) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.feedbackScroll = feedbackScroll;
    this.feedbackBody = feedbackBody;
    this.feedbackTags = feedbackTags;
    this.radioAdvise = radioAdvise;
    this.radioNewFeature = radioNewFeature;
    this.radioReportError = radioReportError;
    this.feedbackContent = feedbackContent;
    this.feedbackImgTitle = feedbackImgTitle;
    this.feedbackRecyclerview = feedbackRecyclerview;
    this.feedbackPhone = feedbackPhone;
    this.qrCodeImage = qrCodeImage;
    this.feedbackSubmit = feedbackSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params written on the layout's root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, so bind gets the layout's own root. It is attached afterwards when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was not found.
    int id;
    // Labelled block: the first missing view breaks out to the exception below and skips the rest.
    missingId: {
      id = R.id.title_bar;
      // findChildViewById searches the root's descendants for the id and returns null when none
      // matches.
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.feedback_scroll;
      ScrollView feedbackScroll = ViewBindings.findChildViewById(rootView, id);
      if (feedbackScroll == null) {
        break missingId;
      }

      id = R.id.feedback_body;
      LinearLayout feedbackBody = ViewBindings.findChildViewById(rootView, id);
      if (feedbackBody == null) {
        break missingId;
      }

      id = R.id.feedback_tags;
      LinearLayout feedbackTags = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTags == null) {
        break missingId;
      }

      id = R.id.radio_advise;
      CheckBox radioAdvise = ViewBindings.findChildViewById(rootView, id);
      if (radioAdvise == null) {
        break missingId;
      }

      id = R.id.radio_new_feature;
      CheckBox radioNewFeature = ViewBindings.findChildViewById(rootView, id);
      if (radioNewFeature == null) {
        break missingId;
      }

      id = R.id.radio_report_error;
      CheckBox radioReportError = ViewBindings.findChildViewById(rootView, id);
      if (radioReportError == null) {
        break missingId;
      }

      id = R.id.feedback_content;
      EditText feedbackContent = ViewBindings.findChildViewById(rootView, id);
      if (feedbackContent == null) {
        break missingId;
      }

      id = R.id.feedback_img_title;
      TextView feedbackImgTitle = ViewBindings.findChildViewById(rootView, id);
      if (feedbackImgTitle == null) {
        break missingId;
      }

      id = R.id.feedback_recyclerview;
      RecyclerView feedbackRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (feedbackRecyclerview == null) {
        break missingId;
      }

      id = R.id.feedback_phone;
      EditText feedbackPhone = ViewBindings.findChildViewById(rootView, id);
      if (feedbackPhone == null) {
        break missingId;
      }

      id = R.id.qr_code_image;
      ImageView qrCodeImage = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeImage == null) {
        break missingId;
      }

      id = R.id.feedback_submit;
      Button feedbackSubmit = ViewBindings.findChildViewById(rootView, id);
      if (feedbackSubmit == null) {
        break missingId;
      }

      // Reached only when all thirteen views were found. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityFeedbackBinding((LinearLayout) rootView, titleBar, feedbackScroll, feedbackBody, feedbackTags, radioAdvise, radioNewFeature, radioReportError, feedbackContent, feedbackImgTitle, feedbackRecyclerview, feedbackPhone, qrCodeImage, feedbackSubmit);
    }
    // getResourceName gives the full package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
