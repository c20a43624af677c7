/*
 * Gives the home find fragment direct handles to its search text, its sliding tab strip and its
 * pager. inflate builds the tree unattached, adds it to the parent when asked, and passes the root
 * to bind. bind resolves the three ids in order and throws NullPointerException naming the first
 * one absent, before any holder is built.
 */
package com.vallatix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.vallatix.main.ui.tablayout.SlidingTabLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallatix.main.R;

/**
 * Binds fragment_home_find, the views HomeFindFragment's code looks up.
 */
public final class FragmentHomeFindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView homeFindSearch;

  @NonNull
  public final SlidingTabLayout tablayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so bind is the only caller, and it passes only views that were found.
   */
  private FragmentHomeFindBinding(@NonNull LinearLayout rootView,
      @NonNull TextView homeFindSearch,
      @NonNull SlidingTabLayout tablayout,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.homeFindSearch = homeFindSearch;
    this.tablayout = tablayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeFindBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, so the inflater returns the layout's own root for bind.
    View root = inflater.inflate(R.layout.fragment_home_find, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeFindBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is written before the search, so a break leaves the failing id for the message.
      id = R.id.home_find_search;
      TextView homeFindSearch = ViewBindings.findChildViewById(rootView, id);
      if (homeFindSearch == null) {
        break missingId;
      }

      id = R.id.tablayout;
      // The result is cast to SlidingTabLayout on assignment; a view of another type under this id
      // throws ClassCastException.
      SlidingTabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // view_pager is checked last, so it is named only when the first two were found.
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new FragmentHomeFindBinding((LinearLayout) rootView, homeFindSearch, tablayout, viewPager);
    }
    // For example, if tablayout is missing, the message names tablayout and view_pager is never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
