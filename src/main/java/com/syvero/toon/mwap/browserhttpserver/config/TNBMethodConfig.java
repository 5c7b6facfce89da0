package com.syvero.toon.mwap.browserhttpserver.config;

import android.webkit.WebView;

public class TNBMethodConfig {

    /**
     * Sends an event to the page: dispatches a DOM event named eventName whose detail is json.
     */
    public static void returnToHtml(WebView webView, String eventName, String json) {
        String script = "window.dispatchEvent(new CustomEvent('" + eventName + "',{detail:" + json + "}));";
        webView.evaluateJavascript(script, null);
    }
}
