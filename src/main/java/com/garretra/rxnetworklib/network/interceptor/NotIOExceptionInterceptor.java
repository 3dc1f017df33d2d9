/*
 * Wraps any non-IOException thrown further down the chain in an IOException as its cause;
 * ExceptionEngine unwraps that cause again.
 */
package com.garretra.rxnetworklib.network.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * OkHttp 只把 IOException 当作请求失败交给调用方；其他异常在这里包成 IOException。
 */
public class NotIOExceptionInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        try {
            return chain.proceed(chain.request());
        } catch (IOException e) {
            // IOExceptions pass through unchanged, so they are never wrapped twice.
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }
}
