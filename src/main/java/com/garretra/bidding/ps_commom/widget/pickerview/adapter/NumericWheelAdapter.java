/*
 * Serves consecutive integers as wheel items, computing each one from its index rather than
 * storing a list.
 */
package com.garretra.bidding.ps_commom.widget.pickerview.adapter;

/**
 * Wheel items minValue..maxValue, both included.
 */
public class NumericWheelAdapter implements WheelAdapter<Integer> {

    private final int minValue;
    private final int maxValue;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public int getItemsCount() {
        // For 1..12 the count is 12. If maxValue is below minValue, the count is 0 or less.
        return maxValue - minValue + 1;
    }

    @Override
    public Integer getItem(int index) {
        // Index 0 gives minValue. An out-of-range index gives 0, not null.
        return index >= 0 && index < getItemsCount() ? minValue + index : 0;
    }
}
