// Stand-in for the JsBridge library (com.github.lzyzsd:jsbridge), which the registry does not serve.
// Replaces com.github.lzyzsd.jsbridge.BridgeHandler: a native handler a page calls by name.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
