package com.garvirio.andlibrary.util;

import android.content.Intent;
import android.net.Uri;

import com.garvirio.andlibrary.base.BaseApp;

/**
 * Intents started from the application context.
 */
public class IntentUtil {
    private IntentUtil() {
    }

    /**
     * Dials phone at once (ACTION_CALL); the caller must already hold CALL_PHONE. NEW_TASK is
     * required because the application context is not an activity.
     */
    public static void callPhone3(String phone) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApp.baseContext.startActivity(intent);
    }
}
