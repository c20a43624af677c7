// Stand-in for the Umeng SDK (com.umeng), which the registry does not serve.
// Replaces com.umeng.socialize.UMShareAPI: sign-in with a platform. There is no WeChat client, so
// the sign-in is answered by a stand-in account kept for this install (its union id and open id
// made once and stored; fresh tokens each time), reported to the listener on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {
    public static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI instance;

    private final Context context;
    private UMShareConfig config = new UMShareConfig();

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI(context);
        }
        return instance;
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(platform);
            SharedPreferences sp = context.getSharedPreferences("umeng_standin_account", Context.MODE_PRIVATE);
            String key = platform.name();
            String unionId = sp.getString(key + "_unionid", null);
            if (unionId == null) {
                unionId = UUID.randomUUID().toString().replace("-", "");
                sp.edit().putString(key + "_unionid", unionId)
                        .putString(key + "_openid", UUID.randomUUID().toString().replace("-", "")).apply();
            }
            Map<String, String> data = new HashMap<>();
            data.put("unionid", unionId);
            data.put("uid", unionId);
            data.put("openid", sp.getString(key + "_openid", ""));
            data.put("accessToken", UUID.randomUUID().toString().replace("-", ""));
            data.put("refreshToken", UUID.randomUUID().toString().replace("-", ""));
            data.put("name", "微信用户");
            data.put("iconurl", "");
            listener.onComplete(platform, ACTION_GET_PROFILE, data);
        });
    }

    public void release() {
    }
}
