/*
 * Declares the abstract data-binding base for layout_library_tag_item, exposing five child views
 * as final fields set by the constructor. Each static inflate and bind overload either supplies
 * DataBindingUtil's default component or passes an explicit one through. Inflation goes through
 * ViewDataBinding.inflateInternal with this layout's ID, and binding an existing view goes through
 * ViewDataBinding's static bind with the same ID. A subclass supplies the concrete binding
 * behaviour.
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

public abstract class LayoutLibraryTagItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView libraryTagArrow;

  @NonNull
  public final AppCompatTextView libraryTagCount;

  @NonNull
  public final View libraryTagDivider;

  @NonNull
  public final AppCompatImageView libraryTagIcon;

  @NonNull
  public final AppCompatTextView libraryTagText;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields to track. The views arrive
   * already resolved from the subclass.
   */
  protected LayoutLibraryTagItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView libraryTagArrow, AppCompatTextView libraryTagCount, View libraryTagDivider,
      AppCompatImageView libraryTagIcon, AppCompatTextView libraryTagText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.libraryTagArrow = libraryTagArrow;
    this.libraryTagCount = libraryTagCount;
    this.libraryTagDivider = libraryTagDivider;
    this.libraryTagIcon = libraryTagIcon;
    this.libraryTagText = libraryTagText;
  }

  @NonNull
  public static LayoutLibraryTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component, which may be null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutLibraryTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout through data binding, attaching to root only when attachToRoot is true,
    // and returns the binding object created for it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_library_tag_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutLibraryTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutLibraryTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root gets no container layout params.
    return ViewDataBinding.<LayoutLibraryTagItemBinding>inflateInternal(inflater, R.layout.layout_library_tag_item, null, false, component);
  }

  public static LayoutLibraryTagItemBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutLibraryTagItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding's static bind keyed by this layout's ID and casts the result to
    // this type.
    return (LayoutLibraryTagItemBinding)bind(component, view, R.layout.layout_library_tag_item);
  }
}
