/*
 * Holds a description, url, size, version numbers and a force flag, with plain getters and
 * setters.
 */
package com.garretra.bidding.ps_commom.bean;

public class UpdateBean {
    /**
     * 版本升级信息bean
     **/
    private String desc;
    /**
     * Starts at 0 instead of null, so a bean whose data omits it returns 0; a setter call with
     * null still makes the getter return null.
     */
    private Integer forceUpdate = 0;
    private String size;
    private String url;
    /**
     * Same 0 default as forceUpdate; versionName is a String with no default and starts null.
     */
    private Integer version = 0;
    private String versionName;

    public String getDesc() {
        return desc;
    }

    public Integer getForceUpdate() {
        return forceUpdate;
    }

    public String getSize() {
        return size;
    }

    public String getUrl() {
        return url;
    }

    public Integer getVersion() {
        return version;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setForceUpdate(Integer forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
