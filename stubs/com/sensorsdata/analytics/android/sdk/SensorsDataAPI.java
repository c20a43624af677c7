// Stand-in for the SensorsData SDK (com.sensorsdata.analytics.android), which the registry does not serve.
// Replaces com.sensorsdata.analytics.android.sdk.SensorsDataAPI. Nothing is sent to a server: every
// event (name, properties, distinct id, time) is recorded in memory, where getTrackedEvents() reads
// it. Timers add event_duration (seconds, pauses left out) to their end event; the install event is
// recorded once per install; the login id stays on the device until logout, as the SDK keeps it; a
// registered exposure view records its exposure event when enough of it is on screen for long enough
// (and again after leaving the screen, if the rule repeats), unless its listener declines.
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;

import com.sensorsdata.analytics.android.sdk.core.business.exposure.SAExposureData;
import com.sensorsdata.analytics.android.sdk.core.business.exposure.SAExposureListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

public class SensorsDataAPI {
    public enum AutoTrackEventType { APP_START, APP_END, APP_CLICK, APP_VIEW_SCREEN }

    /** One recorded event. */
    public static final class Event {
        public final String name;
        public final JSONObject properties;
        public final String distinctId;
        public final long time;

        Event(String name, JSONObject properties, String distinctId, long time) {
            this.name = name;
            this.properties = properties;
            this.distinctId = distinctId;
            this.time = time;
        }
    }

    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();

    private final List<Event> events = Collections.synchronizedList(new ArrayList<>());
    private final Set<AutoTrackEventType> autoTrack = Collections.synchronizedSet(new HashSet<>());
    private final Map<String, long[]> timers = new HashMap<>();
    private final Map<View, SAExposureData> exposureViews = new WeakHashMap<>();
    private final Map<View, String> exposed = new WeakHashMap<>();
    private Context context;
    private SAConfigOptions options;
    private volatile String loginId;

    /**
     * Only the auto-track mask is read from the options in this stub; the server URL and the other
     * settings are kept but do nothing, whereas the SDK uses them to configure upload, logging and
     * page-leave tracking.
     */
    public static void startWithConfigOptions(Context context, SAConfigOptions options) {
        INSTANCE.context = context.getApplicationContext();
        INSTANCE.options = options;
        INSTANCE.loginId = INSTANCE.prefs().getString("login_id", null);
        AutoTrackEventType[] types = AutoTrackEventType.values();
        for (int i = 0; i < types.length; i++) {
            if ((options.autoTrackEventType & (1 << i)) != 0) {
                INSTANCE.autoTrack.add(types[i]);
            }
        }
    }

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    public List<Event> getTrackedEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    public boolean isAutoTrackEnabled(AutoTrackEventType type) {
        return autoTrack.contains(type);
    }

    /**
     * This stub stores any id as given, including null or empty, whereas the SDK rejects an
     * invalid login id and keeps the previous one.
     */
    public void login(String loginId) {
        this.loginId = loginId;
        SharedPreferences sp = prefs();
        if (sp != null) {
            sp.edit().putString("login_id", loginId).apply();
        }
    }

    public void logout() {
        this.loginId = null;
        SharedPreferences sp = prefs();
        if (sp != null) {
            sp.edit().remove("login_id").apply();
        }
    }

    public void enableAutoTrack(List<AutoTrackEventType> types) {
        autoTrack.addAll(types);
    }

    /**
     * This stub returns only these four keys; the SDK's preset properties also carry app version,
     * library name and version, manufacturer and screen size, among others.
     */
    public JSONObject getPresetProperties() {
        JSONObject p = new JSONObject();
        try {
            p.put("$device_id", deviceId());
            p.put("$os", "Android");
            p.put("$os_version", Build.VERSION.RELEASE);
            p.put("$model", Build.MODEL);
        } catch (JSONException ignored) {
        }
        return p;
    }

    /**
     * This stub neither checks the event name or property keys nor merges preset properties such
     * as $lib or $os into the event, unlike the SDK, which validates names and adds those fields
     * to every event it tracks.
     */
    public void track(String eventName, JSONObject properties) {
        String id = loginId != null ? loginId : deviceId();
        events.add(new Event(eventName, copy(properties), id, System.currentTimeMillis()));
    }

