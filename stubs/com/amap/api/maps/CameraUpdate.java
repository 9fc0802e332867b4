// Stand-in for AMap's com.amap.api.maps.CameraUpdate (the vendor SDK cannot run here): a camera move handed to AMap.moveCamera.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public class CameraUpdate {
    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}
