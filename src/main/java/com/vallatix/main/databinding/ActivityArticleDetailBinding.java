/*
 * Holds direct references to three views of the article detail layout, so callers skip repeated
 * lookups. inflate builds the view tree and hands it to bind, which fills the final fields once.
 * Callers reach the root through getRoot and each child through its public field.
 */
package com.vallatix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vallatix.common.view.DotLoadingView;
import com.vallatix.common.view.TitleBar;
import com.vallatix.main.R;

/**
 * View binding of layout activity_article_detail: the title bar, the group the pooled web view
 * goes into and the loading dots shown over it.
 */
public final class ActivityArticleDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DotLoadingView dotLoadingView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final FrameLayout weveiewContainer;

  private ActivityArticleDetailBinding(@NonNull LinearLayout rootView,
      @NonNull DotLoadingView dotLoadingView, @NonNull TitleBar titleBar,
      @NonNull FrameLayout weveiewContainer) {
    this.rootView = rootView;
    this.dotLoadingView = dotLoadingView;
    this.titleBar = titleBar;
    this.weveiewContainer = weveiewContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArticleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArticleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the
    // parent's type, while adding the view is left to the next step.
    View root = inflater.inflate(R.layout.activity_article_detail, parent, false);
    // The view is added only when a parent exists; a true flag with a null parent just returns the
    // unattached root.
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArticleDetailBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException if the root is not a LinearLayout; the three children are
    // then found by id beneath it.
    return new ActivityArticleDetailBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.dot_loading_view),
        rootView.findViewById(R.id.title_bar),
        rootView.findViewById(R.id.weveiew_container));
  }
}
