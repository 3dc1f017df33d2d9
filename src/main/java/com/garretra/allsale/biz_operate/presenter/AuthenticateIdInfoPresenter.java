/*
 * Runs the server calls for the identity-verification page and hands each result back to its view.
 * Each request goes through OperateRepository with an AsCallback, and every onPostResult checks
 * isViewAttached before touching the view. The image upload is a two-stage chain. File bytes are
 * read on an io thread, then the upload starts from the main thread. Its returned string feeds the
 * view's submitAuthenticateForm, which builds the bean and calls submitAuthenticateInfo here.
 */
package com.garretra.allsale.biz_operate.presenter;

import com.garretra.allsale.biz_operate.callback.IAuthenticateIDCallback;
import com.garretra.allsale.biz_operate.model.bean.AuthenticateIdBean;
import com.garretra.allsale.biz_operate.model.repository.OperateRepository;
import com.garretra.allsale.util.FileUtil;
import com.garretra.bidding.ps_commom.base.AsCallback;
import com.garretra.bidding.ps_commom.base.AsCommonPresenter;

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

public class AuthenticateIdInfoPresenter extends AsCommonPresenter<IAuthenticateIDCallback.IView> implements IAuthenticateIDCallback.IPresenter {
    /**
     * The arguments reach authenticateRealName in the order they arrive: phone, ID number, name,
     * bank account. The reply body is not read.
     */
    public void sendVerifyCode(String mobilePhone, String cardIdNumbers, String name, String bankAccount) {
        // On success the view's onSmsCodeSent runs. On this page that shows a toast and starts the
        // resend countdown.
        OperateRepository.authenticateRealName(mobilePhone, cardIdNumbers, name, bankAccount, new AsCallback(this, "") {
            @Override
            public void onPostResult(String info) {
                if (isViewAttached()) {
                    getView().onSmsCodeSent();
                }
            }
        });
    }

    /**
     * Hands getData() to showBankList. On the identity page that view method has an empty body.
     */
    public void loadBankList() {
        OperateRepository.fetchBankList(new AsCallback<List<String>>(this, "") {
            @Override
            public void onPostResult(String info) {
                if (isViewAttached()) {
                    getView().showBankList(getData());
                }
            }
        });
    }

    /**
     * The progress indicator is shown before any work starts. Within this method it is hidden only
     * in onError.
     */
    public void uploadIdImages(Map<String, File> files) {
        getView().showProgress("");
        Observable.create(new ObservableOnSubscribe<Map<String, byte[]>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Map<String, byte[]>> e) throws Throwable {
                e.onNext(FileUtil.readFileBytes(files));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<String, byte[]>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // 订阅时不用做处理
                    }

                    @Override
                    public void onNext(@NonNull Map<String, byte[]> map) {
                        // The string returned by the upload is passed to submitAuthenticateForm,
                        // which builds and submits the authentication form with it.
                        OperateRepository.uploadImages(0, map, new AsCallback<String>(AuthenticateIdInfoPresenter.this) {
                            @Override
                            public void onPostResult(String info) {
                                if (isViewAttached()) {
                                    getView().submitAuthenticateForm(getData());
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A read failure only hides the progress indicator. No message is shown
                        // here.
                        getView().hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        // 完成时不用做处理
                    }
                });
    }

    /**
     * Submits the bean built by the activity. On success the activity opens the main screen and
     * closes the form.
     */
    public void submitAuthenticateInfo(AuthenticateIdBean bean) {
        OperateRepository.submitAuthenticateId(bean, new AsCallback(this, "") {
            @Override
            public void onPostResult(String info) {
                if (isViewAttached()) {
                    getView().onAuthenticateSuccess();
                }
            }
        });
    }
}
