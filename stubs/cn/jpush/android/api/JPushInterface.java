// Stand-in for JPush (cn.jpush.android), which the registry does not serve.
// Replaces cn.jpush.android.api.JPushInterface. There is no push server: init "registers" the device
// by giving it a registration id once (kept in the app's preferences), and the alias, tags and badge
// number the app sets are kept on the device, where getAlias/getTags/getBadgeNumber read them back.
// Setting an alias or tags before init is refused, as JPush does.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class JPushInterface {
    private static final String TAG = "JPushInterface";
    private static final String PREFS = "jpush_standin";
    private static volatile boolean debugMode;
    private static volatile boolean initialized;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        SharedPreferences sp = prefs(context);
        if (sp.getString("registration_id", null) == null) {
            sp.edit().putString("registration_id",
                    UUID.randomUUID().toString().replace("-", "").substring(0, 19)).apply();
        }
        initialized = true;
    }

    public static String getRegistrationID(Context context) {
        return initialized ? prefs(context).getString("registration_id", "") : "";
    }

    public static void setAlias(Context context, int sequence, String alias) {
        if (!initialized) {
            Log.w(TAG, "setAlias(" + sequence + ") before init: ignored");
            return;
        }
        prefs(context).edit().putString("alias", alias).apply();
        if (debugMode) {
            Log.d(TAG, "alias " + sequence + ": " + alias);
        }
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
        if (!initialized) {
            Log.w(TAG, "setTags(" + sequence + ") before init: ignored");
            return;
        }
        prefs(context).edit().putStringSet("tags", new HashSet<>(tags)).apply();
        if (debugMode) {
            Log.d(TAG, "tags " + sequence + ": " + tags);
        }
    }

    public static void setBadgeNumber(Context context, int number) {
        prefs(context).edit().putInt("badge", Math.max(0, number)).apply();
    }

    public static String getAlias(Context context) {
        return prefs(context).getString("alias", null);
    }

    public static Set<String> getTags(Context context) {
        return new HashSet<>(prefs(context).getStringSet("tags", new HashSet<>()));
    }

    public static int getBadgeNumber(Context context) {
        return prefs(context).getInt("badge", 0);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
