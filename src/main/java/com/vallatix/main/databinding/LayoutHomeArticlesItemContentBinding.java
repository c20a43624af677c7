package com.vallatix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallatix.common.view.ThreeLineTextView;
import com.vallatix.common.model.ArticleListData;
import com.vallatix.main.R;

/**
 * Typed holder for layout_home_articles_item_content. The article card body that the simple cards
 * include as contentGroup.
 */
public abstract class LayoutHomeArticlesItemContentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView articleDeleteView;

  @NonNull
  public final AppCompatImageView collectImg;

  @NonNull
  public final LinearLayout iconGroup;

  @NonNull
  public final AppCompatImageView infoSourceArticleImage;

  @NonNull
  public final ThreeLineTextView infoSourceContent;

  @NonNull
  public final AppCompatImageView infoSourceLogo;

  @NonNull
  public final AppCompatTextView infoSourceName;

  @NonNull
  public final AppCompatTextView infoSourceReadPercent;

  @NonNull
  public final AppCompatTextView infoSourceTime;

  @NonNull
  public final LinearLayout metadataGroup;

  @NonNull
  public final AppCompatImageView shareImg;

  @NonNull
  public final AppCompatTextView subscribeStatusTextview;

  @NonNull
  public final AppCompatTextView subscribeStatusView;

  @NonNull
  public final AppCompatTextView topicArticleCount;

  @NonNull
  public final LinearLayout topicInfoview;

  @NonNull
  public final AppCompatTextView topicNameTv;

  @NonNull
  public final AppCompatTextView tvCount;

  @Bindable
  protected ArticleListData mBean;

  protected LayoutHomeArticlesItemContentBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView articleDeleteView, AppCompatImageView collectImg, LinearLayout iconGroup, AppCompatImageView infoSourceArticleImage, ThreeLineTextView infoSourceContent, AppCompatImageView infoSourceLogo, AppCompatTextView infoSourceName, AppCompatTextView infoSourceReadPercent, AppCompatTextView infoSourceTime, LinearLayout metadataGroup, AppCompatImageView shareImg, AppCompatTextView subscribeStatusTextview, AppCompatTextView subscribeStatusView, AppCompatTextView topicArticleCount, LinearLayout topicInfoview, AppCompatTextView topicNameTv, AppCompatTextView tvCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.articleDeleteView = articleDeleteView;
    this.collectImg = collectImg;
    this.iconGroup = iconGroup;
    this.infoSourceArticleImage = infoSourceArticleImage;
    this.infoSourceContent = infoSourceContent;
    this.infoSourceLogo = infoSourceLogo;
    this.infoSourceName = infoSourceName;
    this.infoSourceReadPercent = infoSourceReadPercent;
    this.infoSourceTime = infoSourceTime;
    this.metadataGroup = metadataGroup;
    this.shareImg = shareImg;
    this.subscribeStatusTextview = subscribeStatusTextview;
    this.subscribeStatusView = subscribeStatusView;
    this.topicArticleCount = topicArticleCount;
    this.topicInfoview = topicInfoview;
    this.topicNameTv = topicNameTv;
    this.tvCount = tvCount;
  }

  public abstract void setBean(@Nullable ArticleListData bean);

  @Nullable
  public ArticleListData getBean() {
    return mBean;
  }

  @NonNull
  public static LayoutHomeArticlesItemContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHomeArticlesItemContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutHomeArticlesItemContentBinding>inflateInternal(inflater, R.layout.layout_home_articles_item_content, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHomeArticlesItemContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHomeArticlesItemContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutHomeArticlesItemContentBinding>inflateInternal(inflater, R.layout.layout_home_articles_item_content, null, false, component);
  }

  @NonNull
  public static LayoutHomeArticlesItemContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHomeArticlesItemContentBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutHomeArticlesItemContentBinding)bind(component, view, R.layout.layout_home_articles_item_content);
  }
}
