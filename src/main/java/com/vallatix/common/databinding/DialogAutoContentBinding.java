/*
 * Binds layout dialog_auto_content. Besides the title, message, cancel and confirm texts of
 * dialog_message, it has a close icon and a FrameLayout for content. inflate builds the views and
 * calls bind, which casts the root and finds all six children by id in the constructor's parameter
 * order.
 */
package com.vallatix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vallatix.common.R;

/**
 * View binding of layout dialog_auto_content.
 */
public final class DialogAutoContentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Typed as a FrameLayout, so code holding the binding can add child views to it directly.
     */
    @NonNull
    public final FrameLayout contentGroup;
    @NonNull
    public final ImageView icClose;
    @NonNull
    public final TextView tvDialogMessageTitle;
    @NonNull
    public final TextView tvDialogMessageMessage;
    @NonNull
    public final TextView tvDialogMessageCancel;
    @NonNull
    public final TextView tvDialogMessageConfirm;

    private DialogAutoContentBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout contentGroup, @NonNull ImageView icClose, @NonNull TextView tvDialogMessageTitle, @NonNull TextView tvDialogMessageMessage, @NonNull TextView tvDialogMessageCancel, @NonNull TextView tvDialogMessageConfirm) {
        this.rootView = rootView;
        this.contentGroup = contentGroup;
        this.icClose = icClose;
        this.tvDialogMessageTitle = tvDialogMessageTitle;
        this.tvDialogMessageMessage = tvDialogMessageMessage;
        this.tvDialogMessageCancel = tvDialogMessageCancel;
        this.tvDialogMessageConfirm = tvDialogMessageConfirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAutoContentBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent: nothing is attached and no parent layout params apply.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAutoContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_auto_content, parent, false);
        // Attaches only when asked and when a parent exists; a true flag with a null parent
        // returns an unattached view.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAutoContentBinding bind(@NonNull View rootView) {
        // Shares the title, message, cancel and confirm ids with dialog_message, and ic_close and
        // content_group are the two extra lookups. The cast throws if the root is not a
        // LinearLayout.
        return new DialogAutoContentBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.content_group),
                rootView.findViewById(R.id.ic_close),
                rootView.findViewById(R.id.tv_dialog_message_title),
                rootView.findViewById(R.id.tv_dialog_message_message),
                rootView.findViewById(R.id.tv_dialog_message_cancel),
                rootView.findViewById(R.id.tv_dialog_message_confirm));
    }
}
