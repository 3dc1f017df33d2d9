/*
 * Shows one open tender requirement and lets the user apply for a quantity of it. The requirement
 * arrives whole as a parcelable "arg1" extra, so no load request is made, and initView copies its
 * fields into the layout. Tapping view e opens a dialog that checks the entered count against the
 * remaining quantity and sends it through BiddingRequirePresenter.applyTender. The presenter
 * reports back via onApplySuccess, which closes the dialog and the screen. The list callbacks are
 * left empty.
 */
package jcjk.bidding.biz_homepage.bidding.view;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import beautystudiocn.allsale.merchant.biz_homepage.R;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garretra.allsale.util.ToastUtil;
import com.garretra.allsale.view.ViewHolder;
import com.garretra.bidding.ps_commom.base.AsCommonActivity;
import com.garretra.bidding.ps_commom.bean.BiddingRecordBean;
import com.garretra.bidding.ps_commom.bean.BiddingRequireBean;
import com.garretra.rxnetworklib.util.AppUtil;

import java.util.List;

import jcjk.bidding.biz_homepage.bidding.callback.IBiddingRequireCallback;
import jcjk.bidding.biz_homepage.bidding.presenter.BiddingRequirePresenter;

/**
 *
 * 招标页 招标信息页面
 *
 */
@Route(path = "/homepage/home/view/RequireDetailActivity")
public class RequireDetailActivity extends AsCommonActivity<BiddingRequirePresenter> implements View.OnClickListener,
        IBiddingRequireCallback.IView {

    private BiddingRequireBean requireBean;
    /**
     * Holds the most recently shown dialog so onApplySuccess can dismiss it; each showApplyDialog
     * call replaces it.
     */
    private AlertDialog applyDialog;

    private void initData() {
        requireBean = getIntent().getParcelableExtra("arg1");
    }

    private void initView() {
        setTitleText(R.string.r);
        ViewHolder holder = new ViewHolder(getContentRoot(), this);
        holder.getClickableView(R.id.e);
        // Without the extra the views keep their layout defaults.
        if (requireBean != null) {
            holder.setText(R.id.C0, requireBean.getId() + "");
            if (TextUtils.isEmpty(requireBean.getSpec())) {
                holder.setText(R.id.r0, requireBean.getGoodsName());
            } else {
                holder.setText(R.id.r0, requireBean.getGoodsName() + "(" + requireBean.getSpec() + ")");
            }
            // Shows the quantity still open for application rather than the total, e.g. 30 with
            // unit "t" gives "30t".
            holder.setText(R.id.B0, requireBean.getCanApplyNum() + requireBean.getNumUnit());
            // Only the part before the first space of the finish time is shown.
            holder.setText(R.id.R0, requireBean.getFinishTime().split(" ")[0]);
            holder.setText(R.id.H0, requireBean.getProjectName());
            holder.setText(R.id.o0, requireBean.getDes());
            holder.setText(R.id.F0, AppUtil.formatPrice(requireBean.getPrice()) + requireBean.getPriceUnit());
            holder.setText(R.id.s0, requireBean.getType() == 0 ? "设备租赁" : "材料采购");
            holder.findView(R.id.s0).setSelected(requireBean.getType() == 0);
        }
    }

    private void showApplyDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v = View.inflate(this, R.layout.p, null);
        ViewHolder holder = new ViewHolder(v);
        final EditText countInput = holder.findView(R.id.q);

        // The prompt string R.string.b is filled with the remaining quantity and its unit.
        holder.setText(R.id.h0, String.format(getString(R.string.b),
                requireBean.getCanApplyNum() + requireBean.getNumUnit()));
        holder.findView(R.id.f).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = countInput.getText().toString();
                // Empty input is rejected with a toast and no request is sent.
                if (TextUtils.isEmpty(text)) {
                    ToastUtil.showText("申请数量不能为空");
                    return;
                }

                // A count above the remaining quantity is rejected, e.g. 31 against 30, while a
                // count equal to it is allowed. The dialog stays open in both rejection cases.
                if (Integer.parseInt(text) > requireBean.getCanApplyNum()) {
                    ToastUtil.showTextRes(R.string.c);
                    return;
                }
                getPresenter().applyTender(requireBean.getId(), Integer.parseInt(text));
            }
        });
        builder.setView(v);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        applyDialog = builder.show();

        // Width is 80% of the screen width, e.g. 1080 px gives 864 px. It is applied after show()
        // so it acts on the dialog's window.
        applyDialog.getWindow().setLayout((int) (metrics.widthPixels * 0.8), WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void showRequireList(List<BiddingRequireBean> data) {

    }

    @Override
    public void showUserRecords(List<BiddingRecordBean> records) {

    }

    @Override
    public void showApplyRecords(List<BiddingRecordBean> records) {

    }

    @Override
    public void onApplySuccess() {
        if (applyDialog != null) {
            applyDialog.dismiss();
        }
        // Finishing returns to the caller once the application is accepted.
        ToastUtil.showText("申请成功");
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.e) {
            showApplyDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData must precede initView because initView reads requireBean.
        setContentView(R.layout.j);

        initData();
        initView();
    }

    @Override
    protected BiddingRequirePresenter createPresenter() {
        return new BiddingRequirePresenter();
    }
}
