/*
 * Declares the typed binding for the subscribed-articles item layout. It exposes that layout's
 * image view and three text views as final fields, and holds the article data and a visibility
 * flag as bindable variables whose setters a subclass must supply. The static inflate overloads
 * build the view tree from R.layout.layout_subscribe_articles_item and return the binding, while
 * bind attaches a binding to a view tree that already exists. Overloads without a component
 * argument fall back to DataBindingUtil's default component.
 */
package com.vallatix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallatix.common.model.ArticleListData;
import com.vallatix.main.R;

public abstract class LayoutSubscribeArticlesItemBinding extends ViewDataBinding {

    public final AppCompatImageView infoSourceArticleImage;
    public final AppCompatTextView infoSourceDesc;
    public final AppCompatTextView infoSourceTime;
    public final AppCompatTextView infoSourceTitle;

    /**
     * Last value handed to setData, returned by getData and read by the implementation when it
     * refreshes the views.
     */
    @Bindable
    protected ArticleListData mData;
    /**
     * Last value handed to setVisibility, returned by getVisibility.
     */
    @Bindable
    protected Boolean mVisibility;

    /**
     * Receives views the subclass has already located and keeps them; _localFieldCount goes to
     * ViewDataBinding as the number of observed fields.
     */
    protected  LayoutSubscribeArticlesItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                AppCompatImageView infoSourceArticleImage, AppCompatTextView infoSourceDesc
            , AppCompatTextView infoSourceTime, AppCompatTextView infoSourceTitle
                                                  ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.infoSourceArticleImage = infoSourceArticleImage;
        this.infoSourceDesc = infoSourceDesc;
        this.infoSourceTime = infoSourceTime;
        this.infoSourceTitle = infoSourceTitle;


    }
    /**
     * getData only returns mData, so it reflects a call here only if the implementation stores the
     * argument in that field.
     */
    public abstract void setData(@Nullable ArticleListData data);
    public ArticleListData getData() {
        return mData;
    }

    public abstract void setVisibility(@Nullable Boolean visibility);

    public Boolean getVisibility() {
        return mVisibility;
    }

    @NonNull
    public static LayoutSubscribeArticlesItemBinding inflate(@NonNull LayoutInflater inflater,  ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, using DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutSubscribeArticlesItemBinding inflate(@NonNull LayoutInflater inflater,  ViewGroup root, boolean attachToRoot,  Object component) {
        // Following LayoutInflater, root supplies layout parameters and receives the new view only
        // when attachToRoot is true; root may be null.
        return ViewDataBinding.<LayoutSubscribeArticlesItemBinding>inflateInternal(inflater, R.layout.layout_subscribe_articles_item, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutSubscribeArticlesItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutSubscribeArticlesItemBinding inflate(@NonNull LayoutInflater inflater,  Object component) {
        // Inflates with a null parent and attachToRoot false, so the returned root view is
        // detached.
        return ViewDataBinding.<LayoutSubscribeArticlesItemBinding>inflateInternal(inflater, R.layout.layout_subscribe_articles_item, null, false, component);
    }


    public static LayoutSubscribeArticlesItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutSubscribeArticlesItemBinding bind(@NonNull View view,  Object component) {
        // Looks the binding up for this layout id; the cast assumes the view is the root of
        // layout_subscribe_articles_item.
        return (LayoutSubscribeArticlesItemBinding)bind(component, view, R.layout.layout_subscribe_articles_item);
    }
}
