/*
 * Lists drivers in one of two modes chosen by intent extra arg1. In mode 1 the title and
 * right-button text change, the button opens AssignDriverActivity for the tender in arg2 and waits
 * for a result, and the list keeps only the ids named in arg3. In any other mode the button opens
 * AddDriverInfoActivity and all loaded drivers are listed. Each onResume asks
 * DriverManagerPresenter for the current user's drivers, and showDriverList refills the list the
 * adapter shares.
 */
package com.selverio.biz_driver.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garretra.allsale.view.ViewHolder;
import com.garretra.allsale.widget.pulltorefresh.CommonBaseAdapter;
import com.garretra.bidding.ps_commom.GlobalUserInfo;
import com.garretra.bidding.ps_commom.base.AsCommonActivity;
import com.selverio.biz_driver.R;
import com.selverio.biz_driver.callback.IDriverManagerCallback;
import com.selverio.biz_driver.modle.bean.DriverBaseInfo;
import com.selverio.biz_driver.presenter.DriverManagerPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Route(path = "/biz_driver/com/bidding/view/DriverManagerActivity")
public class DriverManagerActivity extends AsCommonActivity<DriverManagerPresenter> implements IDriverManagerCallback.IView {

    private RecyclerView recyclerView;
    private List<DriverBaseInfo> drivers;

    /**
     * 1 selects the assign flow; the default 0 and any other value select the plain list.
     */
    private int mode;
    private String tenderId;

    /**
     * Comma-separated driver ids from arg3, compared as strings with DriverBaseInfo.getId.
     */
    private String assignedIds;

    private void readIntent(){
        // Created before setupAdapter so the adapter holds this same instance; showDriverList
        // changes it in place and never replaces it.
        drivers = new ArrayList<>();
        mode = getIntent().getIntExtra("arg1",0);
        tenderId = getIntent().getStringExtra("arg2");
        assignedIds = getIntent().getStringExtra("arg3");
    }

    private void initView() {
        if(mode == 1) {
            showTitle(R.string.d);
            getTitleRightView().setText(R.string.a);
        }else{
            showTitle(R.string.k);
            getTitleRightView().setText(R.string.n);
        }
        getTitleRightView().setVisibility(View.VISIBLE);
        ViewHolder holder = new ViewHolder(getRootLayout());
        recyclerView = holder.findView(R.id.G);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        getTitleRightView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mode == 1){
                    // onActivityResult checks request code 10 and closes this screen when the
                    // assignment comes back with RESULT_OK.
                    ARouter.getInstance().build("/biz_driver/com/bidding/view/AssignDriverActivity").withString("arg1",tenderId).navigation(DriverManagerActivity.this,10);
                }else {
                    // No result is awaited here; the list reloads in onResume when the user
                    // returns.
                    ARouter.getInstance().build("/biz_driver/com/bidding/view/AddDriverInfoActivity").navigation();
                }
            }
        });
    }

    private void setupAdapter() {
        recyclerView.setAdapter(new CommonBaseAdapter<DriverBaseInfo>(this, drivers, R.layout.q) {
            @Override
            protected void onItemClick(View convertView, int position) {
                ARouter.getInstance().build("/biz_driver/com/bidding/view/DriverInfoActivity")
                        .withParcelable("arg1",drivers.get(position))
                        .navigation();
            }

            @Override
            protected void bindData(ViewHolder holder, final DriverBaseInfo data, List<DriverBaseInfo> selectedData, int position) {
                holder.setText(R.id.h0, data.getName());
                holder.setText(R.id.l0, data.getPhone());
            }
        });
    }

    @Override
    public void onAssignDriverSuccess() {

    }

    @Override
    public void onSaveDriverSuccess() {

    }

    @Override
    public void showDriverList(List<DriverBaseInfo> list) {
        // Clearing first means a null or empty result shows an empty list rather than stale rows.
        drivers.clear();
        if(list != null && !list.isEmpty()){
            // In mode 1 with no arg3, nothing is added, so the list stays empty.
            if(mode == 1){
                // only the drivers whose ids are listed in arg3 are shown
                if(!TextUtils.isEmpty(assignedIds)){
                    // Example: "3,7" becomes ["3","7"], so a driver with id "7" is kept and one
                    // with "5" is dropped. Parts are not trimmed, so " 7" would not match "7".
                    List<String> assigned = Arrays.asList(assignedIds.split(","));
                    for(DriverBaseInfo info : list){
                        if(assigned.contains(info.getId())){
                            drivers.add(info);
                        }
                    }
                }
            }else{
                drivers.addAll(list);
            }
        }
        // The adapter was built over drivers, so a full refresh shows the in-place change.
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed: a cancelled assignment leaves this screen open.
        if(requestCode == 10 && resultCode == RESULT_OK){
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.h);
        readIntent();
        initView();
        setupAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate also refreshes the list after the add or assign
        // screen closes.
        getPresenter().loadDrivers(GlobalUserInfo.getInstance().getUserInfoBean().getId());
    }

    @Override
    protected DriverManagerPresenter createPresenter() {
        return new DriverManagerPresenter();
    }

    @Override
    public void onDriverRemoved() {

    }
}
