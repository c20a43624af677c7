/*
 * Wraps the room tab layout around a ConstraintLayout root and exposes nothing else. Inflating a
 * new tree and wrapping an existing one both end in bind.
 */
package com.vallatix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.vallatix.main.R;

public final class FragmentTabRoomBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    private FragmentTabRoomBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentTabRoomBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static FragmentTabRoomBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_tab_room, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A null view throws NullPointerException with the message rootView; a root of any class other
     * than ConstraintLayout fails the cast with ClassCastException.
     */
    public static FragmentTabRoomBinding bind(View rootView) {
        if (rootView != null) {
            return new FragmentTabRoomBinding((ConstraintLayout) rootView);
        }
        throw new NullPointerException("rootView");
    }
}
