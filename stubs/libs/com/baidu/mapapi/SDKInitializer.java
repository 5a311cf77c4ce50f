// Stand-in for the Baidu Map SDK's SDKInitializer (the SDK is not available to this build): the
// stand-in map needs no setup.
package com.baidu.mapapi;

import android.content.Context;

/**
 * 百度地图SDK初始化
 */
public class SDKInitializer {

    private SDKInitializer() {
    }

    /**
     * Nothing to initialize here.
     */
    public static void initialize(Context context) {
    }
}
