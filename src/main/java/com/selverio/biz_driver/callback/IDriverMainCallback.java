/*
 * View and presenter contract: the presenter checks an integer version code, and the view shows an
 * update dialog built from an UpdateBean.
 */
package com.selverio.biz_driver.callback;

import com.garretra.bidding.ps_commom.base.IAsView;
import com.garretra.bidding.ps_commom.bean.UpdateBean;

public interface IDriverMainCallback {
    interface IView extends IAsView {
        void showUpdateDialog(UpdateBean updateBean);
    }

    interface IPresenter {
        void checkApkVersion(int versionCode);
    }
}
