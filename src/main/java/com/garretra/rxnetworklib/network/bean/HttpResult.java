/*
 * Holds the code, message and data of a response body. TransformerUtils treats any code other than
 * 200 as a failure.
 */
package com.garretra.rxnetworklib.network.bean;

/**
 * 接口返回的统一结构：{"code":200,"msg":"...","data":...}
 */
public class HttpResult<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
