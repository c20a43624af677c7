/*
 * Typed view references and factory methods for the topic card layout, holding a WelvinexDaily
 * bean for the subclass to render. The inflate and bind overloads without a component pass
 * DataBindingUtil's default component, and all of them end in inflateInternal or the base bind
 * with layout_home_articles_item_topic. The subclass fills the six view fields through the
 * protected constructor and implements setBean, which schedules the copy of bean fields into the
 * views.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallatix.common.model.WelvinexDaily;
import com.vallatix.main.R;

/**
 * View references for layout_home_articles_item_topic and the WelvinexDaily bean shown in it.
 * The root CardView has no field here; the subclass keeps it.
 */
public abstract class LayoutHomeArticlesItemTopicBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backgroundImage;

  @NonNull
  public final LinearLayout readGroup;

  @NonNull
  public final TextView topicDesc;

  @NonNull
  public final ImageView topicReadDot;

  @NonNull
  public final TextView topicTitle;

  @NonNull
  public final TextView tvReadStatus;

  @Bindable
  protected WelvinexDaily mBean;

  /**
   * The parameter order must match the subclass's casts of binding slots 4, 5, 3, 1, 2 and 6, or
   * views land in the wrong fields.
   */
  protected LayoutHomeArticlesItemTopicBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView backgroundImage, LinearLayout readGroup,
      TextView topicDesc, ImageView topicReadDot, TextView topicTitle, TextView tvReadStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundImage = backgroundImage;
    this.readGroup = readGroup;
    this.topicDesc = topicDesc;
    this.topicReadDot = topicReadDot;
    this.topicTitle = topicTitle;
    this.tvReadStatus = tvReadStatus;
  }

  /**
   * Views change only when the scheduled bindings execute, not inside this call.
   */
  public abstract void setBean(@Nullable WelvinexDaily bean);

  @Nullable
  public WelvinexDaily getBean() {
    return mBean;
  }

  @NonNull
  public static LayoutHomeArticlesItemTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated variants take an explicit component; the non-deprecated ones reach them with
   * the default component.
   */
  @Deprecated
  @NonNull
  public static LayoutHomeArticlesItemTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutHomeArticlesItemTopicBinding>inflateInternal(inflater, R.layout.layout_home_articles_item_topic, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHomeArticlesItemTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHomeArticlesItemTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches, so the card gets layout parameters only when it
    // is added to a container.
    return ViewDataBinding.<LayoutHomeArticlesItemTopicBinding>inflateInternal(inflater, R.layout.layout_home_articles_item_topic, null, false, component);
  }

  public static LayoutHomeArticlesItemTopicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomeArticlesItemTopicBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the base bind returns a general ViewDataBinding.
    return (LayoutHomeArticlesItemTopicBinding)bind(component, view, R.layout.layout_home_articles_item_topic);
  }
}
