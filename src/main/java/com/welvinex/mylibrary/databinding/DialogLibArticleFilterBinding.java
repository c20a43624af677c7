/*
 * Holds plain view references for the article filter dialog layout: three LinearLayout containers,
 * two text buttons, a close image, an untyped view, three CheckBoxes and two headline or label
 * texts. inflate creates the tree detached, adds it to the parent on request, and then calls bind.
 * bind resolves each child by id in a fixed order and throws on the first missing one. The root
 * view itself fills the containerFrame field instead of being found by a child lookup.
 */
package com.welvinex.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvinex.mylibrary.R;

public final class DialogLibArticleFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerFooter;

  /**
   * This is the same object as the private root and getRoot(), because bind assigns the root view
   * to both.
   */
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

  /**
   * Declared as View, so this field accepts whatever view type the layout uses for this id.
   */
  @NonNull
  public final View imgXCircle;

  @NonNull
  public final CheckBox radioPdf;

  @NonNull
  public final CheckBox radioWeb;

  @NonNull
  public final CheckBox radioWx;

  @NonNull
  public final AppCompatTextView textHeadline;

  @NonNull
  public final AppCompatTextView textSort;

  /**
   * Each parameter is stored as given. rootView and containerFrame are expected to be the same
   * view.
   */
  private DialogLibArticleFilterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerFooter, @NonNull LinearLayout containerFrame,
      @NonNull LinearLayout containerHeader, @NonNull TextView filterButtonClear,
      @NonNull TextView filterButtonConfirm, @NonNull AppCompatImageView filterImgClose,
      @NonNull View imgXCircle, @NonNull CheckBox radioPdf, @NonNull CheckBox radioWeb,
      @NonNull CheckBox radioWx, @NonNull AppCompatTextView textHeadline,
      @NonNull AppCompatTextView textSort) {
    this.rootView = rootView;
    this.containerFooter = containerFooter;
    this.containerFrame = containerFrame;
    this.containerHeader = containerHeader;
    this.filterButtonClear = filterButtonClear;
    this.filterButtonConfirm = filterButtonConfirm;
    this.filterImgClose = filterImgClose;
    this.imgXCircle = imgXCircle;
    this.radioPdf = radioPdf;
    this.radioWeb = radioWeb;
    this.radioWx = radioWx;
    this.textHeadline = textHeadline;
    this.textSort = textSort;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLibArticleFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLibArticleFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so that the returned view is the layout's own root, which bind then
    // casts.
    View root = inflater.inflate(R.layout.dialog_lib_article_filter, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this line throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLibArticleFilterBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // Lookups run in field order, so the first missing id in this sequence is the one reported.
      id = R.id.container_footer;
      LinearLayout containerFooter = ViewBindings.findChildViewById(rootView, id);
      if (containerFooter == null) {
        break missingId;
      }

      // containerFrame involves no lookup and no null check, because it is the root itself. The
      // cast throws if the root is not a LinearLayout.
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
      // The lookup is typed as View, so this check catches only absence and cannot fail on type.
      View imgXCircle = ViewBindings.findChildViewById(rootView, id);
      if (imgXCircle == null) {
        break missingId;
      }

      id = R.id.radio_pdf;
      // Each of the three CheckBoxes is checked separately. For example, if radio_web is missing,
      // radio_pdf has already passed and radio_wx is never looked up.
      CheckBox radioPdf = ViewBindings.findChildViewById(rootView, id);
      if (radioPdf == null) {
        break missingId;
      }

      id = R.id.radio_web;
      CheckBox radioWeb = ViewBindings.findChildViewById(rootView, id);
      if (radioWeb == null) {
        break missingId;
      }

      id = R.id.radio_wx;
      CheckBox radioWx = ViewBindings.findChildViewById(rootView, id);
      if (radioWx == null) {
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

      // The root is cast again here, so rootView and containerFrame receive the same LinearLayout
      // object.
      return new DialogLibArticleFilterBinding((LinearLayout) rootView, containerFooter,
          containerFrame, containerHeader, filterButtonClear, filterButtonConfirm, filterImgClose,
          imgXCircle, radioPdf, radioWeb, radioWx, textHeadline, textSort);
    }
    // Converts the int id left by the block into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
