// Stand-in for the Baidu Location SDK's listener (the SDK is not available to this build).
package com.baidu.location;

/**
 * 定位结果回调，在主线程上调用
 */
public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
