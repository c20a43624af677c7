/*
 * Binds the dialog_copycommand layout: a LinearLayout root and eight descendant views, namely a
 * RelativeLayout, two image views and five text views. The inflate overloads produce a detached
 * tree, add it to parent on request, and delegate to bind. bind looks up each view by id in a
 * fixed order and builds the binding only once all eight are found. The first absent view stops
 * the search, and its resource name goes into a NullPointerException.
 */
package com.vallatix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallatix.main.R;

public final class DialogCopycommandBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout cvArxivCard;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivChannelIcon;

  @NonNull
  public final AppCompatTextView tvChannelDescription;

  @NonNull
  public final AppCompatTextView tvChannelTitle;

  /**
   * Declared as a plain TextView, unlike the other text fields, so only TextView methods are
   * available on it without a cast.
   */
  @NonNull
  public final TextView tvHint;

  @NonNull
  public final AppCompatTextView tvShareDesc;

  @NonNull
  public final AppCompatTextView tvUsername;

  /**
   * Private, so instances come only from bind, and every field is non-null once a binding exists.
   */
  private DialogCopycommandBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout cvArxivCard, @NonNull AppCompatImageView ivAvatar,
      @NonNull AppCompatImageView ivChannelIcon,
      @NonNull AppCompatTextView tvChannelDescription, @NonNull AppCompatTextView tvChannelTitle,
      @NonNull TextView tvHint, @NonNull AppCompatTextView tvShareDesc,
      @NonNull AppCompatTextView tvUsername) {
    this.rootView = rootView;
    this.cvArxivCard = cvArxivCard;
    this.ivAvatar = ivAvatar;
    this.ivChannelIcon = ivChannelIcon;
    this.tvChannelDescription = tvChannelDescription;
    this.tvChannelTitle = tvChannelTitle;
    this.tvHint = tvHint;
    this.tvShareDesc = tvShareDesc;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCopycommandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCopycommandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, so the returned view is this
    // layout's root and addView below does the attaching.
    View root = inflater.inflate(R.layout.dialog_copycommand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCopycommandBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id always holds the id being looked up, so after a break it names the view that was not
      // found.
      id = R.id.cv_arxiv_card;
      RelativeLayout cvArxivCard = ViewBindings.findChildViewById(rootView, id);
      if (cvArxivCard == null) {
        break missingId;
      }

      // Example: if cv_arxiv_card is found but iv_avatar is not, id is R.id.iv_avatar at the
      // break, the message reports that name, and the later ids are never searched.
      id = R.id.iv_avatar;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_channel_icon;
      AppCompatImageView ivChannelIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivChannelIcon == null) {
        break missingId;
      }

      id = R.id.tv_channel_description;
      AppCompatTextView tvChannelDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelDescription == null) {
        break missingId;
      }

      id = R.id.tv_channel_title;
      AppCompatTextView tvChannelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelTitle == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_share_desc;
      AppCompatTextView tvShareDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvShareDesc == null) {
        break missingId;
      }

      id = R.id.tv_username;
      AppCompatTextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout.
      return new DialogCopycommandBinding((LinearLayout) rootView, cvArxivCard, ivAvatar,
          ivChannelIcon, tvChannelDescription, tvChannelTitle, tvHint, tvShareDesc, tvUsername);
    }
    // getResourceName turns the integer id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
