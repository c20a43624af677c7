/*
 * Builds a view binding for the infosource guide layout. inflate creates the tree unattached, and
 * bind resolves five children: two text views, a RecyclerView named tablayout, a guide text and a
 * ViewPager2. bind checks each id in a fixed order and throws NullPointerException naming the
 * first one missing, so a layout edit that drops or renames one of these ids fails at bind time
 * rather than at first use.
 */
package com.vallatix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.vallatix.main.R;

public final class FragmentGuideSelectInfosourceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bottomBack;

  @NonNull
  public final TextView btnJump;

  @NonNull
  public final RecyclerView tablayout;

  @NonNull
  public final TextView tvGuide;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so bind is the only way in, and it reaches this constructor only after every lookup
   * returned non-null.
   */
  private FragmentGuideSelectInfosourceBinding(@NonNull LinearLayout rootView, @NonNull TextView bottomBack, @NonNull TextView btnJump, @NonNull RecyclerView tablayout, @NonNull TextView tvGuide, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bottomBack = bottomBack;
    this.btnJump = btnJump;
    this.tablayout = tablayout;
    this.tvGuide = tvGuide;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuideSelectInfosourceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuideSelectInfosourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, so the inflater returns the layout's own root; adding it to parent is a
    // separate step.
    View root = inflater.inflate(R.layout.fragment_guide_select_infosource, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuideSelectInfosourceBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id first; a break out of this block leaves that id for the error message
    // below.
    missingId: {
      id = R.id.bottom_back;
      TextView bottomBack = ViewBindings.findChildViewById(rootView, id);
      if (bottomBack == null) {
        break missingId;
      }

      id = R.id.btn_jump;
      TextView btnJump = ViewBindings.findChildViewById(rootView, id);
      if (btnJump == null) {
        break missingId;
      }

      id = R.id.tablayout;
      // The result is cast to RecyclerView on assignment, so a view of another type under this id
      // throws ClassCastException.
      RecyclerView tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.tv_guide;
      TextView tvGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root must be a LinearLayout.
      return new FragmentGuideSelectInfosourceBinding((LinearLayout) rootView, bottomBack, btnJump, tablayout, tvGuide, viewPager);
    }
    // Names the id that failed; for example, if btn_jump is missing, the message names btn_jump
    // and the last three ids are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
