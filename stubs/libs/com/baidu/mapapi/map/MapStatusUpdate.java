// Stand-in for the Baidu Map SDK's MapStatusUpdate (the SDK is not available to this build): a new
// centre, a new zoom level, or both.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * 地图状态的一次改变；为空或 NaN 的部分不变
 */
public class MapStatusUpdate {

    final LatLng target;
    final float zoom;

    MapStatusUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
