/*
 * Declares the eight view fields of the js webview layout and the static factories that create or
 * attach a data binding for it. Every inflate and bind overload ends in the data-binding library
 * with the layout id activity_js_webview. That library builds the concrete subclass, which passes
 * the looked-up views to the protected constructor. The overloads without a component argument
 * supply DataBindingUtil's default component.
 */
package com.vallatix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.vallatix.main.R;
import com.vallatix.main.ui.tablayout.SegmentTabLayout;

/**
 * Abstract binding for activity_js_webview (the article / original page viewer): the top bar with
 * its tab strip, title and icons, and the pager of the two pages.
 */
public abstract class ActivityJsWebviewBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout appbarLayout;

  @NonNull
  public final ImageView iconBack;

  @NonNull
  public final ImageView iconRightExplore;

  @NonNull
  public final ImageView iconRightExtract;

  @NonNull
  public final ImageView iconShare;

  @NonNull
  public final SegmentTabLayout mainTopTab;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Called by the concrete subclass with each view already cast and in parameter order;
   * _localFieldCount is the number of observable fields that subclass tracks.
   */
  protected ActivityJsWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout appbarLayout, ImageView iconBack, ImageView iconRightExplore,
      ImageView iconRightExtract, ImageView iconShare, SegmentTabLayout mainTopTab,
      TextView tvTitle, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarLayout = appbarLayout;
    this.iconBack = iconBack;
    this.iconRightExplore = iconRightExplore;
    this.iconRightExtract = iconRightExtract;
    this.iconShare = iconShare;
    this.mainTopTab = mainTopTab;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityJsWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component registered with DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityJsWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root, attaching it only when attachToRoot is true,
    // and returns the binding built for it.
    return ViewDataBinding.<ActivityJsWebviewBinding>inflateInternal(inflater, R.layout.activity_js_webview, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityJsWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityJsWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is detached.
    return ViewDataBinding.<ActivityJsWebviewBinding>inflateInternal(inflater, R.layout.activity_js_webview, null, false, component);
  }

  public static ActivityJsWebviewBinding bind(@NonNull View view) {
    // Binds over a view tree that already exists, using the default component; nothing is
    // inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityJsWebviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build over the given view; the result is
    // cast to this type.
    return (ActivityJsWebviewBinding)bind(component, view, R.layout.activity_js_webview);
  }
}
