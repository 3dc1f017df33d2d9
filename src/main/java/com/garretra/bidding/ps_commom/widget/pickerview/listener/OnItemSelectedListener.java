/*
 * Callback for a wheel's selection change, given the chosen item's zero-based index.
 */
package com.garretra.bidding.ps_commom.widget.pickerview.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
