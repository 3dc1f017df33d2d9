package com.garretra.allsale;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
}
