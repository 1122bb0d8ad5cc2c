package com.talleto.wifi.nettool.ui.splash;

import android.content.Intent;
import android.os.Bundle;

import com.talleto.wifi.net.tool.R;
import com.talleto.wifi.nettool.ui.MainActivityNew;
import com.talleto.wifi.nettool.ui.base.BaseActivity;

import uaa05.uaa05.uaadb.uaadb.ua88f_2;

/**
 * The launcher. On the first run the user must accept the agreement: agreeing stores isFirst and
 * opens the main screen, declining closes the app. Later runs go straight to the main screen.
 */
public final class SplashActivity extends BaseActivity implements SplashCallBack {

    @Override
    public int setLayoutId() {
        return R.layout.yjwf_activity_splash;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
    }

    @Override
    public void initData() {
        if (ua88f_2.ꤗ().ꫛ("isFirst", false)) {
            goMain();
            return;
        }
        AgreementDialog.Companion.showAgreementDialog(this, new AgreementDialog.AgreementCallBack() {
            @Override
            public void onAgree() {
                ua88f_2.ꤗ().ꭂ("isFirst", true);
                goMain();
            }

            @Override
            public void onDelay() {
                finish();
            }
        });
    }

    @Override
    public void goMain() {
        startActivity(new Intent(this, MainActivityNew.class));
        finish();
    }
}
