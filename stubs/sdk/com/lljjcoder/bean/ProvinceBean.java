package com.lljjcoder.bean;

/** Stand-in for the lljjcoder city picker's ProvinceBean: one named place of the picker's data. */
public class ProvinceBean {
    private final String name;

    public ProvinceBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
