/*
 * Wraps the fragment_bottom_home layout, whose CoordinatorLayout root has no child fields. The
 * inflate overloads pass through bind, which only checks and casts the root.
 */
package com.vallatix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.vallatix.main.R;

public final class FragmentBottomHomeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  private FragmentBottomHomeBinding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added by hand; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bottom_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomHomeBinding bind(@NonNull View rootView) {
    // With no child lookup to touch rootView, this explicit check is what turns a null root into
    // an exception. It throws before the cast to CoordinatorLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentBottomHomeBinding((CoordinatorLayout) rootView);
  }
}
