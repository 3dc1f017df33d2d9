/*
 * Shows the signed-in user's personal and bank details on a read-only screen, reached through the
 * ARouter path declared on the class. onCreate inflates the layout, then initView copies each
 * field of the UserInfoBean held by GlobalUserInfo into text views and loads the two ID card
 * photos with Glide. The same bean is kept in userInfo so that onClick can split its
 * comma-separated image string again and open the tapped photo in a full-screen preview activity.
 * The password and logout callbacks from IMyCallback.IView do nothing on this screen.
 */
package jcjk.bidding.biz_homepage.my.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import beautystudiocn.allsale.merchant.biz_homepage.R;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.garretra.allsale.view.ViewHolder;
import com.garretra.bidding.ps_commom.GlobalUserInfo;
import com.garretra.bidding.ps_commom.base.AsCommonActivity;
import com.garretra.bidding.ps_commom.bean.UserInfoBean;
import com.luck.picture.lib.tools.ScreenUtils;

import java.util.ArrayList;

import jcjk.bidding.biz_homepage.my.callback.IMyCallback;
import jcjk.bidding.biz_homepage.my.presenter.MyPresenter;

/**
 * SettingActivity navigates to this exact path when its personal info row is tapped, so a change
 * here needs the same change there.
 */
@Route(path = "/jcjk/bidding/biz_homepage/my/view/PersonalInfoActivity")
public class PersonInfoActivity extends AsCommonActivity<MyPresenter> implements IMyCallback.IView, View.OnClickListener {

    private ViewHolder viewHolder;
    /**
     * Stays null when no user bean was cached at the time initView ran, and onClick then does
     * nothing.
     */
    private UserInfoBean userInfo;
    private ImageView frontImageView;
    private ImageView backImageView;

    private void initView() {

        showTitle(R.string.C);
        viewHolder = new ViewHolder(getRootLayout(),this);
        frontImageView = viewHolder.getClickableView(R.id.y);
        backImageView = viewHolder.getClickableView(R.id.w);

        // When no user is cached, everything below is skipped and the layout keeps its default
        // texts and images.
        if (GlobalUserInfo.getInstance().getUserInfoBean() != null) {
            userInfo = GlobalUserInfo.getInstance().getUserInfoBean();
            viewHolder.setText(R.id.p, userInfo.getName());
            viewHolder.setText(R.id.s, userInfo.getPhone());
            viewHolder.setText(R.id.l, userInfo.getIdCardNumbers());
            viewHolder.setText(R.id.Z, userInfo.getArea());
            viewHolder.setText(R.id.Y, userInfo.getBankName());
            viewHolder.setText(R.id.r, userInfo.getBankAddress());
            viewHolder.setText(R.id.k, userInfo.getBankAccount());

            // The image field holds the front and back URLs joined by a comma: "a.jpg,b.jpg"
            // splits into the front at index 0 and the back at index 1. Any other element count
            // loads neither picture.
            if(!TextUtils.isEmpty(userInfo.getIdCardImgUrl())){
                String[] idCardUrls = userInfo.getIdCardImgUrl().split(",");
                if(idCardUrls.length == 2){
                    if(!TextUtils.isEmpty(idCardUrls[0])) {
                        // Each photo is center-cropped with 4dp corners, converted to pixels for
                        // the current screen density, and the placeholder drawable shows until the
                        // download finishes.
                        Glide.with(PersonInfoActivity.this).load(idCardUrls[0])
                                .placeholder(com.selverio.biz_driver.R.drawable.o)
                                .apply(new RequestOptions().transform(new CenterCrop(),
                                        new RoundedCorners(ScreenUtils.dip2px(PersonInfoActivity.this, 4))))
                                .into(frontImageView);
                    }
                    if(!TextUtils.isEmpty(idCardUrls[1])) {
                        Glide.with(PersonInfoActivity.this).load(idCardUrls[1])
                                .placeholder(com.selverio.biz_driver.R.drawable.o)
                                .apply(new RequestOptions().transform(new CenterCrop(),
                                        new RoundedCorners(ScreenUtils.dip2px(PersonInfoActivity.this, 4))))
                                .into(backImageView);
                    }
                }
            }
        }
    }

    @Override
    protected MyPresenter createPresenter() {
        return new MyPresenter();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        // Both image views share this handler, so a missing user or an empty image string turns
        // either tap into a no-op.
        if(userInfo == null || TextUtils.isEmpty(userInfo.getIdCardImgUrl())){
            return;
        }

        String[] idCardUrls = userInfo.getIdCardImgUrl().split(",");
        ArrayList<String> imgUrls = new ArrayList<>();
        if(id == R.id.y){//查看照片正面
            if(TextUtils.isEmpty(idCardUrls[0])){
                return;
            }
            imgUrls.add(idCardUrls[0]);
            // Passes a one-item list and start index 0, so the preview shows only the tapped side.
            // The two animation resources are given as the enter and exit transition.
            ARouter.getInstance().build("/biz_commom/widget/view/ImageDetailPreviewActivity")
                    .withInt("arg1", 0)
                    .withStringArrayList("arg2", imgUrls)
                    .withTransition(com.selverio.biz_driver.R.anim.a, com.selverio.biz_driver.R.anim.b)
                    .navigation(this);
        }else if(id == R.id.w){//查看照片反面
            // The length check is needed because a single URL with no comma yields only one
            // element, so idCardUrls[1] would be out of range.
            if(idCardUrls.length < 2 || TextUtils.isEmpty(idCardUrls[1])){
                return;
            }
            imgUrls.add(idCardUrls[1]);
            ARouter.getInstance().build("/biz_commom/widget/view/ImageDetailPreviewActivity")
                    .withInt("arg1", 0)
                    .withStringArrayList("arg2", imgUrls)
                    .withTransition(com.selverio.biz_driver.R.anim.a, com.selverio.biz_driver.R.anim.b)
                    .navigation(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.i);
        initView();
    }
    /**
     * Required by IMyCallback.IView and left empty, like onLogout below, because this screen has
     * no password or logout action.
     */
    @Override
    public void onPasswordChanged() {

    }

    @Override
    public void onLogout() {

    }
}
