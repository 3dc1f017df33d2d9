/*
 * Shows an accepted supply order and drives its follow-up work: contract signing, contract
 * viewing, driver management and uploading of delivery vouchers. onCreate builds the views and the
 * voucher adapter. onResume asks SupplyDetailPresenter for the tender info each time the screen
 * returns to view; showTenderInfo fills the page and then requests the vouchers, and showVouchers
 * refreshes the list. Clicks either open other screens through ARouter, passing the order id and
 * quantities derived from the shared record field, or ask the presenter for a signing link or
 * contract file, whose answers arrive in showSignContract and showSignFileUrl.
 */
package jcjk.bidding.biz_homepage.bidding.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import beautystudiocn.allsale.merchant.biz_homepage.R;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garretra.allsale.view.ViewHolder;
import com.garretra.allsale.widget.pulltorefresh.CommonBaseAdapter;
import com.garretra.bidding.ps_commom.base.AsCommonActivity;
import com.garretra.bidding.ps_commom.bean.BiddingRecordBean;
import com.garretra.bidding.ps_commom.bean.VoucherBean;
import com.garretra.rxnetworklib.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

import jcjk.bidding.biz_homepage.bidding.callback.ISupplyDetailCallback;
import jcjk.bidding.biz_homepage.bidding.model.bean.SignContractVo;
import jcjk.bidding.biz_homepage.bidding.presenter.SupplyDetailPresenter;

/**
 * 供给页面
 */
