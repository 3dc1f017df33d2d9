/*
 * Lists the logistics entries of one record and sends the driver to the voucher upload screen for
 * a chosen entry. onCreate reads the intent, then sets up the view and the adapter. onResume asks
 * the presenter for the entries again each time, and showTenderRecords refills the adapter's list
 * in place.
 */
package com.selverio.biz_driver.view;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garretra.allsale.view.ViewHolder;
import com.garretra.allsale.widget.pulltorefresh.CommonBaseAdapter;
import com.garretra.bidding.ps_commom.base.AsCommonActivity;
import com.selverio.biz_driver.R;
import com.selverio.biz_driver.callback.ILogisticsRecordCallback;
import com.selverio.biz_driver.modle.bean.LogisticsInfoBean;
import com.selverio.biz_driver.presenter.LogisticsRecordPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads "arg1" as record id, "arg2" as the quantity still to supply (default 0) and "arg3" as
 * its unit.
 */
@Route(path = "/biz_driver/com/bidding/view/LogisticsRecordActivity")
public class LogisticsRecordActivity extends AsCommonActivity<LogisticsRecordPresenter> implements ILogisticsRecordCallback.IView {

    private RecyclerView recyclerView;
    private String recordId;
    private String numUnit;
    /**
     * It is only passed on to the upload screen, together with the unit.
     */
    private int remainingNum;
    /**
     * The adapter is built over this same list, so it is refilled in place rather than reassigned.
     */
    List<LogisticsInfoBean> logisticsList;

    private void readIntent() {
        recordId = getIntent().getStringExtra("arg1");
        remainingNum = getIntent().getIntExtra("arg2", 0);
        numUnit = getIntent().getStringExtra("arg3");
        logisticsList = new ArrayList<>();
    }

    private void initView() {
        showTitle("货运记录");

        ViewHolder holder = new ViewHolder(getRootLayout());
        recyclerView = holder.findView(R.id.G);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
    }

    private void setupAdapter() {
        recyclerView.setAdapter(new CommonBaseAdapter<LogisticsInfoBean>(this, logisticsList, R.layout.v) {
            @Override
            protected void onItemClick(View convertView, int position) {
                // Passes this screen's record id, remaining quantity and unit, plus the tapped
                // entry's id, with arg5 set to false.
                ARouter.getInstance().build("/biz_driver/com/bidding/view/UploadVoucherWithLogisticsActivity")
                        .withString("arg1", recordId)
                        .withInt("arg2", remainingNum)
                        .withString("arg3", numUnit)
                        .withInt("arg4", dataList.get(position).getId())
                        .withBoolean("arg5", false)
                        .navigation(LogisticsRecordActivity.this, new NavCallback() {
                            @Override
                            public void onArrival(Postcard postcard) {
                                // This screen closes once the upload screen has been reached, so
                                // going back from there skips this list.
                                finish();
                            }
                        });
            }

            @Override
            protected void bindData(ViewHolder holder, LogisticsInfoBean model, List<LogisticsInfoBean> list, int position) {
                holder.setText(R.id.y0, model.getSignOutTime());
                // The separator is hidden only under the last row.
                holder.setVisibility(R.id.B0, position == logisticsList.size() - 1 ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    public void showTenderRecords(List<LogisticsInfoBean> records) {
        logisticsList.clear();
        // A null or empty result leaves the list cleared.
        if (records != null && !records.isEmpty()) {
            logisticsList.addAll(records);
        }
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.j);
        // readIntent must run first, because the adapter is built over the list it creates.
        readIntent();
        initView();
        setupAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on each resume, so the entries stay current after returning to this screen.
        getPresenter().loadLogisticsRecords(recordId);
    }

    @Override
    protected LogisticsRecordPresenter createPresenter() {
        return new LogisticsRecordPresenter();
    }

    @Override
    public void onImagesUploaded(String imageUrls) {

    }

    @Override
    public void onSignedOut(boolean stopTracking) {

    }

    @Override
    public void onHandedOver(boolean stopTracking) {

    }

    @Override
    public void onSignedIn() {

    }

    @Override
    public void showRecords(List<LogisticsInfoBean> records) {

    }
}
