/*
 * Lists the suppliers linked to the user and lets the user change that set. At start it loads
 * suppliers for the stored connectSupplier id string, if there is one. The title-right view enters
 * edit mode by showing checkLayout and calling loadSuppliers with an empty string. The checked
 * state lives in each SupplierBaseInfo. A click on R.id.c sends the checked ids, joined with
 * commas, to the presenter. onSuppliersConnected then leaves edit mode, saves the ids in
 * GlobalUserInfo and keeps only the checked rows.
 */
package com.selverio.biz_driver.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garretra.allsale.util.ToastUtil;
import com.garretra.allsale.view.ViewHolder;
import com.garretra.allsale.widget.pulltorefresh.CommonBaseAdapter;
import com.garretra.bidding.ps_commom.GlobalUserInfo;
import com.garretra.bidding.ps_commom.base.AsCommonActivity;
import com.selverio.biz_driver.CommonUtil;
import com.selverio.biz_driver.R;
import com.selverio.biz_driver.callback.IConnectSupplierCallback;
import com.selverio.biz_driver.modle.bean.SupplierBaseInfo;
import com.selverio.biz_driver.presenter.ConnectSupplierPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Route(path = "/biz_driver/com/bidding/view/ConnectSupplierActivity")
public class ConnectSupplierActivity extends AsCommonActivity<ConnectSupplierPresenter> implements View.OnClickListener,
        IConnectSupplierCallback.IView {

    private RecyclerView supplierRecyclerView;
    private List<SupplierBaseInfo> supplierList;
    /**
     * Its visibility doubles as the edit-mode flag. convert shows the checkboxes only while it is
     * VISIBLE.
     */
    private LinearLayout checkLayout;

    /**
     * Null until the connect button is pressed. onSuppliersConnected only updates the list once
     * this has been set.
     */
    private StringBuilder selectedIds;

    private void initData() {
        supplierList = new ArrayList<>();
    }

    private void initView() {

        showTitle(R.string.i);

        getTitleRightView().setVisibility(View.VISIBLE);
        getTitleRightView().setText(R.string.n);

        ViewHolder viewHolder = new ViewHolder(getRootLayout(), this);
        supplierRecyclerView = viewHolder.findView(R.id.G);
        supplierRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        supplierRecyclerView.setHasFixedSize(true);

        checkLayout = viewHolder.findView(R.id.v);

        viewHolder.getClickableView(R.id.c);

        getTitleRightView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shown before the load starts, so the rows bound from the reply already have
                // checkboxes.
                checkLayout.setVisibility(View.VISIBLE);
                getPresenter().loadSuppliers("");
                getTitleRightView().setVisibility(View.GONE);
            }
        });

    }


    private void setupAdapter() {
        supplierRecyclerView.setAdapter(new CommonBaseAdapter<SupplierBaseInfo>(this, supplierList, R.layout.q) {

            // Flips the model flag from the row's current checkbox state. It then rebinds so the
            // checkbox shows the new value.
            @Override
            protected void onItemClick(View v, int position) {
                CheckBox checkBox = v.findViewById(R.id.f);
                supplierList.get(position).setCheck(!checkBox.isChecked());
                notifyDataSetChanged();
            }

            @Override
            protected void convert(ViewHolder holder, SupplierBaseInfo item, List<SupplierBaseInfo> otherItems, int position) {
                holder.setText(R.id.h0, item.getName());

                holder.setText(R.id.l0, item.getPhone());

                CheckBox checkBox = holder.findView(R.id.f);
                if (checkLayout.getVisibility() == View.VISIBLE) {
                    checkBox.setVisibility(View.VISIBLE);
                    // A reused row still holds the listener of the item it showed before.
                    checkBox.setOnCheckedChangeListener(null);
                    // Set while no listener is attached, so binding a row does not write into the
                    // previous item.
                    checkBox.setChecked(item.isCheck());
                    checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            item.setCheck(isChecked);
                        }
                    });
                } else {
                    checkBox.setVisibility(View.GONE);
                }
            }
        });

        // With no stored ids, nothing is loaded and the list stays empty until edit mode starts.
        if (!TextUtils.isEmpty(GlobalUserInfo.getInstance().getUserInfoBean().getConnectSupplier())) {
            getPresenter().loadSuppliers(GlobalUserInfo.getInstance().getUserInfoBean().getConnectSupplier());
        }
    }

    @Override
    public void showSupplierList(List<SupplierBaseInfo> list) {

        supplierList.clear();
        if (list != null && !list.isEmpty()) {

            supplierList.addAll(list);

            String connectSupplier = GlobalUserInfo.getInstance().getUserInfoBean().getConnectSupplier();

            // A supplier is checked when its id is one of the comma-separated ids of the stored
            // connectSupplier string. With an empty string the existing flags are left as they are.
            if (!TextUtils.isEmpty(connectSupplier)) {
                // For example, a stored "3,7" with suppliers 3, 5 and 7 checks 3 and 7 and
                // unchecks 5. The split does not trim, so "3, 7" would not match id "7".
                List<String> connectedIds = Arrays.asList(connectSupplier.split(","));
                for (SupplierBaseInfo info : supplierList) {
                    if (connectedIds.contains(info.getId())) {
                        info.setCheck(true);
                    } else {
                        info.setCheck(false);
                    }
                }
            }
        }
        // Runs even for an empty reply, so old rows are removed from the screen.
        supplierRecyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onSuppliersConnected() {
        ToastUtil.show("关联成功！");
        // The toast always shows. The list is only reduced once a selection has been sent from
        // this screen.
        if (selectedIds != null) {
            checkLayout.setVisibility(View.GONE);
            getTitleRightView().setVisibility(View.VISIBLE);

            List<SupplierBaseInfo> checkedList = new ArrayList<>();
            List<String> ids = new ArrayList<>();

            for (SupplierBaseInfo baseInfo : supplierList) {
                if (baseInfo.isCheck()) {
                    checkedList.add(baseInfo);
                    ids.add(baseInfo.getId());
                }
            }
            // Saves the newly checked ids. Unchecked suppliers are then dropped from the list that
            // is shown.
            GlobalUserInfo.getInstance().getUserInfoBean().setConnectSupplier(CommonUtil.joinStrings(ids));
            supplierList.clear();
            if (!checkedList.isEmpty()) {
                supplierList.addAll(checkedList);
            }
            supplierRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.c) { // 关联选中的供应商
            // Builds the comma-joined ids of checked suppliers. For example, checked ids 2 and 9
            // give "2,9", and no checked supplier sends an empty string.
            selectedIds = new StringBuilder();
            for (SupplierBaseInfo baseInfo : supplierList) {
                if (baseInfo.isCheck()) {
                    if (TextUtils.isEmpty(selectedIds.toString())) {
                        selectedIds.append(baseInfo.getId());
                    } else {
                        selectedIds.append(",").append(baseInfo.getId());
                    }
                }
            }
            getPresenter().connectSuppliers(selectedIds.toString());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.d);
        initData();
        initView();
        // Must follow initView, because it uses supplierRecyclerView and reads checkLayout while
        // binding.
        setupAdapter();

    }

    @Override
    protected ConnectSupplierPresenter createPresenter() {
        return new ConnectSupplierPresenter();
    }
}
