/*
 * Holds the date and time wheels and turns their positions into a time string.
 */
package com.garretra.bidding.ps_commom.widget.pickerview.view;

import com.garretra.bidding.ps_commom.widget.pickerview.lib.WheelView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class WheelTime {
    public static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    WheelView yearWheel;
    WheelView monthWheel;
    WheelView dayWheel;
    private WheelView hourWheel;
    private WheelView minuteWheel;
    int startYear;

    /**
     * Year is start year plus index, month and day are index plus one, hour and minute are raw,
     * with no zero padding: indices 4, 0, 8, 9, 5 with start year 2020 give 2024-1-9 9:5.
     */
    public String getTime() {
        StringBuffer sb = new StringBuffer();
        sb.append(yearWheel.getCurrentItem() + startYear)
                .append("-").append(monthWheel.getCurrentItem() + 1)
                .append("-").append(dayWheel.getCurrentItem() + 1)
                .append(" ").append(hourWheel.getCurrentItem())
                .append(":").append(minuteWheel.getCurrentItem());
        return sb.toString();
    }
}
