/*
 * Wraps one inflated topics-list item whose root is a CardView and exposes its thirteen id-bearing
 * children as final fields. The inflate overloads build the tree from
 * layout_main_topics_list_item, optionally attach it, and pass the root to bind. bind is the only
 * caller of the private constructor and throws on the first absent child, so every instance it
 * returns holds a non-null reference for each of the thirteen views.
 */
package com.vallatix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallatix.main.R;

public final class LayoutMainTopicsListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView articleCount;

  @NonNull
  public final LinearLayout bottomInfoContainer;

  @NonNull
  public final AppCompatImageView btnOverlayBottom;

  @NonNull
  public final AppCompatTextView btnOverlayCenter;

  @NonNull
  public final ConstraintLayout itemContent;

  @NonNull
  public final RelativeLayout itemOverlay;

  @NonNull
  public final AppCompatTextView todayUpdateTv;

  @NonNull
  public final AppCompatTextView topicDesc;

  @NonNull
  public final AppCompatTextView topicDot;

  @NonNull
  public final AppCompatImageView topicLogo;

  @NonNull
  public final FrameLayout topicLogoGroup;

  @NonNull
  public final AppCompatTextView topicTime;

  @NonNull
  public final AppCompatTextView topicTitle;

  /**
   * Arguments are stored by position and seven of them share the type AppCompatTextView, so
   * swapping two at the call in bind would still compile yet point fields at the wrong views; keep
   * this order matched to that call.
   */
  private LayoutMainTopicsListItemBinding(@NonNull CardView rootView,
      @NonNull AppCompatTextView articleCount, @NonNull LinearLayout bottomInfoContainer,
      @NonNull AppCompatImageView btnOverlayBottom, @NonNull AppCompatTextView btnOverlayCenter,
      @NonNull ConstraintLayout itemContent, @NonNull RelativeLayout itemOverlay,
      @NonNull AppCompatTextView todayUpdateTv, @NonNull AppCompatTextView topicDesc,
      @NonNull AppCompatTextView topicDot, @NonNull AppCompatImageView topicLogo,
      @NonNull FrameLayout topicLogoGroup, @NonNull AppCompatTextView topicTime,
      @NonNull AppCompatTextView topicTitle) {
    this.rootView = rootView;
    this.articleCount = articleCount;
    this.bottomInfoContainer = bottomInfoContainer;
    this.btnOverlayBottom = btnOverlayBottom;
    this.btnOverlayCenter = btnOverlayCenter;
    this.itemContent = itemContent;
    this.itemOverlay = itemOverlay;
    this.todayUpdateTv = todayUpdateTv;
    this.topicDesc = topicDesc;
    this.topicDot = topicDot;
    this.topicLogo = topicLogo;
    this.topicLogoGroup = topicLogoGroup;
    this.topicTime = topicTime;
    this.topicTitle = topicTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainTopicsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build LayoutParams from, so the root's
    // layout_ attributes from the XML are dropped; use the three-argument form when the eventual
    // parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainTopicsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated CardView itself rather than the parent,
    // which bind needs, while a non-null parent still supplies LayoutParams for it.
    View root = inflater.inflate(R.layout.layout_main_topics_list_item, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here, a root added just above stays attached to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutMainTopicsListItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Each failed lookup breaks out of this block past the constructor call to the shared error
    // code below, with id still holding the id that was just tried.
    missingId: {
      id = R.id.article_count;
      // The generic result is cast to the local's type on assignment, so a view of another class
      // under this id fails with ClassCastException here rather than the missing-view error.
      AppCompatTextView articleCount = ViewBindings.findChildViewById(rootView, id);
      if (articleCount == null) {
        break missingId;
      }

      id = R.id.bottom_info_container;
      LinearLayout bottomInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomInfoContainer == null) {
        break missingId;
      }

      id = R.id.btn_overlay_bottom;
      AppCompatImageView btnOverlayBottom = ViewBindings.findChildViewById(rootView, id);
      if (btnOverlayBottom == null) {
        break missingId;
      }

      id = R.id.btn_overlay_center;
      AppCompatTextView btnOverlayCenter = ViewBindings.findChildViewById(rootView, id);
      if (btnOverlayCenter == null) {
        break missingId;
      }

      id = R.id.item_content;
      ConstraintLayout itemContent = ViewBindings.findChildViewById(rootView, id);
      if (itemContent == null) {
        break missingId;
      }

      id = R.id.item_overlay;
      RelativeLayout itemOverlay = ViewBindings.findChildViewById(rootView, id);
      if (itemOverlay == null) {
        break missingId;
      }

      id = R.id.today_update_tv;
      AppCompatTextView todayUpdateTv = ViewBindings.findChildViewById(rootView, id);
      if (todayUpdateTv == null) {
        break missingId;
      }

      id = R.id.topic_desc;
      AppCompatTextView topicDesc = ViewBindings.findChildViewById(rootView, id);
      if (topicDesc == null) {
        break missingId;
      }

      id = R.id.topic_dot;
      AppCompatTextView topicDot = ViewBindings.findChildViewById(rootView, id);
      if (topicDot == null) {
        break missingId;
      }

      id = R.id.topic_logo;
      AppCompatImageView topicLogo = ViewBindings.findChildViewById(rootView, id);
      if (topicLogo == null) {
        break missingId;
      }

      id = R.id.topic_logo_group;
      FrameLayout topicLogoGroup = ViewBindings.findChildViewById(rootView, id);
      if (topicLogoGroup == null) {
        break missingId;
      }

      id = R.id.topic_time;
      AppCompatTextView topicTime = ViewBindings.findChildViewById(rootView, id);
      if (topicTime == null) {
        break missingId;
      }

      id = R.id.topic_title;
      AppCompatTextView topicTitle = ViewBindings.findChildViewById(rootView, id);
      if (topicTitle == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; the bound view itself must be a CardView
      // or this cast throws.
      return new LayoutMainTopicsListItemBinding((CardView) rootView, articleCount,
          bottomInfoContainer, btnOverlayBottom, btnOverlayCenter, itemContent, itemOverlay,
          todayUpdateTv, topicDesc, topicDot, topicLogo, topicLogoGroup, topicTime, topicTitle);
    }
    // getResourceName turns the int back into a "package:id/entry" string; for example, if
    // topic_time is absent while the twelve before it exist, id holds R.id.topic_time and the
    // message ends in "id/topic_time".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
