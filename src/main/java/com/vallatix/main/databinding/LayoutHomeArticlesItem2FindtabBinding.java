/*
 * Declares the typed view holder for the layout_home_articles_item2_findtab layout. It exposes 15
 * of that layout's views as final fields and keeps a bindable ArticleListData in mBean. Each
 * static inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.layout_home_articles_item2_findtab and returns the concrete subclass. Callers pass an
 * article to setBean, which the subclass implements to store mBean and schedule a rebind, and
 * getBean reads that field back.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallatix.common.model.ArticleListData;
import com.vallatix.common.view.ThreeLineTextView;
import com.vallatix.main.R;

public abstract class LayoutHomeArticlesItem2FindtabBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView articleDeleteView;

  @NonNull
  public final LinearLayout iconGroup;

  @NonNull
  public final ImageView imageCaretRight;

  @NonNull
  public final AppCompatImageView infoSourceArticleImage;

  @NonNull
  public final ThreeLineTextView infoSourceContent;

  @NonNull
  public final LinearLayout infoSourceGroup;

  @NonNull
  public final AppCompatTextView infoSourceReadPercent;

  @NonNull
  public final AppCompatTextView infoSourceTime;

  @NonNull
  public final LinearLayout itemView;

  @NonNull
  public final LinearLayout moreArtileViewGroup;

  @NonNull
  public final AppCompatImageView subscribeStatusImageview;

  @NonNull
  public final AppCompatTextView subscribeStatusTextview;

  @NonNull
  public final TextView textArticleCount;

  @NonNull
  public final TextView textViewAllArticles;

  @NonNull
  public final AppCompatTextView tvCount;

  /**
   * Holds the article last passed to setBean, or null before the first call. The subclass reads it
   * during its binding pass.
   */
  @Bindable
  protected ArticleListData mBean;

  /**
   * Receives views already located by the subclass and stores each one unchanged in its matching
   * field. _localFieldCount goes to ViewDataBinding to size its observed-field table. Argument
   * order must stay aligned with every caller.
   */
  protected LayoutHomeArticlesItem2FindtabBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView articleDeleteView, LinearLayout iconGroup,
      ImageView imageCaretRight, AppCompatImageView infoSourceArticleImage,
      ThreeLineTextView infoSourceContent, LinearLayout infoSourceGroup,
      AppCompatTextView infoSourceReadPercent, AppCompatTextView infoSourceTime,
      LinearLayout itemView, LinearLayout moreArtileViewGroup,
      AppCompatImageView subscribeStatusImageview, AppCompatTextView subscribeStatusTextview,
      TextView textArticleCount, TextView textViewAllArticles, AppCompatTextView tvCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.articleDeleteView = articleDeleteView;
    this.iconGroup = iconGroup;
    this.imageCaretRight = imageCaretRight;
    this.infoSourceArticleImage = infoSourceArticleImage;
    this.infoSourceContent = infoSourceContent;
    this.infoSourceGroup = infoSourceGroup;
    this.infoSourceReadPercent = infoSourceReadPercent;
    this.infoSourceTime = infoSourceTime;
    this.itemView = itemView;
    this.moreArtileViewGroup = moreArtileViewGroup;
    this.subscribeStatusImageview = subscribeStatusImageview;
    this.subscribeStatusTextview = subscribeStatusTextview;
    this.textArticleCount = textArticleCount;
    this.textViewAllArticles = textViewAllArticles;
    this.tvCount = tvCount;
  }

  /**
   * Left abstract so the subclass can store the article and set its own dirty bit before it
   * requests a rebind.
   */
  public abstract void setBean(@Nullable ArticleListData bean);

  @Nullable
  public ArticleListData getBean() {
    return mBean;
  }

  public static LayoutHomeArticlesItem2FindtabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil. When attachToRoot is false, root
    // only provides layout parameters for the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomeArticlesItem2FindtabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component argument passes through unchanged, and the layout id decides which XML is
    // inflated.
    return ViewDataBinding.<LayoutHomeArticlesItem2FindtabBinding>inflateInternal(inflater, R.layout.layout_home_articles_item2_findtab, root, attachToRoot, component);
  }

  public static LayoutHomeArticlesItem2FindtabBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. The caller must add the returned root view to a
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomeArticlesItem2FindtabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutHomeArticlesItem2FindtabBinding>inflateInternal(inflater, R.layout.layout_home_articles_item2_findtab, null, false, component);
  }

  public static LayoutHomeArticlesItem2FindtabBinding bind(@NonNull View view) {
    // Wraps a view that has already been inflated, without inflating the layout again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomeArticlesItem2FindtabBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an inflated layout_home_articles_item2_findtab. bind resolves
    // the binding class from the layout id, which is what lets this cast succeed.
    return (LayoutHomeArticlesItem2FindtabBinding)bind(component, view, R.layout.layout_home_articles_item2_findtab);
  }
}
