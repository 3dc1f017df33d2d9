package com.selverio.biz_driver.callback;

import com.garretra.bidding.ps_commom.base.IAsView;
import com.selverio.biz_driver.modle.bean.LogisticsInfoBean;

import com.selverio.biz_driver.modle.bean.SignInVo;
import com.selverio.biz_driver.modle.bean.SignOutVo;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Clock-in and freight-record contract: showRecords for the legs of one logistics,
 * showTenderRecords for all logistics of a tender, and the replies to sign-in, sign-out,
 * hand-over and image upload.
 */
public interface ILogisticsRecordCallback {
    interface IView extends IAsView {
        void showRecords(List<LogisticsInfoBean> records);
        void showTenderRecords(List<LogisticsInfoBean> records);
        void onImagesUploaded(String imageUrls);
        void onSignedOut(boolean stopTracking);
        void onHandedOver(boolean stopTracking);
        void onSignedIn();
    }

    interface IPresenter {
        void signIn(SignInVo vo);
        void signOut(SignOutVo outVo);
        void uploadFiles(Map<String, File> files);
        void loadLogisticsInfo(int logisticsId);
        void loadLogisticsRecords(String tenderId);
        void confirmSignOut(SignOutVo vo);
    }
}
