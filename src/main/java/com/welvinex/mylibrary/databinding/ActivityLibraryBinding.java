/*
 * Holds the activity_library layout's root and its one container view, myLibraryContainer; both
 * are FrameLayouts. inflate builds the tree and hands it to bind, which finds the container below
 * the root or throws a NullPointerException naming its id.
 */
package com.welvinex.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welvinex.mylibrary.R;

/**
 * View binding for activity_library: the views the code looks up, found by id under the root.
 */
public final class ActivityLibraryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout myLibraryContainer;

  private ActivityLibraryBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout myLibraryContainer) {
    this.rootView = rootView;
    this.myLibraryContainer = myLibraryContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLibraryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then calling addView leaves attaching to this method, so attachToParent
    // true with a null parent throws.
    View root = inflater.inflate(R.layout.activity_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLibraryBinding bind(@NonNull View rootView) {
    int id;
    // On a miss the block is left with id still set to the container's id, which becomes the
    // resource name in the message. A root that is not a FrameLayout fails at the cast.
    missingId: {
      id = R.id.my_library_container;
      FrameLayout myLibraryContainer = ViewBindings.findChildViewById(rootView, id);
      if (myLibraryContainer == null) {
        break missingId;
      }

      return new ActivityLibraryBinding((FrameLayout) rootView, myLibraryContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
