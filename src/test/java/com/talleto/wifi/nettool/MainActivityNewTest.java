/*
 * Robolectric tests that drive MainActivityNew through its tabs, back presses, push payloads,
 * start helper and config parsing, then check which activity it started and what it wrote to the
 * store and to KK.getInstance(). Before each test, requests go to a closed local port so any
 * network call fails at once; only the remote-config test repoints them at the local AppServer.
 * Started screens are not launched: their intents are popped from the shadow and compared by class
 * name.
 */
package com.talleto.wifi.nettool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.talleto.wifi.net.tool.R;
import com.talleto.wifi.nettool.BA.KK;
import com.talleto.wifi.nettool.bean.ASceneConfigVO;
import com.talleto.wifi.nettool.ui.MainActivityNew;
import com.talleto.wifi.nettool.ui.home.BatteryOptActivity;
import com.talleto.wifi.nettool.ui.home.DeepClearActivity;
import com.talleto.wifi.nettool.ui.home.PhoneSpeedActivity;
import com.talleto.wifi.nettool.ui.home.SafeSpeedActivity;
import com.talleto.wifi.nettool.ui.netspeed.NetSpeedActivity;
import com.talleto.wifi.nettool.ui.tool.PhoneCoolingActivity;
import com.talleto.wifi.nettool.ui.web.GameWebFragment;
import com.talleto.wifi.nettool.ui.web.GameWebFragment2;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import uaa05.uaa05.uaadb.uaadb.ua88f_2;

@RunWith(RobolectricTestRunner.class)
public class MainActivityNewTest {
    private final ua88f_2 store = ua88f_2.ꤗ();

    @Before
    public void offline() {
        Idle.offline();
    }

    private static MainActivityNew open(Intent intent) {
        return Robolectric.buildActivity(MainActivityNew.class, intent).setup().get();
    }

    private static Intent push(String payload) {
        // The payload is JSON whose n_extras field is itself a JSON string, so the url and
        // haotudata keys need a second level of escaping.
        return new Intent(RuntimeEnvironment.getApplication(), MainActivityNew.class).putExtra("JMessageExtra", payload);
    }

    private static Intent started(Activity activity) {
        // Pops the next intent the activity tried to start, or returns null when none is left, so
        // a second call sees only later starts.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static boolean shows(MainActivityNew main, int icon, int iconRes, int text) {
        ImageView iv = main.findViewById(icon);
        // Drawables loaded twice are different objects, so the selected icon is recognised by
        // sharing its ConstantState with the resource; the label must also carry colorAccent.
        return iv.getDrawable().getConstantState() == main.getDrawable(iconRes).getConstantState()
                && ((TextView) main.findViewById(text)).getCurrentTextColor() == main.getColor(R.color.colorAccent);
    }

