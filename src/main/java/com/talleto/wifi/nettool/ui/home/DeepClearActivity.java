/*
 * Plain TitleActivity screen; its one contribution is the title string.
 */
package com.talleto.wifi.nettool.ui.home;

import com.talleto.wifi.nettool.ui.base.TitleActivity;

public final class DeepClearActivity extends TitleActivity {
    public DeepClearActivity() {
        super("深度清理");
    }
}
