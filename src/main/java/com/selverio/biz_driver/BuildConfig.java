package com.selverio.biz_driver;

public final class BuildConfig {
}
