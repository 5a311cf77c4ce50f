// Stand-in for the Baidu Map SDK's MarkerOptions (the SDK is not available to this build).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * 标注：位置和图标
 */
public class MarkerOptions {

    private LatLng position;
    private BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }
}
