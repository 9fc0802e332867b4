/*
 * Lets the user pick a point on a map and returns its latitude, longitude and address to the
 * caller through setResult. Three paths write the same lat, lon and address fields: a one-shot
 * location fix at start, a map tap that is reverse-geocoded, and a tap on a search suggestion for
 * text typed into the box. addMarker is the shared step: it clears the map, recentres the camera,
 * stores the coordinates and shows one titled marker. The MapView is forwarded the activity's
 * lifecycle calls, and the location client is released on finish or destroy.
 */
package com.altarel.youyan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.garvirio.andlibrary.base.BaseActivity;
import com.garvirio.andlibrary.util.LogUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.altarel.youyan.R;
import com.altarel.youyan.adapter.AddressAdapter;

import java.util.ArrayList;
import java.util.List;

public class AddMapAddressActivity extends BaseActivity {
    MapView mapView;
    AMap aMap;
    EditText et_msg;
    /**
     * Suggestions shown in the list. The adapter holds this same list object, so it is cleared and
     * refilled in place rather than replaced.
     */
    List<Tip> poiSearchData = new ArrayList<Tip>();
    AddressAdapter mAdapter;
    RecyclerView rv_address;
    AMapLocationClient mLocationClient;
    TextView tv_lon;
    TextView tv_lat;
    /**
     * Point of the latest map tap. The reverse-geocode callback reads it when it places its
     * marker.
     */
    LatLng clockLat;
    double lon = 0;
    double lat = 0;
    String address = "";
    /**
     * True until the first good location fix has placed a marker and moved the camera. After that,
     * a fix only updates the fields.
     */
    boolean mLocation = true;
    @Override
    protected int setOnCreate() {
        return R.layout.activity_lampblack_map_checkaddress;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The map view keeps its own lifecycle, so resume, pause and destroy are forwarded from
        // the activity.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        mapView = findViewById(R.id.map);
        et_msg = findViewById(R.id.et_msg);
        rv_address = findViewById(R.id.rv_address);
        tv_lon = findViewById(R.id.tv_lon);
        tv_lat = findViewById(R.id.tv_lat);
        // The map view gets the saved state before getMap and before any of the map settings
        // below.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();

        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // lat and lon stay 0 until a fix, a map tap or a tip sets them. A map tap updates
                // lat and lon through addMarker and address once its reverse-geocode reply arrives.
                Intent intent = new Intent();
                intent.putExtra("lat", lat);
                intent.putExtra("lon", lon);
                intent.putExtra("address", address);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        findViewById(R.id.bar_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        aMap.getUiSettings().setMyLocationButtonEnabled(false);//设置默认定位按钮是否显示
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        aMap.getUiSettings().setTiltGesturesEnabled(false);
        aMap.getUiSettings().setLogoBottomMargin(-100);
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Hides the suggestion list so the map is in view. The marker only appears once
                // the reverse-geocode reply arrives.
                rv_address.setVisibility(View.GONE);
                clockLat = latLng;
                getAddress(latLng);
            }
        });
        // Starts the single location fix; its listener places the first marker.
        initLocation();
        et_msg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text sends no query, so clearing the box leaves the last suggestions in
                // the list.
                if (!TextUtils.isEmpty(s.toString())) {
                    InputtipsQuery inputquery = new InputtipsQuery(s.toString(), "");
                    Inputtips inputTips = new Inputtips(AddMapAddressActivity.this, inputquery);
                    inputTips.setInputtipsListener(new Inputtips.InputtipsListener() {
                        @Override
                        public void onGetInputtips(List<Tip> list, int i) {
                            // A code of 1000 is taken as success. Any other code leaves the list
                            // and its visibility as they were.
                            if (i == 1000) {
                                poiSearchData.clear();
                                for (int j = 0; j < list.size(); j++) {
                                    Tip tip = list.get(j);
                                    // Only tips with a POI id and a point are kept, because the
                                    // click handler reads each tip's point to place the marker.
                                    if (!TextUtils.isEmpty(tip.getPoiID()) && tip.getPoint() != null) {
                                        poiSearchData.add(tip);
                                    }
                                }
                                mAdapter.notifyDataSetChanged();
                                rv_address.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                    inputTips.requestInputtipsAsyn();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The adapter is built over poiSearchData itself, so notifyDataSetChanged in the tips
        // callback shows the refilled list.
        mAdapter = new AddressAdapter(AddMapAddressActivity.this, poiSearchData);
        LinearLayoutManager manager = new LinearLayoutManager(AddMapAddressActivity.this);
        rv_address.setLayoutManager(manager);
        rv_address.setAdapter(mAdapter);
        mAdapter.setOnClickListener(new AddressAdapter.OnClickListener() {
            @Override
            public void onclick(int i, int j) {
                rv_address.setVisibility(View.GONE);
                // The marker title joins district, address and name with no separator. The
                // returned address keeps only the tip's address part, while addMarker has already
                // set lat and lon from the tip's point.
                addMarker(new LatLng(poiSearchData.get(i).getPoint().getLatitude(), poiSearchData.get(i).getPoint().getLongitude()), poiSearchData.get(i).getDistrict() + poiSearchData.get(i).getAddress() + poiSearchData.get(i).getName());
                address = poiSearchData.get(i).getAddress();
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * Reverse-geocodes a tapped point asynchronously within a radius of 200 in the map's own
     * coordinate type. On success with a formatted address, the marker goes to clockLat and that
     * address is stored. On success without one, nothing changes, so lat, lon and address keep
     * their earlier values. Any other code shows a toast.
     */
    private void getAddress(final LatLng latLonPoint) {

        try {
            GeocodeSearch geocoderSearch = new GeocodeSearch(this);
            geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                    if (i == 1000) {
                        if (regeocodeResult.getRegeocodeAddress() != null
                                && regeocodeResult.getRegeocodeAddress().getFormatAddress()
                                != null) {
                            addMarker(clockLat, regeocodeResult.getRegeocodeAddress().getFormatAddress());
                            address = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                        }
                    } else {
                        ToastUtils.showShort("定位失败");
                    }
                }

                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                }
            });
            RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(latLonPoint.latitude, latLonPoint.longitude), 200, GeocodeSearch.AMAP);
            geocoderSearch.getFromLocationAsyn(query);
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    /**
     * Configures a high-accuracy, single-shot fix, so the listener is expected to fire once per
     * startLocation.
     */
    private void initLocation() {
        try {
            mLocationClient = new AMapLocationClient(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//可选，设置定位模式，可选的模式有高精度、仅设备、仅网络。默认为高精度模式
        mOption.setOnceLocation(true);//可选，设置是否单次定位。默认是false  即每次都定位
        mLocationClient.setLocationOption(mOption);
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // A null location or a nonzero error code is ignored. lat and lon then stay 0
                // unless a tap or a tip sets them.
                if (aMapLocation == null || aMapLocation.getErrorCode() != 0) {
                    return;
                }
                // The fields are set before the mLocation check, so every good fix updates the
                // returned values, but only the first one draws.
                lon = aMapLocation.getLongitude();
                lat = aMapLocation.getLatitude();
                address = aMapLocation.getAddress();
                LogUtil.e("SupervisionSelectActivity " + lat + lon);
                if (mLocation) {
                    addMarker(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()), aMapLocation.getAddress());
                    aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()), 18, 0, 0)));
                    mLocation = false;
                }
            }
        });
        mLocationClient.startLocation();
    }

    /**
     * Calling clear removes every earlier marker, so at most one is shown. The camera moves to
     * zoom 18 with no tilt or bearing, and the coordinates go both to the fields and to the two
     * text views. The address field is not touched here, so each caller sets it itself.
     */
    private void addMarker(LatLng latLng, String name) {
        aMap.clear();
        aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 18, 0, 0)));
        lat = latLng.latitude;
        lon = latLng.longitude;
        tv_lat.setText(String.valueOf(latLng.latitude));
        tv_lon.setText(String.valueOf(latLng.longitude));
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.title(name);
        aMap.addMarker(markerOptions).showInfoWindow();
    }

    @Override
    public void finish() {
        // The location client is stopped and released here as well as in onDestroy, so leaving by
        // back or by OK both release it at once.
        super.finish();
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }
}
