// Stand-in for the SensorsData SDK (com.sensorsdata.analytics.android), which the registry does not serve.
// Replaces com.sensorsdata.analytics.android.sdk.core.business.exposure.SAExposureListener.
package com.sensorsdata.analytics.android.sdk.core.business.exposure;

import android.view.View;

public interface SAExposureListener {
    /** Asked before an exposure is recorded; false drops it. */
    boolean shouldExposure(View view, SAExposureData exposureData);

    void didExposure(View view, SAExposureData exposureData);
}
