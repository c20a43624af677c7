/*
 * Gives typed access to home_guide_hint_layout, whose root view is itself the hint TextView, so
 * getRoot and hintText refer to the same object. Both inflate overloads inflate the layout and
 * pass the new root to bind, which casts it and builds the holder.
 */
package com.vallatix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vallatix.main.R;

public final class HomeGuideHintLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView hintText;

  private HomeGuideHintLayoutBinding(@NonNull TextView rootView, @NonNull TextView hintText) {
    this.rootView = rootView;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeGuideHintLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeGuideHintLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without being attached and is added afterwards only when asked. In that
    // case parent must be non-null.
    View root = inflater.inflate(R.layout.home_guide_hint_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeGuideHintLayoutBinding bind(@NonNull View rootView) {
    // A null view is rejected at once with NullPointerException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the hint text itself. A root that is not a TextView throws ClassCastException.
    TextView hintText = (TextView) rootView;

    return new HomeGuideHintLayoutBinding((TextView) rootView, hintText);
  }
}
