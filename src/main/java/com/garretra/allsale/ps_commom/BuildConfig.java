package com.garretra.allsale.ps_commom;

public final class BuildConfig {
}
