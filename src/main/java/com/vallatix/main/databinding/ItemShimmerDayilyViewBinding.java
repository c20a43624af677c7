/*
 * Holds the root of the item_shimmer_dayily_view layout and nothing else: inflate builds the view
 * tree and hands its root to bind, while bind alone wraps a tree built elsewhere; getRoot returns
 * that same view.
 */
package com.vallatix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vallatix.main.R;

public final class ItemShimmerDayilyViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ItemShimmerDayilyViewBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShimmerDayilyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShimmerDayilyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater returns the layout's own root, not parent, so bind receives the
    // right view.
    View root = inflater.inflate(R.layout.item_shimmer_dayily_view, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; the one-argument inflate passes null with
      // false, so it never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShimmerDayilyViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemShimmerDayilyViewBinding(rootView);
  }
}
