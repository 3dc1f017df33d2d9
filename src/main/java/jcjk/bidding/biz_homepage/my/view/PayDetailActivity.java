/*
 * Shows the detail of one pay item: its title reflects pending or settled state and a list shows
 * the item's vouchers with computed amounts. initData reads the item and state from the intent,
 * initView sets the title and copies the item's vouchers into the list, and setupAdapter binds
 * that list. Tapping a voucher opens one of two detail routes depending on its type, passing its
 * id.
 */
package jcjk.bidding.biz_homepage.my.view;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import beautystudiocn.allsale.merchant.biz_homepage.R;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garretra.allsale.mvp.base.BasePresenter;
import com.garretra.allsale.view.ViewHolder;
import com.garretra.allsale.widget.pulltorefresh.CommonBaseAdapter;
import com.garretra.bidding.ps_commom.base.AsCommonActivity;
import com.garretra.bidding.ps_commom.bean.VoucherBean;
import com.garretra.rxnetworklib.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

import jcjk.bidding.biz_homepage.my.model.bean.PayItemBean;

/**
 * 待结算/已结算 - 详情界面
 */
@Route(path = "/jcjk/bidding/biz_homepage/my/view/PayDetailActivity")
public class PayDetailActivity extends AsCommonActivity {

    /**
     * 收款详情招标单列表
     */
    private RecyclerView voucherListView;

    private List<VoucherBean> vouchers;
    /**
     * 详情对象
     */
    private PayItemBean payItem;
    /**
     * 状态值，0：待结算，其他：已结算
     */
    private int payStatus;

    /**
     * arg1 carries the PayItemBean. arg2 carries the status, and a missing extra reads as 0, which
     * gives the pending title. PayListFragment sends its list's state as arg2.
     */
    private void initData() {
        payItem = getIntent().getParcelableExtra("arg1");
        payStatus = getIntent().getIntExtra("arg2", 0);
        vouchers = new ArrayList<>();
    }

    private void initView() {
        // Only 0 gives the pending title; any other status, such as the 2 sent from the wallet's
        // second page, gives the settled title.
        if (payStatus == 0) {
            setTitleText("待结算详情");
        } else {
            setTitleText("已结算详情");
        }
        ViewHolder holder = new ViewHolder(getRootLayout());
        voucherListView = holder.findView(R.id.V);
        voucherListView.setLayoutManager(new LinearLayoutManager(this));
        voucherListView.setHasFixedSize(true);

        // Without an item in the intent the voucher list stays empty and the screen shows only the
        // title.
        if (payItem != null) {
            vouchers.addAll(payItem.getVoucherEntities());
        }
    }

    private void setupAdapter() {
        // The adapter wraps the same vouchers list filled in initView, so that fill has to happen
        // first.
        CommonBaseAdapter<VoucherBean> adapter = new CommonBaseAdapter<VoucherBean>(this, vouchers, R.layout.D) {

            @Override
            protected void onItemClick(View v, int position) {
                // Type 0 vouchers open the leasing voucher detail; every other type opens the
                // logistics voucher detail. Both receive the voucher id as arg1.
                if (dataList.get(position).getType() == 0) {
                    ARouter.getInstance().build("/homepage/home/view/LeasingVoucherDetailActivity")
                            .withString("arg1", dataList.get(position).getId())
                            .navigation();
                } else {
                    ARouter.getInstance().build("/biz_driver/com/bidding/view/VoucherDetailWithLogisticsActivity")
                            .withString("arg1", dataList.get(position).getId())
                            .navigation();
                }
            }

            @Override
            protected void convert(ViewHolder holder, VoucherBean voucherBean, List<VoucherBean> list, int position) {
                holder.setText(R.id.R0, voucherBean.getUpdateTime());
                // Type 0 multiplies in the lease time as well: price 100, num 2, lease time 3
                // gives 600. Other types use price times num, so 100 and 2 give 200.
                double amount = 0;
                if (voucherBean.getType() == 0) {
                    amount = voucherBean.getPrice() * voucherBean.getNum() * voucherBean.getLeaseTime();
                } else {
                    amount = voucherBean.getPrice() * voucherBean.getNum();
                }
                holder.setText(R.id.z0, "￥" + AppUtil.formatMoney(amount));
                // The divider R.id.Y0 is hidden only on the last row: with 3 vouchers, position 2
                // hides it and positions 0 and 1 show it.
                holder.setVisibility(R.id.Y0, position == dataList.size() - 1 ? View.GONE : View.VISIBLE);
            }
        };
        voucherListView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.h);
        // 初始化变量
        initData();
        // 初始化视图
        initView();
        // 设置适配器
        setupAdapter();
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used by this screen.
        return null;
    }
}
