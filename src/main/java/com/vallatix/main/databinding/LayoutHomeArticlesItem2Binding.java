/*
 * Declares the typed view holder for the layout_home_articles_item2 layout. It exposes 18 of that
 * layout's views as final fields and keeps a bindable ArticleListData in mBean. Each static
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.layout_home_articles_item2. The object returned is the concrete subclass, which locates
 * the views and passes them to this constructor. Callers then hand an article to setBean, which
 * the subclass implements to store mBean and schedule a rebind, and getBean reads that field back.
 */
package com.vallatix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallatix.common.model.ArticleListData;
import com.vallatix.common.view.GradientTextView;
import com.vallatix.main.R;

public abstract class LayoutHomeArticlesItem2Binding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView articleDesc;

  @NonNull
  public final AppCompatImageView articleImage;

  @NonNull
  public final AppCompatTextView articleTitle;

  @NonNull
  public final LinearLayout iconGroup;

  @NonNull
  public final ImageView imageCaretRight;

  @NonNull
  public final ProgressBar infoSourceArticleProgress;

  @NonNull
  public final AppCompatImageView infoSourceDot;

  @NonNull
  public final AppCompatTextView infoSourceReadPercent;

  @NonNull
  public final AppCompatTextView infoSourceTime;

  @NonNull
  public final LinearLayout itemView;

  @NonNull
  public final ImageView ivDuo;

  @NonNull
  public final RelativeLayout linearLayoutLeft;

  @NonNull
  public final LinearLayout moreArtileViewGroup;

  @NonNull
  public final TextView textArticleCount;

  @NonNull
  public final TextView textViewAllArticles;

  @NonNull
  public final AppCompatTextView tvCount;

  @NonNull
  public final AppCompatTextView tvCount1;

  @NonNull
  public final GradientTextView tvDuo;

  /**
   * Holds the article last passed to setBean. It stays null until the first call, and the subclass
   * reads it when it fills the text views.
   */
  @Bindable
  protected ArticleListData mBean;

  /**
   * Receives views that the subclass has already located. _localFieldCount goes straight to
   * ViewDataBinding, which uses it to size its table of observed fields. Each view argument is
   * stored unchanged in its matching field, so any change to the parameter order must be matched
   * in every caller.
   */
  protected LayoutHomeArticlesItem2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView articleDesc, AppCompatImageView articleImage,
      AppCompatTextView articleTitle, LinearLayout iconGroup, ImageView imageCaretRight,
      ProgressBar infoSourceArticleProgress, AppCompatImageView infoSourceDot,
      AppCompatTextView infoSourceReadPercent, AppCompatTextView infoSourceTime,
      LinearLayout itemView, ImageView ivDuo, RelativeLayout linearLayoutLeft,
      LinearLayout moreArtileViewGroup, TextView textArticleCount, TextView textViewAllArticles,
      AppCompatTextView tvCount, AppCompatTextView tvCount1, GradientTextView tvDuo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.articleDesc = articleDesc;
    this.articleImage = articleImage;
    this.articleTitle = articleTitle;
    this.iconGroup = iconGroup;
    this.imageCaretRight = imageCaretRight;
    this.infoSourceArticleProgress = infoSourceArticleProgress;
    this.infoSourceDot = infoSourceDot;
    this.infoSourceReadPercent = infoSourceReadPercent;
    this.infoSourceTime = infoSourceTime;
    this.itemView = itemView;
    this.ivDuo = ivDuo;
    this.linearLayoutLeft = linearLayoutLeft;
    this.moreArtileViewGroup = moreArtileViewGroup;
    this.textArticleCount = textArticleCount;
    this.textViewAllArticles = textViewAllArticles;
    this.tvCount = tvCount;
    this.tvCount1 = tvCount1;
    this.tvDuo = tvDuo;
  }

  /**
   * Left abstract so the subclass can both store the article and mark its own dirty state before
   * it asks for a rebind.
   */
  public abstract void setBean(@Nullable ArticleListData bean);

  @Nullable
  public ArticleListData getBean() {
    return mBean;
  }

  public static LayoutHomeArticlesItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component from DataBindingUtil. With attachToRoot
    // false, root only supplies layout parameters for the inflated view and does not receive it as
    // a child.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomeArticlesItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component argument is passed through unchanged, and the layout id alone fixes which XML
    // is inflated.
    return ViewDataBinding.<LayoutHomeArticlesItem2Binding>inflateInternal(inflater, R.layout.layout_home_articles_item2, root, attachToRoot, component);
  }

  public static LayoutHomeArticlesItem2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root view gets no parent layout parameters
    // until it is added to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomeArticlesItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutHomeArticlesItem2Binding>inflateInternal(inflater, R.layout.layout_home_articles_item2, null, false, component);
  }

  public static LayoutHomeArticlesItem2Binding bind(@NonNull View view) {
    // Lets an already inflated view be wrapped again, for example when a recycled row is reused,
    // without inflating the layout a second time.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomeArticlesItem2Binding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated layout_home_articles_item2. bind resolves the
    // binding class from the layout id, which is what lets this cast succeed.
    return (LayoutHomeArticlesItem2Binding)bind(component, view, R.layout.layout_home_articles_item2);
  }
}
