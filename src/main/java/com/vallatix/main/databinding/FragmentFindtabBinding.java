/*
 * Declares the data-binding type for the fragment_findtab layout, exposing a LinearLayout, a
 * TabLayout, an AppCompatImageView and a ViewPager2 as fields set once in the protected
 * constructor. Every inflate overload finishes in ViewDataBinding.inflateInternal with
 * R.layout.fragment_findtab, and both bind overloads go through ViewDataBinding's bind with that
 * id. Overloads without a component argument supply DataBindingUtil.getDefaultComponent(); the
 * deprecated ones let callers pass their own.
 */
package com.vallatix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.vallatix.main.R;
import com.google.android.material.tabs.TabLayout;

public abstract class FragmentFindtabBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout createChannel;

  @NonNull
  public final TabLayout mainTopTab;

  @NonNull
  public final AppCompatImageView switchCardType;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Subclasses supply the views found in the layout; _localFieldCount sets how many observable
   * fields ViewDataBinding tracks.
   */
  protected FragmentFindtabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout createChannel, TabLayout mainTopTab, AppCompatImageView switchCardType,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.createChannel = createChannel;
    this.mainTopTab = mainTopTab;
    this.switchCardType = switchCardType;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentFindtabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFindtabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // attachToParent is passed through, so the inflater attaches the tree directly rather than
    // through a separate addView.
    return ViewDataBinding.<FragmentFindtabBinding>inflateInternal(inflater, R.layout.fragment_findtab, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentFindtabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFindtabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The tree is inflated detached, with no parent layout params applied to the root.
    return ViewDataBinding.<FragmentFindtabBinding>inflateInternal(inflater, R.layout.fragment_findtab, null, false, component);
  }

  @NonNull
  public static FragmentFindtabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFindtabBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns whatever binding is registered for this layout id, narrowed to this type by the
    // cast.
    return (FragmentFindtabBinding)bind(component, view, R.layout.fragment_findtab);
  }
}
