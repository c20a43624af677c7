/*
 * Binds the views of the item_upload_history layout to final fields. The layout has a CardView
 * root and nine required children: the delete and read controls, two icons, the file name and
 * status text, a failure group and a divider. Both inflate overloads inflate the layout
 * unattached, add it to the parent only when asked, and then hand the root to bind. bind looks up
 * each child by ID in a fixed order and builds an instance only when every child is found.
 * Otherwise it throws a NullPointerException that names the first missing resource.
 */
package com.welvinex.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvinex.mylibrary.R;

public final class ItemUploadHistoryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView deleteButton;

  @NonNull
  public final AppCompatImageView imageIcon;

  @NonNull
  public final AppCompatTextView otherMethod;

  @NonNull
  public final AppCompatImageView otherMethodIcon;

  @NonNull
  public final AppCompatTextView readButton;

  @NonNull
  public final AppCompatTextView textFileName;

  @NonNull
  public final TextView textFileStatus;

  @NonNull
  public final LinearLayout uploadFailedViewGroup;

  @NonNull
  public final View verticalDivider;

  private ItemUploadHistoryBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView deleteButton, @NonNull AppCompatImageView imageIcon,
      @NonNull AppCompatTextView otherMethod, @NonNull AppCompatImageView otherMethodIcon,
      @NonNull AppCompatTextView readButton, @NonNull AppCompatTextView textFileName,
      @NonNull TextView textFileStatus, @NonNull LinearLayout uploadFailedViewGroup,
      @NonNull View verticalDivider) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.imageIcon = imageIcon;
    this.otherMethod = otherMethod;
    this.otherMethodIcon = otherMethodIcon;
    this.readButton = readButton;
    this.textFileName = textFileName;
    this.textFileStatus = textFileStatus;
    this.uploadFailedViewGroup = uploadFailedViewGroup;
    this.verticalDivider = verticalDivider;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Convenience overload that inflates with no parent and no attachment, so the root gets no
   * layout params from a container.
   */
  @NonNull
  public static ItemUploadHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUploadHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. A non-null parent still supplies layout params, and attaching
    // is done separately just below so both paths reach bind the same way.
    View root = inflater.inflate(R.layout.item_upload_history, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUploadHistoryBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID that was not found.
    int id;
    // A failed lookup breaks out of this labeled block with id holding the ID that was not found.
    // That skips the constructor and falls through to the throw.
    missingId: {
      // Lookups run in this order, so if both deleteButton and imageIcon are absent, the error
      // names deleteButton.
      id = R.id.deleteButton;
      AppCompatImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.imageIcon;
      AppCompatImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.otherMethod;
      AppCompatTextView otherMethod = ViewBindings.findChildViewById(rootView, id);
      if (otherMethod == null) {
        break missingId;
      }

      id = R.id.otherMethodIcon;
      AppCompatImageView otherMethodIcon = ViewBindings.findChildViewById(rootView, id);
      if (otherMethodIcon == null) {
        break missingId;
      }

      id = R.id.readButton;
      AppCompatTextView readButton = ViewBindings.findChildViewById(rootView, id);
      if (readButton == null) {
        break missingId;
      }

      id = R.id.textFileName;
      AppCompatTextView textFileName = ViewBindings.findChildViewById(rootView, id);
      if (textFileName == null) {
        break missingId;
      }

      id = R.id.textFileStatus;
      // Typed as plain TextView, so any TextView subclass with this ID satisfies the lookup.
      TextView textFileStatus = ViewBindings.findChildViewById(rootView, id);
      if (textFileStatus == null) {
        break missingId;
      }

      id = R.id.uploadFailedViewGroup;
      LinearLayout uploadFailedViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (uploadFailedViewGroup == null) {
        break missingId;
      }

      id = R.id.verticalDivider;
      // Typed as plain View, so a view of any class carrying this ID is accepted.
      View verticalDivider = ViewBindings.findChildViewById(rootView, id);
      if (verticalDivider == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The cast requires the root passed in to be a
      // CardView, or a ClassCastException is thrown here.
      return new ItemUploadHistoryBinding((CardView) rootView, deleteButton, imageIcon,
          otherMethod, otherMethodIcon, readButton, textFileName, textFileStatus,
          uploadFailedViewGroup, verticalDivider);
    }
    // Converts the numeric ID into its full resource name so the exception message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
