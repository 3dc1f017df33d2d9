/*
 * Carries one pending settlement item: a project name, a require id, a total amount and its
 * VoucherBean list. It implements Parcelable so it can be written to and rebuilt from an Android
 * Parcel. writeToParcel and the Parcel constructor must keep the same field order, and CREATOR is
 * the entry point Android uses to rebuild instances.
 */
package jcjk.bidding.biz_homepage.my.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.garretra.bidding.ps_commom.bean.VoucherBean;

import java.util.List;

public class PayItemBean implements Parcelable {

    private String projectName;
    private String requireId;
    private double totalMoney;
    private List<VoucherBean> voucherEntities;

    public PayItemBean() {}

    public String getProjectName() {
        return projectName;
    }

    public String getRequireId() {
        return requireId;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public List<VoucherBean> getVoucherEntities() {
        return voucherEntities;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setRequireId(String requireId) {
        this.requireId = requireId;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }

    public void setVoucherEntities(List<VoucherBean> voucherEntities) {
        this.voucherEntities = voucherEntities;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.projectName);
        dest.writeString(this.requireId);
        dest.writeDouble(this.totalMoney);
        // writeTypedList writes the list size, or a null marker, and then each element; this lets
        // createTypedArrayList rebuild a list, or null when the list was null.
        dest.writeTypedList(this.voucherEntities);
    }

    /**
     * Reads in exactly the order writeToParcel writes: two strings, the double, then the voucher
     * list through VoucherBean.CREATOR. A new field must be added at the same position in both
     * methods.
     */
    protected PayItemBean(Parcel in) {
        this.projectName = in.readString();
        this.requireId = in.readString();
        this.totalMoney = in.readDouble();
        this.voucherEntities = in.createTypedArrayList(VoucherBean.CREATOR);
    }

    public static final Parcelable.Creator<PayItemBean> CREATOR = new Parcelable.Creator<PayItemBean>() {
        @Override
        public PayItemBean createFromParcel(Parcel source) {
            return new PayItemBean(source);
        }

        @Override
        public PayItemBean[] newArray(int size) {
            return new PayItemBean[size];
        }
    };
}
