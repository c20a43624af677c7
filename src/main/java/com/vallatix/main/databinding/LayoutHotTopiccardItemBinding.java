/*
 * Gives typed access to the five views of layout_hot_topiccard_item: four text views and one image
 * view. Every inflate overload ends in ViewDataBinding.inflateInternal with this layout id, and
 * every bind overload ends in ViewDataBinding.bind. The runtime therefore builds the concrete
 * subclass, which passes the views to the constructor here. The fields are final and stay fixed
 * once set.
 */
package com.vallatix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallatix.main.R;

public abstract class LayoutHotTopiccardItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView descText;

  @NonNull
  public final AppCompatTextView timeText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView topicCountTv;

  @NonNull
  public final AppCompatImageView topicImageview;

  /**
   * The views arrive already found in the inflated tree. _localFieldCount is forwarded to
   * ViewDataBinding, where it sizes the table of observed fields.
   */
  protected LayoutHotTopiccardItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView descText, AppCompatTextView timeText,
      AppCompatTextView titleText, AppCompatTextView topicCountTv,
      AppCompatImageView topicImageview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descText = descText;
    this.timeText = timeText;
    this.titleText = titleText;
    this.topicCountTv = topicCountTv;
    this.topicImageview = topicImageview;
  }

  @NonNull
  public static LayoutHotTopiccardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component when the caller supplies none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHotTopiccardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root gives the inflated top view its layout params, and attachToRoot decides
    // whether the tree is added to that root.
    return ViewDataBinding.<LayoutHotTopiccardItemBinding>inflateInternal(inflater, R.layout.layout_hot_topiccard_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHotTopiccardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree with no parent layout params, like passing a null root with no
    // attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHotTopiccardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutHotTopiccardItemBinding>inflateInternal(inflater, R.layout.layout_hot_topiccard_item, null, false, component);
  }

  public static LayoutHotTopiccardItemBinding bind(@NonNull View view) {
    // Expects a view inflated from layout_hot_topiccard_item, since that layout id is what the
    // runtime receives here.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHotTopiccardItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutHotTopiccardItemBinding)bind(component, view, R.layout.layout_hot_topiccard_item);
  }
}
