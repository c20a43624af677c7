/*
 * Wraps the activity_fontsize_setting layout and keeps typed references to its title bar, preview
 * text and FontSizeSeekBar, so callers look each view up only once. Both inflate overloads end in
 * bind. bind checks each required view in a fixed order and stops at the first one that is absent,
 * naming it in the exception. getRoot then returns the LinearLayout that holds them all.
 */
package com.vallatix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.vallatix.common.view.TitleBar;
import com.vallatix.user.view.FontSizeSeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallatix.user.R;

/**
 * Binds activity_fontsize_setting, the views ActivityFontsizeSetting's code looks up.
 */
public final class ActivityFontsizeSettingBinding implements ViewBinding {
  /**
   * bind casts the view it is given to LinearLayout, so a layout whose top element is any other
   * type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView previewText;

  @NonNull
  public final FontSizeSeekBar fontSizeSeekbar;

  private ActivityFontsizeSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBar titleBar,
      @NonNull TextView previewText,
      @NonNull FontSizeSeekBar fontSizeSeekbar) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.previewText = previewText;
    this.fontSizeSeekbar = fontSizeSeekbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFontsizeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflated root has no container to build layout params from,
    // so its own layout_ attributes are not turned into params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFontsizeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only, and attaching is done by hand below. If
    // attachToParent is true, parent must not be null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_fontsize_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFontsizeSettingBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so a break out of this labeled block leaves id holding the view
    // that was missing.
    missingId: {
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.preview_text;
      TextView previewText = ViewBindings.findChildViewById(rootView, id);
      if (previewText == null) {
        break missingId;
      }

      id = R.id.font_size_seekbar;
      FontSizeSeekBar fontSizeSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (fontSizeSeekbar == null) {
        break missingId;
      }

      // This line is reached only when all three lookups returned non-null views.
      return new ActivityFontsizeSettingBinding((LinearLayout) rootView, titleBar, previewText, fontSizeSeekbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
