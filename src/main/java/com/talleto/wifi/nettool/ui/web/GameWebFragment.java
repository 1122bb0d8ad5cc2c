/*
 * Hosts the game page in a DWebView. initView pads the top bar and web view below the status bar,
 * wires the close and settings buttons, registers a WebApiBind object backed by GameWebAdListener,
 * and loads urlString. The shared webViewClient and the back-press callback both step back through
 * web history when there is any, and the client toggles the close and settings buttons, partly
 * through WebViewUiAction on the UI thread. onDestroyView clears and destroys the web view.
 */
package com.talleto.wifi.nettool.ui.web;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.activity.OnBackPressedCallback;

import com.talrevo.base.YSky;
import com.talrevo.base.ybase.YBastApp;
import com.talrevo.base.ybuts.AppUtils;
import com.talrevo.base.ybuts.LogUtils;
import com.talleto.wifi.net.tool.R;
import com.talleto.wifi.nettool.R$id;
import com.talleto.wifi.nettool.ui.base.BaseFragment;
import com.talleto.wifi.nettool.ui.mine.MineActivity;
import com.talleto.wifi.nettool.util.RxUtils;
import com.talleto.wifi.nettool.util.StatusBarUtil;

import kotlin.Pair;

import org.jetbrains.anko.AsyncKt;
import org.jetbrains.anko.internals.AnkoInternals;

import wendu.dsbridge.DWebView;

public final class GameWebFragment extends BaseFragment {

    private final String TAG = "WebApiBind";

    /**
     * Start page loaded by initView; it must be changed with setUrlString before initView runs to
     * take effect.
     */
    private String urlString = "http://game.example/#/pages/page35/index";

    public final String getAppVersionName() {
        return AppUtils.getAppVersionName(YBastApp.yApp.getPackageName());
    }

    public String getTAG() {
        return TAG;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        YSky.tracPageShow("RED_PACKET_WEB");
        //初始化状态栏高度
        StatusBarUtil.INSTANCE.setPaddingSmart(requireActivity(),
                getView().findViewById(R$id.ll_main_top));
        StatusBarUtil.INSTANCE.setPaddingSmart(requireActivity(),
                getView().findViewById(R$id.webview));
        /**
         * 关闭按钮点击
         */
        getView().findViewById(R$id.iv_close).setOnClickListener(view -> {
            WebView webView = getView().findViewById(R$id.webview);
            if (webView != null) {
                // Close steps back one page in web history rather than leaving the fragment.
                webView.goBack();
            }
        });

        /**
         * 设置按钮
         */
        RxUtils.INSTANCE.doubleClick(getView().findViewById(R$id.iv_setting), new RxUtils.OnEvent() {
            @Override
            public void onEventClick() {
                // Opens MineActivity with no extras.
                AnkoInternals.internalStartActivity(requireActivity(), MineActivity.class, new Pair[0]);
            }
        });

        // Remote debugging of page content is enabled only when the app's manifest marks it
        // debuggable.
        DWebView.setWebContentsDebuggingEnabled((requireContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        ((DWebView) getView().findViewById(R$id.webview)).setWebViewClient(getWebViewClient());

        //加js
        DWebView webView = getView().findViewById(R$id.webview);
        if (webView != null) {
            // A null namespace is passed, so the bridge methods are registered without a prefix.
            webView.addJavascriptObject(new WebApiBind(mWebAdShowListener), null);
        }

        DWebView webView1 = getView().findViewById(R$id.webview);
        if (webView1 != null) {
            webView1.loadUrl(getUrlString());
        }
    }

    /**
     * initView reads this through getWebViewClient, so a replacement set with setWebViewClient
     * only takes effect if it is set before initView.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideKeyEvent(WebView webView, KeyEvent keyEvent) {
            Log.i("testbackmethod", "0000000");
            // When back is pressed and history exists, the client goes back, shows settings again
            // and consumes the key; otherwise it leaves the key to default handling.
            if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK && ((DWebView) getView().findViewById(R$id.webview)).canGoBack()) {
                ((DWebView) getView().findViewById(R$id.webview)).goBack();
                getView().findViewById(R$id.iv_setting).setVisibility(View.VISIBLE);
                return true;
            }
            return super.shouldOverrideKeyEvent(webView, keyEvent);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
            // shouldInterceptRequest runs off the main thread once per resource, not once per
            // page, so the button update is posted to the UI thread.
            AsyncKt.runOnUiThread(requireContext(), new WebViewUiAction(GameWebFragment.this));
            return super.shouldInterceptRequest(webView, webResourceRequest);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
            LogUtils.e(new StringBuilder("shouldOverrideUrlLoading").append(webResourceRequest != null ? webResourceRequest.getUrl() : null).toString());
            // Hides settings whenever a navigation starts; WebViewUiAction or a back step shows it
            // again.
            getView().findViewById(R$id.iv_setting).setVisibility(View.GONE);
            return super.shouldOverrideUrlLoading(webView, webResourceRequest);
        }
    };

    public final String getUrlString() {
        return this.urlString;
    }

    public final void setUrlString(String str) {
        this.urlString = str;
    }

    public final WebViewClient getWebViewClient() {
        return this.webViewClient;
    }

    public final void setWebViewClient(WebViewClient webViewClient) {
        this.webViewClient = webViewClient;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.i("testbackmethod", "111111");
        // The callback is tied to this fragment's lifecycle, so it is active only while the
        // fragment is at least started and is removed when the fragment is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Log.i("testbackmethod", "2222222");
                // Requires the fragment's view to exist; with history, it goes back one page.
                if (((DWebView) getView().findViewById(R$id.webview)).canGoBack()) {
                    Log.i("testbackmethod", "3333333");
                    ((DWebView) getView().findViewById(R$id.webview)).goBack();
                } else {
                    Log.i("testbackmethod", "4444444");
                    // Disabling first keeps onBackPressed from routing back into this callback, so
                    // the activity's next handler runs; re-enabling restores it for later presses.
                    setEnabled(false);
                    requireActivity().onBackPressed();
                    setEnabled(true);
                }
            }
        });
    }

    @Override
    public int setLayoutResId() {
        return R.layout.wywf_activity_game;
    }

    private WebApiBind.WebAdShowListener mWebAdShowListener = new GameWebAdListener();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // removeAllViews runs before destroy so child views are detached before the web view is
        // torn down.
        if (this.getView().findViewById(R$id.webview) != null) {
            DWebView webView = this.getView().findViewById(R$id.webview);
            if (webView != null) {
                webView.removeAllViews();
            }

            DWebView webView1 = this.getView().findViewById(R$id.webview);
            if (webView1 != null) {
                webView1.destroy();
            }
        }
    }
}
