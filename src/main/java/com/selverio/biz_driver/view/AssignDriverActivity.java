/*
 * Lets the user check one or more drivers in a list and assign them to the tender id received in
 * the intent. onCreate creates the lists and the adapter, each onResume asks the presenter for the
 * current user's drivers, and showDriverList refills the adapter's list in place. Checkbox changes
 * keep selectedDriverIds in step, and a submit click sends those ids joined by
 * CommonUtil.joinStrings; onAssignDriverSuccess returns RESULT_OK and closes.
 */
package com.selverio.biz_driver.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garretra.allsale.view.ViewHolder;
import com.garretra.allsale.widget.pulltorefresh.CommonBaseAdapter;
import com.garretra.bidding.ps_commom.GlobalUserInfo;
import com.garretra.bidding.ps_commom.base.AsCommonActivity;
import com.selverio.biz_driver.CommonUtil;
import com.selverio.biz_driver.R;
import com.selverio.biz_driver.callback.IDriverManagerCallback;
import com.selverio.biz_driver.modle.bean.DriverBaseInfo;
import com.selverio.biz_driver.presenter.DriverManagerPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * @explain 转给司机
 */
@Route(path = "/biz_driver/com/bidding/view/AssignDriverActivity")
public class AssignDriverActivity extends AsCommonActivity<DriverManagerPresenter> implements IDriverManagerCallback.IView, View.OnClickListener {

    private RecyclerView driverListView;
    /**
     * Ids of checked drivers, kept across list reloads; the checkbox listener adds and removes
     * entries, and convert reads it to restore checks on recycled rows.
     */
    private List<String> selectedDriverIds;

    /**
     * This same list instance is handed to the adapter, so showDriverList edits it in place
     * instead of replacing it.
     */
    private List<DriverBaseInfo> driverList;
    private String tenderId;

    //初始化数据
    private void initData() {
        selectedDriverIds = new ArrayList<>();
        driverList = new ArrayList<>();
        // The tender that the selected drivers are assigned to, passed by the caller as "arg1".
        tenderId = getIntent().getStringExtra("arg1");
    }

    private void initView() {
        // Setup toolbar title
        showTitle(R.string.b);
        getTitleRightView().setVisibility(View.VISIBLE);
        // Setup view holder
        ViewHolder viewHolder = new ViewHolder(getRootLayout(), this);
        // Setup driver list view
        driverListView = viewHolder.findView(R.id.G);
        driverListView.setLayoutManager(new LinearLayoutManager(this));
        driverListView.setHasFixedSize(true);
        // Setup submit button
        viewHolder.getClickableView(R.id.a);
    }

    private void setupDriverAdapter() {
        driverListView.setAdapter(new CommonBaseAdapter<DriverBaseInfo>(this, driverList, R.layout.q) {

            @Override
            protected void convert(ViewHolder holder, final DriverBaseInfo driver, List<DriverBaseInfo> data, int position) {
                // 司机姓名
                holder.setText(R.id.h0, driver.getName());
                // 电话
                holder.setText(R.id.l0, driver.getPhone());
                // 单选框
                CheckBox driverBox = (CheckBox) holder.setVisibility(R.id.f, View.VISIBLE);
                // 复用的视图可能带着上一项的监听器，先移除再设置选中状态
                driverBox.setOnCheckedChangeListener(null);
                // 是否选中
                driverBox.setChecked(selectedDriverIds.contains(driver.getId()));
                // 反选逻辑
                driverBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Checking adds the id and unchecking removes it; because the listener is
                        // detached while convert calls setChecked, rebinding a row does not add or
                        // remove ids.
                        if (isChecked) {
                            selectedDriverIds.add(driver.getId());
                        } else {
                            selectedDriverIds.remove(driver.getId());
                        }
                    }
                });
            }

            @Override
            protected void onItemClick(View convertView, int position) {
                // Toggle checkbox
                CheckBox driverBox = convertView.findViewById(R.id.f);
                // Toggling fires the listener set in convert, so tapping the row updates
                // selectedDriverIds the same way as tapping the box.
                driverBox.setChecked(!driverBox.isChecked());
            }
        });
    }

    @Override
    public void onAssignDriverSuccess() {
        showToast("指派成功！");
        // RESULT_OK tells the calling screen that the assignment went through.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onSaveDriverSuccess() {
        //占位函数
    }

    @Override
    public void showDriverList(List<DriverBaseInfo> driverList) {
        // Clearing first means a reload on each resume replaces the rows instead of appending; a
        // null or empty result leaves the list empty.
        this.driverList.clear();
        if (driverList != null && !driverList.isEmpty()) {
            this.driverList.addAll(driverList);
        }
        driverListView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onDriverRemoved() {
        //占位函数
    }

    @Override
    public void onClick(View v) {
        // 提交
        if (!selectedDriverIds.isEmpty()) {
            // Any click reaching here is treated as submit; with nothing selected the tap does
            // nothing.
            getPresenter().assignDriver(CommonUtil.joinStrings(selectedDriverIds), tenderId);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.b);
        // initData must run before setupDriverAdapter, which wraps driverList and reads
        // selectedDriverIds.
        initData();
        initView();
        setupDriverAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Drivers are reloaded on every resume for the current user's id, refreshing the list
        // after returning from another screen.
        getPresenter().loadDrivers(GlobalUserInfo.getInstance().getUserInfoBean().getId());
    }

    @Override
    protected DriverManagerPresenter createPresenter() {
        return new DriverManagerPresenter();
    }
}
