/*
 * Declares the typed view handles for the recommended-topic card layout and the static factories
 * that inflate or attach it. The inflate and bind overloads all route to
 * ViewDataBinding.inflateInternal or bind with R.layout.layout_recommend_topic_item. The library
 * then creates the concrete binding, which stores eleven views through the protected constructor.
 * Most handles are AppCompat image or text views, while gradientOverlay is a plain View, so only
 * View methods are available on it without a cast.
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
import com.google.android.material.card.MaterialCardView;

public abstract class LayoutRecommendTopicItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backgroundImage;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final AppCompatImageView collectImg;

  @NonNull
  public final AppCompatTextView descriptionText;

  @NonNull
  public final AppCompatImageView feedbackImg;

  /**
   * Declared as a plain View, so callers can change only generic properties such as visibility or
   * background without casting.
   */
  @NonNull
  public final View gradientOverlay;

  @NonNull
  public final AppCompatImageView shareImg;

  @NonNull
  public final AppCompatTextView timeText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView topicCountTv;

  @NonNull
  public final AppCompatTextView topicDetailButton;

  /**
   * Stores each mapped view in the final field of the same name; the parameter order must match
   * the order in which the concrete binding passes its slots.
   */
  protected LayoutRecommendTopicItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView backgroundImage, MaterialCardView cardView,
      AppCompatImageView collectImg, AppCompatTextView descriptionText,
      AppCompatImageView feedbackImg, View gradientOverlay, AppCompatImageView shareImg,
      AppCompatTextView timeText, AppCompatTextView titleText, AppCompatTextView topicCountTv,
      AppCompatTextView topicDetailButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundImage = backgroundImage;
    this.cardView = cardView;
    this.collectImg = collectImg;
    this.descriptionText = descriptionText;
    this.feedbackImg = feedbackImg;
    this.gradientOverlay = gradientOverlay;
    this.shareImg = shareImg;
    this.timeText = timeText;
    this.titleText = titleText;
    this.topicCountTv = topicCountTv;
    this.topicDetailButton = topicDetailButton;
  }

  /**
   * Uses the default DataBindingComponent; root supplies the layout params, and attachToRoot
   * decides whether the new view is added to it.
   */
  @NonNull
  public static LayoutRecommendTopicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutRecommendTopicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutRecommendTopicItemBinding>inflateInternal(inflater, R.layout.layout_recommend_topic_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutRecommendTopicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add the returned root to a view
   * tree.
   */
  @Deprecated
  @NonNull
  public static LayoutRecommendTopicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutRecommendTopicItemBinding>inflateInternal(inflater, R.layout.layout_recommend_topic_item, null, false, component);
  }

  /**
   * Creates a binding for a view already inflated from this layout instead of inflating again.
   */
  @NonNull
  public static LayoutRecommendTopicItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutRecommendTopicItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because bind looks up the binding by layout id and returns a general
    // ViewDataBinding.
    return (LayoutRecommendTopicItemBinding)bind(component, view, R.layout.layout_recommend_topic_item);
  }
}
