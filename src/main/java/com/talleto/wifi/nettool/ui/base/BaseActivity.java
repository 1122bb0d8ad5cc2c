/*
 * Base screen that registers itself with ActivityUtil for its whole lifetime and drives its setup
 * through three hooks. The layout is set before initView so views can be found there, and initData
 * runs last.
 */
package com.talleto.wifi.nettool.ui.base;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.talleto.wifi.nettool.util.ActivityUtil;

/** Sets the layout, then runs initView and initData in that order. */
public abstract class BaseActivity extends FragmentActivity {

    public abstract int setLayoutId();

    public abstract void initView(Bundle savedInstanceState);

    public abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtil.getInstance().addActivity(this);
        setContentView(setLayoutId());
        initView(savedInstanceState);
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityUtil.getInstance().removeActivity(this);
    }
}
