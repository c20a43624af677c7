/*
 * Wraps a layout whose root is a vertical container holding one required RecyclerView. inflate
 * loads the layout detached, attaches it by hand if asked, and hands the root to bind, which looks
 * up the list and throws with the id's resource name if it is absent.
 */
package com.vallatix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallatix.main.R;

public final class AdapterBottomInfosourceListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private AdapterBottomInfosourceListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterBottomInfosourceListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root is returned alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterBottomInfosourceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so bind sees the layout's own root; addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.adapter_bottom_infosource_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterBottomInfosourceListBinding bind(@NonNull View rootView) {
    // a missing child breaks out and is reported by its resource name
    int id;
    missingId: {
      // id is set before the lookup so the error path can name the view that failed.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast without a check; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new AdapterBottomInfosourceListBinding((LinearLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout lacking recyclerView yields this message followed by that id's full
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
