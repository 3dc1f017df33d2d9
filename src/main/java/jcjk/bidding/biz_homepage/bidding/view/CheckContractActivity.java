/*
 * Shows a contract PDF fetched from a URL passed in the intent. onCreate sets the layout and
 * title, finds the PDF view, reads the URL and then starts loadPdf. loadPdf opens the stream on a
 * background thread and hands it to the PDF view on the main thread, with a progress indicator
 * shown in between.
 */
package jcjk.bidding.biz_homepage.bidding.view;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;

import beautystudiocn.allsale.merchant.biz_homepage.R;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.garretra.allsale.mvp.base.BasePresenter;
import com.garretra.bidding.ps_commom.base.AsCommonActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Description : 查看合同
 */
@Route(path = "/homepage/home/view/CheckContractActivity")
public class CheckContractActivity extends AsCommonActivity {
    private PDFView pdfView;
    private String pdfUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.b);
        setHeaderTitle("查看合同");
        initViews();
        // Read before loadPdf because the background task uses pdfUrl.
        pdfUrl = getIntent().getStringExtra("arg1");
        loadPdf();
    }

    private void initViews() {
        pdfView = findViewById(R.id.T);
    }

    private void loadPdf() {
        // A one-slot array lets the anonymous task set the stream in the background and read it
        // back in onPostExecute, since a captured local variable can't be reassigned.
        InputStream[] pdfStream = {null};
        showProgress("");
        new AsyncTask<Void, Void, Void>() {
            @SuppressLint({"WrongThread", "StaticFieldLeak"})
            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    // The network open happens off the main thread. On IOException the slot stays
                    // null, and onPostExecute reports the failure instead of loading.
                    pdfStream[0] = new URL(pdfUrl).openStream();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // Runs on the main thread, so the progress can be hidden and the view loaded here.
                super.onPostExecute(aVoid);
                hideProgress();
                if (pdfStream[0] == null) {
                    onRequestError(pdfUrl, null);
                    return;
                }
                PDFView.Configurator configurator = pdfView.fromStream(pdfStream[0]);
                // Pages are scaled to the view's width, and annotations in the PDF are drawn.
                configurator.pageFitPolicy(FitPolicy.WIDTH);
                configurator.enableAnnotationRendering(true);
                configurator.load();
            }
        }.execute();
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen has no presenter and makes no presenter calls.
        return null;
    }
}
