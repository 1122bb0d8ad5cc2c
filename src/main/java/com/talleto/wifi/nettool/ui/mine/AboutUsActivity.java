/*
 * Shows a static about screen: initData pads the top bar through StatusBarUtil, applies its dark
 * mode, and fills in the title and a version label made of "V" plus the string from uaa99.ꧾ().
 * initView only wires the back icon to close the activity.
 */
package com.talleto.wifi.nettool.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talleto.wifi.net.tool.R;
import com.talleto.wifi.net.tool.R.id;
import com.talleto.wifi.nettool.ui.base.BaseActivity;
import com.talleto.wifi.nettool.util.StatusBarUtil;

import uaa22.ua7fd.uaa99;

public final class AboutUsActivity extends BaseActivity {
    @Override
    public void initData() {
        StatusBarUtil statusBarUtil = StatusBarUtil.INSTANCE;
        RelativeLayout rl_top = findViewById(id.rl_top);
        statusBarUtil.setPaddingSmart(this, rl_top);
        statusBarUtil.darkMode(this);
        ((TextView) findViewById(id.tv_title)).setText("关于我们");
        ((TextView) findViewById(id.tv_version)).setText("V" + uaa99.ꧾ());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        findViewById(id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // finish() pops this screen and returns to whichever activity started it, such as
                // the about row in MineActivity.
                AboutUsActivity.this.finish();
            }
        });
    }

    @Override
    public int setLayoutId() {
        return R.layout.yjwf_activity_about_us;
    }
}
