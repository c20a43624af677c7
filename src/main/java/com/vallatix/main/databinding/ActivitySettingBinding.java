package com.vallatix.main.databinding;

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

import com.vallatix.main.R;

/**
 * Binds activity_setting, the views ActivitySetting's code looks up.
 */
public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final LinearLayout showSetting;

  @NonNull
  public final TextView showSettingLabel;

  @NonNull
  public final LinearLayout readSetting;

  @NonNull
  public final TextView readSettingLabel;

  @NonNull
  public final LinearLayout cacheSetting;

  @NonNull
  public final TextView cacheSettingLabel;

  @NonNull
  public final TextView cacheSizeText;

  @NonNull
  public final LinearLayout translateSettingGroup;

  @NonNull
  public final TextView translateLabel;

  @NonNull
  public final SwitchCompat translateSwitch;

  private ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBar titleBar,
      @NonNull LinearLayout showSetting,
      @NonNull TextView showSettingLabel,
      @NonNull LinearLayout readSetting,
      @NonNull TextView readSettingLabel,
      @NonNull LinearLayout cacheSetting,
      @NonNull TextView cacheSettingLabel,
      @NonNull TextView cacheSizeText,
      @NonNull LinearLayout translateSettingGroup,
      @NonNull TextView translateLabel,
      @NonNull SwitchCompat translateSwitch) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.showSetting = showSetting;
    this.showSettingLabel = showSettingLabel;
    this.readSetting = readSetting;
    this.readSettingLabel = readSettingLabel;
    this.cacheSetting = cacheSetting;
    this.cacheSettingLabel = cacheSettingLabel;
    this.cacheSizeText = cacheSizeText;
    this.translateSettingGroup = translateSettingGroup;
    this.translateLabel = translateLabel;
    this.translateSwitch = translateSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.show_setting;
      LinearLayout showSetting = ViewBindings.findChildViewById(rootView, id);
      if (showSetting == null) {
        break missingId;
      }

      id = R.id.show_setting_label;
      TextView showSettingLabel = ViewBindings.findChildViewById(rootView, id);
      if (showSettingLabel == null) {
        break missingId;
      }

      id = R.id.read_setting;
      LinearLayout readSetting = ViewBindings.findChildViewById(rootView, id);
      if (readSetting == null) {
        break missingId;
      }

      id = R.id.read_setting_label;
      TextView readSettingLabel = ViewBindings.findChildViewById(rootView, id);
      if (readSettingLabel == null) {
        break missingId;
      }

      id = R.id.cache_setting;
      LinearLayout cacheSetting = ViewBindings.findChildViewById(rootView, id);
      if (cacheSetting == null) {
        break missingId;
      }

      id = R.id.cache_setting_label;
      TextView cacheSettingLabel = ViewBindings.findChildViewById(rootView, id);
      if (cacheSettingLabel == null) {
        break missingId;
      }

      id = R.id.cache_size_text;
      TextView cacheSizeText = ViewBindings.findChildViewById(rootView, id);
      if (cacheSizeText == null) {
        break missingId;
      }

      id = R.id.translate_setting_group;
      LinearLayout translateSettingGroup = ViewBindings.findChildViewById(rootView, id);
      if (translateSettingGroup == null) {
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

      return new ActivitySettingBinding((LinearLayout) rootView, titleBar, showSetting, showSettingLabel, readSetting, readSettingLabel, cacheSetting, cacheSettingLabel, cacheSizeText, translateSettingGroup, translateLabel, translateSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
