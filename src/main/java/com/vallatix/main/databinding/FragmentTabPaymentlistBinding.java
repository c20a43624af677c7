/*
 * Holds the inflated payment-list tab layout, whose root must be a ConstraintLayout, and exposes
 * only that root. The inflate overloads build a new view tree and then pass it to bind, which
 * checks it and wraps it.
 */
package com.vallatix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.vallatix.main.R;

public final class FragmentTabPaymentlistBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    private FragmentTabPaymentlistBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentTabPaymentlistBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    /**
     * The inflater gets parent but never attaches, so the root gets layout params sized for that
     * parent and is added only if attachToParent is set; in that case parent must be non-null or
     * addView throws NullPointerException.
     */
    public static FragmentTabPaymentlistBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_tab_paymentlist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentTabPaymentlistBinding bind(View rootView) {
        if (rootView != null) {
            return new FragmentTabPaymentlistBinding((ConstraintLayout) rootView);
        }
        throw new NullPointerException("rootView");
    }
}
