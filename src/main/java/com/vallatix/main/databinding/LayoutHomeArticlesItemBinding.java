/*
 * Declares typed references to the views of the layout_home_articles_item layout, the
 * ArticleListData bean they display, and the static ways to obtain a binding. The concrete
 * subclass hands the views to the protected constructor and implements setBean, which schedules
 * the copy of bean values into some of those views. Every inflate and bind overload without a
 * component passes DataBindingUtil's default component, and all of them end in
 * ViewDataBinding.inflateInternal or the base bind with this layout's id. The view fields that the
 * bean does not drive are reached only through the public fields.
 */
package com.vallatix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallatix.common.model.ArticleListData;
import com.vallatix.main.R;

public abstract class LayoutHomeArticlesItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout huijiInfosourceInfos;

  @NonNull
  public final RelativeLayout huijuArticleGroup;

  @NonNull
  public final AppCompatImageView huijuArticleImage;

  @NonNull
  public final AppCompatTextView huijuArticleTitle;

  @NonNull
  public final LinearLayout huijuIconGroup;

  @NonNull
  public final AppCompatTextView huijuTitle;

  @NonNull
  public final AppCompatTextView huijuTvCount;

  @NonNull
  public final LinearLayout iconGroup;

  @NonNull
  public final AppCompatImageView iconTriangle;

  @NonNull
  public final AppCompatImageView infoSourceArticleImage;

  @NonNull
  public final ProgressBar infoSourceArticleProgress;

  @NonNull
  public final AppCompatTextView infoSourceDesc;

  @NonNull
  public final AppCompatImageView infoSourceDot;

  @NonNull
  public final AppCompatImageView infoSourceLogo;

  @NonNull
  public final AppCompatTextView infoSourceName;

  @NonNull
  public final AppCompatTextView infoSourceReadPercent;

  @NonNull
  public final AppCompatTextView infoSourceTime;

  @NonNull
  public final AppCompatTextView infoSourceTitle;

  /**
   * Root of the inflated layout, which the subclass reads from binding slot 0.
   */
  @NonNull
  public final LinearLayout itemView;

  @NonNull
  public final RelativeLayout linearLayoutLeft;

  @NonNull
  public final AppCompatTextView tvCount;

  @NonNull
  public final AppCompatTextView tvCount1;

  @Bindable
  protected ArticleListData mBean;

  /**
   * Receives views the subclass has already located. The argument order must match the subclass's
   * casts of its bindings array, or a view lands in the wrong field or the cast fails.
   * _localFieldCount is the number of observable fields the binding tracks, which is 0 for this
   * layout.
   */
  protected LayoutHomeArticlesItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout huijiInfosourceInfos, RelativeLayout huijuArticleGroup,
      AppCompatImageView huijuArticleImage, AppCompatTextView huijuArticleTitle,
      LinearLayout huijuIconGroup, AppCompatTextView huijuTitle, AppCompatTextView huijuTvCount,
      LinearLayout iconGroup, AppCompatImageView iconTriangle,
      AppCompatImageView infoSourceArticleImage, ProgressBar infoSourceArticleProgress,
      AppCompatTextView infoSourceDesc, AppCompatImageView infoSourceDot,
      AppCompatImageView infoSourceLogo, AppCompatTextView infoSourceName,
      AppCompatTextView infoSourceReadPercent, AppCompatTextView infoSourceTime,
      AppCompatTextView infoSourceTitle, LinearLayout itemView, RelativeLayout linearLayoutLeft,
      AppCompatTextView tvCount, AppCompatTextView tvCount1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.huijiInfosourceInfos = huijiInfosourceInfos;
    this.huijuArticleGroup = huijuArticleGroup;
    this.huijuArticleImage = huijuArticleImage;
    this.huijuArticleTitle = huijuArticleTitle;
    this.huijuIconGroup = huijuIconGroup;
    this.huijuTitle = huijuTitle;
    this.huijuTvCount = huijuTvCount;
    this.iconGroup = iconGroup;
    this.iconTriangle = iconTriangle;
    this.infoSourceArticleImage = infoSourceArticleImage;
    this.infoSourceArticleProgress = infoSourceArticleProgress;
    this.infoSourceDesc = infoSourceDesc;
    this.infoSourceDot = infoSourceDot;
    this.infoSourceLogo = infoSourceLogo;
    this.infoSourceName = infoSourceName;
    this.infoSourceReadPercent = infoSourceReadPercent;
    this.infoSourceTime = infoSourceTime;
    this.infoSourceTitle = infoSourceTitle;
    this.itemView = itemView;
    this.linearLayoutLeft = linearLayoutLeft;
    this.tvCount = tvCount;
    this.tvCount1 = tvCount1;
  }

  /**
   * The subclass stores the bean, marks it dirty and requests a rebind, so views change when the
   * bindings next execute, not during this call.
   */
  public abstract void setBean(@Nullable ArticleListData bean);

  /**
   * Returns the stored bean as it is, possibly null, without triggering any binding.
   */
  @Nullable
  public ArticleListData getBean() {
    return mBean;
  }

  /**
   * With attachToRoot true the new view is added to root; otherwise root only supplies layout
   * parameters.
   */
  @NonNull
  public static LayoutHomeArticlesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as above with an explicit binding component; the non-deprecated overloads reach this path
   * with the default component.
   */
  @Deprecated
  @NonNull
  public static LayoutHomeArticlesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutHomeArticlesItemBinding>inflateInternal(inflater, R.layout.layout_home_articles_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container until it is
   * added to one.
   */
  @NonNull
  public static LayoutHomeArticlesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHomeArticlesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutHomeArticlesItemBinding>inflateInternal(inflater, R.layout.layout_home_articles_item, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static LayoutHomeArticlesItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomeArticlesItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns a general ViewDataBinding.
    return (LayoutHomeArticlesItemBinding)bind(component, view, R.layout.layout_home_articles_item);
  }
}
