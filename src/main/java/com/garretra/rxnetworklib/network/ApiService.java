/*
 * Declares the Retrofit endpoints used by the request layer. Each method takes its target through
 * @Url, so the base URL only resolves relative paths, and sends the caller's token in a "token"
 * header. Every method except refreshToken returns an RxJava Observable of HttpResult<Object>,
 * which callers compose and subscribe. refreshToken returns a Call instead, so it can be executed
 * synchronously.
 */
package com.garretra.rxnetworklib.network;

import com.garretra.rxnetworklib.network.bean.HttpResult;
import com.garretra.rxnetworklib.network.bean.RefreshTokenBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Retrofit请求接口定义
 */

public interface ApiService {

    /**
     * The caller builds the parts, both form fields and files, and Retrofit assembles them into
     * the multipart body.
     */
    @Multipart
    @POST
    Observable<HttpResult<Object>> uploadMultipart(@Url String url, @Part List<MultipartBody.Part> filePart, @Header("token") String token);

    /**
     * Each map entry becomes one query parameter, and "Connection: close" asks the server to drop
     * the connection after the response.
     */
    @Headers("Connection: close")
    @GET
    Observable<HttpResult<Object>> getWithQuery(@Url String url, @QueryMap Map<String, Object> map, @Header("token") String token);

    /**
     * The body must already be serialized JSON; these headers only label it.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Observable<HttpResult<Object>> postJson(@Url String url, @Body RequestBody body, @Header("token") String token);

    // DELETE 请求
    @DELETE
    Observable<HttpResult<Object>> deleteRequest(@Url String url, @Header("token") String token);

    // 特殊请求同步刷新token
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<RefreshTokenBean> refreshToken(@Url String url, @Body RequestBody body, @Header("token") String token);

    /**
     * Unlike postJson, no Content-Type or Accept header is fixed here, so the content type comes
     * from the RequestBody itself.
     */
    @PUT
    Observable<HttpResult<Object>> putJson(@Url String url, @Body RequestBody body, @Header("token") String token);
}
