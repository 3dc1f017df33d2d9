/*
 * Carries one voucher record between fastjson and Android components. Fields are filled from JSON
 * by key or through setters, and the whole object can be flattened into a Parcel and rebuilt from
 * it. writeToParcel and the Parcel constructor define one format, so they must visit the fields in
 * exactly the same order and with the same types; CREATOR is the entry point Android uses to call
 * that constructor. Nullable numbers are preceded by a one-byte presence flag, while strings go
 * through writeString/readString directly. Every numeric field is boxed, so any of them may be
 * null.
 */
package com.garretra.bidding.ps_commom.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class VoucherBean implements Parcelable {

    /**
     * checkState : 0
     * contractId : string
     * contractName : string
     * createTime : string
     * des : string
     * id : string
     * imgUrl : string
     * invoiceId : string
     * invoiceState : 0
     * leaseTime : 0
     * logisticsId : 0
     * num : 0
     * numUnit : string
     * price : 0
     * priceUnit : string
     * refuseReason : string
     * requireId : string
     * requireName : string
     * settlementState : 0
     * supplierId : 0
     * supplierName : string
     * tenderId : string
     * traderId : 0
     * traderName : string
     * type : 0
     * updateTime : string
     */

    @JSONField(name = "checkState")
    private Integer checkState;
    /**
     * String fields need no presence flag in the Parcel because writeString and readString carry
     * null themselves.
     */
    @JSONField(name = "contractId")
    private String contractId;
    @JSONField(name = "contractName")
    private String contractName;
    private String createTime;
    @JSONField(name = "des")
    private String des;
    @JSONField(name = "id")
    private String id;
    @JSONField(name = "imgUrl")
    private String imgUrl;
    @JSONField(name = "invoiceId")
    private String invoiceId;
    @JSONField(name = "invoiceState")
    private Integer invoiceState;
    @JSONField(name = "leaseTime")
    private Integer leaseTime;
    @JSONField(name = "logisticsId")
    private Integer logisticsId;
    @JSONField(name = "num")
    private Integer num;
    @JSONField(name = "numUnit")
    private String numUnit;
    /**
     * price is a boxed Double, so it may be null. In the Parcel it takes a presence byte followed
     * by a double, where the other numeric fields use an int.
     */
    @JSONField(name = "price")
    private Double price;
    @JSONField(name = "priceUnit")
    private String priceUnit;
    @JSONField(name = "refuseReason")
    private String refuseReason;
    @JSONField(name = "requireId")
    private String requireId;
    @JSONField(name = "requireName")
    private String requireName;
    @JSONField(name = "settlementState")
    private Integer settlementState;
    @JSONField(name = "supplierId")
    private Integer supplierId;
    @JSONField(name = "supplierName")
    private String supplierName;
    @JSONField(name = "tenderId")
    private String tenderId;
    @JSONField(name = "traderId")
    private Integer traderId;
    @JSONField(name = "traderName")
    private String traderName;
    @JSONField(name = "type")
    private Integer type;
    private String updateTime;

    public Integer getCheckState() {
        return checkState;
    }

    public String getContractId() {
        return contractId;
    }

    public String getContractName() {
        return contractName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDes() {
        return des;
    }

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getInvoiceId() {
        return invoiceId;
    }

    public Integer getInvoiceState() {
        return invoiceState;
    }

    public Integer getLeaseTime() {
        return leaseTime;
    }

    public Integer getLogisticsId() {
        return logisticsId;
    }

    public Integer getNum() {
        return num;
    }

    public String getNumUnit() {
        return numUnit;
    }

    /**
     * Returns null when no price was set, so unboxing the result straight into a double throws
     * NullPointerException; the Integer getters carry the same risk.
     */
    public Double getPrice() {
        return price;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public String getRefuseReason() {
        return refuseReason;
    }

    public String getRequireId() {
        return requireId;
    }

    public String getRequireName() {
        return requireName;
    }

    public Integer getSettlementState() {
        return settlementState;
    }

    public Integer getSupplierId() {
        return supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getTenderId() {
        return tenderId;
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

    public String getUpdateTime() {
        return updateTime;
    }

    public void setCheckState(Integer checkState) {
        this.checkState = checkState;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public void setContractName(String contractName) {
        this.contractName = contractName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    public void setInvoiceState(Integer invoiceState) {
        this.invoiceState = invoiceState;
    }

    public void setLeaseTime(Integer leaseTime) {
        this.leaseTime = leaseTime;
    }

    public void setLogisticsId(Integer logisticsId) {
        this.logisticsId = logisticsId;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    public void setNumUnit(String numUnit) {
        this.numUnit = numUnit;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public void setRefuseReason(String refuseReason) {
        this.refuseReason = refuseReason;
    }

    public void setRequireId(String requireId) {
        this.requireId = requireId;
    }

    public void setRequireName(String requireName) {
        this.requireName = requireName;
    }

    public void setSettlementState(Integer settlementState) {
        this.settlementState = settlementState;
    }

    public void setSupplierId(Integer supplierId) {
        this.supplierId = supplierId;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public void setTenderId(String tenderId) {
        this.tenderId = tenderId;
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

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Writes the fields in a fixed sequence that the Parcel constructor reads back step by step.
     * Adding, removing or reordering a field here needs the identical change there; otherwise
     * every later read takes the wrong bytes and silently fills fields with garbage.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Boxed numbers use a flag scheme: byte 0 means null and no value follows, and byte 1
        // means an int follows. For example, checkState = 3 writes 1 then 3, while a null
        // checkState writes only 0, so the next value read is contractId.
        if (this.checkState == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(this.checkState);
        }
        // contractId through invoiceId are consecutive strings, so the reader takes them back with
        // consecutive readString calls in this exact order.
        dest.writeString(this.contractId);
        dest.writeString(this.contractName);
        dest.writeString(this.des);
        dest.writeString(this.id);
        dest.writeString(this.imgUrl);
        dest.writeString(this.invoiceId);
        if (this.invoiceState == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(this.invoiceState);
        }
        if (this.leaseTime == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(this.leaseTime);
        }
        if (this.logisticsId == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(this.logisticsId);
        }
        if (this.num == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(this.num);
        }
        dest.writeString(this.numUnit);
        // Uses the same flag scheme, but the payload is a double, so the reader must call
        // readDouble here and not readInt.
        if (this.price == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeDouble(this.price);
        }
        dest.writeString(this.priceUnit);
        dest.writeString(this.refuseReason);
        dest.writeString(this.requireId);
        dest.writeString(this.requireName);
        if (this.settlementState == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(this.settlementState);
        }
        if (this.supplierId == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(this.supplierId);
        }
        dest.writeString(this.supplierName);
        dest.writeString(this.tenderId);
        if (this.traderId == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(this.traderId);
        }
        dest.writeString(this.traderName);
        if (this.type == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(this.type);
        }
        // createTime and updateTime come last even though createTime is declared near the top of
        // the class; the constructor mirrors this placement.
        dest.writeString(this.createTime);
        dest.writeString(this.updateTime);
    }

    /**
     * Creates an empty voucher in which every field is null until a setter or JSON binding fills
     * it.
     */
    public VoucherBean() {
    }

    /**
     * Rebuilds a voucher from bytes produced by writeToParcel, reading in the same order. It is
     * protected, so code outside the package and its subclasses obtains instances through CREATOR.
     */
    protected VoucherBean(Parcel in) {
        // A flag of 0 means the value was null and nothing else was written for it; any other byte
        // means an int follows and is read next.
        if (in.readByte() == 0) {
            this.checkState = null;
        } else {
            this.checkState = in.readInt();
        }
        this.contractId = in.readString();
        this.contractName = in.readString();
        this.des = in.readString();
        this.id = in.readString();
        this.imgUrl = in.readString();
        this.invoiceId = in.readString();
        if (in.readByte() == 0) {
            this.invoiceState = null;
        } else {
            this.invoiceState = in.readInt();
        }
        if (in.readByte() == 0) {
            this.leaseTime = null;
        } else {
            this.leaseTime = in.readInt();
        }
        if (in.readByte() == 0) {
            this.logisticsId = null;
        } else {
            this.logisticsId = in.readInt();
        }
        if (in.readByte() == 0) {
            this.num = null;
        } else {
            this.num = in.readInt();
        }
        this.numUnit = in.readString();
        // Reads a double, not an int, to match the writeDouble used for price.
        if (in.readByte() == 0) {
            this.price = null;
        } else {
            this.price = in.readDouble();
        }
        this.priceUnit = in.readString();
        this.refuseReason = in.readString();
        this.requireId = in.readString();
        this.requireName = in.readString();
        if (in.readByte() == 0) {
            this.settlementState = null;
        } else {
            this.settlementState = in.readInt();
        }
        if (in.readByte() == 0) {
            this.supplierId = null;
        } else {
            this.supplierId = in.readInt();
        }
        this.supplierName = in.readString();
        this.tenderId = in.readString();
        if (in.readByte() == 0) {
            this.traderId = null;
        } else {
            this.traderId = in.readInt();
        }
        this.traderName = in.readString();
        if (in.readByte() == 0) {
            this.type = null;
        } else {
            this.type = in.readInt();
        }
        // Reads the last two strings, matching the end of writeToParcel.
        this.createTime = in.readString();
        this.updateTime = in.readString();
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcelled contents include no file descriptors.
        return 0;
    }

    /**
     * Android looks up this static field named CREATOR to unparcel VoucherBean instances, so it
     * must stay public, static and final under that name.
     */
    public static final Parcelable.Creator<VoucherBean> CREATOR = new Parcelable.Creator<VoucherBean>() {
        @Override
        public VoucherBean createFromParcel(Parcel source) {
            return new VoucherBean(source);
        }

        @Override
        public VoucherBean[] newArray(int size) {
            // Returns an array of the requested length with every slot null; Android uses it when
            // reading typed arrays of vouchers.
            return new VoucherBean[size];
        }
    };
}
