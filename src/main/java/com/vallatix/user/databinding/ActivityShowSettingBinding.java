/*
 * Wraps the activity_show_setting layout and exposes a title bar plus three rows. The translate
 * row has a label and a SwitchCompat, the theme row a label and a theme_type_text value, and the
 * font size row a label. inflate always passes its result through bind. bind resolves the nine
 * children in field order and fails on the first missing one with its resource name. The fields
 * are final and public, so callers read the views directly after one successful bind.
 */
package com.vallatix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import com.vallatix.common.view.TitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallatix.user.R;

/**
 * Binds activity_show_setting, the views ActivityShowSetting's code looks up.
 */
public final class ActivityShowSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final LinearLayout translateGroup;

  @NonNull
  public final TextView translateLabel;

  @NonNull
  public final SwitchCompat translateSwitch;

  @NonNull
  public final LinearLayout themeGroup;

  @NonNull
  public final TextView themeLabel;

  @NonNull
  public final TextView themeTypeText;

  @NonNull
  public final LinearLayout fontsizeSetting;

  @NonNull
  public final TextView fontsizeSettingLabel;

  /**
   * The constructor is private, so instances are only built by bind after all nine children and
   * the root cast have checked out.
   */
  private ActivityShowSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBar titleBar,
      @NonNull LinearLayout translateGroup,
      @NonNull TextView translateLabel,
      @NonNull SwitchCompat translateSwitch,
      @NonNull LinearLayout themeGroup,
      @NonNull TextView themeLabel,
      @NonNull TextView themeTypeText,
      @NonNull LinearLayout fontsizeSetting,
      @NonNull TextView fontsizeSettingLabel) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.translateGroup = translateGroup;
    this.translateLabel = translateLabel;
    this.translateSwitch = translateSwitch;
    this.themeGroup = themeGroup;
    this.themeLabel = themeLabel;
    this.themeTypeText = themeTypeText;
    this.fontsizeSetting = fontsizeSetting;
    this.fontsizeSettingLabel = fontsizeSettingLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false is passed to the inflater so the returned view is always the layout
    // root itself. The attach happens below only when asked, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_show_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowSettingBinding bind(@NonNull View rootView) {
    // Every step sets id before its lookup, so a break leaves id on the first missing view. For
    // example, if theme_label and fontsize_setting were both absent, the message would name
    // theme_label.
    int id;
    missingId: {
      id = R.id.title_bar;
      // Lookups search only below rootView. An id placed on the root element would not be found
      // and would count as missing.
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.translate_group;
      LinearLayout translateGroup = ViewBindings.findChildViewById(rootView, id);
      if (translateGroup == null) {
        break missingId;
      }

      id = R.id.translate_label;
      TextView translateLabel = ViewBindings.findChildViewById(rootView, id);
      if (translateLabel == null) {
        break missingId;
      }

      id = R.id.translate_switch;
      SwitchCompat translateSwitch = ViewBindings.findChildViewById(rootView, id);
      if (translateSwitch == null) {
        break missingId;
      }

      id = R.id.theme_group;
      LinearLayout themeGroup = ViewBindings.findChildViewById(rootView, id);
      if (themeGroup == null) {
        break missingId;
      }

      id = R.id.theme_label;
      TextView themeLabel = ViewBindings.findChildViewById(rootView, id);
      if (themeLabel == null) {
        break missingId;
      }

      id = R.id.theme_type_text;
      TextView themeTypeText = ViewBindings.findChildViewById(rootView, id);
      if (themeTypeText == null) {
        break missingId;
      }

      id = R.id.fontsize_setting;
      LinearLayout fontsizeSetting = ViewBindings.findChildViewById(rootView, id);
      if (fontsizeSetting == null) {
        break missingId;
      }

      id = R.id.fontsize_setting_label;
      TextView fontsizeSettingLabel = ViewBindings.findChildViewById(rootView, id);
      if (fontsizeSettingLabel == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views. A root that is not a LinearLayout fails
      // here with a ClassCastException.
      return new ActivityShowSettingBinding((LinearLayout) rootView, titleBar, translateGroup, translateLabel, translateSwitch, themeGroup, themeLabel, themeTypeText, fontsizeSetting, fontsizeSettingLabel);
    }
    // getResourceName turns the saved int id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
