/*
 * Wraps the activity_reading_setting layout and exposes its title bar, the swipe-read row, that
 * row's label and its SwitchCompat as final fields. inflate builds the view tree and hands it to
 * bind. bind resolves the four children in order and throws on the first that cannot be found.
 * Callers reach the views through the fields and the tree through getRoot.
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
 * Binds activity_reading_setting, the views ActivityReadingSetting's code looks up.
 */
public final class ActivityReadingSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final LinearLayout swipeReadGroup;

  @NonNull
  public final TextView swipeReadLabel;

  @NonNull
  public final SwitchCompat swipeReadSwitch;

  /**
   * The constructor is private, so instances come only from bind, and only after it has checked
   * that none of the four children is null.
   */
  private ActivityReadingSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBar titleBar,
      @NonNull LinearLayout swipeReadGroup,
      @NonNull TextView swipeReadLabel,
      @NonNull SwitchCompat swipeReadSwitch) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.swipeReadGroup = swipeReadGroup;
    this.swipeReadLabel = swipeReadLabel;
    this.swipeReadSwitch = swipeReadSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReadingSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to turn them into params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReadingSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is kept false here, and the manual addView below does the attach. This way
    // bind always receives the inflated root itself, whether or not it was attached.
    View root = inflater.inflate(R.layout.activity_reading_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReadingSettingBinding bind(@NonNull View rootView) {
    // Lookups follow the field order. If several views are absent, only the first is reported. For
    // example, with both swipe_read_label and swipe_read_switch missing, the message names
    // swipe_read_label.
    int id;
    missingId: {
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.swipe_read_group;
      // ViewBindings.findChildViewById searches only below rootView, so an id placed on the root
      // element itself is not found here.
      LinearLayout swipeReadGroup = ViewBindings.findChildViewById(rootView, id);
      if (swipeReadGroup == null) {
        break missingId;
      }

      id = R.id.swipe_read_label;
      TextView swipeReadLabel = ViewBindings.findChildViewById(rootView, id);
      if (swipeReadLabel == null) {
        break missingId;
      }

      id = R.id.swipe_read_switch;
      SwitchCompat swipeReadSwitch = ViewBindings.findChildViewById(rootView, id);
      if (swipeReadSwitch == null) {
        break missingId;
      }

      return new ActivityReadingSettingBinding((LinearLayout) rootView, titleBar, swipeReadGroup, swipeReadLabel, swipeReadSwitch);
    }
    // getResourceName turns the int id still held from the failed step into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
