/*
 * Shows one supply record and its logistics entries, and sends the driver on to check-in or to the
 * delivery detail screen. onCreate reads the record id from the intent, builds the views, attaches
 * an adapter over logisticsList and asks the presenter once for the record. onResume reloads the
 * entries each time the screen returns. The presenter answers through two methods:
 * showBiddingRecord stores biddingRecord and fills the header, and showLogisticsList refills the
 * list the adapter already holds. The header check-in view and rows in state 0 both read
 * biddingRecord, so they do nothing until it has arrived.
 */
package com.selverio.biz_driver.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garretra.allsale.view.ViewHolder;
import com.garretra.allsale.widget.pulltorefresh.CommonBaseAdapter;
import com.garretra.bidding.ps_commom.base.AsCommonActivity;
import com.garretra.bidding.ps_commom.bean.BiddingRecordBean;
import com.garretra.rxnetworklib.util.AppUtil;
import com.selverio.biz_driver.R;
import com.selverio.biz_driver.callback.IDriverSupplyCallback;
import com.selverio.biz_driver.modle.bean.LogisticsInfoBean;
import com.selverio.biz_driver.presenter.DriverSupplyPresenter;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/biz_driver/com/bidding/view/DriverSupplyDetailActivity")
public class DriverSupplyDetailActivity extends AsCommonActivity<DriverSupplyPresenter> implements View.OnClickListener, IDriverSupplyCallback.IView {

    private ViewHolder holder;
    private TextView expandToggle;
    private RecyclerView recyclerView;
    /**
     * Null until showBiddingRecord receives a non-null record; both check-in routes read it and
     * check for null first.
     */
    private BiddingRecordBean biddingRecord;
    /**
     * The adapter is built over this same list instance, and it is refilled in place before the
     * adapter is notified, so it must not be reassigned after setupAdapter.
     */
    private List<LogisticsInfoBean> logisticsList;
    private String recordId;

    private void readIntent() {
        logisticsList = new ArrayList<>();
        recordId = getIntent().getStringExtra("arg1");
    }

    private void initView() {
        showTitle(R.string.t);
        holder = new ViewHolder(getRootLayout(), this);
        // The holder is built with this activity as listener, and onClick matches this view's id
        // to open check-in.
        holder.getClickableView(R.id.e);
        recyclerView = holder.findView(R.id.G);
        // The toggle starts unselected, and in that state both views it controls are shown.
        expandToggle = holder.getClickableView(R.id.P);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
    }

    private void setupListeners() {

    }

    private void setupAdapter() {
        recyclerView.setAdapter(new CommonBaseAdapter<LogisticsInfoBean>(this, logisticsList, R.layout.t) {
            @Override
            protected void onItemClick(View convertView, int position) {
                LogisticsInfoBean logistics = dataList.get(position);
                // State 0 opens check-in and any other state opens the delivery detail. Check-in
                // reads biddingRecord, which only showBiddingRecord assigns; until then the tap does
                // nothing.
                if (logistics.getState() == 0) {
                    if (biddingRecord == null) {
                        return;
                    }
                    ARouter.getInstance().build("/biz_driver/com/bidding/view/ClockInActivity")
                            .withInt("arg1", TextUtils.isEmpty(logistics.getSignInCoordinate()) ? 0 : 1)
                            .withString("arg2", biddingRecord.getRequireDetailEntity().getProjectAddress())
                            .withString("arg3", biddingRecord.getId())
                            .withInt("arg4", logistics.getId())
                            .withInt("arg5", biddingRecord.getSupplierId())
                            .withString("arg6", biddingRecord.getFinishTime().split(" ")[0]).navigation();
                } else {
                    ARouter.getInstance().build("/biz_driver/com/bidding/view/DeliverDetailActivity").withInt("arg1", logistics.getId()).navigation();
                }
            }

            @Override
            protected void bindData(ViewHolder holder, LogisticsInfoBean model, List<LogisticsInfoBean> list, int position) {
                // Rows in state 0 show the sign-in time and all other rows show the sign-out time.
                holder.setText(R.id.y0, model.getState() == 0 ? model.getSignInTime() : model.getSignOutTime());
                holder.setTextColor(R.id.x0, model.getState() == 0 ? getResources().getColor(R.color.a) : getResources().getColor(R.color.f));
                // The label depends on the half-way flag. With flag 0 there are three labels, for
                // state 0, state 2 and any other state. Otherwise state 0 gets one label and every
                // other state another.
                if (model.getIsHalfWay() == 0) {
                    holder.setText(R.id.x0, model.getState() == 0 ? "卸货打卡" : model.getState() == 2 ? "已转运" : "运货完成");
                } else {
                    holder.setText(R.id.x0, model.getState() == 0 ? "转运装货" : "转运完成");
                }
                // The separator is hidden only under the last row.
                holder.setVisibility(R.id.B0, position == dataList.size() - 1 ? View.GONE : View.VISIBLE);
            }
        });
        // The record is requested once, at creation, while the entries reload in onResume.
        getPresenter().loadTenderInfo(recordId);
    }

