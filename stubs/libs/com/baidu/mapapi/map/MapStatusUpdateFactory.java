// Stand-in for the Baidu Map SDK's MapStatusUpdateFactory (the SDK is not available to this build).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * 创建地图状态的改变
 */
public class MapStatusUpdateFactory {

    private MapStatusUpdateFactory() {
    }

    /**
     * 把地图中心移到该点
     */
    public static MapStatusUpdate newLatLng(LatLng latLng) {
        return new MapStatusUpdate(latLng);
    }

    /**
     * 设置缩放级别（占位地图不缩放）
     */
    public static MapStatusUpdate zoomTo(float zoom) {
        return new MapStatusUpdate(null);
    }
}
