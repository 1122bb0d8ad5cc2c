/*
 * Shows a web page given by the launch intent's "url" and "title" extras, replacing the header
 * text with the page's own title once it arrives. initData reads the extras and calls
 * initViewsAndEvents, which configures the WebView, installs both clients and loads the address.
 * The WebViewClient writes a token into the page's localStorage once and reloads. It also routes
 * each navigation either inside the view or out to another app, and saves a payment return address
 * that onResume loads when the user comes back. The page can call goMain through the "android"
 * interface to close with RESULT_OK.
 */
package com.talleto.wifi.nettool.ui.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.talleto.wifi.net.tool.R;
import com.talleto.wifi.nettool.ui.base.BaseActivity;
import com.talleto.wifi.nettool.util.StatusBarUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import uaa05.uaa05.uaadb.uaadb.ToastUtils;
import uaa05.uaa05.uaadb.uaadb.ua88f_2;

public final class WAActivity extends BaseActivity {

    public static final Companion Companion = new Companion(null);
    private boolean isLoad;
    private String mInitTitle;
    private String mUrl;
    private String redirect_url;
    /**
     * Each title the page reports overwrites the tv_title header; checkNotNull throws if the
     * layout lacks that view.
     */
    private final WebChromeClient webChomrClient = new WebChromeClient() {
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
            TextView tv_title = WAActivity.this.findViewById(R.id.tv_title);
            Intrinsics.checkNotNull(tv_title);
            tv_title.setText(title);
        }
    };
    private final WebViewClient webClien = new WebViewClient() {
        // The isLoad flag limits the token step to the first page finish. For example, the first
        // finish writes the token and reloads; the reload's finish sees isLoad true and does
        // nothing. Without the flag every reload would trigger another reload. The token is the
        // value that ua88f_2.ꤗ().ꪺ returns for "token", spliced into a script string.
        public void onPageFinished(WebView webView, String url) {
            if (!WAActivity.this.isLoad()) {
                ((WebView) WAActivity.this.findViewById(R.id.webView)).evaluateJavascript(new StringBuilder("window.localStorage.setItem('token','")
                        .append(ua88f_2.ꤗ().ꪺ("token"))
                        .append("');").toString(), null);
                ((WebView) WAActivity.this.findViewById(R.id.webView)).reload();
                WAActivity.this.setLoad(true);
            }
        }

        // Any certificate error cancels the load instead of proceeding.
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            Intrinsics.checkNotNullParameter(sslErrorHandler, "sslErrorHandler");
            sslErrorHandler.cancel();
        }

        // Every path returns true, so the web view never navigates on its own; this method decides
        // how each URL is loaded.
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            Intrinsics.checkNotNullParameter(webView, "wv");
            Intrinsics.checkNotNullParameter(url, "url");
            try {
                // For the payment gateway prefix, the redirect_url query parameter is saved for
                // onResume, possibly as null. The page is then loaded with an added Referer
                // header.
                if (url.startsWith("https://wx.tenpay.com/cgi-bin")) {
                    String queryParameter = Uri.parse(url).getQueryParameter("redirect_url");
                    WAActivity.this.redirect_url = queryParameter;
                    Map<String, String> extraHeaders = new HashMap<>();
                    extraHeaders.put("Referer", "https://pay.example/app/");
                    ((WebView) WAActivity.this.findViewById(R.id.webView)).loadUrl(url, extraHeaders);
                    return true;
                } else if (!url.startsWith("weixin://wap/pay?")) {
                    ((WebView) WAActivity.this.findViewById(R.id.webView)).loadUrl(url);
                    return true;
                } else {
                    // URLs with the app-payment scheme prefix are handed to whichever app handles
                    // them through ACTION_VIEW; if none does, startActivity throws and the catch
                    // below runs.
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(Uri.parse(url));
                    WAActivity.this.startActivity(intent);
                    return true;
                }
            } catch (Exception e) {
                // On any exception from the branches above, the user sees a short toast and the
                // web view steps back one page.
                ToastUtils.show("检测到您还未安装微信", Toast.LENGTH_SHORT);
                ((WebView) WAActivity.this.findViewById(R.id.webView)).goBack();
            }

            return true;
        }
    };

    @Override
    public int setLayoutId() {
        return com.talleto.wifi.net.tool.R.layout.yjwf_app_web_activity;
    }

    @SuppressLint({"JavascriptInterface"})
    private final void initWebView() {
        WebView webView = findViewById(R.id.webView);
        Intrinsics.checkNotNullExpressionValue(webView, "webView");
        WebSettings webSettings = webView.getSettings();
        Intrinsics.checkNotNullExpressionValue(webSettings, "webView.settings");
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        WebView webView2 = findViewById(R.id.webView);
        Intrinsics.checkNotNull(webView2);
        webView2.setWebViewClient(this.webClien);
        WebView webView3 = findViewById(R.id.webView);
        Intrinsics.checkNotNull(webView3);
        webView3.setWebChromeClient(this.webChomrClient);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAppCacheEnabled(false);
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDisplayZoomControls(true);
        webSettings.setDefaultFontSize(12);
        // Remote inspection of the page is turned on only when the app is built debuggable.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        ((WebView) findViewById(R.id.webView)).addJavascriptInterface(this, "android");
    }

    public void finish() {
        super.finish();
        // Clears the static callback when the activity closes, so the class no longer holds the
        // reference set through setWebLoadCallBack.
        webLoadCallBack = null;
    }

    public final void getBundleExtras(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "extras");
        // Missing keys default to the empty string, which initViewsAndEvents treats as "nothing to
        // load".
        this.mUrl = bundle.getString("url", "");
        this.mInitTitle = bundle.getString("title", "");
    }

    public final WebChromeClient getWebChomrClient() {
        return this.webChomrClient;
    }

    public final WebViewClient getWebClien() {
        return this.webClien;
    }

    /**
     * Page script calls this as android.goMain(); it returns RESULT_OK with an empty intent and
     * closes the activity.
     */
    @JavascriptInterface
    public final void goMain() {
        setResult(RESULT_OK, new Intent());
        finish();
    }

    public void initData() {
        Bundle extras = getIntent().getExtras();
        // Without extras, mUrl stays null, and TextUtils.isEmpty treats null as empty, so no page
        // is loaded.
        if (extras != null) {
            getBundleExtras(extras);
        }
        initViewsAndEvents();
    }

    public final void initLisenter() {
        findViewById(R.id.iv_back).setOnClickListener(view -> {
            WAActivity.this.finish();
        });
    }

    @Override
    public void initView(Bundle bundle) {

    }

    /**
     * initWebView runs before loadUrl so both clients are in place when the first page finishes
     * and the token step can run.
     */
    public final void initViewsAndEvents() {
        StatusBarUtil.INSTANCE.setPaddingSmart(this, findViewById(R.id.rl_top));
        ((TextView) findViewById(R.id.tv_title)).setText(this.mInitTitle);
        StatusBarUtil.INSTANCE.darkMode(this, true);
        initWebView();
        if (!TextUtils.isEmpty(this.mUrl)) {
            WebView webView = findViewById(R.id.webView);
            Intrinsics.checkNotNull(webView);
            String url = this.mUrl;
            Intrinsics.checkNotNull(url);
            webView.loadUrl(url);
        }
        initLisenter();
    }

    public final boolean isLoad() {
        return this.isLoad;
    }

    /**
     * Scans the installed packages one by one and returns true on the first one named
     * "com.tencent.mm"; it returns false if none matches or the list is null.
     */
    public final boolean isWeixinAvilible(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        PackageManager manager = context.getPackageManager();
        Intrinsics.checkNotNullExpressionValue(manager, "context.packageManager");
        List<PackageInfo> pinfo = manager.getInstalledPackages(0);
        if (pinfo != null) {
            int i = 0;
            for (int size = pinfo.size(); i < size; size = size) {
                if (Intrinsics.areEqual(pinfo.get(i).packageName, "com.tencent.mm")) {
                    return true;
                }
                ++i;
            }
            return false;
        }
        return false;
    }

    public void onDestroy() {
        super.onDestroy();
        // Any failure while tearing down the web view is swallowed so that onDestroy completes.
        try {
            WebView webView = findViewById(R.id.webView);
            Intrinsics.checkNotNull(webView);
            webView.removeAllViews();
            WebView webView2 = findViewById(R.id.webView);
            Intrinsics.checkNotNull(webView2);
            webView2.destroy();
        } catch (Exception ignored) {

        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {

        // The back key always closes the activity rather than stepping back through page history.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }

        return super.onKeyDown(keyCode, keyEvent);
    }

    public void onResume() {
        super.onResume();
        ((WebView)findViewById(R.id.webView)).resumeTimers();
        ((WebView)findViewById(R.id.webView)).onResume();
        // A return address saved by the payment branch is loaded once and then cleared. For
        // example, leaving for a payment and coming back loads it, but a later resume does not
        // load it again.
        if (!TextUtils.isEmpty(this.redirect_url)) {
            WebView webView = findViewById(R.id.webView);
            String redirectUrl = this.redirect_url;
            Intrinsics.checkNotNull(redirectUrl);
            webView.loadUrl(redirectUrl);
            this.redirect_url = null;
        }

    }

    public final void setLoad(boolean isLoad) {
        this.isLoad = isLoad;
    }

    /**
     * Static entry point that stores the callback through Companion into a field shared by all
     * instances.
     */
    public static final void setWebLoadCallBack(WebHelper.WebLoadCallBack callBack) {
        Companion.setWebLoadCallBack(callBack);
    }

    public static final class Companion {

        private Companion() {
        }

        public final void setWebLoadCallBack(WebHelper.WebLoadCallBack callBack) {
            webLoadCallBack = callBack;
        }

        /**
         * Marker-taking constructor that only delegates to the private one; the static Companion
         * field is created through it with null.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    private static WebHelper.WebLoadCallBack webLoadCallBack;
}
