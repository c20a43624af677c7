/*
 * Wraps the activity_user_info layout, the one with the most fields here. It exposes a title bar
 * and four label-and-value rows (avatar, name, phone and userinfo_wechat), then an exit Button and
 * a close_account text. Both inflate overloads end in bind. bind resolves fifteen children in
 * field order and throws a NullPointerException naming the first one it cannot find. A successful
 * bind leaves every public field non-null for the life of the object.
 */
package com.vallatix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.vallatix.common.view.TitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallatix.user.R;

/**
 * Binds activity_user_info, the views ActivityUserInfo's code looks up.
 */
public final class ActivityUserInfoBinding implements ViewBinding {
  /**
   * This is the object returned by getRoot and the view to place on screen. All fifteen other
   * fields are its descendants.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final LinearLayout userAvatarGroup;

  @NonNull
  public final TextView userAvatarGroupLabel;

  /**
   * Typed as ImageView. The element with user_avatar must be an ImageView or a subclass, or bind
   * fails with a ClassCastException at its lookup.
   */
  @NonNull
  public final ImageView userAvatar;

  @NonNull
  public final LinearLayout userNameGroup;

  @NonNull
  public final TextView userNameGroupLabel;

  @NonNull
  public final TextView userName;

  @NonNull
  public final LinearLayout userPhoneGroup;

  @NonNull
  public final TextView userPhoneGroupLabel;

  @NonNull
  public final TextView phone;

  @NonNull
  public final LinearLayout userinfoWechatGroup;

  @NonNull
  public final TextView userinfoWechatGroupLabel;

  @NonNull
  public final TextView userinfoWechat;

  /**
   * Typed as Button. The lookup result is assigned without an explicit check, so a differently
   * typed exit_button element fails with a ClassCastException.
   */
  @NonNull
  public final Button exitButton;

  @NonNull
  public final TextView closeAccount;

  /**
   * The constructor is private, so the only way to get an instance is through bind, which has
   * already confirmed all fifteen children are present.
   */
  private ActivityUserInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBar titleBar,
      @NonNull LinearLayout userAvatarGroup,
      @NonNull TextView userAvatarGroupLabel,
      @NonNull ImageView userAvatar,
      @NonNull LinearLayout userNameGroup,
      @NonNull TextView userNameGroupLabel,
      @NonNull TextView userName,
      @NonNull LinearLayout userPhoneGroup,
      @NonNull TextView userPhoneGroupLabel,
      @NonNull TextView phone,
      @NonNull LinearLayout userinfoWechatGroup,
      @NonNull TextView userinfoWechatGroupLabel,
      @NonNull TextView userinfoWechat,
      @NonNull Button exitButton,
      @NonNull TextView closeAccount) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.userAvatarGroup = userAvatarGroup;
    this.userAvatarGroupLabel = userAvatarGroupLabel;
    this.userAvatar = userAvatar;
    this.userNameGroup = userNameGroup;
    this.userNameGroupLabel = userNameGroupLabel;
    this.userName = userName;
    this.userPhoneGroup = userPhoneGroup;
    this.userPhoneGroupLabel = userPhoneGroupLabel;
    this.phone = phone;
    this.userinfoWechatGroup = userinfoWechatGroup;
    this.userinfoWechatGroupLabel = userinfoWechatGroupLabel;
    this.userinfoWechat = userinfoWechat;
    this.exitButton = exitButton;
    this.closeAccount = closeAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root gets no layout params until a
    // container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params while attaching is left false. The manual addView
    // below runs only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so a break out of missingId leaves it on the first
    // absent view. For example, with phone and exit_button both missing, the message names phone,
    // because it comes earlier.
    int id;
    missingId: {
      id = R.id.title_bar;
      // findChildViewById searches only the descendants of rootView, so an id on the root element
      // itself counts as missing.
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.user_avatar_group;
      LinearLayout userAvatarGroup = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarGroup == null) {
        break missingId;
      }

      id = R.id.user_avatar_group_label;
      TextView userAvatarGroupLabel = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarGroupLabel == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      ImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.user_name_group;
      LinearLayout userNameGroup = ViewBindings.findChildViewById(rootView, id);
      if (userNameGroup == null) {
        break missingId;
      }

      id = R.id.user_name_group_label;
      TextView userNameGroupLabel = ViewBindings.findChildViewById(rootView, id);
      if (userNameGroupLabel == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_phone_group;
      LinearLayout userPhoneGroup = ViewBindings.findChildViewById(rootView, id);
      if (userPhoneGroup == null) {
        break missingId;
      }

      id = R.id.user_phone_group_label;
      TextView userPhoneGroupLabel = ViewBindings.findChildViewById(rootView, id);
      if (userPhoneGroupLabel == null) {
        break missingId;
      }

      id = R.id.phone;
      // Each field is resolved by its own id, so the label and value views of one row are checked
      // separately, and either can be the one reported.
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.userinfo_wechat_group;
      LinearLayout userinfoWechatGroup = ViewBindings.findChildViewById(rootView, id);
      if (userinfoWechatGroup == null) {
        break missingId;
      }

      id = R.id.userinfo_wechat_group_label;
      TextView userinfoWechatGroupLabel = ViewBindings.findChildViewById(rootView, id);
      if (userinfoWechatGroupLabel == null) {
        break missingId;
      }

      id = R.id.userinfo_wechat;
      TextView userinfoWechat = ViewBindings.findChildViewById(rootView, id);
      if (userinfoWechat == null) {
        break missingId;
      }

      id = R.id.exit_button;
      Button exitButton = ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      id = R.id.close_account;
      TextView closeAccount = ViewBindings.findChildViewById(rootView, id);
      if (closeAccount == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned views. The root must be a LinearLayout or
      // the cast throws.
      return new ActivityUserInfoBinding((LinearLayout) rootView, titleBar, userAvatarGroup, userAvatarGroupLabel, userAvatar, userNameGroup, userNameGroupLabel, userName, userPhoneGroup, userPhoneGroupLabel, phone, userinfoWechatGroup, userinfoWechatGroupLabel, userinfoWechat, exitButton, closeAccount);
    }
    // getResourceName converts the int id into package:type/entry form so the exception names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
