/*
 * Gives typed access to the two views of layout_generating_data_daily_item and to a nullable bean,
 * with static factories that inflate or wrap that layout. Every inflate and bind overload ends in
 * ViewDataBinding. ViewDataBinding builds the concrete subclass, and that subclass passes the
 * located views to the protected constructor.
 */
package com.vallatix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallatix.common.model.WelvinexDaily;
import com.vallatix.main.R;

/**
 * Binding for layout_generating_data_daily_item. It holds the title text view, the progress bar
 * and a nullable WelvinexDaily bean. Whether setting the bean changes any view is up to the
 * subclass.
 */
public abstract class LayoutGeneratingDataDailyItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView dailyCreateTitle;

  @NonNull
  public final ProgressBar progressBar;

  @Bindable
  protected WelvinexDaily mBean;

  /**
   * Only stores the views it is given. _localFieldCount is the number of observable fields the
   * runtime tracks for this binding.
   */
  protected LayoutGeneratingDataDailyItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView dailyCreateTitle, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dailyCreateTitle = dailyCreateTitle;
    this.progressBar = progressBar;
  }

  public abstract void setBean(@Nullable WelvinexDaily bean);

  @Nullable
  public WelvinexDaily getBean() {
    return mBean;
  }

  @NonNull
  public static LayoutGeneratingDataDailyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, which is null unless one was installed
    // through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutGeneratingDataDailyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates layout_generating_data_daily_item. When attachToRoot is true, the new view is added
    // to root before the binding is returned.
    return ViewDataBinding.<LayoutGeneratingDataDailyItemBinding>inflateInternal(inflater, R.layout.layout_generating_data_daily_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutGeneratingDataDailyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutGeneratingDataDailyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutGeneratingDataDailyItemBinding>inflateInternal(inflater, R.layout.layout_generating_data_daily_item, null, false, component);
  }

  public static LayoutGeneratingDataDailyItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutGeneratingDataDailyItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves to ViewDataBinding.bind, which builds the binding class mapped to this layout id on
    // the view. The cast holds only for a view inflated from this layout.
    return (LayoutGeneratingDataDailyItemBinding)bind(component, view, R.layout.layout_generating_data_daily_item);
  }
}
