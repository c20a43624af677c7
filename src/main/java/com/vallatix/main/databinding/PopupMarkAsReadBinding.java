/*
 * Holds the three mark-as-read text views of a popup whose root is a CardView. inflate creates the
 * root unattached, optionally adds it to the parent, and calls bind. bind looks up the three texts
 * in order and throws a NullPointerException naming the first id that is missing.
 */
package com.vallatix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallatix.main.R;

public final class PopupMarkAsReadBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView markAboveAsRead;

  @NonNull
  public final TextView markAsRead;

  @NonNull
  public final TextView markBelowAsRead;

  private PopupMarkAsReadBinding(@NonNull CardView rootView, @NonNull TextView markAboveAsRead,
      @NonNull TextView markAsRead, @NonNull TextView markBelowAsRead) {
    this.rootView = rootView;
    this.markAboveAsRead = markAboveAsRead;
    this.markAsRead = markAsRead;
    this.markBelowAsRead = markBelowAsRead;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMarkAsReadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the CardView root is returned unattached, and the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMarkAsReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the returned view is the CardView itself; addView attaches it only
    // when asked, and throws if parent is null.
    View root = inflater.inflate(R.layout.popup_mark_as_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMarkAsReadBinding bind(@NonNull View rootView) {
    int id;
    // If mark_as_read is missing, the first lookup succeeds and id still holds that second id when
    // the break fires, so the message names mark_as_read.
    missingId: {
      id = R.id.mark_above_as_read;
      TextView markAboveAsRead = ViewBindings.findChildViewById(rootView, id);
      if (markAboveAsRead == null) {
        break missingId;
      }

      id = R.id.mark_as_read;
      TextView markAsRead = ViewBindings.findChildViewById(rootView, id);
      if (markAsRead == null) {
        break missingId;
      }

      id = R.id.mark_below_as_read;
      TextView markBelowAsRead = ViewBindings.findChildViewById(rootView, id);
      if (markBelowAsRead == null) {
        break missingId;
      }

      // The CardView cast assumes the layout's root type; any other root view throws
      // ClassCastException.
      return new PopupMarkAsReadBinding((CardView) rootView, markAboveAsRead, markAsRead,
          markBelowAsRead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
