/*
 * Plain data holder with no logic: each of the four text fields has a getter and a setter, every
 * field starts as null, and nothing is checked when it is set.
 */
package jcjk.bidding.biz_homepage.home.model.bean;

/**
 * One news item of the news list: title, content (a web address or HTML), creation time and
 * picture address.
 */
public class NewItemBean {
    private String title;
    private String content;
    private String createTime;
    private String imgUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
