/*
 * Passes url, params, the live manager and callback to HttpRequestFactory.deleteRequest, keeping
 * the returned id as requestId.
 */
package com.garretra.rxnetworklib.network.request;

import com.garretra.rxnetworklib.network.HttpRequestFactory;

public class DeleteRequestBuilder extends AbRequestBuilder {


    @Override
    public void execute() {
       requestId =  HttpRequestFactory.deleteRequest( url, params, getManager(), callback);
    }
}
