package com.talleto.wifi.nettool.ui.home;

import com.talleto.wifi.nettool.BA.KK;
import com.talleto.wifi.nettool.ui.base.TitleActivity;

/** The result of a tool: from_statu 2 is the phone cooling, 6 the speed test. */
public final class FinishActivity extends TitleActivity {
    public FinishActivity() {
        super("完成");
    }

    @Override
    public void initData() {
        switch (getIntent().getIntExtra("from_statu", 0)) {
            case 2:
                setContent("已降温至 " + KK.getInstance().getTem() + "℃");
                break;
            case 6:
                setContent("当前网速 " + KK.getInstance().getTestNet() + " KB/s");
                break;
        }
    }
}
