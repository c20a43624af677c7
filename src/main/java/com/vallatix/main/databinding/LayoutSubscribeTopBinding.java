/*
 * Declares the typed binding for the subscription header layout. It exposes seven views as final
 * fields and holds three bindable variables with abstract setters that a subclass must implement:
 * a SubScribeDetailViewModel, the InfoSource being shown and a search-from string. The static
 * inflate overloads build the tree from R.layout.layout_subscribe_top, and bind attaches a binding
 * to an existing tree. Overloads without a component argument use DataBindingUtil's default
 * component.
 */
package com.vallatix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallatix.common.model.InfoSource;
import com.vallatix.main.R;
import com.vallatix.main.ui.home.viewmodel.SubScribeDetailViewModel;

public abstract class LayoutSubscribeTopBinding extends ViewDataBinding {

    /**
     * Container whose visibility the implementation ties to whether mSearchFrom is null.
     */
    public final FrameLayout flChange;
    /**
     * Located by id only; no binding expression writes to it.
     */
    public final FrameLayout flTitle;
    public final AppCompatImageView ivAdd;
    public final AppCompatImageView ivImage;
    public final AppCompatTextView tvCancel;
    public final AppCompatTextView tvSubDesc;
    public final AppCompatTextView tvSubTitle;

    /**
     * Read by the click callbacks at click time, so the view model in use is the one set most
     * recently.
     */
    @Bindable
    protected SubScribeDetailViewModel mViewModel;
    /**
     * Source of the header's name, description, profile image and subscribed state.
     */
    @Bindable
    protected InfoSource mData;
    /**
     * Only its nullness matters to the implementation, which uses it to show or hide flChange.
     */
    @Bindable
    protected String mSearchFrom;

    /**
     * Stores the seven views the subclass located; _localFieldCount is forwarded to
     * ViewDataBinding unchanged.
     */
    protected  LayoutSubscribeTopBinding(Object _bindingComponent, View _root, int _localFieldCount,
                FrameLayout flChange, FrameLayout flTitle, AppCompatImageView ivAdd
            , AppCompatImageView ivImage, AppCompatTextView tvCancel, AppCompatTextView tvSubDesc
            , AppCompatTextView tvSubTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flChange = flChange;
        this.flTitle = flTitle;
        this.ivAdd = ivAdd;
        this.ivImage = ivImage;
        this.tvCancel = tvCancel;
        this.tvSubDesc = tvSubDesc;
        this.tvSubTitle = tvSubTitle;


    }
    /**
     * getViewModel only returns mViewModel, so an implementation must store the argument there for
     * the getter to reflect it.
     */
    public abstract void setViewModel(@Nullable SubScribeDetailViewModel viewModel);

    public SubScribeDetailViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setData(@Nullable InfoSource data);

    public InfoSource getData() {
        return mData;
    }

    public abstract void setSearchFrom(@Nullable String searchFrom);

    public String getSearchFrom() {
        return mSearchFrom;
    }

    @NonNull
    public static LayoutSubscribeTopBinding inflate(@NonNull LayoutInflater inflater,  ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutSubscribeTopBinding inflate(@NonNull LayoutInflater inflater,  ViewGroup root, boolean attachToRoot,  Object component) {
        // Passes layout_subscribe_top to inflateInternal; root supplies layout parameters, and
        // receives the view only if attachToRoot is true.
        return ViewDataBinding.<LayoutSubscribeTopBinding>inflateInternal(inflater, R.layout.layout_subscribe_top, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutSubscribeTopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutSubscribeTopBinding inflate(@NonNull LayoutInflater inflater,  Object component) {
        // A null parent with attachToRoot false returns a detached root view.
        return ViewDataBinding.<LayoutSubscribeTopBinding>inflateInternal(inflater, R.layout.layout_subscribe_top, null, false, component);
    }


    public static LayoutSubscribeTopBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutSubscribeTopBinding bind(@NonNull View view,  Object component) {
        // The cast assumes the view is the root of layout_subscribe_top.
        return (LayoutSubscribeTopBinding)bind(component, view, R.layout.layout_subscribe_top);
    }
}
