/*
 * Binds the dialog_library_tag_delete layout, a LinearLayout root with one AppCompatTextView whose
 * id is delete. inflate creates the tree detached, adds it to parent only when attachToParent is
 * true, and calls bind. bind resolves the text view by id or throws NullPointerException with its
 * resource name.
 */
package com.vallatix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallatix.main.R;

public final class DialogLibraryTagDeleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView delete;

  private DialogLibraryTagDeleteBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView delete) {
    this.rootView = rootView;
    this.delete = delete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLibraryTagDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater does not apply the layout_ attributes declared on the
    // layout's root element.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLibraryTagDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_library_tag_delete, parent, false);
    if (attachToParent) {
      // A NullPointerException is thrown here if parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLibraryTagDeleteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.delete;
      AppCompatTextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new DialogLibraryTagDeleteBinding((LinearLayout) rootView, delete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
