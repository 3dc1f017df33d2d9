/*
 * Serializable holder with the same six fields as AdWebUrlModel: title, image URL, activity code,
 * activity flag, link and screen type, each with a plain getter and setter. Unlike that class, it
 * also offers a no-argument constructor, so an instance can be created empty and filled through
 * setters.
 */
package com.garretra.allsale.common.web.bean;

import java.io.Serializable;

public class AppImageModel implements Serializable{
    /**
     * A fixed serial version id keeps field changes from failing deserialization on their own.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 标题
     */
    private String Title;
    /**
     * 广告图片
     */
    private String ImageUrl;
    /**
     * 活动编号
     */
    private String ActivityCode;
    /**
     * 是否为活动
     */
    private boolean IsActivity;
    /**
     * 跳转链接
     */
    private String Link;
    /**
     * 界面类型
     */
    private String Screentype;
    public AppImageModel() {
        super();
    }
    public String getActivityCode() {
        return ActivityCode;
    }
    public String getImageUrl() {
        return ImageUrl;
    }
    public String getLink() {
        return Link;
    }
    public String getScreentype() {
        return Screentype;
    }
    public String getTitle() {
        return Title;
    }
    public boolean isIsActivity() {
        return IsActivity;
    }
    public void setActivityCode(String activityCode) {
        ActivityCode = activityCode;
    }
    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }
    public void setIsActivity(boolean isActivity) {
        IsActivity = isActivity;
    }
    public void setLink(String link) {
        Link = link;
    }
    public void setScreentype(String screentype) {
        Screentype = screentype;
    }
    public void setTitle(String title) {
        Title = title;
    }
    /**
     * Sets only title and link; the remaining fields keep their defaults of null and false.
     */
    public AppImageModel(String title, String link) {
        super();
        Title = title;
        Link = link;
    }
}
