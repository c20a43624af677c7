/*
 * Abstract data-binding class for the layout_home_lib_articles_item layout, exposing seven final
 * views: five AppCompatTextViews and two AppCompatImageViews. Static inflate overloads create the
 * layout, and bind overloads wrap an already inflated view. All of them finish in a
 * ViewDataBinding helper given R.layout.layout_home_lib_articles_item, and the overloads without a
 * component argument fill in DataBindingUtil's default component.
 */
package com.welvinex.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvinex.mylibrary.R;

public abstract class LayoutHomeLibArticlesItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView infoSourceDesc;

  @NonNull
  public final AppCompatImageView infoSourceLogo;

  @NonNull
  public final AppCompatTextView infoSourceReadPercent;

  @NonNull
  public final AppCompatTextView infoSourceTime;

  @NonNull
  public final AppCompatTextView infoSourceTitle;

  @NonNull
  public final AppCompatImageView rightIvIcon1;

  @NonNull
  public final AppCompatTextView tvAuthorName;

  /**
   * Parameters follow the alphabetical order of the fields. Many share the AppCompatTextView type,
   * so a subclass passing them out of order would compile but wire the wrong text.
   */
  protected LayoutHomeLibArticlesItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView infoSourceDesc, AppCompatImageView infoSourceLogo,
      AppCompatTextView infoSourceReadPercent, AppCompatTextView infoSourceTime,
      AppCompatTextView infoSourceTitle, AppCompatImageView rightIvIcon1,
      AppCompatTextView tvAuthorName) {
    super(_bindingComponent, _root, _localFieldCount );
    this.infoSourceDesc = infoSourceDesc;
    this.infoSourceLogo = infoSourceLogo;
    this.infoSourceReadPercent = infoSourceReadPercent;
    this.infoSourceTime = infoSourceTime;
    this.infoSourceTitle = infoSourceTitle;
    this.rightIvIcon1 = rightIvIcon1;
    this.tvAuthorName = tvAuthorName;
  }

  /**
   * Passes DataBindingUtil's default component, which may be null when none was registered.
   */
  @NonNull
  public static LayoutHomeLibArticlesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the component straight through; when attachToRoot is true, the inflated layout is added
   * to root.
   */
  @Deprecated
  @NonNull
  public static LayoutHomeLibArticlesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutHomeLibArticlesItemBinding>inflateInternal(inflater, R.layout.layout_home_lib_articles_item, root, attachToRoot, component);
  }

  /**
   * Delegates with the default component and no parent.
   */
  @NonNull
  public static LayoutHomeLibArticlesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHomeLibArticlesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the root gets no layout params from a container.
    return ViewDataBinding.<LayoutHomeLibArticlesItemBinding>inflateInternal(inflater, R.layout.layout_home_lib_articles_item, null, false, component);
  }

  /**
   * For a view already inflated from this layout; the default component is used.
   */
  public static LayoutHomeLibArticlesItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomeLibArticlesItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind resolves the binding for this layout id, and the result is cast to this
    // abstract type.
    return (LayoutHomeLibArticlesItemBinding)bind(component, view, R.layout.layout_home_lib_articles_item);
  }
}
