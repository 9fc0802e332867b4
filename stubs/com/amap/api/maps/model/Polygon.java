// Stand-in for AMap's com.amap.api.maps.model.Polygon (the vendor SDK cannot run here): a polygon kept by the plain AMap stand-in.
package com.amap.api.maps.model;

import java.util.List;

public class Polygon {
    private final PolygonOptions options;

    /** Made by AMap.addPolygon. */
    public Polygon(PolygonOptions options) {
        this.options = options;
    }

    public List<LatLng> getPoints() {
        return options.getPoints();
    }

    public float getStrokeWidth() {
        return options.getStrokeWidth();
    }

    public int getStrokeColor() {
        return options.getStrokeColor();
    }

    public int getFillColor() {
        return options.getFillColor();
    }
}