@Route(path = "/homepage/home/view/SupplyDetailActivity")
public class SupplyDetailActivity extends AsCommonActivity<SupplyDetailPresenter> implements View.OnClickListener,
        ISupplyDetailCallback.IView {

    private ViewHolder holder;
    /**
     * From the "arg1" extra; used for every presenter request and most navigation.
     */
    private String orderId;
    /**
     * Set only by showTenderInfo; the click handlers and the adapter read it after it has arrived.
     */
    private BiddingRecordBean record;
    private RecyclerView voucherList;
    private TextView expandToggle;
    /**
     * Backing list shared with the adapter; showVouchers changes it in place so the adapter sees
     * the update.
     */
    private List<VoucherBean> vouchers;

    private void initData() {
        vouchers = new ArrayList<>();
        orderId = getIntent().getStringExtra("arg1");
    }

    private void initView() {
        setTitleText(R.string.M);
        holder = new ViewHolder(getContentRoot(), this);

        holder.getClickableView(R.id.i);
        holder.getClickableView(R.id.X0);
        holder.getClickableView(R.id.a);
        voucherList = holder.findView(R.id.V);
        // While this toggle is selected, sections K and J are collapsed.
        expandToggle = holder.getClickableView(R.id.f0);

        voucherList.setLayoutManager(new LinearLayoutManager(this));
        voucherList.setHasFixedSize(true);

        // The title's right view is the "view contract" entry; it becomes visible in
        // showTenderInfo when the record is signed.
        getTitleRightView().setText("查看合同");
        getTitleRightView().setTextColor(getResources().getColor(R.color.a));
    }

    private void setupVoucherAdapter() {
        CommonBaseAdapter<VoucherBean> adapter = new CommonBaseAdapter<VoucherBean>(this, vouchers, R.layout.x) {

            @Override
            protected void onItemClick(View v, int position) {
                // Check state 2 (failed review) reopens the matching upload screen with this
                // voucher so it can be submitted again; other states open a read-only detail.
                if (dataList.get(position).getCheckState() == 2) {
                    // Type 0 passes the full audited quantity. Otherwise the limit is the
                    // remaining quantity plus this voucher's own quantity, e.g. audited 10,
                    // committed 6 and voucher 2 gives 6.
                    if (dataList.get(position).getType() == 0) {
                        // 设备租赁
                        ARouter.getInstance().build("/homepage/home/view/UploadCertificateActivity")
                                .withString("arg1", orderId)
                                .withInt("arg2", record.getAuditNum())
                                .withString("arg3", record.getNumUnit())
                                .withBoolean("arg5", true)
                                .withParcelable("arg6", dataList.get(position))
                                .navigation();
                    } else {
                        // 物流凭证
                        ARouter.getInstance().build("/biz_driver/com/bidding/view/UploadVoucherWithLogisticsActivity")
                                .withString("arg1", orderId)
                                .withInt("arg2", record.getAuditNum() - record.getCommitNum() + dataList.get(position).getNum())
                                .withString("arg3", record.getNumUnit())
                                .withInt("arg4", dataList.get(position).getLogisticsId())
                                .withBoolean("arg5", false)
                                .withParcelable("arg6", dataList.get(position))
                                .navigation();
                    }
                } else {
                    // Type 0 vouchers open the leasing detail and others the logistics detail,
                    // both by voucher id.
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
            }

            @Override
            protected void convert(ViewHolder holder, VoucherBean item, List<VoucherBean> list, int position) {
                holder.setText(R.id.R0, item.getCreateTime());

                // State 0 shows "under review", 1 "approved" and 2 "review failed"; other values
                // set neither text nor colour.
                switch (item.getCheckState()) {
                    case 0:
                        holder.setText(R.id.Q0, "审核中");
                        holder.setTextColor(R.id.Q0, getResources().getColor(R.color.c));
                        break;
                    case 1:
                        holder.setText(R.id.Q0, "审核通过");
                        holder.setTextColor(R.id.Q0, getResources().getColor(R.color.b));

                        break;
                    case 2:
                        holder.setText(R.id.Q0, "审核失败");
                        holder.setTextColor(R.id.Q0, getResources().getColor(R.color.d));
                        break;
                }

                // Divider Y0 is hidden on the last row only, e.g. with 3 vouchers it shows on
                // positions 0 and 1.
                holder.setVisibility(R.id.Y0, position == dataList.size() - 1 ?
                        View.GONE : View.VISIBLE);
            }
        };

        voucherList.setAdapter(adapter);
    }

    private void bindContractButton() {
        // Requests the contract file; the answer arrives in showSignFileUrl.
        getTitleRightView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().loadSignFileUrl(orderId);
            }
        });
    }

    @Override
    public void showSignContract(SignContractVo vo) {
        if (vo != null) {
            // Opens the signing URL in whatever app handles ACTION_VIEW; a null vo does nothing.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(vo.getSignUrl())));
        }

    }

    @Override
    public void showTenderInfo(BiddingRecordBean record) {
        // A null record keeps the previous one and loads no vouchers.
        if (record != null) {
            this.record = record;
            holder.setText(R.id.C0, this.record.getId() + "");
            holder.setText(R.id.r0, this.record.getGoodsName());
            holder.setText(R.id.P0, this.record.getSpec());
            // Spec row P and its divider Z0 are hidden together when the spec is empty.
            holder.setVisibility(R.id.P, TextUtils.isEmpty(this.record.getSpec()) ?
                    View.GONE : View.VISIBLE);

            holder.setVisibility(R.id.Z0, TextUtils.isEmpty(this.record.getSpec()) ?
                    View.GONE : View.VISIBLE);

            holder.setText(R.id.B0, this.record.getAuditNum() + this.record.getNumUnit());

            // Only the part before the first space of the finish time is shown.
            holder.setText(R.id.q0, this.record.getFinishTime().split(" ")[0]);
            holder.setText(R.id.F0, AppUtil.formatPrice(this.record.getPrice()) + this.record.getPriceUnit());
            holder.setText(R.id.H0, this.record.getProjectName());
            holder.setText(R.id.o0, this.record.getRequireDetailEntity().getDes());

            holder.setText(R.id.e0, this.record.getAuditNum() + this.record.getNumUnit());
            holder.setText(R.id.s0, record.getType() == 0 ? "设备租赁" : "材料采购");
            holder.findView(R.id.s0).setSelected(record.getType() == 0);

            // Audit state 2 shows "in progress" and every other state shows "completed".
            if (this.record.getAuditState() == 2) {
                holder.setText(R.id.Q0, "进行中");
                holder.setTextColor(R.id.Q0, getResources().getColor(R.color.c));
            } else {
                holder.setText(R.id.Q0, "已完成");
                holder.setTextColor(R.id.Q0, getResources().getColor(R.color.b));
            }

            // Sign status 1 shows section R, hides sign button i and section c0, reveals the
            // contract entry, and shows driver management a only for types other than 0. Any other
            // status only shows c0.
            if (this.record.getSignStatus() == 1) {
                holder.setVisibility(R.id.R, View.VISIBLE);
                holder.setVisibility(R.id.a,
                        record.getType() == 0 ? View.GONE : View.VISIBLE);
                holder.setVisibility(R.id.i, View.GONE);
                holder.setVisibility(R.id.c0, View.GONE);

                getTitleRightView().setVisibility(View.VISIBLE);
                // Upload X0 and driver a are enabled when the audit state is not 4 and either
                // quantity remains or the type is 0. For example, audited 10 and committed 10 with
                // type 1 gives disabled, while type 0 stays enabled.
                boolean canEnable = (this.record.getAuditNum() - this.record.getCommitNum()) > 0 || record.getType() == 0;
                holder.findView(R.id.X0).setEnabled(this.record.getAuditState() != 4 && canEnable);
                holder.findView(R.id.a).setEnabled(this.record.getAuditState() != 4 && canEnable);
            } else {
                holder.setVisibility(R.id.c0, View.VISIBLE);
            }

            // Vouchers are requested only after the record is stored, so the adapter's click
            // handler can read record.
            getPresenter().loadVouchers(this.record.getId());
        }
    }

    @Override
    public void showSignFileUrl(String signFileUrl) {
        ARouter.getInstance().build("/homepage/home/view/CheckContractActivity")
                .withString("arg1", signFileUrl)
                .navigation();
    }

    @Override
    public void showVouchers(List<VoucherBean> vouchers) {
        // Cleared first so repeated loads from onResume do not duplicate rows; a null or empty
        // result leaves the list empty.
        this.vouchers.clear();

        if (vouchers != null && !vouchers.isEmpty()) {
            // Section H is made visible once any voucher arrives.
            holder.setVisibility(R.id.H, View.VISIBLE);
            this.vouchers.addAll(vouchers);
        }

        // Relies on setupVoucherAdapter having set the adapter in onCreate.
        voucherList.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.i) {
            // Requests the signing link; the result comes back via showSignContract.
            getPresenter().loadSignContract(orderId);
        } else if (id == R.id.f0) {
            // Each tap flips the toggle. Selected means collapsed, so the text then offers
            // "expand" and K and J are hidden.
            expandToggle.setSelected(!expandToggle.isSelected());

            expandToggle.setText(expandToggle.isSelected() ? "展开" : "收起");
            holder.setVisibility(R.id.K,
                    expandToggle.isSelected() ? View.GONE : View.VISIBLE);
            holder.setVisibility(R.id.J,
                    expandToggle.isSelected() ? View.GONE : View.VISIBLE);
        } else if (id == R.id.a) {
            // 打开司机管理
            ARouter.getInstance().build("/biz_driver/com/bidding/view/DriverManagerActivity")
                    .withInt("arg1", 1)
                    .withString("arg2", orderId)
                    .withString("arg3", record.getDriverIds())
                    .navigation();
        } else if (id == R.id.X0) {
            // 上传凭证
            if (record.getType() == 0) {
                // 设备租赁
                ARouter.getInstance().build("/homepage/home/view/UploadCertificateActivity")
                        .withString("arg1", orderId)
                        .withInt("arg2", record.getAuditNum())
                        .withString("arg3", record.getNumUnit())
                        .withBoolean("arg5", true)
                        .navigation();
            } else {
                // Material orders open the logistics record screen with the record id and
                // remaining quantity, e.g. 10 audited and 4 committed passes 6.
                ARouter.getInstance().build("/biz_driver/com/bidding/view/LogisticsRecordActivity")
                        .withString("arg1", record.getId())
                        .withInt("arg2", record.getAuditNum() - record.getCommitNum())
                        .withString("arg3", record.getNumUnit())
                        .navigation();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m);

        initData();
        initView();
        // Order matters: initView creates the views that bindContractButton and
        // setupVoucherAdapter use.
        bindContractButton();
        setupVoucherAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloading here refreshes quantities and vouchers after returning from an upload or
        // driver screen.
        getPresenter().loadTenderInfo(orderId);
    }

    @Override
    protected SupplyDetailPresenter createPresenter() {
        return new SupplyDetailPresenter();
    }
}
