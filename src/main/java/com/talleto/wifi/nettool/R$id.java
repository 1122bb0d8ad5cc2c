/*
 * Re-exports ten view ids from the generated R of com.talleto.wifi.net.tool. The dollar sign makes
 * this the binary name of a nested id class of com.talleto.wifi.nettool.R, which is the class that
 * compiled callers look up.
 */
package com.talleto.wifi.nettool;

import com.talleto.wifi.net.tool.R;

/** The view ids that AgreementDialog, GameWebFragment, WebViewUiAction and PhoneCoolingActivity read. */
public final class R$id {
    public static final int iv_close = R.id.iv_close;
    public static final int iv_cooling_back = R.id.iv_cooling_back;
    public static final int iv_setting = R.id.iv_setting;
    public static final int ll_main_top = R.id.ll_main_top;
    public static final int ntv_tem = R.id.ntv_tem;
    public static final int rl_cooling = R.id.rl_cooling;
    public static final int tv_agree = R.id.tv_agree;
    public static final int tv_agreement = R.id.tv_agreement;
    public static final int tv_cancel = R.id.tv_cancel;
    public static final int webview = R.id.webview;

    private R$id() {
    }
}
