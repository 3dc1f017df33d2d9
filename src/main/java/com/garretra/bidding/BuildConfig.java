package com.garretra.bidding;

public final class BuildConfig {
}
