/*
 * Holds what signIn in the logistics record presenter contract receives: the leg id, image URLs,
 * address, coordinate and tender id. Each field is bound to its JSON key by a fastjson annotation.
 */
package com.selverio.biz_driver.modle.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class SignInVo {

    /**
     * Boxed, so an unset id stays null; by default fastjson leaves null fields out of its output.
     */
    @JSONField(name = "logisticsId")
    private Integer logisticsId;

    /**
     * The key is signImageUrls, not the signInImageUrls used by LogisticsInfoBean, so values must
     * be copied across by hand.
     */
    @JSONField(name = "signImageUrls")
    private String signImageUrls;

    @JSONField(name = "signInAddress")
    private String signInAddress;

    @JSONField(name = "signInCoordinate")
    private String signInCoordinate;

    @JSONField(name = "tenderId")
    private String tenderId;

    public Integer getLogisticsId() {
        return logisticsId;
    }

    public String getSignImageUrls() {
        return signImageUrls;
    }

    public String getSignInAddress() {
        return signInAddress;
    }

    public String getSignInCoordinate() {
        return signInCoordinate;
    }

    public String getTenderId() {
        return tenderId;
    }

    public void setLogisticsId(Integer logisticsId) {
        this.logisticsId = logisticsId;
    }

    public void setSignImageUrls(String signImageUrls) {
        this.signImageUrls = signImageUrls;
    }

    public void setSignInAddress(String signInAddress) {
        this.signInAddress = signInAddress;
    }

    public void setSignInCoordinate(String signInCoordinate) {
        this.signInCoordinate = signInCoordinate;
    }

    public void setTenderId(String tenderId) {
        this.tenderId = tenderId;
    }
}
