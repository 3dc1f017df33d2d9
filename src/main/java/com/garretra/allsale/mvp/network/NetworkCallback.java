/*
 * Adapts AbstractCallback request events to an INetworkPresenter. Subscribing shows loading with
 * the optional progress message. A success passes the raw result to the presenter and then to the
 * subclass's onPostResult. Errors and completion are forwarded unchanged. The raw result is kept
 * so parseData, called from onPostResult, can turn the HttpResult data field into T.
 */
package com.garretra.allsale.mvp.network;

import com.alibaba.fastjson.JSON;
import com.garretra.allsale.R;
import com.garretra.allsale.util.AppUtil;
import com.garretra.allsale.util.ToastUtil;
import com.garretra.rxnetworklib.network.bean.ApiException;
import com.garretra.rxnetworklib.network.bean.HttpResult;
import com.garretra.rxnetworklib.network.callback.AbstractCallback;

import io.reactivex.rxjava3.disposables.Disposable;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class NetworkCallback<T> extends AbstractCallback<T> {

    private INetworkPresenter presenter;

    /**
     * Null when the one-argument constructor is used; passed to showLoading unchanged.
     */
    private String progressMessage;

    /**
     * Last onSuccess result; parseData casts it to HttpResult.
     */
    private Object data;

    public NetworkCallback(INetworkPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete(String tag) {
        super.onComplete(tag);
        if (getPresenter() == null)
            return;
        // Forwards to the presenter's onComplete, which in NetworkPresenter hides progress. Loading
        // is shown afterwards from onSubscribe.
        getPresenter().onComplete();
    }

    @Override
    public void onError(String tag, ApiException e) {
        if (getPresenter() != null)
            getPresenter().onError(tag, e);
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        super.onSubscribe(disposable);
        if (getPresenter() != null)
            getPresenter().showLoading(progressMessage);
    }

    @Override
    public void onSuccess(String tag, Object data) {
        // Stored before onPostResult so parseData can read it there. The view's onData always runs
        // first.
        this.data = data;
        getPresenter().onData(tag, data);
        onPostResult(tag);
    }

    /** 实际的 ui 逻辑和数据处理 */
    public abstract void onPostResult(String tag);

    /**
     * 获取 data字段
     */
    public T parseData() {
        if (data == null)
            return null;
        try {
            Object serializeData = ((HttpResult) data).getData();
            // A null data field becomes an empty Object, which serializes to "{}", so T is parsed
            // from an empty JSON object instead of returning null.
            if (serializeData == null) serializeData = new Object();
            // T is read from the runtime subclass's generic superclass: an anonymous new
            // NetworkCallback<User>(p){...} yields User. A raw or further-generic subclass throws
            // here and ends in the catch below.
            Type type = ((ParameterizedType) this.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            // The fastjson round trip through a string converts whatever shape data was decoded
            // into, such as a map, into T.
            return JSON.parseObject(JSON.toJSONString(serializeData), type);
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the user gets a parse-error toast and the method returns null.
            ToastUtil.show(AppUtil.getContext().getString(R.string.dataParseErrorMessage));
        }
        return null;
    }

    public T getData() {
        // Re-parses on every call; nothing is cached.
        return parseData();
    }

    public INetworkPresenter getPresenter() {
        return presenter;
    }

    public NetworkCallback(INetworkPresenter presenter, String progressMessage) {
        this.presenter = presenter;
        this.progressMessage = progressMessage;
    }
}
