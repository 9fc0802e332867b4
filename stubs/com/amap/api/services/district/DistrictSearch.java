// Stand-in for AMap's com.amap.api.services.district.DistrictSearch (the vendor answers only through its servers):
// finds the provinces, cities and districts of the local table (LocalPlaces) named exactly by the keywords, else those
// whose name contains them, and delivers them on the main looper; an unknown name gives an empty list.
package com.amap.api.services.district;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.LocalPlaces;

import java.util.ArrayList;

public class DistrictSearch {

    public interface OnDistrictSearchListener {
        void onDistrictSearched(DistrictResult result);
    }

    private DistrictSearchQuery query;
    private OnDistrictSearchListener listener;

    public DistrictSearch(Context context) throws AMapException {
    }

    public void setQuery(DistrictSearchQuery query) {
        this.query = query;
    }

    public void setOnDistrictSearchListener(OnDistrictSearchListener listener) {
        this.listener = listener;
    }

    public void searchDistrictAsyn() {
        final String keywords = query == null || query.getKeywords() == null ? "" : query.getKeywords().trim();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ArrayList<DistrictItem> exact = new ArrayList<>();
                ArrayList<DistrictItem> partial = new ArrayList<>();
                for (LocalPlaces.Place p : LocalPlaces.ALL) {
                    if (p.level == LocalPlaces.POI || keywords.isEmpty()) {
                        continue;
                    }
                    DistrictItem item = new DistrictItem(p.name, new LatLonPoint(p.latitude, p.longitude));
                    if (p.name.equals(keywords)) {
                        exact.add(item);
                    } else if (p.name.contains(keywords)) {
                        partial.add(item);
                    }
                }
                // Read here, not at the call: the app registers its listener after starting the search.
                if (listener != null) {
                    listener.onDistrictSearched(new DistrictResult(exact.isEmpty() ? partial : exact));
                }
            }
        });
    }
}
