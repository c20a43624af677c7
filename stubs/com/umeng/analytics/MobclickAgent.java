// Stand-in for the Umeng SDK (com.umeng), which the registry does not serve.
// Replaces com.umeng.analytics.MobclickAgent: keeps the settings it is given; nothing is sent.
package com.umeng.analytics;

public class MobclickAgent {
    public enum PageMode { AUTO, MANUAL }

    private static boolean catchUncaughtExceptions;
    private static PageMode pageMode = PageMode.AUTO;

    public static void setCatchUncaughtExceptions(boolean enabled) {
        catchUncaughtExceptions = enabled;
    }

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }
}
