package com.selverio.biz_driver.callback;

import com.garretra.bidding.ps_commom.base.IAsView;
import com.selverio.biz_driver.modle.bean.LogisticsInfoBean;

import com.selverio.biz_driver.modle.bean.SignInVo;
import com.selverio.biz_driver.modle.bean.SignOutVo;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Paged record list contract: showRecords for a first load, appendRecords for later pages, with
 * refresh and load-more toggles.
 */
public interface ILogisticsRecordCallback {
    interface IView extends IAsView {
        void showRecords(List<LogisticsInfoBean> records);
        void appendRecords(List<LogisticsInfoBean> records);
        void onImagesUploaded(String imageUrls);
        void onSignedOut(boolean stopTracking);
        void onHandedOver(boolean stopTracking);
        void onSignedIn();
    }

    interface IPresenter {
        void signIn(SignInVo vo);
        void signOut(SignOutVo outVo);
        void uploadFiles(Map<String, File> files);
        void loadLogisticsInfo(int tenderId);
        void loadLogisticsRecords(String tenderId);
        void confirmSignOut(SignOutVo vo);
    }
}
