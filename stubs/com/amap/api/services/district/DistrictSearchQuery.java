// Stand-in for AMap's com.amap.api.services.district.DistrictSearchQuery (the vendor SDK cannot run here).
package com.amap.api.services.district;

public class DistrictSearchQuery {
    private String keywords;
    private boolean showBoundary;

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setShowBoundary(boolean showBoundary) {
        this.showBoundary = showBoundary;
    }
}
