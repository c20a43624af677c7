/*
 * Wraps the update_cnt_shimmer_dayily_view layout, which has no child views referenced here, so
 * the binding holds only its root as a plain View. inflate creates the tree, optionally adds it to
 * the parent and passes it to bind. bind wraps any non-null view without checking its contents.
 */
package com.vallatix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vallatix.main.R;

public final class UpdateCntShimmerDayilyViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private UpdateCntShimmerDayilyViewBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateCntShimmerDayilyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateCntShimmerDayilyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.update_cnt_shimmer_dayily_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateCntShimmerDayilyViewBinding bind(@NonNull View rootView) {
    // This null test is the only validation, unlike the id-checking binders; it throws with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new UpdateCntShimmerDayilyViewBinding(rootView);
  }
}
