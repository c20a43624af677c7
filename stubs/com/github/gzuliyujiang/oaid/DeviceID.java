// Stand-in for Android_CN_OAID (com.github.gzuliyujiang.oaid), which the registry does not serve.
// Replaces com.github.gzuliyujiang.oaid.DeviceID: the OAID comes from a phone maker's identifier
// service (MSA and the like), which this device does not have, so the look-up reports an error, as on
// such a device.
package com.github.gzuliyujiang.oaid;

import android.content.Context;

public class DeviceID {
    public static void getOAID(Context context, IGetter getter) {
        if (!DeviceIdentifier.isRegistered()) {
            getter.onOAIDGetError(new IllegalStateException("DeviceIdentifier.register was not called"));
            return;
        }
        getter.onOAIDGetError(new UnsupportedOperationException("no OAID service on this device"));
    }
}
