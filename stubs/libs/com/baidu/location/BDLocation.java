// Stand-in for the Baidu Location SDK's BDLocation (the SDK is not available to this build): one
// fix as LocationClient builds it from the platform's location and Geocoder.
package com.baidu.location;

/**
 * 定位结果：类型、经纬度和地址
 */
public class BDLocation {

    /**
     * GPS定位成功
     */
    public static final int TypeGpsLocation = 61;
    /**
     * 无法获取有效定位依据（no fix at all）
     */
    public static final int TypeCriteriaException = 62;
    /**
     * 网络异常
     */
    public static final int TypeNetWorkException = 63;
    /**
     * 网络定位成功
     */
    public static final int TypeNetWorkLocation = 161;
    /**
     * 服务端定位失败
     */
    public static final int TypeServerError = 167;

    private int locType;
    private double latitude;
    private double longitude;
    private String province;
    private String city;
    private String district;
    private String street;
    private String addrStr;

    public int getLocType() {
        return locType;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public void setAddrStr(String addrStr) {
        this.addrStr = addrStr;
    }
}
