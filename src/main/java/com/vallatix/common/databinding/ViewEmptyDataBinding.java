/*
 * Binds layout view_empty_data, an image with a title and a content text, to three final fields.
 * Unlike the dialog bindings it has no one-argument inflate, so callers always pass a parent and
 * say whether to attach.
 */
package com.vallatix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vallatix.common.R;

/**
 * View binding of layout view_empty_data: the empty-state image, title and text.
 */
public final class ViewEmptyDataBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView ivNoData;
    @NonNull
    public final TextView tvNoDataTitle;
    @NonNull
    public final TextView tvNoDataContent;

    private ViewEmptyDataBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivNoData,
            @NonNull TextView tvNoDataTitle, @NonNull TextView tvNoDataContent) {
        this.rootView = rootView;
        this.ivNoData = ivNoData;
        this.tvNoDataTitle = tvNoDataTitle;
        this.tvNoDataContent = tvNoDataContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewEmptyDataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_empty_data, parent, false);
        // The view is added to parent only when the flag is true and parent is non-null. Otherwise
        // the caller gets a detached view to place itself.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewEmptyDataBinding bind(@NonNull View rootView) {
        // Throws ClassCastException unless the layout root is a LinearLayout; the three ids are
        // looked up beneath it.
        return new ViewEmptyDataBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.iv_no_data),
                rootView.findViewById(R.id.tv_no_data_title),
                rootView.findViewById(R.id.tv_no_data_content));
    }
}
