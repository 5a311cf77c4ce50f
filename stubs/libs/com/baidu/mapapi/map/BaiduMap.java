// Stand-in for the Baidu Map SDK's BaiduMap (the SDK is not available to this build): it renders
// nothing and keeps the centre and markers that it is given.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图控制器
 */
public class BaiduMap {

    private LatLng target;
    private final List<MarkerOptions> markers = new ArrayList<>();

    BaiduMap() {
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update.target != null) {
            target = update.target;
        }
    }

    /**
     * 添加标注；已有的标注保留
     */
    public void addOverlay(MarkerOptions options) {
        markers.add(options);
    }

    /**
     * 当前地图中心，未设置时为 null
     */
    public LatLng getTarget() {
        return target;
    }

    public List<MarkerOptions> getMarkers() {
        return markers;
    }
}
