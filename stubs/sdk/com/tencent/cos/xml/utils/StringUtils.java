package com.tencent.cos.xml.utils;

/** Stand-in for the Tencent COS SDK's StringUtils: a(byte[]) writes bytes as lower-case hex. */
public class StringUtils {

    public static String a(byte[] bytes) {
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return hex.toString();
    }
}
