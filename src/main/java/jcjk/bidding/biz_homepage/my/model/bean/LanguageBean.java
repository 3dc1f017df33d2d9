/*
 * Holds one language record: eleven descriptive fields plus the chooose selection flag, with a
 * debug string built from all of them. A bean is filled either all at once by the full constructor
 * or field by field through setters after the no-arg constructor. chooose is the only field with a
 * default (false), so a bean built empty starts unselected while its other fields start null or 0.
 */
package jcjk.bidding.biz_homepage.my.model.bean;

/**
 * 语言
 */
public class LanguageBean {
    /**
     * Boxed Boolean, so the full constructor or setChooose can set it to null; unboxing it into a
     * boolean would then throw a NullPointerException.
     */
    private Boolean chooose = false;//选中标记

    /**
     * Labels the output Language{...} and prints every field; string fields are wrapped in single
     * quotes, ints and the flag are not, so a null string prints as 'null'.
     */
    @Override
    public String toString() {
        return "Language{" +
                "code='" + code + '\'' +
                ", createBy=" + createBy +
                ", createDate='" + createDate + '\'' +
                ", delFlag=" + delFlag +
                ", english='" + english + '\'' +
                ", icon='" + icon + '\'' +
                ", id='" + id + '\'' +
                ", motherTongue='" + motherTongue + '\'' +
                ", translatable='" + translatable + '\'' +
                ", updateBy=" + updateBy +
                ", updateDate='" + updateDate + '\'' +
                ", chooose=" + chooose +
                '}';
    }

    /**
     * Argument order follows the order toString prints, with chooose last; passing null for
     * chooose replaces the false default.
     */
    public LanguageBean(String code, int createBy, String createDate, int delFlag, String english, String icon, String id, String motherTongue, String translatable, int updateBy, String updateDate, Boolean chooose) {
        this.code = code;
        this.createBy = createBy;
        this.createDate = createDate;
        this.delFlag = delFlag;
        this.english = english;
        this.icon = icon;
        this.id = id;
        this.motherTongue = motherTongue;
        this.translatable = translatable;
        this.updateBy = updateBy;
        this.updateDate = updateDate;
        this.chooose = chooose;
    }

    private String code;
    private int createBy;
    private String createDate;
    private int delFlag;
    private String english;
    private String icon;
    private String id;
    private String motherTongue;
    private String translatable;
    private int updateBy;
    private String updateDate;

    public Boolean getChooose() {
        return chooose;
    }

    public void setChooose(Boolean chooose) {
        this.chooose = chooose;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getCreateBy() {
        return createBy;
    }

    public void setCreateBy(int createBy) {
        this.createBy = createBy;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public int getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    public String getEnglish() {
        return english;
    }

    public void setEnglish(String english) {
        this.english = english;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMotherTongue() {
        return motherTongue;
    }

    public void setMotherTongue(String motherTongue) {
        this.motherTongue = motherTongue;
    }

    public String getTranslatable() {
        return translatable;
    }

    public void setTranslatable(String translatable) {
        this.translatable = translatable;
    }

    public int getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(int updateBy) {
        this.updateBy = updateBy;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    /**
     * Leaves chooose false and every other field null or 0 until the setters run.
     */
    public LanguageBean() {
    }
}
