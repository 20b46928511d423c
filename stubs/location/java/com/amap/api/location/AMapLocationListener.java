// Stand-in for AMap's com.amap.api.location.AMapLocationListener: receives the fix the stand-in client reports.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation aMapLocation);
}
