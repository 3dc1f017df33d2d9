package jcjk.bidding.biz_homepage.bidding.presenter;

import com.garretra.bidding.ps_commom.base.AsCallback;
import com.garretra.bidding.ps_commom.bean.BiddingRecordBean;

import java.util.List;

/**
 * Forwards user tender records to showUserRecords, only while the presenter's view is attached.
 */
class BiddingRequirePresenter$4 extends AsCallback<List<BiddingRecordBean>> {
   BiddingRequirePresenter presenter2;
   protected BiddingRequirePresenter$4() {
      super(null);
   }

   @Override
   public void onPostResult(String result) {
      if(this.presenter2.isViewAttached()) {
         this.presenter2.getView().showUserRecords(this.getData2());
      }

   }
}
