/*
 * Wraps the set-name layout in a view binding. inflate builds the tree, then bind looks up the
 * title bar and the text field and throws if either is absent. Lookups run inside a labelled
 * block, and each step stores its id before searching, so a break leaves the missing id behind for
 * the error message.
 */
package com.vallatix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import com.vallatix.common.view.TitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallatix.main.R;

/**
 * Binds activity_set_name, the views SetNameActivity's code looks up.
 */
public final class ActivitySetNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final EditText etContent;

  private ActivitySetNameBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBar titleBar,
      @NonNull EditText etContent) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.etContent = etContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetNameBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so the inflater returns the layout's own root for bind; the view
    // is added to parent next, when requested.
    View root = inflater.inflate(R.layout.activity_set_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetNameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      // Reached only when both views were found; the cast requires the root to be a LinearLayout.
      return new ActivitySetNameBinding((LinearLayout) rootView, titleBar, etContent);
    }
    // id still holds the lookup that failed; for example, if title_bar is missing the message
    // names title_bar and et_content is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
