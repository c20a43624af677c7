/*
 * Binds layout dialog_message to its root and four TextViews: title, message, cancel and confirm.
 * MessageDialog.Builder inflates it through the one-argument inflate and drives all four views, so
 * renaming an id or view here changes what that dialog can set.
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
 * View binding of layout dialog_message.
 */
public final class DialogMessageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvDialogMessageTitle;
    @NonNull
    public final TextView tvDialogMessageMessage;
    @NonNull
    public final TextView tvDialogMessageCancel;
    @NonNull
    public final TextView tvDialogMessageConfirm;

    private DialogMessageBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDialogMessageTitle, @NonNull TextView tvDialogMessageMessage, @NonNull TextView tvDialogMessageCancel, @NonNull TextView tvDialogMessageConfirm) {
        this.rootView = rootView;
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
    public static DialogMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with parent null and attachToParent false. This is the form
        // MessageDialog.Builder uses before it hands the root to setContentView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so the returned view is the layout's root; the parent, if any, only
        // supplies layout params.
        View root = inflater.inflate(R.layout.dialog_message, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMessageBinding bind(@NonNull View rootView) {
        // The cast needs the layout's root to be a LinearLayout, and each id lookup searches
        // rootView's subtree.
        return new DialogMessageBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.tv_dialog_message_title),
                rootView.findViewById(R.id.tv_dialog_message_message),
                rootView.findViewById(R.id.tv_dialog_message_cancel),
                rootView.findViewById(R.id.tv_dialog_message_confirm));
    }
}
