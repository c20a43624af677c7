package com.vallatix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallatix.main.R;

/**
 * Typed holder for layout_home_articles_item_guide. The guide row of the article list, with its
 * close icon.
 */
public abstract class LayoutHomeArticlesItemGuideBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivCloseGuide;

  protected LayoutHomeArticlesItemGuideBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView ivCloseGuide) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCloseGuide = ivCloseGuide;
  }

  @NonNull
  public static LayoutHomeArticlesItemGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHomeArticlesItemGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutHomeArticlesItemGuideBinding>inflateInternal(inflater, R.layout.layout_home_articles_item_guide, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHomeArticlesItemGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHomeArticlesItemGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutHomeArticlesItemGuideBinding>inflateInternal(inflater, R.layout.layout_home_articles_item_guide, null, false, component);
  }

  @NonNull
  public static LayoutHomeArticlesItemGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHomeArticlesItemGuideBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutHomeArticlesItemGuideBinding)bind(component, view, R.layout.layout_home_articles_item_guide);
  }
}
