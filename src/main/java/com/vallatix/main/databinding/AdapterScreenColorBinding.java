/*
 * Looks up the three views of the adapter_screen_color layout, an icon, a colour container and a
 * name label, and holds them as typed fields under a LinearLayout root, following the same
 * inflate-then-bind path as the other view bindings.
 */
package com.vallatix.main.databinding;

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

import com.vallatix.main.R;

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
    // Detached inflate: there is no parent, so no layout parameters come from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterScreenColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the layout root is returned; when attachToParent is true, parent
    // must be non-null and receives the view through addView.
    View root = inflater.inflate(R.layout.adapter_screen_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterScreenColorBinding bind(@NonNull View rootView) {
    int id;
    // Checks iv_icon, rl_color and tv_color_name in that order; the first null lookup exits the
    // block with id still naming that view.
    missingId: {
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

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new AdapterScreenColorBinding((LinearLayout) rootView, ivIcon, rlColor, tvColorName);
    }
    // The resource name of the missing view goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
