/*
 * Binds a RelativeLayout history row holding an image view and two text views, and exposes them
 * with the root as final fields. inflate creates the row detached, optionally adds it to parent,
 * and passes it to bind. bind looks up each required child by id and throws with the resource name
 * of the first one missing.
 */
package com.vallatix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallatix.main.R;

public final class LayoutHomeArticlesHistoryItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView iconDelete;

  @NonNull
  public final RelativeLayout itemView;

  @NonNull
  public final AppCompatTextView readTime;

  @NonNull
  public final AppCompatTextView readTitle;

  private LayoutHomeArticlesHistoryItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView iconDelete, @NonNull RelativeLayout itemView,
      @NonNull AppCompatTextView readTime, @NonNull AppCompatTextView readTitle) {
    this.rootView = rootView;
    this.iconDelete = iconDelete;
    this.itemView = itemView;
    this.readTime = readTime;
    this.readTitle = readTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeArticlesHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeArticlesHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_home_articles_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeArticlesHistoryItemBinding bind(@NonNull View rootView) {
    // id holds the first missing view's id when the label block is left early
    int id;
    // A break leaves the labeled block with id still set to the lookup that failed. For example,
    // if read_time is absent, id is R.id.read_time and the exception message names that resource.
    missingId: {
      id = R.id.icon_delete;
      AppCompatImageView iconDelete = ViewBindings.findChildViewById(rootView, id);
      if (iconDelete == null) {
        break missingId;
      }

      // The root itself serves as itemView, so no lookup is needed and this view can never be the
      // missing one.
      RelativeLayout itemView = (RelativeLayout) rootView;

      id = R.id.read_time;
      AppCompatTextView readTime = ViewBindings.findChildViewById(rootView, id);
      if (readTime == null) {
        break missingId;
      }

      id = R.id.read_title;
      AppCompatTextView readTitle = ViewBindings.findChildViewById(rootView, id);
      if (readTitle == null) {
        break missingId;
      }

      return new LayoutHomeArticlesHistoryItemBinding((RelativeLayout) rootView, iconDelete,
          itemView, readTime, readTitle);
    }
    // Reached only through a break; getResourceName turns the numeric id into a readable name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
