// Stand-in for the SensorsData SDK (com.sensorsdata.analytics.android), which the registry does not serve.
// Replaces com.sensorsdata.analytics.android.sdk.SAConfigOptions: the start settings, kept as given.
package com.sensorsdata.analytics.android.sdk;

public class SAConfigOptions {
    final String serverUrl;
    int autoTrackEventType;
    boolean log;
    boolean trackPageLeave;
    boolean autoAddChannelCallbackEvent;
    boolean trackPush;

    public SAConfigOptions(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    /** A mask of 1 start, 2 end, 4 click, 8 page view. */
    public SAConfigOptions setAutoTrackEventType(int mask) {
        autoTrackEventType = mask;
        return this;
    }

    public SAConfigOptions enableLog(boolean enabled) {
        log = enabled;
        return this;
    }

    public SAConfigOptions enableTrackPageLeave(boolean enabled, boolean fragments) {
        trackPageLeave = enabled;
        return this;
    }

    public SAConfigOptions enableAutoAddChannelCallbackEvent(boolean enabled) {
        autoAddChannelCallbackEvent = enabled;
        return this;
    }

    public SAConfigOptions enableTrackPush(boolean enabled) {
        trackPush = enabled;
        return this;
    }
}
