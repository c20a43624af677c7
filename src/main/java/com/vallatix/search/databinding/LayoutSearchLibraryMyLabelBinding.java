/*
 * Binds a label layout that is just a TextView, tvLibTitle, inside a LinearLayout root. inflate
 * inflates the view and attaches it only when asked, then bind looks up tv_lib_title. bind throws
 * if that view is absent, so every binding it returns has a non-null tvLibTitle.
 */
package com.vallatix.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.vallatix.search.R;

/**
 * View binding for layout_search_library_my_label: the views the code looks up, found by id under the root.
 */
public final class LayoutSearchLibraryMyLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLibTitle;

  /**
   * Private, so instances come only from bind, which has already checked that both arguments are
   * present.
   */
  private LayoutSearchLibraryMyLabelBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLibTitle) {
    this.rootView = rootView;
    this.tvLibTitle = tvLibTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchLibraryMyLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the XML root's layout_ attributes produce no layout params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchLibraryMyLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_search_library_my_label, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchLibraryMyLabelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_lib_title;
      TextView tvLibTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLibTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new LayoutSearchLibraryMyLabelBinding((LinearLayout) rootView, tvLibTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
