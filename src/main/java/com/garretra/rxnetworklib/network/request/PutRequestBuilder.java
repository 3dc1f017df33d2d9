/*
 * Passes url, params, the live manager and callback to HttpRequestFactory.putRequest, keeping the
 * returned id as requestId.
 */
package com.garretra.rxnetworklib.network.request;

import com.garretra.rxnetworklib.network.HttpRequestFactory;

public class PutRequestBuilder  extends AbRequestBuilder {


    @Override
    public void execute() {
       requestId =  HttpRequestFactory.putRequest( url, params, getManager(), callback);
    }
}
