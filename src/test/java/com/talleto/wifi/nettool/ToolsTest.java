/*
 * Robolectric tests for the network speed test, the cooling screen, the shared FinishActivity and
 * the simple tool screens. The speed test reads from the local AppServer or fails fast against a
 * closed port; both paths, like a recent earlier run, must end in FinishActivity with from_statu
 * 6, and cooling with 2. The test class subscribes itself to EventBus only in the cooling test,
 * collecting each MessageWrap text in order.
 */
package com.talleto.wifi.nettool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.talleto.wifi.net.tool.R;
import com.talleto.wifi.nettool.BA.KK;
import com.talleto.wifi.nettool.bean.MessageWrap;
import com.talleto.wifi.nettool.ui.home.BatteryOptActivity;
import com.talleto.wifi.nettool.ui.home.DeepClearActivity;
import com.talleto.wifi.nettool.ui.home.FinishActivity;
import com.talleto.wifi.nettool.ui.home.PhoneSpeedActivity;
import com.talleto.wifi.nettool.ui.home.SafeSpeedActivity;
import com.talleto.wifi.nettool.ui.netspeed.NetSpeedActivity;
import com.talleto.wifi.nettool.ui.tool.PhoneCoolingActivity;
import com.talleto.wifi.nettool.view.SpeedTestView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import uaa05.uaa05.uaadb.uaadb.ua88f_2;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
    /**
     * Filled by onMessage only while the test is registered on the default EventBus.
     */
    private final List<String> messages = new ArrayList<>();

    @Subscribe
    public void onMessage(MessageWrap message) {
        messages.add(message.message);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Lets time pass on the main looper until the activity starts another one. */
    private static Intent nextStarted(Activity activity) {
        Idle.until(() -> {
            // idleFor advances the paused looper's clock by 100 ms each round, so delayed posts
            // such as countdown steps fire; peeking leaves the intent for the get below.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shadowOf(activity).peekNextStartedActivity() != null;
        }, "the next screen");
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertFinishes(Activity activity, int fromStatu) {
        Intent finish = nextStarted(activity);
        assertEquals(FinishActivity.class.getName(), finish.getComponent().getClassName());
        assertEquals(fromStatu, finish.getIntExtra("from_statu", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void speedTestMeasuresAgainstTheServerAndFinishes() throws Exception {
        Idle.server();
        NetSpeedActivity activity = Robolectric.buildActivity(NetSpeedActivity.class).setup().get();
        // The sample arrives asynchronously, so the test waits until tv_speed is filled.
        Idle.until(() -> !text(activity, R.id.tv_speed).isEmpty(), "a throughput sample");
        assertTrue(Integer.parseInt(text(activity, R.id.tv_nds)) > 0);
        float kbPerSecond = Float.parseFloat(text(activity, R.id.tv_speed));
        assertTrue(kbPerSecond > 0);
        assertEquals(text(activity, R.id.tv_speed), text(activity, R.id.tv_up_speed));
        // The shown number must equal getTestNet exactly, with a zero delta, since FinishActivity
        // later prints that stored value.
        assertEquals(kbPerSecond, KK.getInstance().getTestNet(), 0f);
        assertTrue(((SpeedTestView) activity.findViewById(R.id.speedTestView)).getCreditValue() > 0);

        long before = System.currentTimeMillis();
        assertFinishes(activity, 6);
        // net_time is written no earlier than the moment captured before finishing; the
        // five-minute shortcut below is driven by this key.
        assertTrue(ua88f_2.ꤗ().ꨢ("net_time") >= before);
    }

    @Test
    public void speedTestEndsWhenTheServerIsUnreachableAndSwallowsBack() {
        Idle.offline();
        NetSpeedActivity activity = Robolectric.buildActivity(NetSpeedActivity.class).setup().get();
        // The back key is consumed while the test runs, so it cannot leave the screen early; a
        // failed download still ends in FinishActivity with a result of 0.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFinishes(activity, 6);
        assertEquals(0f, KK.getInstance().getTestNet(), 0f);
    }

    @Test
    public void withinFiveMinutesOfATestOrACoolingTheResultShowsAtOnce() {
        // 240,000 ms is four minutes, inside the five-minute window, so the screen skips its run
        // and opens FinishActivity at once.
        ua88f_2.ꤗ().ꢏ("net_time", System.currentTimeMillis() - 240_000);
        assertFinishes(Robolectric.buildActivity(NetSpeedActivity.class).setup().get(), 6);
        ua88f_2.ꤗ().ꢏ("cooling_time", System.currentTimeMillis() - 240_000);
        assertFinishes(Robolectric.buildActivity(PhoneCoolingActivity.class).setup().get(), 2);
    }

    @Test
    public void coolingCountsDownFromTheBatteryTemperature() {
        // A sticky broadcast is returned as soon as a receiver registers; EXTRA_TEMPERATURE is in
        // tenths of a degree, so 385 shows as 38.5.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(
                new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_TEMPERATURE, 385));
        EventBus.getDefault().register(this);
        try {
            // Only create() runs here, so the temperature text and the notifi message both come
            // from creation; show follows only at pause.
            ActivityController<PhoneCoolingActivity> controller = Robolectric.buildActivity(PhoneCoolingActivity.class).create();
            assertEquals("38.5", text(controller.get(), R.id.ntv_tem));
            assertEquals(Arrays.asList("notifi"), messages);
            controller.start().resume().visible();
            double tem = KK.getInstance().getTem();
            assertTrue(tem >= 21.8 && tem <= 26.8);
            assertFinishes(controller.get(), 2);
            // The final text is the double's toString plus the degree sign, e.g. 24.3℃.
            assertEquals(tem + "℃", text(controller.get(), R.id.ntv_tem));
            controller.pause();
            assertEquals(Arrays.asList("notifi", "show"), messages);
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void coolingBackButtonFinishes() {
        PhoneCoolingActivity activity = Robolectric.buildActivity(PhoneCoolingActivity.class).setup().get();
        activity.findViewById(R.id.iv_cooling_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void finishShowsTheStoredResult() {
        // FinishActivity builds its text from these stored values, choosing the cooling or speed
        // wording by from_statu.
        KK.getInstance().setTem(24.3);
        KK.getInstance().setTestNet(512.5f);
        Intent cooling = new Intent(RuntimeEnvironment.getApplication(), FinishActivity.class).putExtra("from_statu", 2);
        assertEquals("已降温至 24.3℃", text(Robolectric.buildActivity(FinishActivity.class, cooling).setup().get(), R.id.tv_content));
        // Copying the cooling intent keeps its component; only from_statu changes.
        Intent speed = new Intent(cooling).putExtra("from_statu", 6);
        assertEquals("当前网速 512.5 KB/s", text(Robolectric.buildActivity(FinishActivity.class, speed).setup().get(), R.id.tv_content));
    }

    @Test
    public void toolScreensShowTheirTitleAndGoBack() {
        List<Class<? extends Activity>> screens = Arrays.asList(PhoneSpeedActivity.class, BatteryOptActivity.class,
                DeepClearActivity.class, SafeSpeedActivity.class);
        List<String> titles = Arrays.asList("手机加速", "省电优化", "深度清理", "安全检测");
        // Screens and titles are paired by index; each back icon must finish its screen.
        for (int i = 0; i < screens.size(); i++) {
            Activity activity = Robolectric.buildActivity(screens.get(i)).setup().get();
            assertEquals(titles.get(i), text(activity, R.id.tv_title));
            activity.findViewById(R.id.iv_back).performClick();
            assertTrue(activity.isFinishing());
        }
    }
}
