/*
 * Binds the segment-style tab layout: a container named llTap, a message tip and a title text,
 * under a RelativeLayout root, with no icon. The inflate methods create the views and route them
 * through bind. bind requires all three children to be present. It looks them up in the order
 * llTap, tip, title, and throws a NullPointerException naming the first one it cannot find.
 */
package com.vallatix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallatix.main.R;
import com.vallatix.main.ui.tablayout.widget.MsgView;

public final class LayoutTabSegmentBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final LinearLayout llTap;
    @NonNull
    public final MsgView rtvMsgTip;
    @NonNull
    public final TextView tvTabTitle;

    private LayoutTabSegmentBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llTap,
        @NonNull MsgView rtvMsgTip, @NonNull TextView tvTabTitle) {
        this.rootView = rootView;
        this.llTap = llTap;
        this.rtvMsgTip = rtvMsgTip;
        this.tvTabTitle = tvTabTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTabSegmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and leaves the view detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTabSegmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Attaching is done by hand after inflation, which requires a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.layout_tab_segment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTabSegmentBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the ID of the current lookup. For example, a missing tv_tab_title leaves
        // id as R.id.tv_tab_title when the block is exited.
        missingId: {
            id = R.id.ll_tap;
            LinearLayout llTap = ViewBindings.findChildViewById(rootView, id);
            if (llTap == null) {
                break missingId;
            }

            id = R.id.rtv_msg_tip;
            MsgView rtvMsgTip = ViewBindings.findChildViewById(rootView, id);
            if (rtvMsgTip == null) {
                break missingId;
            }

            id = R.id.tv_tab_title;
            TextView tvTabTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTabTitle == null) {
                break missingId;
            }

            // Only reached when all three views were found; the layout's root must be a
            // RelativeLayout for this cast to succeed.
            return new LayoutTabSegmentBinding((RelativeLayout) rootView, llTap, rtvMsgTip, tvTabTitle);
        }
        // Converts the failing ID to its resource name, which is then put into the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
