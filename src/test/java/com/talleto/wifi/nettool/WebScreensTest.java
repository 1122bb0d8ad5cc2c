/*
 * Robolectric tests for the web-based screens: the game tabs of MainActivityNew and their DWebView
 * script bridge, back handling that follows web history, WAActivity with its token injection, pay
 * links and SSL handling, the settings and about screens, the agreement dialog and the coroutine
 * ServiceLoaders. Each test starts offline, so any request fails at once. Page script is imitated
 * by calling the bridge object the shadow web view holds, and WebView callbacks by calling the
 * WebViewClient directly; started activities are popped from the shadow rather than launched.
 */
package com.talleto.wifi.nettool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.TextView;

import com.talleto.wifi.net.tool.R;
import com.talleto.wifi.nettool.ui.MainActivityNew;
import com.talleto.wifi.nettool.ui.mine.AboutUsActivity;
import com.talleto.wifi.nettool.ui.mine.FeedbackActivity;
import com.talleto.wifi.nettool.ui.mine.MineActivity;
import com.talleto.wifi.nettool.ui.splash.AgreementDialog;
import com.talleto.wifi.nettool.ui.web.WAActivity;
import com.talleto.wifi.nettool.ui.web.WebHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.lang.reflect.Proxy;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.internal.MainDispatcherFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import unnamed.ServiceLoaders;

import wendu.dsbridge.DWebView;

