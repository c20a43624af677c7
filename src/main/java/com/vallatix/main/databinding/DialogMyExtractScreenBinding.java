/*
 * Wraps the dialog_my_extract_screen layout. Its LinearLayout root carries header and footer
 * containers, clear and confirm buttons, a close image, three colour choices each made of a
 * RelativeLayout and an ImageView, a RecyclerView and three text views. The inflate overloads
 * inflate the layout and hand it to bind. bind checks the children one by one in a fixed order and
 * either returns a binding with every field set or throws naming the first absent id.
 * containerFrame is the root itself, not a separate child.
 */
package com.vallatix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallatix.main.R;

public final class DialogMyExtractScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerFooter;

  @NonNull
  public final LinearLayout containerFrame;

  @NonNull
  public final LinearLayout containerHeader;

  @NonNull
  public final TextView filterButtonClear;

  @NonNull
  public final TextView filterButtonConfirm;

  @NonNull
  public final AppCompatImageView filterImgClose;

  @NonNull
  public final View imgXCircle;

  @NonNull
  public final ImageView ivColorGruee;

  @NonNull
  public final ImageView ivColorRed;

  @NonNull
  public final ImageView ivColorYellow;

  @NonNull
  public final RecyclerView recycleViewLabel;

  @NonNull
  public final RelativeLayout rlColorGruee;

  @NonNull
  public final RelativeLayout rlColorRed;

  @NonNull
  public final RelativeLayout rlColorYellow;

  @NonNull
  public final AppCompatTextView textHeadline;

  @NonNull
  public final AppCompatTextView textSort;

  @NonNull
  public final AppCompatTextView textUnread;

  /**
   * The constructor only stores what bind found. The fields are final and public, so callers read
   * the views directly, but they can never swap them for other views after construction.
   */
  private DialogMyExtractScreenBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerFooter, @NonNull LinearLayout containerFrame,
      @NonNull LinearLayout containerHeader, @NonNull TextView filterButtonClear,
      @NonNull TextView filterButtonConfirm, @NonNull AppCompatImageView filterImgClose,
      @NonNull View imgXCircle, @NonNull ImageView ivColorGruee, @NonNull ImageView ivColorRed,
      @NonNull ImageView ivColorYellow, @NonNull RecyclerView recycleViewLabel,
      @NonNull RelativeLayout rlColorGruee, @NonNull RelativeLayout rlColorRed,
      @NonNull RelativeLayout rlColorYellow, @NonNull AppCompatTextView textHeadline,
      @NonNull AppCompatTextView textSort, @NonNull AppCompatTextView textUnread) {
    this.rootView = rootView;
    this.containerFooter = containerFooter;
    this.containerFrame = containerFrame;
    this.containerHeader = containerHeader;
    this.filterButtonClear = filterButtonClear;
    this.filterButtonConfirm = filterButtonConfirm;
    this.filterImgClose = filterImgClose;
    this.imgXCircle = imgXCircle;
    this.ivColorGruee = ivColorGruee;
    this.ivColorRed = ivColorRed;
    this.ivColorYellow = ivColorYellow;
    this.recycleViewLabel = recycleViewLabel;
    this.rlColorGruee = rlColorGruee;
    this.rlColorRed = rlColorRed;
    this.rlColorYellow = rlColorYellow;
    this.textHeadline = textHeadline;
    this.textSort = textSort;
    this.textUnread = textUnread;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMyExtractScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMyExtractScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument to the inflater is always false, so the view is created with the
    // parent's layout params but stays detached. Attaching then happens explicitly, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_my_extract_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMyExtractScreenBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to the error below.
    int id;
    // Every lookup sets id first, so a break leaves id on the view that failed. For example, if
    // rl_color_red is missing, the earlier lookups succeed, id holds R.id.rl_color_red, and the
    // message names that id.
    missingId: {
      id = R.id.container_footer;
      LinearLayout containerFooter = ViewBindings.findChildViewById(rootView, id);
      if (containerFooter == null) {
        break missingId;
      }

      // No lookup happens for containerFrame: the root is cast and reused, so a root that is not a
      // LinearLayout throws ClassCastException before the header lookup runs.
      LinearLayout containerFrame = (LinearLayout) rootView;

      id = R.id.container_header;
      LinearLayout containerHeader = ViewBindings.findChildViewById(rootView, id);
      if (containerHeader == null) {
        break missingId;
      }

      id = R.id.filter_button_clear;
      TextView filterButtonClear = ViewBindings.findChildViewById(rootView, id);
      if (filterButtonClear == null) {
        break missingId;
      }

      id = R.id.filter_button_confirm;
      TextView filterButtonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (filterButtonConfirm == null) {
        break missingId;
      }

      id = R.id.filter_img_close;
      AppCompatImageView filterImgClose = ViewBindings.findChildViewById(rootView, id);
      if (filterImgClose == null) {
        break missingId;
      }

      id = R.id.img_x_circle;
      // imgXCircle is taken as a plain View, so its class in the layout is not checked. The typed
      // lookups around it throw ClassCastException if the layout uses an unrelated class.
      View imgXCircle = ViewBindings.findChildViewById(rootView, id);
      if (imgXCircle == null) {
        break missingId;
      }

      // Each colour choice needs two ids, an ImageView here and a RelativeLayout below. The
      // lookups are independent, so both must exist or bind throws.
      id = R.id.iv_color_gruee;
      ImageView ivColorGruee = ViewBindings.findChildViewById(rootView, id);
      if (ivColorGruee == null) {
        break missingId;
      }

      id = R.id.iv_color_red;
      ImageView ivColorRed = ViewBindings.findChildViewById(rootView, id);
      if (ivColorRed == null) {
        break missingId;
      }

      id = R.id.iv_color_yellow;
      ImageView ivColorYellow = ViewBindings.findChildViewById(rootView, id);
      if (ivColorYellow == null) {
        break missingId;
      }

      id = R.id.recycleView_label;
      // Only the RecyclerView instance is returned here. No adapter or layout manager is set on it
      // in this binding, so the caller has to supply them before it shows any items.
      RecyclerView recycleViewLabel = ViewBindings.findChildViewById(rootView, id);
      if (recycleViewLabel == null) {
        break missingId;
      }

      id = R.id.rl_color_gruee;
      RelativeLayout rlColorGruee = ViewBindings.findChildViewById(rootView, id);
      if (rlColorGruee == null) {
        break missingId;
      }

      id = R.id.rl_color_red;
      RelativeLayout rlColorRed = ViewBindings.findChildViewById(rootView, id);
      if (rlColorRed == null) {
        break missingId;
      }

      id = R.id.rl_color_yellow;
      RelativeLayout rlColorYellow = ViewBindings.findChildViewById(rootView, id);
      if (rlColorYellow == null) {
        break missingId;
      }

      id = R.id.text_headline;
      AppCompatTextView textHeadline = ViewBindings.findChildViewById(rootView, id);
      if (textHeadline == null) {
        break missingId;
      }

      id = R.id.text_sort;
      AppCompatTextView textSort = ViewBindings.findChildViewById(rootView, id);
      if (textSort == null) {
        break missingId;
      }

      id = R.id.text_unread;
      AppCompatTextView textUnread = ViewBindings.findChildViewById(rootView, id);
      if (textUnread == null) {
        break missingId;
      }

      // The order must match the constructor. Three ImageViews, three RelativeLayouts, three
      // AppCompatTextViews and three LinearLayouts share types, so a swapped argument compiles but
      // wires the wrong view.
      return new DialogMyExtractScreenBinding((LinearLayout) rootView, containerFooter,
          containerFrame, containerHeader, filterButtonClear, filterButtonConfirm, filterImgClose,
          imgXCircle, ivColorGruee, ivColorRed, ivColorYellow, recycleViewLabel, rlColorGruee,
          rlColorRed, rlColorYellow, textHeadline, textSort, textUnread);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
