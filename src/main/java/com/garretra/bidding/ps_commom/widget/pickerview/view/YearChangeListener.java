/*
 * Rebuilds the day wheel when the year wheel moves, since February's length depends on the year,
 * then pulls the day selection back into range.
 */
package com.garretra.bidding.ps_commom.widget.pickerview.view;

import com.garretra.bidding.ps_commom.widget.pickerview.adapter.NumericWheelAdapter;
import com.garretra.bidding.ps_commom.widget.pickerview.listener.OnItemSelectedListener;

import java.util.List;

class YearChangeListener implements OnItemSelectedListener {
    WheelTime wheelTime;
    List longMonths;
    List shortMonths;
    @Override
    public void onItemSelected(int index) {
        // Turns the wheel index into the actual year.
        index += wheelTime.startYear;
        int dayNum = 28;
        if (longMonths.contains(String.valueOf(wheelTime.monthWheel.getCurrentItem() + 1))) {
            wheelTime.dayWheel.setAdapter(new NumericWheelAdapter(1, 31));
            dayNum = 31;
        } else if (shortMonths.contains(String.valueOf(wheelTime.monthWheel.getCurrentItem() + 1))) {
            wheelTime.dayWheel.setAdapter(new NumericWheelAdapter(1, 30));
            dayNum = 30;
        } else {
            // Leap test: 2024 and 2000 give 29 days, 2100 gives 28.
            if (((index % 4 == 0) && (index % 100 != 0)) || (index % 400 == 0)) {
                wheelTime.dayWheel.setAdapter(new NumericWheelAdapter(1, 29));
                dayNum = 29;
            } else {
                wheelTime.dayWheel.setAdapter(new NumericWheelAdapter(1, 28));
            }
        }

        // E.g. day index 28 (the 29th) in a non-leap February moves to 27.
        if (wheelTime.dayWheel.getCurrentItem() > dayNum - 1) {
            wheelTime.dayWheel.setCurrentItem(dayNum - 1);
        }
    }
}
