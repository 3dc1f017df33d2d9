package com.baidu.trace.model;

/**
 * Stand-in for the Baidu trace SDK's ProcessOption. The stand-in keeps the options; with
 * denoising on, points whose reported accuracy is worse than the radius threshold are left out.
 */
public class ProcessOption {
    private boolean needDenoise;
    private int radiusThreshold;

    public void setNeedDenoise(boolean needDenoise) {
        this.needDenoise = needDenoise;
    }

    public boolean isNeedDenoise() {
        return needDenoise;
    }

    public void setRadiusThreshold(int radiusThreshold) {
        this.radiusThreshold = radiusThreshold;
    }

    public int getRadiusThreshold() {
        return radiusThreshold;
    }
}
