// Stand-in for the Baidu Map SDK's MapStatusUpdate (the SDK is not available to this build): a new
// centre, or none (the placeholder has no zoom level).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * 地图状态的一次改变；中心为空时不变
 */
public class MapStatusUpdate {

    final LatLng target;

    MapStatusUpdate(LatLng target) {
        this.target = target;
    }
}
