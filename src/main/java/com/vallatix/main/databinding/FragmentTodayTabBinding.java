/*
 * Gives callers typed access to the fragment_today_tab layout: a vertical pager and three
 * empty-state views. The static factories either inflate that layout or attach to an existing
 * root. The ones without a component use DataBindingUtil's default and delegate to deprecated
 * overloads, which call ViewDataBinding with R.layout.fragment_today_tab. The concrete subclass
 * then supplies the four views through the protected constructor.
 */
package com.vallatix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallatix.common.view.EmptyStateView;
import com.vallatix.main.R;
import com.vallatix.main.view.ConditionalVerticalViewPager2;

public abstract class FragmentTodayTabBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout allEmptyView;

  @NonNull
  public final EmptyStateView dailyEmptyView;

  @NonNull
  public final EmptyStateView topicEmptyView;

  @NonNull
  public final ConditionalVerticalViewPager2 viewPager;

  /**
   * Only subclasses call this constructor. It records the component, the root and the local field
   * count in the superclass, then stores each view in a final field.
   */
  protected FragmentTodayTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout allEmptyView, EmptyStateView dailyEmptyView, EmptyStateView topicEmptyView,
      ConditionalVerticalViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allEmptyView = allEmptyView;
    this.dailyEmptyView = dailyEmptyView;
    this.topicEmptyView = topicEmptyView;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentTodayTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Reads the default component on each call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, com.vallatix.main.R.layout.fragment_today_tab, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentTodayTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_today_tab under the given parent and returns the
    // binding for it as this type.
    return ViewDataBinding.<FragmentTodayTabBinding>inflateInternal(inflater, R.layout.fragment_today_tab, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTodayTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, com.vallatix.main.R.layout.fragment_today_tab, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentTodayTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with no attach leaves the root detached and without container layout params.
    return ViewDataBinding.<FragmentTodayTabBinding>inflateInternal(inflater, R.layout.fragment_today_tab, null, false, component);
  }

  public static FragmentTodayTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentTodayTabBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class, so the view must be the root of fragment_today_tab
    // for the cast to succeed.
    return (FragmentTodayTabBinding)bind(component, view, R.layout.fragment_today_tab);
  }
}
