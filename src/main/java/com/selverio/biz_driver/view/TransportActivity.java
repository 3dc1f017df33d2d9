/*
 * Lets the user pick another driver of a supplier for a transfer and returns that driver's id to
 * the caller. The supplier id from the intent is sent to the presenter once the adapter is set.
 * showTransportDrivers refills the shared list and leaves out the current user. Row taps move
 * selectedIndex, and onClick returns the driver at that index.
 */
package com.selverio.biz_driver.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garretra.allsale.view.ViewHolder;
import com.garretra.allsale.widget.pulltorefresh.CommonBaseAdapter;
import com.garretra.bidding.ps_commom.GlobalUserInfo;
import com.garretra.bidding.ps_commom.base.AsCommonActivity;
import com.selverio.biz_driver.R;
import com.selverio.biz_driver.callback.ITransportCallback;
import com.selverio.biz_driver.modle.bean.DriverBaseInfo;
import com.selverio.biz_driver.presenter.TransportPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The caller passes the supplier id as int "arg1" and gets the chosen driver id back under
 * "transport_driver_id" with RESULT_OK.
 */
@Route(path = "/biz_driver/com/bidding/view/TransportActivity")
public class TransportActivity extends AsCommonActivity<TransportPresenter> implements ITransportCallback.IView, View.OnClickListener {

    private RecyclerView recyclerView;
    /**
     * selectedIndex starts at 0, so the first listed driver stays chosen until a row is tapped.
     */
    private int supplierId, selectedIndex;
    private List<DriverBaseInfo> drivers;

    private void readIntent() {
        supplierId = getIntent().getIntExtra("arg1", 0);
        drivers = new ArrayList<>();
    }

    private void initView() {
        showTitle("选择转运司机");
        ViewHolder holder = new ViewHolder(getRootLayout(), this);
        holder.getClickableView(R.id.b);
        recyclerView = holder.findView(R.id.G);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
    }

    private void setupAdapter() {
        recyclerView.setAdapter(new CommonBaseAdapter<DriverBaseInfo>(this, drivers, R.layout.q) {
            @Override
            protected void onItemClick(View convertView, int position) {
                selectedIndex = position;
                // Redraws every row so that only the tapped one shows a checked box.
                notifyDataSetChanged();
            }

            @Override
            protected void bindData(ViewHolder holder, DriverBaseInfo model, List<DriverBaseInfo> list, int position) {
                holder.setText(R.id.h0, model.getName());
                holder.setText(R.id.l0, model.getPhone());
                CheckBox cb = holder.findView(R.id.f);
                cb.setChecked(position == selectedIndex);
                // Unselected rows hide the box rather than showing it unchecked.
                cb.setVisibility(position == selectedIndex ? View.VISIBLE : View.GONE);
            }
        });
        getPresenter().loadDrivers(supplierId);
    }

    @Override
    public void showTransportDrivers(List<DriverBaseInfo> drivers) {
        this.drivers.clear();
        if (drivers != null && !drivers.isEmpty()) {
            for (DriverBaseInfo info : drivers) {
                // The current user is skipped by comparing each driver id with the user id turned
                // into a string; for user id 42, a driver with id "42" is left out.
                if (!info.getId().equals(String.valueOf(GlobalUserInfo.getInstance().getUserInfoBean().getId())))
                    this.drivers.add(info);
            }
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Any click counts as confirmation; v's id is not checked. With no driver listed it does nothing.
     */
    @Override
    public void onClick(View v) {
        if (drivers.isEmpty()) {
            return;
        }
        Intent intent = new Intent();
        // Returns the id at selectedIndex, which is the first driver when no row has been tapped.
        intent.putExtra("transport_driver_id", drivers.get(selectedIndex).getId());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.k);
        readIntent();
        initView();
        // setupAdapter also starts the driver load, so it must run after readIntent has set
        // supplierId.
        setupAdapter();
    }

    @Override
    protected TransportPresenter createPresenter() {
        return new TransportPresenter();
    }
}
