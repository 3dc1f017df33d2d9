/*
 * Static request helpers for the home screen: each one builds a request with the network library's
 * builder, attaches the caller's request manager and callback, sets a URL and executes it. Results
 * come back only through the given callback.
 */
package jcjk.bidding.biz_homepage.home.model.respoitory;

import com.garretra.rxnetworklib.network.RxSmart;
import com.garretra.rxnetworklib.network.callback.AbstractCallback;
import com.garretra.rxnetworklib.network.callback.IRequestManager;
import com.garretra.rxnetworklib.network.request.AbRequestBuilder;

import java.util.HashMap;
import java.util.Map;

public class MainRepository {
    /**
     * The installed version code is sent as the single "version" parameter.
     */
    public static void checkVersion(int currentVersion, IRequestManager manager, AbstractCallback callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("version", currentVersion) ;
        // Starts from newBuilder(), while fetchUserInfo starts from get(). Which request method
        // each one yields is defined by the network library.
        AbRequestBuilder builder = RxSmart.getRequestMethod().newBuilder();
        builder.setManager(manager);
        builder.setCallback(callback);
        builder.setParams(map);
        builder.setUrl("/bidding/apkUpdate/checkVersion");
        builder.execute();
    }

    /**
     * No parameters are sent, so the whole list comes back to the callback.
     */
    public static void fetchNews(IRequestManager manager, AbstractCallback callback) {
        AbRequestBuilder builder = RxSmart.getRequestMethod().newBuilder();
        builder.setManager(manager);
        builder.setCallback(callback);
        builder.setUrl("news/list");
        builder.execute();
    }

    /**
     * Requests the logged-in user's info; the token header names the user.
     */
    public static void fetchUserInfo(IRequestManager manager, AbstractCallback callback) {
        AbRequestBuilder builder = RxSmart.getRequestMethod().get();
        builder.setManager(manager);
        builder.setCallback(callback);
        builder.setUrl("users/getUserInfo");
        builder.execute();
    }
}
