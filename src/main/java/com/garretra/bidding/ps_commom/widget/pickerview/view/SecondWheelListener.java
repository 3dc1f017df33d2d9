/*
 * When the second wheel moves, loads the third-level list for the current first and second choices
 * into the third wheel and keeps its previous position if it still fits. Without third-level data
 * it does nothing.
 */
package com.garretra.bidding.ps_commom.widget.pickerview.view;

import com.garretra.bidding.ps_commom.widget.pickerview.adapter.ArrayWheelAdapter;
import com.garretra.bidding.ps_commom.widget.pickerview.listener.OnItemSelectedListener;

class SecondWheelListener implements OnItemSelectedListener {
    WheelOptions<?> options;

    @Override
    public void onItemSelected(int index) {
       if (options.thirdLevelOptions != null) {
            int opt1Select = options.firstWheel.getCurrentItem();
            // Both indices are clamped to the last valid index of their list before the nested
            // lookups below.
            opt1Select = opt1Select >= options.thirdLevelOptions.size() - 1 ? options.thirdLevelOptions.size() - 1 : opt1Select;
            index = index >= options.secondLevelOptions.get(opt1Select).size() - 1 ? options.secondLevelOptions.get(opt1Select).size() - 1 : index;

            int opt3 = options.thirdWheel.getCurrentItem();//上一个第三条滚轮的选中项

            // Same clamp for the third wheel, e.g. old position 4 with a 2-item list becomes 1.
            opt3 = opt3 >= options.thirdLevelOptions.get(opt1Select).get(index).size() - 1 ?
                    options.thirdLevelOptions.get(opt1Select).get(index).size() - 1 : opt3;

            options.thirdWheel.setAdapter(new ArrayWheelAdapter(options.thirdLevelOptions.get(options.firstWheel.getCurrentItem()).get(index)));
            options.thirdWheel.setCurrentItem(opt3);
        }
    }
}
