package com.garretra.allsale.mvp.network;

import com.garretra.allsale.mvp.base.IMvpView;
import com.garretra.rxnetworklib.network.bean.ApiException;

/**
 * NetworkPresenter.onError picks one of the three error callbacks by error code.
 */
public interface INetworkView extends IMvpView  {

    void onRequestError(String tag, ApiException e);

    void onSettingsError(String tag, ApiException e);

    void onData(String tag, Object data);

    void onDialogError(String tag, ApiException e);
}
