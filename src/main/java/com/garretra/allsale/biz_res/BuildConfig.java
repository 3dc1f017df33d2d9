package com.garretra.allsale.biz_res;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
}
