package com.talleto.wifi.nettool.vm;

import androidx.lifecycle.ViewModel;

/** The settings screen's view model; it holds no state yet. */
public class MainViewModel extends ViewModel {
}
