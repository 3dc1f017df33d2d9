/*
 * Holds the real-name authentication form: identity, bank, contact, SMS code and ID-card image
 * fields, with plain getters and setters. OperateRepository.submitAuthenticateId turns it into
 * request parameters through fastjson. The property names these accessors define become the
 * parameter keys, so renaming one changes what is sent.
 */
package com.garretra.allsale.biz_operate.model.bean;

public class AuthenticateIdBean {
    private String name;
    private String idCardNumbers;
    private String bankName;
    private String bankAddress;
    /**
     * bankAccount goes out under its own key on this path, unlike authenticateRealName, which
     * sends an account as bankNum.
     */
    private String bankAccount;
    private String phone;
    private String area;
    private String smsCode;
    //是否需要校验银行卡号
    private boolean verifyBankNum = true;
    //身份证照片
    private String idCardImgUrl;

    public String getArea() {
        return area;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public String getBankAddress() {
        return bankAddress;
    }

    public String getBankName() {
        return bankName;
    }

    public String getIdCardImgUrl() {
        return idCardImgUrl;
    }

    public String getIdCardNumbers() {
        return idCardNumbers;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getSmsCode() {
        return smsCode;
    }

    /**
     * The is-prefixed getter still gives fastjson the property name verifyBankNum. Because it is a
     * primitive defaulting to true, it is sent even when never set.
     */
    public boolean isVerifyBankNum() {
        return verifyBankNum;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public void setBankAddress(String bankAddress) {
        this.bankAddress = bankAddress;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setIdCardImgUrl(String idCardImgUrl) {
        this.idCardImgUrl = idCardImgUrl;
    }

    public void setIdCardNumbers(String idCardNumbers) {
        this.idCardNumbers = idCardNumbers;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public void setVerifyBankNum(boolean verifyBankNum) {
        this.verifyBankNum = verifyBankNum;
    }
}
