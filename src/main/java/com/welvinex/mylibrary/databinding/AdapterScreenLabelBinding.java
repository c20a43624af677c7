/*
 * Holds plain view references for adapter_screen_label: a LinearLayout root and one CheckBox.
 * inflate creates the tree without attaching it, optionally adds it to the parent, and then hands
 * the new root to bind. bind either returns a binding whose field is set or throws naming the
 * missing id.
 */
package com.welvinex.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvinex.mylibrary.R;

public final class AdapterScreenLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkboxLabel;

  private AdapterScreenLabelBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkboxLabel) {
    this.rootView = rootView;
    this.checkboxLabel = checkboxLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterScreenLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterScreenLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so that the returned view is the new root and not the parent.
    View root = inflater.inflate(R.layout.adapter_screen_label, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterScreenLabelBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // The only required child; if it is absent, the block exits with this id.
      id = R.id.checkbox_label;
      CheckBox checkboxLabel = ViewBindings.findChildViewById(rootView, id);
      if (checkboxLabel == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast fails.
      return new AdapterScreenLabelBinding((LinearLayout) rootView, checkboxLabel);
    }
    // Turns the missing int id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
