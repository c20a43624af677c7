// Stand-in for JVerification (cn.jiguang.verifysdk), which the registry does not serve.
// Replaces cn.jiguang.verifysdk.api.AuthPageEventListener: hears events of the sign-in page.
package cn.jiguang.verifysdk.api;

public abstract class AuthPageEventListener {
    public abstract void onEvent(int cmd, String msg);
}
