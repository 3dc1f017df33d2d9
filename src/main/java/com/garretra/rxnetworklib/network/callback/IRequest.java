/*
 * A fluent request builder: each setter returns T so calls can be chained, and execute() sends the
 * request once they are set.
 */
package com.garretra.rxnetworklib.network.callback;

import java.util.Map;

/**
 * 请求构造：设置地址、参数、文件、管理者和回调后 execute() 发出。
 */
public interface IRequest<T> {

    T setUrl(String url);

    T setParams(Map<String, ?> params);

    T setFiles(Map<String, byte[]> files);

    T setManager(IRequestManager manager);

    T setCallback(AbstractCallback callback);

    void execute();
}
