/*
 * Builds a settings screen in which each row opens something. The about and feedback rows start
 * their activities, the privacy and user-agreement rows open web pages through WebHelper, the
 * update row shows a fixed toast, and the back icon finishes the screen. All wiring happens in
 * initView, and every click handler is registered through RxUtils.doubleClick. The push checkbox
 * mirrors KK.getInstance().getPush(). initVM supplies a MainViewModel, but initData and
 * startObserve are empty, so nothing here reads or observes it.
 */
package com.talleto.wifi.nettool.ui.mine;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talleto.wifi.net.tool.R;
import com.talleto.wifi.nettool.BA.KK;
import com.talleto.wifi.net.tool.R.id;
import com.talleto.wifi.nettool.ui.base.BaseVMActivity;
import com.talleto.wifi.nettool.ui.web.WebHelper;
import com.talleto.wifi.nettool.util.RxUtils;
import com.talleto.wifi.nettool.util.StatusBarUtil;
import com.talleto.wifi.nettool.vm.MainViewModel;

import kotlin.Pair;
import kotlin.jvm.internal.Reflection;

import org.jetbrains.anko.internals.AnkoInternals;

import uaa05.ua88f.uaadb.ua88f.ua88f_2;

import uaa22.ua7fd.uaa99;

import uaa05.uaa05.uaadb.uaadb.ToastUtils;

public final class MineActivity extends BaseVMActivity<MainViewModel> {
    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtil statusBarUtil = StatusBarUtil.INSTANCE;
        // Unlike AboutUsActivity, rl_top is a LinearLayout in this layout; because findViewById
        // casts generically, a different view type under this id would throw ClassCastException at
        // this assignment.
        LinearLayout rl_top = findViewById(id.rl_top);
        statusBarUtil.setPaddingSmart(this, rl_top);
        statusBarUtil.darkMode(this);
        ((TextView) findViewById(id.tv_version)).setText("V " + uaa99.ꧾ());
        RxUtils rxUtils = RxUtils.INSTANCE;
        RelativeLayout rl_about = findViewById(id.rl_about);
        rxUtils.doubleClick(rl_about, new RxUtils.OnEvent() {
            @Override
            public void onEventClick() {
                // The empty Pair array means the intent carries no extras; the feedback row below
                // starts its activity the same way.
                AnkoInternals.internalStartActivity(MineActivity.this, AboutUsActivity.class, new Pair[0]);
            }
        });
        RelativeLayout rl_ys = findViewById(id.rl_ys);
        rxUtils.doubleClick(rl_ys, new RxUtils.OnEvent() {
            @Override
            public void onEventClick() {
                // The third argument is the page title, here "privacy policy"; the user-agreement
                // row below differs only in its URL and its title.
                WebHelper.INSTANCE.showWeb(MineActivity.this,
                        "https://h5.policy.example/protocol-config/wifi_wwxswgj/b1132b2c437d442580f6e923f453517c.html",
                        "隐私政策");
            }
        });
        RelativeLayout rl_yh = findViewById(id.rl_yh);
        rxUtils.doubleClick(rl_yh, new RxUtils.OnEvent() {
            @Override
            public void onEventClick() {
                WebHelper.INSTANCE.showWeb(MineActivity.this,
                        "https://h5.policy.example/protocol-config/wifi_wwxswgj/8b0d155b8ce842ea95afe59b827745cb.html",
                        "用户协议");
            }
        });
        RelativeLayout rl_fb = findViewById(id.rl_fb);
        rxUtils.doubleClick(rl_fb, new RxUtils.OnEvent() {
            @Override
            public void onEventClick() {
                AnkoInternals.internalStartActivity(MineActivity.this, FeedbackActivity.class, new Pair[0]);
            }
        });
        ImageView iv_back = findViewById(id.iv_back);
        rxUtils.doubleClick(iv_back, new RxUtils.OnEvent() {
            @Override
            public void onEventClick() {
                MineActivity.this.finish();
            }
        });
        RelativeLayout rl_update = findViewById(id.rl_update);
        rxUtils.doubleClick(rl_update, new RxUtils.OnEvent() {
            @Override
            public void onEventClick() {
                // The text says the app is already on the latest version, and the same toast
                // appears on every tap.
                ToastUtils.show("您已是最新版本", Toast.LENGTH_SHORT);
            }
        });
        ((CheckBox) findViewById(id.cb_switch)).setChecked(KK.getInstance().getPush());
        ((CheckBox) findViewById(id.cb_switch)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The listener is attached after the initial setChecked, so restoring the stored
                // state does not call setPush; only later changes, such as user toggles, reach it.
                KK.getInstance().setPush(isChecked);
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public MainViewModel initVM() {
        // ua88f_2.ꬳ receives this activity, MainViewModel's Kotlin class and two null arguments,
        // and its result is cast to MainViewModel.
        return (MainViewModel) ua88f_2.ꬳ(this, Reflection.getOrCreateKotlinClass(MainViewModel.class), null, null);
    }

    @Override
    public int setLayoutId() {
        return R.layout.yjwf_activity_mine;
    }

    @Override
    public void startObserve() {
    }
}
