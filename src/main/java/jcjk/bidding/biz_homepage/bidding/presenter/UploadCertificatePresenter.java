/*
 * Drives the certificate upload screen: submitVoucher saves a voucher form, uploadImages reads
 * local files and posts them, and loadVoucher fetches one voucher for display. The image upload
 * runs in two stages. It reads the file bytes on an RxJava io thread, then posts them through
 * SupplyRepository back on the Android main thread. Request results reach the view through
 * AsCallback handlers that first check isViewAttached.
 */
package jcjk.bidding.biz_homepage.bidding.presenter;

import com.garretra.allsale.util.FileUtil;
import com.garretra.bidding.ps_commom.base.AsCallback;
import com.garretra.bidding.ps_commom.base.AsCommonPresenter;
import com.garretra.bidding.ps_commom.bean.UploadCertificateBean;
import com.garretra.bidding.ps_commom.bean.VoucherBean;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.Map;

import jcjk.bidding.biz_homepage.bidding.callback.IUpdateCertificateCallback;
import jcjk.bidding.biz_homepage.bidding.model.repository.SupplyRepository;

public class UploadCertificatePresenter extends AsCommonPresenter<IUpdateCertificateCallback.IView> implements IUpdateCertificateCallback.IPresenter {

    /**
     * The untyped callback ignores the response body, so the view is told only that the save
     * succeeded.
     */
    public void submitVoucher(UploadCertificateBean requestBean) {
        SupplyRepository.saveVoucher(requestBean, this, new AsCallback(this) {
            @Override
            public void onPostResult(String tag) {
                if (isViewAttached()) {
                    getView().onUploadSuccess();
                }
            }
        });

    }


    public void uploadImages(Map<String, File> files) {
        // This runs without an attachment check, so the view must be attached when uploadImages
        // starts.
        getView().showProgress("");
        // Files are read into byte arrays off the main thread, then uploaded
        Observable.create(new ObservableOnSubscribe<Map<String, byte[]>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Map<String, byte[]>> emitter) throws Throwable {

                // Emits one map of file contents. If reading throws, RxJava sends the error to
                // onError instead, and nothing is uploaded.
                emitter.onNext(FileUtil.readFileBytes(files));
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<String, byte[]>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Map<String, byte[]> fileBytes) {

                        // Runs on the main thread because of observeOn. It posts the bytes with
                        // type 3 and passes the String reply to onImagesUploaded.
                        SupplyRepository.uploadImages(3, fileBytes, new AsCallback<String>(UploadCertificatePresenter.this) {
                            @Override
                            public void onPostResult(String tag) {
                                if (isViewAttached()) {
                                    getView().onImagesUploaded(parseData());
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Only a failure while reading the files lands here. The upload's own
                        // outcome is handled by its AsCallback, not by this observer.
                        getView().hideProgress();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Passes itself as the request manager, as submitVoucher does, and hands the parsed
     * VoucherBean to showVoucher.
     */
    public void loadVoucher(String id) {
        SupplyRepository.getVoucherInfo(id, this, new AsCallback<VoucherBean>(this) {
            @Override
            public void onPostResult(String tag) {
                if (isViewAttached()) {
                    getView().showVoucher(parseData());
                }
            }
        });
    }
}
