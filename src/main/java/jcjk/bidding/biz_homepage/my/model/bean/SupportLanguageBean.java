/*
 * Holds one supported language: its English name, icon, language code, mother-tongue name and
 * tenant id. It is filled either by the five-argument constructor or by setters after the empty
 * constructor. toString labels it SupportLanguage and quotes every value, so a null field prints
 * as 'null'.
 */
package jcjk.bidding.biz_homepage.my.model.bean;

public class SupportLanguageBean {

    @Override
    public String toString() {
        return "SupportLanguage{" +
                "english='" + english + '\'' +
                ", icon='" + icon + '\'' +
                ", languageCode='" + languageCode + '\'' +
                ", motherTongue='" + motherTongue + '\'' +
                ", tenantId='" + tenantId + '\'' +
                '}';
    }

    private String english;
    private String icon;
    private String languageCode;
    private String motherTongue;
    private String tenantId;

    /**
     * Takes its values in the same order as the fields and toString: english, icon, languageCode,
     * motherTongue, tenantId. All five are Strings, so swapped arguments still compile.
     */
    public SupportLanguageBean(String english, String icon, String languageCode, String motherTongue, String tenantId) {
        this.english = english;
        this.icon = icon;
        this.languageCode = languageCode;
        this.motherTongue = motherTongue;
        this.tenantId = tenantId;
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

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public String getMotherTongue() {
        return motherTongue;
    }

    public void setMotherTongue(String motherTongue) {
        this.motherTongue = motherTongue;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    /**
     * Leaves all five fields null.
     */
    public SupportLanguageBean() {
    }
}
