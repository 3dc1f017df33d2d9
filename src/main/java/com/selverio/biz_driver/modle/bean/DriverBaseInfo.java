/*
 * Holds one driver's name, phone, id and document image fields. Fastjson annotations map these
 * fields to JSON keys, and the class is a Parcelable so it can pass between Android components.
 * The eight strings go through the parcel in a fixed order: writeToParcel writes them and the
 * Parcel constructor reads them back. addFlag is left out of the parcel.
 */
package com.selverio.biz_driver.modle.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class DriverBaseInfo implements Parcelable {

    @JSONField(name = "driverLicense")
    private String driverLicense;
    @JSONField(name = "drivingLicense")
    private String drivingLicense;
    @JSONField(name = "idCardImgUrl")
    private String idCardImgUrl;
    @JSONField(name = "name")
    private String name;
    @JSONField(name = "otherProof")
    private String otherProof;
    @JSONField(name = "phone")
    private String phone;
    @JSONField(name = "rodePermit")
    private String rodePermit;
    @JSONField(name = "id")
    private String id;

    /**
     * Starts true and is not parcelled, so an instance rebuilt from a parcel always has true here,
     * whatever the sender held.
     */
    private boolean addFlag = true;

    /**
     * Leaves every string null and addFlag true.
     */
    public DriverBaseInfo() {
    }

    public String getDriverLicense() {
        return driverLicense;
    }

    public String getDrivingLicense() {
        return drivingLicense;
    }

    public String getId() {
        return id;
    }

    public String getIdCardImgUrl() {
        return idCardImgUrl;
    }

    public String getName() {
        return name;
    }

    public String getOtherProof() {
        return otherProof;
    }

    public String getPhone() {
        return phone;
    }

    public String getRodePermit() {
        return rodePermit;
    }

    public boolean isAddFlag() {
        return addFlag;
    }

    public void setAddFlag(boolean addFlag) {
        this.addFlag = addFlag;
    }

    public void setDriverLicense(String driverLicense) {
        this.driverLicense = driverLicense;
    }

    public void setDrivingLicense(String drivingLicense) {
        this.drivingLicense = drivingLicense;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdCardImgUrl(String idCardImgUrl) {
        this.idCardImgUrl = idCardImgUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOtherProof(String otherProof) {
        this.otherProof = otherProof;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRodePermit(String rodePermit) {
        this.rodePermit = rodePermit;
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild instances; newArray
     * only allocates an array of nulls.
     */
    public static final Creator<DriverBaseInfo> CREATOR = new Creator<DriverBaseInfo>() {
        @Override
        public DriverBaseInfo createFromParcel(Parcel in) {
            return new DriverBaseInfo(in);
        }

        @Override
        public DriverBaseInfo[] newArray(int size) {
            return new DriverBaseInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor exactly; swapping
        // two lines would, for example, put the phone into name on the receiving side.
        dest.writeString(driverLicense);
        dest.writeString(drivingLicense);
        dest.writeString(idCardImgUrl);
        dest.writeString(name);
        dest.writeString(otherProof);
        dest.writeString(phone);
        dest.writeString(rodePermit);
        dest.writeString(id);
    }

    protected DriverBaseInfo(Parcel in) {
        // Reads in the same sequence as writeToParcel; null strings come back as null.
        driverLicense = in.readString();
        drivingLicense = in.readString();
        idCardImgUrl = in.readString();
        name = in.readString();
        otherProof = in.readString();
        phone = in.readString();
        rodePermit = in.readString();
        id = in.readString();
    }

}
