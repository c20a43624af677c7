/*
 * Wraps an inflated item_option view and keeps typed references to its container, two text views
 * and check image. The inflate overloads inflate without attaching, attach only on request, and
 * then call bind. bind looks up each child by id in a fixed order and stops at the first one it
 * cannot find. A layout change that drops or renames any of the four ids makes bind throw instead
 * of returning a partly filled holder.
 */
package com.vallatix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.vallatix.main.R;

public final class ItemOptionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout professionContainer;

  @NonNull
  public final TextView tvIcon;

  @NonNull
  public final TextView tvProfessionName;

  @NonNull
  public final ImageView ivCheck;

  private ItemOptionBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout professionContainer, @NonNull TextView tvIcon, @NonNull TextView tvProfessionName, @NonNull ImageView ivCheck) {
    this.rootView = rootView;
    this.professionContainer = professionContainer;
    this.tvIcon = tvIcon;
    this.tvProfessionName = tvProfessionName;
    this.ivCheck = ivCheck;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards still lets the parent
    // supply layout params, while the attach step stays under this method's control.
    View root = inflater.inflate(R.layout.item_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOptionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before it searches, so a break leaves id on the first missing view.
    // For example, if tv_icon is absent, id holds R.id.tv_icon when control leaves the block.
    missingId: {
      id = R.id.profession_container;
      // findChildViewById searches below rootView and returns null when no view has the id, which
      // is the signal for the break.
      LinearLayout professionContainer = ViewBindings.findChildViewById(rootView, id);
      if (professionContainer == null) {
        break missingId;
      }

      id = R.id.tv_icon;
      TextView tvIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvIcon == null) {
        break missingId;
      }

      id = R.id.tv_profession_name;
      TextView tvProfessionName = ViewBindings.findChildViewById(rootView, id);
      if (tvProfessionName == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; a root that is not a FrameLayout still fails
      // here with a ClassCastException.
      return new ItemOptionBinding((FrameLayout) rootView, professionContainer, tvIcon, tvProfessionName, ivCheck);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the missing view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
