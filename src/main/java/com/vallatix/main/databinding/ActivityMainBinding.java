/*
 * Declares the main screen's data binding: a container, a bottom navigation view, a floating
 * action button and a proxy for a stub. Every inflate and bind overload passes activity_main to
 * the data-binding library. That library builds the concrete subclass, which feeds the found views
 * to the protected constructor. The overloads without a component argument add DataBindingUtil's
 * default component.
 */
package com.vallatix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.vallatix.main.R;

/**
 * Abstract binding for activity_main. guideShadow wraps the ViewStub @id/guide_shadow; its binding
 * exists only after the stub is inflated.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  /**
   * Check isInflated() before using getRoot() or getBinding(); both are null until the stub has
   * been inflated.
   */
  @NonNull
  public final ViewStubProxy guideShadow;

  @NonNull
  public final BottomNavigationView navView;

  @NonNull
  public final FloatingActionButton settingTest;

  /**
   * Called by the concrete subclass with the views already cast; _localFieldCount is how many
   * observable fields it tracks.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout container, ViewStubProxy guideShadow, BottomNavigationView navView, FloatingActionButton settingTest) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.guideShadow = guideShadow;
    this.navView = navView;
    this.settingTest = settingTest;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under root, attaching only when attachToRoot is true, and returns the binding the
    // library builds for activity_main.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the inflated root has no parent-derived layout params.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    // Binds over a tree that is already inflated; nothing new is created.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding the library builds over the view, and the result is cast
    // to this type.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
