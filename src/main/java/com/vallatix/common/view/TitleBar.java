package com.vallatix.common.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.vallatix.common.R;

/**
 * Title bar of the pages: a back icon on the left (finishes the page unless the caller sets its
 * own click), a title in the middle, and on the right a text button or an icon, both hidden until
 * set.
 */
public class TitleBar extends FrameLayout {
    private final View titleRootView;
    private final ImageView leftIconView;
    private final TextView middleTextView;
    private final TextView rightTextView;
    private final ImageView rightIvIcon1;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.common_title_bar, this, true);
        titleRootView = findViewById(R.id.title_root_view);
        leftIconView = findViewById(R.id.iv_title_left);
        middleTextView = findViewById(R.id.tv_title_middle);
        rightTextView = findViewById(R.id.tv_title_right);
        rightIvIcon1 = findViewById(R.id.iv_title_right);
        leftIconView.setOnClickListener(v -> {
            Activity activity = findActivity(getContext());
            if (activity != null) {
                activity.finish();
            }
        });
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public void setMiddleText(@Nullable CharSequence text) {
        middleTextView.setText(text);
    }

    /** The middle text from a string resource (ManageSubscriptionActivity). */
    public void setMiddleText(@StringRes int resId) {
        middleTextView.setText(resId);
    }

    /** Sets the right text and shows it. */
    public void setRightText(@Nullable CharSequence text) {
        rightTextView.setText(text);
        rightTextView.setVisibility(VISIBLE);
    }

    public int getRightTextColor() {
        return rightTextView.getCurrentTextColor();
    }

    public void setRightTextColor(int color) {
        rightTextView.setTextColor(color);
    }

    /** Sets the right icon and shows it. */
    public void setRightIvIcon(@DrawableRes int resId) {
        rightIvIcon1.setImageResource(resId);
        rightIvIcon1.setVisibility(VISIBLE);
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

    public ImageView getRightIvIcon1() {
        return rightIvIcon1;
    }

    public ImageView getLeftIconView() {
        return leftIconView;
    }

    public View getTitleRootView() {
        return titleRootView;
    }
}
