/*
 * Declares the data-binding type for the view_switch_tab layout, holding a FrameLayout container,
 * a slider view, a LinearLayout of tabs, and the tabAll and tabUnread text views. Each static
 * factory funnels into ViewDataBinding.inflateInternal or the library's bind with
 * R.layout.view_switch_tab. The overloads that take no component fill it in from
 * DataBindingUtil.getDefaultComponent(). ViewSwitchTabBindingImpl supplies the concrete dirty-flag
 * handling and resolves the views passed to this constructor.
 */
package com.vallatix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallatix.main.R;

public abstract class ViewSwitchTabBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final View slider;

  @NonNull
  public final TextView tabAll;

  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final TextView tabUnread;

  /**
   * The fields are filled from views the subclass has already resolved. _localFieldCount is
   * forwarded to ViewDataBinding, and ViewSwitchTabBindingImpl passes 0.
   */
  protected ViewSwitchTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, View slider, TextView tabAll, LinearLayout tabLayout,
      TextView tabUnread) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.slider = slider;
    this.tabAll = tabAll;
    this.tabLayout = tabLayout;
    this.tabUnread = tabUnread;
  }

  @NonNull
  public static ViewSwitchTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewSwitchTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null. attachToRoot and component are handed to the library unchanged.
    return ViewDataBinding.<ViewSwitchTabBinding>inflateInternal(inflater, R.layout.view_switch_tab, root, attachToRoot, component);
  }

  @NonNull
  public static ViewSwitchTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewSwitchTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewSwitchTabBinding>inflateInternal(inflater, R.layout.view_switch_tab, null, false, component);
  }

  public static ViewSwitchTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSwitchTabBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the library's result for R.layout.view_switch_tab to this type.
    return (ViewSwitchTabBinding)bind(component, view, R.layout.view_switch_tab);
  }
}
