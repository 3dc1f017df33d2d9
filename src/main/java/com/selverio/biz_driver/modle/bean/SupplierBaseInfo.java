/*
 * Mutable data for one supplier. Every field has a setter, so a list can flip check on an item in
 * place without rebuilding it.
 */
package com.selverio.biz_driver.modle.bean;

/**
 * A supplier a driver can be linked to, as driver/getSupplierUsers lists it; check marks it
 * chosen in the list.
 */
public class SupplierBaseInfo {
    private String id;
    private String name;
    private String phone;
    private boolean check;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
