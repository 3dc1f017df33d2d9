/*
 * Receives request results keyed by a tag. Subclasses must handle success and error, while the
 * subscribe and complete hooks do nothing by default.
 */
package com.garretra.rxnetworklib.network.callback;

import com.garretra.rxnetworklib.network.bean.ApiException;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 请求回调：BaseSubscriber 依次调用 onSubscribe、onSuccess 或 onError，结束时调用 onComplete。
 */
public abstract class AbstractCallback<T> {

    public void onSubscribe(Disposable disposable) {
    }

    public void onComplete(String tag) {
    }

    /**
     * data is an untyped Object, so the receiver must cast it; DownLoadManager passes the file
     * path as a String.
     */
    public abstract void onSuccess(String tag, Object data);

    public abstract void onError(String tag, ApiException e);
}
