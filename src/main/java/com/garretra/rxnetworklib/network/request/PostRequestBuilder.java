/*
 * Picks between a multipart upload and a plain post on every execute, keeping the returned id as
 * requestId.
 */
package com.garretra.rxnetworklib.network.request;

import com.garretra.rxnetworklib.network.HttpRequestFactory;

public class PostRequestBuilder extends AbRequestBuilder {


    @Override
    public void execute() {
        // A null or empty files map falls back to a plain post of params only.
        if (files!=null&&!files.isEmpty()){
            requestId =  HttpRequestFactory.uploadMultipart( url, params, files,
                    getManager(), callback);
        }else {
            requestId =  HttpRequestFactory.postRequest( url, params,
                    getManager(), callback);
        }
    }
}
