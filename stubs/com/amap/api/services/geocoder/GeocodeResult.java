// Stand-in for AMap's com.amap.api.services.geocoder.GeocodeResult (the vendor SDK cannot run here): forward
// geocoding is not requested by the app, so this result is never delivered.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
