/*
 * Gives typed access to the views of the layout_library_tag_item layout: two image views, two text
 * views and a plain divider view, each held in a final field that the constructor sets once. The
 * static inflate and bind overloads without a component obtain DataBindingUtil's default component
 * and pass it to the deprecated overloads that take one. Those overloads call ViewDataBinding's
 * inflateInternal or bind with R.layout.layout_library_tag_item, so every factory path produces a
 * binding for that one layout.
 */
package com.vallatix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallatix.main.R;

@SuppressWarnings("unchecked")
public abstract class LayoutLibraryTagItemBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView libraryTagArrow;

    @NonNull
    public final TextView libraryTagCount;

    @NonNull
    public final View libraryTagDivider;

    @NonNull
    public final AppCompatImageView libraryTagIcon;

    @NonNull
    public final TextView libraryTagText;

    /**
     * The parameter order is arrow, count, divider, icon, text, and a subclass must pass its
     * located views in that order.
     */
    protected LayoutLibraryTagItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatImageView libraryTagArrow, TextView libraryTagCount, View libraryTagDivider,
        AppCompatImageView libraryTagIcon, TextView libraryTagText) {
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
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutLibraryTagItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, the inflated root is returned without being added to root.
        return ViewDataBinding.<LayoutLibraryTagItemBinding>inflateInternal(inflater, R.layout.layout_library_tag_item, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutLibraryTagItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutLibraryTagItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // The parent is null and attachment is off, so the caller places the returned root view
        // itself.
        return ViewDataBinding.<LayoutLibraryTagItemBinding>inflateInternal(inflater, R.layout.layout_library_tag_item, null, false, component);
    }

    @NonNull
    public static LayoutLibraryTagItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutLibraryTagItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes that the binding created for this layout id is a
        // LayoutLibraryTagItemBinding.
        return (LayoutLibraryTagItemBinding)bind(component, view, R.layout.layout_library_tag_item);
    }
}
