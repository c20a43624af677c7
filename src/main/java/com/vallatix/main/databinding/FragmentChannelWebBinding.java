/*
 * Binds the fragment_channel_web layout, whose root is itself the FrameLayout exposed as
 * webviewContainer. inflate creates the tree detached, attaches it on request, and calls bind.
 * bind checks rootView for null and casts it; with no child lookups, the only failures are a null
 * root or a root that is not a FrameLayout.
 */
package com.vallatix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vallatix.main.R;

public final class FragmentChannelWebBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, because bind assigns the root to both.
   */
  @NonNull
  public final FrameLayout webviewContainer;

  private FragmentChannelWebBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout webviewContainer) {
    this.rootView = rootView;
    this.webviewContainer = webviewContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChannelWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChannelWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_channel_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChannelWebBinding bind(@NonNull View rootView) {
    // Needed because casting null succeeds, and no child lookup dereferences rootView; without
    // this check a null root would be stored silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout webviewContainer = (FrameLayout) rootView;

    return new FragmentChannelWebBinding((FrameLayout) rootView, webviewContainer);
  }
}
