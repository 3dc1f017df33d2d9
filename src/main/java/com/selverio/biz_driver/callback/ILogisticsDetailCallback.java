/*
 * The presenter loads logistics legs by a numeric id and a voucher by a string id, uploads files
 * and submits a certificate. The view shows the track points, the voucher and the uploaded URLs,
 * and hides its loading state.
 */
package com.selverio.biz_driver.callback;

import com.garretra.bidding.ps_commom.base.IAsView;
import com.garretra.bidding.ps_commom.bean.VoucherBean;
import com.selverio.biz_driver.modle.bean.LogisticsInfoBean;

import com.garretra.bidding.ps_commom.bean.UploadCertificateBean;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Logistics-detail view contract; uploaded images arrive as one string of their URLs.
 */
public interface ILogisticsDetailCallback {
    interface IView extends IAsView {
        void showTrackPoints(List<LogisticsInfoBean> legs);
        void onImagesUploaded(String imageUrls);
        void showVoucher(VoucherBean voucher);
        void hideLoading();
    }

    interface IPresenter {
        void loadLogisticsInfo(int id);
        void loadVoucher(String id);
        /**
         * Takes a map from string keys to files; the caller decides what the keys mean.
         */
        void uploadFiles(Map<String, File> files);
        void submitCertificate(UploadCertificateBean bean);
    }
}
