package com.selverio.biz_driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Polyline;
import com.selverio.biz_driver.view.LogisticsRecordActivity;
import com.selverio.biz_driver.view.UploadVoucherWithLogisticsActivity;
import com.selverio.biz_driver.view.VoucherDetailWithLogisticsActivity;

import org.junit.Test;

/** The supplier's side of a delivered leg: freight records, a voucher uploaded with its route, the voucher with its route. */
public class RouteScreensTest extends DriverTestBase {
    private static final int FORM_QUANTITY = com.garretra.allsale.ps_commom.R.id.g;
    private static final int FORM_IMAGES = com.garretra.allsale.ps_commom.R.id.u;
    private static final int FORM_SUBMIT = com.garretra.allsale.ps_commom.R.id.a;

    @Test
    public void voucherIsUploadedAndShownWithTheLegsRoute() {
        loginAs(DRIVER, PASSWORD);
        int leg = signIn(30.0, 120.0);
        moveTo(30.01, 120.0);
        signOut(leg);

        loginAs(SUPPLIER, PASSWORD);
        LogisticsRecordActivity records = launch(LogisticsRecordActivity.class,
                new Intent(app(), LogisticsRecordActivity.class).putExtra("arg1", TENDER).putExtra("arg2", 10).putExtra("arg3", "车"));
        RecyclerView rows = records.findViewById(R.id.G);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertTrue(shows(row(rows, 0), server.store().byId("logistics", leg).getString("signOutTime")));
        row(rows, 0).performClick();
        UploadVoucherWithLogisticsActivity upload = nextActivity(UploadVoucherWithLogisticsActivity.class);
        assertEquals(leg, upload.getIntent().getIntExtra("arg4", 0));
        waitFor(records::isFinishing);

        MapView map = upload.findViewById(R.id.E);
        waitFor(() -> !overlays(map, Polyline.class).isEmpty());
        assertEquals(2, overlays(map, Polyline.class).get(0).getPoints().size());
        assertTrue(text(upload, R.id.W).endsWith("KM"));
        assertTrue(shows(row(upload.findViewById(R.id.F), 0), "李师傅"));

        ((EditText) upload.findViewById(FORM_QUANTITY)).setText("11");
        pickPhoto(upload, row(upload.findViewById(FORM_IMAGES), 0));
        upload.findViewById(FORM_SUBMIT).performClick();
        assertEquals("more than remains", "交付数量大于剩余数量！", lastToast());
        ((EditText) upload.findViewById(FORM_QUANTITY)).setText("5");
        upload.findViewById(FORM_SUBMIT).performClick();
        waitFor(() -> "上传凭证成功！".equals(lastToast()));
        JSONObject voucher = server.store().first("vouchers", v -> v.getIntValue("logisticsId") == leg);
        assertEquals(5, voucher.getIntValue("num"));
        assertTrue(voucher.getString("imgUrl").startsWith("http"));

        VoucherDetailWithLogisticsActivity detail = launch(VoucherDetailWithLogisticsActivity.class,
                new Intent(app(), VoucherDetailWithLogisticsActivity.class).putExtra("arg1", voucher.getString("id")));
        waitFor(() -> "审核中".equals(text(detail, R.id.x0)));
        assertEquals("5车", text(detail, R.id.g));
        MapView detailMap = detail.findViewById(R.id.E);
        waitFor(() -> !overlays(detailMap, Polyline.class).isEmpty());
        assertEquals(2, overlays(detailMap, Polyline.class).get(0).getPoints().size());
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.H)).getAdapter().getItemCount());
    }
}
