/*
 * Declares non-null, typed handles to the seven views of an article list item, plus the factory
 * methods that create a binding. Every inflate and bind overload reaches the data binding runtime
 * with R.layout.layout_home_lib_articles_item. The forms that take no component fill in
 * DataBindingUtil.getDefaultComponent(). A concrete subclass finds the views in the inflated tree
 * and passes them to the protected constructor, which stores each in a final field.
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
     * The view arguments come in this parameter order, which differs from the order in the layout,
     * so a subclass must pass each view in its named position; _localFieldCount tells the runtime
     * how many observed fields to track.
     */
    protected LayoutHomeLibArticlesItemBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView infoSourceDesc,
            AppCompatImageView infoSourceLogo, AppCompatTextView infoSourceReadPercent,
            AppCompatTextView infoSourceTime, AppCompatTextView infoSourceTitle, AppCompatImageView rightIvIcon1,
            AppCompatTextView tvAuthorName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.infoSourceDesc = infoSourceDesc;
        this.infoSourceLogo = infoSourceLogo;
        this.infoSourceReadPercent = infoSourceReadPercent;
        this.infoSourceTime = infoSourceTime;
        this.infoSourceTitle = infoSourceTitle;
        this.rightIvIcon1 = rightIvIcon1;
        this.tvAuthorName = tvAuthorName;
    }

    @NonNull
    public static LayoutHomeLibArticlesItemBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutHomeLibArticlesItemBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // inflateInternal inflates the layout, honours root and attachToRoot, and returns the
        // binding the runtime creates for this layout id; the cast holds only while that id maps
        // to this class.
        return (LayoutHomeLibArticlesItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_home_lib_articles_item, root,
                attachToRoot, component);
    }

    @NonNull
    public static LayoutHomeLibArticlesItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutHomeLibArticlesItemBinding inflate(LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the new root gets no layout params from a container and stays detached
        // until the caller adds it.
        return (LayoutHomeLibArticlesItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_home_lib_articles_item, null,
                false, component);
    }

    public static LayoutHomeLibArticlesItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutHomeLibArticlesItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Finds or creates the binding for a view already inflated from this layout; the layout id
        // tells the runtime which binding class to build.
        return (LayoutHomeLibArticlesItemBinding) bind(component, view, R.layout.layout_home_lib_articles_item);
    }
}
