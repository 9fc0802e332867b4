package com.altarel.youyan.utils;

/**
 * Great-circle distance between two points given in degrees.
 */
public class GetDistanceUtils {
    private static final double EARTH_RADIUS = 6378137.0;

    /**
     * Haversine distance in metres between (lat1, lon1) and (lat2, lon2).
     */
    public static double getDistanceMeter(double lat1, double lon1, double lat2, double lon2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double a = Math.sin((radLat1 - radLat2) / 2);
        double b = Math.sin(Math.toRadians(lon1 - lon2) / 2);
        double h = a * a + Math.cos(radLat1) * Math.cos(radLat2) * b * b;
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
