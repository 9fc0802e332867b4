// Stand-in for AMap's com.amap.api.maps.AMap (the vendor SDK cannot run here): keeps markers, polygons, camera,
// info-window adapter and map style, and calls the app's listeners when MapView reports a tap (see MapView).
// May be changed from any thread; MapView redraws on the main thread.
package com.amap.api.maps;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AMap {

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        /** Returns true when the click is consumed; otherwise the map centres on the marker and shows its info window. */
        boolean onMarkerClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private static final float MIN_ZOOM = 3;
    private static final float MAX_ZOOM = 20;

    private final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    final List<Marker> markers = new CopyOnWriteArrayList<>();
    final List<Polygon> polygons = new CopyOnWriteArrayList<>();
    // The vendor map opens on Beijing at zoom 10 until the app moves the camera.
    private volatile CameraPosition cameraPosition = new CameraPosition(new LatLng(39.90923, 116.397428), 10, 0, 0);
    volatile Marker infoWindowMarker;
    volatile int infoWindowVersion;
    private volatile InfoWindowAdapter infoWindowAdapter;
    private volatile OnMapClickListener onMapClickListener;
    private volatile OnMarkerClickListener onMarkerClickListener;
    private volatile CustomMapStyleOptions customMapStyle;

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setCustomMapStyle(CustomMapStyleOptions options) {
        customMapStyle = options;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void moveCamera(CameraUpdate update) {
        CameraPosition p = update.position;
        float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, p.zoom));
        cameraPosition = new CameraPosition(p.target, zoom, p.tilt, p.bearing);
        mapView.refresh();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        mapView.refresh();
        return marker;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(options);
        polygons.add(polygon);
        mapView.refresh();
        return polygon;
    }

    /** Removes every marker and polygon, and the info window. */
    public void clear() {
        markers.clear();
        polygons.clear();
        infoWindowMarker = null;
        mapView.refresh();
    }

    /** Called by Marker.showInfoWindow: only one info window is shown at a time. */
    public void showInfoWindow(Marker marker) {
        if (!markers.contains(marker)) {
            return;
        }
        infoWindowMarker = marker;
        infoWindowVersion++;
        mapView.refresh();
    }

    /** Called by Marker.hideInfoWindow. */
    public void hideInfoWindow(Marker marker) {
        if (infoWindowMarker == marker) {
            infoWindowMarker = null;
            mapView.refresh();
        }
    }

    /** Builds the info window view on the main thread: adapter window, else adapter contents, else the title and snippet. */
    View makeInfoWindow(Marker marker) {
        InfoWindowAdapter adapter = infoWindowAdapter;
        View view = null;
        if (adapter != null) {
            view = adapter.getInfoWindow(marker);
            if (view == null) {
                view = adapter.getInfoContents(marker);
            }
        }
        if (view == null) {
            TextView text = new TextView(mapView.getContext());
            String title = marker.getTitle() == null ? "" : marker.getTitle();
            text.setText(TextUtils.isEmpty(marker.getSnippet()) ? title : title + "\n" + marker.getSnippet());
            text.setBackgroundColor(0xffffffff);
            text.setPadding(16, 8, 16, 8);
            view = text;
        }
        return view;
    }

    /** A tap on a marker, reported by MapView. */
    void onMarkerTap(Marker marker) {
        OnMarkerClickListener listener = onMarkerClickListener;
        if (listener != null && listener.onMarkerClick(marker)) {
            return;
        }
        CameraPosition c = cameraPosition;
        cameraPosition = new CameraPosition(marker.getPosition(), c.zoom, c.tilt, c.bearing);
        showInfoWindow(marker);
    }

    /** A tap on the map away from markers, reported by MapView. */
    void onMapTap(LatLng latLng) {
        OnMapClickListener listener = onMapClickListener;
        if (listener != null) {
            listener.onMapClick(latLng);
        }
    }
}
