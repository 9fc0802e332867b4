// Stand-in for AMap's com.amap.api.maps.MapView (the vendor SDK needs native libraries that cannot load here).
// A plain view: draws polygons as filled outlines and markers as their icons or dots, with titles, on a flat
// Web-Mercator plane centred on the camera target; the info window is a child view placed above its marker.
// A tap (touch down and up in place) on a marker calls AMap's OnMarkerClickListener, elsewhere OnMapClickListener
// with the tapped point; the camera target is always at the centre of the view.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polygon;

import java.util.List;

/**
 * Draws the state held by its AMap and turns taps into AMap callbacks. Changes reach it through
 * refresh, which runs update on the main thread. Update swaps the info-window child only when the
 * marker or AMap's show counter changes, lists the marker titles as the content description, and
 * asks for layout and drawing. onLayout then places the window above its marker, and taps test
 * markers from the last added to the first.
 */
public class MapView extends FrameLayout {
    private final AMap map = new AMap(this);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density = getResources().getDisplayMetrics().density;
    private View infoWindowView;
    private Marker infoWindowShownFor;
    private int infoWindowShownVersion;
    private float downX;
    private float downY;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        paint.setTextSize(12 * density);
    }

    /**
     * onCreate, onResume and onPause do nothing in this stub, unlike the vendor MapView, which
     * sets up, resumes and pauses its map in them.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }

    public AMap getMap() {
        return map;
    }

    /** Redraws after a change to the map; the change may come from any thread. */
    void refresh() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            update();
        } else {
            mainHandler.post(this::update);
        }
    }

    private void update() {
        Marker marker = map.infoWindowMarker;
        int version = map.infoWindowVersion;
        if (marker != infoWindowShownFor || version != infoWindowShownVersion) {
            if (infoWindowView != null) {
                removeView(infoWindowView);
                infoWindowView = null;
            }
            infoWindowShownFor = marker;
            infoWindowShownVersion = version;
            if (marker != null) {
                infoWindowView = map.makeInfoWindow(marker);
                if (infoWindowView.getParent() != null) {
                    ((android.view.ViewGroup) infoWindowView.getParent()).removeView(infoWindowView);
                }
                addView(infoWindowView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }
        }
        StringBuilder titles = new StringBuilder();
        for (Marker m : map.markers) {
            titles.append(titles.length() > 0 ? ", " : "").append(m.getTitle() == null ? "" : m.getTitle());
        }
        setContentDescription(map.markers.size() + " markers" + (titles.length() > 0 ? ": " + titles : ""));
        requestLayout();
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (infoWindowView != null && infoWindowShownFor != null) {
            float[] p = toScreen(infoWindowShownFor.getPosition());
            int w = infoWindowView.getMeasuredWidth();
            int h = infoWindowView.getMeasuredHeight();
            int l = (int) p[0] - w / 2;
            int t = (int) (p[1] - markerHeight(infoWindowShownFor)) - h;
            infoWindowView.layout(l, t, l + w, t + h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xffefece4);
        for (Polygon polygon : map.polygons) {
            List<LatLng> points = polygon.getPoints();
            if (points.isEmpty()) {
                continue;
            }
            Path path = new Path();
            for (int i = 0; i < points.size(); i++) {
                float[] p = toScreen(points.get(i));
                if (i == 0) {
                    path.moveTo(p[0], p[1]);
                } else {
                    path.lineTo(p[0], p[1]);
                }
            }
            path.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(polygon.getFillColor());
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(polygon.getStrokeWidth());
            paint.setColor(polygon.getStrokeColor());
            canvas.drawPath(path, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        for (Marker marker : map.markers) {
            float[] p = toScreen(marker.getPosition());
            Bitmap icon = marker.getIcon() == null ? null : marker.getIcon().getBitmap();
            if (icon != null) {
                canvas.drawBitmap(icon, p[0] - icon.getWidth() / 2f, p[1] - icon.getHeight(), paint);
            } else {
                paint.setColor(0xff3385ff);
                canvas.drawCircle(p[0], p[1], 6 * density, paint);
            }
            if (marker.getTitle() != null) {
                paint.setColor(0xff333333);
                canvas.drawText(marker.getTitle(), p[0] - paint.measureText(marker.getTitle()) / 2, p[1] + 18 * density, paint);
            }
        }
    }

    /**
     * Only taps are handled: dragging or pinching never moves the camera here, unlike the vendor
     * map, which pans and zooms by gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (Math.abs(event.getX() - downX) <= slop && Math.abs(event.getY() - downY) <= slop) {
                tap(event.getX(), event.getY());
            }
        }
        return true;
    }

    private void tap(float x, float y) {
        List<Marker> markers = map.markers;
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            float[] p = toScreen(marker.getPosition());
            Bitmap icon = marker.getIcon() == null ? null : marker.getIcon().getBitmap();
            boolean hit;
            if (icon != null) {
                hit = Math.abs(x - p[0]) <= icon.getWidth() / 2f && y <= p[1] && y >= p[1] - icon.getHeight();
            } else {
                hit = Math.hypot(x - p[0], y - p[1]) <= 16 * density;
            }
            if (hit) {
                map.onMarkerTap(marker);
                return;
            }
        }
        map.onMapTap(fromScreen(x, y));
    }

    private float markerHeight(Marker marker) {
        Bitmap icon = marker.getIcon() == null ? null : marker.getIcon().getBitmap();
        return icon != null ? icon.getHeight() : 6 * density;
    }

    private double worldSize() {
        return 256 * density * Math.pow(2, map.getCameraPosition().zoom);
    }

    private static double worldX(double longitude) {
        return (longitude + 180) / 360;
    }

    private static double worldY(double latitude) {
        double s = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, latitude))));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    private float[] toScreen(LatLng latLng) {
        CameraPosition c = map.getCameraPosition();
        double size = worldSize();
        double x = (worldX(latLng.longitude) - worldX(c.target.longitude)) * size + getWidth() / 2.0;
        double y = (worldY(latLng.latitude) - worldY(c.target.latitude)) * size + getHeight() / 2.0;
        return new float[]{(float) x, (float) y};
    }

    private LatLng fromScreen(float x, float y) {
        CameraPosition c = map.getCameraPosition();
        double size = worldSize();
        double wx = worldX(c.target.longitude) + (x - getWidth() / 2.0) / size;
        double wy = worldY(c.target.latitude) + (y - getHeight() / 2.0) / size;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy))));
        return new LatLng(latitude, wx * 360 - 180);
    }
}
