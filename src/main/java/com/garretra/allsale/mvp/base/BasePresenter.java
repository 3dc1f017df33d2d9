/*
 * Presenter base that holds its view weakly. attachView wraps the view, detachView clears and
 * drops the reference, and isViewAttached checks that it is set and not yet collected.
 */
package com.garretra.allsale.mvp.base;

import com.garretra.allsale.util.AppUtil;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * 标准的MVP的Presenter基类
 *
 * @param <T>
 */
public class BasePresenter<T extends IMvpView> {

    protected Reference<T> view;

    /**
     * 将View实现类注入到Presenter中
     */
    public void attachView(T view) {
        this.view = new WeakReference<T>(view);
    }

    /**
     * Presenter释放View实例引用
     */
    public void detachView() {
        if (view != null) {
            view.clear();
            view = null;
        }
    }

    public String getString(int stringId) {
        // Resolves the string through AppUtil's context, not through the view, so it does not need
        // an attached view.
        return AppUtil.getContext().getString(stringId);
    }

    /**
     * 获取View实现类实例
     */
    public T getView() {

        // Throws NullPointerException before attach or after detach, because view is then null;
        // check isViewAttached first.
        return this.view.get();
    }

    /**
     * 判断View注入是否成功
     */
    public boolean isViewAttached() {

        return this.view != null && view.get() != null;
    }
}
