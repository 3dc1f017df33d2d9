/*
 * Wraps one LocationClient, set up in the constructor with a 1000 ms request interval, address,
 * description and POI-list details, automatic change notification, and the given listener
 * registered to receive results. start and stop turn requests on and off on that client. release
 * unregisters the listener, stops the client and drops it, so start and stop must not follow
 * release, and release must run only once.
 */
package com.selverio.biz_driver.service;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.garretra.allsale.util.AppUtil;

public class LocationServiceUtil {
    private LocationClient locationClient;
    private BDAbstractLocationListener listener;

    public LocationServiceUtil(BDAbstractLocationListener listener) {
        setupClient(listener);
    }

    private void setupClient(BDAbstractLocationListener listener) {
        this.listener = listener;
        locationClient = new LocationClient(AppUtil.getContext());
        LocationClientOption option = new LocationClientOption();

        option.setScanSpan(1000);// 可选，设置发起定位请求的间隔，int类型，单位ms
        //可选，设置是否需要地址信息
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedAddress(true);
        option.setIsNeedLocationPoiList(true);

        // 开启位置变化自动回调
        option.setOpenAutoNotifyMode(3000,1, 1);
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(listener);
    }

    /**
     * 释放
     */
    public void release() {
        // A null listener skips the unregister step, but the client is still stopped and cleared.
        if (listener != null) {
            locationClient.unRegisterLocationListener(listener);
            listener = null;
        }
        locationClient.stop();
        locationClient = null;
    }

    /**
     * 开始
     */
    public void start() {
        locationClient.start();
    }

    /**
     * 停止
     */
    public void stop() {
        locationClient.stop();
    }
}
