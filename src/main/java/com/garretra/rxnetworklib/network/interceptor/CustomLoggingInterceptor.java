/*
 * At BODY level, logs each request and its response around chain.proceed; at NONE it passes the
 * call straight through. Text and JSON bodies are included in the log. The request body is copied
 * into a buffer, and the response body is peeked so the caller can still read it.
 */
package com.garretra.rxnetworklib.network.interceptor;

import com.garretra.rxnetworklib.network.util.LoggerManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/**
 * 请求日志：BODY 记录方法、地址、头部、状态、耗时和文本请求体、响应体；NONE 不记录。
 */
public class CustomLoggingInterceptor implements Interceptor {

    public enum Level {
        NONE, BODY
    }

    /**
     * At most 64 KiB of a response body is logged.
     */
    private static final long MAX_BODY = 64 * 1024;

    /**
     * volatile, so a level set on one thread is seen by requests running on OkHttp's threads.
     */
    private volatile Level level = Level.NONE;

    public CustomLoggingInterceptor setLevel(Level level) {
        this.level = level;
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        StringBuilder log = new StringBuilder("--> ").append(request.method()).append(' ').append(request.url())
                .append('\n').append(request.headers());
        RequestBody body = request.body();
        if (body != null && isText(body.contentType())) {
            Buffer buffer = new Buffer();
            // writeTo serialises the body into a separate buffer; the request itself is still sent
            // with the same body object.
            body.writeTo(buffer);
            log.append('\n').append(buffer.readUtf8());
        }
        LoggerManager.logDebug(log.toString());

        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            LoggerManager.logError("<-- HTTP FAILED: " + e);
            // Rethrown after logging, so the failure still reaches the caller.
            throw e;
        }
        // Elapsed time is the nanosecond difference divided by 1,000,000, giving milliseconds.
        log = new StringBuilder("<-- ").append(response.code()).append(' ').append(request.url())
                .append(" (").append((System.nanoTime() - start) / 1000000).append("ms)")
                .append('\n').append(response.headers());
        if (response.body() != null && isText(response.body().contentType())) {
            // peekBody reads up to MAX_BODY into a copy and leaves the real body unread for the
            // converter.
            log.append('\n').append(response.peekBody(MAX_BODY).string());
        }
        LoggerManager.logDebug(log.toString());
        return response;
    }

    private static boolean isText(MediaType type) {
        return type != null && ("text".equals(type.type()) || type.subtype().contains("json"));
    }
}
