/*
 * Wraps the adapter_keyword list item, whose root is a card holding two image views and a text
 * view. inflate loads the layout detached, attaches it by hand if asked, and passes the root to
 * bind. bind looks up the three children in a fixed order and stops at the first absent one,
 * naming it in the exception. The card root is exposed twice, as getRoot and as itemView.
 */
package com.vallatix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallatix.main.R;

public final class AdapterKeywordBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The same object as rootView, published as a public field.
   */
  @NonNull
  public final CardView itemView;

  @NonNull
  public final AppCompatImageView sourceDelImg;

  @NonNull
  public final AppCompatImageView sourceLogoImg;

  @NonNull
  public final AppCompatTextView sourceNameTv;

  private AdapterKeywordBinding(@NonNull CardView rootView, @NonNull CardView itemView,
      @NonNull AppCompatImageView sourceDelImg, @NonNull AppCompatImageView sourceLogoImg,
      @NonNull AppCompatTextView sourceNameTv) {
    this.rootView = rootView;
    this.itemView = itemView;
    this.sourceDelImg = sourceDelImg;
    this.sourceLogoImg = sourceLogoImg;
    this.sourceNameTv = sourceNameTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterKeywordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the card is returned alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterKeywordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so bind receives the card itself.
    View root = inflater.inflate(R.layout.adapter_keyword, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterKeywordBinding bind(@NonNull View rootView) {
    // a missing child breaks out and is reported by its resource name
    int id;
    missingId: {
      // The root stands in for itemView without a lookup, so it can never be the missing view; it
      // must be a CardView or this cast throws.
      CardView itemView = (CardView) rootView;

      // Lookups run in this order, and the first missing view is reported: with source_del_img
      // present but source_logo_img absent, the message names source_logo_img even if
      // source_name_tv is absent too.
      id = R.id.source_del_img;
      AppCompatImageView sourceDelImg = ViewBindings.findChildViewById(rootView, id);
      if (sourceDelImg == null) {
        break missingId;
      }

      id = R.id.source_logo_img;
      AppCompatImageView sourceLogoImg = ViewBindings.findChildViewById(rootView, id);
      if (sourceLogoImg == null) {
        break missingId;
      }

      id = R.id.source_name_tv;
      AppCompatTextView sourceNameTv = ViewBindings.findChildViewById(rootView, id);
      if (sourceNameTv == null) {
        break missingId;
      }

      return new AdapterKeywordBinding((CardView) rootView, itemView, sourceDelImg, sourceLogoImg,
          sourceNameTv);
    }
    // id still holds the id of the lookup that failed, because every break happens right after its
    // own assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
