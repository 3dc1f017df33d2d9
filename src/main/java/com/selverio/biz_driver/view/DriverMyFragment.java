/*
 * Builds the driver's own account tab lazily: the lazy base class calls createLazyView, which
 * inflates the content from a stub and fills name and phone from the globally stored user. Taps go
 * through onClick to the own-profile screen, the password route, the supplier-connection route,
 * the privacy-policy web page, or a logout request to DriverMyPresenter. When the presenter
 * reports onLoggedOut, the saved username is reset and the login screen opens, and the host
 * activity closes once navigation arrives.
 */
package com.selverio.biz_driver.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garretra.allsale.common.web.bean.AdWebUrlModel;
import com.garretra.allsale.mvp.extend.AbstractLazyFragment;
import com.garretra.allsale.sharedpreferences.Shared;
import com.garretra.allsale.view.ViewHolder;
import com.garretra.bidding.ps_commom.GlobalUserInfo;
import com.garretra.bidding.ps_commom.bean.UserInfoBean;
import com.selverio.biz_driver.R;
import com.selverio.biz_driver.callback.IDriverMyCallback;
import com.selverio.biz_driver.modle.bean.DriverBaseInfo;
import com.selverio.biz_driver.presenter.DriverMyPresenter;

public class DriverMyFragment extends AbstractLazyFragment<DriverMyPresenter> implements IDriverMyCallback.IView, View.OnClickListener {

    private View rootView;
    private ViewHolder viewHolder;
    private TextView nameText;
    private TextView phoneText;

    private void setupViews(){
        // Passing this fragment as the listener is what connects the five getClickableView results
        // to onClick.
        viewHolder = new ViewHolder(rootView,this);
        ImageView imageView = viewHolder.findView(R.id.p);
        nameText = viewHolder.findView(R.id.A0);
        phoneText = viewHolder.findView(R.id.l0);
        viewHolder.getClickableView(R.id.c0);
        viewHolder.getClickableView(R.id.f0);
        viewHolder.getClickableView(R.id.Q);
        viewHolder.getClickableView(R.id.U);
        viewHolder.getClickableView(R.id.s0);
        // The stored user may be null; both texts then keep their layout defaults.
        if(GlobalUserInfo.getInstance().getUserInfoBean() != null) {
            nameText.setText(GlobalUserInfo.getInstance().getUserInfoBean().getName());
            phoneText.setText(GlobalUserInfo.getInstance().getUserInfoBean().getPhone());
        }
    }

    @Override
    public void onLoggedOut() {
        showToast(getString(R.string.m));
        // The saved username is reset before navigating to the login route.
        Shared.getDefaultManager(getActivity()).putString("LOGIN_USERNAME_VALUE", "");
        ARouter.getInstance().build("/biz_operate/view/LoginActivity").navigation(getContext(), new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                // finish runs only on arrival, so the host activity stays open if the login route
                // is not reached.
                getActivity().finish();
            }
        });
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected View createLazyView() {
        // The layout must be set on the stub before inflate, and setupViews needs the inflated
        // rootView.
        loadingStub.setLayoutResource(R.layout.n);
        rootView = loadingStub.inflate();
        setupViews();
        refreshUserInfo();
        return rootView;
    }

    @Override
    protected void onLazyVisibilityChanged(boolean isVisibleToUser, boolean isParentVisible) {
        super.onLazyVisibilityChanged(isVisibleToUser, isParentVisible);
        // Once the content is built, this refreshes each time the tab becomes visible.
        if(isVisibleToUser){
            refreshUserInfo();
        }
    }

    @Override
    protected DriverMyPresenter createPresenter() {
        return new DriverMyPresenter();
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.c0){
            // DriverInfoActivity expects a DriverBaseInfo, so the user's fields are copied into
            // one, with the id turned into a String by concatenation.
            DriverBaseInfo driverInfo = new DriverBaseInfo();
            UserInfoBean userInfo = GlobalUserInfo.getInstance().getUserInfoBean();
            // Without a stored user there is no profile to show.
            if(userInfo == null){
                return;
            }
            driverInfo.setId(userInfo.getId() + "");
            driverInfo.setDriverLicense(userInfo.getDriverLicense());
            driverInfo.setDrivingLicense(userInfo.getDrivingLicense());
            driverInfo.setName(userInfo.getName());
            driverInfo.setPhone(userInfo.getPhone());
            driverInfo.setOtherProof(userInfo.getOtherProof());
            driverInfo.setIdCardImgUrl(userInfo.getIdCardImgUrl());
            driverInfo.setRodePermit(userInfo.getRodePermit());
            ARouter.getInstance().build("/biz_driver/com/bidding/view/DriverInfoActivity")
                    .withParcelable("arg1",driverInfo)
                    .withBoolean("arg2",true)
                    .navigation();
        }else if(v.getId() == R.id.Q) {
            ARouter.getInstance().build("/jcjk/bidding/biz_homepage/my/view/CHANGE_PASSWORD").navigation();
        } else if(v.getId() == R.id.f0){
            // The result returns through onLoggedOut.
            getPresenter().logout();
        } else if(v.getId() == R.id.U){
            ARouter.getInstance().build("/biz_driver/com/bidding/view/ConnectSupplierActivity").navigation();
        } else if(v.getId() == R.id.s0){
            // The model carries the page title, meaning user service and privacy agreement, plus
            // the policy URL, and is passed as a Serializable in arg1.
            AdWebUrlModel adWebUrlModel = new AdWebUrlModel("用户服务及隐私协议", "https://www.app.example/bidding/users/getPrivacyPolicy");
            ARouter.getInstance()
                    .build("/biz_common/com/web/view/CQWebViewActivity")
                    .withSerializable("arg1",adWebUrlModel).navigation();
        }
    }

    private void refreshUserInfo(){
    }
}