    @Test
    public void tabsSwitchFragmentsAndNewIntentBringsHomeBack() {
        MainActivityNew main = open(null);
        List<Fragment> fragments = main.getSupportFragmentManager().getFragments();
        assertTrue(fragments.get(0) instanceof GameWebFragment);
        assertTrue(shows(main, R.id.iv_one, R.mipmap.swgj_icon_home_selected, R.id.tv_one));

        main.findViewById(R.id.ll_three).performClick();
        // Selecting the already-selected tab again must not add a fragment: the wait below and the
        // later count both expect exactly two, and the wait is needed because fragment
        // transactions are posted to the paused main looper.
        main.findViewById(R.id.ll_three).performClick();
        Idle.until(() -> main.getSupportFragmentManager().getFragments().size() == 2, "tab three");
        Fragment home = main.getSupportFragmentManager().getFragments().get(0);
        Fragment three = main.getSupportFragmentManager().getFragments().get(1);
        assertTrue(three instanceof GameWebFragment2);
        assertTrue(home.isHidden());
        assertEquals(main.getColor(R.color.colorAccent), ((TextView) main.findViewById(R.id.tv_three)).getCurrentTextColor());
        assertEquals(main.getColor(R.color.color_CACACA), ((TextView) main.findViewById(R.id.tv_one)).getCurrentTextColor());

        main.findViewById(R.id.ll_one).performClick();
        Idle.until(() -> three.isHidden() && !home.isHidden(), "home again");
        main.findViewById(R.id.ll_three).performClick();
        Idle.until(() -> home.isHidden(), "tab three again");
        assertEquals(2, main.getSupportFragmentManager().getFragments().size());

        // onNewIntent is protected, so it is invoked reflectively; even an empty intent must bring
        // the home tab back and mark it selected.
        ReflectionHelpers.callInstanceMethod(main, "onNewIntent", ReflectionHelpers.ClassParameter.from(Intent.class, new Intent()));
        Idle.until(() -> !home.isHidden() && three.isHidden(), "home after a new intent");
        assertTrue(shows(main, R.id.iv_one, R.mipmap.swgj_icon_home_selected, R.id.tv_one));
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        MainActivityNew main = open(null);
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void firstBackAfterAnHourExitsAtOnce() {
        MainActivityNew main = open(null);
        // Moving the load time back 61 minutes, past the one-hour mark, makes the very first press
        // finish the activity and set isReload.
        main.setLoadTime(System.currentTimeMillis() - 61 * 60 * 1000);
        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertTrue(main.isReload());
    }

    @Test
    public void pushOpensTheScreenThatItsUrlNames() {
        // Keys are the url values a push can carry; accelerate and netSpeed both lead to
        // PhoneSpeedActivity, so the mapping is not one-to-one.
        Map<String, Class<?>> screens = Map.of("accelerate", PhoneSpeedActivity.class, "cool", PhoneCoolingActivity.class,
                "powerSaving", BatteryOptActivity.class, "clear", DeepClearActivity.class, "anquanTest", SafeSpeedActivity.class,
                "netSpeed", PhoneSpeedActivity.class, "netTest", NetSpeedActivity.class);
        for (Map.Entry<String, Class<?>> screen : screens.entrySet()) {
            // For cool this builds {"n_extras":"{\"url\":\"cool\"}"}; each entry opens a fresh
            // activity, so the unspecified order of Map.of does not matter.
            MainActivityNew main = open(push("{\"n_extras\":\"{\\\"url\\\":\\\"" + screen.getKey() + "\\\"}\"}"));
            assertEquals(screen.getKey(), screen.getValue().getName(), started(main).getComponent().getClassName());
        }
        // The same payload can arrive as the data URI of an ACTION_VIEW intent instead of the
        // JMessageExtra extra, and must route the same way.
        Intent viaData = new Intent(Intent.ACTION_VIEW, Uri.parse("{\"n_extras\":\"{\\\"url\\\":\\\"cool\\\"}\"}"));
        viaData.setClass(RuntimeEnvironment.getApplication(), MainActivityNew.class);
        assertEquals(PhoneCoolingActivity.class.getName(), started(open(viaData)).getComponent().getClassName());
    }

    @Test
    public void pushWithHomeHaotudataOrBadJsonOpensNothing() {
        assertNull(started(open(push("{\"n_extras\":\"{\\\"url\\\":\\\"home\\\"}\"}"))));
        MainActivityNew main = open(push("{\"n_extras\":\"{\\\"haotudata\\\":\\\"x\\\",\\\"url\\\":\\\"cool\\\"}\"}"));
        assertNull(started(main));
        // When haotudata is present no screen opens even though url names one, and the value is
        // copied into the activity's own intent extras.
        assertEquals("x", main.getIntent().getStringExtra("haotudata"));
        assertNull(started(open(push("{not json"))));
    }

    @Test
    public void startOpensMainWithTheIndex() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MainActivityNew.Companion.start(from, 3);
        Intent intent = started(from);
        assertEquals(MainActivityNew.class.getName(), intent.getComponent().getClassName());
        assertEquals(3, intent.getIntExtra("index", 0));
    }

