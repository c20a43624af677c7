/*
 * Declares the typed holder for layout_home_articles_item_findtab. It keeps a reference to the
 * included content binding and a bindable bean slot for subclasses. The inflate and bind overloads
 * resolve the concrete class through the library by this layout id. The overloads without a
 * component use the default one.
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
 * Typed holder for layout_home_articles_item_findtab. The card body is the included content
 * binding, contentGroup.
 */
public abstract class LayoutHomeArticlesItemFindtabBinding extends ViewDataBinding {
  /**
   * Created from the included layout while the views are mapped, and passed in by the subclass
   * constructor, so it is non-null for the lifetime of this binding.
   */
  @NonNull
  public final LayoutHomeArticlesItemContentBinding contentGroup;

  /**
   * Written by subclass setBean; the subclass passes it on to contentGroup during a binding pass.
   */
  @Bindable
  protected ArticleListData mBean;

  /**
   * The included binding arrives already built, and the superclass is sized by _localFieldCount
   * before it is stored.
   */
  protected LayoutHomeArticlesItemFindtabBinding(Object _bindingComponent, View _root, int _localFieldCount, LayoutHomeArticlesItemContentBinding contentGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentGroup = contentGroup;
  }

  /**
   * Subclasses store the bean, mark it dirty and request a rebind, so the content group sees it
   * only after the next pass.
   */
  public abstract void setBean(@Nullable ArticleListData bean);

  @Nullable
  public ArticleListData getBean() {
    return mBean;
  }

  @NonNull
  public static LayoutHomeArticlesItemFindtabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot true needs a non-null root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHomeArticlesItemFindtabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The returned object is whatever binding class the library maps to this layout id, which is
    // why the generic type is given explicitly.
    return ViewDataBinding.<LayoutHomeArticlesItemFindtabBinding>inflateInternal(inflater, R.layout.layout_home_articles_item_findtab, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHomeArticlesItemFindtabBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller adds getRoot itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHomeArticlesItemFindtabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutHomeArticlesItemFindtabBinding>inflateInternal(inflater, R.layout.layout_home_articles_item_findtab, null, false, component);
  }

  @NonNull
  public static LayoutHomeArticlesItemFindtabBinding bind(@NonNull View view) {
    // Binds an already inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHomeArticlesItemFindtabBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views from layout_home_articles_item_findtab.
    return (LayoutHomeArticlesItemFindtabBinding)bind(component, view, R.layout.layout_home_articles_item_findtab);
  }
}
