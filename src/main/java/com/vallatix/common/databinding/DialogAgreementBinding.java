/*
 * Binds layout dialog_agreement, a LinearLayout holding a title, a message and two text buttons,
 * to four final TextView fields. Both inflate forms end in bind, which needs only a built root, so
 * bind also serves for a view inflated elsewhere.
 */
package com.vallatix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vallatix.common.R;

/**
 * View binding of layout dialog_agreement.
 */
public final class DialogAgreementBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvDialogMessageTitle;
    @NonNull
    public final TextView tvDialogMessageMessage;
    @NonNull
    public final TextView tvDialogCancel;
    @NonNull
    public final TextView tvDialogConfirm;

    private DialogAgreementBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDialogMessageTitle, @NonNull TextView tvDialogMessageMessage, @NonNull TextView tvDialogCancel, @NonNull TextView tvDialogConfirm) {
        this.rootView = rootView;
        this.tvDialogMessageTitle = tvDialogMessageTitle;
        this.tvDialogMessageMessage = tvDialogMessageMessage;
        this.tvDialogCancel = tvDialogCancel;
        this.tvDialogConfirm = tvDialogConfirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the new root has no parent and no layout params
        // from one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false, so inflate returns the layout's own root rather than parent,
        // and that root is what bind casts.
        View root = inflater.inflate(R.layout.dialog_agreement, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAgreementBinding bind(@NonNull View rootView) {
        // Cancel and confirm use ids tv_dialog_cancel and tv_dialog_confirm, not the
        // tv_dialog_message_cancel and tv_dialog_message_confirm of dialog_message. The title and
        // message ids are shared with that layout.
        return new DialogAgreementBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.tv_dialog_message_title),
                rootView.findViewById(R.id.tv_dialog_message_message),
                rootView.findViewById(R.id.tv_dialog_cancel),
                rootView.findViewById(R.id.tv_dialog_confirm));
    }
}
