/*
 * Drives a logistics detail screen: each method asks LogisticsRepository for data or an action,
 * and when the AsCallback result arrives it passes getData() to one view method, but only while
 * isViewAttached() is true. Track-point, voucher and certificate calls go straight to the
 * repository. uploadFiles first reads the files into byte arrays on an io thread, then starts the
 * upload once those bytes are back on the main thread. The presenter keeps no fields of its own;
 * the view it reports to comes from AsCommonPresenter.
 */
package com.selverio.biz_driver.presenter;

import com.garretra.allsale.util.FileUtil;
import com.garretra.bidding.ps_commom.base.AsCallback;
import com.garretra.bidding.ps_commom.base.AsCommonPresenter;
import com.garretra.bidding.ps_commom.bean.UploadCertificateBean;
import com.garretra.bidding.ps_commom.bean.VoucherBean;
import com.selverio.biz_driver.callback.ILogisticsDetailCallback;
import com.selverio.biz_driver.modle.bean.LogisticsInfoBean;
import com.selverio.biz_driver.modle.repository.LogisticsRepository;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.Map;

public class LogisticsDetailPresenter extends AsCommonPresenter<ILogisticsDetailCallback.IView> implements ILogisticsDetailCallback.IPresenter {

    @Override
    public void loadLogisticsInfo(int id) {
        LogisticsRepository.getAllLogistics(id, this, new AsCallback<List<LogisticsInfoBean>>(this) {
            @Override
            public void onPostResult(String s) {
                if (isViewAttached()) {
                    getView().showTrackPoints(getData());
                }
            }
        });
    }

    @Override
    public void loadVoucher(String id) {
        LogisticsRepository.getVoucherInfo(id, this, new AsCallback<VoucherBean>(this) {
            @Override
            public void onPostResult(String s) {
                if (isViewAttached()) {
                    getView().showVoucher(getData());
                }
            }
        });
    }

    @Override
    public void uploadFiles(Map<String, File> files) {
        // getView() is used here without the isViewAttached() check the callbacks make, so this
        // method needs an attached view; the indicator is hidden in this method only on a read
        // failure.
        getView().showProgress("");
        // 在后台线程读取文件内容，再在主线程上传
        Observable.create(new ObservableOnSubscribe<Map<String, byte[]>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Map<String, byte[]>> emitter) throws Throwable {
                // The whole map is read in one call and emitted once, and onComplete is never
                // signalled; if readAsBytes throws, RxJava routes that exception from subscribe to
                // onError below.
                emitter.onNext(FileUtil.readAsBytes(files));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<String, byte[]>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Map<String, byte[]> files) {
                        // This runs on the main thread because of observeOn above;
                        // LogisticsDetailPresenter.this is named because a plain this here would
                        // be the anonymous Observer. The first argument is 3, while the record
                        // screen passes 5 to the same call.
                        LogisticsRepository.uploadImages(3, files,
                                new AsCallback<String>(LogisticsDetailPresenter.this) {
                                    @Override
                                    public void onPostResult(String result) {
                                        if (isViewAttached()) {
                                            getView().onImagesUploaded(getData());
                                        }
                                    }
                                });
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // On a read failure, this only hides the progress indicator that was shown
                        // at the start, if the screen is still there.
                        if (isViewAttached()) {
                            getView().hideProgress();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }



    @Override
    public void submitCertificate(UploadCertificateBean bean) {
        // The result value is not read; on success the view only has its loading indicator hidden.
        LogisticsRepository.saveVoucher(bean, this,
                new AsCallback<Object>(this, "") {
                    @Override
                    public void onPostResult(String s) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                        }
                    }
                });
    }

}
