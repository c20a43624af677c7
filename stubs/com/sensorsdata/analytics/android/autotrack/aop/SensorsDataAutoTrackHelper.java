// Stand-in for the SensorsData SDK (com.sensorsdata.analytics.android), which the registry does not serve.
// Replaces com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper: a click the app
// reports is recorded as $AppClick (view id name, text, type, screen) when click tracking is on.
package com.sensorsdata.analytics.android.autotrack.aop;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorsDataAutoTrackHelper {
    public static void trackViewOnClick(View view) {
        SensorsDataAPI api = SensorsDataAPI.sharedInstance();
        if (view == null || !api.isAutoTrackEnabled(SensorsDataAPI.AutoTrackEventType.APP_CLICK)) {
            return;
        }
        JSONObject p = new JSONObject();
        try {
            if (view.getId() != View.NO_ID) {
                try {
                    p.put("$element_id", view.getResources().getResourceEntryName(view.getId()));
                } catch (RuntimeException ignored) {
                    // an id made in code has no name
                }
            }
            if (view instanceof TextView) {
                p.put("$element_content", String.valueOf(((TextView) view).getText()));
            }
            p.put("$element_type", view.getClass().getSimpleName());
            Context c = view.getContext();
            while (c instanceof ContextWrapper && !(c instanceof Activity)) {
                c = ((ContextWrapper) c).getBaseContext();
            }
            if (c instanceof Activity) {
                p.put("$screen_name", c.getClass().getName());
            }
        } catch (JSONException ignored) {
        }
        api.track("$AppClick", p);
    }
}
