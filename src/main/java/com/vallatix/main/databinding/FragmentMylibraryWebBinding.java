/*
 * Plain view binding for fragment_mylibrary_web, with no variables or dirty tracking. The inflate
 * methods use LayoutInflater directly and then call bind. bind looks up the TitleBar and the
 * LinearLayout container by id under the root. If a lookup fails, it throws a NullPointerException
 * naming the id that was not found. The root must be a ConstraintLayout, because bind casts it.
 */
package com.vallatix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallatix.common.view.TitleBar;
import com.vallatix.main.R;

public final class FragmentMylibraryWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final LinearLayout weveiewContainer;

  private FragmentMylibraryWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleBar titleBar, @NonNull LinearLayout weveiewContainer) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.weveiewContainer = weveiewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMylibraryWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMylibraryWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so parent only provides layout parameters, and the
    // view is added afterwards. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_mylibrary_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMylibraryWebBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view
    int id;
    // A failed lookup breaks out of this labelled block, which skips the return and falls through
    // to the throw below.
    missingId: {
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.weveiew_container;
      LinearLayout weveiewContainer = ViewBindings.findChildViewById(rootView, id);
      if (weveiewContainer == null) {
        break missingId;
      }

      // This line is reached only when both lookups succeeded. A root that is not a
      // ConstraintLayout fails the cast here.
      return new FragmentMylibraryWebBinding((ConstraintLayout) rootView, titleBar,
          weveiewContainer);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
