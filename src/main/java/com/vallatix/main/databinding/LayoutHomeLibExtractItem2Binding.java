/*
 * Declares typed, non-null handles to the six views of the second extract list item: a FlowLayout,
 * four text views and a plain View named line. The inflate and bind overloads all reach the data
 * binding runtime with R.layout.layout_home_lib_extract_item2; the ones without a component supply
 * DataBindingUtil.getDefaultComponent(). The views arrive through the protected constructor from a
 * concrete subclass and are stored once in final fields.
 */
package com.vallatix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallatix.common.view.FlowLayout;
import com.vallatix.main.R;

public abstract class LayoutHomeLibExtractItem2Binding extends ViewDataBinding {
    @NonNull
    public final FlowLayout flowLayout;
    @NonNull
    public final AppCompatTextView infoSourceDesc;
    @NonNull
    public final AppCompatTextView infoSourceLogo;
    @NonNull
    public final AppCompatTextView infoSourceTime;
    @NonNull
    public final AppCompatTextView infoSourceTitle;
    @NonNull
    public final View line;

    /**
     * Each view must be passed in its named parameter position, whatever its order in the layout;
     * the view list starts with flowLayout and ends with line, and _localFieldCount goes unchanged
     * to the runtime.
     */
    protected LayoutHomeLibExtractItem2Binding(Object _bindingComponent, View _root, int _localFieldCount, FlowLayout flowLayout,
            AppCompatTextView infoSourceDesc, AppCompatTextView infoSourceLogo, AppCompatTextView infoSourceTime,
            AppCompatTextView infoSourceTitle, View line) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flowLayout = flowLayout;
        this.infoSourceDesc = infoSourceDesc;
        this.infoSourceLogo = infoSourceLogo;
        this.infoSourceTime = infoSourceTime;
        this.infoSourceTitle = infoSourceTitle;
        this.line = line;
    }

    @NonNull
    public static LayoutHomeLibExtractItem2Binding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutHomeLibExtractItem2Binding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // The runtime inflates the layout, attaches it to root only when attachToRoot is set, and
        // returns the binding it creates for this layout id, cast here to the declared type.
        return (LayoutHomeLibExtractItem2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_home_lib_extract_item2, root,
                attachToRoot, component);
    }

    @NonNull
    public static LayoutHomeLibExtractItem2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutHomeLibExtractItem2Binding inflate(LayoutInflater inflater, @Nullable Object component) {
        // This variant always inflates without a parent and without attaching.
        return (LayoutHomeLibExtractItem2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_home_lib_extract_item2, null,
                false, component);
    }

    public static LayoutHomeLibExtractItem2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutHomeLibExtractItem2Binding bind(@NonNull View view, @Nullable Object component) {
        // Used on a view tree that already exists; the runtime reuses or creates the binding
        // registered for this layout id.
        return (LayoutHomeLibExtractItem2Binding) bind(component, view, R.layout.layout_home_lib_extract_item2);
    }
}
