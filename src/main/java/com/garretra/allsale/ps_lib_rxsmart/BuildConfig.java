package com.garretra.allsale.ps_lib_rxsmart;

public final class BuildConfig {
}
