/*
 * Builds the OkHttp client and Retrofit instances used by RxSmart. The client validates TLS with
 * the platform's default X509 trust manager and logs bodies only while RxSmart logging is on. It
 * does not retry failed connections, and connect, read and write each time out after 15 seconds.
 * createRetrofit puts Gson and JsonConverterFactory converters and an RxJava3 call adapter on top
 * of that client.
 */
package com.garretra.rxnetworklib.network;

import com.garretra.rxnetworklib.network.interceptor.CustomLoggingInterceptor;
import com.garretra.rxnetworklib.network.interceptor.NotIOExceptionInterceptor;
import com.garretra.rxnetworklib.network.net.JsonConverterFactory;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitGenerator {

    /**
     * This private field is never assigned, so it stays null and getClient builds a fresh client,
     * with fresh interceptors, on each call.
     */
    private static OkHttpClient sharedClient;
    /**
     * Built once during class initialization; an IllegalStateException thrown there surfaces as an
     * ExceptionInInitializerError for this class.
     */
    static final X509TrustManager trustManager = createTrustManager();

    // 使用系统默认的证书校验
    private static X509TrustManager createTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Passing a null KeyStore makes the factory use the system's default trusted
            // certificates.
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        // Reached only when none of the returned managers implements X509TrustManager.
        throw new IllegalStateException("No X509TrustManager available");
    }

    public static SSLSocketFactory createSslSocketFactory() {
        SSLSocketFactory sslFactory = null;
        try {
            SSLContext sc = SSLContext.getInstance("SSL");
            // Certificate checks still go through the default trust manager passed here, not
            // through a custom one.
            sc.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            sslFactory = sc.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On any failure the exception is only printed, and null is returned.
        return sslFactory;
    }

    private static OkHttpClient buildClient() {
        CustomLoggingInterceptor customLoggingInterceptor = new CustomLoggingInterceptor();
        if (RxSmart.isLogEnabled()) {
            customLoggingInterceptor.setLevel(CustomLoggingInterceptor.Level.BODY);
        } else {
            customLoggingInterceptor.setLevel(CustomLoggingInterceptor.Level.NONE);
        }
        // Application interceptors run in the order they are added, so NotIOExceptionInterceptor
        // wraps the logging interceptor.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .retryOnConnectionFailure(false)
                .sslSocketFactory(createSslSocketFactory(), trustManager)
                .addInterceptor(new NotIOExceptionInterceptor())
                .addInterceptor(customLoggingInterceptor);
        return builder.connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS).build();
    }

    public static Retrofit createRetrofit(String url) {
        OkHttpClient client = getClient();
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.client(client);
        builder.baseUrl(url);
        // Retrofit uses the first converter factory that accepts a type, so Gson is asked before
        // JsonConverterFactory.
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.addConverterFactory(JsonConverterFactory.create());
        builder.addCallAdapterFactory(RxJava3CallAdapterFactory.create());
        return builder.build();
    }

    public static OkHttpClient getClient() {
        // While sharedClient is null, each Retrofit built by createRetrofit gets its own new
        // client and connection pool, and reads the logging flag at that moment.
        return sharedClient != null ? sharedClient : buildClient();
    }
}
