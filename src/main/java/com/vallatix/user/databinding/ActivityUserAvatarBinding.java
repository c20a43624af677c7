/*
 * Wraps the activity_user_avatar layout and holds a custom bar with a back image, a title and an
 * edit_avatar text, plus the avatar image. Unlike most of the bindings here, it has no TitleBar
 * field. inflate always ends in bind. bind checks the five children in order and throws on the
 * first missing one.
 */
package com.vallatix.user.databinding;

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

import com.vallatix.user.R;

/**
 * Binds activity_user_avatar, the views ActivityUserAvatar's code looks up.
 */
public final class ActivityUserAvatarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout avatarBar;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView avatarTitle;

  @NonNull
  public final TextView editAvatar;

  @NonNull
  public final ImageView avatar;

  /**
   * The constructor is private, so instances come only from bind once all five children have been
   * found.
   */
  private ActivityUserAvatarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout avatarBar,
      @NonNull ImageView back,
      @NonNull TextView avatarTitle,
      @NonNull TextView editAvatar,
      @NonNull ImageView avatar) {
    this.rootView = rootView;
    this.avatarBar = avatarBar;
    this.back = back;
    this.avatarTitle = avatarTitle;
    this.editAvatar = editAvatar;
    this.avatar = avatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the inflated root without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false keeps the inflater from attaching; the attach below needs a non-null
    // parent when requested.
    View root = inflater.inflate(R.layout.activity_user_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserAvatarBinding bind(@NonNull View rootView) {
    // Because id is set before each lookup, a break leaves it on the missing view. If avatar_bar
    // is absent, the message names it even when later views are also missing.
    int id;
    missingId: {
      id = R.id.avatar_bar;
      LinearLayout avatarBar = ViewBindings.findChildViewById(rootView, id);
      if (avatarBar == null) {
        break missingId;
      }

      id = R.id.back;
      // findChildViewById searches only below rootView. A view of a different class under this id
      // fails with a ClassCastException here.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.avatar_title;
      TextView avatarTitle = ViewBindings.findChildViewById(rootView, id);
      if (avatarTitle == null) {
        break missingId;
      }

      id = R.id.edit_avatar;
      TextView editAvatar = ViewBindings.findChildViewById(rootView, id);
      if (editAvatar == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // Only reached when all five lookups succeeded. The root must also be a LinearLayout for
      // this cast to pass.
      return new ActivityUserAvatarBinding((LinearLayout) rootView, avatarBar, back, avatarTitle, editAvatar, avatar);
    }
    // getResourceName turns the held id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
