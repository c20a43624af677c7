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
 * The simple article card: the included layout_home_articles_item_content and the bean, handed on to it.
 */
public abstract class LayoutHomeArticlesItemNewBinding extends ViewDataBinding {
  @NonNull
  public final com.vallatix.main.databinding.LayoutHomeArticlesItemContentBinding contentGroup;

  @Bindable
  protected ArticleListData mBean;

  protected LayoutHomeArticlesItemNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.vallatix.main.databinding.LayoutHomeArticlesItemContentBinding contentGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentGroup = contentGroup;
  }

  public abstract void setBean(@Nullable ArticleListData bean);

  @Nullable
  public ArticleListData getBean() {
    return mBean;
  }

  @NonNull
  public static LayoutHomeArticlesItemNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<LayoutHomeArticlesItemNewBinding>inflateInternal(inflater, R.layout.layout_home_articles_item_new, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutHomeArticlesItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutHomeArticlesItemNewBinding bind(@NonNull View view) {
    return (LayoutHomeArticlesItemNewBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_home_articles_item_new);
  }
}
