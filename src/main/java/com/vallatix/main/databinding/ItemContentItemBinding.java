/*
 * Inflates or wraps item_content_item and keeps typed references to its LinearLayout root: an
 * ImageView, two views typed only as View, and a TextView. bind resolves content_dot,
 * content_circle_small1, content_circle_small2 and content_text in that order. It returns a holder
 * only when all four are present and otherwise throws a NullPointerException naming the first
 * missing ID. The two circle fields are declared as plain View, so those lookups accept any widget
 * class under their IDs.
 */
package com.vallatix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.vallatix.main.R;

public final class ItemContentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView contentDot;

  @NonNull
  public final View contentCircleSmall1;

  @NonNull
  public final View contentCircleSmall2;

  @NonNull
  public final TextView contentText;

  /**
   * The constructor is private, so the only way to get a holder is through inflate or bind, both
   * of which check every child first.
   */
  private ItemContentItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView contentDot, @NonNull View contentCircleSmall1, @NonNull View contentCircleSmall2, @NonNull TextView contentText) {
    this.rootView = rootView;
    this.contentDot = contentDot;
    this.contentCircleSmall1 = contentCircleSmall1;
    this.contentCircleSmall2 = contentCircleSmall2;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for layout params but without attaching; bind therefore always
    // receives the layout's own root, whatever attachToParent is.
    View root = inflater.inflate(R.layout.item_content_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching. For example, a layout lacking content_circle_small2
    // breaks out with id equal to R.id.content_circle_small2, and the name of that ID ends up in
    // the message.
    missingId: {
      id = R.id.content_dot;
      ImageView contentDot = ViewBindings.findChildViewById(rootView, id);
      if (contentDot == null) {
        break missingId;
      }

      id = R.id.content_circle_small1;
      // Because the target type is View, this lookup cannot fail on type, only on a missing ID.
      View contentCircleSmall1 = ViewBindings.findChildViewById(rootView, id);
      if (contentCircleSmall1 == null) {
        break missingId;
      }

      id = R.id.content_circle_small2;
      View contentCircleSmall2 = ViewBindings.findChildViewById(rootView, id);
      if (contentCircleSmall2 == null) {
        break missingId;
      }

      id = R.id.content_text;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // Requires a LinearLayout root; another root type throws ClassCastException after all four
      // lookups succeed.
      return new ItemContentItemBinding((LinearLayout) rootView, contentDot, contentCircleSmall1, contentCircleSmall2, contentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
