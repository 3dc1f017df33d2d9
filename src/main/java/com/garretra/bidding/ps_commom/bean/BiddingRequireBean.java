/*
 * Requirement data that fastjson fills by explicit key names and that Android can pass between
 * components as a Parcelable. A Parcel has no field names, so writeToParcel and the Parcel
 * constructor must visit the fields in exactly the same order with the same encoding. Each
 * nullable number goes out as a marker byte followed by its value, and each String goes out
 * directly. Android uses CREATOR to call that constructor when unparcelling.
 */
package com.garretra.bidding.ps_commom.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Getters and setters store and return values as given; the only logic is in the parcel methods.
 */
public class BiddingRequireBean implements Parcelable {
    /**
     * 招标信息bean
     **/
    @JSONField(name = "auditState")
    private Integer auditState;
    @JSONField(name = "canApplyNum")
    private Integer canApplyNum;
    @JSONField(name = "contractId")
    private String contractId;
    @JSONField(name = "contractName")
    private String contractName;
    @JSONField(name = "coordinate")
    private String coordinate;
    @JSONField(name = "des")
    private String des;
    @JSONField(name = "finishTime")
    private String finishTime;
    @JSONField(name = "goodsId")
    private Integer goodsId;
    @JSONField(name = "goodsName")
    private String goodsName;
    @JSONField(name = "id")
    private String id;

    /**
     * tradeCompany, projectAddress and spec are declared mid-list but are written and read last in
     * the parcel; that order, not declaration order, is what both sides follow.
     */
    @JSONField(name = "tradeCompany")
    private String tradeCompany;
    @JSONField(name = "projectAddress")
    private String projectAddress;
    @JSONField(name = "spec")
    private String spec;

    @JSONField(name = "num")
    private Integer num;
    @JSONField(name = "numUnit")
    private String numUnit;
    /**
     * Float here, where BiddingRecordBean uses BigDecimal; writeFloat and readFloat carry it
     * through a parcel unchanged.
     */
    @JSONField(name = "price")
    private Float price;
    @JSONField(name = "priceUnit")
    private String priceUnit;

    @JSONField(name = "projectName")
    private String projectName;
    @JSONField(name = "releaseState")
    private Integer releaseState;
    /**
     * traderId is a String in this bean, unlike the Integer traderId of BiddingRecordBean.
     */
    @JSONField(name = "traderId")
    private String traderId;
    @JSONField(name = "traderName")
    private String traderName;
    @JSONField(name = "type")
    private Integer type;

    public Integer getAuditState() {
        return auditState;
    }

    public Integer getCanApplyNum() {
        return canApplyNum;
    }

    public String getContractId() {
        return contractId;
    }

    public String getContractName() {
        return contractName;
    }

    public String getCoordinate() {
        return coordinate;
    }

