/*
 * Wraps the adapter_subscribe list item, which has the same view set as the keyword item: a card
 * root holding two image views and a text view. inflate loads the layout detached, attaches it by
 * hand if asked, and passes the root to bind. bind casts the root to serve as both getRoot and
 * itemView, then looks up the three children in order and throws at the first one missing.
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

public final class AdapterSubscribeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the same card as rootView.
   */
  @NonNull
  public final CardView itemView;

  @NonNull
  public final AppCompatImageView sourceDelImg;

  @NonNull
  public final AppCompatImageView sourceLogoImg;

  @NonNull
  public final AppCompatTextView sourceNameTv;

  private AdapterSubscribeBinding(@NonNull CardView rootView, @NonNull CardView itemView,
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
  public static AdapterSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the card is returned alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so bind receives the card itself rather than a parent.
    View root = inflater.inflate(R.layout.adapter_subscribe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSubscribeBinding bind(@NonNull View rootView) {
    // a missing child breaks out and is reported by its resource name
    int id;
    missingId: {
      // Taken from the root rather than looked up, so it cannot be reported missing; a root that
      // is not a CardView throws ClassCastException here.
      CardView itemView = (CardView) rootView;

      // Checked first, so if several children are absent this one is named, as long as it is among
      // them.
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

      // rootView and itemView are the same card, passed in both roles.
      return new AdapterSubscribeBinding((CardView) rootView, itemView, sourceDelImg, sourceLogoImg,
          sourceNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id names the last lookup attempted, which is the one that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
