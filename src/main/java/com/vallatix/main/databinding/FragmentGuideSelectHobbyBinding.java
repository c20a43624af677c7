/*
 * Declares the abstract data-binding type for fragment_guide_select_hobby, exposing a bottom hint
 * TextView, a category RecyclerView and a guide text view. Every inflate and bind overload
 * resolves to ViewDataBinding's static helpers with the layout id and a binding component. The
 * instance returned is produced by the data-binding library for that layout. The overloads without
 * a component fill in DataBindingUtil.getDefaultComponent; the component-taking ones are marked
 * deprecated.
 */
package com.vallatix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.vallatix.main.R;

public abstract class FragmentGuideSelectHobbyBinding extends ViewDataBinding {
  @NonNull
  public final TextView bottomHint;

  @NonNull
  public final RecyclerView categoryRecyclerView;

  @NonNull
  public final AppCompatTextView tvGuide;

  /**
   * The first three parameters pass straight to ViewDataBinding, which tracks the root and
   * _localFieldCount observable fields. The three view fields are stored as given, with no lookups
   * or checks.
   */
  protected FragmentGuideSelectHobbyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView bottomHint, RecyclerView categoryRecyclerView,
      AppCompatTextView tvGuide) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomHint = bottomHint;
    this.categoryRecyclerView = categoryRecyclerView;
    this.tvGuide = tvGuide;
  }

  @NonNull
  public static FragmentGuideSelectHobbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and defers to the overload below. Unlike the ViewBinding
    // classes, attaching is left to inflateInternal rather than done by hand.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGuideSelectHobbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument fixes the generic return of inflateInternal to this binding type,
    // so no cast is written here.
    return ViewDataBinding.<FragmentGuideSelectHobbyBinding>inflateInternal(inflater, R.layout.fragment_guide_select_hobby, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGuideSelectHobbyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGuideSelectHobbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentGuideSelectHobbyBinding>inflateInternal(inflater, R.layout.fragment_guide_select_hobby, null, false, component);
  }

  @NonNull
  public static FragmentGuideSelectHobbyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGuideSelectHobbyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding's static bind looks up the binding for the given layout id, so the cast
    // holds as long as view was inflated from fragment_guide_select_hobby.
    return (FragmentGuideSelectHobbyBinding)bind(component, view, R.layout.fragment_guide_select_hobby);
  }
}
