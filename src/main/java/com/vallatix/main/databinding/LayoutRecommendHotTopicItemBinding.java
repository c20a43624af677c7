/*
 * Declares the typed view handles for the hot-topic card layout and the static factories that
 * inflate or attach it. Three of the fields are nested bindings for included card-item layouts
 * rather than plain views. Every inflate and bind overload ends up in
 * ViewDataBinding.inflateInternal or bind with R.layout.layout_recommend_hot_topic_item. The
 * library then picks the concrete subclass that fills these final fields through the protected
 * constructor.
 */
package com.vallatix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallatix.main.R;
import com.google.android.material.card.MaterialCardView;

public abstract class LayoutRecommendHotTopicItemBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView cardView;

  /**
   * Nested binding for an included card item; it has its own views and dirty state, and the parent
   * drives it through contained-binding calls.
   */
  @NonNull
  public final LayoutHotTopiccardItemBinding contentGroup1;

  @NonNull
  public final LayoutHotTopiccardItemBinding contentGroup2;

  @NonNull
  public final LayoutHotTopiccardItemBinding contentGroup3;

  @NonNull
  public final LinearLayout contentGroupContainer;

  @NonNull
  public final AppCompatImageView feedbackImg;

  @NonNull
  public final AppCompatTextView hotTopicTitle;

  @NonNull
  public final LinearLayout topicMoreButton;

  /**
   * Only the concrete binding calls this, after mapping the views. The parameter order fixes which
   * mapped object lands in which field.
   */
  protected LayoutRecommendHotTopicItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialCardView cardView, LayoutHotTopiccardItemBinding contentGroup1,
      LayoutHotTopiccardItemBinding contentGroup2, LayoutHotTopiccardItemBinding contentGroup3,
      LinearLayout contentGroupContainer, AppCompatImageView feedbackImg,
      AppCompatTextView hotTopicTitle, LinearLayout topicMoreButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.contentGroup1 = contentGroup1;
    this.contentGroup2 = contentGroup2;
    this.contentGroup3 = contentGroup3;
    this.contentGroupContainer = contentGroupContainer;
    this.feedbackImg = feedbackImg;
    this.hotTopicTitle = hotTopicTitle;
    this.topicMoreButton = topicMoreButton;
  }

  /**
   * Uses the app-wide default DataBindingComponent; attachToRoot decides whether the inflated root
   * is added to root.
   */
  @NonNull
  public static LayoutRecommendHotTopicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutRecommendHotTopicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by layout id and returns the binding that the library creates for that layout.
    return ViewDataBinding.<LayoutRecommendHotTopicItemBinding>inflateInternal(inflater, R.layout.layout_recommend_hot_topic_item, root, attachToRoot, component);
  }

  /**
   * Without a parent, layout params from a parent ViewGroup are not applied to the inflated root.
   */
  @NonNull
  public static LayoutRecommendHotTopicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutRecommendHotTopicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutRecommendHotTopicItemBinding>inflateInternal(inflater, R.layout.layout_recommend_hot_topic_item, null, false, component);
  }

  /**
   * Wraps a view that has already been inflated, for example one recycled in a list, instead of
   * inflating a new one.
   */
  @NonNull
  public static LayoutRecommendHotTopicItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutRecommendHotTopicItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the library's bind returns a general ViewDataBinding for the
    // given layout id.
    return (LayoutRecommendHotTopicItemBinding)bind(component, view, R.layout.layout_recommend_hot_topic_item);
  }
}
