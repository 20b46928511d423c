// Stand-in for AMap's com.amap.api.location.AMapLocationClient: once started, reports one fix read from stubs/location/location.properties (path: -Dstandin.location.file; each value: -Dstandin.location.<key>), delivered on the main looper.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Properties;

public class AMapLocationClient {
    private static final String FILE = "stubs/location/location.properties";
    private static final String PREFIX = "standin.location.";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onLocationChanged(readFix());
            }
        }
    };

    /**
     * The context is ignored in this stub, while AMap's client uses it to reach the device's
     * location services.
     */
    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        // The option is kept but never read: AMap's client keeps reporting fixes at an interval
        // unless setOnceLocation(true), while this stub posts one fix per startLocation.
        this.option = option;
    }

    public void startLocation() {
        handler.removeCallbacks(report);
        handler.post(report);
    }

    public void stopLocation() {
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        handler.removeCallbacks(report);
        listener = null;
    }

    private static AMapLocation readFix() {
        Properties file = new Properties();
        String path = System.getProperty(PREFIX + "file", FILE);
        try (Reader in = new InputStreamReader(new FileInputStream(path), "UTF-8")) {
            file.load(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
        AMapLocation location = new AMapLocation("lbs");
        location.setLatitude(Double.parseDouble(value(file, "latitude")));
        location.setLongitude(Double.parseDouble(value(file, "longitude")));
        location.setTime(System.currentTimeMillis());
        location.province = value(file, "province");
        location.city = value(file, "city");
        location.district = value(file, "district");
        location.address = value(file, "address");
        location.poiName = value(file, "poiName");
        location.errorCode = Integer.parseInt(value(file, "errorCode"));
        location.errorInfo = value(file, "errorInfo");
        return location;
    }

    private static String value(Properties file, String key) {
        return System.getProperty(PREFIX + key, file.getProperty(key));
    }
}
