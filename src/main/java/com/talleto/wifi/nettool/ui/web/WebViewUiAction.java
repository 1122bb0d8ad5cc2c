/*
 * Kotlin Function1 that GameWebFragment's request hook runs on the UI thread. It ignores its
 * Context argument and, depending on whether the web view has history, shows either the close
 * button or the settings button and hides the other.
 */
package com.talleto.wifi.nettool.ui.web;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.talleto.wifi.nettool.R$id;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import wendu.dsbridge.DWebView;

public final class WebViewUiAction extends Lambda implements Function1 {
    public final GameWebFragment fragment;

    @Override
    public Object invoke(Object obj) {
        invoke((Context) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(Context context) {
        DWebView webView = fragment.getView().findViewById(R$id.webview);
        // A missing web view counts as having no history.
        boolean backforward = webView != null && webView.canGoBack();
        if (backforward) {
            Log.i("testbackmethod", "can");
            fragment.getView().findViewById(R$id.iv_close).setVisibility(View.VISIBLE);
            fragment.getView().findViewById(R$id.iv_setting).setVisibility(View.GONE);
        } else {
            Log.i("testbackmethod", "can not");
            fragment.getView().findViewById(R$id.iv_close).setVisibility(View.GONE);
            fragment.getView().findViewById(R$id.iv_setting).setVisibility(View.VISIBLE);
        }
    }

    public WebViewUiAction(GameWebFragment gameWebFragment) {
        // 1 is the arity passed to Kotlin's Lambda base class.
        super(1);
        this.fragment = gameWebFragment;
    }
}
