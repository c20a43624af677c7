/*
 * Wraps the item_shimmer_home_subs layout, whose LinearLayout root is the only view it exposes;
 * inflate creates the tree and passes the root to bind, which checks it and casts it.
 */
package com.vallatix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vallatix.main.R;

public final class ItemShimmerHomeSubsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemShimmerHomeSubsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShimmerHomeSubsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShimmerHomeSubsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_shimmer_home_subs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShimmerHomeSubsBinding bind(@NonNull View rootView) {
    // @NonNull does not stop a null at run time, so this check throws with the message rootView
    // before the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a LinearLayout or this cast throws ClassCastException.
    return new ItemShimmerHomeSubsBinding((LinearLayout) rootView);
  }
}
