/*
 * Declares the views of layout_have_data_daily_item (the card, its container, three text views and
 * two images) together with a nullable WelvinexDaily bean. It also provides factories that inflate
 * or wrap the layout through the data binding runtime. The runtime builds the concrete subclass,
 * which passes the found views to the protected constructor. setBean is abstract, so the subclass
 * decides which views react, and getBean returns whatever was last stored.
 */
package com.vallatix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallatix.common.model.WelvinexDaily;
import com.vallatix.main.R;
import com.google.android.material.card.MaterialCardView;

public abstract class LayoutHaveDataDailyItemBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final AppCompatImageView dailyAudioPlay;

  @NonNull
  public final AppCompatImageView emailImg;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final AppCompatTextView topicDesc;

  @NonNull
  public final AppCompatTextView topicTitle;

  @NonNull
  public final AppCompatTextView tvReadStatus;

  @Bindable
  protected WelvinexDaily mBean;

  /**
   * Only stores references; _localFieldCount sizes the runtime's table of observed fields.
   */
  protected LayoutHaveDataDailyItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialCardView cardView, AppCompatImageView dailyAudioPlay,
      AppCompatImageView emailImg, RelativeLayout rlContainer, AppCompatTextView topicDesc,
      AppCompatTextView topicTitle, AppCompatTextView tvReadStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.dailyAudioPlay = dailyAudioPlay;
    this.emailImg = emailImg;
    this.rlContainer = rlContainer;
    this.topicDesc = topicDesc;
    this.topicTitle = topicTitle;
    this.tvReadStatus = tvReadStatus;
  }

  public abstract void setBean(@Nullable WelvinexDaily bean);

  @Nullable
  public WelvinexDaily getBean() {
    return mBean;
  }

  @NonNull
  public static LayoutHaveDataDailyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless the app installed one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHaveDataDailyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null. When attachToRoot is true, the new card is added to root before the
    // binding is returned.
    return ViewDataBinding.<LayoutHaveDataDailyItemBinding>inflateInternal(inflater, R.layout.layout_have_data_daily_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHaveDataDailyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHaveDataDailyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and never attaches the result.
    return ViewDataBinding.<LayoutHaveDataDailyItemBinding>inflateInternal(inflater, R.layout.layout_have_data_daily_item, null, false, component);
  }

  public static LayoutHaveDataDailyItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHaveDataDailyItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Builds the binding mapped to this layout id through ViewDataBinding.bind and casts it, so
    // the view must be the root of layout_have_data_daily_item.
    return (LayoutHaveDataDailyItemBinding)bind(component, view, R.layout.layout_have_data_daily_item);
  }
}
