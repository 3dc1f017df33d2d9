package com.lljjcoder.bean;

/** Stand-in for the lljjcoder city picker's CityBean: one named place of the picker's data. */
public class CityBean {
    private final String name;

    public CityBean(String name) {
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
