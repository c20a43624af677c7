// Stand-in for the UC crash SDK (com.uc.crashsdk), which the registry does not serve.
// Replaces com.uc.crashsdk.export.CrashApi: keeps the custom info it is given; no crash is reported.
package com.uc.crashsdk.export;

import android.os.Bundle;

public class CrashApi {
    private static final CrashApi INSTANCE = new CrashApi();
    private final Bundle customInfo = new Bundle();

    public static CrashApi getInstance() {
        return INSTANCE;
    }

    public void updateCustomInfo(Bundle info) {
        if (info != null) {
            customInfo.putAll(info);
        }
    }

    public Bundle getCustomInfo() {
        return customInfo;
    }
}
