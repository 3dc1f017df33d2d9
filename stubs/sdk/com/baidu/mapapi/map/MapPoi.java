package com.baidu.mapapi.map;

/** Stand-in for the Baidu map SDK's MapPoi: a point of interest tapped on the map (the stand-in map is not tapped). */
public class MapPoi {
}
