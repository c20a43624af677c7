/*
 * Gives typed access to the library module activity layout, whose one named view is the
 * FrameLayout in weveiewContainer. The inflate overloads build a new tree from
 * R.layout.activity_library_module, and bind wraps a tree that already exists. Each path ends in
 * the data binding base class, which creates the concrete subclass. Overloads without a component
 * argument fill in DataBindingUtil.getDefaultComponent().
 */
package com.welvinex.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvinex.mylibrary.R;

public abstract class ActivityLibraryModuleBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout weveiewContainer;

  /**
   * Only subclasses call this, passing a container they have already located; _localFieldCount
   * goes unchanged to the base class.
   */
  protected ActivityLibraryModuleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout weveiewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.weveiewContainer = weveiewContainer;
  }

  @NonNull
  public static ActivityLibraryModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and keeps the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLibraryModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only shapes the layout params and the new tree is not added
    // to it.
    return ViewDataBinding.<ActivityLibraryModuleBinding>inflateInternal(inflater, R.layout.activity_library_module, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLibraryModuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLibraryModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the result has no parent.
    return ViewDataBinding.<ActivityLibraryModuleBinding>inflateInternal(inflater, R.layout.activity_library_module, null, false, component);
  }

  @NonNull
  public static ActivityLibraryModuleBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLibraryModuleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the base class which binding type to build for the view.
    return (ActivityLibraryModuleBinding)bind(component, view, R.layout.activity_library_module);
  }
}
