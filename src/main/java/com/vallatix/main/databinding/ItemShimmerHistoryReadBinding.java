/*
 * Wraps a view inflated from item_shimmer_history_read, whose root is a LinearLayout, and exposes
 * only that root with no child handles. Both inflate overloads inflate the row detached and add it
 * to parent only when asked, and both end in bind, which rejects a null view.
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

public final class ItemShimmerHistoryReadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemShimmerHistoryReadBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShimmerHistoryReadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShimmerHistoryReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new row rather than parent, so bind wraps the row;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_shimmer_history_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShimmerHistoryReadBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemShimmerHistoryReadBinding((LinearLayout) rootView);
  }
}
