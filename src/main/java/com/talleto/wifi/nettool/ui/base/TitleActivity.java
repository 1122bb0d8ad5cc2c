package com.talleto.wifi.nettool.ui.base;

import android.os.Bundle;
import android.widget.TextView;

import com.talleto.wifi.net.tool.R;
import com.talleto.wifi.nettool.util.StatusBarUtil;

/** A screen with a top bar (back icon and title) and one line of text, on the shared plain layout. */
public abstract class TitleActivity extends BaseActivity {
    private final String title;

    protected TitleActivity(String title) {
        this.title = title;
    }

    @Override
    public int setLayoutId() {
        return R.layout.yjwf_activity_plain;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtil.INSTANCE.setPaddingSmart(this, findViewById(R.id.rl_top));
        StatusBarUtil.INSTANCE.darkMode(this);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        findViewById(R.id.iv_back).setOnClickListener(view -> finish());
    }

    @Override
    public void initData() {
    }

    protected final void setContent(CharSequence text) {
        ((TextView) findViewById(R.id.tv_content)).setText(text);
    }
}
