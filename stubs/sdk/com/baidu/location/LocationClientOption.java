package com.baidu.location;

/** Stand-in for the Baidu location SDK's LocationClientOption. */
public class LocationClientOption {
    int scanSpan;
    boolean needAddress;

    /** Milliseconds between fixes; below 1000 means one fix only. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    /** The stand-in's fix has no place description. */
    public void setIsNeedLocationDescribe(boolean needLocationDescribe) {
    }

    /** The stand-in's fix has no nearby places. */
    public void setIsNeedLocationPoiList(boolean needPoiList) {
    }

    /** The stand-in reports every fix the device gives while started. */
    public void setOpenAutoNotifyMode(int minTimeInterval, int minDistance, int sensitivity) {
    }
}
