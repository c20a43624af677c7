// Stand-in for JVerification (cn.jiguang.verifysdk), which the registry does not serve.
// Replaces cn.jiguang.verifysdk.api.PreLoginListener: answers a pre-login.
package cn.jiguang.verifysdk.api;

import org.json.JSONObject;

public interface PreLoginListener {
    void onResult(int code, String content, JSONObject extras);
}
