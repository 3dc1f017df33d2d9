/*
 * Supplies request builders for IRequestMethod. createBuilder returns a GetRequestBuilder and
 * createBuilderWithBody returns a PostRequestBuilder, and each call makes a new builder.
 */
package com.garretra.rxnetworklib.network;

import com.garretra.rxnetworklib.network.request.AbRequestBuilder;
import com.garretra.rxnetworklib.network.request.GetRequestBuilder;
import com.garretra.rxnetworklib.network.request.IRequestMethod;
import com.garretra.rxnetworklib.network.request.PostRequestBuilder;

// 网络请求构造
public class NetWorkRequest implements IRequestMethod {

    /**
     * Holds no state, so every call returns an independent instance.
     */
    public static NetWorkRequest create() {
        return new NetWorkRequest();
    }
	
    @Override
    public AbRequestBuilder createBuilder() {
        return new GetRequestBuilder();
    }

    @Override
    public AbRequestBuilder createBuilderWithBody() {
        return new PostRequestBuilder();
    }
}
