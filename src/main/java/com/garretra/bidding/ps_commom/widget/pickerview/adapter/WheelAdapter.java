/*
 * Gives a WheelView its item count and the item at each index; WheelView draws each item through
 * String.valueOf.
 */
package com.garretra.bidding.ps_commom.widget.pickerview.adapter;

/**
 * The items a WheelView shows.
 */
public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);
}
