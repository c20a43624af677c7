/*
 * Holds plain view references for adapter_screen_color: the root LinearLayout, an ImageView, a
 * RelativeLayout and a TextView. inflate always calls the inflater with attach set to false and
 * then adds the view to the parent itself. This way, bind receives the new layout root rather than
 * the parent. bind resolves each child by id once, in declaration order, and throws as soon as one
 * is missing, so a returned instance always has every field set.
 */
package com.welvinex.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvinex.mylibrary.R;

public final class AdapterScreenColorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RelativeLayout rlColor;

  @NonNull
  public final TextView tvColorName;

  private AdapterScreenColorBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull RelativeLayout rlColor, @NonNull TextView tvColorName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.rlColor = rlColor;
    this.tvColorName = tvColorName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterScreenColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterScreenColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false here because an attaching call would return the parent instead of the
    // new root.
    View root = inflater.inflate(R.layout.adapter_screen_color, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterScreenColorBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // Views are looked up in a fixed order, so if both iv_icon and rl_color are missing, iv_icon
      // is the one reported.
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.rl_color;
      RelativeLayout rlColor = ViewBindings.findChildViewById(rootView, id);
      if (rlColor == null) {
        break missingId;
      }

      id = R.id.tv_color_name;
      TextView tvColorName = ViewBindings.findChildViewById(rootView, id);
      if (tvColorName == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new AdapterScreenColorBinding((LinearLayout) rootView, ivIcon, rlColor, tvColorName);
    }
    // Converts the int id into its resource name, so the message names the view instead of a raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
