/*
 * Splash flow callback: the load-result hooks default to no-ops, while goMain must be implemented.
 */
package com.talleto.wifi.nettool.ui.splash;

public interface SplashCallBack {
    default void onLoadFail() {
    }

    default void onLoadSuccess() {
    }

    void goMain();
}