@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {
    @Before
    public void offline() {
        Idle.offline();
    }

    private static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String call(DWebView web, String method) {
        // Fetches the object the web view exposes to page script under BRIDGE_NAME and calls a
        // method on it with argument 7, as page script would.
        DWebView.Bridge bridge = (DWebView.Bridge) shadowOf(web).getJavascriptInterface(DWebView.BRIDGE_NAME);
        return bridge.call(method, "7");
    }

    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        // ShadowLog keeps every Log call made during the test; only the message text for one tag
        // is collected.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void gameTabsLoadTheirPagesAndAnswerPageScript() {
        ActivityController<MainActivityNew> controller = Robolectric.buildActivity(MainActivityNew.class).setup();
        MainActivityNew main = controller.get();
        DWebView home = main.findViewById(R.id.webview);
        for (String method : Arrays.asList("getPacket", "backHome", "gameSuz", "task", "showAd")) {
            // Each bridge method answers the page with an empty string.
            assertEquals("", call(home, method));
        }
        // The argument 7 shows up in the YSky log as RED_PACKET_7.
        assertTrue(logs("YSky").contains("page show: RED_PACKET_7"));
        // containsAll ignores order and extra entries, so only the presence of 11 to 14 is
        // checked.
        assertTrue(logs("testbackmethod").containsAll(Arrays.asList("11", "12", "13", "14")));

        main.findViewById(R.id.ll_three).performClick();
        // Commits the posted fragment transaction so the third tab's view exists.
        shadowOf(Looper.getMainLooper()).idle();
        View tab = main.getSupportFragmentManager().getFragments().get(1).getView();
        DWebView game2 = tab.findViewById(R.id.webview);
        assertEquals("http://game.example/#/pages/page28/index", shadowOf(game2).getLastLoadedUrl());
        // Clearing the log lets the next check see only what the second tab's bridge wrote.
        ShadowLog.clear();
        assertEquals("", call(game2, "getPacket"));
        assertEquals(Collections.singletonList("page show: RED_PACKET_7"), logs("YSky"));
        // With history available, the close icon goes back one page instead of leaving the tab.
        shadowOf(game2).setCanGoBack(true);
        tab.findViewById(R.id.iv_close).performClick();
        assertEquals(1, shadowOf(game2).getGoBackInvocations());

        // Destroying the activity must destroy both tabs' web views.
        controller.pause().stop().destroy();
        assertTrue(shadowOf(home).wasDestroyCalled());
        assertTrue(shadowOf(game2).wasDestroyCalled());
    }

    /** A page request, on a WebView thread as a real WebView makes it. */
    private static void intercept(WebViewClient client, WebView web) throws InterruptedException {
        // Only getUrl is answered; every other WebResourceRequest method returns null from the
        // proxy.
        WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[] {WebResourceRequest.class}, (proxy, method, args) -> method.getName().equals("getUrl") ? Uri.parse("http://game.example/") : null);
        // The client is called off the main thread, as a real WebView does; joining and then
        // idling the main looper runs whatever UI update it posted.
        Thread webThread = new Thread(() -> client.shouldInterceptRequest(web, request));
        webThread.start();
        webThread.join();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homeGameBackFollowsTheWebHistory() throws Exception {
        MainActivityNew main = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        DWebView web = main.findViewById(R.id.webview);
        ShadowWebView shadow = shadowOf(web);
        View setting = main.findViewById(R.id.iv_setting);
        View close = main.findViewById(R.id.iv_close);
        WebViewClient client = shadow.getWebViewClient();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        // Before any history exists, the back key is left to the system.
        assertFalse(client.shouldOverrideKeyEvent(web, back));
        // With canGoBack false, a request shows the settings icon and hides close.
        intercept(client, web);
        assertEquals(View.VISIBLE, setting.getVisibility());
        assertEquals(View.GONE, close.getVisibility());

        shadow.setCanGoBack(true);
        close.performClick();
        assertEquals(1, shadow.getGoBackInvocations());
        intercept(client, web);
        // Once history exists, the next request swaps them: close shows and settings hides.
        assertEquals(View.GONE, setting.getVisibility());
        assertEquals(View.VISIBLE, close.getVisibility());
        // The back key is now taken by the page: it goes back and restores the settings icon; the
        // dispatcher back then goes back again, making three in total.
        assertTrue(client.shouldOverrideKeyEvent(web, back));
        assertEquals(View.VISIBLE, setting.getVisibility());
        main.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(3, shadow.getGoBackInvocations());

        setting.performClick();
        // The second quick tap is ignored, so exactly one MineActivity start is recorded.
        setting.performClick();
        assertEquals(MineActivity.class.getName(), started(main).getComponent().getClassName());
        assertNull(started(main));
    }

    @Test
    public void webPageLoadsPassesTheTokenAndHandlesPayLinks() {
        // The t-1 value written here is what the page script later receives.
        uaa05.uaa05.uaadb.uaadb.ua88f_2.ꤗ().ꭘ("token", "t-1");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        WebHelper.INSTANCE.showWeb(from, "https://h5.example/page", "活动");
        // showWeb only starts WAActivity, so the page is built from the captured intent carrying
        // url and title.
        ActivityController<WAActivity> controller = Robolectric.buildActivity(WAActivity.class, started(from)).setup();
        WAActivity page = controller.get();
        WebView web = page.findViewById(R.id.webView);
        ShadowWebView shadow = shadowOf(web);
        assertEquals("https://h5.example/page", shadow.getLastLoadedUrl());
        assertEquals("活动", text(page, R.id.tv_title));

        WebViewClient client = shadow.getWebViewClient();
        client.onPageFinished(web, "https://h5.example/page");
        // Two finished loads give one token script and a single reload, so the reload happens only
        // the first time.
        client.onPageFinished(web, "https://h5.example/page");
        assertEquals("window.localStorage.setItem('token','t-1');", shadow.getLastEvaluatedJavascript());
        assertEquals(1, shadow.getReloadInvocations());

        // A weixin: link is taken out of the web view and handed to the system as an ACTION_VIEW
        // intent.
        assertTrue(client.shouldOverrideUrlLoading(web, "weixin://wap/pay?prepayid=1"));
        Intent pay = started(page);
        assertEquals(Intent.ACTION_VIEW, pay.getAction());
        assertEquals("weixin://wap/pay?prepayid=1", pay.getDataString());
        // The pay page is loaded with a fixed Referer header; its redirect_url, decoded, is what
        // the next resume loads.
        client.shouldOverrideUrlLoading(web, "https://wx.tenpay.com/cgi-bin/mmpayweb?redirect_url=https%3A%2F%2Fh5.example%2Fdone");
        assertEquals("https://pay.example/app/", shadow.getLastAdditionalHttpHeaders().get("Referer"));
        controller.pause().resume();
        assertEquals("https://h5.example/done", shadow.getLastLoadedUrl());
        // After a later load, resuming keeps that page, so the stored redirect is used only once.
        web.loadUrl("https://h5.example/next");
        controller.pause().resume();
        assertEquals("https://h5.example/next", shadow.getLastLoadedUrl());

        boolean[] cancelled = {false};
        // SslErrorHandler is subclassed to record the call; an SSL error, even with a null
        // SslError, cancels the load.
        client.onReceivedSslError(web, new SslErrorHandler() {
            @Override
            public void cancel() {
                cancelled[0] = true;
            }
        }, null);
        assertTrue(cancelled[0]);

        // goMain reports RESULT_OK to the caller and closes the page.
        page.goMain();
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertTrue(page.isFinishing());
    }

    @Test
    public void webPageBackIconAndBackKeyFinish() {
        WAActivity page = Robolectric.buildActivity(WAActivity.class).setup().get();
        page.findViewById(R.id.iv_back).performClick();
        assertTrue(page.isFinishing());
        WAActivity other = Robolectric.buildActivity(WAActivity.class).setup().get();
        other.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(other.isFinishing());
    }

    @Test
    public void settingsRowsDoWhatTheyName() {
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        // The settings row prints V with a space before the version, the about screen without one.
        assertEquals("V 1.0.0", text(mine, R.id.tv_version));
        mine.findViewById(R.id.rl_about).performClick();
        assertEquals(AboutUsActivity.class.getName(), started(mine).getComponent().getClassName());
        mine.findViewById(R.id.rl_ys).performClick();
        // The privacy and user-agreement rows differ in the title extra they pass.
        assertEquals("隐私政策", started(mine).getStringExtra("title"));
        mine.findViewById(R.id.rl_yh).performClick();
        assertEquals("用户协议", started(mine).getStringExtra("title"));
        mine.findViewById(R.id.rl_fb).performClick();
        Activity feedback = Robolectric.buildActivity(FeedbackActivity.class, started(mine)).setup().get();
        assertEquals("意见反馈", text(feedback, R.id.tv_title));
        mine.findViewById(R.id.rl_update).performClick();
        assertEquals("您已是最新版本", ShadowToast.getTextOfLatestToast());
        mine.findViewById(R.id.iv_back).performClick();
        assertTrue(mine.isFinishing());

        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("关于我们", text(about, R.id.tv_title));
        assertEquals("V1.0.0", text(about, R.id.tv_version));
    }

    @Test
    public void pushSwitchIsKeptAcrossARestart() {
        CheckBox push = Robolectric.buildActivity(MineActivity.class).setup().get().findViewById(R.id.cb_switch);
        // The push switch is on by default; one click turns it off and a fresh MineActivity reads
        // the saved state back.
        assertTrue(push.isChecked());
        push.performClick();
        CheckBox again = Robolectric.buildActivity(MineActivity.class).setup().get().findViewById(R.id.cb_switch);
        assertFalse(again.isChecked());
    }

    @Test
    public void agreementDialogLinksAndButtons() {
        Activity owner = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> calls = new ArrayList<>();
        AgreementDialog.Companion.showAgreementDialog(owner, new AgreementDialog.AgreementCallBack() {
            @Override
            public void onAgree() {
                calls.add("agree");
            }

            @Override
            public void onDelay() {
                calls.add("delay");
            }
        });
        AgreementDialog dialog = (AgreementDialog) ShadowDialog.getLatestDialog();
        TextView agreement = dialog.findViewById(R.id.tv_agreement);
        assertTrue(agreement.getText().toString().contains("感谢您使用WiFi网络工具"));
        Spanned spanned = (Spanned) agreement.getText();
        ClickableSpan[] links = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        // The agreement text carries two clickable spans, in order the user agreement and then the
        // privacy policy, each starting a screen with its URL extra.
        assertEquals(2, links.length);
        links[0].onClick(agreement);
        assertEquals("https://docs.example/protocol/agreement.html", started(owner).getStringExtra("url"));
        links[1].onClick(agreement);
        assertEquals("https://docs.example/protocol/privacy.html", started(owner).getStringExtra("url"));

        dialog.findViewById(R.id.tv_cancel).performClick();
        dialog.findViewById(R.id.tv_agree).performClick();
        // Cancel reports delay and agree reports agree, in that order; the dialog is closed
        // afterwards.
        assertEquals(Arrays.asList("delay", "agree"), calls);
        assertFalse(dialog.isShowing());

        // Back on the dialog finishes the owning activity, not just the dialog.
        dialog.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(owner.isFinishing());
    }

    @Test
    public void serviceLoadersGiveOneWorkingInstanceEach() {
        // Exactly one main-dispatcher factory is found through ServiceLoaders.
        Iterator<?> factories = ServiceLoaders.loadMainDispatcherFactories();
        MainDispatcherFactory factory = (MainDispatcherFactory) factories.next();
        assertFalse(factories.hasNext());
        CoroutineDispatcher main = factory.createDispatcher(Collections.singletonList(factory));
        boolean[] ran = {false};
        // The dispatched block records whether it ran on the main looper; it runs only after the
        // looper is idled.
        main.dispatch(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, () -> ran[0] = Looper.myLooper() == Looper.getMainLooper());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ran[0]);
        // The factory's dispatcher has the same class as the one Dispatchers.getMain returns.
        assertSame(main.getClass(), Dispatchers.getMain().getClass());

        Iterator<?> handlers = ServiceLoaders.loadExceptionHandlers();
        // Exactly one CoroutineExceptionHandler is provided.
        assertTrue(handlers.next() instanceof CoroutineExceptionHandler);
        assertFalse(handlers.hasNext());
    }
}
