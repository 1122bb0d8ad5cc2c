/*
 * Shows a phone-cooling screen where a temperature counter animates over five seconds to a
 * randomly picked value, then moves on to FinishActivity with from_statu 2. initData passes the
 * current time with the cooling_time key and posts a notifi event, and onPause posts show.
 * initView compares the value read back under cooling_time with the current time, and within five
 * minutes it skips the animation and goes straight to FinishActivity.
 */
package com.talleto.wifi.nettool.ui.tool;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;

import com.talleto.wifi.net.tool.R;
import com.talleto.wifi.nettool.BA.KK;
import com.talleto.wifi.nettool.R$id;
import com.talleto.wifi.nettool.bean.MessageWrap;
import com.talleto.wifi.nettool.ui.base.BaseActivity;
import com.talleto.wifi.nettool.ui.home.FinishActivity;
import com.talleto.wifi.nettool.util.ArithUtil;
import com.talleto.wifi.nettool.util.StatusBarUtil;
import com.talleto.wifi.nettool.view.NumberAnimTextView;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

import uaa05.ua9fe.uaadb.ua921_2;
import uaa05.uaa05.uaadb.uaadb.ua88f_2;

public final class PhoneCoolingActivity extends BaseActivity {
    /**
     * Three-second timer with one-second ticks; it is cancelled before leaving through the back
     * paths and the early redirect.
     */
    private final CountDownTimer cdTimer = new CountDownTimer(3000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            if (isFinishing()) {
                return;
            }
        }
    };

    @Override
    public void initData() {
        ua88f_2.ꤗ().ꢏ("cooling_time", new Date().getTime());
        EventBus.getDefault().post(MessageWrap.getInstance("notifi"));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // 5 * 60 * 1000 = 300000 ms; a stored time 120000 ms old takes this branch, while one
        // 400000 ms old runs the animation.
        if ((new Date().getTime() - ua88f_2.ꤗ().ꨢ("cooling_time")) < 5 * 60 * 1000) {
            // The new intent replaces this activity's own intent before it is started.
            setIntent(new Intent(this, FinishActivity.class));
            getIntent().putExtra("from_statu", 2);
            cdTimer.cancel();
            startActivity(getIntent());
            finish();
        } else {
            findViewById(R$id.iv_cooling_back).setOnClickListener(view -> {
                cdTimer.cancel();
                finish();
                ua921_2.ꭄ(this).release();
            });
            StatusBarUtil.INSTANCE.setPaddingSmart(this, findViewById(R$id.rl_cooling));
            // Math.random() * 5 lies in [0, 5), so the value before ArithUtil.round(…, 1) is
            // between 21.8 and 26.8; for example, 0.5 gives 21.8 + 2.5 = 24.3.
            double temp = ArithUtil.round(21.8d + Math.random() * 5, 1);
            // The counter below animates from getTem0() to temp over 5000 ms with a ℃ suffix, and
            // its end listener performs the move to FinishActivity.
            KK.getInstance().setTem(temp);
            ((NumberAnimTextView) findViewById(R$id.ntv_tem)).setDuration(5000L);
            ((NumberAnimTextView) findViewById(R$id.ntv_tem))
                    .setNumberString(String.valueOf(KK.getInstance().getTem0()), temp + "");
            ((NumberAnimTextView) findViewById(R$id.ntv_tem)).setPostfixString("℃");
            ((NumberAnimTextView) findViewById(R$id.ntv_tem)).setOnEndLisenter(() -> {
                // Skips the redirect if the activity is already closing, for example after the
                // back button was tapped mid-animation.
                if (isFinishing()) {
                    return;
                }
                setIntent(new Intent(this, FinishActivity.class));
                getIntent().putExtra("from_statu", 2);
                startActivity(getIntent());
                finish();
            });
        }
    }


    @Override
    public int setLayoutId() {
        return R.layout.yjwf_activity_cooling_phone;
    }


    @Override
    public void onPause() {
        super.onPause();
        // Posted on every pause, including the one that happens when a redirect finishes this
        // activity.
        EventBus.getDefault().post(MessageWrap.getInstance("show"));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        cdTimer.cancel();
        finish();
        ua921_2.ꭄ(this).release();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // All back key events are swallowed, so the hardware back key does nothing on this screen
        // and iv_cooling_back is the way out.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
