package com.baidu.trace.api.track;

import com.baidu.trace.model.BaseResponse;

/** Stand-in for the Baidu trace SDK's LatestPointResponse: an entity's last gathered point. */
public class LatestPointResponse extends BaseResponse {
    private final String entityName;
    private final TrackPoint latestPoint;

    public LatestPointResponse(int tag, int status, String message, String entityName, TrackPoint latestPoint) {
        super(tag, status, message);
        this.entityName = entityName;
        this.latestPoint = latestPoint;
    }

    public String getEntityName() {
        return entityName;
    }

    public TrackPoint getLatestPoint() {
        return latestPoint;
    }
}
