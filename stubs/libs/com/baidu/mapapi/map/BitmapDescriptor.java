// Stand-in for the Baidu Map SDK's BitmapDescriptor (the SDK is not available to this build): it
// keeps the resource it was made from.
package com.baidu.mapapi.map;

/**
 * 标注图标
 */
public class BitmapDescriptor {

    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
