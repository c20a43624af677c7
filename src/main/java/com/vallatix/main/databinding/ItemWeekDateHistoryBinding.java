/*
 * Binds the item_week_date_history layout, a LinearLayout root with one icon and one day text.
 * inflate creates the tree and passes its root to bind, which looks up icon_week_history and then
 * tv_day, and stops at the first one it cannot find with an exception naming it.
 */
package com.vallatix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallatix.main.R;

public final class ItemWeekDateHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView iconWeekHistory;

  @NonNull
  public final AppCompatTextView tvDay;

  private ItemWeekDateHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView iconWeekHistory, @NonNull AppCompatTextView tvDay) {
    this.rootView = rootView;
    this.iconWeekHistory = iconWeekHistory;
    this.tvDay = tvDay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeekDateHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeekDateHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root, so bind sees the LinearLayout rather than
    // parent.
    View root = inflater.inflate(R.layout.item_week_date_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeekDateHistoryBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error message.
    int id;
    missingId: {
      // The icon is checked first, so if both children are missing the message names
      // icon_week_history.
      id = R.id.icon_week_history;
      AppCompatImageView iconWeekHistory = ViewBindings.findChildViewById(rootView, id);
      if (iconWeekHistory == null) {
        break missingId;
      }

      // R.id.tv_day is the same constant ItemWeekDateBinding uses; the search covers only this
      // root's subtree, so a tv_day in another layout is never matched.
      id = R.id.tv_day;
      AppCompatTextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      // Only a LinearLayout root passes this cast; any other root type throws ClassCastException.
      return new ItemWeekDateHistoryBinding((LinearLayout) rootView, iconWeekHistory, tvDay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