    @Override
    public void showBiddingRecord(BiddingRecordBean biddingRecord) {
        // A null record is ignored, which leaves biddingRecord and the header from any earlier
        // call as they were.
        if (biddingRecord != null) {
            this.biddingRecord = biddingRecord;
            holder.setText(R.id.j0, this.biddingRecord.getId() + "");
            holder.setText(R.id.a0, this.biddingRecord.getGoodsName());
            holder.setText(R.id.w0, this.biddingRecord.getSpec());
            holder.setVisibility(R.id.B, TextUtils.isEmpty(this.biddingRecord.getSpec()) ? View.GONE : View.VISIBLE);
            holder.setVisibility(R.id.D0, TextUtils.isEmpty(this.biddingRecord.getSpec()) ? View.GONE : View.VISIBLE);
            holder.setText(R.id.i0, this.biddingRecord.getAuditNum() + this.biddingRecord.getNumUnit());
            // Date part of the finish time, the text before the first space.
            holder.setText(R.id.Z, this.biddingRecord.getFinishTime().split(" ")[0]);
            holder.setText(R.id.m0, AppUtil.formatPrice(this.biddingRecord.getPrice()) + this.biddingRecord.getPriceUnit());
            holder.setText(R.id.o0, this.biddingRecord.getProjectName());
            holder.setText(R.id.V, this.biddingRecord.getRequireDetailEntity().getDes());
            holder.setText(R.id.O, this.biddingRecord.getAuditNum() + this.biddingRecord.getNumUnit());
            holder.setText(R.id.b0, biddingRecord.getType() == 0 ? "设备租赁" : "材料采购");
            holder.findView(R.id.b0).setSelected(biddingRecord.getType() == 0);
            // The check-in view is disabled only when the audit state is 4.
            holder.findView(R.id.e).setEnabled(!(this.biddingRecord.getAuditState() == 4));
            // Audit state 2 gets one status label and color, and any other state gets the other
            // label and color.
            if (this.biddingRecord.getAuditState() != 2) {
                holder.setText(R.id.x0, "已完成");
                holder.setTextColor(R.id.x0, getResources().getColor(R.color.b));
            } else {
                holder.setText(R.id.x0, "进行中");
                holder.setTextColor(R.id.x0, getResources().getColor(R.color.c));
            }
        }
    }

    @Override
    public void showLogisticsList(List<LogisticsInfoBean> list) {
        // The list is cleared first, so a null or empty result leaves no stale rows, and the view
        // toggled below is shown only when entries exist.
        logisticsList.clear();
        if (list != null && !list.isEmpty()) {
            logisticsList.addAll(list);
            holder.setVisibility(R.id.w, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.w, View.GONE);
        }
        // The adapter attached in setupAdapter must already exist here, because getAdapter is
        // called without a null check.
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void showBiddingRecords(List<BiddingRecordBean> biddingRecords) {

    }

    @Override
    public void onClick(View v) {
        // Check-in reads the record, so before it has loaded the tap does nothing.
        if (v.getId() == R.id.e && biddingRecord != null) {
            ARouter.getInstance().build("/biz_driver/com/bidding/view/ClockInActivity")
                    .withInt("arg1", 0)
                    .withString("arg2", biddingRecord.getRequireDetailEntity().getProjectAddress())
                    .withString("arg3", biddingRecord.getId())
                    .withInt("arg4", 0)
                    .withInt("arg5", biddingRecord.getSupplierId())
                    .withString("arg6", biddingRecord.getFinishTime().split(" ")[0]).navigation();
        } else if (v.getId() == R.id.P) {
            // Selected means collapsed: the label flips and both views y and x are hidden, and a
            // second tap shows them again.
            expandToggle.setSelected(!expandToggle.isSelected());
            expandToggle.setText(expandToggle.isSelected() ? "展开" : "收起");
            holder.setVisibility(R.id.y, expandToggle.isSelected() ? View.GONE : View.VISIBLE);
            holder.setVisibility(R.id.x, expandToggle.isSelected() ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.i);
        // Order matters: readIntent creates logisticsList and the record id before setupAdapter
        // hands both to the adapter and the presenter.
        readIntent();
        initView();
        setupListeners();
        setupAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so the entries are refreshed after returning from check-in or
        // the delivery detail.
        getPresenter().loadLogistics(recordId);
    }

    @Override
    protected DriverSupplyPresenter createPresenter() {
        return new DriverSupplyPresenter();
    }
}
