// Stand-in for the Umeng SDK (com.umeng), which the registry does not serve.
// Replaces com.umeng.commonsdk.UMConfigure: keeps the app key and channel it is started with; the
// device has no OAID service, so getOaid answers null.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static boolean isInit = false;
    private static String appKey;
    private static String channel;
    private static boolean processEvent;
    private static boolean logEnabled;

    public interface OnGetOaidListener {
        void onGetOaid(String oaid);
    }

    public static void preInit(Context context, String appkey, String channel) {
        UMConfigure.appKey = appkey;
        UMConfigure.channel = channel;
    }

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        UMConfigure.appKey = appkey;
        UMConfigure.channel = channel;
        isInit = appkey != null && !appkey.isEmpty();
    }

    public static void setProcessEvent(boolean enabled) {
        processEvent = enabled;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void getOaid(Context context, OnGetOaidListener listener) {
        if (listener != null) {
            listener.onGetOaid(null);
        }
    }

    public static String getAppKey() {
        return appKey;
    }

    public static String getChannel() {
        return channel;
    }
}
