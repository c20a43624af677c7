/*
 * Binds the layout_item_keywords layout, whose top view is itself the single TextView exposed as
 * keyWordText. inflate builds the tree and hands it to bind, which wraps that one view as both the
 * root and the text field.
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

public final class LayoutItemKeywordsBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView keyWordText;

  private LayoutItemKeywordsBinding(@NonNull TextView rootView, @NonNull TextView keyWordText) {
    this.rootView = rootView;
    this.keyWordText = keyWordText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemKeywordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemKeywordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout params and the view is added
    // afterwards. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_item_keywords, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemKeywordsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child lookup: a root view that is not a TextView fails this cast with a
    // ClassCastException.
    TextView keyWordText = (TextView) rootView;

    return new LayoutItemKeywordsBinding((TextView) rootView, keyWordText);
  }
}
