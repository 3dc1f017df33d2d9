/*
 * When the first wheel moves, loads the matching second-level list into the second wheel and keeps
 * the old second-wheel position if it still fits.
 */
package com.garretra.bidding.ps_commom.widget.pickerview.view;

import com.garretra.bidding.ps_commom.widget.pickerview.adapter.ArrayWheelAdapter;
import com.garretra.bidding.ps_commom.widget.pickerview.listener.OnItemSelectedListener;

class FirstWheelListener implements OnItemSelectedListener {
    WheelOptions<?> options;
    @Override
    public void onItemSelected(int index) {
        int opt2Select = 0;
        if (options.secondLevelOptions != null) {
            opt2Select = options.secondWheel.getCurrentItem();//上一个第二条滚轮的选中项
            // Clamp to the new list's last index, e.g. position 5 with a 3-item list becomes 2.
            if (opt2Select >= options.secondLevelOptions.get(index).size() - 1) {
                opt2Select = options.secondLevelOptions.get(index).size() - 1;
            }
            options.secondWheel.setAdapter(new ArrayWheelAdapter(options.secondLevelOptions.get(index)));
            options.secondWheel.setCurrentItem(opt2Select);
        }


        if (options.thirdLevelOptions != null) {
            // Hands the clamped second-wheel index on to the shared selection listener, but only
            // when third-level data exists.
            options.optionsSelectListener.onItemSelected(opt2Select);
        }
    }
}
