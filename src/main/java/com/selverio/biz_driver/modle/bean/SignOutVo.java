/*
 * Holds what signOut and confirmSignOut in the logistics record presenter contract receive. That
 * covers the leg and parent-leg ids, trace id, distance, image URLs, sign-out address and
 * coordinate, tender id, and a middleTransportDriver string. A fastjson annotation binds each
 * field to its JSON key, and six of the nine keys repeat keys of LogisticsInfoBean.
 */
package com.selverio.biz_driver.modle.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class SignOutVo {

    /**
     * A string, matching LogisticsInfoBean's distance, so a value read there can be passed on
     * unchanged.
     */
    @JSONField(name = "distance")
    private String distance;

    /**
     * Boxed like parentLogisticsId, so an unset id stays null.
     */
    @JSONField(name = "logisticsId")
    private Integer logisticsId;

    @JSONField(name = "logisticsTraceId")
    private String logisticsTraceId;

    /**
     * LogisticsInfoBean has no key of this name; logisticsId and signImageUrls have no key of the
     * same name there either.
     */
    @JSONField(name = "middleTransportDriver")
    private String middleTransportDriver;

    @JSONField(name = "parentLogisticsId")
    private Integer parentLogisticsId;

    /**
     * Uses the same key as SignInVo, not LogisticsInfoBean's signOutImageUrls.
     */
    @JSONField(name = "signImageUrls")
    private String signImageUrls;

    @JSONField(name = "signOutAddress")
    private String signOutAddress;

    @JSONField(name = "signOutCoordinate")
    private String signOutCoordinate;

    @JSONField(name = "tenderId")
    private String tenderId;

    public String getDistance() {
        return distance;
    }

    public Integer getLogisticsId() {
        return logisticsId;
    }

    public String getLogisticsTraceId() {
        return logisticsTraceId;
    }

    public String getMiddleTransportDriver() {
        return middleTransportDriver;
    }

    public Integer getParentLogisticsId() {
        return parentLogisticsId;
    }

    public String getSignImageUrls() {
        return signImageUrls;
    }

    public String getSignOutAddress() {
        return signOutAddress;
    }

    public String getSignOutCoordinate() {
        return signOutCoordinate;
    }

    public String getTenderId() {
        return tenderId;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setLogisticsId(Integer logisticsId) {
        this.logisticsId = logisticsId;
    }

    public void setLogisticsTraceId(String logisticsTraceId) {
        this.logisticsTraceId = logisticsTraceId;
    }

    public void setMiddleTransportDriver(String middleTransportDriver) {
        this.middleTransportDriver = middleTransportDriver;
    }

    public void setParentLogisticsId(Integer parentLogisticsId) {
        this.parentLogisticsId = parentLogisticsId;
    }

    public void setSignImageUrls(String signImageUrls) {
        this.signImageUrls = signImageUrls;
    }

    public void setSignOutAddress(String signOutAddress) {
        this.signOutAddress = signOutAddress;
    }

    public void setSignOutCoordinate(String signOutCoordinate) {
        this.signOutCoordinate = signOutCoordinate;
    }

    public void setTenderId(String tenderId) {
        this.tenderId = tenderId;
    }
}
