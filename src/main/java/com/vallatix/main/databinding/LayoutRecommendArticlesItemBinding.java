/*
 * Declares the binding contract for a recommended-article item in layout_recommend_articles_item:
 * twenty-two id-bearing views as public final fields plus a bindable ArticleListData. Some fields
 * are the app's own view classes (BulletTextListView, WrapImageTextView, BigDynamicCardView), so
 * holders can call their methods without casting. The inflate and bind overloads all delegate to
 * ViewDataBinding's static helpers with this layout id and cast the result back to this abstract
 * type, leaving creation of the concrete subclass to the data binding library. Writing the bean is
 * left to the abstract setBean; this class only exposes it through getBean.
 */
package com.vallatix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallatix.common.model.ArticleListData;
import com.vallatix.common.view.WrapImageTextView;
import com.vallatix.main.R;
import com.vallatix.main.view.BigDynamicCardView;
import com.vallatix.main.view.BulletTextListView;
import com.google.android.material.card.MaterialCardView;

public abstract class LayoutRecommendArticlesItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout articleOriginalContent;

  @NonNull
  public final LinearLayout bottomInfosourceGroup;

  @NonNull
  public final AppCompatImageView collectImg;

  @NonNull
  public final BulletTextListView contentContainer;

  @NonNull
  public final LinearLayout contentEmptyView;

  @NonNull
  public final WrapImageTextView descriptionText;

  @NonNull
  public final BigDynamicCardView dynamicCardView;

  @NonNull
  public final AppCompatImageView feedbackImg;

  @NonNull
  public final LinearLayout iconGroup;

  @NonNull
  public final AppCompatImageView infoSourceLogo;

  @NonNull
  public final AppCompatTextView infoSourceName;

  @NonNull
  public final MaterialCardView itemView;

  @NonNull
  public final LinearLayout metadataGroup;

  @NonNull
  public final LinearLayout otherinfoLayout;

  @NonNull
  public final AppCompatImageView shareImg;

  @NonNull
  public final AppCompatImageView subcribeView;

  @NonNull
  public final AppCompatTextView topicArticleCount;

  @NonNull
  public final LinearLayout topicInfoview;

  @NonNull
  public final AppCompatTextView topicNameTv;

  @NonNull
  public final AppCompatTextView tvCount;

  @NonNull
  public final TextView tvOriginalContent;

  @NonNull
  public final TextView tvOriginalTitle;

  /**
   * Only read here by getBean; it is null until an implementation of setBean assigns it.
   */
  @Bindable
  protected ArticleListData mBean;

  /**
   * Parameters are stored by position and many share a type (six AppCompatImageView, six
   * LinearLayout, four AppCompatTextView), so the subclass's argument order must match this list
   * exactly or views will be cross-wired without a compile error.
   */
  protected LayoutRecommendArticlesItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout articleOriginalContent,
      LinearLayout bottomInfosourceGroup, AppCompatImageView collectImg,
      BulletTextListView contentContainer, LinearLayout contentEmptyView,
      WrapImageTextView descriptionText, BigDynamicCardView dynamicCardView,
      AppCompatImageView feedbackImg, LinearLayout iconGroup, AppCompatImageView infoSourceLogo,
      AppCompatTextView infoSourceName, MaterialCardView itemView, LinearLayout metadataGroup,
      LinearLayout otherinfoLayout, AppCompatImageView shareImg, AppCompatImageView subcribeView,
      AppCompatTextView topicArticleCount, LinearLayout topicInfoview,
      AppCompatTextView topicNameTv, AppCompatTextView tvCount, TextView tvOriginalContent,
      TextView tvOriginalTitle) {
    // The base receives the root and the count of observable fields the subclass tracks before the
    // view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.articleOriginalContent = articleOriginalContent;
    this.bottomInfosourceGroup = bottomInfosourceGroup;
    this.collectImg = collectImg;
    this.contentContainer = contentContainer;
    this.contentEmptyView = contentEmptyView;
    this.descriptionText = descriptionText;
    this.dynamicCardView = dynamicCardView;
    this.feedbackImg = feedbackImg;
    this.iconGroup = iconGroup;
    this.infoSourceLogo = infoSourceLogo;
    this.infoSourceName = infoSourceName;
    this.itemView = itemView;
    this.metadataGroup = metadataGroup;
    this.otherinfoLayout = otherinfoLayout;
    this.shareImg = shareImg;
    this.subcribeView = subcribeView;
    this.topicArticleCount = topicArticleCount;
    this.topicInfoview = topicInfoview;
    this.topicNameTv = topicNameTv;
    this.tvCount = tvCount;
    this.tvOriginalContent = tvOriginalContent;
    this.tvOriginalTitle = tvOriginalTitle;
  }

  public abstract void setBean(@Nullable ArticleListData bean);

  @Nullable
  public ArticleListData getBean() {
    return mBean;
  }

  @NonNull
  public static LayoutRecommendArticlesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which may be null when none was installed, and keeps root and
    // attachToRoot as passed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutRecommendArticlesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and creates its binding; with attachToRoot true the root
    // must be non-null so the item can be added to it.
    return ViewDataBinding.<LayoutRecommendArticlesItemBinding>inflateInternal(inflater, R.layout.layout_recommend_articles_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutRecommendArticlesItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is detached and its XML layout_ attributes
    // yield no LayoutParams.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutRecommendArticlesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the three-argument path but with a null root and no attaching.
    return ViewDataBinding.<LayoutRecommendArticlesItemBinding>inflateInternal(inflater, R.layout.layout_recommend_articles_item, null, false, component);
  }

  public static LayoutRecommendArticlesItemBinding bind(@NonNull View view) {
    // The view passed in should be the root of an inflated layout_recommend_articles_item, since
    // the layout id below is fixed.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutRecommendArticlesItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base-class bind picks the binding registered for this layout id and view; the cast
    // narrows the result so callers can reach the typed fields and setBean.
    return (LayoutRecommendArticlesItemBinding)bind(component, view, R.layout.layout_recommend_articles_item);
  }
}
