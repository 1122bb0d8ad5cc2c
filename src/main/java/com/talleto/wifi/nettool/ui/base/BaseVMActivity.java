/*
 * Builds the ViewModel before the base onCreate, so initView and initData can already use
 * mViewModel; startObserve runs after both.
 */
package com.talleto.wifi.nettool.ui.base;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;

public abstract class BaseVMActivity<VM extends ViewModel> extends BaseActivity {
    protected VM mViewModel;

    public abstract VM initVM();

    public abstract void startObserve();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mViewModel = initVM();
        super.onCreate(savedInstanceState);
        startObserve();
    }
}
