/*
 * Holds shared map marker icons as static fields that stay null until loadMarkerIcons builds them
 * from drawable resources. MapUtil reads these fields when it adds markers, so loadMarkerIcons
 * must run first or the markers are given null icons.
 */
package com.selverio.biz_driver;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;

public class BitmapUtil {

    // 显示在地图上的图标
    public static BitmapDescriptor startMarker = null;
     public static BitmapDescriptor defaultMarker = null;
     public static BitmapDescriptor endMarker = null;
     public static BitmapDescriptor markerOne = null;
     public static BitmapDescriptor markerTwo = null;
     public static BitmapDescriptor markerOther = null;

    /**
     * 加载地图标注图标
     */
    public static void loadMarkerIcons() {
        // Each call builds new descriptors and overwrites the assigned fields, so a repeated load
        // replaces the earlier icons.
        defaultMarker = BitmapDescriptorFactory.fromResource(R.drawable.j);
        startMarker = BitmapDescriptorFactory.fromResource(R.drawable.e);
        endMarker = BitmapDescriptorFactory.fromResource(R.drawable.a);
        BitmapDescriptorFactory.fromResource(R.drawable.g);
        BitmapDescriptorFactory.fromResource(R.drawable.f);
        BitmapDescriptorFactory.fromResource(R.drawable.k);
        BitmapDescriptorFactory.fromResource(R.drawable.h);
        BitmapDescriptorFactory.fromResource(R.drawable.i);
        BitmapDescriptorFactory.fromResource(R.drawable.l);
        markerOne = BitmapDescriptorFactory.fromResource(R.drawable.b);
        markerTwo = BitmapDescriptorFactory.fromResource(R.drawable.d);
        markerOther = BitmapDescriptorFactory.fromResource(R.drawable.c);
    }
}
