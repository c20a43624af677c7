/*
 * Binds the views of the item_upload_loading layout: a CardView root with a delete image, a status
 * image, a progress bar and a file name text. inflate inflates the layout unattached, adds it to
 * the parent only when asked, and then calls bind. bind finds the four children by ID in order and
 * builds an immutable instance, or throws a NullPointerException naming the first ID it could not
 * find.
 */
package com.welvinex.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvinex.mylibrary.R;

public final class ItemUploadLoadingBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final AppCompatImageView imageStatus;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView textFileName;

  private ItemUploadLoadingBinding(@NonNull CardView rootView, @NonNull ImageView deleteButton,
      @NonNull AppCompatImageView imageStatus, @NonNull ProgressBar progressBar,
      @NonNull AppCompatTextView textFileName) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.imageStatus = imageStatus;
    this.progressBar = progressBar;
    this.textFileName = textFileName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUploadLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUploadLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately below. A non-null parent is used here only for layout params.
    View root = inflater.inflate(R.layout.item_upload_loading, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUploadLoadingBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID that was not found.
    int id;
    // A failed lookup leaves its ID in id and jumps past the constructor to the throw below.
    missingId: {
      id = R.id.deleteButton;
      // Declared as ImageView rather than AppCompatImageView, so any ImageView with this ID
      // matches.
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.imageStatus;
      AppCompatImageView imageStatus = ViewBindings.findChildViewById(rootView, id);
      if (imageStatus == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textFileName;
      AppCompatTextView textFileName = ViewBindings.findChildViewById(rootView, id);
      if (textFileName == null) {
        break missingId;
      }

      // Reached only when all four children exist. The root itself must be a CardView or the cast
      // fails.
      return new ItemUploadLoadingBinding((CardView) rootView, deleteButton, imageStatus,
          progressBar, textFileName);
    }
    // Resolves the numeric ID to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
