/*
 * Declares the fields and factory methods of a data binding for a today-header layout: a daily
 * report view, a nested binding for an included topic-title layout, and the views of a topic info
 * group. A generated subclass supplies the views through the protected constructor. The inflate
 * overloads delegate to ViewDataBinding.inflateInternal with this layout's ID. The bind overloads
 * delegate to ViewDataBinding's bind and cast the result. Overloads without a component use
 * DataBindingUtil's default component.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallatix.main.R;
import com.vallatix.main.view.dailyreport.DateDailyView;

public abstract class LayoutTodayHeaderBinding extends ViewDataBinding {
  @NonNull
  public final DateDailyView dailyReportView;

  @NonNull
  public final LayoutTopicTitleGroupBinding headerTopicTitle;

  @NonNull
  public final AppCompatTextView topicDescContent;

  @NonNull
  public final AppCompatImageView topicInfoClose;

  @NonNull
  public final RelativeLayout topicInfoGroupview;

  @NonNull
  public final AppCompatTextView topicInfoTitle;

  /**
   * _localFieldCount is passed to ViewDataBinding, which sizes its tracking of observable fields
   * from it.
   */
  protected LayoutTodayHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DateDailyView dailyReportView, LayoutTopicTitleGroupBinding headerTopicTitle,
      AppCompatTextView topicDescContent, AppCompatImageView topicInfoClose,
      RelativeLayout topicInfoGroupview, AppCompatTextView topicInfoTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dailyReportView = dailyReportView;
    this.headerTopicTitle = headerTopicTitle;
    this.topicDescContent = topicDescContent;
    this.topicInfoClose = topicInfoClose;
    this.topicInfoGroupview = topicInfoGroupview;
    this.topicInfoTitle = topicInfoTitle;
  }

  @NonNull
  public static LayoutTodayHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so that callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTodayHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Creates the binding for this layout's ID and attaches it to root only when attachToRoot is
    // true.
    return ViewDataBinding.<LayoutTodayHeaderBinding>inflateInternal(inflater, R.layout.layout_today_header, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTodayHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTodayHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching the view.
    return ViewDataBinding.<LayoutTodayHeaderBinding>inflateInternal(inflater, R.layout.layout_today_header, null, false, component);
  }

  public static LayoutTodayHeaderBinding bind(@NonNull View view) {
    // The view must be the root of an inflated layout_today_header, since the binding is looked up
    // for that layout ID.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTodayHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding's bind with this layout's ID and casts the result to this type.
    return (LayoutTodayHeaderBinding)bind(component, view, R.layout.layout_today_header);
  }
}
