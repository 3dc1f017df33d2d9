/*
 * Builds and fires HTTP requests through RxSmart's shared ApiService, attaching RxSmart's current
 * token to each one. The asynchronous helpers serialize or pack the parameters and pass the
 * relative path to Retrofit. They then apply TransformerUtils.defaultTransformer() and subscribe a
 * BaseSubscriber that routes results to the callback, keyed by the full url. That url is also
 * returned, so callers can match it against later callbacks. refreshTokenSync instead blocks on
 * the call and returns the parsed body or null. DownloadObserver sends a downloaded body to
 * DownLoadManager and forwards the stream's events to a callback.
 */
package com.garretra.rxnetworklib.network;

import android.content.Context;

import com.google.gson.Gson;
import com.garretra.rxnetworklib.network.bean.RefreshTokenBean;
import com.garretra.rxnetworklib.network.callback.AbstractCallback;
import com.garretra.rxnetworklib.network.callback.IRequestManager;
import com.garretra.rxnetworklib.network.net.DownLoadManager;
import com.garretra.rxnetworklib.network.net.ExceptionEngine;
import com.garretra.rxnetworklib.network.net.TransformerUtils;
import com.garretra.rxnetworklib.network.util.LoggerManager;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * 请求接口构建类
 */
public class HttpRequestFactory {
	
    /**
     * POST
     */
    public static <T> String postRequest(String path, Map<String, ?> params, IRequestManager manager, AbstractCallback<T> callback) {
        LoggerManager.log(new Gson().toJson(params));
        // The returned url is the base URL plus the path and keys the callbacks. The request
        // itself uses the relative path, which Retrofit resolves against its own base URL.
        String url = RxSmart.getBaseUrl() + path;
        // Params are sent as one JSON object, e.g. {id=3} becomes the body {"id":3}; Gson turns a
        // null map into the text null.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        RxSmart.getApiService().postJson(path, body, RxSmart.getToken())
				.compose(TransformerUtils.defaultTransformer())
				.subscribe(new BaseSubscriber<>(url, manager, callback));
        return url;
    }
	
    /**
     * GET
     */
    public static <T> String getRequest(String path, Map<String, ?> params, IRequestManager manager, AbstractCallback<T> callback) {
        LoggerManager.log(new Gson().toJson(params));
        String url = RxSmart.getBaseUrl() + path;
        // The unchecked cast only relabels the map; each entry becomes a query parameter, e.g.
        // {page=1} appends ?page=1 to the path.
        RxSmart.getApiService().getWithQuery(path, (Map<String, Object>) params, RxSmart.getToken())
				.compose(TransformerUtils.defaultTransformer())
				.subscribe(new BaseSubscriber<>(url, manager, callback));
        return url;
    }

    /**
     * DELETE
     */
    public static <T> String deleteRequest(String path, Map<String, ?> params, IRequestManager manager, AbstractCallback<T> callback) {
        String url = RxSmart.getBaseUrl() + path;
        // params is not sent for DELETE; only the path and the token go out.
        RxSmart.getApiService().deleteRequest(path, RxSmart.getToken())
				.compose(TransformerUtils.defaultTransformer())
				.subscribe(new BaseSubscriber<>(url, manager, callback));
        return url;
    }
	
    // Multipart POST 上传表单
    public static <T> String uploadMultipart(String path, Map<String, ?> params, Map<String, byte[]> files, IRequestManager manager, AbstractCallback<T> callback) {
        LoggerManager.log(new Gson().toJson(params));
        String url = RxSmart.getBaseUrl() + path;
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
		
		// Plain fields become text parts through String.valueOf, so a null value is sent as the
		// text "null".
		if ((params != null) && (!params.isEmpty())) {
			for (Map.Entry<String, ?> entry : params.entrySet()) {
				builder.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
			}
		}
		if ((files != null) && (!files.isEmpty())) {
			for (Map.Entry<String, byte[]> entry : files.entrySet()) {
				String fileKey = entry.getKey();
				byte[] fileValue = entry.getValue();
				// Everything from the first colon on is cut from the file name, e.g. "photo.jpg:1"
				// becomes "photo.jpg", which lets several distinct map keys carry the same file
				// name.
				if (fileKey.contains(":")) {
					fileKey = fileKey.substring(0, fileKey.indexOf(":"));
				}
				// Every file goes under the same form field name multipartFiles, with the trimmed
				// key as its file name and a generic binary content type.
				builder.addFormDataPart("multipartFiles", fileKey, RequestBody.create(MediaType.parse("application/octet-stream"), fileValue));
			}
		}
        MultipartBody requestBody = builder.build();
        // The built body is split back into parts because the ApiService method takes a part list
        // and reassembles the multipart body itself.
        List<MultipartBody.Part> multipartParts = requestBody.parts();			// 获取requestBody的part集合
        RxSmart.getApiService().uploadMultipart(path, multipartParts, RxSmart.getToken())
				.compose(TransformerUtils.defaultTransformer())
				.subscribe(new BaseSubscriber<>(url, manager, callback));
        return url;
    }

	/**
	 * 同步刷新 token
	 */
	public static RefreshTokenBean refreshTokenSync(String path, Map<String, String> params) {
		LoggerManager.log(new Gson().toJson(params));
		RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
		Call<RefreshTokenBean> call = RxSmart.getApiService().refreshToken(path, body, RxSmart.getToken());
		RefreshTokenBean resp;
		try {
			// execute() blocks the calling thread until the response arrives, so this should not
			// run on the main thread; body() is null for a non-2xx response.
			resp = call.execute().body();
		} catch (IOException e) {
			e.printStackTrace();
			// An I/O failure also yields null, so callers cannot tell it apart from an error
			// status.
			resp = null;
		}
		return resp;
	}

	/**
	 * PUT
	 */
	public static <T> String putRequest(String path, Map<String, ?> params, IRequestManager manager, AbstractCallback<T> callback) {
		LoggerManager.log(new Gson().toJson(params));
		String url = RxSmart.getBaseUrl() + path;
		RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
		RxSmart.getApiService().putJson(path, body, RxSmart.getToken())
				.compose(TransformerUtils.defaultTransformer())
				.subscribe(new BaseSubscriber<>(url, manager, callback));
		return url;
	}

	/**
	 * Fields are assigned directly after the no-argument constructor; context must be set before
	 * onNext runs, or the getApplicationContext call throws NullPointerException.
	 */
	static class DownloadObserver implements Observer<ResponseBody> {
		String url;
		AbstractCallback callback;
		Context context;
		DownloadObserver() {}

		@Override
		public void onSubscribe(Disposable d) {
			if(callback != null) {
				callback.onSubscribe(d);
			}
		}

		@Override
		public void onNext(ResponseBody body) {
			DownLoadManager.getInstance(callback).saveFile(context.getApplicationContext(), url, body);
		}

		public void onError(Throwable t) {
			if(callback != null) {
				// Unlike BaseSubscriber, this converts the raw throwable through ExceptionEngine
				// instead of casting it.
				callback.onError(this.url, ExceptionEngine.handleException(t));
			}
		}

		public void onComplete() {
			if(callback != null) {
				callback.onComplete(this.url);
			}
		}
	}
}
