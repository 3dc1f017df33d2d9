/*
 * Exercises VoucherUploadLayoutUtil on the ps_common_voucher_form layout, hosted by a plain
 * AppCompatActivity whose launch intent extras configure the form. The first test walks through
 * the submit checks in order; each failing check shows a toast and submits nothing. It then picks
 * a photo through onActivityResult and checks what reaches the submit callback and
 * buildUploadBean. The second test starts from a refused voucher with nine image URLs and checks
 * the image grid's add cell after a deletion. The callback passed to the util adds each submitted
 * file map to submitted.
 */
package com.garretra.bidding.ps_commom.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garretra.allsale.ps_commom.R;
import com.garretra.bidding.ps_commom.bean.UploadCertificateBean;
import com.garretra.bidding.ps_commom.bean.VoucherBean;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VoucherUploadLayoutUtilTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Each map handed to the callback, keyed by file name; the first test looks up photo.jpg in
     * it.
     */
    private final List<HashMap<String, File>> submitted = new ArrayList<>();

    private void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void submit(Activity activity) {
        activity.findViewById(R.id.a).performClick();
        // Idling after the click runs any posted work, so the toast and the callback are visible
        // to the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The voucher form shown by an activity started with this intent. */
    private FrameLayout openForm(Intent intent) {
        // The activity is built from the intent first, so the util can read the extras from it;
        // the form is inflated into a FrameLayout that becomes the content view, and that layout's
        // context is the activity.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class, intent).setup().get();
        FrameLayout form = new FrameLayout(activity);
        activity.getLayoutInflater().inflate(com.garretra.bidding.R.layout.ps_common_voucher_form, form);
        activity.setContentView(form);
        return form;
    }

    @Test
    public void submitChecksQuantityLeaseTimeAndImages() throws Exception {
        // A leasing voucher for tender 7 with 5 units left.
        Intent intent = new Intent().putExtra("arg1", "7").putExtra("arg2", 5).putExtra("arg3", "台")
                .putExtra("arg5", true);
        // arg1 comes back as the tender id 7, arg2 is the remaining quantity 5, and arg5 true
        // switches on the lease-time check.
        FrameLayout form = openForm(intent);
        AppCompatActivity activity = (AppCompatActivity) form.getContext();
        VoucherUploadLayoutUtil util = new VoucherUploadLayoutUtil(activity, form, submitted::add);

        // The checks fire in order: quantity empty, quantity 6 above the remaining 5, lease time
        // empty, then no image; a quantity of 5, equal to the remainder, passes.
        submit(activity);
        assertEquals("请输入交付数量", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.g, "6");
        submit(activity);
        assertEquals("交付数量大于剩余数量！", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.g, "5");
        submit(activity);
        assertEquals("请输入租赁时长！", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.h, "30");
        submit(activity);
        assertEquals("请上传凭证图片！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, submitted.size());

        // A picked photo, then a description typed and added, another left in the input.
        File photo = folder.newFile("photo.jpg");
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getAbsolutePath());
        ArrayList<LocalMedia> picks = new ArrayList<>();
        picks.add(media);
        // The picker result is delivered the way the picture library returns it: CHOOSE_REQUEST,
        // RESULT_OK and the selection list under EXTRA_RESULT_SELECTION.
        util.onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, picks));
        type(activity, R.id.i, "a");
        activity.findViewById(R.id.z).performClick();
        type(activity, R.id.i, "x");
        submit(activity);

        assertEquals(1, submitted.size());
        assertEquals(photo, submitted.get(0).get("photo.jpg"));
        UploadCertificateBean bean = util.buildUploadBean();
        assertEquals(Integer.valueOf(5), bean.getNum());
        assertEquals(Integer.valueOf(30), bean.getLeasingTime());
        // The text still in the input comes first, followed by the one added earlier, joined with
        // a comma: x, then a.
        assertEquals("x,a", bean.getDes());
        assertEquals("7", bean.getTenderId());
        // A new voucher has no image URLs; the picked file travels only in the callback's map.
        assertNull(bean.getImageUrls());
    }

    @Test
    public void deletingAnImageOfAFullRefusedVoucherBringsBackTheAddCell() {
        VoucherBean refused = new VoucherBean();
        // Check state 2, which is how this test builds a refused voucher, with nine URLs; the grid
        // then shows all nine images and no add cell.
        refused.setCheckState(2);
        refused.setImgUrl("http://a/1.jpg,http://a/2.jpg,http://a/3.jpg,http://a/4.jpg,http://a/5.jpg,"
                + "http://a/6.jpg,http://a/7.jpg,http://a/8.jpg,http://a/9.jpg");
        refused.setNum(3);
        refused.setLeaseTime(0);
        Intent intent = new Intent().putExtra("arg1", "7").putExtra("arg2", 5).putExtra("arg3", "台")
                .putExtra("arg6", refused);
        FrameLayout form = openForm(intent);
        AppCompatActivity activity = (AppCompatActivity) form.getContext();
        new VoucherUploadLayoutUtil(activity, form, submitted::add);
        RecyclerView grid = activity.findViewById(R.id.u);
        // Idling lets the RecyclerView lay out its cells before counting and clicking them.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("nine images and no add cell", 9, grid.getAdapter().getItemCount());

        // Deleting the first image leaves eight; the count stays at nine because the add cell
        // comes back.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.n).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(9, grid.getAdapter().getItemCount());
        RecyclerView.Adapter cells = grid.getAdapter();
        // Binds position 8 into a new holder of view type 0 to read the last cell even if it is
        // not laid out; the test expects n hidden there and takes that as the add cell.
        RecyclerView.ViewHolder last = cells.createViewHolder(grid, 0);
        cells.bindViewHolder(last, 8);
        assertEquals("the add cell is last", View.GONE, last.itemView.findViewById(R.id.n).getVisibility());
    }
}
