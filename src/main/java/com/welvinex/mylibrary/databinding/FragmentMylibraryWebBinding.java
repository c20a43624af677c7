/*
 * Wraps the inflated web fragment layout in typed fields: a title bar, a linear layout container
 * and the ConstraintLayout root. Both inflate overloads inflate without attaching, add the root to
 * the parent only on request, then pass it to bind. bind looks up each child by id and throws a
 * NullPointerException naming the first one missing.
 */
package com.welvinex.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallatix.common.view.TitleBar;
import com.welvinex.mylibrary.R;

public final class FragmentMylibraryWebBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TitleBar titleBar;

    public final LinearLayout weveiewContainer;

    private FragmentMylibraryWebBinding(ConstraintLayout rootView, TitleBar titleBar,
            LinearLayout weveiewContainer) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.weveiewContainer = weveiewContainer;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentMylibraryWebBinding inflate(LayoutInflater inflater) {
        // With a null parent and false, the root gets no parent layout params and is never added
        // anywhere.
        return inflate(inflater, null, false);
    }

    public static FragmentMylibraryWebBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates unattached; when attachToParent is true, parent must be non-null for the
        // addView below.
        View root = inflater.inflate(R.layout.fragment_mylibrary_web, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentMylibraryWebBinding bind(View rootView) {
        // Each lookup keeps its id so that the first missing view can be reported.
        int id;
        missingId: {
            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.weveiew_container;
            LinearLayout weveiewContainer = ViewBindings.findChildViewById(rootView, id);
            if (weveiewContainer == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a ConstraintLayout, otherwise a
            // ClassCastException is thrown here.
            return new FragmentMylibraryWebBinding((ConstraintLayout) rootView, titleBar,
                    weveiewContainer);
        }
        // Reached only through a break, so id names the failed lookup: if title_bar is found but
        // weveiew_container is not, id is R.id.weveiew_container.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
