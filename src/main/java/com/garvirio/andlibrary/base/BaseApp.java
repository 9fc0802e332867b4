/*
 * On creation, publishes this Application as static app and Context fields plus a Handler; the
 * Handler is made in onCreate, so it posts to the main thread's looper.
 */
package com.garvirio.andlibrary.base;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

public class BaseApp extends Application {

    public static BaseApp baseApp;
    public static Context baseContext;
    /**
     * handler对象
     */
    public static Handler baseHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        //初始化Application
        initBaseSet();
    }

    /**
     * 初始化BaseSet
     */
    protected void initBaseSet() {
        baseApp = this;
        baseContext = this;
        baseHandler = new Handler();
    }
}
