/*
 * Maps five named entry points onto two builder factories: get and newBuilder return
 * createBuilder, while post, newRequest and newJsonRequest all return createBuilderWithBody, so
 * implementers supply only those two.
 */
package com.garretra.rxnetworklib.network.request;

public interface IRequestMethod {

    AbRequestBuilder createBuilderWithBody();
    AbRequestBuilder createBuilder();

    default AbRequestBuilder get() {
        return createBuilder();
    }

    default AbRequestBuilder newBuilder() {
        return createBuilder();
    }

    default AbRequestBuilder post() {
        return createBuilderWithBody();
    }

    default AbRequestBuilder newRequest() {
        return createBuilderWithBody();
    }

    default AbRequestBuilder newJsonRequest() {
        return createBuilderWithBody();
    }
}
