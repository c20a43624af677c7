/*
 * Binds layout activity_webview to typed fields. inflate turns the layout into views and hands the
 * root to bind, which casts it and looks up the two children by id. The fields are final, so a
 * binding keeps the one view tree it was built from.
 */
package com.vallatix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vallatix.common.R;
import com.vallatix.common.view.TitleBar;

/**
 * View binding of layout activity_webview: the title bar and the group the web view goes into.
 */
public final class ActivityWebviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final FrameLayout webViewGroup;

    private ActivityWebviewBinding(@NonNull LinearLayout rootView, @NonNull TitleBar titleBar,
            @NonNull FrameLayout webViewGroup) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.webViewGroup = webViewGroup;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is attached nowhere and takes no layout params from
        // a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_webview, parent, false);
        // Inflation passes parent only for its layout params, and attaching happens here only when
        // a parent exists. So attachToParent=true with a null parent quietly leaves the view
        // detached.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWebviewBinding bind(@NonNull View rootView) {
        // The root must be a LinearLayout or the cast throws ClassCastException. Both ids are
        // searched within rootView and its descendants.
        return new ActivityWebviewBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.title_bar),
                rootView.findViewById(R.id.web_view_group));
    }
}
