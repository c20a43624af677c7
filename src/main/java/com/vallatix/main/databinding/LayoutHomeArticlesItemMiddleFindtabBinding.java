package com.vallatix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallatix.common.view.WrapImageTextView;
import com.vallatix.main.view.BigDynamicCardView;
import com.vallatix.common.model.ArticleListData;
import com.vallatix.main.R;

/**
 * Typed holder for layout_home_articles_item_middle_findtab. The middle card of the article and
 * find-tab lists.
 */
public abstract class LayoutHomeArticlesItemMiddleFindtabBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView articleDeleteView;

  @NonNull
  public final LinearLayout bottomGroupview;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatImageView collectImg;

  @NonNull
  public final WrapImageTextView descriptionText;

  @NonNull
  public final BigDynamicCardView dynamicCardView;

  @NonNull
  public final LinearLayout iconGroup;

  @NonNull
  public final AppCompatImageView infoSourceLogo;

  @NonNull
  public final AppCompatTextView infoSourceName;

  @NonNull
  public final LinearLayout metadataGroup;

  @NonNull
  public final AppCompatImageView shareImg;

  @NonNull
  public final AppCompatTextView subscribeStatusTextview;

  @NonNull
  public final AppCompatTextView subscribeStatusView;

  @NonNull
  public final AppCompatTextView tvCount;

  @Bindable
  protected ArticleListData mBean;

  protected LayoutHomeArticlesItemMiddleFindtabBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView articleDeleteView, LinearLayout bottomGroupview, CardView cardView, AppCompatImageView collectImg, WrapImageTextView descriptionText, BigDynamicCardView dynamicCardView, LinearLayout iconGroup, AppCompatImageView infoSourceLogo, AppCompatTextView infoSourceName, LinearLayout metadataGroup, AppCompatImageView shareImg, AppCompatTextView subscribeStatusTextview, AppCompatTextView subscribeStatusView, AppCompatTextView tvCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.articleDeleteView = articleDeleteView;
    this.bottomGroupview = bottomGroupview;
    this.cardView = cardView;
    this.collectImg = collectImg;
    this.descriptionText = descriptionText;
    this.dynamicCardView = dynamicCardView;
    this.iconGroup = iconGroup;
    this.infoSourceLogo = infoSourceLogo;
    this.infoSourceName = infoSourceName;
    this.metadataGroup = metadataGroup;
    this.shareImg = shareImg;
    this.subscribeStatusTextview = subscribeStatusTextview;
    this.subscribeStatusView = subscribeStatusView;
    this.tvCount = tvCount;
  }

  public abstract void setBean(@Nullable ArticleListData bean);

  @Nullable
  public ArticleListData getBean() {
    return mBean;
  }

  @NonNull
  public static LayoutHomeArticlesItemMiddleFindtabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHomeArticlesItemMiddleFindtabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutHomeArticlesItemMiddleFindtabBinding>inflateInternal(inflater, R.layout.layout_home_articles_item_middle_findtab, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHomeArticlesItemMiddleFindtabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHomeArticlesItemMiddleFindtabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutHomeArticlesItemMiddleFindtabBinding>inflateInternal(inflater, R.layout.layout_home_articles_item_middle_findtab, null, false, component);
  }

  @NonNull
  public static LayoutHomeArticlesItemMiddleFindtabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHomeArticlesItemMiddleFindtabBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutHomeArticlesItemMiddleFindtabBinding)bind(component, view, R.layout.layout_home_articles_item_middle_findtab);
  }
}
