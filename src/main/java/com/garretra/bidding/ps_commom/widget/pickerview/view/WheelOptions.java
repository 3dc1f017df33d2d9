/*
 * Holds the three linked wheels and their nested option data, which the wheel listeners read and
 * replace as selections change.
 */
package com.garretra.bidding.ps_commom.widget.pickerview.view;

import com.garretra.bidding.ps_commom.widget.pickerview.lib.WheelView;
import com.garretra.bidding.ps_commom.widget.pickerview.listener.OnItemSelectedListener;

import java.util.ArrayList;

/**
 * 一二三级联动的滚轮选项
 */
public class WheelOptions<T> {
    OnItemSelectedListener optionsSelectListener;//选择监听接口
    WheelView firstWheel;//第一条滚轮
    WheelView secondWheel;//第二条滚轮
    WheelView thirdWheel;//第三条滚轮

    ArrayList<ArrayList<T>> secondLevelOptions;//第二级滚轮的数据
    /**
     * Indexed by first-wheel position, then second-wheel position.
     */
    ArrayList<ArrayList<ArrayList<T>>> thirdLevelOptions;//第三级滚轮的数据

    /**
     * Returns first, second and third wheel positions in that order; all three wheels must be set.
     */
    public int[] getCurrentItems() {
        int[] currentItems = new int[3];
        currentItems[0] = firstWheel.getCurrentItem();
        currentItems[1] = secondWheel.getCurrentItem();
        currentItems[2] = thirdWheel.getCurrentItem();
        return currentItems;
    }


}
