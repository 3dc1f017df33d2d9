/*
 * Builds the transformer applied to request Observables. It checks HttpResult codes, converts
 * every error through ExceptionEngine, runs the upstream on the io scheduler and delivers results
 * on the main thread.
 */
package com.garretra.rxnetworklib.network.net;

import com.garretra.rxnetworklib.network.bean.ApiException;
import com.garretra.rxnetworklib.network.bean.HttpResult;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * 请求线程切换与结果检查：在 io 线程请求，主线程回调；code 不是 200 的结果变成 ApiException，
 * 所有错误经 ExceptionEngine 转成 ApiException。
 */
public class TransformerUtils {

    public static final int SUCCESS_CODE = 200;

    public static <T> ObservableTransformer<T, T> defaultTransformer() {
        // The type is generic so one transformer fits any result type. The map step throws inside
        // the stream, and onErrorResumeNext then converts that error like any other.
        return upstream -> upstream
                .map(result -> {
                    // Only HttpResult values are checked; other types pass through as they are. A
                    // result with code 500 becomes ApiException(500, msg).
                    if (result instanceof HttpResult && ((HttpResult) result).getCode() != SUCCESS_CODE) {
                        HttpResult httpResult = (HttpResult) result;
                        throw new ApiException(httpResult.getCode(), httpResult.getMsg());
                    }
                    return result;
                })
                .onErrorResumeNext(throwable -> Observable.error(ExceptionEngine.handleException(throwable)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
