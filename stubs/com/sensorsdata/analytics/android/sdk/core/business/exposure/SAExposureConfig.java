// Stand-in for the SensorsData SDK (com.sensorsdata.analytics.android), which the registry does not serve.
// Replaces com.sensorsdata.analytics.android.sdk.core.business.exposure.SAExposureConfig: when a view
// counts as seen (share of its area on screen, seconds it stays) and whether it counts again.
package com.sensorsdata.analytics.android.sdk.core.business.exposure;

public class SAExposureConfig {
    private final float areaRate;
    private final double stayDuration;
    private final boolean repeated;

    public SAExposureConfig(float areaRate, double stayDuration, boolean repeated) {
        this.areaRate = areaRate;
        this.stayDuration = stayDuration;
        this.repeated = repeated;
    }

    public float getAreaRate() {
        return areaRate;
    }

    public double getStayDuration() {
        return stayDuration;
    }

    public boolean isRepeated() {
        return repeated;
    }
}