    public void trackAppInstall(JSONObject properties) {
        SharedPreferences sp = prefs();
        if (sp != null && sp.getBoolean("install_tracked", false)) {
            return;
        }
        track("$AppInstall", properties);
        if (sp != null) {
            sp.edit().putBoolean("install_tracked", true).apply();
        }
    }

    public void trackTimerStart(String eventName) {
        synchronized (timers) {
            // {accumulated ms, running since (0 when paused)}
            timers.put(eventName, new long[]{0, SystemClock.elapsedRealtime()});
        }
    }

    public void trackTimerPause(String eventName) {
        synchronized (timers) {
            long[] t = timers.get(eventName);
            if (t != null && t[1] != 0) {
                t[0] += SystemClock.elapsedRealtime() - t[1];
                t[1] = 0;
            }
        }
    }

    public void trackTimerResume(String eventName) {
        synchronized (timers) {
            long[] t = timers.get(eventName);
            if (t != null && t[1] == 0) {
                t[1] = SystemClock.elapsedRealtime();
            }
        }
    }

    public void trackTimerEnd(String eventName, JSONObject properties) {
        long[] t;
        synchronized (timers) {
            t = timers.remove(eventName);
        }
        JSONObject p = copy(properties);
        if (t != null) {
            long ms = t[0] + (t[1] != 0 ? SystemClock.elapsedRealtime() - t[1] : 0);
            try {
                p.put("event_duration", ms / 1000.0);
            } catch (JSONException ignored) {
            }
        }
        track(eventName, p);
    }

    public void addExposureView(View view, SAExposureData data) {
        if (view == null || data == null) {
            return;
        }
        boolean first;
        synchronized (exposureViews) {
            first = !exposureViews.containsKey(view);
            SAExposureData old = exposureViews.put(view, data);
            if (old != null && !String.valueOf(old.getIdentifier()).equals(String.valueOf(data.getIdentifier()))) {
                exposed.remove(view);
            }
        }
        if (first) {
            view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    checkExposure(view);
                    return true;
                }
            });
        }
        view.post(() -> checkExposure(view));
    }

    private void checkExposure(View view) {
        SAExposureData data;
        synchronized (exposureViews) {
            data = exposureViews.get(view);
        }
        if (data == null) {
            return;
        }
        boolean visible = visibleEnough(view, data.getExposureConfig() == null ? 0f : data.getExposureConfig().getAreaRate());
        String id = String.valueOf(data.getIdentifier());
        if (!visible) {
            if (data.getExposureConfig() != null && data.getExposureConfig().isRepeated()) {
                exposed.remove(view);
            }
            return;
        }
        if (id.equals(exposed.get(view))) {
            return;
        }
        exposed.put(view, id);
        double stay = data.getExposureConfig() == null ? 0 : data.getExposureConfig().getStayDuration();
        if (stay <= 0) {
            expose(view, data);
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                SAExposureData now;
                synchronized (exposureViews) {
                    now = exposureViews.get(view);
                }
                if (now == data && visibleEnough(view, data.getExposureConfig().getAreaRate())) {
                    expose(view, data);
                } else {
                    exposed.remove(view);
                }
            }, (long) (stay * 1000));
        }
    }

    private void expose(View view, SAExposureData data) {
        SAExposureListener l = data.getExposureListener();
        if (l != null && !l.shouldExposure(view, data)) {
            return;
        }
        track(data.getEvent(), data.getProperties());
        if (l != null) {
            l.didExposure(view, data);
        }
    }

    private static boolean visibleEnough(View view, float areaRate) {
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            return false;
        }
        Rect r = new Rect();
        if (!view.getGlobalVisibleRect(r)) {
            return false;
        }
        float shown = (float) (r.width() * r.height()) / (view.getWidth() * view.getHeight());
        return shown > 0 && shown >= areaRate;
    }

    private String deviceId() {
        SharedPreferences sp = prefs();
        if (sp == null) {
            return "";
        }
        String id = sp.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            sp.edit().putString("device_id", id).apply();
        }
        return id;
    }

    private SharedPreferences prefs() {
        return context == null ? null : context.getSharedPreferences("sensorsdata_standin", Context.MODE_PRIVATE);
    }

    private static JSONObject copy(JSONObject properties) {
        JSONObject p = new JSONObject();
        if (properties != null) {
            Iterator<String> keys = properties.keys();
            while (keys.hasNext()) {
                String k = keys.next();
                try {
                    p.put(k, properties.opt(k));
                } catch (JSONException ignored) {
                }
            }
        }
        return p;
    }
}
