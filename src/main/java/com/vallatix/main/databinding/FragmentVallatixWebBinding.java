/*
 * Inflates or wraps fragment_vallatix_web and keeps its FrameLayout root, a ProgressBar and a
 * FrameLayout container. bind looks both children up with View.findViewById and passes whatever it
 * returns straight to the constructor. It does not break to an error path the way the sibling
 * holders do.
 */
package com.vallatix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vallatix.main.R;

/**
 * View binding of layout fragment_vallatix_web: the group the pooled web view goes into and the
 * load progress bar over it.
 */
public final class FragmentVallatixWebBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout webviewContainer;

  private FragmentVallatixWebBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull FrameLayout webviewContainer) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.webviewContainer = webviewContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVallatixWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVallatixWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_vallatix_web, parent, false);
    // The view is added only when a parent is actually supplied, so attachToParent with a null
    // parent just returns the unattached view.
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVallatixWebBinding bind(@NonNull View rootView) {
    // findViewById searches rootView itself and all its descendants. The root must be a
    // FrameLayout for the cast to pass.
    return new FragmentVallatixWebBinding((FrameLayout) rootView,
        rootView.findViewById(R.id.progress_bar),
        rootView.findViewById(R.id.webview_container));
  }
}
