/*
 * Holds typed references to five views of the activity_article layout: a search icon, a
 * LinearLayout row, a TabLayout, a TitleBar and a ViewPager2. Its static factories either inflate
 * that layout or attach to a view that is already inflated. Each overload without a component
 * argument passes DataBindingUtil's default component to the overload that takes one. Those
 * overloads hand the layout id to ViewDataBinding, which creates the concrete binding for it.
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

import com.vallatix.common.view.TitleBar;
import com.vallatix.main.R;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityArticleBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final LinearLayout llTabLayout;

  @NonNull
  public final TabLayout tabHome;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ViewPager2 viewPager;

  protected ActivityArticleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivSearch, LinearLayout llTabLayout, TabLayout tabHome, TitleBar titleBar,
      ViewPager2 viewPager) {
    // _localFieldCount is the number of observable fields the subclass watches; the concrete
    // subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSearch = ivSearch;
    this.llTabLayout = llTabLayout;
    this.tabHome = tabHome;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Most callers use this form. A null root is allowed, and then nothing is attached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the inflated view is
    // not added to it.
    return (ActivityArticleBinding)ViewDataBinding.<ActivityArticleBinding>inflateInternal(inflater, R.layout.activity_article, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root has no container layout parameters and is not
    // attached anywhere.
    return (ActivityArticleBinding)ViewDataBinding.<ActivityArticleBinding>inflateInternal(inflater, R.layout.activity_article, null, false, component);
  }

  public static ActivityArticleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityArticleBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_article layout, because the layout id given
    // here is what the binding is built for.
    return (ActivityArticleBinding)bind(component, view, R.layout.activity_article);
  }
}
