package com.garvirio.andlibrary.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Facts about the installed package.
 */
public class OtherUtil {
    private OtherUtil() {
    }

    /**
     * The installed versionCode, or 0 if the package cannot be looked up.
     */
    public static int packageCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
