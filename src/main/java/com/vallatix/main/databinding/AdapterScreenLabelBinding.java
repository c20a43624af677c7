/*
 * Wraps the adapter_screen_label layout, a LinearLayout root holding one CheckBox, so callers
 * reach the checkbox as a typed field instead of looking it up by id. Both inflate overloads end
 * in bind, and bind can also wrap a view inflated elsewhere. The CheckBox is looked up once, and
 * the binding then keeps the root and the checkbox for its whole life.
 */
package com.vallatix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallatix.main.R;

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
    // Passing false here lets parent supply layout params without adding the view yet. Attaching
    // happens just below instead, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_screen_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterScreenLabelBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to the error below.
    int id;
    // The loop-free labeled block lets one failure path serve every lookup: id holds the id last
    // tried, so the exception names the view that was missing. The cast of rootView throws
    // ClassCastException when the root is not a LinearLayout.
    missingId: {
      id = R.id.checkbox_label;
      CheckBox checkboxLabel = ViewBindings.findChildViewById(rootView, id);
      if (checkboxLabel == null) {
        break missingId;
      }

      return new AdapterScreenLabelBinding((LinearLayout) rootView, checkboxLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
