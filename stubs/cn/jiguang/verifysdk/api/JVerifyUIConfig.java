// Stand-in for JVerification (cn.jiguang.verifysdk), which the registry does not serve.
// Replaces cn.jiguang.verifysdk.api.JVerifyUIConfig: the look of the one-tap sign-in page, its added
// views and its sign-in button listener, kept as given (the stand-in shows no such page).
package cn.jiguang.verifysdk.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Records each Builder setting in a map under the setter's own name, with the two-value settings
 * stored as arrays, together with the added custom views and the sign-in action listener. build()
 * copies these, so later Builder calls leave an already built config unchanged. get(name) reads a
 * setting back, and gives null for one never set. Unlike the JVerification SDK, which lays out its
 * one-tap sign-in page from this config, this stub only keeps the values and draws nothing.
 */
public class JVerifyUIConfig {
    public interface CustomViewClickCallback {
        void onClicked(Context context, View view);
    }

    public interface LoginCallback {
        void login();
    }

    public interface LoginActionListener {
        void onAction(Context context, Activity activity, boolean privacyChecked, LoginCallback callback);
    }

    public static final class CustomView {
        public final View view;
        public final boolean finishOnClick;
        public final CustomViewClickCallback callback;

        CustomView(View view, boolean finishOnClick, CustomViewClickCallback callback) {
            this.view = view;
            this.finishOnClick = finishOnClick;
            this.callback = callback;
        }
    }

    private final Map<String, Object> values;
    private final List<CustomView> customViews;
    private final LoginActionListener loginActionListener;

    private JVerifyUIConfig(Builder b) {
        values = new HashMap<>(b.values);
        customViews = new ArrayList<>(b.customViews);
        loginActionListener = b.loginActionListener;
    }

    public Object get(String setting) {
        return values.get(setting);
    }

    public List<CustomView> getCustomViews() {
        return customViews;
    }

    public LoginActionListener getLoginActionListener() {
        return loginActionListener;
    }

    public static class Builder {
        private final Map<String, Object> values = new HashMap<>();
        private final List<CustomView> customViews = new ArrayList<>();
        private LoginActionListener loginActionListener;

        public Builder setStatusBarHidden(boolean value) {
            values.put("setStatusBarHidden", value);
            return this;
        }

        public Builder setNavHidden(boolean value) {
            values.put("setNavHidden", value);
            return this;
        }

        public Builder setNavBarDarkMode(boolean value) {
            values.put("setNavBarDarkMode", value);
            return this;
        }

        public Builder setAuthBGImgPath(String value) {
            values.put("setAuthBGImgPath", value);
            return this;
        }

        public Builder setNavTextColor(int value) {
            values.put("setNavTextColor", value);
            return this;
        }

        public Builder setNavTransparent(boolean value) {
            values.put("setNavTransparent", value);
            return this;
        }

        public Builder setLogoWidth(int value) {
            values.put("setLogoWidth", value);
            return this;
        }

        public Builder setLogoHidden(boolean value) {
            values.put("setLogoHidden", value);
            return this;
        }

        public Builder setLogoHeight(int value) {
            values.put("setLogoHeight", value);
            return this;
        }

        public Builder setLogoImgPath(String value) {
            values.put("setLogoImgPath", value);
            return this;
        }

        public Builder setPrivacyMarginL(int value) {
            values.put("setPrivacyMarginL", value);
            return this;
        }

        public Builder setPrivacyMarginR(int value) {
            values.put("setPrivacyMarginR", value);
            return this;
        }

        public Builder setPrivacyUnderlineText(boolean value) {
            values.put("setPrivacyUnderlineText", value);
            return this;
        }

        public Builder setNumberColor(int value) {
            values.put("setNumberColor", value);
            return this;
        }

        public Builder setNumFieldOffsetY(int value) {
            values.put("setNumFieldOffsetY", value);
            return this;
        }

        public Builder setNumberSize(Number value) {
            values.put("setNumberSize", value);
            return this;
        }

        public Builder setLogBtnText(String value) {
            values.put("setLogBtnText", value);
            return this;
        }

        public Builder setLogBtnTextSize(int value) {
            values.put("setLogBtnTextSize", value);
            return this;
        }

        public Builder setLogBtnWidth(int value) {
            values.put("setLogBtnWidth", value);
            return this;
        }

        public Builder setLogBtnHeight(int value) {
            values.put("setLogBtnHeight", value);
            return this;
        }

        public Builder setLogBtnTextColor(int value) {
            values.put("setLogBtnTextColor", value);
            return this;
        }

        public Builder setLogBtnImgPath(String value) {
            values.put("setLogBtnImgPath", value);
            return this;
        }

        public Builder setUncheckedImgPath(String value) {
            values.put("setUncheckedImgPath", value);
            return this;
        }

        public Builder setCheckedImgPath(String value) {
            values.put("setCheckedImgPath", value);
            return this;
        }

        public Builder setSloganTextSize(int value) {
            values.put("setSloganTextSize", value);
            return this;
        }

        public Builder setSloganTextColor(int value) {
            values.put("setSloganTextColor", value);
            return this;
        }

        public Builder setSloganOffsetY(int value) {
            values.put("setSloganOffsetY", value);
            return this;
        }

        public Builder setLogBtnOffsetY(int value) {
            values.put("setLogBtnOffsetY", value);
            return this;
        }

        public Builder setPrivacyCheckboxSize(int value) {
            values.put("setPrivacyCheckboxSize", value);
            return this;
        }

        public Builder setPrivacyTextSize(int value) {
            values.put("setPrivacyTextSize", value);
            return this;
        }

        public Builder setPrivacyState(boolean value) {
            values.put("setPrivacyState", value);
            return this;
        }

        public Builder setPrivacyWithBookTitleMark(boolean value) {
            values.put("setPrivacyWithBookTitleMark", value);
            return this;
        }

        public Builder setPrivacyTopOffsetY(int value) {
            values.put("setPrivacyTopOffsetY", value);
            return this;
        }

        public Builder setPrivacyTextBold(boolean value) {
            values.put("setPrivacyTextBold", value);
            return this;
        }

        public Builder enablePrivacyCheckDialog(boolean value) {
            values.put("enablePrivacyCheckDialog", value);
            return this;
        }

        public Builder setPrivacyOffsetY(int value) {
            values.put("setPrivacyOffsetY", value);
            return this;
        }

        public Builder setAppPrivacyColor(int baseColor, int linkColor) {
            values.put("setAppPrivacyColor", new int[]{baseColor, linkColor});
            return this;
        }

        public Builder setPrivacyText(String before, String after) {
            values.put("setPrivacyText", new String[]{before, after});
            return this;
        }

        public Builder setPrivacyNameAndUrlBeanList(List<PrivacyBean> list) {
            values.put("setPrivacyNameAndUrlBeanList", new ArrayList<>(list));
            return this;
        }

        public Builder addCustomView(View view, boolean finishOnClick, CustomViewClickCallback callback) {
            customViews.add(new CustomView(view, finishOnClick, callback));
            return this;
        }

        public Builder setLoginActionListener(LoginActionListener listener) {
            loginActionListener = listener;
            return this;
        }

        public JVerifyUIConfig build() {
            return new JVerifyUIConfig(this);
        }
    }
}
