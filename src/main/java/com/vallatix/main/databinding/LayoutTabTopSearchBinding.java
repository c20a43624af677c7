/*
 * Wraps a top-search layout whose root view is itself the only bound view, so bind looks up no
 * children and only casts the root.
 */
package com.vallatix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vallatix.main.R;

public final class LayoutTabTopSearchBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout layoutTopSearch;

    private LayoutTabTopSearchBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutTopSearch) {
        this.rootView = rootView;
        this.layoutTopSearch = layoutTopSearch;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTabTopSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached root with no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTabTopSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // When attachToParent is true, a non-null parent is needed for addView.
        View root = inflater.inflate(R.layout.layout_tab_top_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTabTopSearchBinding bind(@NonNull View rootView) {
        // No child lookup follows that would fail on a null view, so a null root is rejected
        // explicitly here.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // layoutTopSearch is the root itself, so both fields refer to the same LinearLayout, and a
        // root of another type throws ClassCastException.
        LinearLayout layoutTopSearch = (LinearLayout) rootView;

        return new LayoutTabTopSearchBinding((LinearLayout) rootView, layoutTopSearch);
    }
}
