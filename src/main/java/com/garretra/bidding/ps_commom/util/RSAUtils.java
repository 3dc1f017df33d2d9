package com.garretra.bidding.ps_commom.util;

public final class RSAUtils {
}
