/*
 * Hosts a dsbridge DWebView page inside a fragment, reports page-show events through YSky and
 * exposes a WebApiBind bridge whose callbacks go to mWebAdShowListener. initView applies the
 * status-bar padding, wires the close icon, installs the webViewClient field and the bridge, then
 * loads urlString. Because initView reads both fields at that moment, setUrlString and
 * setWebViewClient only take effect if called before the view is initialised. The client keeps the
 * close icon visible only while the web view has history to go back to. onDestroyView tears the
 * web view down.
 */
package com.talleto.wifi.nettool.ui.web;

import android.content.pm.ApplicationInfo;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talrevo.base.YSky;
import com.talrevo.base.ybase.YBastApp;
import com.talrevo.base.ybuts.AppUtils;
import com.talrevo.base.ybuts.LogUtils;
import com.talleto.wifi.net.tool.R;
import com.talleto.wifi.nettool.ui.base.BaseFragment;
import com.talleto.wifi.nettool.util.StatusBarUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.anko.AsyncKt;

import wendu.dsbridge.DWebView;

public final class GameWebFragment2 extends BaseFragment {
    private final String TAG = "WebApiBind";
    private String urlString = "http://game.example/#/pages/page28/index";

    /**
     * Shared client that initView installs on the web view; replacing it later through
     * setWebViewClient does not affect a view that was already set up.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Logs each navigation URL, or the text "null" when the request is absent, then defers
            // to the default so the web view loads the page itself.
            LogUtils.e(new StringBuilder("shouldOverrideUrlLoading").
                    append(request != null ? request.getUrl() : null).toString());
            return super.shouldOverrideUrlLoading(view, request);
        }

        // Back key goes back in the web history when possible
        @Override
        public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
            // Returning true consumes the key, so the host does not also handle it; with no
            // history the event falls through to default handling.
            if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_BACK)
                    && (((DWebView) getView().findViewById(R.id.webview)).canGoBack())) {
                ((DWebView) getView().findViewById(R.id.webview)).goBack();
                return true;
            }
            return super.shouldOverrideKeyEvent(view, event);
        }

        // WebView calls this on a background thread for every resource the page requests, so the
        // visibility change is posted to the UI thread; the request itself is left untouched,
        // since super returns null and the web view loads it normally.
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            AsyncKt.runOnUiThread(requireContext(), new Function1() {
                @Override
                public Object invoke(Object o) {
                    // The close icon's visibility follows the history state as seen at each
                    // request: shown once there is a page to go back to, hidden on the first page.
                    if (getView().findViewById(R.id.webview) != null && ((DWebView) getView().findViewById(R.id.webview)).canGoBack()) {
                        getView().findViewById(R.id.iv_close).setVisibility(View.VISIBLE);
                    } else {
                        getView().findViewById(R.id.iv_close).setVisibility(View.GONE);
                    }
                    return Unit.INSTANCE;
                }
            });
            return super.shouldInterceptRequest(view, request);
        }
    };


    @Override
    public void initData() {

    }

    @Override
    public int setLayoutResId() {
        return com.talleto.wifi.net.tool.R.layout.wywf_activity_game2;
    }

    @Override
    public void initView() {
        YSky.tracPageShow("RED_PACKET_WEB");
        StatusBarUtil.INSTANCE.setPaddingSmart(requireActivity(), getView().findViewById(R.id.ll_main_top_rl));
        // Although the icon is the close icon, tapping it steps back one page in the web view
        // rather than leaving the fragment.
        getView().findViewById(R.id.iv_close).setOnClickListener(view -> {
            DWebView dWebView = getView().findViewById(R.id.webview);
            if (dWebView != null) {
                dWebView.goBack();
            }
        });
        // Remote inspection of the page is turned on only when the app is built debuggable.
        DWebView.setWebContentsDebuggingEnabled((requireContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        ((DWebView) getView().findViewById(R.id.webview)).setWebViewClient(webViewClient);
        DWebView dWebView = getView().findViewById(R.id.webview);
        if (dWebView != null) {
            // The bridge is registered before loadUrl so the page's script can reach its methods
            // from the first load.
            dWebView.addJavascriptObject(new WebApiBind(mWebAdShowListener), null);
        }
        DWebView dWebView2 = getView().findViewById(R.id.webview);
        if (dWebView2 != null) {
            dWebView2.loadUrl(this.urlString);
        }
    }

    /**
     * Only getPacket has an effect: it reports a page-show event named from the packet type, so
     * type "daily" becomes "RED_PACKET_daily". The other type-taking callbacks only throw if given
     * null.
     */
    private WebApiBind.WebAdShowListener mWebAdShowListener = new WebApiBind.WebAdShowListener() {
        @Override
        public void backHome() {

        }

        @Override
        public void getPacket(String type) {
            Intrinsics.checkNotNullParameter(type, "type");
            YSky.tracPageShow("RED_PACKET_" + type);
        }

        @Override
        public void gameSuz() {

        }

        @Override
        public void showAd(String type) {
            Intrinsics.checkNotNullParameter(type, "type");
        }

        @Override
        public void task(String type) {
            Intrinsics.checkNotNullParameter(type, "type");
        }
    };


    public final String getAppVersionName() {
        // Version name of the running app, looked up by YBastApp.yApp's package name.
        return AppUtils.getAppVersionName(YBastApp.yApp.getPackageName());
    }

    public String getTAG() {
        return TAG;
    }

    public final String getUrlString() {
        return this.urlString;
    }

    public final WebViewClient getWebViewClient() {
        return this.webViewClient;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        //Web视图
        View root = getView();
        // Children are removed first and then the web view is destroyed; a destroyed web view
        // cannot be reused.
        if (root != null && root.findViewById(R.id.webview) != null) {
            DWebView dWebView = root.findViewById(R.id.webview);
            if (dWebView != null) {
                dWebView.removeAllViews();
            }
            DWebView dWebView2 = root.findViewById(R.id.webview);
            if (dWebView2 != null) {
                dWebView2.destroy();
            }
        }
    }

    public final void setUrlString(String str) {
        // A null argument throws here instead of being stored.
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.urlString = str;
    }

    public final void setWebViewClient(WebViewClient webViewClient2) {
        Intrinsics.checkNotNullParameter(webViewClient2, "<set-?>");
        this.webViewClient = webViewClient2;
    }
}
