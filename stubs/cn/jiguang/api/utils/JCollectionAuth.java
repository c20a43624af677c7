// Stand-in for JCore (cn.jiguang), which the registry does not serve.
// Replaces cn.jiguang.api.utils.JCollectionAuth: keeps whether the user allowed data collection and
// whether the SDK may wake itself up.
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {
    private static volatile boolean auth;
    private static volatile boolean autoWakeup = true;

    public static void setAuth(Context context, boolean enabled) {
        auth = enabled;
    }

    public static boolean getAuth(Context context) {
        return auth;
    }

    public static void enableAutoWakeup(Context context, boolean enabled) {
        autoWakeup = enabled;
    }
}
