/*
 * Declares typed handles for the mine-header layout's views, along with the static ways to get a
 * binding for them. Callers either inflate R.layout.fragment_mine_head or bind a view that was
 * already inflated. Both paths end in the data binding library, which creates the concrete
 * subclass. That subclass fills the twenty-one public view fields through the protected
 * constructor. The fields are final, so they are set once during construction and only read
 * afterwards.
 */
package com.vallatix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallatix.main.R;

public abstract class FragmentMineHeadBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView aboutUsRight;

  @NonNull
  public final AppCompatTextView aboutUsVersion;

  @NonNull
  public final AppCompatTextView addWechatAssistant;

  @NonNull
  public final RelativeLayout addWechatAssistantGroup;

  @NonNull
  public final AppCompatImageView addWechatAssistantRight;

  @NonNull
  public final RelativeLayout createChannelBtn;

  @NonNull
  public final AppCompatTextView createChannelNum;

  @NonNull
  public final AppCompatTextView feedback;

  @NonNull
  public final RelativeLayout hisBtn;

  @NonNull
  public final RelativeLayout libraryGroup;

  @NonNull
  public final RelativeLayout myIntroduce;

  @NonNull
  public final RelativeLayout productInfo;

  @NonNull
  public final AppCompatTextView readHistoryNum;

  @NonNull
  public final RelativeLayout rlAboutUs;

  @NonNull
  public final RelativeLayout settingGroup;

  @NonNull
  public final RelativeLayout subscribeChannelBtn;

  @NonNull
  public final AppCompatTextView subscribeChannelNum;

  @NonNull
  public final TextView titleName;

  @NonNull
  public final LinearLayout userInfo;

  @NonNull
  public final AppCompatImageView userLogo;

  @NonNull
  public final AppCompatTextView versionNew;

  /**
   * Parameters follow the alphabetical order of the fields, and a subclass must pass each view in
   * exactly this order. _localFieldCount is the number of observable fields the binding tracks.
   */
  protected FragmentMineHeadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView aboutUsRight, AppCompatTextView aboutUsVersion,
      AppCompatTextView addWechatAssistant, RelativeLayout addWechatAssistantGroup,
      AppCompatImageView addWechatAssistantRight, RelativeLayout createChannelBtn,
      AppCompatTextView createChannelNum, AppCompatTextView feedback, RelativeLayout hisBtn,
      RelativeLayout libraryGroup, RelativeLayout myIntroduce, RelativeLayout productInfo,
      AppCompatTextView readHistoryNum, RelativeLayout rlAboutUs, RelativeLayout settingGroup,
      RelativeLayout subscribeChannelBtn, AppCompatTextView subscribeChannelNum,
      TextView titleName, LinearLayout userInfo, AppCompatImageView userLogo,
      AppCompatTextView versionNew) {
    // Passes the component, root and field count up unchanged; the concrete subclass passes 0
    // because it observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutUsRight = aboutUsRight;
    this.aboutUsVersion = aboutUsVersion;
    this.addWechatAssistant = addWechatAssistant;
    this.addWechatAssistantGroup = addWechatAssistantGroup;
    this.addWechatAssistantRight = addWechatAssistantRight;
    this.createChannelBtn = createChannelBtn;
    this.createChannelNum = createChannelNum;
    this.feedback = feedback;
    this.hisBtn = hisBtn;
    this.libraryGroup = libraryGroup;
    this.myIntroduce = myIntroduce;
    this.productInfo = productInfo;
    this.readHistoryNum = readHistoryNum;
    this.rlAboutUs = rlAboutUs;
    this.settingGroup = settingGroup;
    this.subscribeChannelBtn = subscribeChannelBtn;
    this.subscribeChannelNum = subscribeChannelNum;
    this.titleName = titleName;
    this.userInfo = userInfo;
    this.userLogo = userLogo;
    this.versionNew = versionNew;
  }

  /**
   * Uses the library's default component. With attachToRoot true the inflated view is added to
   * root; with false, root only supplies layout parameters.
   */
  @NonNull
  public static FragmentMineHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this fixed layout id and returns the binding the library created
    // for it, typed as this class.
    return ViewDataBinding.<FragmentMineHeadBinding>inflateInternal(inflater, R.layout.fragment_mine_head, root, attachToRoot, component);
  }

  /**
   * Has no parent, so the result is not attached and gets no layout parameters from a container.
   */
  @NonNull
  public static FragmentMineHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the four-argument form with a null root and attaching turned off.
    return ViewDataBinding.<FragmentMineHeadBinding>inflateInternal(inflater, R.layout.fragment_mine_head, null, false, component);
  }

  /**
   * For a view already inflated from fragment_mine_head; uses the default component.
   */
  public static FragmentMineHeadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMineHeadBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited static bind hands the component, view and layout id to DataBindingUtil, which
    // returns the binding for that layout; the cast narrows it to this type.
    return (FragmentMineHeadBinding)bind(component, view, R.layout.fragment_mine_head);
  }
}
