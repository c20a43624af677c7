/*
 * Collects the views of layout_home_articles_item_big_findtab with a nullable ArticleListData
 * bean, plus static factories that inflate or wrap that layout. Sixteen views come in through the
 * protected constructor, supplied by the concrete subclass the data binding runtime creates. Five
 * more are fetched from the root by id inside that constructor. The bean is read through getBean,
 * and storing it is left to the subclass's setBean.
 */
package com.vallatix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallatix.common.model.ArticleListData;
import com.vallatix.common.view.WrapImageTextView;
import com.vallatix.main.R;
import com.vallatix.main.view.BigDynamicCardView;
import com.vallatix.main.view.BulletTextListView;

public abstract class LayoutHomeArticlesItemBigFindtabBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout articleOriginalContent;

  @NonNull
  public final RelativeLayout bottomInfosourceGroup;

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
  public final LinearLayout iconGroup;

  @NonNull
  public final AppCompatImageView infoSourceLogo;

  @NonNull
  public final AppCompatTextView infoSourceName;

  @NonNull
  public final CardView itemView;

  @NonNull
  public final LinearLayout metadataGroup;

  @NonNull
  public final AppCompatImageView shareImg;

  @NonNull
  public final AppCompatTextView tvCount;

  @NonNull
  public final TextView tvOriginalContent;

  @NonNull
  public final TextView tvOriginalTitle;

  // The find tab's big card (FindTabArticleAdapter) also reads these; they are looked up by id
  // rather than bound through the constructor.
  @NonNull
  public final AppCompatTextView subscribeStatusView;

  @NonNull
  public final AppCompatTextView subscribeStatusTextview;

  @NonNull
  public final AppCompatImageView articleDeleteView;

  @NonNull
  public final RecyclerView tabRecycleview;

  @NonNull
  public final RecyclerView contentRecycleview;

  @Bindable
  protected ArticleListData mBean;

  /**
   * View parameters are sorted by field name, and a subclass must pass them in exactly that order.
   * Neighbours such as tvOriginalContent and tvOriginalTitle share a type, so swapping them would
   * still compile but bind the wrong views.
   */
  protected LayoutHomeArticlesItemBigFindtabBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout articleOriginalContent,
      RelativeLayout bottomInfosourceGroup, AppCompatImageView collectImg,
      BulletTextListView contentContainer, LinearLayout contentEmptyView,
      WrapImageTextView descriptionText, BigDynamicCardView dynamicCardView,
      LinearLayout iconGroup, AppCompatImageView infoSourceLogo, AppCompatTextView infoSourceName,
      CardView itemView, LinearLayout metadataGroup, AppCompatImageView shareImg,
      AppCompatTextView tvCount, TextView tvOriginalContent, TextView tvOriginalTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.articleOriginalContent = articleOriginalContent;
    this.bottomInfosourceGroup = bottomInfosourceGroup;
    this.collectImg = collectImg;
    this.contentContainer = contentContainer;
    this.contentEmptyView = contentEmptyView;
    this.descriptionText = descriptionText;
    this.dynamicCardView = dynamicCardView;
    this.iconGroup = iconGroup;
    this.infoSourceLogo = infoSourceLogo;
    this.infoSourceName = infoSourceName;
    this.itemView = itemView;
    this.metadataGroup = metadataGroup;
    this.shareImg = shareImg;
    this.tvCount = tvCount;
    this.tvOriginalContent = tvOriginalContent;
    this.tvOriginalTitle = tvOriginalTitle;
    // findViewById searches the whole tree under _root, so these views can sit at any depth. Each
    // field holds the view carrying that id when the binding is created, or null if none does.
    this.subscribeStatusView = _root.findViewById(R.id.subscribe_status_view);
    this.subscribeStatusTextview = _root.findViewById(R.id.subscribe_status_textview);
    this.articleDeleteView = _root.findViewById(R.id.article_delete_view);
    this.tabRecycleview = _root.findViewById(R.id.tab_recycleview);
    this.contentRecycleview = _root.findViewById(R.id.content_recycleview);
  }

  public abstract void setBean(@Nullable ArticleListData bean);

  @Nullable
  public ArticleListData getBean() {
    return mBean;
  }

  @NonNull
  public static LayoutHomeArticlesItemBigFindtabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which is null unless one was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeArticlesItemBigFindtabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated item is added to root; with false, root only
    // provides layout params.
    return ViewDataBinding.<LayoutHomeArticlesItemBigFindtabBinding>inflateInternal(inflater, R.layout.layout_home_articles_item_big_findtab, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHomeArticlesItemBigFindtabBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeArticlesItemBigFindtabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the item is created detached.
    return ViewDataBinding.<LayoutHomeArticlesItemBigFindtabBinding>inflateInternal(inflater, R.layout.layout_home_articles_item_big_findtab, null, false, component);
  }

  public static LayoutHomeArticlesItemBigFindtabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomeArticlesItemBigFindtabBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind builds the binding class mapped to this layout id on the view. The cast
    // holds only for a view inflated from layout_home_articles_item_big_findtab.
    return (LayoutHomeArticlesItemBigFindtabBinding)bind(component, view, R.layout.layout_home_articles_item_big_findtab);
  }
}
