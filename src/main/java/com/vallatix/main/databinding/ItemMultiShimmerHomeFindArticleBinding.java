/*
 * Wraps an inflated item_multi_shimmer_home_find_article view so callers can reach its
 * RelativeLayout root, with no child views held. Both inflate overloads inflate without attaching,
 * add the view to the parent only when asked, and then hand it to bind, which only checks for null
 * and casts.
 */
package com.vallatix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vallatix.main.R;

/**
 * Binds the placeholder of item_multi_shimmer_home_find_article, a RelativeLayout root that no code reads into.
 */
public final class ItemMultiShimmerHomeFindArticleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ItemMultiShimmerHomeFindArticleBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMultiShimmerHomeFindArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMultiShimmerHomeFindArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_multi_shimmer_home_find_article, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly; the one-argument overload passes null with false, so it never reaches this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultiShimmerHomeFindArticleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than RelativeLayout fails this cast with a ClassCastException.
    return new ItemMultiShimmerHomeFindArticleBinding((RelativeLayout) rootView);
  }
}
