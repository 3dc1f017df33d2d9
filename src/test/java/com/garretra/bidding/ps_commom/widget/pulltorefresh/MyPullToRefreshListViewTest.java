/*
 * Tests MyPullToRefreshListView the way a screen uses it. The listener's onLoadPage records each
 * requested page, and handlePageResult feeds back a page's rows together with the total row count.
 * From these the list decides when to ask for more, when the last page has been reached and when
 * empty or error tips cover the rows. Drags are simulated with MotionEvents: upward to load the
 * next page, downward to refresh. Rows and tips are read back by looking through the list's direct
 * children by class.
 */
package com.garretra.bidding.ps_commom.widget.pulltorefresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garretra.allsale.view.ViewHolder;
import com.garretra.allsale.widget.pulltorefresh.OnPullListActionListener;
import com.garretra.allsale.widget.reloadview.PageTips;
import com.garretra.allsale.widget.reloadview.ReloadTipsView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyPullToRefreshListViewTest {

    /**
     * A platform row layout with text1, which onBindItem fills.
     */
    private static final int ROW = android.R.layout.simple_list_item_1;

    private MyPullToRefreshListView<String> list;
    /**
     * Every page number passed to onLoadPage, in call order.
     */
    private final List<Integer> requestedPages = new ArrayList<>();
    private final List<String> clicked = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Built in code with an empty attribute set, then made the content view so it is measured
        // and has a size for pull to use.
        list = new MyPullToRefreshListView<>(activity, Robolectric.buildAttributeSet().build());
        activity.setContentView(list);
        // The screens name the jobs differently; the list must serve any of the names.
        list.setOnPullListActionListener(new OnPullListActionListener<String>() {
            @Override
            public void onLoadPage(int page, int pageStep, int loadedPages, String tag) {
                requestedPages.add(page);
            }

            @Override
            public void onBindItem(int position, ViewHolder holder, String item, List<String> all, int layoutId) {
                holder.setText(android.R.id.text1, item);
            }

            @Override
            public void onItemClick(int position, String item, int viewId) {
                clicked.add(item);
            }
        });
    }

    @Test
    public void pagesLoadUntilTheLastThenHint_refreshStartsOver() {
        list.refresh();
        // Each list passed is shorter than a page, yet the list keeps asking for more, so paging
        // follows the total count alone.
        list.handlePageResult(0, Arrays.asList("a", "b"), 41, ROW);   // 41 rows: 3 pages of 20
        pull(-400);
        list.handlePageResult(1, Arrays.asList("c", "d"), 41, ROW);
        pull(-400);
        list.handlePageResult(2, Arrays.asList("e"), 41, ROW);
        assertEquals(Arrays.asList(0, 1, 2), requestedPages);
        // Each page's rows are appended to those already shown.
        assertEquals(Arrays.asList("a", "b", "c", "d", "e"), shownRows());

        // Once page 2 has arrived, a further pull up requests nothing and shows the last-page
        // toast instead.
        pull(-400);
        assertEquals(3, requestedPages.size());
        assertEquals("已经是最后一页了", ShadowToast.getTextOfLatestToast());

        // Child 1 is the second row, so the click reports b.
        rows().getChildAt(1).performClick();
        assertEquals(Arrays.asList("b"), clicked);

        // Pulling down starts over at page 0, and that page's result replaces all the rows.
        pull(400);
        assertEquals(Integer.valueOf(0), requestedPages.get(3));
        list.handlePageResult(0, Arrays.asList("x"), 1, ROW);
        assertEquals(Arrays.asList("x"), shownRows());
    }

    @Test
    public void emptyAndErrorTipsCoverTheListAndReload() {
        PageTips tips = new PageTips();
        tips.setMessage("暂无记录");
        tips.setShowReload(true);
        list.setEmptyTips(tips);

        list.refresh();
        list.handlePageResult(0, Arrays.asList("a"), 1, ROW);
        list.refresh();
        // handlePageResult returns true for an empty first page, the rows are cleared, and the
        // tips set with setEmptyTips appear over the list.
        assertTrue(list.handlePageResult(0, new ArrayList<String>(), 0, ROW));
        assertEquals(new ArrayList<String>(), shownRows());
        ReloadTipsView tipsView = tipsView();
        assertEquals(View.VISIBLE, tipsView.getVisibility());
        assertEquals("暂无记录", text(tipsView));

        find(tipsView, Button.class).performClick();
        // The first two zeros come from the two refreshes; the reload button asks for page 0
        // again.
        assertEquals(Arrays.asList(0, 0, 0), requestedPages);

        list.onRefreshComplete();
        // The same tips view serves the error state with its own message.
        list.showError();
        assertEquals("加载失败，请重试", text(tipsView));
    }

    @Test
    public void reloadAfterAFailedPageAsksForThatPageAgain() {
        list.refresh();
        list.handlePageResult(0, Arrays.asList("a", "b"), 41, ROW);
        pull(-400);
        // A failure on page 1 keeps the rows of page 0; reload then asks for page 1 rather than 0,
        // and its result is appended.
        list.showError();   // the second page failed
        find(tipsView(), Button.class).performClick();
        assertEquals(Arrays.asList(0, 1, 1), requestedPages);
        list.handlePageResult(1, Arrays.asList("c"), 41, ROW);
        assertEquals(Arrays.asList("a", "b", "c"), shownRows());
    }

    /** Drags the list by dy pixels (negative: up) and lets it settle. */
    private void pull(float dy) {
        // Idles first so the list has been laid out and has a size. The drag starts 20 px from the
        // edge it moves away from, moves in ten steps of dy/10, one every 10 ms, and lifts at 120
        // ms; for dy -400 and height h it runs from h-20 to h-420.
        idle();
        float x = list.getWidth() / 2f;
        float y = dy < 0 ? list.getHeight() - 20 : 20;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
        idle();
    }

    private List<String> shownRows() {
        // Idles first so the latest result has been laid out; only attached children are read, so
        // rows scrolled out of view would be missing.
        idle();
        List<String> texts = new ArrayList<>();
        RecyclerView rows = rows();
        for (int i = 0; i < rows.getChildCount(); i++) {
            texts.add(((TextView) rows.getChildAt(i).findViewById(android.R.id.text1)).getText().toString());
        }
        return texts;
    }

    private RecyclerView rows() {
        return find(list, RecyclerView.class);
    }

    private ReloadTipsView tipsView() {
        return find(list, ReloadTipsView.class);
    }

    private static String text(ReloadTipsView tipsView) {
        return find(tipsView, TextView.class).getText().toString();
    }

    private static <V extends View> V find(ViewGroup parent, Class<V> type) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Returns the first direct child of the type. When a TextView is wanted, Buttons are
            // skipped because Button extends TextView, so the tips' message is found rather than
            // the reload button. The search is not recursive: a view nested deeper ends in the
            // AssertionError.
            if (type.isInstance(child) && !(type == TextView.class && child instanceof Button)) {
                return type.cast(child);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
