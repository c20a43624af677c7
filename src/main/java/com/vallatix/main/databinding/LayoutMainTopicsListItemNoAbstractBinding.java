/*
 * Binds one layout_main_topics_list_item_no_abstract item, a CardView root with fifteen id-bearing
 * children exposed as public final fields. It reads many of the same child ids as
 * LayoutMainTopicsListItemBinding, has no article_count or topic_dot, and adds topic_divider,
 * topic_juhe_count, topic_subs_count and topic_title_group. Both inflate overloads funnel into
 * bind, which calls the private constructor only once every child is found, so a returned instance
 * never carries a null view field. A missing child instead ends bind with a NullPointerException
 * naming that child's resource id.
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

public final class LayoutMainTopicsListItemNoAbstractBinding implements ViewBinding {
  /**
   * Exposed through getRoot, which narrows ViewBinding's View return type to CardView.
   */
  @NonNull
  private final CardView rootView;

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
  public final AppCompatTextView topicDivider;

  @NonNull
  public final AppCompatTextView topicJuheCount;

  @NonNull
  public final AppCompatImageView topicLogo;

  @NonNull
  public final FrameLayout topicLogoGroup;

  @NonNull
  public final AppCompatTextView topicSubsCount;

  @NonNull
  public final AppCompatTextView topicTime;

  @NonNull
  public final AppCompatTextView topicTitle;

  @NonNull
  public final LinearLayout topicTitleGroup;

  /**
   * Fields are assigned by position; bottomInfoContainer and topicTitleGroup are both LinearLayout
   * and eight parameters are AppCompatTextView, so a reordered call would compile and silently
   * cross-wire views.
   */
  private LayoutMainTopicsListItemNoAbstractBinding(@NonNull CardView rootView,
      @NonNull LinearLayout bottomInfoContainer, @NonNull AppCompatImageView btnOverlayBottom,
      @NonNull AppCompatTextView btnOverlayCenter, @NonNull ConstraintLayout itemContent,
      @NonNull RelativeLayout itemOverlay, @NonNull AppCompatTextView todayUpdateTv,
      @NonNull AppCompatTextView topicDesc, @NonNull AppCompatTextView topicDivider,
      @NonNull AppCompatTextView topicJuheCount, @NonNull AppCompatImageView topicLogo,
      @NonNull FrameLayout topicLogoGroup, @NonNull AppCompatTextView topicSubsCount,
      @NonNull AppCompatTextView topicTime, @NonNull AppCompatTextView topicTitle,
      @NonNull LinearLayout topicTitleGroup) {
    this.rootView = rootView;
    this.bottomInfoContainer = bottomInfoContainer;
    this.btnOverlayBottom = btnOverlayBottom;
    this.btnOverlayCenter = btnOverlayCenter;
    this.itemContent = itemContent;
    this.itemOverlay = itemOverlay;
    this.todayUpdateTv = todayUpdateTv;
    this.topicDesc = topicDesc;
    this.topicDivider = topicDivider;
    this.topicJuheCount = topicJuheCount;
    this.topicLogo = topicLogo;
    this.topicLogoGroup = topicLogoGroup;
    this.topicSubsCount = topicSubsCount;
    this.topicTime = topicTime;
    this.topicTitle = topicTitle;
    this.topicTitleGroup = topicTitleGroup;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainTopicsListItemNoAbstractBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no LayoutParams from its XML layout_ attributes and the
    // caller's eventual parent decides its size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainTopicsListItemNoAbstractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the item root itself for bind, yet a non-null parent still
    // shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.layout_main_topics_list_item_no_abstract, parent, false);
    // The caller must pass a non-null parent whenever attachToParent is true; the root is added
    // before bind checks its children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainTopicsListItemNoAbstractBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // The break target skips the constructor so the lines after the block can report the id left
    // in id.
    missingId: {
      id = R.id.bottom_info_container;
      // The search covers rootView's descendants; assigning the generic result to a LinearLayout
      // inserts a cast, so a different view class under this id throws ClassCastException at this
      // point.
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

      id = R.id.topic_divider;
      AppCompatTextView topicDivider = ViewBindings.findChildViewById(rootView, id);
      if (topicDivider == null) {
        break missingId;
      }

      id = R.id.topic_juhe_count;
      AppCompatTextView topicJuheCount = ViewBindings.findChildViewById(rootView, id);
      if (topicJuheCount == null) {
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

      id = R.id.topic_subs_count;
      AppCompatTextView topicSubsCount = ViewBindings.findChildViewById(rootView, id);
      if (topicSubsCount == null) {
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

      id = R.id.topic_title_group;
      // Last of fifteen checks; only after it passes is construction reached.
      LinearLayout topicTitleGroup = ViewBindings.findChildViewById(rootView, id);
      if (topicTitleGroup == null) {
        break missingId;
      }

      // Casting the bound view requires it to be a CardView; any other root type throws
      // ClassCastException even when all children are present.
      return new LayoutMainTopicsListItemNoAbstractBinding((CardView) rootView, bottomInfoContainer,
          btnOverlayBottom, btnOverlayCenter, itemContent, itemOverlay, todayUpdateTv, topicDesc,
          topicDivider, topicJuheCount, topicLogo, topicLogoGroup, topicSubsCount, topicTime,
          topicTitle, topicTitleGroup);
    }
    // For example, a layout lacking topic_subs_count but holding the eleven ids checked before it
    // leaves id at R.id.topic_subs_count, and the message ends in "id/topic_subs_count".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
