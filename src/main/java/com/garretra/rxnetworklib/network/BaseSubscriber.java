/*
 * Forwards the events of one request's RxJava stream to an optional callback, tagging each with
 * the request's url. It also keeps the request registered with an optional request manager while
 * it runs. onSubscribe stores the disposable, drops the request when there is no network, and
 * otherwise registers it. onNext and onError notify the callback first and then unregister the
 * request.
 */
package com.garretra.rxnetworklib.network;

import com.garretra.rxnetworklib.network.bean.ApiException;
import com.garretra.rxnetworklib.network.callback.AbstractCallback;
import com.garretra.rxnetworklib.network.callback.IRequestManager;
import com.garretra.rxnetworklib.util.AppUtil;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 注册订阅者-请求返回回调分发
 */
public class BaseSubscriber<T> implements Observer<T> {
    private AbstractCallback callback; // 请求回调
    private IRequestManager requestManager; // 请求管理
    private Disposable disposable;
    private String url;

    public BaseSubscriber(String url, IRequestManager requestManager, AbstractCallback callback) {
        this.callback = callback;
        this.requestManager = requestManager;
        this.url = url;
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
        // With no network the stream is disposed before registration, so neither the manager nor
        // the callback's onSubscribe is told about it.
        if (!AppUtil.isNetworkConnected()) {
            cancelRequest();
            return;
        }
		
        if (requestManager != null) {
            requestManager.addRequest(d);
        }
		
        if (callback != null) {
            callback.onSubscribe(disposable);
        }
    }

    /**
     * Disposing stops further events from being delivered; it does not remove the request from the
     * manager.
     */
    public void cancelRequest() {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void onNext(T t) {
        if (callback != null) {
            callback.onSuccess(url, t);
        }
		
        // The manager holds the request while it runs; once a result arrives it lets it go.
        if (requestManager != null && disposable != null) {
            requestManager.removeRequest(disposable);
        }
    }

    @Override
    public void onComplete() {
        if (callback != null) {
			// Completion does not unregister the request; that happens only in onNext or onError.
			callback.onComplete(url);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        if (callback != null) {
            // Precondition: the throwable must already be an ApiException, otherwise this cast
            // throws ClassCastException before the manager is updated.
            callback.onError(url, (ApiException) throwable);
        }
		
        if (requestManager != null && disposable != null) {
            requestManager.removeRequest(disposable);
        }
    }
}
