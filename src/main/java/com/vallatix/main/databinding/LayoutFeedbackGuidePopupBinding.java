/*
 * Binds the layout_feedback_guide_popup layout: a CardView root that is exposed both as rootView
 * and as cardNotification, plus action, description and title text views. inflate builds the tree
 * and passes its root to bind. bind checks the three text ids in order and throws naming the first
 * one missing.
 */
package com.vallatix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallatix.main.R;

public final class LayoutFeedbackGuidePopupBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView; the card is the root, not a child found by id.
   */
  @NonNull
  public final CardView cardNotification;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private LayoutFeedbackGuidePopupBinding(@NonNull CardView rootView,
      @NonNull CardView cardNotification, @NonNull TextView tvAction, @NonNull TextView tvDesc,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardNotification = cardNotification;
    this.tvAction = tvAction;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeedbackGuidePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeedbackGuidePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the result the CardView root; parent only supplies layout params
    // unless attachToParent adds it below.
    View root = inflater.inflate(R.layout.layout_feedback_guide_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeedbackGuidePopupBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error message.
    int id;
    missingId: {
      // A root that is not a CardView throws ClassCastException at this cast, before any child
      // lookup.
      CardView cardNotification = (CardView) rootView;

      // Unlike the daily notification binding, there is no check image here, so tv_action is the
      // first id tried.
      id = R.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutFeedbackGuidePopupBinding((CardView) rootView, cardNotification, tvAction,
          tvDesc, tvTitle);
    }
    // With tv_title the only absent child, for example, id is R.id.tv_title and the message ends
    // in :id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
