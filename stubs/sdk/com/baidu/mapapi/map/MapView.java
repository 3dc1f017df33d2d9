package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the Baidu map SDK's MapView (the map SDK is not served; maps are not rendered): a
 * plain view holding one {@link BaiduMap} that records the markers, lines and status put on it.
 */
public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showZoomControls(boolean show) {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    /**
     * Only the overlays are removed, whereas the real MapView also releases the map's rendering
     * resources here.
     */
    public void onDestroy() {
        map.clear();
    }
}
