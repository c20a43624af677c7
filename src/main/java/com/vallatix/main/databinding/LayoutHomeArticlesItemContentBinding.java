/*
 * Declares the typed holder for layout_home_articles_item_content, with one final field per id'd
 * view, filled once by the constructor, and a protected mBean slot that subclasses write. The
 * static inflate and bind methods go through the data binding library with the default component
 * and return the concrete subclass that the library picks for this layout id. Callers set the bean
 * through the abstract setBean and read it back through getBean.
 */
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
 * The simple card body shared by layout_home_articles_item_new and the find tab list: seventeen views and the bean.
 */
public abstract class LayoutHomeArticlesItemContentBinding extends ViewDataBinding {
  /**
   * Like the other view fields, this is assigned once in the constructor and annotated non-null,
   * so it should not be reassigned or cleared.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView articleDeleteView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView collectImg;

  @NonNull
  public final android.widget.LinearLayout iconGroup;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView infoSourceArticleImage;

  @NonNull
  public final com.vallatix.common.view.ThreeLineTextView infoSourceContent;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView infoSourceLogo;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView infoSourceName;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView infoSourceReadPercent;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView infoSourceTime;

  @NonNull
  public final android.widget.LinearLayout metadataGroup;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView shareImg;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView subscribeStatusTextview;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView subscribeStatusView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView topicArticleCount;

  @NonNull
  public final android.widget.LinearLayout topicInfoview;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView topicNameTv;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvCount;

  @Bindable
  protected ArticleListData mBean;

  /**
   * The parameter order must match the slot order that the subclass casts from, because the views
   * are passed positionally with no names to catch a swap.
   */
  protected LayoutHomeArticlesItemContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatImageView articleDeleteView, androidx.appcompat.widget.AppCompatImageView collectImg, android.widget.LinearLayout iconGroup, androidx.appcompat.widget.AppCompatImageView infoSourceArticleImage, com.vallatix.common.view.ThreeLineTextView infoSourceContent, androidx.appcompat.widget.AppCompatImageView infoSourceLogo, androidx.appcompat.widget.AppCompatTextView infoSourceName, androidx.appcompat.widget.AppCompatTextView infoSourceReadPercent, androidx.appcompat.widget.AppCompatTextView infoSourceTime, android.widget.LinearLayout metadataGroup, androidx.appcompat.widget.AppCompatImageView shareImg, androidx.appcompat.widget.AppCompatTextView subscribeStatusTextview, androidx.appcompat.widget.AppCompatTextView subscribeStatusView, androidx.appcompat.widget.AppCompatTextView topicArticleCount, android.widget.LinearLayout topicInfoview, androidx.appcompat.widget.AppCompatTextView topicNameTv, androidx.appcompat.widget.AppCompatTextView tvCount) {
    // The superclass sizes its listener table from _localFieldCount before any view field is
    // stored.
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

  /**
   * Subclasses store the bean and mark it dirty; the new value reaches the views only after the
   * next binding pass.
   */
  public abstract void setBean(@Nullable ArticleListData bean);

  @Nullable
  public ArticleListData getBean() {
    return mBean;
  }

  @NonNull
  public static LayoutHomeArticlesItemContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // inflateInternal inflates the layout and asks the library for the binding registered under
    // this layout id, so the object returned is the concrete subclass.
    return ViewDataBinding.<LayoutHomeArticlesItemContentBinding>inflateInternal(inflater, R.layout.layout_home_articles_item_content, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutHomeArticlesItemContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller must add getRoot to a view
    // tree.
    return inflate(inflater, null, false);
  }

  public static LayoutHomeArticlesItemContentBinding bind(@NonNull View view) {
    // The cast relies on the library mapping this layout id to a subclass of this type; any other
    // mapping fails here at run time.
    return (LayoutHomeArticlesItemContentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_home_articles_item_content);
  }
}
