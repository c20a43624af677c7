/*
 * Gives typed access to the views of the fragment_tab_find layout: an app bar, a frame container,
 * two image views and a segment tab layout, each held in a final field that the constructor sets
 * once. Callers get an instance through the static factories. The overloads without a component
 * fetch DataBindingUtil's default component and pass it to the deprecated overloads that take one.
 * Those overloads call ViewDataBinding's inflateInternal or bind with R.layout.fragment_tab_find.
 */
package com.vallatix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallatix.main.R;
import com.vallatix.main.ui.tablayout.SegmentTabLayout;
import com.google.android.material.appbar.AppBarLayout;

@SuppressWarnings("unchecked")
public abstract class FragmentTabFindBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appbarLayout;

    @NonNull
    public final FrameLayout flChange;

    @NonNull
    public final AppCompatImageView mainAddSubscribe;

    @NonNull
    public final AppCompatImageView mainManagerSubscribe;

    @NonNull
    public final SegmentTabLayout mainTopTab;

    /**
     * Only a subclass can call this constructor, passing the views it has already found in the
     * inflated layout; _localFieldCount goes to ViewDataBinding unchanged.
     */
    protected FragmentTabFindBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppBarLayout appbarLayout, FrameLayout flChange, AppCompatImageView mainAddSubscribe,
        AppCompatImageView mainManagerSubscribe, SegmentTabLayout mainTopTab) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appbarLayout = appbarLayout;
        this.flChange = flChange;
        this.mainAddSubscribe = mainAddSubscribe;
        this.mainManagerSubscribe = mainManagerSubscribe;
        this.mainTopTab = mainTopTab;
    }

    @NonNull
    public static FragmentTabFindBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentTabFindBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The root and attachToRoot arguments are passed through as given, so with attachToRoot
        // false the binding's root is returned without being added to root.
        return ViewDataBinding.<FragmentTabFindBinding>inflateInternal(inflater, R.layout.fragment_tab_find, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentTabFindBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentTabFindBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null parent and false, so the root view comes back unattached and the caller
        // must add it to a container itself.
        return ViewDataBinding.<FragmentTabFindBinding>inflateInternal(inflater, R.layout.fragment_tab_find, null, false, component);
    }

    @NonNull
    public static FragmentTabFindBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentTabFindBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes that the binding created for this layout id is a
        // FragmentTabFindBinding.
        return (FragmentTabFindBinding)bind(component, view, R.layout.fragment_tab_find);
    }
}
