/*
 * Holds plain view references for dialog_delete_article: the LinearLayout root and one
 * AppCompatTextView, button1. inflate creates the tree detached, adds it to the parent only on
 * request, and passes the new root to bind. bind looks up the one child and throws, naming its id,
 * if it is absent.
 */
package com.welvinex.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvinex.mylibrary.R;

public final class DialogDeleteArticleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView button1;

  private DialogDeleteArticleBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView button1) {
    this.rootView = rootView;
    this.button1 = button1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so that bind receives the new root; an attaching inflate would return
    // the parent instead.
    View root = inflater.inflate(R.layout.dialog_delete_article, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteArticleBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // This is the single lookup, so any failure reports button1.
      id = R.id.button1;
      AppCompatTextView button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a LinearLayout.
      return new DialogDeleteArticleBinding((LinearLayout) rootView, button1);
    }
    // Converts the id to its resource name so the exception names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
