/*
 * Carries one logistics leg in its JSON form: the driver, tender, trace and parent-leg links, and
 * the address, coordinate, time and image fields for sign-in and sign-out. Fastjson annotations
 * bind each field to its JSON key. Ids, flags and states are boxed Integers, so a missing key
 * stays null, and the two image-URL strings start empty rather than null. Many names match fields
 * of SignInVo and SignOutVo, but those classes use the key signImageUrls for image URLs, so those
 * values do not map onto this bean's keys by name.
 */
package com.selverio.biz_driver.modle.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class LogisticsInfoBean {
    /**
     * Kept as a string, as in SignOutVo, so no numeric parsing happens here.
     */
    @JSONField(name = "distance")
    private String distance;//运输里程
    @JSONField(name = "driverId")
    private String driverId;//司机id
    @JSONField(name = "driverName")
    private String driverName;//司机姓名
    @JSONField(name = "driverPhone")
    private String driverPhone;//司机手机号
    /**
     * Boxed: when absent from the JSON it stays null, and auto-unboxing it to int would then throw
     * NullPointerException.
     */
    @JSONField(name = "id")
    private Integer id;//表id
    /**
     * A boxed Integer rather than a boolean, so it can hold null or any int the server sends.
     */
    @JSONField(name = "isHalfWay")
    private Integer isHalfWay;//是否为半路司机
    @JSONField(name = "logisticsTraceId")
    private String logisticsTraceId;//百度轨迹信息
    /**
     * Same type as id, so compare it with another bean's getId using equals rather than ==, since
     * both are Integer objects.
     */
    @JSONField(name = "parentLogisticsId")
    private Integer parentLogisticsId;//上一个logisticsId
    @JSONField(name = "signInAddress")
    private String signInAddress;//签到地址
    @JSONField(name = "signInCoordinate")
    private String signInCoordinate;//签到坐标
    /**
     * Defaults to an empty string, unlike the other strings, so a bean built without this key
     * reads as empty; calling the setter with null still makes it null.
     */
    @JSONField(name = "signInImageUrls")
    private String signInImageUrls = "";//签到照片
    /**
     * The time is kept as the server's string; this bean does no parsing or time zone handling.
     */
    @JSONField(name = "signInTime")
    private String signInTime;//签到时间
    @JSONField(name = "signOutAddress")
    private String signOutAddress;//签退地址
    @JSONField(name = "signOutCoordinate")
    private String signOutCoordinate;//签退坐标
    /**
     * Same empty-string default as signInImageUrls.
     */
    @JSONField(name = "signOutImageUrls")
    private String signOutImageUrls = "";//签退照片
    @JSONField(name = "signOutTime")
    private String signOutTime;//签退时间
    /**
     * Boxed like id; this bean does not interpret its codes anywhere.
     */
    @JSONField(name = "state")
    private Integer state;//状态
    @JSONField(name = "tenderId")
    private String tenderId;//关联项目内码

    public String getDistance() {
        return distance;
    }

    public String getDriverId() {
        return driverId;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public Integer getId() {
        return id;
    }

    public Integer getIsHalfWay() {
        return isHalfWay;
    }

    public String getLogisticsTraceId() {
        return logisticsTraceId;
    }

    public Integer getParentLogisticsId() {
        return parentLogisticsId;
    }

    public String getSignInAddress() {
        return signInAddress;
    }

    public String getSignInCoordinate() {
        return signInCoordinate;
    }

    public String getSignInImageUrls() {
        return signInImageUrls;
    }

    public String getSignInTime() {
        return signInTime;
    }

    public String getSignOutAddress() {
        return signOutAddress;
    }

    public String getSignOutCoordinate() {
        return signOutCoordinate;
    }

    public String getSignOutImageUrls() {
        return signOutImageUrls;
    }

    public String getSignOutTime() {
        return signOutTime;
    }

    public Integer getState() {
        return state;
    }

    public String getTenderId() {
        return tenderId;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsHalfWay(Integer isHalfWay) {
        this.isHalfWay = isHalfWay;
    }

    public void setLogisticsTraceId(String logisticsTraceId) {
        this.logisticsTraceId = logisticsTraceId;
    }

    public void setParentLogisticsId(Integer parentLogisticsId) {
        this.parentLogisticsId = parentLogisticsId;
    }

    public void setSignInAddress(String signInAddress) {
        this.signInAddress = signInAddress;
    }

    public void setSignInCoordinate(String signInCoordinate) {
        this.signInCoordinate = signInCoordinate;
    }

    public void setSignInImageUrls(String signInImageUrls) {
        this.signInImageUrls = signInImageUrls;
    }

    public void setSignInTime(String signInTime) {
        this.signInTime = signInTime;
    }

    public void setSignOutAddress(String signOutAddress) {
        this.signOutAddress = signOutAddress;
    }

    public void setSignOutCoordinate(String signOutCoordinate) {
        this.signOutCoordinate = signOutCoordinate;
    }

    public void setSignOutImageUrls(String signOutImageUrls) {
        this.signOutImageUrls = signOutImageUrls;
    }

    public void setSignOutTime(String signOutTime) {
        this.signOutTime = signOutTime;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public void setTenderId(String tenderId) {
        this.tenderId = tenderId;
    }
}
