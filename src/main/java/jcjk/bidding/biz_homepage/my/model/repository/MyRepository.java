/*
 * Provides static request helpers for the My screens. Each one builds an AbRequestBuilder from
 * RxSmart, attaches the caller's IRequestManager and AbstractCallback, sets params and a relative
 * URL, then calls execute. Nothing is returned; results arrive only through the callback, and the
 * presenters pass themselves as the manager. No state is kept between calls.
 */
package jcjk.bidding.biz_homepage.my.model.repository;

import com.garretra.rxnetworklib.network.RxSmart;
import com.garretra.rxnetworklib.network.callback.AbstractCallback;
import com.garretra.rxnetworklib.network.callback.IRequestManager;
import com.garretra.rxnetworklib.network.request.AbRequestBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 *      "我的" 模块的网络请求
 */

public class MyRepository {

    /**
     * 修改密码
     */
    public static void modifyPassword(String phone, String oldPsw, String newPsw,
                                      IRequestManager manager, AbstractCallback callback) {
        // The server keys are oldPwd and newPwd, not the argument names. All values are sent
        // exactly as given, with no hashing in this method.
        Map<String,String> map = new HashMap<>();
        map.put("phone",phone);
        map.put("oldPwd",oldPsw);
        map.put("newPwd",newPsw);
        AbRequestBuilder requestBuilder = RxSmart.getRequestMethod().newRequest();
        requestBuilder.setManager(manager);
        requestBuilder.setCallback(callback);
        requestBuilder.setParams(map);
        requestBuilder.setUrl("users/modifyPwd");
        requestBuilder.execute();
    }

    /**
     * 提交意见反馈
     */
    public static void submitFeedback(String content, String telephone,
                               IRequestManager manager, AbstractCallback callback) {
        // Both values are put even when null or empty, since HashMap accepts null values.
        Map<String,String> map = new HashMap<>();
        map.put("content",content);
        map.put("telephone", telephone);
        AbRequestBuilder requestBuilder = RxSmart.getRequestMethod().newRequest();
        requestBuilder.setManager(manager);
        requestBuilder.setCallback(callback);
        requestBuilder.setParams(map);
        requestBuilder.setUrl("ws/ops/feedback");
        requestBuilder.execute();
    }

    /**
     * 获得供应商待结算列表
     * @param state 结算状态
     * @param manager 生命周期
     * @param callback 回调
     */
    public static void getToBeSettleList(int state,
                                         IRequestManager manager, AbstractCallback callback) {
        // Uses a raw HashMap because state is an int, which a Map<String,String> cannot hold. This
        // is the only request here built with newJsonRequest; the other three use newRequest.
        HashMap hashMap=new HashMap();
        hashMap.put("state", state);
        AbRequestBuilder requestBuilder = RxSmart.getRequestMethod().newJsonRequest();
        requestBuilder.setManager(manager);
        requestBuilder.setCallback(callback);
        requestBuilder.setParams(hashMap);
        requestBuilder.setUrl("costSettlement/getToBeSettleListBySupplier");
        requestBuilder.execute();
    }

    /**
     * 退出登录
     * @param manager 生命周期
     * @param callback 回调
     */
    public static void logout(IRequestManager manager, AbstractCallback callback){
        // Sets no params, unlike the other three helpers; only the URL, manager and callback are
        // set.
        AbRequestBuilder requestBuilder = RxSmart.getRequestMethod().newRequest();
        requestBuilder.setManager(manager);
        requestBuilder.setCallback(callback);
        requestBuilder.setUrl("users/logout");
        requestBuilder.execute();
    }

}
