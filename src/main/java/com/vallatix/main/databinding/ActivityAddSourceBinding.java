/*
 * Gives typed references to the fifteen views of activity_add_source under its LinearLayout root.
 * The inflate overloads inflate that layout and pass the root to bind. bind looks each id up in
 * order, from title_bar to tv_cancle_subscription, and throws a NullPointerException naming the
 * first id it cannot find. When every lookup succeeds, the private constructor stores the views in
 * final fields. The binding only finds views: it sets no adapters, listeners or text.
 */
package com.vallatix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.vallatix.common.view.TitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallatix.main.R;

/**
 * Binds activity_add_source, the views AddSourceActivity's code looks up.
 */
public final class ActivityAddSourceBinding implements ViewBinding {
  /**
   * The root of activity_add_source, cast to LinearLayout in bind once all lookups have passed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final LinearLayout llReadName;

  /**
   * rlReadName is a RelativeLayout, while llReadName is a LinearLayout; tvReadName, ivReadName and
   * setupReadName are looked up right after it.
   */
  @NonNull
  public final RelativeLayout rlReadName;

  @NonNull
  public final TextView tvReadName;

  @NonNull
  public final ImageView ivReadName;

  @NonNull
  public final TextView setupReadName;

  @NonNull
  public final TextView addSubscribe;

  /**
   * Both RecyclerViews, recyclerViewItem and recyclerKeyword, come back with no adapter or layout
   * manager from this class; the caller has to set them.
   */
  @NonNull
  public final RecyclerView recyclerViewItem;

  @NonNull
  public final LinearLayout llKeyword;

  @NonNull
  public final TextView addKeyword;

  @NonNull
  public final RecyclerView recyclerKeyword;

  @NonNull
  public final RelativeLayout rlStatus;

  /**
   * An appcompat SwitchCompat; its checked state is neither read nor set here.
   */
  @NonNull
  public final SwitchCompat swhStatus;

  /**
   * Bound from the id tv_cancle_subscription, spelled as it is in the layout; renaming only one of
   * the two breaks bind.
   */
  @NonNull
  public final TextView tvCancleSubscription;

  /**
   * The parameters follow the lookup order in bind, fifteen views after the root; keep the two in
   * step when the layout changes.
   */
  private ActivityAddSourceBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBar titleBar,
      @NonNull TextView tvMore,
      @NonNull LinearLayout llReadName,
      @NonNull RelativeLayout rlReadName,
      @NonNull TextView tvReadName,
      @NonNull ImageView ivReadName,
      @NonNull TextView setupReadName,
      @NonNull TextView addSubscribe,
      @NonNull RecyclerView recyclerViewItem,
      @NonNull LinearLayout llKeyword,
      @NonNull TextView addKeyword,
      @NonNull RecyclerView recyclerKeyword,
      @NonNull RelativeLayout rlStatus,
      @NonNull SwitchCompat swhStatus,
      @NonNull TextView tvCancleSubscription) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tvMore = tvMore;
    this.llReadName = llReadName;
    this.rlReadName = rlReadName;
    this.tvReadName = tvReadName;
    this.ivReadName = ivReadName;
    this.setupReadName = setupReadName;
    this.addSubscribe = addSubscribe;
    this.recyclerViewItem = recyclerViewItem;
    this.llKeyword = llKeyword;
    this.addKeyword = addKeyword;
    this.recyclerKeyword = recyclerKeyword;
    this.rlStatus = rlStatus;
    this.swhStatus = swhStatus;
    this.tvCancleSubscription = tvCancleSubscription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddSourceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, which leaves the root's layout params to whatever
    // later adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params; the view is added
    // in the next step, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_add_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddSourceBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it still holds the id that was not found.
    int id;
    // A null from any lookup breaks out of this labelled block to the error path; the return
    // inside is reached only when all fifteen views exist.
    missingId: {
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.ll_read_name;
      LinearLayout llReadName = ViewBindings.findChildViewById(rootView, id);
      if (llReadName == null) {
        break missingId;
      }

      id = R.id.rl_read_name;
      RelativeLayout rlReadName = ViewBindings.findChildViewById(rootView, id);
      if (rlReadName == null) {
        break missingId;
      }

      id = R.id.tv_read_name;
      TextView tvReadName = ViewBindings.findChildViewById(rootView, id);
      if (tvReadName == null) {
        break missingId;
      }

      id = R.id.iv_read_name;
      ImageView ivReadName = ViewBindings.findChildViewById(rootView, id);
      if (ivReadName == null) {
        break missingId;
      }

      id = R.id.setup_read_name;
      TextView setupReadName = ViewBindings.findChildViewById(rootView, id);
      if (setupReadName == null) {
        break missingId;
      }

      id = R.id.add_subscribe;
      TextView addSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (addSubscribe == null) {
        break missingId;
      }

      // The result of findChildViewById is cast to the declared type, so a RecyclerView id that
      // points at another kind of view fails with ClassCastException, not a missing-view error.
      id = R.id.recycler_view_item;
      RecyclerView recyclerViewItem = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewItem == null) {
        break missingId;
      }

      id = R.id.ll_keyword;
      LinearLayout llKeyword = ViewBindings.findChildViewById(rootView, id);
      if (llKeyword == null) {
        break missingId;
      }

      id = R.id.add_keyword;
      TextView addKeyword = ViewBindings.findChildViewById(rootView, id);
      if (addKeyword == null) {
        break missingId;
      }

      id = R.id.recycler_keyword;
      RecyclerView recyclerKeyword = ViewBindings.findChildViewById(rootView, id);
      if (recyclerKeyword == null) {
        break missingId;
      }

      id = R.id.rl_status;
      RelativeLayout rlStatus = ViewBindings.findChildViewById(rootView, id);
      if (rlStatus == null) {
        break missingId;
      }

      // swh_status must be a SwitchCompat or a subclass of it for this cast to succeed.
      id = R.id.swh_status;
      SwitchCompat swhStatus = ViewBindings.findChildViewById(rootView, id);
      if (swhStatus == null) {
        break missingId;
      }

      id = R.id.tv_cancle_subscription;
      TextView tvCancleSubscription = ViewBindings.findChildViewById(rootView, id);
      if (tvCancleSubscription == null) {
        break missingId;
      }

      // The root cast happens only here, after every lookup has passed.
      return new ActivityAddSourceBinding((LinearLayout) rootView, titleBar, tvMore, llReadName, rlReadName, tvReadName, ivReadName, setupReadName, addSubscribe, recyclerViewItem, llKeyword, addKeyword, recyclerKeyword, rlStatus, swhStatus, tvCancleSubscription);
    }
    // Reached only through a break; getResourceName turns the remembered id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
