/*
 * Declares the view contract that UploadCertificatePresenter reports to after saving a voucher,
 * uploading images or loading one voucher. IPresenter is empty.
 */
package jcjk.bidding.biz_homepage.bidding.callback;

import com.garretra.bidding.ps_commom.base.IAsView;
import com.garretra.bidding.ps_commom.bean.VoucherBean;

public interface IUpdateCertificateCallback  {


    interface IView extends IAsView {

        void onUploadSuccess();

        /**
         * The whole upload response arrives as one String, not as a list.
         */
        void onImagesUploaded(String imageUrls);

        void showVoucher(VoucherBean voucher);
    }

    public static interface IPresenter {



    }
}
