// Stand-in for AMap's com.amap.api.maps.model.CustomMapStyleOptions (the vendor SDK cannot run here): keeps the style settings; the plain map ignores them.
package com.amap.api.maps.model;

public class CustomMapStyleOptions {
    private boolean enable;
    private String styleDataPath;

    public CustomMapStyleOptions setEnable(boolean enable) {
        this.enable = enable;
        return this;
    }

    public CustomMapStyleOptions setStyleDataPath(String styleDataPath) {
        this.styleDataPath = styleDataPath;
        return this;
    }
}
