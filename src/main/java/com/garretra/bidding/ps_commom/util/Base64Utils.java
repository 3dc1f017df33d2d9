package com.garretra.bidding.ps_commom.util;

public class Base64Utils {
}
