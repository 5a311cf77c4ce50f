/*
 * Wraps one Baidu LocationClient created from the given context: callers register listeners, set
 * options (the default turns on GPS and asks for an address), then start and later stop it.
 * Alongside the client, the class stores the latest result and the city, address, latitude and
 * longitude, all filled only through setters; it never reads the client's results itself.
 */
package com.obtenia.taxplan.utils.map;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 百度定位服务的封装：持有一个 LocationClient，并保存 App 的监听收到的最后一次定位结果
 */
public class LocalLocationService {

    private LocationClient client;
    /**
     * 最后一次定位结果，收到第一次结果之前为 null
     */
    private BDLocation mbdLocation;
    private String curCityName;
    private String address;
    /**
     * Both coordinates stay 0.0 until set, so 0.0 alone cannot be told apart from having no fix
     * yet.
     */
    private double bdLatitude;
    private double bdLongitude;

    public LocalLocationService(Context context) {
        client = new LocationClient(context);
    }

    /**
     * 注册定位监听
     */
    public void registerListener(BDLocationListener listener) {
        client.registerLocationListener(listener);
    }

    /**
     * 设置定位参数
     */
    public void setLocationOption(LocationClientOption option) {
        client.setLocOption(option);
    }

    /**
     * 默认定位参数：使用GPS，需要地址
     */
    public LocationClientOption getDefaultLocationClientOption() {
        // A new option object on each call, so changing it does not affect one already passed to
        // setLocationOption.
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setIsNeedAddress(true);
        return option;
    }

    /**
     * 开始定位
     */
    public void start() {
        client.start();
    }

    /**
     * 停止定位
     */
    public void stop() {
        client.stop();
    }

    public BDLocation getMbdLocation() {
        return mbdLocation;
    }

    public void setMbdLocation(BDLocation mbdLocation) {
        this.mbdLocation = mbdLocation;
    }

    public void setCurCityName(String curCityName) {
        this.curCityName = curCityName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getBdLatitude() {
        return bdLatitude;
    }

    public void setBdLatitude(double bdLatitude) {
        this.bdLatitude = bdLatitude;
    }

    public double getBdLongitude() {
        return bdLongitude;
    }

    public void setBdLongitude(double bdLongitude) {
        this.bdLongitude = bdLongitude;
    }
}
