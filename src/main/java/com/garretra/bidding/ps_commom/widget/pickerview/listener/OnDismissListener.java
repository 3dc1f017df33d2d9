/*
 * Callback told when a picker has finished closing; it receives that picker as a plain object.
 */
package com.garretra.bidding.ps_commom.widget.pickerview.listener;

public interface OnDismissListener {
    void onDismiss(Object pickerView);
}
