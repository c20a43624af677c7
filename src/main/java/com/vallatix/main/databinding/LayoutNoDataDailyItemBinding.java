/*
 * Declares the shape of the layout_no_data_daily_item binding and the factory methods that produce
 * it. Every inflate and bind overload here delegates to ViewDataBinding's static helpers with this
 * layout id, which return the concrete subclass cast to this type.
 */
package com.vallatix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallatix.common.model.WelvinexDaily;
import com.vallatix.main.R;

/**
 * Base for the layout_no_data_daily_item binding: the two views that have ids plus the bound
 * WelvinexDaily. The subclass decides what setBean does.
 */
public abstract class LayoutNoDataDailyItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView dailyDate;

  @NonNull
  public final AppCompatTextView tvReadStatus;

  /**
   * Marked bindable and read back by getBean; nothing in this class writes it, so it stays null
   * until the subclass's setBean runs.
   */
  @Bindable
  protected WelvinexDaily mBean;

  /**
   * _localFieldCount tells the base how many observable fields the subclass tracks; dailyDate and
   * tvReadStatus arrive already resolved by the subclass.
   */
  protected LayoutNoDataDailyItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView dailyDate, AppCompatTextView tvReadStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dailyDate = dailyDate;
    this.tvReadStatus = tvReadStatus;
  }

  public abstract void setBean(@Nullable WelvinexDaily bean);

  @Nullable
  public WelvinexDaily getBean() {
    return mBean;
  }

  @NonNull
  public static LayoutNoDataDailyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null when none was set, and is passed through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutNoDataDailyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and creates the binding for it, honouring root and
    // attachToRoot as given.
    return ViewDataBinding.<LayoutNoDataDailyItemBinding>inflateInternal(inflater, R.layout.layout_no_data_daily_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutNoDataDailyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutNoDataDailyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false attach mean the returned root is detached and has no parent-derived
    // LayoutParams.
    return ViewDataBinding.<LayoutNoDataDailyItemBinding>inflateInternal(inflater, R.layout.layout_no_data_daily_item, null, false, component);
  }

  public static LayoutNoDataDailyItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutNoDataDailyItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The base-class bind resolves the concrete binding for this layout id and view; the cast
    // narrows it to this type.
    return (LayoutNoDataDailyItemBinding)bind(component, view, R.layout.layout_no_data_daily_item);
  }
}
