/*
 * Holds an icon view and a text view from a layout inflated straight into a caller-supplied
 * parent, so the binding's root is that parent rather than a view of its own. bind looks up both
 * children by id and throws a NullPointerException naming the first one missing.
 */
package com.vallatix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallatix.main.R;

public final class MetaViewGroupItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView textView;

  private MetaViewGroupItemBinding(@NonNull View rootView, @NonNull ImageView iconView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * A parent is required here: the explicit null check throws before any inflation.
   */
  @NonNull
  public static MetaViewGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the layout's children join parent and the
    // lookups in bind search parent.
    inflater.inflate(R.layout.meta_view_group_item, parent);
    return bind(parent);
  }

  @NonNull
  public static MetaViewGroupItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // rootView is kept as the plain View passed in, with no cast, so any view containing both
      // ids is accepted.
      return new MetaViewGroupItemBinding(rootView, iconView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
