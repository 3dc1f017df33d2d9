/*
 * Tests the bank picker and provides helpers that AuthenticateIDInfoActivityTest reuses: rows
 * reads the visible bank list and pick taps one row by name. The list comes from the server, and a
 * name passed as arg1 is marked as chosen. The search field filters rows, and a tap returns the
 * name as arg1 with RESULT_OK and finishes the screen.
 */
package com.garretra.allsale.biz_operate.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garretra.allsale.biz_operate.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class SelectBankActivityTest extends AccountTestBase {

    /** The rows on screen: bank names, the chosen one marked with "*". */
    static List<String> rows(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.A);
        // Measuring and laying out at 1080 by 4000 pixels makes the RecyclerView create its row
        // views; only rows that fit in that height become children and are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            String name = ((TextView) row.findViewById(R.id.F)).getText().toString();
            rows.add(row.findViewById(R.id.w).getVisibility() == View.VISIBLE ? name + "*" : name);
        }
        return rows;
    }

    /** Taps the row of a bank. */
    static void pick(Activity activity, String bank) {
        RecyclerView list = activity.findViewById(R.id.A);
        // rows is called here only for its layout, so the row views exist before they are
        // searched.
        rows(activity);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (bank.equals(((TextView) row.findViewById(R.id.F)).getText().toString())) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + bank);
    }

    @Test
    public void listFromServerSearchedAndPickReturnedToTheForm() {
        SelectBankActivity select = launch(SelectBankActivity.class,
                new Intent(app(), SelectBankActivity.class).putExtra("arg1", "中国银行"));
        waitFor(() -> rows(select).size() == 10);
        // With arg1 set, the row of that name, third in the list, carries the mark.
        assertEquals("中国银行*", rows(select).get(2));
        assertEquals(select.getString(R.string.k), text(select, com.garretra.allsale.R.id.w));

        type(select, R.id.q, "农业");
        assertEquals(List.of("中国农业银行"), rows(select));
        type(select, R.id.q, "");
        assertEquals(10, rows(select).size());

        pick(select, "招商银行");
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        assertEquals("招商银行", shadowOf(select).getResultIntent().getStringExtra("arg1"));
        assertEquals(true, select.isFinishing());
    }
}
