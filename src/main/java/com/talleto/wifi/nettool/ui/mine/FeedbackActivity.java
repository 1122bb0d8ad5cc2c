/*
 * TitleActivity screen with a fixed title and no content set.
 */
package com.talleto.wifi.nettool.ui.mine;

import com.talleto.wifi.nettool.ui.base.TitleActivity;

public final class FeedbackActivity extends TitleActivity {
    public FeedbackActivity() {
        super("意见反馈");
    }
}
