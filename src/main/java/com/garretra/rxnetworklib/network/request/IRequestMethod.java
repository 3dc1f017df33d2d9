package com.garretra.rxnetworklib.network.request;

/**
 * Builders hold mutable url, params and requestId, so one instance shared by two requests mixes
 * their state.
 */
public interface IRequestMethod {

    AbRequestBuilder createBuilderWithBody();
    AbRequestBuilder createBuilder();
}
