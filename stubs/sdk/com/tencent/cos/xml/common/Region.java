package com.tencent.cos.xml.common;

/** Stand-in for the Tencent COS SDK's Region: a storage region and its name (a()). */
public enum Region {
    AP_Guangzhou("ap-guangzhou");

    private final String name;

    Region(String name) {
        this.name = name;
    }

    public String a() {
        return name;
    }
}
