// Stand-in for Android_CN_OAID (com.github.gzuliyujiang.oaid), which the registry does not serve.
// Replaces com.github.gzuliyujiang.oaid.DeviceIdentifier: registration before OAID look-ups.
package com.github.gzuliyujiang.oaid;

import android.app.Application;

public class DeviceIdentifier {
    private static volatile Application application;

    public static void register(Application app) {
        application = app;
    }

    static boolean isRegistered() {
        return application != null;
    }
}
