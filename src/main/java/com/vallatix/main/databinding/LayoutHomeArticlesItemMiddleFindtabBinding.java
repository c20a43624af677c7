package com.vallatix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallatix.common.model.ArticleListData;
import com.vallatix.main.R;

/**
 * The middle article card: fourteen views and the bean.
 */
public abstract class LayoutHomeArticlesItemMiddleFindtabBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView articleDeleteView;

  @NonNull
  public final android.widget.RelativeLayout bottomGroupview;

  @NonNull
  public final androidx.cardview.widget.CardView cardView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView collectImg;

  @NonNull
  public final com.vallatix.common.view.WrapImageTextView descriptionText;

  @NonNull
  public final com.vallatix.main.view.BigDynamicCardView dynamicCardView;

  @NonNull
  public final android.widget.LinearLayout iconGroup;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView infoSourceLogo;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView infoSourceName;

  @NonNull
  public final android.widget.LinearLayout metadataGroup;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView shareImg;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView subscribeStatusTextview;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView subscribeStatusView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvCount;

  @Bindable
  protected ArticleListData mBean;

  protected LayoutHomeArticlesItemMiddleFindtabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatImageView articleDeleteView, android.widget.RelativeLayout bottomGroupview, androidx.cardview.widget.CardView cardView, androidx.appcompat.widget.AppCompatImageView collectImg, com.vallatix.common.view.WrapImageTextView descriptionText, com.vallatix.main.view.BigDynamicCardView dynamicCardView, android.widget.LinearLayout iconGroup, androidx.appcompat.widget.AppCompatImageView infoSourceLogo, androidx.appcompat.widget.AppCompatTextView infoSourceName, android.widget.LinearLayout metadataGroup, androidx.appcompat.widget.AppCompatImageView shareImg, androidx.appcompat.widget.AppCompatTextView subscribeStatusTextview, androidx.appcompat.widget.AppCompatTextView subscribeStatusView, androidx.appcompat.widget.AppCompatTextView tvCount) {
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
  public static LayoutHomeArticlesItemMiddleFindtabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<LayoutHomeArticlesItemMiddleFindtabBinding>inflateInternal(inflater, R.layout.layout_home_articles_item_middle_findtab, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutHomeArticlesItemMiddleFindtabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutHomeArticlesItemMiddleFindtabBinding bind(@NonNull View view) {
    return (LayoutHomeArticlesItemMiddleFindtabBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_home_articles_item_middle_findtab);
  }
}
