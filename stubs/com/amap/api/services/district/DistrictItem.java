// Stand-in for AMap's com.amap.api.services.district.DistrictItem (the vendor SDK cannot run here): a district with
// its centre; the local table has no boundaries, so districtBoundary() is empty.
package com.amap.api.services.district;

import com.amap.api.services.core.LatLonPoint;

public class DistrictItem {
    private final String name;
    private final LatLonPoint center;

    DistrictItem(String name, LatLonPoint center) {
        this.name = name;
        this.center = center;
    }

    public LatLonPoint getCenter() {
        return center;
    }

    public String[] districtBoundary() {
        return new String[0];
    }
}