    @Test
    public void remoteConfigChannelAndTokenLandInSettings() throws Exception {
        Idle.server();
        KK kk = KK.getInstance();
        open(null);
        // Responses come back on background threads, so the test idles until all four values
        // appear; they appear only after configs, channel status and token have each been handled.
        Idle.until(() -> kk.getRegistPopIntervalTime() == 86400 && store.ꨢ("rechargePopIntervalTime") == 1800
                && store.ꨢ("lockSwitch") == 1 && store.ꨢ("allSwitch") == 1, "configs, channel status and token");
        assertFalse(store.ꪺ("token").isEmpty());
        assertEquals(7200, kk.getWallpaperPopIntervalTime());
        assertEquals(600, kk.getFloatPopIntervalTime());
        assertEquals(3600, kk.getDesktopIocPopIntervalTime());
        assertEquals(5, store.ꨢ("aTimeOut"));
        assertEquals(1, store.ꨢ("homeA"));
        assertEquals(30, store.ꨢ("chargingAIntervalTime"));
        assertEquals(0, kk.getBrightScreenSwitch());
        assertEquals(10, kk.getBrightScreenIntervalTime());
        assertEquals(15, kk.getInstallAppPopIntervalTime());
        assertTrue(kk.isShowA());
        assertFalse(kk.isShowA2());
        assertFalse(store.ꫛ("vip_clear", true));
        assertEquals("official", store.ꪺ("lock"));
        assertEquals(1, store.ꨢ("allSwitch"));
    }

    @Test
    public void widgetTimeIsRecordedUntilTheWidgetBroadcast() {
        store.ꭂ("isFirst", true);
        KK.getInstance().setFloatPopIntervalTime(600);
        long before = System.currentTimeMillis();
        store.ꢏ("floatTime", before);
        ActivityController<MainActivityNew> controller = Robolectric.buildActivity(MainActivityNew.class).setup();
        assertTrue(store.ꨢ("widgetTime") >= before);

        // setPackage makes the broadcast explicit to this app; the wait ends once the receiver has
        // set isCreateWidget, after which a stop and start must leave the zeroed widgetTime alone.
        controller.get().sendBroadcast(new Intent("CreateAppWidget").setPackage(controller.get().getPackageName()));
        Idle.until(() -> store.ꫛ("isCreateWidget", false), "widget broadcast");
        store.ꢏ("widgetTime", 0);
        controller.stop().start();
        assertEquals(0, store.ꨢ("widgetTime"));
    }

    private static ASceneConfigVO vo(String tab, String onoff, String value) {
        return new ASceneConfigVO(tab, onoff, value);
    }

    @Test
    public void switchesFollowTheBrandRules() {
        MainActivityNew main = open(null);
        String brand = Build.MANUFACTURER;
        try {
            // MANUFACTURER is a static final field, so it is swapped reflectively and restored in
            // finally to keep other tests on the real value.
            ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "HUAWEI");
            // Rules are BRAND,flag entries split by |; on HUAWEI the home entry gives homeA 1,
            // while a wifi rule with only an OTHER entry leaves wifiSwitch unwritten.
            main.updateASceneConfig(Arrays.asList(vo("home", "HUAWEI,1|OTHER,0", null), vo("wifi", "OTHER,1", null)));
            assertEquals(1, store.ꨢ("homeA"));
            assertEquals(-1, store.ꤡ("wifiSwitch", -1));
            ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "Samsung");
            // The mixed-case Samsung brand ends with homeA 0 under a rule listing SAMSUNG,1, so
            // this pins down how the brand is compared.
            main.updateASceneConfig(Arrays.asList(vo("home", "SAMSUNG,1|OTHER,0", null)));
            assertEquals(0, store.ꨢ("homeA"));
        } finally {
            ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", brand);
        }
    }

    @Test
    public void intervalsNeedTheirNumberOfParts() {
        MainActivityNew main = open(null);
        KK kk = KK.getInstance();
        // Values split on _ must have an exact part count: charge two, brightScreen three, install
        // two; 30, 10_20 and 15_5_1 are each rejected and change nothing.
        main.updateASceneConfig(Arrays.asList(vo("charge", null, "30"), vo("brightScreen", null, "10_20"), vo("install", null, "15_5_1")));
        assertEquals(-1, store.ꤡ("chargingAIntervalTime", -1));
        assertEquals(0, kk.getBrightScreenIntervalTime());
        assertEquals(0, kk.getInstallAppPopIntervalTime());
        main.updateASceneConfig(Arrays.asList(vo("charge", null, "30_60"), vo("brightScreen", null, "10_20_30"), vo("install", null, "15_5")));
        // With the right counts the first part is taken: 30_60 gives 30, 10_20_30 gives 10 and
        // 15_5 gives 15.
        assertEquals(30, store.ꨢ("chargingAIntervalTime"));
        assertEquals(10, kk.getBrightScreenIntervalTime());
        assertEquals(15, kk.getInstallAppPopIntervalTime());
    }
}
