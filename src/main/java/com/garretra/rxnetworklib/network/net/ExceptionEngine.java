/*
 * Maps any throwable from a request to an ApiException with a code from 4000 to 4006. The code is
 * chosen by the first matching exception type. An ApiException passes through unchanged and keeps
 * its server code.
 */
package com.garretra.rxnetworklib.network.net;

import com.garretra.rxnetworklib.network.bean.ApiException;
import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import retrofit2.HttpException;

/**
 * 把请求中的各种异常转成界面按码处理的 ApiException：
 * 4000 连不上网络（提示去设置），4001 超时、4002 服务器 HTTP 错误、4005 证书错误、4006 其他网络错误（弹窗），
 * 4003 数据解析错误、4004 未知错误（提示）。
 */
public class ExceptionEngine {

    public static final int NETWORK_ERROR = 4000;
    public static final int TIMEOUT_ERROR = 4001;
    public static final int HTTP_ERROR = 4002;
    public static final int PARSE_ERROR = 4003;
    public static final int UNKNOWN_ERROR = 4004;
    public static final int SSL_ERROR = 4005;
    public static final int IO_ERROR = 4006;

    public static ApiException handleException(Throwable e) {
        // Server-code failures raised in TransformerUtils are already ApiExceptions, so they keep
        // their code and message.
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        // NotIOExceptionInterceptor wraps other exceptions in IOException; look at what it wraps
        Throwable cause = e instanceof IOException && e.getCause() != null && !(e.getCause() instanceof IOException) ? e.getCause() : e;
        if (cause instanceof ConnectException || cause instanceof UnknownHostException
                || cause instanceof NoRouteToHostException) {
            return new ApiException(cause, NETWORK_ERROR, "网络连接失败，请检查网络设置");
        } else if (cause instanceof SocketTimeoutException) {
            return new ApiException(cause, TIMEOUT_ERROR, "网络连接超时，请稍后重试");
        } else if (cause instanceof HttpException) {
            // Retrofit's HttpException covers non-2xx HTTP replies, and its status code goes into
            // the message, e.g. 500.
            return new ApiException(cause, HTTP_ERROR, "服务器异常（" + ((HttpException) cause).code() + "），请稍后重试");
        } else if (cause instanceof SSLException) {
            return new ApiException(cause, SSL_ERROR, "证书验证失败");
        } else if (cause instanceof JsonParseException || cause instanceof com.alibaba.fastjson.JSONException
                || cause instanceof MalformedJsonException) {
            // MalformedJsonException is itself an IOException, so this check must come before the
            // general IOException branch.
            return new ApiException(cause, PARSE_ERROR, "数据解析错误");
        } else if (cause instanceof IOException) {
            // Reached only by IOExceptions not matched above. ConnectException, timeouts and
            // SSLException are IOExceptions too, so this branch must stay after theirs.
            return new ApiException(cause, IO_ERROR, "网络异常，请稍后重试");
        }
        // Any other exception not matched above, such as a runtime error unwrapped from
        // NotIOExceptionInterceptor, ends here with code 4004.
        return new ApiException(cause, UNKNOWN_ERROR, "请求失败");
    }
}
