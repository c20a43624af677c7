/*
 * Gives typed access to the root ConstraintLayout of the roomer tab layout. The single-argument
 * inflate uses no parent and no attachment, and every path ends in bind.
 */
package com.vallatix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.vallatix.main.R;

public final class FragmentTabRoomerBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    private FragmentTabRoomerBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentTabRoomerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    /**
     * Passing parent with false lets the inflater size layout params without attaching; the later
     * addView attaches the root once, and it needs a non-null parent whenever attachToParent is
     * true.
     */
    public static FragmentTabRoomerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_tab_roomer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentTabRoomerBinding bind(View rootView) {
        if (rootView != null) {
            return new FragmentTabRoomerBinding((ConstraintLayout) rootView);
        }
        throw new NullPointerException("rootView");
    }
}
