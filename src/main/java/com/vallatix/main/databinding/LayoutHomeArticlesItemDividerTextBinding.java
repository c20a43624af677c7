/*
 * Declares the typed holder for layout_home_articles_item_divider_text, which has no views or
 * variables of its own. Every inflate and bind overload ends in a library call keyed by this
 * layout id. The overloads without a component delegate to the deprecated ones and pass the
 * default component.
 */
package com.vallatix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallatix.main.R;

/**
 * Typed holder for layout_home_articles_item_divider_text. The divider row shown above the
 * history part of the article list.
 */
public abstract class LayoutHomeArticlesItemDividerTextBinding extends ViewDataBinding {
  protected LayoutHomeArticlesItemDividerTextBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutHomeArticlesItemDividerTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; attachToRoot true needs a non-null root so that the
    // inflated row can be added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHomeArticlesItemDividerTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates the layout and returns the binding class mapped to this layout id, so
    // component only matters when it is not the default.
    return ViewDataBinding.<LayoutHomeArticlesItemDividerTextBinding>inflateInternal(inflater, R.layout.layout_home_articles_item_divider_text, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHomeArticlesItemDividerTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHomeArticlesItemDividerTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent means the row gets no layout params from a parent until the caller adds it
    // somewhere.
    return ViewDataBinding.<LayoutHomeArticlesItemDividerTextBinding>inflateInternal(inflater, R.layout.layout_home_articles_item_divider_text, null, false, component);
  }

  @NonNull
  public static LayoutHomeArticlesItemDividerTextBinding bind(@NonNull View view) {
    // Binds an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHomeArticlesItemDividerTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from this layout, since the library picks the
    // binding class by layout id.
    return (LayoutHomeArticlesItemDividerTextBinding)bind(component, view, R.layout.layout_home_articles_item_divider_text);
  }
}
