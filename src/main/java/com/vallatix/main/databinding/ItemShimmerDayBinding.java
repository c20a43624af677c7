/*
 * Wraps the root of the item_shimmer_day layout, which has no named children, so the only view a
 * caller can reach is the root from getRoot; the two inflate overloads create that root and bind
 * wraps one that already exists.
 */
package com.vallatix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vallatix.main.R;

public final class ItemShimmerDayBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ItemShimmerDayBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShimmerDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShimmerDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use the parent's layout params for the root while still
    // returning the root itself rather than the parent, which bind needs; attaching happens
    // afterwards if asked.
    View root = inflater.inflate(R.layout.item_shimmer_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShimmerDayBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemShimmerDayBinding(rootView);
  }
}
