/*
 * Abstract base binding for the topic title-group layout. It exposes an about icon, a count text,
 * a divider and a more-topics text as final fields that a subclass constructor fills. Every
 * inflate and bind overload funnels into ViewDataBinding's inflateInternal or bind with this
 * layout id, using DataBindingUtil's default component when none is given; the framework supplies
 * the concrete subclass.
 */
package com.vallatix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallatix.main.R;

public abstract class LayoutTopicTitleGroupBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView topicAboutView;

  @NonNull
  public final AppCompatTextView topicCount;

  @NonNull
  public final View topicTitleDivider;

  @NonNull
  public final AppCompatTextView tvMoreTopics;

  /**
   * _localFieldCount tells the base class how many observable fields it tracks. Each subclass
   * passes its own count, for example 0 from the implementation that observes nothing.
   */
  protected LayoutTopicTitleGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView topicAboutView, AppCompatTextView topicCount, View topicTitleDivider,
      AppCompatTextView tvMoreTopics) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topicAboutView = topicAboutView;
    this.topicCount = topicCount;
    this.topicTitleDivider = topicTitleDivider;
    this.tvMoreTopics = tvMoreTopics;
  }

  @NonNull
  public static LayoutTopicTitleGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated four-argument overload, supplying whatever component was set
    // app-wide through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTopicTitleGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutTopicTitleGroupBinding>inflateInternal(inflater, R.layout.layout_topic_title_group, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTopicTitleGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTopicTitleGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach set to false, the returned root is unattached, and the caller
    // must add it to a view tree.
    return ViewDataBinding.<LayoutTopicTitleGroupBinding>inflateInternal(inflater, R.layout.layout_topic_title_group, null, false, component);
  }

  public static LayoutTopicTitleGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTopicTitleGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind resolves a binding for the view by this layout id; the cast assumes
    // that binding belongs to this layout.
    return (LayoutTopicTitleGroupBinding)bind(component, view, R.layout.layout_topic_title_group);
  }
}
