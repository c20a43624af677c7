// Stand-in for JVerification (cn.jiguang.verifysdk), which the registry does not serve.
// Replaces cn.jiguang.verifysdk.api.RequestCallback: answers a request with a code and a result.
package cn.jiguang.verifysdk.api;

public interface RequestCallback<T> {
    void onResult(int code, T result);
}
