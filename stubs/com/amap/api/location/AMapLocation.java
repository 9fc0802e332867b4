// Stand-in for AMap's com.amap.api.location.AMapLocation (the vendor SDK cannot run here): a location fix with its
// address and error code (0 = success).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private String address = "";
    // The stand-in always has a fix.
    private final int errorCode = 0;

    public AMapLocation(String provider) {
        super(provider);
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
