package com.baidu.trace.api.track;

import com.baidu.trace.model.BaseResponse;

/** Stand-in for the Baidu trace SDK's DistanceResponse (no distance query is sent by the app). */
public class DistanceResponse extends BaseResponse {
    private final double distance;

    public DistanceResponse(int tag, int status, String message, double distance) {
        super(tag, status, message);
        this.distance = distance;
    }

    public double getDistance() {
        return distance;
    }
}
