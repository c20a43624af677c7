/*
 * Gives typed access to the dialog_my_infosource_filter layout: several LinearLayout containers,
 * text and image views, two RadioButtons and a SwitchCompat. inflate builds the tree detached,
 * attaches it to parent only on request, and passes it to bind. bind resolves twelve views by id
 * in a fixed order and uses the root itself as containerFrame. The lookup that fails first decides
 * which id the NullPointerException names, and no binding is ever built with a missing view.
 */
package com.vallatix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallatix.main.R;

public final class DialogMyInfosourceFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerFooter;

  /**
   * Refers to the same LinearLayout object as rootView, because bind assigns the root to both.
   */
  @NonNull
  public final LinearLayout containerFrame;

  @NonNull
  public final LinearLayout containerHeader;

  @NonNull
  public final AppCompatTextView filterButtonClear;

  @NonNull
  public final AppCompatTextView filterButtonConfirm;

  @NonNull
  public final AppCompatImageView filterImgClose;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View imgXCircle;

  @NonNull
  public final RadioButton radioButtonSortHot;

  @NonNull
  public final RadioButton radioButtonSortTime;

  @NonNull
  public final SwitchCompat swhStatus;

  @NonNull
  public final AppCompatTextView textHeadline;

  @NonNull
  public final AppCompatTextView textSort;

  @NonNull
  public final AppCompatTextView textUnread;

  /**
   * Private, and called only by bind after every lookup has succeeded, so no field is null.
   */
  private DialogMyInfosourceFilterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerFooter, @NonNull LinearLayout containerFrame,
      @NonNull LinearLayout containerHeader, @NonNull AppCompatTextView filterButtonClear,
      @NonNull AppCompatTextView filterButtonConfirm, @NonNull AppCompatImageView filterImgClose,
      @NonNull View imgXCircle, @NonNull RadioButton radioButtonSortHot,
      @NonNull RadioButton radioButtonSortTime, @NonNull SwitchCompat swhStatus,
      @NonNull AppCompatTextView textHeadline, @NonNull AppCompatTextView textSort,
      @NonNull AppCompatTextView textUnread) {
    this.rootView = rootView;
    this.containerFooter = containerFooter;
    this.containerFrame = containerFrame;
    this.containerHeader = containerHeader;
    this.filterButtonClear = filterButtonClear;
    this.filterButtonConfirm = filterButtonConfirm;
    this.filterImgClose = filterImgClose;
    this.imgXCircle = imgXCircle;
    this.radioButtonSortHot = radioButtonSortHot;
    this.radioButtonSortTime = radioButtonSortTime;
    this.swhStatus = swhStatus;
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
  public static DialogMyInfosourceFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater does not apply the root element's XML layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMyInfosourceFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only for layout params; attaching happens below, so bind receives the layout
    // root.
    View root = inflater.inflate(R.layout.dialog_my_infosource_filter, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMyInfosourceFilterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order matters only for the error: if both container_footer and text_unread were
      // absent, the message would name container_footer, because its check breaks first.
      id = R.id.container_footer;
      LinearLayout containerFooter = ViewBindings.findChildViewById(rootView, id);
      if (containerFooter == null) {
        break missingId;
      }

      // No lookup is made for containerFrame; the root view itself is used, so this step cannot
      // send control to the missing-id path. It throws ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout containerFrame = (LinearLayout) rootView;

      id = R.id.container_header;
      LinearLayout containerHeader = ViewBindings.findChildViewById(rootView, id);
      if (containerHeader == null) {
        break missingId;
      }

      id = R.id.filter_button_clear;
      AppCompatTextView filterButtonClear = ViewBindings.findChildViewById(rootView, id);
      if (filterButtonClear == null) {
        break missingId;
      }

      id = R.id.filter_button_confirm;
      AppCompatTextView filterButtonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (filterButtonConfirm == null) {
        break missingId;
      }

      id = R.id.filter_img_close;
      AppCompatImageView filterImgClose = ViewBindings.findChildViewById(rootView, id);
      if (filterImgClose == null) {
        break missingId;
      }

      id = R.id.img_x_circle;
      // Looked up as a View, so a view of any class with this id passes the check.
      View imgXCircle = ViewBindings.findChildViewById(rootView, id);
      if (imgXCircle == null) {
        break missingId;
      }

      id = R.id.radioButton_sort_hot;
      RadioButton radioButtonSortHot = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonSortHot == null) {
        break missingId;
      }

      id = R.id.radioButton_sort_time;
      RadioButton radioButtonSortTime = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonSortTime == null) {
        break missingId;
      }

      id = R.id.swh_status;
      // A view with this id that is not a SwitchCompat causes a ClassCastException here, not the
      // missing-id error.
      SwitchCompat swhStatus = ViewBindings.findChildViewById(rootView, id);
      if (swhStatus == null) {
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

      // rootView and containerFrame are passed as the same object.
      return new DialogMyInfosourceFilterBinding((LinearLayout) rootView, containerFooter,
          containerFrame, containerHeader, filterButtonClear, filterButtonConfirm, filterImgClose,
          imgXCircle, radioButtonSortHot, radioButtonSortTime, swhStatus, textHeadline, textSort,
          textUnread);
    }
    // getResourceName throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
