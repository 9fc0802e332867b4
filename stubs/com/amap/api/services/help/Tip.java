// Stand-in for AMap's com.amap.api.services.help.Tip (the vendor SDK cannot run here): one input tip.
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;

/**
 * Unlike the vendor's Tip, this one has no setters and no adcode or type code.
 */
public class Tip {
    private final String poiID;
    private final LatLonPoint point;
    private final String district;
    private final String address;
    private final String name;

    Tip(String poiID, LatLonPoint point, String district, String address, String name) {
        this.poiID = poiID;
        this.point = point;
        this.district = district;
        this.address = address;
        this.name = name;
    }

    public String getPoiID() {
        return poiID;
    }

    public LatLonPoint getPoint() {
        return point;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }
}
