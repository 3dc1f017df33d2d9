package com.baidu.trace.api.track;

import com.baidu.trace.model.BaseResponse;

/** Stand-in for the Baidu trace SDK's DistanceResponse (no distance query is sent by the app). */
public class DistanceResponse extends BaseResponse {
    private DistanceResponse() {
        super(0, 0, null);
    }
}
