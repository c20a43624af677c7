/*
 * Declares the typed view handles for the recommended-quote card layout and the static factories
 * that inflate or attach it. Every inflate and bind overload routes to
 * ViewDataBinding.inflateInternal or bind with R.layout.layout_recommend_quote_item. The library
 * then constructs the concrete subclass, which fills these twelve final fields through the
 * protected constructor in one fixed parameter order. The fields are plain views, with quoteText
 * using the app's HighlightTextView, so callers set content on them directly.
 */
package com.vallatix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallatix.main.R;
import com.vallatix.main.view.HighlightTextView;
import com.google.android.material.card.MaterialCardView;

public abstract class LayoutRecommendQuoteItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnGoDetail;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final AppCompatImageView feedbackImg;

  @NonNull
  public final ImageView ivAuthorAvatar;

  @NonNull
  public final ImageView ivSubscribe;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView quoteDesc;

  @NonNull
  public final TextView quoteResc;

  /**
   * Typed as HighlightTextView so that callers can use that view's own API without casting.
   */
  @NonNull
  public final HighlightTextView quoteText;

  @NonNull
  public final AppCompatImageView shareImg;

  @NonNull
  public final TextView tvChannelName;

  @NonNull
  public final TextView tvTips;

  /**
   * Called only from the concrete binding once mapBindings has found the views. Each argument is
   * stored in the field of the same name, so the order of the arguments decides which view each
   * handle points to.
   */
  protected LayoutRecommendQuoteItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnGoDetail, MaterialCardView cardView,
      AppCompatImageView feedbackImg, ImageView ivAuthorAvatar, ImageView ivSubscribe,
      LinearLayout llContainer, TextView quoteDesc, TextView quoteResc, HighlightTextView quoteText,
      AppCompatImageView shareImg, TextView tvChannelName, TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGoDetail = btnGoDetail;
    this.cardView = cardView;
    this.feedbackImg = feedbackImg;
    this.ivAuthorAvatar = ivAuthorAvatar;
    this.ivSubscribe = ivSubscribe;
    this.llContainer = llContainer;
    this.quoteDesc = quoteDesc;
    this.quoteResc = quoteResc;
    this.quoteText = quoteText;
    this.shareImg = shareImg;
    this.tvChannelName = tvChannelName;
    this.tvTips = tvTips;
  }

  /**
   * Uses the default DataBindingComponent and inflates into root, attaching to it only when
   * attachToRoot is true.
   */
  @NonNull
  public static LayoutRecommendQuoteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutRecommendQuoteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutRecommendQuoteItemBinding>inflateInternal(inflater, R.layout.layout_recommend_quote_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutRecommendQuoteItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent until it is added
   * somewhere.
   */
  @Deprecated
  @NonNull
  public static LayoutRecommendQuoteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutRecommendQuoteItemBinding>inflateInternal(inflater, R.layout.layout_recommend_quote_item, null, false, component);
  }

  /**
   * Attaches a binding to a view that was already inflated from this layout, without inflating
   * again.
   */
  @NonNull
  public static LayoutRecommendQuoteItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutRecommendQuoteItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // bind is looked up by layout id and returns a general binding, hence the cast to this type.
    return (LayoutRecommendQuoteItemBinding)bind(component, view, R.layout.layout_recommend_quote_item);
  }
}
