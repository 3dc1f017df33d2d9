/*
 * Shows the read-only detail and review status of one application record. onCreate sets the
 * layout, reads the record id from the "arg1" extra, prepares the holder, then asks
 * SupplyDetailPresenter to load the tender info. The presenter answers through showTenderInfo,
 * which fills the fields from the returned BiddingRecordBean. The other
 * ISupplyDetailCallback.IView callbacks do nothing here.
 */
package jcjk.bidding.biz_homepage.bidding.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import beautystudiocn.allsale.merchant.biz_homepage.R;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garretra.allsale.view.ViewHolder;
import com.garretra.bidding.ps_commom.base.AsCommonActivity;
import com.garretra.bidding.ps_commom.bean.BiddingRecordBean;
import com.garretra.bidding.ps_commom.bean.VoucherBean;
import com.garretra.rxnetworklib.util.AppUtil;

import java.util.List;

import jcjk.bidding.biz_homepage.bidding.callback.ISupplyDetailCallback;
import jcjk.bidding.biz_homepage.bidding.model.bean.SignContractVo;
import jcjk.bidding.biz_homepage.bidding.presenter.SupplyDetailPresenter;

/**
 * 招标消息详情
 */
@Route(path = "/homepage/home/view/JobDetailActivity")
public class OrderStatusActivity extends AsCommonActivity<SupplyDetailPresenter> implements View.OnClickListener,
        ISupplyDetailCallback.IView {

    /**
     * Bound to the content root in initView; showTenderInfo writes through it, so initView must
     * run before any load result arrives.
     */
    private ViewHolder holder;
    /**
     * Id read from the launching intent and passed unchanged to loadTenderInfo.
     */
    private String orderId;
    /**
     * Last record delivered by the presenter.
     */
    private BiddingRecordBean record;

    private void initData() {
        orderId = getIntent().getStringExtra("arg1");
    }

    private void initView() {
        setTitleText(R.string.r);
        holder = new ViewHolder(getContentRoot(), this);
        holder.getClickableView(R.id.e);
    }

    private void loadRecord() {
        getPresenter().loadTenderInfo(orderId);
    }

    @Override
    public void showSignContract(SignContractVo vo) {

    }

    @Override
    public void showSignFileUrl(String signFileUrl) {

    }

    @Override
    public void showTenderInfo(BiddingRecordBean record) {
        this.record = record;

        // A null result leaves the screen as laid out.
        if (this.record != null) {
            holder.setText(R.id.C0, this.record.getId() + "");

            // The spec is appended in parentheses only when present, e.g. goods "X" with spec "Y"
            // shows "X(Y)".
            if (TextUtils.isEmpty(this.record.getSpec())) {
                holder.setText(R.id.r0, this.record.getGoodsName());
            } else {
                holder.setText(R.id.r0, this.record.getGoodsName() + "(" + this.record.getSpec() + ")");
            }
            holder.setText(R.id.B0, this.record.getNum() + this.record.getNumUnit());

            // Keeps only the text before the first space of the finish time; with no space the
            // whole string is shown.
            holder.setText(R.id.R0, this.record.getFinishTime().split(" ")[0]);
            holder.setText(R.id.F0, AppUtil.formatPrice(this.record.getPrice()) + this.record.getPriceUnit());
            holder.setText(R.id.H0, this.record.getProjectName());
            holder.setText(R.id.o0, this.record.getRequireDetailEntity().getDes());

            holder.setText(R.id.e0, this.record.getNum() + this.record.getNumUnit());
            holder.setText(R.id.O0, this.record.getAuditNum() + this.record.getNumUnit());
            // Type 0 is shown as equipment leasing and any other value as material purchase; the
            // selected state lets the layout style the two tags differently.
            holder.setText(R.id.s0, this.record.getType() == 0 ? "设备租赁" : "材料采购");
            holder.findView(R.id.s0).setSelected(this.record.getType() == 0);

            TextView status = holder.findView(R.id.Q0);
            // States 0 and 1 show "under review", 2 and 4 show "application succeeded" and reveal
            // section Q, and 3 shows "application failed". Any other value leaves the status view
            // as laid out.
            switch (this.record.getAuditState()) {
                case 1:
                case 0:
                    status.setText("审核中");
                    status.setTextColor(getResources().getColor(R.color.c));
                    break;
                case 2:
                case 4:
                    status.setText("申请成功");
                    holder.setVisibility(R.id.Q, View.VISIBLE);
                    holder.setText(R.id.O0, this.record.getAuditNum() + this.record.getNumUnit());
                    status.setTextColor(getResources().getColor(R.color.b));

                    break;
                case 3:
                    status.setText("申请失败");
                    status.setTextColor(getResources().getColor(R.color.d));
                    break;
            }
        }
    }

    @Override
    public void showVouchers(List<VoucherBean> vouchers) {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up views, and initData must run before
        // loadRecord so orderId is known.
        setContentView(R.layout.c);
        initData();
        initView();
        loadRecord();
    }

    @Override
    protected SupplyDetailPresenter createPresenter() {
        return new SupplyDetailPresenter();
    }
}
