/*
 * Holds one user's profile as a plain mutable record that fastjson fills and reads through the
 * @JSONField-annotated fields and the getter/setter pairs. Fields do not depend on each other:
 * each setter overwrites one field and its getter returns it, with no validation or derived
 * values. Numeric fields are primitives, so a fresh instance reports 0 or 0.0 instead of null for
 * any number that was never set, while every String field starts as null.
 */
package com.garretra.bidding.ps_commom.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class UserInfoBean {


    /**
     * address : string
     * agencyId : 0
     * area : string
     * auditorName : string
     * auditorPhone : string
     * bankAccount : string
     * bankAddress : string
     * bankName : string
     * companyName : string
     * connectSupplier : string
     * createUserId : 0
     * des : string
     * driverLicense : string
     * drivingLicense : string
     * id : 0
     * idCardImgUrl : string
     * idCardNumbers : string
     * inputMoney : 0
     * invoiceMoney : 0
     * licenseImgUrl : string
     * licenseNumber : string
     * name : string
     * otherProof : string
     * outputMoney : 0
     * password : string
     * phone : string
     * rodePermit : string
     * roleId : 0
     * state : 0
     */

    @JSONField(name = "address")
    private String address;
    /**
     * agencyId, createUserId, id, roleId and state are primitive int, so a JSON document that
     * omits one of these keys leaves it at 0, and 0 cannot be told apart from a value that was
     * actually sent as 0.
     */
    @JSONField(name = "agencyId")
    private int agencyId;
    @JSONField(name = "area")
    private String area;
    @JSONField(name = "auditorName")
    private String auditorName;
    @JSONField(name = "auditorPhone")
    private String auditorPhone;
    @JSONField(name = "bankAccount")
    private String bankAccount;
    @JSONField(name = "bankAddress")
    private String bankAddress;
    @JSONField(name = "bankName")
    private String bankName;
    @JSONField(name = "companyName")
    private String companyName;
    @JSONField(name = "connectSupplier")
    private String connectSupplier;
    @JSONField(name = "createUserId")
    private int createUserId;
    @JSONField(name = "des")
    private String des;
    @JSONField(name = "driverLicense")
    private String driverLicense;
    @JSONField(name = "drivingLicense")
    private String drivingLicense;
    @JSONField(name = "id")
    private int id;
    @JSONField(name = "idCardImgUrl")
    private String idCardImgUrl;
    @JSONField(name = "idCardNumbers")
    private String idCardNumbers;
    /**
     * inputMoney, invoiceMoney and outputMoney are binary doubles, so decimal amounts are
     * approximate: for example 0.1 + 0.2 evaluates to 0.30000000000000004, not 0.3.
     */
    @JSONField(name = "inputMoney")
    private double inputMoney;
    @JSONField(name = "invoiceMoney")
    private double invoiceMoney;
    @JSONField(name = "licenseImgUrl")
    private String licenseImgUrl;
    @JSONField(name = "licenseNumber")
    private String licenseNumber;
    @JSONField(name = "name")
    private String name;
    @JSONField(name = "otherProof")
    private String otherProof;
    @JSONField(name = "outputMoney")
    private double outputMoney;
    @JSONField(name = "password")
    private String password;
    @JSONField(name = "phone")
    private String phone;
    @JSONField(name = "rodePermit")
    private String rodePermit;
    @JSONField(name = "roleId")
    private int roleId;
    @JSONField(name = "state")
    private int state;

    /**
     * String getters return null for any key that was absent from the parsed JSON, whereas the
     * numeric getters return 0 in the same situation.
     */
    public String getAddress() {
        return address;
    }

    /**
     * Boxes the int field into an Integer, so the result is never null and is 0 until set;
     * getCreateUserId and getId behave the same way.
     */
    public Integer getAgencyId() {
        return agencyId;
    }

    public String getArea() {
        return area;
    }

    public String getAuditorName() {
        return auditorName;
    }

    public String getAuditorPhone() {
        return auditorPhone;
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

    public String getCompanyName() {
        return companyName;
    }

    public String getConnectSupplier() {
        return connectSupplier;
    }

    public Integer getCreateUserId() {
        return createUserId;
    }

    public String getDes() {
        return des;
    }

    public String getDriverLicense() {
        return driverLicense;
    }

    public String getDrivingLicense() {
        return drivingLicense;
    }

    public Integer getId() {
        return id;
    }

    public String getIdCardImgUrl() {
        return idCardImgUrl;
    }

    public String getIdCardNumbers() {
        return idCardNumbers;
    }

    /**
     * Returns 0.0 when the amount was never set, which looks the same as a real zero amount;
     * getInvoiceMoney and getOutputMoney share this behaviour.
     */
    public double getInputMoney() {
        return inputMoney;
    }

    public double getInvoiceMoney() {
        return invoiceMoney;
    }

    public String getLicenseImgUrl() {
        return licenseImgUrl;
    }

    public String getLicenseNumber() {
        return licenseNumber;
    }

    public String getName() {
        return name;
    }

    public String getOtherProof() {
        return otherProof;
    }

    public double getOutputMoney() {
        return outputMoney;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone() {
        return phone;
    }

    public String getRodePermit() {
        return rodePermit;
    }

    /**
     * Returns a primitive int, unlike getAgencyId, getCreateUserId and getId; the field is int in
     * every case, so callers see the same value either way.
     */
    public int getRoleId() {
        return roleId;
    }

    public int getState() {
        return state;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Unboxes the Integer argument into the int field, so passing null throws
     * NullPointerException; setCreateUserId, setId, setRoleId and setState follow the same rule.
     */
    public void setAgencyId(Integer agencyId) {
        this.agencyId = agencyId;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setAuditorName(String auditorName) {
        this.auditorName = auditorName;
    }

    public void setAuditorPhone(String auditorPhone) {
        this.auditorPhone = auditorPhone;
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

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setConnectSupplier(String connectSupplier) {
        this.connectSupplier = connectSupplier;
    }

    public void setCreateUserId(Integer createUserId) {
        this.createUserId = createUserId;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setDriverLicense(String driverLicense) {
        this.driverLicense = driverLicense;
    }

    public void setDrivingLicense(String drivingLicense) {
        this.drivingLicense = drivingLicense;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIdCardImgUrl(String idCardImgUrl) {
        this.idCardImgUrl = idCardImgUrl;
    }

    public void setIdCardNumbers(String idCardNumbers) {
        this.idCardNumbers = idCardNumbers;
    }

    /**
     * Stores the amount exactly as given, with no check on sign, range or number of decimal
     * places.
     */
    public void setInputMoney(double inputMoney) {
        this.inputMoney = inputMoney;
    }

    public void setInvoiceMoney(double invoiceMoney) {
        this.invoiceMoney = invoiceMoney;
    }

    public void setLicenseImgUrl(String licenseImgUrl) {
        this.licenseImgUrl = licenseImgUrl;
    }

    public void setLicenseNumber(String licenseNumber) {
        this.licenseNumber = licenseNumber;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOtherProof(String otherProof) {
        this.otherProof = otherProof;
    }

    public void setOutputMoney(double outputMoney) {
        this.outputMoney = outputMoney;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRodePermit(String rodePermit) {
        this.rodePermit = rodePermit;
    }

    /**
     * Takes an Integer even though getRoleId returns an int; a value set here is unboxed on the
     * way in and comes back as the same primitive.
     */
    public void setRoleId(Integer roleId) {
        this.roleId = roleId;
    }

    public void setState(Integer state) {
        this.state = state;
    }

}
