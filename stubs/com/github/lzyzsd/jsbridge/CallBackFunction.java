// Stand-in for the JsBridge library (com.github.lzyzsd:jsbridge), which the registry does not serve.
// Replaces com.github.lzyzsd.jsbridge.CallBackFunction: carries one answer back across the bridge.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
