/*
 * Gives typed access to the calendar-picker dialog layout: a CalendarView, the root
 * ConstraintLayout, two text views and two plain View fields. The inflate overloads build a new
 * tree from R.layout.dialog_picker_calendar, and bind wraps a tree that already exists. Each path
 * ends in the data binding base class, which creates the concrete subclass and supplies these
 * fields. Overloads without a component argument pass DataBindingUtil.getDefaultComponent() on to
 * the deprecated overloads, which take an explicit component.
 */
package com.vallatix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallatix.user.R;

public abstract class DialogPickerCalendarBinding extends ViewDataBinding {
  @NonNull
  public final CalendarView calendarView;

  /**
   * This is the layout's outermost view, which the subclass passes in from slot 0 of its mapping,
   * so it is the same object as the binding's root.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvComplete;

  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  /**
   * Only subclasses call this. Each parameter is stored as given, and _localFieldCount goes
   * unchanged to the base class.
   */
  protected DialogPickerCalendarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CalendarView calendarView, ConstraintLayout clRoot, AppCompatTextView tvCancel,
      AppCompatTextView tvComplete, View viewLine1, View viewLine2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarView = calendarView;
    this.clRoot = clRoot;
    this.tvCancel = tvCancel;
    this.tvComplete = tvComplete;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
  }

  @NonNull
  public static DialogPickerCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPickerCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params and the new tree is not added
    // to it.
    return ViewDataBinding.<DialogPickerCalendarBinding>inflateInternal(inflater, R.layout.dialog_picker_calendar, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPickerCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPickerCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the returned tree is not placed in any view hierarchy.
    return ViewDataBinding.<DialogPickerCalendarBinding>inflateInternal(inflater, R.layout.dialog_picker_calendar, null, false, component);
  }

  @NonNull
  public static DialogPickerCalendarBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPickerCalendarBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the base class pick the binding type that matches this view.
    return (DialogPickerCalendarBinding)bind(component, view, R.layout.dialog_picker_calendar);
  }
}
