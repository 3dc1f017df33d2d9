/*
 * Opened through an ARouter route, it creates a DetailImagePreview as its whole content view. It
 * passes the preview the URL list and start position from the intent extras, and finishes when the
 * preview reports a tap.
 */
package com.garretra.bidding.ps_commom.widget.imageselector.view;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garretra.bidding.ps_commom.widget.imageselector.DetailImagePreview;

import java.util.ArrayList;

/**
 * Full-screen image preview. Extras: arg1 the position to open at, arg2 the image URLs. A tap
 * closes it.
 */
@Route(path = "/biz_commom/widget/view/ImageDetailPreviewActivity")
public class ImageDetailPreviewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DetailImagePreview preview = new DetailImagePreview(this, null);
        setContentView(preview);
        preview.setOnTapClickListener(new DetailImagePreview.OnTapClickListener() {
            @Override
            public void onTap() {
                finish();
            }
        });
        // A missing URL extra becomes an empty list, so showImages always gets a non-null list; a
        // missing position defaults to 0.
        ArrayList<String> urls = getIntent().getStringArrayListExtra("arg2");
        if (urls == null) {
            urls = new ArrayList<>();
        }
        preview.showImages(getIntent().getIntExtra("arg1", 0), urls);
    }
}
