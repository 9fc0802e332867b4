/*
 * Holds shared static settings: a local directory on external storage, a debug flag, the server
 * base URL and the prefix used to build login preference keys.
 */
package com.garvirio.andlibrary.base;

import android.os.Environment;

import java.io.File;

public class Constant {
    public static String LOCAL_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
            + "ybsjy";
    public static boolean DEBUG = false;
    public static String BASE_URL = "http://203.0.113.10:10100/";


    public static String LOGINKEYS_BASE = "LoginKeys_";

    public static String LOGINKEYS_FIRST_ENTRY = Constant.LOGINKEYS_BASE
            + "FirstEntry";

}
