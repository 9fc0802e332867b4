// Stand-in for AMap's com.amap.api.maps.CameraUpdateFactory (the vendor SDK cannot run here).
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public class CameraUpdateFactory {

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate(position);
    }
}
