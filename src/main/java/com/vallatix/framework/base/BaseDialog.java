/*
 * Builder stores each setting in a field until create() copies them onto a new BaseDialog and
 * keeps it, and show() reuses that kept dialog. Settings must be made before create(), because
 * later setter calls do not change a dialog already made.
 */
package com.vallatix.framework.base;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatDialog;

/**
 * A dialog built by {@link Builder}: content view, width, gravity, window animation and
 * cancel rules. Written in Java so that builders may narrow create()'s result to a nullable
 * type while callers still chain create().show().
 */
public class BaseDialog extends AppCompatDialog {

    public BaseDialog(Context context) {
        // With a theme id of 0, AppCompatDialog takes the dialog theme from the context.
        this(context, 0);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /** Setters return the concrete builder type B. */
    @SuppressWarnings("unchecked")
    public static class Builder<B> {
        private final Context context;
        private View contentView;
        /**
         * Only the width can be set, because create() always makes the height WRAP_CONTENT.
         */
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int gravity = Gravity.CENTER;
        /**
         * 0 keeps the window's default animation, since create() copies the style only when it is
         * non-zero.
         */
        private int animStyle = 0;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        private BaseDialog dialog;

        public Builder(Context context) {
            this.context = context;
        }

        public Context getContext() {
            return context;
        }

        public CharSequence getText(@StringRes int id) {
            return context.getText(id);
        }

        public B setContentView(View view) {
            contentView = view;
            // The unchecked cast holds only when B is the builder's own subclass type. Otherwise
            // the caller's assignment throws ClassCastException.
            return (B) this;
        }

        public B setWidth(int width) {
            this.width = width;
            return (B) this;
        }

        public B setGravity(int gravity) {
            this.gravity = gravity;
            return (B) this;
        }

        public B setAnimStyle(int animStyle) {
            this.animStyle = animStyle;
            return (B) this;
        }

        public B setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return (B) this;
        }

        public B setCanceledOnTouchOutside(boolean cancel) {
            this.canceledOnTouchOutside = cancel;
            return (B) this;
        }

        /** The dialog made by create(), or null before it. */
        public BaseDialog getDialog() {
            return dialog;
        }

        public BaseDialog create() {
            BaseDialog d = new BaseDialog(context);
            if (contentView != null) {
                // A view that already has a parent cannot be added again. Detaching it first lets
                // a second create() reuse the same content view.
                if (contentView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) contentView.getParent()).removeView(contentView);
                }
                d.setContentView(contentView);
            }
            d.setCancelable(cancelable);
            d.setCanceledOnTouchOutside(canceledOnTouchOutside);
            Window window = d.getWindow();
            if (window != null) {
                // With a transparent window background, only the content view's own background
                // shows.
                window.setBackgroundDrawableResource(android.R.color.transparent);
                // Changes to lp take effect only once setAttributes passes them back to the
                // window.
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = width;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.gravity = gravity;
                if (animStyle != 0) lp.windowAnimations = animStyle;
                window.setAttributes(lp);
            }
            // The dialog is kept for getDialog() and show(), and a later create() replaces it.
            dialog = d;
            return d;
        }

        /** Shows the dialog, creating it first if needed. */
        public BaseDialog show() {
            // The dialog is created only when none exists, so repeated show() calls show the same
            // dialog.
            if (dialog == null) create();
            dialog.show();
            return dialog;
        }
    }
}
