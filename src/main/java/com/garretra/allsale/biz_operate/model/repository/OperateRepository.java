/*
 * Static wrappers for the account and authentication HTTP calls. Each method builds a fresh
 * AbRequestBuilder from RxSmart.getRequestMethod() as POST or GET, then attaches a parameter map,
 * the caller's NetworkCallback and a relative path, and calls execute(). Every method returns
 * void, so results reach the caller only through that callback. No state is kept between calls, so
 * they can run in any order.
 */
package com.garretra.allsale.biz_operate.model.repository;

import com.alibaba.fastjson.JSON;
import com.garretra.allsale.biz_operate.model.bean.AuthenticateIdBean;
import com.garretra.allsale.mvp.network.NetworkCallback;
import com.garretra.rxnetworklib.network.RxSmart;
import com.garretra.rxnetworklib.network.request.AbRequestBuilder;

import java.util.HashMap;
import java.util.Map;

public class OperateRepository {
    /**
     * Posts phone and smsCode to users/findBackPwd; unlike resetPassword, it carries no new
     * password.
     */
    public static void findBackPassword(String phone, String code, NetworkCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("smsCode", code);

        AbRequestBuilder abRequestBuilder = RxSmart.getRequestMethod().post();
        abRequestBuilder.setCallback(callback);
        abRequestBuilder.setParams(params);
        abRequestBuilder.setUrl("users/findBackPwd");
        abRequestBuilder.execute();
    }

    /**
     * Posts four identity fields to realNameAuth/supplierRealName1, while submitAuthenticateId
     * posts the whole form to supplierRealName2.
     */
    public static void authenticateRealName(String phone,
                                            String idCard, String name, String bankAccount, NetworkCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("idCardNumbers", idCard);
        params.put("name", name);
        // The bank account is sent under the key bankNum.
        params.put("bankNum", bankAccount);

        AbRequestBuilder abRequestBuilder = RxSmart.getRequestMethod().post();
        abRequestBuilder.setParams(params);
        abRequestBuilder.setCallback(callback);
        abRequestBuilder.setUrl("realNameAuth/supplierRealName1");
        abRequestBuilder.execute();
    }

    public static void fetchUserInfo(String phone, NetworkCallback callback) {
        AbRequestBuilder abRequestBuilder = RxSmart.getRequestMethod().get();
        abRequestBuilder.setCallback(callback);
        abRequestBuilder.setUrl("users/getUserInfo");
        abRequestBuilder.execute();
    }

    public static void fetchBankList(NetworkCallback callback) {
        AbRequestBuilder abRequestBuilder = RxSmart.getRequestMethod().get();
        abRequestBuilder.setCallback(callback);
        abRequestBuilder.setUrl("users/getBankList");
        abRequestBuilder.execute();
    }

    public static void requestSmsCode(String phone, int type, NetworkCallback callback) {
        // Raw Map, so the int type can be stored as an Integer beside the String phone, which a
        // Map<String, String> would reject.
        Map params = new HashMap<>();
        params.put("phone", phone);
        params.put("type", type);
        AbRequestBuilder abRequestBuilder = RxSmart.getRequestMethod().get();
        abRequestBuilder.setParams(params);
        abRequestBuilder.setCallback(callback);
        abRequestBuilder.setUrl("smsCaptcha/getSmsCode");
        abRequestBuilder.execute();
    }

    /**
     * Posts phone and password to users/appLogin, with the password put in exactly as passed.
     */
    public static void login(String phone, String pass, NetworkCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("password", pass);
        AbRequestBuilder builder = RxSmart.getRequestMethod().post();
        builder.setCallback(callback);
        builder.setParams(params);
        builder.setUrl("users/appLogin");
        builder.execute();
    }

    /**
     * Argument order here is phone, code, pass, but resetPassword takes phone, pass, code, so
     * check call sites when editing either one.
     */
    public static void register(String phone, String code, String pass, NetworkCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("smsCode", code);
        params.put("password", pass);
        AbRequestBuilder builder = RxSmart.getRequestMethod().post();
        builder.setCallback(callback);
        builder.setParams(params);
        builder.setUrl("users/register");
        builder.execute();
    }

    public static void resetPassword(String phone, String pass, String code, NetworkCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("password", pass);
        params.put("smsCode", code);
        AbRequestBuilder builder = RxSmart.getRequestMethod().post();
        builder.setCallback(callback);
        builder.setParams(params);
        builder.setUrl("users/resetPwd");
        builder.execute();
    }

    /**
     * Posts the byte arrays in bytesMap through setFiles in the same request as the type
     * parameter.
     */
    public static void uploadImages(int type, Map<String, byte[]> bytesMap, NetworkCallback callback) {
        // Raw map so type goes in as an Integer under "type", next to the files from bytesMap.
        HashMap bodyValue = new HashMap<>();
        bodyValue.put("type", type);
        AbRequestBuilder requestBuilder = RxSmart.getRequestMethod().post();
        requestBuilder.setFiles(bytesMap);
        requestBuilder.setParams(bodyValue);
        requestBuilder.setCallback(callback);
        requestBuilder.setUrl("upLoadImgs");
        requestBuilder.execute();
    }

    public static void submitAuthenticateId(AuthenticateIdBean authenticateIdBean, NetworkCallback callback) {

        // Round-trips the bean through fastjson: toJSONString reads its getters and by default
        // skips null fields, then parseObject yields a Map of the rest. For example, a bean with
        // only name and phone set becomes {name, phone, verifyBankNum=true}, with the boolean kept
        // as a Boolean.
        Map mapParams = JSON.parseObject(JSON.toJSONString(authenticateIdBean), Map.class);
        AbRequestBuilder builder = RxSmart.getRequestMethod().post();
        builder.setParams(mapParams);
        builder.setCallback(callback);
        builder.setUrl("realNameAuth/supplierRealName2");
        builder.execute();
    }


}
