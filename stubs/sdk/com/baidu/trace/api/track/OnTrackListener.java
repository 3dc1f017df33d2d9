package com.baidu.trace.api.track;

/** Stand-in for the Baidu trace SDK's OnTrackListener: replies to track queries, on the main thread. */
public abstract class OnTrackListener {
    public void onHistoryTrackCallback(HistoryTrackResponse response) {
    }

    public void onDistanceCallback(DistanceResponse response) {
    }

    public void onLatestPointCallback(LatestPointResponse response) {
    }
}
