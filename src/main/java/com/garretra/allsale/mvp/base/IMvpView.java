/*
 * Callbacks a presenter uses to show or hide progress and to show toasts.
 */
package com.garretra.allsale.mvp.base;

/**
 * 标准的MVP的V层接口
 */
public interface IMvpView {

    void showProgress(String message);

    void hideProgress();

    void showToast(String msg);
}
