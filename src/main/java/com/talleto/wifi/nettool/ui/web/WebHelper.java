/*
 * Singleton that starts WAActivity with the page address and title in the "url" and "title"
 * extras, which that screen must read under the same keys.
 */
package com.talleto.wifi.nettool.ui.web;

import android.content.Context;
import android.content.Intent;

/** Opens web pages in WAActivity. */
public final class WebHelper {
    public static final WebHelper INSTANCE = new WebHelper();

    private WebHelper() {
    }

    public final void showWeb(Context context, String url, String title) {
        Intent intent = new Intent(context, WAActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    public interface WebLoadCallBack {
    }
}
