// Stand-in for VasDolly (com.tencent.vasdolly), which the registry does not serve.
// Replaces com.tencent.vasdolly.helper.ChannelReaderUtil: reads the channel that a packaging step
// writes into the APK. This build writes none, so it answers "" (no channel), as for an APK without
// one; the app then falls back to its UMENG_CHANNEL meta-data where it does so.
package com.tencent.vasdolly.helper;

import android.content.Context;

public class ChannelReaderUtil {
    public static String getChannel(Context context) {
        return "";
    }
}
