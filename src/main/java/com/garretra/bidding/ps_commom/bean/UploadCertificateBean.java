/*
 * Holds a description, image URLs in a single String, a time, a count and ids, with plain getters
 * and setters.
 */
package com.garretra.bidding.ps_commom.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class UploadCertificateBean {
    /**
     * 上传图片完成报单和凭证报销的bean
     **/

    @JSONField(name = "des")
    private String des;
    private String id;
    /**
     * All image URLs share one String; this class does not split or join them.
     */
    @JSONField(name = "imageUrls")
    private String imageUrls;
    /**
     * leasingTime is an Integer; no unit is fixed here.
     */
    @JSONField(name = "leasingTime")
    private Integer leasingTime;
    @JSONField(name = "logisticsId")
    private Integer logisticsId;
    @JSONField(name = "num")
    private Integer num;
    /**
     * tenderId is a String while logisticsId is an Integer; callers must pass the matching type.
     */
    @JSONField(name = "tenderId")
    private String tenderId;


    public String getDes() {
        return des;
    }

    public String getId() {
        return id;
    }

    public String getImageUrls() {
        return imageUrls;
    }

    public Integer getLeasingTime() {
        return leasingTime;
    }

    public Integer getLogisticsId() {
        return logisticsId;
    }

    public Integer getNum() {
        return num;
    }

    public String getTenderId() {
        return tenderId;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrls(String imageUrls) {
        this.imageUrls = imageUrls;
    }

    public void setLeasingTime(Integer leasingTime) {
        this.leasingTime = leasingTime;
    }

    public void setLogisticsId(Integer logisticsId) {
        this.logisticsId = logisticsId;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    public void setTenderId(String tenderId) {
        this.tenderId = tenderId;
    }
}
