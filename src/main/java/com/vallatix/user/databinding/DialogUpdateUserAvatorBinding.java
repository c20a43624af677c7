/*
 * Wraps the dialog_update_user_avator layout, a LinearLayout root with four TextView options, so
 * callers reach each option as a field instead of by id. inflate creates the tree and passes it to
 * bind. bind finds the four options in a fixed order and builds the binding, or throws a
 * NullPointerException naming the first option it could not find. The binding holds view
 * references only and keeps no other state.
 */
package com.vallatix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallatix.user.R;

/**
 * Binds dialog_update_user_avator, the views DialogUpdateUserAvator's code looks up.
 */
public final class DialogUpdateUserAvatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView optionTakePhoto;

  @NonNull
  public final TextView optionSelectFromAlbum;

  @NonNull
  public final TextView optionDefaultAvatar;

  @NonNull
  public final TextView optionSyncWechat;

  /**
   * Only bind calls this, and only once all four views were found.
   */
  private DialogUpdateUserAvatorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView optionTakePhoto,
      @NonNull TextView optionSelectFromAlbum,
      @NonNull TextView optionDefaultAvatar,
      @NonNull TextView optionSyncWechat) {
    this.rootView = rootView;
    this.optionTakePhoto = optionTakePhoto;
    this.optionSelectFromAlbum = optionSelectFromAlbum;
    this.optionDefaultAvatar = optionDefaultAvatar;
    this.optionSyncWechat = optionSyncWechat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateUserAvatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateUserAvatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The parent only supplies layout parameters,
    // and attaching is done by addView below, so passing true with a null parent fails there.
    View root = inflater.inflate(R.layout.dialog_update_user_avator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateUserAvatorBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is take photo, album, default avatar, then the last option. If the first two
    // are both absent, only the first is reported: the block is left at the first miss and id
    // still holds that view's id.
    missingId: {
      id = R.id.option_take_photo;
      TextView optionTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (optionTakePhoto == null) {
        break missingId;
      }

      id = R.id.option_select_from_album;
      TextView optionSelectFromAlbum = ViewBindings.findChildViewById(rootView, id);
      if (optionSelectFromAlbum == null) {
        break missingId;
      }

      id = R.id.option_default_avatar;
      TextView optionDefaultAvatar = ViewBindings.findChildViewById(rootView, id);
      if (optionDefaultAvatar == null) {
        break missingId;
      }

      id = R.id.option_sync_wechat;
      TextView optionSyncWechat = ViewBindings.findChildViewById(rootView, id);
      if (optionSyncWechat == null) {
        break missingId;
      }

      return new DialogUpdateUserAvatorBinding((LinearLayout) rootView, optionTakePhoto, optionSelectFromAlbum, optionDefaultAvatar, optionSyncWechat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
