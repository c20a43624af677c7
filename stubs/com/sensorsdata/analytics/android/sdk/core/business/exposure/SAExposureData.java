// Stand-in for the SensorsData SDK (com.sensorsdata.analytics.android), which the registry does not serve.
// Replaces com.sensorsdata.analytics.android.sdk.core.business.exposure.SAExposureData: the event an
// exposure records, its properties, what identifies the exposed item, and its rules.
package com.sensorsdata.analytics.android.sdk.core.business.exposure;

import org.json.JSONObject;

public class SAExposureData {
    private final String event;
    private final JSONObject properties;
    private final String identifier;
    private final SAExposureConfig config;
    private SAExposureListener listener;

    public SAExposureData(String event, JSONObject properties, String identifier, SAExposureConfig config) {
        this.event = event;
        this.properties = properties;
        this.identifier = identifier;
        this.config = config;
    }

    public String getEvent() {
        return event;
    }

    public JSONObject getProperties() {
        return properties;
    }

    public String getIdentifier() {
        return identifier;
    }

    public SAExposureConfig getExposureConfig() {
        return config;
    }

    public SAExposureListener getExposureListener() {
        return listener;
    }

    public void setExposureListener(SAExposureListener listener) {
        this.listener = listener;
    }
}
