/*
 * Inflates or wraps the fragment_home_my layout and keeps typed references to its LinearLayout
 * root, a ShimmerFrameLayout, a RecyclerView and a ViewPager2. Both inflate overloads end in bind.
 * bind looks each child up by ID in a fixed order and builds the holder only when all three are
 * found. The fields are final, so a holder always points at the views found when it was bound.
 */
package com.vallatix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallatix.main.R;

/**
 * Binds fragment_home_my, the views HomeMyFragment's code looks up.
 */
public final class FragmentHomeMyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShimmerFrameLayout shimmerFrameLayout;

  @NonNull
  public final RecyclerView tablayout;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentHomeMyBinding(@NonNull LinearLayout rootView,
      @NonNull ShimmerFrameLayout shimmerFrameLayout,
      @NonNull RecyclerView tablayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.shimmerFrameLayout = shimmerFrameLayout;
    this.tablayout = tablayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params from the
    // parent while still returning the layout's own root, which is what bind expects to receive.
    View root = inflater.inflate(R.layout.fragment_home_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeMyBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump to the error path with id still holding the
    // ID that was not found. For example, if shimmer_frame_layout and tablayout resolve but
    // view_pager does not, id is R.id.view_pager when the message is built.
    missingId: {
      id = R.id.shimmer_frame_layout;
      ShimmerFrameLayout shimmerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerFrameLayout == null) {
        break missingId;
      }

      id = R.id.tablayout;
      RecyclerView tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the given root to be a LinearLayout; any other root type throws
      // ClassCastException here even after every child was found.
      return new FragmentHomeMyBinding((LinearLayout) rootView, shimmerFrameLayout, tablayout, viewPager);
    }
    // getResourceName turns the numeric ID into its readable package:type/entry name, so the
    // exception names the layout entry instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
