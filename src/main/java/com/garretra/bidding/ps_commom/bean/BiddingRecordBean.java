/*
 * Mutable data holder with private fields and a getter and setter for each, carrying a record with
 * its nested BiddingRequireBean and a list of VoucherBean. Nothing here validates or converts
 * values: setters store what they are given and getters return it unchanged.
 */
package com.garretra.bidding.ps_commom.bean;

import java.math.BigDecimal;
import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument one leaves every field null until a
 * setter or a mapper fills it.
 */
public class BiddingRecordBean {

    /**
     * 竞标记录bean
     **/

    private Integer auditNum;
    /**
     * Numeric fields are boxed Integers so an absent value stays null; assigning a null getter
     * result to an int throws NullPointerException.
     */
    private Integer auditState;
    private Integer commitNum;
    private String contractId;
    private String contractName;
    /**
     * All driver ids sit in one String; this class does not split it.
     */
    private String driverIds;
    private String finishTime;
    private Integer goodsId;
    private String goodsName;
    /**
     * The record's own id is a String, while goodsId, supplierId and traderId are Integer;
     * comparisons must use the matching type.
     */
    private String id;
    private Integer num;
    private String numUnit;
    /**
     * BigDecimal keeps the exact decimal amount; BiddingRequireBean holds its price as Float, so
     * moving a value between the two needs a conversion.
     */
    private BigDecimal price;
    private String priceUnit;
    private String projectName;
    /**
     * Nested requirement object, possibly null; its getter returns the same instance, so edits
     * through it change this record.
     */
    private BiddingRequireBean requireDetailEntity;
    private String requireId;
    private String requireName;
    /**
     * Status and type codes are raw Integers; this class defines no meaning or range for them.
     */
    private Integer signStatus;
    private String spec;
    private String supplierArea;
    private Integer supplierId;
    private String supplierName;
    private String supplierPhone;
    private String tradeCompany;
    private Integer traderId;
    private String traderName;
    private Integer type;
    /**
     * Stored and returned as the same list reference with no copy; a caller that changes the list
     * changes this bean.
     */
    private List<VoucherBean> voucherEntityList;

    public Integer getAuditNum() {
        return auditNum;
    }

    public Integer getAuditState() {
        return auditState;
    }

    public Integer getCommitNum() {
        return commitNum;
    }

    public String getContractId() {
        return contractId;
    }

    public String getContractName() {
        return contractName;
    }

    public String getDriverIds() {
        return driverIds;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public Integer getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getId() {
        return id;
    }

    public Integer getNum() {
        return num;
    }

    public String getNumUnit() {
        return numUnit;
    }

    /**
     * BigDecimal is immutable, so handing out the stored instance cannot change this record.
     */
    public BigDecimal getPrice() {
        return price;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public String getProjectName() {
        return projectName;
    }

    public BiddingRequireBean getRequireDetailEntity() {
        return requireDetailEntity;
    }

    public String getRequireId() {
        return requireId;
    }

    public String getRequireName() {
        return requireName;
    }

    public Integer getSignStatus() {
        return signStatus;
    }

    public String getSpec() {
        return spec;
    }

    public String getSupplierArea() {
        return supplierArea;
    }

    public Integer getSupplierId() {
        return supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getSupplierPhone() {
        return supplierPhone;
    }

    public String getTradeCompany() {
        return tradeCompany;
    }

    public Integer getTraderId() {
        return traderId;
    }

    public String getTraderName() {
        return traderName;
    }

    public Integer getType() {
        return type;
    }

    public List<VoucherBean> getVoucherEntityList() {
        return voucherEntityList;
    }

    public void setAuditNum(Integer auditNum) {
        this.auditNum = auditNum;
    }

    public void setAuditState(Integer auditState) {
        this.auditState = auditState;
    }

    public void setCommitNum(Integer commitNum) {
        this.commitNum = commitNum;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public void setContractName(String contractName) {
        this.contractName = contractName;
    }

    public void setDriverIds(String driverIds) {
        this.driverIds = driverIds;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public void setGoodsId(Integer goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    public void setNumUnit(String numUnit) {
        this.numUnit = numUnit;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    /**
     * Replaces the nested object by reference; the previous object is not touched.
     */
    public void setRequireDetailEntity(BiddingRequireBean requireDetailEntity) {
        this.requireDetailEntity = requireDetailEntity;
    }

    public void setRequireId(String requireId) {
        this.requireId = requireId;
    }

    public void setRequireName(String requireName) {
        this.requireName = requireName;
    }

    public void setSignStatus(Integer signStatus) {
        this.signStatus = signStatus;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public void setSupplierArea(String supplierArea) {
        this.supplierArea = supplierArea;
    }

    public void setSupplierId(Integer supplierId) {
        this.supplierId = supplierId;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public void setSupplierPhone(String supplierPhone) {
        this.supplierPhone = supplierPhone;
    }

    public void setTradeCompany(String tradeCompany) {
        this.tradeCompany = tradeCompany;
    }

    public void setTraderId(Integer traderId) {
        this.traderId = traderId;
    }

    public void setTraderName(String traderName) {
        this.traderName = traderName;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setVoucherEntityList(List<VoucherBean> voucherEntityList) {
        this.voucherEntityList = voucherEntityList;
    }
}
