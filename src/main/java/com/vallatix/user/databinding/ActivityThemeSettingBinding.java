/*
 * Wraps the activity_theme_setting layout. It exposes a title bar and three rows for the system,
 * light and dark themes. Each row has a LinearLayout, a label and a Button. inflate creates the
 * tree and hands it to bind, which resolves the ten children in order. bind throws a
 * NullPointerException naming the first absent one, so a caller either gets every view or no
 * binding at all.
 */
package com.vallatix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.vallatix.common.view.TitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallatix.user.R;

/**
 * Binds activity_theme_setting, the views ActivityThemeSetting's code looks up.
 */
public final class ActivityThemeSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final LinearLayout themeSystem;

  @NonNull
  public final TextView themeSystemLabel;

  /**
   * Typed as Button. The lookup result is assigned without an explicit check, so the element with
   * this id must be a Button or a subclass, or bind fails with a ClassCastException.
   */
  @NonNull
  public final Button radioSystem;

  @NonNull
  public final LinearLayout themeLight;

  @NonNull
  public final TextView themeLightLabel;

  @NonNull
  public final Button radioLight;

  @NonNull
  public final LinearLayout themeDark;

  @NonNull
  public final TextView themeDarkLabel;

  @NonNull
  public final Button radioDark;

  /**
   * The constructor is private, so only bind creates instances, and only once all ten children are
   * non-null.
   */
  private ActivityThemeSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBar titleBar,
      @NonNull LinearLayout themeSystem,
      @NonNull TextView themeSystemLabel,
      @NonNull Button radioSystem,
      @NonNull LinearLayout themeLight,
      @NonNull TextView themeLightLabel,
      @NonNull Button radioLight,
      @NonNull LinearLayout themeDark,
      @NonNull TextView themeDarkLabel,
      @NonNull Button radioDark) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.themeSystem = themeSystem;
    this.themeSystemLabel = themeSystemLabel;
    this.radioSystem = radioSystem;
    this.themeLight = themeLight;
    this.themeLightLabel = themeLightLabel;
    this.radioLight = radioLight;
    this.themeDark = themeDark;
    this.themeDarkLabel = themeDarkLabel;
    this.radioDark = radioDark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThemeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThemeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params, and the attach below is done by hand. A null
    // parent together with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_theme_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThemeSettingBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup just made. A break from the missingId block therefore
    // reports the first view in field order that was not found.
    int id;
    missingId: {
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.theme_system;
      LinearLayout themeSystem = ViewBindings.findChildViewById(rootView, id);
      if (themeSystem == null) {
        break missingId;
      }

      id = R.id.theme_system_label;
      TextView themeSystemLabel = ViewBindings.findChildViewById(rootView, id);
      if (themeSystemLabel == null) {
        break missingId;
      }

      id = R.id.radio_system;
      // findChildViewById only searches the descendants of rootView, not rootView itself.
      Button radioSystem = ViewBindings.findChildViewById(rootView, id);
      if (radioSystem == null) {
        break missingId;
      }

      id = R.id.theme_light;
      LinearLayout themeLight = ViewBindings.findChildViewById(rootView, id);
      if (themeLight == null) {
        break missingId;
      }

      id = R.id.theme_light_label;
      TextView themeLightLabel = ViewBindings.findChildViewById(rootView, id);
      if (themeLightLabel == null) {
        break missingId;
      }

      id = R.id.radio_light;
      Button radioLight = ViewBindings.findChildViewById(rootView, id);
      if (radioLight == null) {
        break missingId;
      }

      id = R.id.theme_dark;
      LinearLayout themeDark = ViewBindings.findChildViewById(rootView, id);
      if (themeDark == null) {
        break missingId;
      }

      id = R.id.theme_dark_label;
      TextView themeDarkLabel = ViewBindings.findChildViewById(rootView, id);
      if (themeDarkLabel == null) {
        break missingId;
      }

      id = R.id.radio_dark;
      Button radioDark = ViewBindings.findChildViewById(rootView, id);
      if (radioDark == null) {
        break missingId;
      }

      // Reached only when none of the ten lookups broke out. The cast to LinearLayout throws if
      // the root element is another type.
      return new ActivityThemeSettingBinding((LinearLayout) rootView, titleBar, themeSystem, themeSystemLabel, radioSystem, themeLight, themeLightLabel, radioLight, themeDark, themeDarkLabel, radioDark);
    }
    // getResourceName gives the package:type/entry form of the missing id, so the message names
    // the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
