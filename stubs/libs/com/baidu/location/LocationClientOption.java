// Stand-in for the Baidu Location SDK's LocationClientOption (the SDK is not available to this
// build): the two choices that LocationClient here acts on.
package com.baidu.location;

/**
 * 定位参数
 */
public class LocationClientOption {

    private boolean openGps = false;
    private boolean isNeedAddress = false;

    /**
     * 是否使用GPS；否则只用网络定位
     */
    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public boolean isOpenGps() {
        return openGps;
    }

    /**
     * 是否需要地址（省、市、区、街道）
     */
    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public boolean isNeedAddress() {
        return isNeedAddress;
    }
}
