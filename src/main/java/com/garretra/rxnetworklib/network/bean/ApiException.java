/*
 * Carries a numeric code along with the message. It is built either from a server result code or
 * by ExceptionEngine for local failures, and keeps the original exception as its cause when there
 * is one.
 */
package com.garretra.rxnetworklib.network.bean;

/**
 * 请求失败：code 为服务器返回的业务码，或 ExceptionEngine 给出的 4000 段错误码。
 */
public class ApiException extends Exception {

    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public ApiException(Throwable cause, int code, String message) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        // The cause is appended only when one is present.
        return "ApiException{code=" + code + ", msg=" + getMessage()
                + (getCause() != null ? ", cause=" + getCause() : "") + "}";
    }
}
