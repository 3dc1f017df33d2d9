/*
 * Runs the feedback screen: a text field and a submit button. On click the trimmed text is
 * checked; empty input shows a hint toast inside the page, and any other text goes to the
 * presenter. onFeedbackSubmitted, the presenter's success callback, shows a toast and closes the
 * screen.
 */
package jcjk.bidding.biz_homepage.my.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import beautystudiocn.allsale.merchant.biz_homepage.R;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garretra.allsale.util.ToastUtil;
import com.garretra.allsale.view.ViewHolder;
import com.garretra.bidding.ps_commom.base.AsCommonActivity;

import jcjk.bidding.biz_homepage.my.callback.IFeedbackCallback;
import jcjk.bidding.biz_homepage.my.presenter.FeedbackPresenter;

/**
 * 功能描述：意见反馈
 */
@Route(path = "/allsale/merchant/biz_homepage/my/view/FeedbackActivity")
public class FeedbackActivity extends AsCommonActivity<FeedbackPresenter> implements View.OnClickListener, IFeedbackCallback.IView {

    // 界面组件
    private EditText feedbackEdit;

    private void initView() {
        // 设置标题
        setTitleText(getString(R.string.a));

        //绑定按钮
        ViewHolder viewHolder = new ViewHolder(getRootLayout(), this);
        feedbackEdit = viewHolder.findView(R.id.t);
        // Registers this activity as the click listener for R.id.g, the id onClick maps to
        // submitFeedback.
        viewHolder.getClickableView(R.id.g);
    }

    // 提交反馈内容
    public void submitFeedback() {
        // Trimming means input made only of spaces is treated as empty.
        String feedback = feedbackEdit.getText().toString().trim();
        if (TextUtils.isEmpty(feedback)) {
            // The hint is shown within the root layout rather than as a plain toast.
            ToastUtil.showTextInView(getString(R.string.x), getRootLayout());
            return;
        }

        // The text goes to the presenter with an empty string as its second argument.
        getPresenter().sendFeedback(feedback, "");
    }

    @Override
    public void onFeedbackSubmitted() {
        // The success message comes from a resource id and is shown before the screen closes.
        ToastUtil.showTextRes(R.string.j);
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.g) {
            submitFeedback();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.l);
        // 初始化视图
        initView();
    }

    @Override
    protected FeedbackPresenter createPresenter() {
        return new FeedbackPresenter();
    }
}
