/*
 * Builds a view binding for the origin-web fragment layout: a LinearLayout root holding a progress
 * bar, a bridge web view and a frame container. inflate always inflates detached and attaches the
 * root to the parent itself. bind then looks up each required child in turn. It builds the binding
 * only when all three are found, and otherwise throws with the resource name of the first one
 * missing.
 */
package com.vallatix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallatix.common.jsbridge.VallaTixBridgeWebView;
import com.vallatix.main.R;

public final class FragmentOriginWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final VallaTixBridgeWebView webView;

  @NonNull
  public final FrameLayout weveiewContainer;

  private FragmentOriginWebBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull VallaTixBridgeWebView webView,
      @NonNull FrameLayout weveiewContainer) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.webView = webView;
    this.weveiewContainer = weveiewContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOriginWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOriginWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the call return the layout's own root rather than the parent, and bind
    // needs that root.
    View root = inflater.inflate(R.layout.fragment_origin_web, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOriginWebBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, so it names the missing one on failure
    int id;
    // A failed lookup breaks out with id still naming that view. For example, a missing webView
    // leaves id at R.id.webView and skips the container lookup.
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.webView;
      VallaTixBridgeWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.weveiew_container;
      FrameLayout weveiewContainer = ViewBindings.findChildViewById(rootView, id);
      if (weveiewContainer == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new FragmentOriginWebBinding((LinearLayout) rootView, progressBar, webView,
          weveiewContainer);
    }
    // getResourceName returns the package:type/entry form, which goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
