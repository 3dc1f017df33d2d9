/*
 * Static helpers that each build one request through RxSmart's request builder. Each one attaches
 * the caller's request manager and callback, fills a parameter map, sets a path and executes the
 * request. Replies reach the caller only through that callback. Bean payloads such as
 * DriverBaseInfo are turned into a parameter map by writing them to JSON with fastjson and parsing
 * that back into a HashMap, so the keys are the bean's JSON property names. Optional filters are
 * left out of the map rather than sent empty. uploadImages differs from the rest: it reads local
 * files into byte arrays on an IO thread, then starts a post carrying those bytes on the main
 * thread.
 */
package com.selverio.biz_driver.modle.repository;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.garretra.allsale.mvp.network.NetworkCallback;
import com.garretra.allsale.util.FileUtil;
import com.garretra.bidding.ps_commom.GlobalUserInfo;
import com.garretra.rxnetworklib.network.RxSmart;
import com.garretra.rxnetworklib.network.callback.AbstractCallback;
import com.garretra.rxnetworklib.network.callback.IRequestManager;
import com.garretra.rxnetworklib.network.net.ExceptionEngine;
import com.garretra.rxnetworklib.network.request.AbRequestBuilder;
import com.selverio.biz_driver.modle.bean.DriverBaseInfo;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class DriverRepository {

    public static void addDriver(DriverBaseInfo info, IRequestManager manager, AbstractCallback callback) {
        // The JSON round trip gives a map keyed by the bean's serialised property names. Under
        // fastjson's default settings null fields are not written, so bean fields left null are
        // not sent at all.
        Map<String, Object> params = JSON.parseObject(JSON.toJSONString(info), HashMap.class);
        AbRequestBuilder request = RxSmart.getRequestMethod().post();
        request.setManager(manager);
        request.setCallback(callback);
        request.setParams(params);
        request.setUrl("driver/addDriverUser");
        request.execute();
    }

    /**
     * Both ids go out as GET parameters, passed through without any checks.
     */
    public static void assignDriver(String driverId, String tenderId, IRequestManager manager, AbstractCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("driverId", driverId);
        params.put("tenderId", tenderId);
        AbRequestBuilder request = RxSmart.getRequestMethod().get();
        request.setManager(manager);
        request.setCallback(callback);
        request.setParams(params);
        request.setUrl("driver/assignDriver");
        request.execute();
    }

    /**
     * Only the integer version the caller passes is sent; the reply decides whether an update is
     * offered, which DriverMainPresenter reads from the version name.
     */
    public static void checkApkVersion(int versionCode, IRequestManager manager, AbstractCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("version", versionCode);
        AbRequestBuilder request = RxSmart.getRequestMethod().get();
        request.setManager(manager);
        request.setCallback(callback);
        request.setParams(params);
        request.setUrl("/bidding/apkUpdate/checkVersion");
        request.execute();
    }

    /**
     * The string is sent exactly as given under supplierIds; joining several ids into one string
     * is left to the caller.
     */
    public static void connectSuppliers(String supplierIds, IRequestManager manager, AbstractCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("supplierIds", supplierIds);
        AbRequestBuilder request = RxSmart.getRequestMethod().get();
        request.setManager(manager);
        request.setCallback(callback);
        request.setParams(params);
        request.setUrl("driver/connectSuppliers");
        request.execute();
    }

    public static void disconnectDriver(String driverId, IRequestManager manager, AbstractCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("driverId", driverId);
        AbRequestBuilder request = RxSmart.getRequestMethod().get();
        request.setManager(manager);
        request.setCallback(callback);
        request.setParams(params);
        request.setUrl("driver/disConnectDriver");
        request.execute();
    }

    public static void updateDriver(DriverBaseInfo info, IRequestManager manager, AbstractCallback callback) {
        // Builds the map the same way as addDriver; only the path differs.
        Map<String, Object> params = JSON.parseObject(JSON.toJSONString(info), HashMap.class);
        AbRequestBuilder request = RxSmart.getRequestMethod().post();
        request.setManager(manager);
        request.setCallback(callback);
        request.setParams(params);
        request.setUrl("driver/updateDriverUser");
        request.execute();
    }

    public static void listTendersByUserId(IRequestManager manager, AbstractCallback callback){
        Map<String, Object> params = new HashMap<>();
        // state is always 2 here. userId is read from the logged-in user held in GlobalUserInfo,
        // so a user bean must already be loaded when this is called.
        params.put("state", 2);
        params.put("userId", GlobalUserInfo.getInstance().getUserInfoBean().getId());
        AbRequestBuilder request = RxSmart.getRequestMethod().get();
        request.setManager(manager);
        request.setCallback(callback);
        request.setParams(params);
        request.setUrl("tenders/listByUserId");
        request.execute();
    }

    public static void getDriverList(int supplierId, IRequestManager manager, AbstractCallback callback) {
        Map<String, Object> params = new HashMap<>();
        // An id of 0 or below means no filter and the key is left out. For example, 0 sends an
        // empty map, while 15 sends supplierId=15.
        if (supplierId > 0)
            params.put("supplierId", supplierId);
        AbRequestBuilder request = RxSmart.getRequestMethod().get();
        request.setManager(manager);
        request.setCallback(callback);
        request.setParams(params);
        request.setUrl("driver/getDriverList");
        request.execute();
    }

    public static void getSupplierUsers(String supplierId, IRequestManager manager, AbstractCallback callback) {
        Map<String, Object> params = new HashMap<>();
        // A null or empty id leaves the map empty. A single id is sent under the plural key
        // supplierIds.
        if (!TextUtils.isEmpty(supplierId))
            params.put("supplierIds", supplierId);
        AbRequestBuilder request = RxSmart.getRequestMethod().get();
        request.setManager(manager);
        request.setCallback(callback);
        request.setParams(params);
        request.setUrl("driver/getSupplierUsers");
        request.execute();
    }

    /**
     * Takes a NetworkCallback and sets no request manager, unlike the other calls in this class.
     */
    public static void getTenderInfo(String tenderId, NetworkCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("tenderId", tenderId);
        AbRequestBuilder request = RxSmart.getRequestMethod().get();
        request.setParams(params);
        request.setCallback(callback);
        request.setUrl("tenders/info");
        request.execute();
    }

    /**
     * Posts with no parameters at all.
     */
    public static void logout(IRequestManager manager, AbstractCallback callback) {
        AbRequestBuilder request = RxSmart.getRequestMethod().post();
        request.setManager(manager);
        request.setCallback(callback);
        request.setUrl("users/logout");
        request.execute();
    }

    /**
     * Reads the local files into byte arrays, then uploads them under the given "type".
     */
    public static void uploadImages(int type, Map<String, File> files, NetworkCallback callback) {
        // Files are read off the main thread, the upload request is started on the main thread
        Observable
                .create(new ObservableOnSubscribe<Map<String, byte[]>>() {
                    // The emitter sends one map and never calls onComplete, so the stream emits at
                    // most once. An exception thrown while reading is passed by Observable.create
                    // to onError instead of escaping.
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<Map<String, byte[]>> emitter) throws Throwable {
                        emitter.onNext(FileUtil.filesToBytes(files));
                    }

                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<String, byte[]>>() {
                    // The Disposable is not kept, so nothing here can cancel the file read or the
                    // upload that follows it.
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Map<String, byte[]> files) {
                        // type is captured from the outer call and sent as an ordinary parameter.
                        // The byte map goes to setFiles with the same keys the caller used for the
                        // File map.
                        Map<String, Object> params = new HashMap<>();
                        params.put("type", type);
                        AbRequestBuilder request = RxSmart.getRequestMethod().post();
                        request.setFiles(files);
                        request.setParams(params);
                        request.setCallback(callback);
                        request.setUrl("upLoadImgs");
                        request.execute();
                    }

                    // If reading the files throws, no request is made and the callback gets the
                    // error, as it would a failed request.
                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The URL reported is the base URL plus the same path the request would
                        // have used. ExceptionEngine converts the raw Throwable into the form the
                        // callback's onError takes.
                        callback.onError(RxSmart.getBaseUrl() + "upLoadImgs", ExceptionEngine.handleException(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
