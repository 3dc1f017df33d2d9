/*
 * Base presenter for network screens and the presenter side of NetworkCallback: it drives the
 * view's progress and routes data and errors to it. Every view call first checks isViewAttached,
 * so results arriving after detach are dropped. It tracks request Disposables, and detachView
 * disposes them all. It also holds a reload action that backs reload and getReloadKey.
 */
package com.garretra.allsale.mvp.network;

import com.garretra.allsale.mvp.base.BasePresenter;
import com.garretra.rxnetworklib.network.bean.ApiException;
import com.garretra.rxnetworklib.network.net.ExceptionEngine;
import com.garretra.rxnetworklib.network.callback.IReloadAction;
import com.garretra.rxnetworklib.network.callback.IRequestManager;
import com.garretra.rxnetworklib.network.callback.ISetReloadAction;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;

public abstract class NetworkPresenter<T extends INetworkView> extends BasePresenter<T> implements IRequestManager<Disposable>, ISetReloadAction, INetworkPresenter {

    /**
     * Set to null by disposeAll; after that, add and remove do nothing, so this instance tracks no
     * requests after detach.
     */
    private BlockingQueue<Disposable> disposables = new LinkedBlockingDeque<>();

    private IReloadAction reloadAction;

    private IReloadActionView reloadActionView;

    @Override
    public void onComplete() {
        if (!isViewAttached())
            return;
        getView().hideProgress();
    }

    @Override
    public void onError(String tag, ApiException e) {
        if (!isViewAttached())
            return;
        // Progress is hidden before dispatch in every branch, including the silent 5000 case.
        getView().hideProgress();
        switch (e.getCode()) {
            case 5000:
                // code 5000 is not reported to the view
                break;
            // Network errors go to onSettingsError. Timeout, HTTP, SSL, IO and 4007 go to
            // onDialogError, and any other code goes to onRequestError, which the base views show
            // as a toast.
            case ExceptionEngine.NETWORK_ERROR:
                getView().onSettingsError(tag, e);
                break;
            case ExceptionEngine.TIMEOUT_ERROR:
            case ExceptionEngine.HTTP_ERROR:
            case ExceptionEngine.SSL_ERROR:
            case ExceptionEngine.IO_ERROR:
            case 4007:
                getView().onDialogError(tag, e);
                break;
            default:
                getView().onRequestError(tag, e);
                break;
        }
    }

    @Override
    public void showLoading(String message) {
        if (!isViewAttached())
            return;
        getView().showProgress(message);
    }

    @Override
    public void onData(String tag, Object data) {
        if (!isViewAttached())
            return;
        getView().onData(tag, data);
    }

    @Override
    public void detachView() {
        // The view is detached before disposing, so any callback that still arrives fails the
        // isViewAttached check.
        super.detachView();
        disposeAll();
    }

    @Override
    public void addDisposable(Disposable disposable) {
        // The contains check keeps a Disposable from being queued twice; it scans the whole queue.
        if (disposable != null && disposables != null && !disposables.contains(disposable)) {
            disposables.add(disposable);
        }
    }

    public String getReloadKey() {
        // Empty string when no reload action has been set.
        return reloadAction != null ? reloadAction.getReloadKey() : "";
    }

    public void disposeAll() {
        if (disposables == null) {
            return;
        }
        // Locks on the class object, so all NetworkPresenter instances share one lock. The null
        // check is repeated inside because another thread may clear the queue between the outer
        // check and taking the lock.
        synchronized (NetworkPresenter.class) {
            if (disposables == null) {
                return;
            }

            for (Disposable disposable : disposables) {
                // Already disposed entries are skipped, but they are still removed by the clear
                // below.
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            disposables.clear();
            disposables = null;
        }
    }

    @Override
    public void removeDisposable(Disposable disposable) {

        if (disposables != null) {
            synchronized (NetworkPresenter.class) {
                if (disposables != null)
                    disposables.remove(disposable);
            }
        }
    }

    public void reload() {
        if (reloadAction != null) {
            reloadAction.reload();
        }
    }

    @Override
    public void setReloadAction(IReloadAction reloadAction) {
        this.reloadAction = reloadAction;
    }

    public void setReloadActionView(IReloadActionView reloadActionView) {
        this.reloadActionView = reloadActionView;
    }

}
