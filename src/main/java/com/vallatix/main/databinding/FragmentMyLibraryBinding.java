/*
 * Gives typed access to thirteen views of the fragment_my_library layout. They are an upload row
 * with an icon, a search text, article and extract entry rows each with an icon and a count text,
 * a tag row with an add icon and a RecyclerView, and a FrameLayout container. Static factories
 * either inflate that layout or attach to an inflated view. Each factory without a component
 * argument passes DataBindingUtil's default component on. The versions that take a component give
 * the layout id to ViewDataBinding, which builds the concrete binding.
 */
package com.vallatix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.vallatix.main.R;

public abstract class FragmentMyLibraryBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout articleEnterView;

  @NonNull
  public final AppCompatImageView articleIcon;

  @NonNull
  public final TextView articleNum;

  @NonNull
  public final FrameLayout childFragmentContainer;

  @NonNull
  public final RelativeLayout extractEnterView;

  @NonNull
  public final AppCompatImageView extractIcon;

  @NonNull
  public final TextView extractNum;

  @NonNull
  public final AppCompatImageView libraryAddTag;

  @NonNull
  public final AppCompatTextView librarySearch;

  @NonNull
  public final LinearLayout libraryTagLayout;

  @NonNull
  public final RecyclerView libraryTagRecyclerview;

  @NonNull
  public final AppCompatImageView uploadIcon;

  @NonNull
  public final LinearLayout uploadView;

  protected FragmentMyLibraryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout articleEnterView, AppCompatImageView articleIcon, TextView articleNum,
      FrameLayout childFragmentContainer, RelativeLayout extractEnterView,
      AppCompatImageView extractIcon, TextView extractNum, AppCompatImageView libraryAddTag,
      AppCompatTextView librarySearch, LinearLayout libraryTagLayout,
      RecyclerView libraryTagRecyclerview, AppCompatImageView uploadIcon, LinearLayout uploadView) {
    // The concrete subclass passes 0 here, since this layout has no observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    // Several arguments share a type, such as the two TextViews, the two RelativeLayouts, the two
    // LinearLayouts and four AppCompatImageViews. The compiler cannot catch a swap among them, so
    // the subclass must pass views in exactly this order.
    this.articleEnterView = articleEnterView;
    this.articleIcon = articleIcon;
    this.articleNum = articleNum;
    this.childFragmentContainer = childFragmentContainer;
    this.extractEnterView = extractEnterView;
    this.extractIcon = extractIcon;
    this.extractNum = extractNum;
    this.libraryAddTag = libraryAddTag;
    this.librarySearch = librarySearch;
    this.libraryTagLayout = libraryTagLayout;
    this.libraryTagRecyclerview = libraryTagRecyclerview;
    this.uploadIcon = uploadIcon;
    this.uploadView = uploadView;
  }

  @NonNull
  public static FragmentMyLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Any call without a component ends up at the overload below with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only provides layout parameters. A null root leaves the
    // view detached.
    return (FragmentMyLibraryBinding)ViewDataBinding.<FragmentMyLibraryBinding>inflateInternal(inflater, R.layout.fragment_my_library, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is unattached, so the caller must add its root to a container or return it from a
    // fragment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the view has no container layout parameters.
    return (FragmentMyLibraryBinding)ViewDataBinding.<FragmentMyLibraryBinding>inflateInternal(inflater, R.layout.fragment_my_library, null, false, component);
  }

  public static FragmentMyLibraryBinding bind(@NonNull View view) {
    // view must be the root of an inflated fragment_my_library layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyLibraryBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which concrete binding is created for view.
    return (FragmentMyLibraryBinding)bind(component, view, R.layout.fragment_my_library);
  }
}
