/*
 * Drives a logistics record screen: sign-in, sign-out, hand-over, record loading and image upload
 * each go to LogisticsRepository, and each AsCallback result reaches one view method only while
 * isViewAttached() is true. Sign-out and hand-over both take a SignOutVo, but they call different
 * repository methods and report to onSignedOut and onHandedOver. uploadFiles reads the files into
 * byte arrays on an io thread and starts the upload back on the main thread, passing 5 as the
 * first upload argument. The presenter itself keeps no state.
 */
package com.selverio.biz_driver.presenter;

import com.garretra.allsale.util.FileUtil;
import com.garretra.bidding.ps_commom.base.AsCallback;
import com.garretra.bidding.ps_commom.base.AsCommonPresenter;
import com.selverio.biz_driver.callback.ILogisticsRecordCallback;
import com.selverio.biz_driver.modle.bean.LogisticsInfoBean;
import com.selverio.biz_driver.modle.bean.SignInVo;
import com.selverio.biz_driver.modle.bean.SignOutVo;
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

public class LogisticsRecordPresenter extends AsCommonPresenter<ILogisticsRecordCallback.IView> implements ILogisticsRecordCallback.IPresenter {
    @Override
    public void signIn(SignInVo vo) {
        // The callback ignores getData() and only tells the view that sign-in finished, whereas
        // signOut forwards its Boolean result.
        LogisticsRepository.signIn(vo, this, new AsCallback<Object>(this, "") {
            @Override
            public void onPostResult(String s) {
                if (isViewAttached()) {
                    getView().onSignedIn();
                }
            }
        });
    }

    @Override
    public void signOut(SignOutVo outVo) {
        LogisticsRepository.signOut(outVo, this, new AsCallback<Boolean>(this, "") {
            @Override
            public void onPostResult(String s) {
                if (isViewAttached()) {
                    getView().onSignedOut(getData());
                }
            }
        });
    }


    @Override
    public void uploadFiles(Map<String, File> files) {
        // This needs an attached view, since getView() is called here without the isViewAttached()
        // check the callbacks use.
        getView().showProgress("");
        // 在后台线程读取文件内容，再在主线程上传
        Observable.create(new ObservableOnSubscribe<Map<String, byte[]>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Map<String, byte[]>> emitter) throws Throwable {
                // A single map is emitted and nothing follows it; if reading throws, RxJava passes
                // the exception to onError, which hides the progress indicator.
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
                        // This runs on the main thread after observeOn; the outer presenter is
                        // named explicitly because this inside the Observer refers to the Observer
                        // itself.
                        LogisticsRepository.uploadImages(5, files,
                                new AsCallback<String>(LogisticsRecordPresenter.this) {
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
                        // Only file-read failures reach this point; upload results come back
                        // through the AsCallback in onNext instead.
                        if (isViewAttached()) {
                            getView().hideProgress();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * This shows one logistics' legs through showRecords, while loadLogisticsRecords shows a
     * tender's records through showTenderRecords. Note the id is an int here but a String there.
     */
    @Override
    public void loadLogisticsInfo(int logisticsId) {
        LogisticsRepository.getAllLogistics(logisticsId, this,
                new AsCallback<List<LogisticsInfoBean>>(this) {
                    @Override
                    public void onPostResult(String s) {
                        if (isViewAttached()) {
                            getView().showRecords(getData());
                        }
                    }
                });
    }

    @Override
    public void loadLogisticsRecords(String tenderId) {
        // This callback is built with the extra empty-string argument, like signIn and signOut,
        // while loadLogisticsInfo and confirmSignOut use the one-argument form.
        LogisticsRepository.getTenderLogistics(tenderId, this,
                new AsCallback<List<LogisticsInfoBean>>(this, "") {
                    @Override
                    public void onPostResult(String s) {
                        if (isViewAttached()) {
                            getView().showTenderRecords(getData());
                        }
                    }
                });
    }

    /**
     * The Boolean result of recordMiddleTransport goes straight to onHandedOver.
     */
    @Override
    public void confirmSignOut(SignOutVo vo) {
        LogisticsRepository.recordMiddleTransport(vo, this,
                new AsCallback<Boolean>(this) {
                    @Override
                    public void onPostResult(String s) {
                        if (isViewAttached()) {
                            getView().onHandedOver(getData());
                        }
                    }
                });
    }
}
