/*
 * Binds the layout_daily_notification layout, whose root is a CardView that also fills the
 * cardNotification field, plus a check image and three text views. inflate creates the tree and
 * passes its root to bind. bind casts the root first and then looks up iv_check, tv_action,
 * tv_desc and tv_title in that order, building the holder only when all four are found.
 */
package com.vallatix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallatix.main.R;

public final class LayoutDailyNotificationBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the same object as rootView, so getRoot and this field return one card, not a card
   * and a child.
   */
  @NonNull
  public final CardView cardNotification;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private LayoutDailyNotificationBinding(@NonNull CardView rootView,
      @NonNull CardView cardNotification, @NonNull ImageView ivCheck, @NonNull TextView tvAction,
      @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardNotification = cardNotification;
    this.ivCheck = ivCheck;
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
  public static LayoutDailyNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDailyNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the CardView root itself rather than parent, which the cast in bind depends
    // on.
    View root = inflater.inflate(R.layout.layout_daily_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDailyNotificationBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error message.
    int id;
    missingId: {
      // The card is the root itself, so it is taken by cast rather than by lookup; a root that is
      // not a CardView throws ClassCastException here, before any id check, so the missing-id
      // message is never built in that case.
      CardView cardNotification = (CardView) rootView;

      // Lookups then run iv_check, tv_action, tv_desc, tv_title; the first that returns null is
      // the one named in the message.
      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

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

      // rootView is cast a second time here, giving the same object as cardNotification.
      return new LayoutDailyNotificationBinding((CardView) rootView, cardNotification, ivCheck,
          tvAction, tvDesc, tvTitle);
    }
    // id holds the failed id, e.g. R.id.tv_desc when tv_action was found but tv_desc was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
