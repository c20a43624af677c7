/*
 * Wraps the statistics tab layout, whose root must be a ConstraintLayout, and returns that root
 * from getRoot. inflate creates the view tree and always hands it to bind, so both paths apply the
 * same null check and cast.
 */
package com.vallatix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.vallatix.main.R;

public final class FragmentTabStatisticsBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    private FragmentTabStatisticsBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentTabStatisticsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static FragmentTabStatisticsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_tab_statistics, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A null view is rejected with a NullPointerException named rootView; a non-null view that is
     * not a ConstraintLayout throws ClassCastException at the cast.
     */
    public static FragmentTabStatisticsBinding bind(View rootView) {
        if (rootView != null) {
            return new FragmentTabStatisticsBinding((ConstraintLayout) rootView);
        }
        throw new NullPointerException("rootView");
    }
}
