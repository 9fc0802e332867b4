// Stand-in for AMap's com.amap.api.services.core.AMapException (the vendor SDK cannot run here): the search error type.
package com.amap.api.services.core;

public class AMapException extends Exception {

    public AMapException(String errorMessage) {
        super(errorMessage);
    }
}
