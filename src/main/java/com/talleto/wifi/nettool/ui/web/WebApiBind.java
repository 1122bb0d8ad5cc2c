/*
 * Bridge object for JavaScript in a WebView. Each @JavascriptInterface method forwards to the
 * single listener given at construction, turning its argument into text where the listener takes
 * one.
 */
package com.talleto.wifi.nettool.ui.web;

import android.webkit.JavascriptInterface;

/** The object that game pages call through the DWebView bridge; each call goes to the listener. */
public final class WebApiBind {
    private final WebAdShowListener listener;

    public WebApiBind(WebAdShowListener listener) {
        this.listener = listener;
    }

    @JavascriptInterface
    public void showAd(Object type) {
        // String.valueOf turns a null argument into the text "null". The WebView calls these
        // methods on a background thread, so listeners run off the UI thread.
        listener.showAd(String.valueOf(type));
    }

    @JavascriptInterface
    public void backHome(Object arg) {
        listener.backHome();
    }

    @JavascriptInterface
    public void gameSuz(Object arg) {
        listener.gameSuz();
    }

    @JavascriptInterface
    public void task(Object type) {
        listener.task(String.valueOf(type));
    }

    @JavascriptInterface
    public void getPacket(Object type) {
        listener.getPacket(String.valueOf(type));
    }

    public interface WebAdShowListener {
        void showAd(String type);

        void backHome();

        void gameSuz();

        void task(String type);

        void getPacket(String type);
    }
}
