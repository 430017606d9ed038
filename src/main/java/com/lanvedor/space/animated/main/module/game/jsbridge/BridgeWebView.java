/*
 * Exposes the view itself to page scripts under the name WebViewJavascriptBridge. Each
 * callHandler(name, data) is routed to the BridgeHandler stored under that name in
 * messageHandlers. An optional Listener is told when a page finishes loading. Handlers are looked
 * up and run on the view's thread, not on the script's thread.
 */
package com.lanvedor.space.animated.main.module.game.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;
import java.util.Map;

import app.util.Listener;

/**
 * A WebView whose page can call the app: window.WebViewJavascriptBridge.callHandler(name, data)
 * runs the handler registered under that name, on the main thread.
 */
public class BridgeWebView extends WebView {
    public interface BridgeHandler {
        void handler(String data);
    }

    /**
     * The host fills this directly. A name with no entry makes the call do nothing, and putting a
     * name twice replaces the earlier handler.
     */
    public final Map<String, BridgeHandler> messageHandlers = new HashMap<>();
    public Listener webListener;

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only methods marked @JavascriptInterface, here callHandler, can be called from the page.
        addJavascriptInterface(this, "WebViewJavascriptBridge");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The listener is read at each page finish, so it may be set or changed after
                // construction, or stay null.
                if (webListener != null) {
                    webListener.onPageFinished(url);
                }
            }
        });
    }

    public void setWebListener(Listener listener) {
        this.webListener = listener;
    }

    @JavascriptInterface
    public void callHandler(String name, String data) {
        // Script calls arrive on a background thread; post moves both the map lookup and the
        // handler call onto the view's main thread.
        post(() -> {
            BridgeHandler handler = messageHandlers.get(name);
            if (handler != null) {
                handler.handler(data);
            }
        });
    }
}
