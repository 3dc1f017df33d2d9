package com.garretra.rxnetworklib.network;

import android.content.Context;

import com.garretra.rxnetworklib.network.callback.AbstractCallback;
import com.garretra.rxnetworklib.network.net.DownLoadManager;
import com.garretra.rxnetworklib.network.net.ExceptionEngine;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import okhttp3.ResponseBody;

/**
 * This is a download observer whose fields are assigned after construction. Each response body is
 * saved through DownLoadManager.
 */
class HttpRequestFactory$1 implements Observer<ResponseBody> {
	String url;
	AbstractCallback callback;
	Context context;
	HttpRequestFactory$1() {}
	
	@Override
	public void onSubscribe(Disposable d) {
		if(callback != null) {
			callback.onSubscribe(d);
		}
	}
	
	@Override
	public void onNext(ResponseBody o) {
		// context must be set before onNext, because unlike callback it is not null-checked.
		DownLoadManager.getInstance(callback).saveFile(context.getApplicationContext(), url, o);
	}

	public void onError(Throwable t) {
		if(callback != null) {
			callback.onError(this.url, ExceptionEngine.handleException(t));
		}
	}

	public void onComplete() {
		if(callback != null) {
			callback.onStart(this.url);
		}
	}
}
