/*
 * Shows short text messages and custom-view toasts, using BaseApp.baseApp as the context. Each
 * text variant resolves a string resource if needed and passes it to toast. toast keeps one static
 * currentToast and cancels it before showing a new one, so quick successive calls replace the
 * message instead of queueing. Custom views go through customToast, which uses the normal Toast
 * API up to 3500 ms. For longer times it reaches into the Toast's internal object by reflection
 * and hides it later through BaseApp.baseHandler.
 */
package com.garvirio.andlibrary.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.garvirio.andlibrary.base.BaseApp;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ToastUtil {

    public static void show(int stringId) {
        // Resource and text variants differ only in their defaults. show centres the toast, while
        // showShort and showLong default to the bottom, all with an x offset of 0 (written -0) and
        // a y offset of 150 px.
        toast(BaseApp.baseApp.getString(stringId), -0, 150, Gravity.CENTER, Toast.LENGTH_SHORT);
    }

    /**
     * 默认在中间显示
     *
     * @param message
     */
    public static void show(CharSequence message) {
        // Only this overload skips null or empty text; the other text overloads pass the message
        // straight to Toast.makeText.
        if (message != null && !TextUtils.isEmpty(message.toString()) && message.toString().length() > 0)
            toast(message, -0, 150, Gravity.CENTER, Toast.LENGTH_SHORT);
    }

    public static void showShort(int stringId) {
        toast(BaseApp.baseApp.getString(stringId), -0, 150, Gravity.BOTTOM, Toast.LENGTH_SHORT);
    }

    public static void showShort(CharSequence message) {
        toast(message, -0, 150, Gravity.BOTTOM, Toast.LENGTH_SHORT);
    }

    public static void showLong(int stringId) {
        toast(BaseApp.baseApp.getString(stringId), -0, 150, Gravity.BOTTOM, Toast.LENGTH_LONG);
    }

    public static void showLong(CharSequence message) {
        toast(message, -0, 150, Gravity.BOTTOM, Toast.LENGTH_LONG);
    }

    /**
     * @param stringId
     * @param toastLocation Gravity.TOP  Gravity.BOTTOM
     */
    public static void showShort(int stringId, int toastLocation) {
        toast(BaseApp.baseApp.getString(stringId), -0, 150, toastLocation, Toast.LENGTH_SHORT);

    }

    /**
     * @param message
     * @param toastLocation Gravity.TOP  Gravity.BOTTOM
     */
    public static void showShort(CharSequence message, int toastLocation) {
        toast(message, -0, 150, toastLocation, Toast.LENGTH_SHORT);

    }

    /**
     * @param stringId
     * @param xToast        横向偏移位置
     * @param yToast        纵向偏移位置
     * @param toastLocation Gravity.TOP  Gravity.BOTTOM
     */
    public static void showShort(int stringId, int xToast, int yToast, int toastLocation) {
        toast(BaseApp.baseApp.getString(stringId), xToast, yToast, toastLocation, Toast.LENGTH_SHORT);
    }

    /**
     * @param message
     * @param xToast        横向偏移位置
     * @param yToast        纵向偏移位置
     * @param toastLocation Gravity.TOP  Gravity.BOTTOM
     */
    public static void showShort(CharSequence message, int xToast, int yToast, int toastLocation) {
        toast(message, xToast, yToast, toastLocation, Toast.LENGTH_SHORT);
    }

    public static void showLong(int stringId, int xToast, int yToast, int toastLocation) {
        toast(BaseApp.baseApp.getString(stringId), xToast, yToast, toastLocation, Toast.LENGTH_LONG);
    }

    /**
     * @param message
     * @param xToast        横向偏移位置
     * @param yToast        纵向偏移位置
     * @param toastLocation Gravity.TOP  Gravity.BOTTOM
     */
    public static void showLong(CharSequence message, int xToast, int yToast, int toastLocation) {
        toast(message, xToast, yToast, toastLocation, Toast.LENGTH_LONG);
    }

    /**
     * Gravity.TOP  Gravity.BOTTOM  (x,y为偏移位置)
     */
    private static Toast currentToast;

    /**
     * Both branches build a fresh Toast, but the else branch first cancels the one still showing,
     * which is what currentToast is kept for. The duration is given to both makeText and
     * setDuration, and the gravity and x and y offsets are applied before show.
     */
    public static void toast(CharSequence text, int xToast, int yToast, int toastLocation, int lengthLong) {
        if (currentToast == null) {
            currentToast = Toast.makeText(BaseApp.baseApp, text, lengthLong);
            currentToast.setGravity(toastLocation, xToast, yToast);
            currentToast.setDuration(lengthLong);
            currentToast.show();
        } else {
            currentToast.cancel();
            currentToast = Toast.makeText(BaseApp.baseApp, text, lengthLong);
            currentToast.setGravity(toastLocation, xToast, yToast);
            currentToast.setDuration(lengthLong);
            currentToast.show();
        }


    }

    /**
     * @param layoutId
     * @param duration      时长
     * @param toastLocation Gravity.TOP  Gravity.BOTTOM
     */
    public static void customToast(int layoutId, int duration, int toastLocation) {
        // Uses 0,0 offsets; this overload and the View overload below both end in the
        // five-argument View form.
        customToast(layoutId, duration, 0, 0, toastLocation);
    }

    /**
     * @param layoutId
     * @param duration      时长
     * @param xToast        横向偏移位置
     * @param yToast        纵向偏移位置
     * @param toastLocation Gravity.TOP  Gravity.BOTTOM
     */
    public static void customToast(int layoutId, int duration, int xToast, int yToast, int toastLocation) {
        // The layout is inflated without a parent, so layout params on its root element are not
        // applied.
        View contentView = inflate(layoutId);
        customToast(contentView, duration, xToast, yToast, toastLocation);
    }

    /**
     * @param contentView
     * @param duration      时长
     * @param toastLocation Gravity.TOP  Gravity.BOTTOM
     */
    public static void customToast(View contentView, int duration, int toastLocation) {
        customToast(contentView, duration, 0, 0, toastLocation);

    }


    /**
     * @param contentView
     * @param duration      时长
     * @param xToast        横向偏移位置
     * @param yToast        纵向偏移位置
     * @param toastLocation Gravity.TOP  Gravity.BOTTOM
     */
    public static void customToast(View contentView, int duration, int xToast, int yToast, int toastLocation) {
        if (contentView == null) {
            throw new IllegalArgumentException("contentView may not be null");
        }
        // Durations up to 3500 ms are passed to setDuration unchanged; anything longer skips the
        // platform's duration handling.
        Toast toast = new Toast(BaseApp.baseApp);
        toast.setGravity(toastLocation, xToast, yToast);
        if (duration <= 3500) {
            toast.setView(contentView);
            toast.setDuration(duration);
            toast.show();
            return;
        }
        try {
            Field tn;
            // Reads the Toast's private mTN object, puts the view into its mNextView field and
            // calls its show method directly. It then posts a call to its hide method on
            // BaseApp.baseHandler after duration milliseconds. If the platform's Toast lacks these
            // members, the lookup throws, the exception is printed and nothing is shown.
            tn = toast.getClass().getDeclaredField("mTN");
            tn.setAccessible(true);
            Object obj = tn.get(toast);
            Field nv = obj.getClass().getDeclaredField("mNextView");
            nv.setAccessible(true);
            nv.set(obj, contentView);
            final Method ms = obj.getClass().getDeclaredMethod("show");
            final Method mh = obj.getClass().getDeclaredMethod("hide");
            ms.invoke(obj);
            BaseApp.baseHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // A failure in the delayed hide is printed and not rethrown.
                        mh.invoke(obj);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, duration);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static LayoutInflater getInflater() {
        // Same inflation helpers as in UIUtil, but bound to BaseApp.baseApp rather than
        // BaseApp.baseContext.
        return (LayoutInflater) BaseApp.baseApp.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public static View inflate(int layoutId, ViewGroup root, boolean attachToRoot) {
        return getInflater().inflate(layoutId, root, attachToRoot);
    }

    public static View inflate(int layoutId) {
        // With a null root the view is not attached, and the layout params on its root element are
        // dropped.
        return getInflater().inflate(layoutId, null);
    }


}
