// Stand-in for JVerification (cn.jiguang.verifysdk), which the registry does not serve.
// Replaces cn.jiguang.verifysdk.api.JVerificationInterface. One-tap sign-in needs the operator's
// network on a SIM card; this device has none, so checkVerifyEnable answers false and the app goes to
// its SMS page. setOneTapAvailableForRun(true) lets a run play a device where it is available: then
// loginAuth answers 6000 with a fresh token, and preLogin 7000. Answers come on the main thread.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.UUID;

public class JVerificationInterface {
    private static volatile boolean oneTapAvailable = false;
    private static volatile boolean initialized;
    private static volatile boolean debugMode;
    private static volatile boolean secureControl = true;
    private static volatile boolean auth;
    private static volatile JVerifyUIConfig uiConfig;

    public static void setOneTapAvailableForRun(boolean available) {
        oneTapAvailable = available;
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void setSecureControl(Context context, boolean enabled) {
        secureControl = enabled;
    }

    public static void setAuth(Context context, boolean enabled) {
        auth = enabled;
    }

    public static void init(Context context, RequestCallback<String> callback) {
        initialized = true;
        post(() -> callback.onResult(8000, "init success"));
    }

    public static boolean checkVerifyEnable(Context context) {
        return oneTapAvailable;
    }

    public static void preLogin(Context context, int timeout, PreLoginListener listener) {
        post(() -> {
            if (oneTapAvailable) {
                listener.onResult(7000, "preLogin success", new JSONObject());
            } else {
                listener.onResult(7001, "no operator network", new JSONObject());
            }
        });
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
        uiConfig = config;
    }

    public static JVerifyUIConfig getCustomUIConfig() {
        return uiConfig;
    }

    public static void loginAuth(Context context, LoginSettings settings, VerifyListener listener) {
        post(() -> {
            if (oneTapAvailable && initialized) {
                listener.onResult(6000, UUID.randomUUID().toString(), "CM", new JSONObject());
            } else {
                listener.onResult(6001, "one-tap sign-in not available", "", new JSONObject());
            }
        });
    }

    public static void dismissLoginAuthActivity() {
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
