/*
 * Binds the toast_collect_success layout: a LinearLayout root holding an add-tag button layout, a
 * success icon and a message text. inflate builds the tree detached and passes it to bind. bind
 * fetches btn_add_tag, iv_success_icon and tv_message in that order and constructs the binding
 * only when all three are present; otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package com.vallatix.main.databinding;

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

import com.vallatix.main.R;

public final class ToastCollectSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnAddTag;

  @NonNull
  public final ImageView ivSuccessIcon;

  @NonNull
  public final TextView tvMessage;

  private ToastCollectSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnAddTag, @NonNull ImageView ivSuccessIcon,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.btnAddTag = btnAddTag;
    this.ivSuccessIcon = ivSuccessIcon;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastCollectSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastCollectSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the manual addView below does, and it needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.toast_collect_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastCollectSuccessBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // For example, if iv_success_icon is missing, btn_add_tag was already found, id holds
    // R.id.iv_success_icon, and tv_message is never looked up.
    missingId: {
      id = R.id.btn_add_tag;
      LinearLayout btnAddTag = ViewBindings.findChildViewById(rootView, id);
      if (btnAddTag == null) {
        break missingId;
      }

      id = R.id.iv_success_icon;
      ImageView ivSuccessIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccessIcon == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The root cast ties this binding to a LinearLayout root. btnAddTag is a separate
      // LinearLayout found beneath it.
      return new ToastCollectSuccessBinding((LinearLayout) rootView, btnAddTag, ivSuccessIcon,
          tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
