package com.garretra.allsale.biz_operate;

public final class BuildConfig {
}
