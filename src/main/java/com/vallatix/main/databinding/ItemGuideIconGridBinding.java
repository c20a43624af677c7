/*
 * Inflates or wraps item_guide_icon_grid and keeps its LinearLayout root with an ImageView,
 * channelIcon, and a TextView, channelName. Both inflate overloads route to bind, which finds
 * channel_icon and then channel_name. bind returns a holder only when both exist and otherwise
 * throws a NullPointerException naming the first absent ID.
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

public final class ItemGuideIconGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView channelIcon;

  @NonNull
  public final TextView channelName;

  private ItemGuideIconGridBinding(@NonNull LinearLayout rootView, @NonNull ImageView channelIcon, @NonNull TextView channelName) {
    this.rootView = rootView;
    this.channelIcon = channelIcon;
    this.channelName = channelName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGuideIconGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuideIconGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout params; the view is added to the parent
    // afterwards, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_guide_icon_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuideIconGridBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block skips the constructor as soon as a child is missing, with id left at that
    // child's resource ID.
    missingId: {
      id = R.id.channel_icon;
      ImageView channelIcon = ViewBindings.findChildViewById(rootView, id);
      if (channelIcon == null) {
        break missingId;
      }

      id = R.id.channel_name;
      TextView channelName = ViewBindings.findChildViewById(rootView, id);
      if (channelName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, else ClassCastException is thrown after both children are
      // found.
      return new ItemGuideIconGridBinding((LinearLayout) rootView, channelIcon, channelName);
    }
    // getResourceName resolves the stored ID to its readable package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
