/*
 * Base activity that ties a presenter to its own lifetime. onCreate asks the subclass for a
 * presenter and attaches this view to it, and onDestroy detaches it. A null presenter is allowed,
 * and both steps then skip it.
 */
package com.garretra.allsale.mvp.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

public abstract class AbstractMvpActivity<T extends BasePresenter> extends AppCompatActivity implements IMvpView {

    protected T presenter;

    public T getPresenter() {
        return presenter;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created after super.onCreate, so the activity's context is ready when createPresenter
        // runs.
        this.presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Detaching clears the presenter's view reference once the screen is gone.
            presenter.detachView();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * 子类实现此方法用来创建Presenter对象
     */
    protected abstract T createPresenter();
}
