package com.garvirio.andlibrary.util;

import com.garvirio.andlibrary.base.BaseApp;

/**
 * Network helpers bound to BaseApp's context.
 */
public class RetrofitUtil {
    private RetrofitUtil() {
    }

    /**
     * Asks ConnectivityManager whether an active network is available.
     */
    public static boolean isNetworkAvailable() {
        return StringUtil.isNetworkAvailable(BaseApp.baseContext);
    }
}
