package com.baidu.trace.api.track;

import com.baidu.trace.model.BaseResponse;

import java.util.List;

/** Stand-in for the Baidu trace SDK's HistoryTrackResponse: one page of an entity's points. */
public class HistoryTrackResponse extends BaseResponse {
    private final String entityName;
    private final int total;
    private final double distance;
    private final List<TrackPoint> trackPoints;

    public HistoryTrackResponse(int tag, int status, String message, String entityName, int total,
                                double distance, List<TrackPoint> trackPoints) {
        super(tag, status, message);
        this.entityName = entityName;
        this.total = total;
        this.distance = distance;
        this.trackPoints = trackPoints;
    }

    public String getEntityName() {
        return entityName;
    }

    /** Points in the whole time range. */
    public int getTotal() {
        return total;
    }

    /** Metres covered by this page's points (with the step from the page before it). */
    public double getDistance() {
        return distance;
    }

    public List<TrackPoint> getTrackPoints() {
        return trackPoints;
    }
}
