/*
 * Holds typed references to the views of the dialog_my_extract_screen layout, so callers reach
 * them without repeated id lookups. Both inflate overloads build the view tree and hand its root
 * to bind. bind looks up each required child by id in a fixed order and builds the binding only
 * when every one is found; the first view it cannot find stops the search and raises a
 * NullPointerException that names its resource. The root must be a LinearLayout, and it serves
 * both as getRoot() and as containerFrame. Every field is final and set once in the private
 * constructor.
 */
package com.welvinex.mylibrary.databinding;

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

import com.welvinex.mylibrary.R;

public final class DialogMyExtractScreenBinding implements ViewBinding {
  /**
   * Returned by getRoot(); bind passes the same cast root here and to containerFrame, so both
   * fields point to one view.
   */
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
   * Private, so bind is the only way to create an instance, and each view argument has passed its
   * null check first.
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

  /**
   * Hands back the root LinearLayout, which is the view to attach or show for this layout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root has no parent layout params until it is
   * added to a container.
   */
  @NonNull
  public static DialogMyExtractScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMyExtractScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply LayoutParams while still
    // returning the layout's own root rather than parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_my_extract_screen, parent, false);
    // The root is added to parent, as its last child, only when the caller asks for it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws instead of returning null when a required id is absent. A ClassCastException comes
   * instead if rootView is not a LinearLayout or if a found view has a different type, because
   * each generic lookup result is cast when it is assigned.
   */
  @NonNull
  public static DialogMyExtractScreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break from this labeled block skips the return and lands on the throw, with id still
    // holding the lookup that failed. For example, if text_sort is absent, the checks through
    // text_headline pass and the message names the text_sort id.
    missingId: {
      id = R.id.container_footer;
      LinearLayout containerFooter = ViewBindings.findChildViewById(rootView, id);
      if (containerFooter == null) {
        break missingId;
      }

      // containerFrame is not looked up; the root itself is cast and used, so it needs no null
      // check.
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
      View imgXCircle = ViewBindings.findChildViewById(rootView, id);
      if (imgXCircle == null) {
        break missingId;
      }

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

      // Reached only after all sixteen lookups succeed; the root is cast again here, giving the
      // same object as containerFrame.
      return new DialogMyExtractScreenBinding((LinearLayout) rootView, containerFooter,
          containerFrame, containerHeader, filterButtonClear, filterButtonConfirm, filterImgClose,
          imgXCircle, ivColorGruee, ivColorRed, ivColorYellow, recycleViewLabel, rlColorGruee,
          rlColorRed, rlColorYellow, textHeadline, textSort, textUnread);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message,
    // and throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
