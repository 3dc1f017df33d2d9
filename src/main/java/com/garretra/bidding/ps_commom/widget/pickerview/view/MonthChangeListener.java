/*
 * Rebuilds the day wheel when the month wheel moves, giving it 31, 30, 29 or 28 days by whether
 * the month is in the long or short list and, for other months, whether the selected year is a
 * leap year. It then pulls the day selection back inside the new range.
 */
package com.garretra.bidding.ps_commom.widget.pickerview.view;

import com.garretra.bidding.ps_commom.widget.pickerview.adapter.NumericWheelAdapter;
import com.garretra.bidding.ps_commom.widget.pickerview.listener.OnItemSelectedListener;

import java.util.List;

class MonthChangeListener implements OnItemSelectedListener {
    WheelTime wheelTime;
    /**
     * Month numbers are held as strings, since lookups use String.valueOf.
     */
    List longMonths;
    List shortMonths;

    @Override
    public void onItemSelected(int index) {
        int dayNum = 28;//选中天
        // Wheel index is zero-based and month numbers start at one, so index 1 is month 2.
        index += 1;
        //1.获取月份天数
        if (longMonths.contains(String.valueOf(index))) {
            wheelTime.dayWheel.setAdapter(new NumericWheelAdapter(1, 31));
            dayNum = 31;
        } else if (shortMonths.contains(String.valueOf(index))) {
            wheelTime.dayWheel.setAdapter(new NumericWheelAdapter(1, 30));
            dayNum = 30;
        } else {
            // Leap rule on the selected year: 2024 and 2000 give 29 days, 1900 gives 28.
            if (((wheelTime.yearWheel.getCurrentItem() + wheelTime.startYear) % 4 == 0) && ((wheelTime.yearWheel.getCurrentItem() + wheelTime.startYear) % 100 != 0) ||
                    (wheelTime.yearWheel.getCurrentItem() + wheelTime.startYear) % 400 == 0) {
                wheelTime.dayWheel.setAdapter(new NumericWheelAdapter(1, 29));
                dayNum = 29;
            } else {
                wheelTime.dayWheel.setAdapter(new NumericWheelAdapter(1, 28));
                dayNum = 28;
            }
        }
        //2.修改选中日
        if (wheelTime.dayWheel.getCurrentItem() > dayNum - 1) {
            wheelTime.dayWheel.setCurrentItem(dayNum - 1);
        }
    }
}
