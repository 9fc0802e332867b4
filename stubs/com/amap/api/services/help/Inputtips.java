// Stand-in for AMap's com.amap.api.services.help.Inputtips (the vendor answers only through its servers): tips are
// the places of the local table (LocalPlaces) whose name or address contains the keyword, within the query's city
// when one is given, delivered on the main looper with code 1000. Only places of interest carry a POI id, as with
// the vendor's tips; districts and cities come without one.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.LocalPlaces;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }

    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String keyword = query.getKeyword() == null ? "" : query.getKeyword().trim();
                List<Tip> tips = new ArrayList<>();
                for (int i = 0; i < LocalPlaces.ALL.size(); i++) {
                    LocalPlaces.Place p = LocalPlaces.ALL.get(i);
                    if (!TextUtils.isEmpty(query.getCity()) && !p.city.contains(query.getCity())) {
                        continue;
                    }
                    if (keyword.isEmpty() || !(p.name.contains(keyword) || p.address.contains(keyword))) {
                        continue;
                    }
                    String poiId = p.level == LocalPlaces.POI ? p.adcode + "-" + i : "";
                    String district = p.level == LocalPlaces.POI ? p.region() : "";
                    tips.add(new Tip(poiId, new LatLonPoint(p.latitude, p.longitude), district, p.address, p.name));
                }
                if (listener != null) {
                    listener.onGetInputtips(tips, 1000);
                }
            }
        });
    }
}
