/*
 * Wraps the supply, contract and voucher endpoints. Each static method puts its arguments into a
 * map, builds a GET or POST request through RxSmart, sets the callback and URL, and executes it,
 * and the outcome is reported through the callback. Four methods take only a NetworkCallback and
 * attach no request manager, while saveVoucher and getVoucherInfo also take an IRequestManager.
 * signContract is the only one that adds the current user's id from GlobalUserInfo.
 */
package jcjk.bidding.biz_homepage.bidding.model.repository;

import com.alibaba.fastjson.JSON;
import com.garretra.allsale.mvp.network.NetworkCallback;
import com.garretra.bidding.ps_commom.GlobalUserInfo;
import com.garretra.bidding.ps_commom.bean.UploadCertificateBean;
import com.garretra.rxnetworklib.network.RxSmart;
import com.garretra.rxnetworklib.network.callback.AbstractCallback;
import com.garretra.rxnetworklib.network.callback.IRequestManager;
import com.garretra.rxnetworklib.network.request.AbRequestBuilder;

import java.util.HashMap;
import java.util.Map;

public class SupplyRepository {


    public static void listVouchersByTenderId(String tenderId, NetworkCallback callback) {
        // The map is typed to String values because tenderId is its only parameter.
        HashMap<String, String> hashMap = new HashMap();
        hashMap.put("tenderId", tenderId);
        AbRequestBuilder abRequestBuilder = RxSmart.getRequestMethod().get();
        abRequestBuilder.setParams(hashMap);
        abRequestBuilder.setCallback(callback);
        abRequestBuilder.setUrl("voucher/listByTenderId");
        abRequestBuilder.execute();
    }


    public static void getTenderInfo(String tenderId, NetworkCallback callback) {
        HashMap<String, String> hashMap = new HashMap();
        hashMap.put("tenderId", tenderId);
        AbRequestBuilder abRequestBuilder = RxSmart.getRequestMethod().get();
        abRequestBuilder.setParams(hashMap);
        abRequestBuilder.setCallback(callback);
        abRequestBuilder.setUrl("tenders/info");
        abRequestBuilder.execute();
    }


    public static void signContract(String tenderId, NetworkCallback callback) {
        // The map is raw because it holds whatever getId() returns next to the String tenderId.
        HashMap hashMap = new HashMap();
        hashMap.put("tenderId", tenderId);
        // The id is read at call time, so a user info bean must already be loaded.
        hashMap.put("userId", GlobalUserInfo.getInstance().getUserInfoBean().getId());
        AbRequestBuilder abRequestBuilder = RxSmart.getRequestMethod().get();
        abRequestBuilder.setParams(hashMap);
        abRequestBuilder.setCallback(callback);
        abRequestBuilder.setUrl("contract/signContract");
        abRequestBuilder.execute();
    }


    public static void getSignContractFileUrl(String tenderId, NetworkCallback callback) {
        HashMap<String, String> hashMap = new HashMap();
        hashMap.put("tenderId", tenderId);
        AbRequestBuilder abRequestBuilder = RxSmart.getRequestMethod().get();
        abRequestBuilder.setParams(hashMap);
        abRequestBuilder.setCallback(callback);
        abRequestBuilder.setUrl("contract/getSignContractFileUrl");
        abRequestBuilder.execute();
    }


    public static void saveVoucher(UploadCertificateBean requestBean, IRequestManager requestManager, AbstractCallback callback) {
        // Bean fields are sent as form parameters via a JSON round trip
        HashMap hashMap = JSON.parseObject(JSON.toJSONString(requestBean), HashMap.class);

        // Uses POST, unlike the read requests here. The map's keys are the bean's JSON property
        // names, so renaming a serialized bean field changes the parameter that is sent.
        AbRequestBuilder abRequestBuilder = RxSmart.getRequestMethod().post();
        abRequestBuilder.setManager(requestManager);
        abRequestBuilder.setCallback(callback);
        abRequestBuilder.setParams(hashMap);
        abRequestBuilder.setUrl("voucher/save");
        abRequestBuilder.execute();
    }

    /**
     * Posts the byte arrays in fileMap as files, with the caller's type number as the only form
     * parameter; UploadCertificatePresenter passes 3.
     */
    public static void uploadImages(int type, Map<String, byte[]> fileMap, NetworkCallback callback) {

        HashMap hashMap = new HashMap<>();
        hashMap.put("type", type);
        AbRequestBuilder abRequestBuilder = RxSmart.getRequestMethod().post();
        abRequestBuilder.setFiles(fileMap);
        abRequestBuilder.setParams(hashMap);
        abRequestBuilder.setCallback(callback);
        abRequestBuilder.setUrl("upLoadImgs");
        abRequestBuilder.execute();
    }

    /**
     * Unlike the other reads here, it also takes a request manager, which
     * UploadCertificatePresenter supplies as itself.
     */
    public static void getVoucherInfo(String id,IRequestManager requestManager, AbstractCallback callback) {
        HashMap<String, String> hashMap = new HashMap();
        hashMap.put("id", id);
        AbRequestBuilder abRequestBuilder = RxSmart.getRequestMethod().get();
        abRequestBuilder.setManager(requestManager);
        abRequestBuilder.setCallback(callback);
        abRequestBuilder.setParams(hashMap);
        abRequestBuilder.setUrl("voucher/info");
        abRequestBuilder.execute();
    }
}
