// Stand-in for the Baidu Location SDK's LocationClient (the SDK is not available to this build): on
// start() it hands its listeners one fix made from the platform's own location —
// LocationManager.getLastKnownLocation (gps, then network) and Geocoder for the address. Under
// Robolectric a run gives them through ShadowLocationManager and the ShadowGeocoder of this
// client's geocoder field.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 定位客户端：start() 之后在主线程把一次定位结果交给已注册的监听
 */
public class LocationClient {

    private final Context context;
    private final LocationManager locationManager;
    private final Geocoder geocoder;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started = false;

    private final Runnable deliverRunnable = new Runnable() {
        @Override
        public void run() {
            BDLocation location = locate();
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        }
    };

    public LocationClient(Context context) {
        // The application context, so the location service is the one a test's shadow sets.
        this.context = context.getApplicationContext();
        locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
        geocoder = new Geocoder(this.context);
    }

    /**
     * 注册监听；同一个监听只登记一次
     */
    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    /**
     * 开始定位；结果在主线程稍后送达
     */
    public void start() {
        if (started) {
            return;
        }
        started = true;
        // This stub gives one fix per start(), while the Baidu client can keep reporting at an
        // interval.
        handler.post(deliverRunnable);
    }

    /**
     * 停止定位；尚未送达的结果不再送达
     */
    public void stop() {
        started = false;
        handler.removeCallbacks(deliverRunnable);
    }

    /**
     * 由平台的最后已知位置生成定位结果；没有位置时类型为 {@link BDLocation#TypeCriteriaException}
     */
    private BDLocation locate() {
        BDLocation bdLocation = new BDLocation();
        Location location = null;
        int locType = BDLocation.TypeGpsLocation;
        try {
            if (option.isOpenGps()) {
                location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
            if (location == null) {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                locType = BDLocation.TypeNetWorkLocation;
            }
        } catch (SecurityException e) {
            // No location permission: the same as no fix.
            location = null;
        }
        if (location == null) {
            bdLocation.setLocType(BDLocation.TypeCriteriaException);
            return bdLocation;
        }
        bdLocation.setLocType(locType);
        // The coordinates are the platform's WGS84 values, left as they are; the Baidu SDK reports
        // them converted to its own coordinate types.
        bdLocation.setLatitude(location.getLatitude());
        bdLocation.setLongitude(location.getLongitude());
        if (option.isNeedAddress()) {
            try {
                // The address comes from the platform Geocoder here, not from the Baidu location
                // service as in the SDK, so the fields map only roughly onto province, city,
                // district and street.
                List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    Address address = addresses.get(0);
                    bdLocation.setProvince(address.getAdminArea());
                    bdLocation.setCity(address.getLocality());
                    bdLocation.setDistrict(address.getSubLocality());
                    bdLocation.setStreet(address.getThoroughfare());
                    if (address.getMaxAddressLineIndex() >= 0) {
                        bdLocation.setAddrStr(address.getAddressLine(0));
                    }
                }
            } catch (IOException e) {
                // The geocoder could not be reached: the fix stays, without an address.
                e.printStackTrace();
            }
        }
        return bdLocation;
    }
}
