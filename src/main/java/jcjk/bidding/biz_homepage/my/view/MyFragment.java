/*
 * Builds the "my" tab as a lazy fragment that inflates its layout only when first needed.
 * createLazyView inflates the layout and bindUserInfo fills the name and phone from the global
 * user info and registers six clickable rows. Clicks open personal info, change password, the
 * wallet, driver management or the privacy agreement page through ARouter routes, or ask the
 * presenter to log out. onLogout clears the saved login name, opens the login route and finishes
 * the host activity once that route arrives.
 */
package jcjk.bidding.biz_homepage.my.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import beautystudiocn.allsale.merchant.biz_homepage.R;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garretra.allsale.common.web.bean.AdWebUrlModel;
import com.garretra.allsale.mvp.extend.AbstractLazyFragment;
import com.garretra.allsale.sharedpreferences.Shared;
import com.garretra.allsale.view.ViewHolder;
import com.garretra.bidding.ps_commom.GlobalUserInfo;

import jcjk.bidding.biz_homepage.my.callback.IMyCallback;
import jcjk.bidding.biz_homepage.my.presenter.MyPresenter;

/**
 * 功能描述：“我的”碎片
 */
public class MyFragment extends AbstractLazyFragment<MyPresenter> implements IMyCallback.IView, View.OnClickListener {

    // 界面组件
    private View rootView;
    private ViewHolder holder;
    private TextView nameText;
    private TextView phoneText;

    /**
     * The ViewHolder created here is kept in holder and registers this fragment as the listener
     * for every clickable row.
     */
    private void bindUserInfo() {
        // 初始化用户信息控件
        holder = new ViewHolder(rootView, this);
        ImageView avatarIcon = holder.findView(R.id.z);
        nameText = holder.findView(R.id.T0);
        phoneText = holder.findView(R.id.E0);

        // These six ids are exactly the ones onClick branches on.
        holder.getClickableView(R.id.W0);
        holder.getClickableView(R.id.v0);
        holder.getClickableView(R.id.x0);
        holder.getClickableView(R.id.i0);
        holder.getClickableView(R.id.p0);
        holder.getClickableView(R.id.N0);

        // 检查登录状态
        if (GlobalUserInfo.getInstance().getUserInfoBean() != null) {
            nameText.setText(GlobalUserInfo.getInstance().getUserInfoBean().getName());
            phoneText.setText(GlobalUserInfo.getInstance().getUserInfoBean().getPhone());
        }
    }

    private void refreshData() {

    }

    /**
     * Password changes are handled in ChangePswActivity; this view leaves the callback empty.
     */
    @Override
    public void onPasswordChanged() {
    }

    @Override
    public void onLogout() {
        showToast(getString(R.string.u));
        //清除保存的登录用户名
        Shared.getDefaultManager(getActivity()).putString("LOGIN_USERNAME_VALUE", "");
        //跳转登录页后关闭当前页面
        ARouter.getInstance().build("/biz_operate/view/LoginActivity").navigation(getContext(), new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                // Finishing only on arrival keeps the current screen open if navigation to the
                // login page does not happen.
                getActivity().finish();
            }
        });
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected View createLazyView() {
        // 请求布局
        loadingStub.setLayoutResource(R.layout.u);
        // rootView must be inflated before bindUserInfo, which builds its ViewHolder on it.
        rootView = loadingStub.inflate();

        // 初始化用户信息控件
        bindUserInfo();

        // 初始化用户信息
        refreshData();
        return rootView;
    }

    @Override
    protected void onLazyVisibilityChanged(boolean isVisibleToUser, boolean isParentVisible) {
        super.onLazyVisibilityChanged(isVisibleToUser, isParentVisible);
        // Called only once createLazyView has built the views; refreshes each time the tab shows.
        if (isVisibleToUser) {
            refreshData();
        }
    }

    @Override
    protected MyPresenter createPresenter() {
        return new MyPresenter();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.v0) {
            ARouter.getInstance().build("/jcjk/bidding/biz_homepage/my/view/PersonalInfoActivity").navigation();
        } else if (id == R.id.i0) {
            ARouter.getInstance().build("/jcjk/bidding/biz_homepage/my/view/CHANGE_PASSWORD").navigation();
        } else if (id == R.id.W0) {
            ARouter.getInstance().build("/jcjk/bidding/biz_homepage/my/view/MyWalletActivity").navigation();
        } else if (id == R.id.x0) {
            // Logout goes through the presenter; onLogout above is this view's callback for that
            // request.
            getPresenter().logout();
        } else if (id == R.id.p0) {
            // Opens driver management with arg1 set to 0.
            ARouter.getInstance().build("/biz_driver/com/bidding/view/DriverManagerActivity").withInt("arg1", 0).navigation();
        } else if (id == R.id.N0) {
            // The agreement page is opened in the shared web view screen, passing a serializable
            // model with the page title and its URL as arg1.
            AdWebUrlModel model = new AdWebUrlModel("用户服务及隐私协议", "https://www.privacy.example/bidding/users/getPrivacyPolicy");
            ARouter.getInstance().build("/biz_common/com/web/view/CQWebViewActivity").withSerializable("arg1", model).navigation();
        }
    }
}
