/*
 * Static request builders for logistics legs, sign-in and sign-out records, vouchers and image
 * uploads. Each one fills a parameter map, picks GET or POST from RxSmart, attaches a callback and
 * usually a manager, sets a path and executes. Bean payloads become maps through a fastjson round
 * trip, so the posted keys match the bean's JSON property names. Unlike
 * DriverRepository.uploadImages, the upload here takes bytes already held in memory and does no
 * thread switching of its own.
 */
package com.selverio.biz_driver.modle.repository;

import com.alibaba.fastjson.JSON;
import com.garretra.allsale.mvp.network.NetworkCallback;
import com.garretra.bidding.ps_commom.bean.UploadCertificateBean;
import com.garretra.rxnetworklib.network.RxSmart;
import com.garretra.rxnetworklib.network.callback.AbstractCallback;
import com.garretra.rxnetworklib.network.callback.IRequestManager;
import com.garretra.rxnetworklib.network.request.AbRequestBuilder;
import com.selverio.biz_driver.modle.bean.SignInVo;
import com.selverio.biz_driver.modle.bean.SignOutVo;

import java.util.HashMap;
import java.util.Map;

public class LogisticsRepository {

    /**
     * Lists the legs of one logistics, whose id is sent under the key "logisticsId".
     */
    public static void getAllLogistics(int logisticsId, IRequestManager manager, AbstractCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("logisticsId", logisticsId);
        AbRequestBuilder request = RxSmart.getRequestMethod().get();
        request.setManager(manager);
        request.setCallback(callback);
        request.setParams(params);
        request.setUrl("logistics/getAllLogistics");
        request.execute();
    }

    /**
     * The voucher id is sent under the plain key "id".
     */
    public static void getVoucherInfo(String voucherId, IRequestManager manager, AbstractCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", voucherId);
        AbRequestBuilder request = RxSmart.getRequestMethod().get();
        request.setManager(manager);
        request.setCallback(callback);
        request.setParams(params);
        request.setUrl("voucher/info");
        request.execute();
    }

    /**
     * Sends the same tenderId key as getTenderLogistics; only the path differs.
     */
    public static void getDriverLogistics(String tenderId, IRequestManager manager, AbstractCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("tenderId", tenderId);
        AbRequestBuilder request = RxSmart.getRequestMethod().get();
        request.setManager(manager);
        request.setCallback(callback);
        request.setParams(params);
        request.setUrl("logistics/getDriverLogistics");
        request.execute();
    }

    public static void getTenderLogistics(String tenderId, IRequestManager manager, AbstractCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("tenderId", tenderId);
        AbRequestBuilder request = RxSmart.getRequestMethod().get();
        request.setManager(manager);
        request.setCallback(callback);
        request.setParams(params);
        request.setUrl("logistics/getTenderLogistics");
        request.execute();
    }

    /**
     * Takes the same SignOutVo type as signOut but posts it to the middle-transport path, so one
     * bean type serves both steps.
     */
    public static void recordMiddleTransport(SignOutVo signOutVo, IRequestManager manager, AbstractCallback callback) {
        Map<String, Object> params = JSON.parseObject(JSON.toJSONString(signOutVo), HashMap.class);
        AbRequestBuilder request = RxSmart.getRequestMethod().post();
        request.setManager(manager);
        request.setCallback(callback);
        request.setParams(params);
        request.setUrl("logistics/middleTransport");
        request.execute();
    }

    /**
     * Because of fastjson's default settings, SignInVo fields left null are not serialised and so
     * are not posted.
     */
    public static void signIn(SignInVo signInVo, IRequestManager manager, AbstractCallback callback) {
        Map<String, Object> params = JSON.parseObject(JSON.toJSONString(signInVo), HashMap.class);
        AbRequestBuilder request = RxSmart.getRequestMethod().post();
        request.setManager(manager);
        request.setCallback(callback);
        request.setParams(params);
        request.setUrl("logistics/signIn");
        request.execute();
    }

    public static void signOut(SignOutVo signOutVo, IRequestManager manager, AbstractCallback callback) {
        Map<String, Object> params = JSON.parseObject(JSON.toJSONString(signOutVo), HashMap.class);
        AbRequestBuilder request = RxSmart.getRequestMethod().post();
        request.setManager(manager);
        request.setCallback(callback);
        request.setParams(params);
        request.setUrl("logistics/signOut");
        request.execute();
    }

    /**
     * The caller must read the file bytes beforehand, because this runs wholly on the calling
     * thread. The map is handed to setFiles as given, keys included.
     */
    public static void uploadImages(int type, Map<String, byte[]> files, NetworkCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        AbRequestBuilder request = RxSmart.getRequestMethod().post();
        request.setFiles(files);
        request.setParams(params);
        request.setCallback(callback);
        request.setUrl("upLoadImgs");
        request.execute();
    }

    /**
     * Sets a manager like the other calls but takes a NetworkCallback. The map is built after the
     * builder is created, which has no effect on the request because execute runs last.
     */
    public static void saveVoucher(UploadCertificateBean bean, IRequestManager manager, NetworkCallback callback) {
        AbRequestBuilder request = RxSmart.getRequestMethod().post();
        Map<String, Object> params = JSON.parseObject(JSON.toJSONString(bean), HashMap.class);
        request.setManager(manager);
        request.setParams(params);
        request.setCallback(callback);
        request.setUrl("voucher/save");
        request.execute();
    }
}
