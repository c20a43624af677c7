/*
 * Binds a bottom-style tab layout: an icon, a container named llTap, a message tip and a title,
 * all under a RelativeLayout root. inflate creates the views and passes the root to bind. bind
 * checks the four IDs in order and stops at the first one it cannot find. A binding is returned
 * only when all four lookups succeed; otherwise the missing ID's resource name is reported in a
 * NullPointerException.
 */
package com.vallatix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallatix.main.R;
import com.vallatix.main.ui.tablayout.widget.MsgView;

public final class LayoutTabBottomBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageView ivTabIcon;
    @NonNull
    public final LinearLayout llTap;
    @NonNull
    public final MsgView rtvMsgTip;
    @NonNull
    public final TextView tvTabTitle;

    private LayoutTabBottomBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivTabIcon,
        @NonNull LinearLayout llTap, @NonNull MsgView rtvMsgTip, @NonNull TextView tvTabTitle) {
        this.rootView = rootView;
        this.ivTabIcon = ivTabIcon;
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
    public static LayoutTabBottomBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent supplying layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTabBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Inflation never attaches the view itself; it is added to the parent afterwards only when
        // asked, so parent must be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.layout_tab_bottom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTabBottomBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup records its ID in id before searching. For example, if the icon and
        // container are found but rtv_msg_tip is not, the break leaves id equal to
        // R.id.rtv_msg_tip, and that name goes into the message.
        missingId: {
            id = R.id.iv_tab_icon;
            ImageView ivTabIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivTabIcon == null) {
                break missingId;
            }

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

            // Reached only after all four lookups return views. The cast assumes the layout's root
            // is a RelativeLayout.
            return new LayoutTabBottomBinding((RelativeLayout) rootView, ivTabIcon, llTap, rtvMsgTip, tvTabTitle);
        }
        // Resolves the failing ID to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
