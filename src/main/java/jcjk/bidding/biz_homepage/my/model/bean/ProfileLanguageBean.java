/*
 * Holds a language code and its mother-tongue name, set through the constructor or the setters.
 * toString labels the pair ChooseIntroLanguage and quotes both values.
 */
package jcjk.bidding.biz_homepage.my.model.bean;

public class ProfileLanguageBean {

    @Override
    public String toString() {
        return "ChooseIntroLanguage{" +
                "languageCode='" + languageCode + '\'' +
                ", motherTongue='" + motherTongue + '\'' +
                '}';
    }

    private String languageCode;
    private String motherTongue;

    public ProfileLanguageBean(String languageCode, String motherTongue) {
        this.languageCode = languageCode;
        this.motherTongue = motherTongue;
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

    /**
     * Leaves both fields null until the setters fill them.
     */
    public ProfileLanguageBean() {
    }
}
