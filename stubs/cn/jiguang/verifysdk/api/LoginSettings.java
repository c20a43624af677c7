// Stand-in for JVerification (cn.jiguang.verifysdk), which the registry does not serve.
// Replaces cn.jiguang.verifysdk.api.LoginSettings: how the one-tap sign-in page behaves.
package cn.jiguang.verifysdk.api;

public class LoginSettings {
    private boolean autoFinish = true;
    private int timeout = 10000;
    private AuthPageEventListener authPageEventListener;

    public boolean isAutoFinish() {
        return autoFinish;
    }

    public void setAutoFinish(boolean autoFinish) {
        this.autoFinish = autoFinish;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public AuthPageEventListener getAuthPageEventListener() {
        return authPageEventListener;
    }

    public void setAuthPageEventListener(AuthPageEventListener listener) {
        this.authPageEventListener = listener;
    }
}
