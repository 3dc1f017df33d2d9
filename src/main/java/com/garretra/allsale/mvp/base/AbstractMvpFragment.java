/*
 * Base fragment whose presenter follows the fragment's view rather than the fragment itself. A
 * presenter is created and attached each time the view is built and detached when the view is
 * destroyed. onCreateView is final: subclasses supply the layout through createView and the
 * presenter through createPresenter.
 */
package com.garretra.allsale.mvp.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class AbstractMvpFragment<T extends BasePresenter> extends Fragment implements IMvpView {

    protected T presenter;
    protected Activity activity;

    public T getPresenter() {
        return presenter;
    }

    @Override
    public void onAttach(Context context) {
        // Assumes the host context is an Activity; any other context would throw
        // ClassCastException here.
        this.activity = (Activity) context;
        super.onAttach(context);
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {
        // A new presenter replaces the previous one each time the view is recreated, for example
        // when the fragment returns from the back stack.
        this.presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }

        return createView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //如有必要
        onBeforeDestroyView();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    /**
     * 子类实现此方法用来创建Presenter对象
     */
    protected abstract T createPresenter();

    protected abstract View createView(LayoutInflater inflater, @Nullable ViewGroup container,
                                       @Nullable Bundle savedInstanceState);

    /**
     * onDestroyView中、presenter的detach()之前所调用的方法，子类可根据需求选择实现
     */
    protected void onBeforeDestroyView() {

    }
}
