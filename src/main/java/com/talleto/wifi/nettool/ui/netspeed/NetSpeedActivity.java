/*
 * Runs a speed-test screen. Unless a test finished in the last five minutes, initView starts
 * animated placeholders, launches the ua917 task on an RxJava io thread, and reacts to the objects
 * posted on mSpeedViewModel.ꧾ. Phase codes 3, 5 and 6 fill the three number views in turn while
 * mSpeedInfo collects their values, and phase 6 leads to FinishActivity. The back key is always
 * swallowed, and onDestroy drops any pending Handler callback.
 */
package com.talleto.wifi.nettool.ui.netspeed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.TextView;

import com.talleto.wifi.net.tool.R;
import com.talleto.wifi.nettool.BA.KK;
import com.talleto.wifi.net.tool.R.id;
import com.talleto.wifi.nettool.ui.base.BaseActivity;
import com.talleto.wifi.nettool.ui.home.FinishActivity;
import com.talleto.wifi.nettool.view.NumberAnimTextView;
import com.talleto.wifi.nettool.view.SpeedTestView;

import androidx.lifecycle.ViewModelProvider;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.Date;

import uaa05.ua88f.uaadb.ua88f.ua88f_2;
import uaa05.uab42.uaadb.uaadb.uaa22.ua9fe.ua7b4;
import uaa05.uab42.uaadb.uaadb.uaa22.uaa05_2;

public final class NetSpeedActivity extends BaseActivity {
    private uaa05.uab42.uaadb.uaadb.uaa22.uaaba.uaadb mSpeedInfo;
    private ua7b4 mSpeedViewModel;
    private final Handler handler = new Handler();

    /**
     * Returning true consumes KEYCODE_BACK, so back cannot finish the activity, while other keys
     * pass through.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Swallow the back key while the test runs
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // A test finished less than five minutes ago: go straight to the result screen
        if (new Date().getTime() - uaa05.uaa05.uaadb.uaadb.ua88f_2.ꤗ().ꨢ("net_time") < 300000L) {
            // This sends the same extra value 6 as the normal completion path, and the return
            // skips all the setup below, so no new test starts.
            Intent intent = new Intent(this, FinishActivity.class);
            intent.putExtra("from_statu", 6);
            startActivity(intent);
            finish();
            return;
        }
        ((NumberAnimTextView) findViewById(id.tv_nds)).setNumberString("10", "20");
        ((NumberAnimTextView) findViewById(id.tv_nds)).setDuration(2000L);
        ((NumberAnimTextView) findViewById(id.tv_up_speed)).setNumberString("0.01", "5.00");
        ((NumberAnimTextView) findViewById(id.tv_up_speed)).setDuration(2000L);
        ((NumberAnimTextView) findViewById(id.tv_down_speed)).setNumberString("100", "150");
        ((NumberAnimTextView) findViewById(id.tv_down_speed)).setDuration(2000L);

        ua7b4 viewModel = new ViewModelProvider(this).get(ua7b4.class);
        this.mSpeedViewModel = viewModel;
        viewModel.ꢏ.ꤡ = false;
        viewModel.ꪺ.ꫛ = -1;
        uaa05.uab42.uaadb.uaadb.uaa22.ua9fe.ua917 task = new uaa05.uab42.uaadb.uaadb.uaa22.ua9fe.ua917(viewModel);
        // subscribeOn(Schedulers.io()) runs the task off the main thread; with no observeOn, the
        // uaadb subscriber also receives its events on that io thread.
        Observable.create(task).subscribeOn(Schedulers.io())
                .subscribe(new uaa05.uab42.uaadb.uaadb.uaa22.ua9fe.uaadb(viewModel));
        mSpeedInfo = new uaa05.uab42.uaadb.uaadb.uaa22.uaaba.uaadb();
        // The observer is bound to this activity's lifecycle; a null update is ignored, and codes
        // other than 3, 5 and 6 fall through the switch untouched.
        mSpeedViewModel.ꧾ.observe(this, speedInfo -> {
            if (speedInfo == null)
                return;

            int value = speedInfo.ꤗ;
            switch (speedInfo.ꫛ) {
                case 3:
                    // A positive value is shown as an integer and recorded; otherwise "0.00" is
                    // shown and -1 recorded, so 0 gives "0.00" and ꨅ(-1).
                    if (value > 0) {
                        ((NumberAnimTextView) findViewById(id.tv_nds)).setText("" + value);
                        mSpeedInfo.ꨅ(value);
                    } else {
                        ((NumberAnimTextView) findViewById(id.tv_nds)).setText("0.00");
                        mSpeedInfo.ꨅ(-1);
                    }
                    break;

                case 5:
                    long size = value;
                    new DecimalFormat("####");
                    uaa05_2 sizeEntry;
                    // Every branch ends in size / 1024.0, and zero gives 0.0 as well; for example,
                    // 2048 becomes 2.0, which ua88f_2.ꩦ formats for both tv_speed and tv_up_speed.
                    if (size == 0L) {
                        sizeEntry = new uaa05_2(0.0);
                    } else if (size < 1024L) {
                        sizeEntry = new uaa05_2(size / 1024.0);
                    } else if (size < 1048576L) {
                        sizeEntry = new uaa05_2(size / 1024.0);
                    } else {
                        sizeEntry = new uaa05_2(size / 1024.0);
                    }
                    ((TextView) findViewById(id.tv_speed)).setText(ua88f_2.ꩦ(sizeEntry.ꫛ));
                    ((NumberAnimTextView) findViewById(id.tv_up_speed)).setText("" + ua88f_2.ꩦ(sizeEntry.ꫛ));
                    ((SpeedTestView) findViewById(id.speedTestView)).setCreditValue(value);
                    if (value > mSpeedInfo.ꫛ()) {
                        mSpeedInfo.Ꞵ(value);
                    }
                    // Float.parseFloat re-reads the formatted string, so ꩦ must return a plain
                    // decimal or this throws NumberFormatException.
                    KK.getInstance().setTestNet(Float.parseFloat(ua88f_2.ꩦ(sizeEntry.ꫛ)));
                    break;

                case 6:
                    ((NumberAnimTextView) findViewById(id.tv_down_speed)).setText("" + (int) (Math.random() * 100 + 100));
                    // The download view shows (int)(Math.random() * 100 + 100), which ranges from
                    // 100 to 199 (0.42 gives 142), while the phase value itself goes only to ꤗ.
                    mSpeedInfo.ꤗ(value);
                    // After 500 ms, unless the activity is finishing, the current time is stored
                    // as net_time, which the five-minute check in initView reads, and
                    // FinishActivity opens with from_statu 6.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            if (isFinishing())
                                return;
                            uaa05.uaa05.uaadb.uaadb.ua88f_2.ꤗ().ꢏ("net_time", new Date().getTime());
                            Intent intent = new Intent(NetSpeedActivity.this, FinishActivity.class);
                            intent.putExtra("from_statu", 6);
                            startActivity(intent);
                            finish();
                        }
                    }, 500L);
                    break;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token clears every callback, so a pending completion runnable can no longer store
        // net_time or start FinishActivity after destruction.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void initData() {
    }

    @Override
    public int setLayoutId() {
        return R.layout.wywf_activity_net_speed;
    }
}
