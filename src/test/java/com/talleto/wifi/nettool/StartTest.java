/*
 * Follows a first launch end to end while offline: the manifest's launcher shows the agreement
 * dialog, agreeing finishes it and starts MainActivityNew, whose home web view must then load the
 * page35 game page.
 */
package com.talleto.wifi.nettool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.talleto.wifi.net.tool.R;
import com.talleto.wifi.nettool.ui.MainActivityNew;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import wendu.dsbridge.DWebView;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void firstRunAgreesAndOpensTheHomeGame() throws Exception {
        Idle.offline();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() returns with the agreement dialog already showing, so it can be fetched straight
        // away.
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();

        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        agreement.findViewById(R.id.tv_agree).performClick();
        assertTrue(splash.isFinishing());

        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivityNew.class.getName(), main.getComponent().getClassName());
        // Robolectric records the start without launching it, so the main screen is built from the
        // captured intent.
        Activity home = Robolectric.buildActivity(MainActivityNew.class, main).setup().get();
        DWebView game = home.findViewById(R.id.webview);
        assertEquals("http://game.example/#/pages/page35/index", shadowOf(game).getLastLoadedUrl());
    }
}
