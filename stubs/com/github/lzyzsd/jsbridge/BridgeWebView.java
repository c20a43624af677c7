// Stand-in for the JsBridge library (com.github.lzyzsd:jsbridge), which the registry does not serve.
// Replaces com.github.lzyzsd.jsbridge.BridgeWebView: a WebView that keeps named native handlers and
// passes messages both ways. A page sends {handlerName, data, callbackId} (or, answering a native
// call, {responseId, responseData}) as JSON by loading jsbridge://message/<URL-encoded JSON>; the
// client hands that URL here, the named handler runs, and its answer goes back to the page's
// callback through JavaScript. callHandler sends a message the same way to a handler the page
// registered. The page-side script is put into each page when it finishes loading.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BridgeWebView extends WebView {
    static final String SCHEME = "jsbridge://message/";
    private static final String TAG = "BridgeWebView";

    /** Page-side half of the bridge: window.WebViewJavascriptBridge with callHandler/registerHandler. */
    private static final String BRIDGE_SCRIPT =
            "(function(){"
            + "if(window.WebViewJavascriptBridge&&window.WebViewJavascriptBridge._native){return;}"
            + "var cbs={},handlers={},seq=0;"
            + "function post(m){var f=document.createElement('iframe');f.style.display='none';"
            + "f.src='" + SCHEME + "'+encodeURIComponent(JSON.stringify(m));"
            + "document.documentElement.appendChild(f);setTimeout(function(){f.parentNode&&f.parentNode.removeChild(f);},0);}"
            + "window.WebViewJavascriptBridge={_native:true,"
            + "callHandler:function(name,data,cb){var m={handlerName:name,data:data};"
            + "if(typeof data==='function'){cb=data;m.data=null;}"
            + "if(cb){var id='cb_'+(++seq)+'_'+Date.now();cbs[id]=cb;m.callbackId=id;}post(m);},"
            + "registerHandler:function(name,fn){handlers[name]=fn;},"
            + "_receive:function(json){var m=JSON.parse(json);"
            + "if(m.responseId){var c=cbs[m.responseId];if(c){delete cbs[m.responseId];c(m.responseData);}return;}"
            + "var h=handlers[m.handlerName];if(!h){return;}"
            + "h(m.data,function(r){if(m.callbackId){post({responseId:m.callbackId,responseData:r});}});}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');"
            + "e.bridge=window.WebViewJavascriptBridge;document.dispatchEvent(e);"
            + "})();";

    private final Map<String, BridgeHandler> messageHandlers = new HashMap<>();
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    private List<String> startupMessages = new ArrayList<>();
    private long uniqueId = 0;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            messageHandlers.put(handlerName, handler);
        }
    }

    /** Calls a handler that the page registered; the page's answer reaches responseCallback. */
    public void callHandler(String handlerName, String data, CallBackFunction responseCallback) {
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", handlerName);
            message.put("data", data);
            if (responseCallback != null) {
                String callbackId = "native_cb_" + (++uniqueId) + "_" + System.currentTimeMillis();
                responseCallbacks.put(callbackId, responseCallback);
                message.put("callbackId", callbackId);
            }
        } catch (JSONException e) {
            Log.e(TAG, "callHandler: " + e.getMessage());
            return;
        }
        if (startupMessages != null) {
            // The page has not got the bridge yet: sent once it has.
            startupMessages.add(message.toString());
        } else {
            dispatchToPage(message.toString());
        }
    }

    /** A new page is loading: it has no bridge until it finishes. */
    void pageStarted() {
        if (startupMessages == null) {
            startupMessages = new ArrayList<>();
        }
    }

    /** Puts the page-side bridge into the loaded page and sends what was waiting for it. */
    void injectBridge() {
        loadUrl("javascript:" + BRIDGE_SCRIPT);
        pageReady();
    }

    private void pageReady() {
        List<String> waiting = startupMessages;
        startupMessages = null;
        if (waiting != null) {
            for (String m : waiting) {
                dispatchToPage(m);
            }
        }
    }

    /** A message the page sent through the bridge URL. */
    void handleBridgeUrl(String url) {
        String json;
        try {
            json = URLDecoder.decode(url.substring(SCHEME.length()), "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            Log.e(TAG, "bad bridge url: " + url);
            return;
        }
        JSONObject message;
        try {
            message = new JSONObject(json);
        } catch (JSONException e) {
            Log.e(TAG, "bad bridge message: " + json);
            return;
        }
        // A page that sends has the bridge, so anything waiting can go now.
        pageReady();
        String responseId = message.optString("responseId", "");
        if (!responseId.isEmpty()) {
            CallBackFunction callback = responseCallbacks.remove(responseId);
            if (callback != null) {
                callback.onCallBack(message.isNull("responseData") ? null : message.optString("responseData"));
            }
            return;
        }
        String handlerName = message.optString("handlerName", "");
        BridgeHandler handler = messageHandlers.get(handlerName);
        if (handler == null) {
            Log.w(TAG, "no handler registered for " + handlerName);
            return;
        }
        final String callbackId = message.optString("callbackId", "");
        String data = message.isNull("data") ? null : stringOf(message.opt("data"));
        handler.handler(data, answer -> {
            if (callbackId.isEmpty()) {
                return;
            }
            JSONObject response = new JSONObject();
            try {
                response.put("responseId", callbackId);
                response.put("responseData", answer);
            } catch (JSONException e) {
                return;
            }
            dispatchToPage(response.toString());
        });
    }

    private static String stringOf(Object data) {
        return data instanceof String ? (String) data : String.valueOf(data);
    }

    private void dispatchToPage(String messageJson) {
        final String script = "javascript:WebViewJavascriptBridge._receive(" + JSONObject.quote(messageJson) + ");";
        if (Looper.myLooper() == Looper.getMainLooper()) {
            loadUrl(script);
        } else {
            post(() -> loadUrl(script));
        }
    }
}
