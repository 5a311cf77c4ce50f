// Stand-in for the Baidu Map SDK's BitmapDescriptorFactory (the SDK is not available to this build).
package com.baidu.mapapi.map;

/**
 * 创建标注图标
 */
public class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