    public String getDes() {
        return des;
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
     * Returns the boxed Float, or null if unset.
     */
    public Float getPrice() {
        return price;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public String getProjectAddress() {
        return projectAddress;
    }

    public String getProjectName() {
        return projectName;
    }

    public Integer getReleaseState() {
        return releaseState;
    }

    public String getSpec() {
        return spec;
    }

    public String getTradeCompany() {
        return tradeCompany;
    }

    public String getTraderId() {
        return traderId;
    }

    public String getTraderName() {
        return traderName;
    }

    public Integer getType() {
        return type;
    }

    public void setAuditState(Integer auditState) {
        this.auditState = auditState;
    }

    public void setCanApplyNum(Integer canApplyNum) {
        this.canApplyNum = canApplyNum;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public void setContractName(String contractName) {
        this.contractName = contractName;
    }

    public void setCoordinate(String coordinate) {
        this.coordinate = coordinate;
    }

    public void setDes(String des) {
        this.des = des;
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

    /**
     * Accepts null; writeToParcel then writes marker byte 0 for price.
     */
    public void setPrice(Float price) {
        this.price = price;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public void setProjectAddress(String projectAddress) {
        this.projectAddress = projectAddress;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setReleaseState(Integer releaseState) {
        this.releaseState = releaseState;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public void setTradeCompany(String tradeCompany) {
        this.tradeCompany = tradeCompany;
    }

    public void setTraderId(String traderId) {
        this.traderId = traderId;
    }

    public void setTraderName(String traderName) {
        this.traderName = traderName;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Marker byte 0 means null and nothing follows; 1 means an int follows. E.g. auditState
        // null writes one byte 0, and auditState 3 writes byte 1 then int 3.
        if (this.auditState == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.auditState);
        }
        if (this.canApplyNum == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.canApplyNum);
        }
        // Strings need no marker byte, because writeString accepts null and readString returns it.
        dest.writeString(this.contractId);
        dest.writeString(this.contractName);
        dest.writeString(this.coordinate);
        dest.writeString(this.des);
        dest.writeString(this.finishTime);
        if (this.goodsId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.goodsId);
        }
        dest.writeString(this.goodsName);
        dest.writeString(this.id);

        if (this.num == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.num);
        }
        dest.writeString(this.numUnit);
        // Same marker scheme with a float: price 12.5f writes byte 1, then float 12.5.
        if (this.price == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(this.price);
        }
        dest.writeString(this.priceUnit);
        dest.writeString(this.projectName);
        // releaseState uses the same int marker scheme as auditState.
        if (this.releaseState == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.releaseState);
        }
        dest.writeString(this.traderId);
        dest.writeString(this.traderName);
        if (this.type == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.type);
        }
        // Written after type, matching the constructor's last three reads; a new field must be
        // added at the same position in both methods.
        dest.writeString(this.tradeCompany);
        dest.writeString(this.projectAddress);
        dest.writeString(this.spec);
    }

    /**
     * Declaring the Parcel constructor removes the implicit default, so this keeps plain
     * no-argument creation possible.
     */
    public BiddingRequireBean() {
    }

    /**
     * Reads in the exact order writeToParcel wrote; any mismatch shifts every later read and
     * yields wrong values or errors.
     */
    protected BiddingRequireBean(Parcel in) {
        // readByte consumes the marker, and the int is read only when the marker is nonzero, so a
        // null field costs one byte.
        if (in.readByte() == 0) {
            this.auditState = null;
        } else {
            this.auditState = in.readInt();
        }
        if (in.readByte() == 0) {
            this.canApplyNum = null;
        } else {
            this.canApplyNum = in.readInt();
        }
        this.contractId = in.readString();
        this.contractName = in.readString();
        this.coordinate = in.readString();
        this.des = in.readString();
        this.finishTime = in.readString();
        if (in.readByte() == 0) {
            this.goodsId = null;
        } else {
            this.goodsId = in.readInt();
        }
        this.goodsName = in.readString();
        this.id = in.readString();
        // num follows goodsName and id, the same position it has in writeToParcel.
        if (in.readByte() == 0) {
            this.num = null;
        } else {
            this.num = in.readInt();
        }
        this.numUnit = in.readString();
        if (in.readByte() == 0) {
            this.price = null;
        } else {
            this.price = in.readFloat();
        }
        this.priceUnit = in.readString();
        this.projectName = in.readString();
        if (in.readByte() == 0) {
            this.releaseState = null;
        } else {
            this.releaseState = in.readInt();
        }
        this.traderId = in.readString();
        this.traderName = in.readString();
        if (in.readByte() == 0) {
            this.type = null;
        } else {
            this.type = in.readInt();
        }
        // These three reads close the parcel, mirroring the last three writes.
        this.tradeCompany = in.readString();
        this.projectAddress = in.readString();
        this.spec = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild beans from a Parcel.
     */
    public static final Creator<BiddingRequireBean> CREATOR = new Creator<BiddingRequireBean>() {
        @Override
        public BiddingRequireBean createFromParcel(Parcel source) {
            return new BiddingRequireBean(source);
        }

        @Override
        public BiddingRequireBean[] newArray(int size) {
            // Returns an array of nulls of the requested size, as Parcelable arrays expect.
            return new BiddingRequireBean[size];
        }
    };
}
