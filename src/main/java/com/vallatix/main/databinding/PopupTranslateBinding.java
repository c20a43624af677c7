/*
 * Holds typed references to the nine child views of the popup_translate layout: title and summary
 * text views, a content scroll view and content layout, a bottom layout with a divider, and a
 * settings text view. Callers get an instance only through the static factories. inflate creates
 * the tree from R.layout.popup_translate and delegates to bind, which resolves every child by id
 * in a fixed order. Every field is final and set once, so the binding reflects the tree as it was
 * found at bind time.
 */
package com.vallatix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallatix.main.R;

public final class PopupTranslateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final LinearLayout bottomFixedLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ScrollView contentScrollView;

  @NonNull
  public final AppCompatTextView settingsButton;

  @NonNull
  public final AppCompatTextView summaryLabel;

  @NonNull
  public final AppCompatTextView summaryOriginal;

  @NonNull
  public final AppCompatTextView titleLabel;

  @NonNull
  public final AppCompatTextView titleOriginal;

  private PopupTranslateBinding(@NonNull FrameLayout rootView, @NonNull View bottomDivider,
      @NonNull LinearLayout bottomFixedLayout, @NonNull LinearLayout contentLayout,
      @NonNull ScrollView contentScrollView, @NonNull AppCompatTextView settingsButton,
      @NonNull AppCompatTextView summaryLabel, @NonNull AppCompatTextView summaryOriginal,
      @NonNull AppCompatTextView titleLabel, @NonNull AppCompatTextView titleOriginal) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.bottomFixedLayout = bottomFixedLayout;
    this.contentLayout = contentLayout;
    this.contentScrollView = contentScrollView;
    this.settingsButton = settingsButton;
    this.summaryLabel = summaryLabel;
    this.summaryOriginal = summaryOriginal;
    this.titleLabel = titleLabel;
    this.titleOriginal = titleOriginal;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupTranslateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and only then added by hand, so both inflate paths reach
    // bind the same way. With attachToParent true a null parent makes addView throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.popup_translate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere, as long as each id below is found by searching
   * beneath rootView.
   */
  @NonNull
  public static PopupTranslateBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each failed lookup jumps past the constructor with id still holding the id just tried. For
    // example, if title_original is absent, the eight earlier lookups succeeded and id equals
    // R.id.title_original when the message is built.
    missingId: {
      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.bottom_fixed_layout;
      LinearLayout bottomFixedLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomFixedLayout == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.content_scroll_view;
      ScrollView contentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (contentScrollView == null) {
        break missingId;
      }

      id = R.id.settings_button;
      AppCompatTextView settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.summary_label;
      AppCompatTextView summaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (summaryLabel == null) {
        break missingId;
      }

      id = R.id.summary_original;
      AppCompatTextView summaryOriginal = ViewBindings.findChildViewById(rootView, id);
      if (summaryOriginal == null) {
        break missingId;
      }

      id = R.id.title_label;
      AppCompatTextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.title_original;
      AppCompatTextView titleOriginal = ViewBindings.findChildViewById(rootView, id);
      if (titleOriginal == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout. Any other root type throws
      // ClassCastException here, after all nine children were found.
      return new PopupTranslateBinding((FrameLayout) rootView, bottomDivider, bottomFixedLayout,
          contentLayout, contentScrollView, settingsButton, summaryLabel, summaryOriginal,
          titleLabel, titleOriginal);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // It throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
