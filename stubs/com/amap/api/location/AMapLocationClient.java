// Stand-in for AMap's com.amap.api.location.AMapLocationClient (no GPS or vendor location service here): startLocation
// reports, on the main looper, the point set by the System properties "amap.latitude" / "amap.longitude" (default
// 28.228209, 112.938814, Changsha), with an address formatted from the local table (LocalPlaces). Once-mode gives
// one fix per start; otherwise a fix every 2 s until stopLocation.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LocalPlaces;

public class AMapLocationClient {
    private static boolean privacyAgreed;
    private static boolean privacyShown;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            double latitude = Double.parseDouble(System.getProperty("amap.latitude", "28.228209"));
            double longitude = Double.parseDouble(System.getProperty("amap.longitude", "112.938814"));
            AMapLocation location = new AMapLocation("lbs");
            location.setLatitude(latitude);
            location.setLongitude(longitude);
            location.setTime(System.currentTimeMillis());
            location.setAddress(LocalPlaces.formatAddress(latitude, longitude));
            if (!option.isOnceLocation()) {
                handler.postDelayed(this, 2000);
            }
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        }
    };

    public AMapLocationClient(Context context) throws Exception {
    }

    public static void updatePrivacyAgree(Context context, boolean agreed) {
        privacyAgreed = agreed;
    }

    public static void updatePrivacyShow(Context context, boolean shown, boolean contained) {
        privacyShown = shown && contained;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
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
}
