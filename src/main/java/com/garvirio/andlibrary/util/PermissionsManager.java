/*
 * Wraps the Android runtime-permission flow around one lazily created shared instance.
 * checkPermissions(Activity, ...) stores the caller's callback in a static field, then either
 * reports success at once or asks the system for a single permission with request code 123. The
 * host activity must forward its result to onRequestPermissionsResult, which reads that same
 * static callback to report success, or to show a toast and report an error. Each check replaces
 * the stored callback, so results reach the most recent caller; destroyCheckCallBack clears it.
 * The Context overload answers synchronously and never prompts.
 */
package com.garvirio.andlibrary.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import com.garvirio.andlibrary.R;
import com.garvirio.andlibrary.base.BaseApp;

import java.util.ArrayList;
import java.util.List;

public class PermissionsManager {
    /**
     * Built on the first get() call and kept for the life of the process.
     */
    private static PermissionsManager mManager;
    /**
     * Static and overwritten by every checkPermissions(Activity, ...) call, so a result that
     * arrives after a newer check goes to the newer caller. The manager keeps a reference to it
     * until destroyCheckCallBack runs.
     */
    private static CheckCallBack mCheckCallBack;
    /**
     * Every request made here carries this code, and onRequestPermissionsResult ignores results
     * that carry any other code.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;
    private final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 124;
    private List<String> mPermmisions;

    private PermissionsManager() {
        mPermmisions = new ArrayList<>();
    }

    public static PermissionsManager get() {
        if (mManager == null) {
            mManager = new PermissionsManager();
        }
        return mManager;
    }


    /**
     * Below API 23 permissions are granted at install time, so success is reported immediately.
     * From 23 on, a permission already held also succeeds at once. Otherwise the system dialog is
     * shown, and the outcome arrives later through onRequestPermissionsResult.
     */
    public void checkPermissions(Activity activity, String permission, CheckCallBack callBack) {
        mCheckCallBack = callBack;
        if (Build.VERSION.SDK_INT >= 23) {
            if (addPermission(activity, permission)) {
                // Both branches issue the same single-permission request with the same request
                // code. When a rationale is expected, a permission not matched below is requested
                // directly.
                if (!activity.shouldShowRequestPermissionRationale(permission)) {
                    activity.requestPermissions(new String[]{permission}, REQUEST_CODE_ASK_PERMISSIONS);
                } else {
                    // Listed permissions go through showPermission with a prompt built from the
                    // permission_ask_now string and a label.
                    if (Manifest.permission.ACCESS_COARSE_LOCATION.equals(permission)) {//权限指示
                        showPermission(activity, BaseApp.baseApp.getString(R.string.permission_ask_now, "定位"), permission);
                    } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {//权限指示
                        showPermission(activity, BaseApp.baseApp.getString(R.string.permission_ask_now, "存储"), permission);
                    } else if (Manifest.permission.CAMERA.equals(permission)) {//权限指示
                        showPermission(activity, BaseApp.baseApp.getString(R.string.permission_ask_now, "拍照"), permission);
                    } else if (Manifest.permission.READ_PHONE_STATE.equals(permission)) {//权限指示
                        showPermission(activity, BaseApp.baseApp.getString(R.string.permission_ask_now, "识别设备"), permission);
                    } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {//权限指示
                        showPermission(activity, BaseApp.baseApp.getString(R.string.permission_ask_now, "文件读写权限"), permission);
                    } else if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)) {//权限指示
                        showPermission(activity, BaseApp.baseApp.getString(R.string.permission_ask_now, "文件读权限"), permission);
                    } else if (Manifest.permission.WRITE_SETTINGS.equals(permission)) {//权限指示
                        showPermission(activity, BaseApp.baseApp.getString(R.string.permission_ask_now, "修改系统设置"), permission);
                    } else if (Manifest.permission.CALL_PHONE.equals(permission)) {//权限指示
                        showPermission(activity, BaseApp.baseApp.getString(R.string.permission_ask_now, "拨打电话"), permission);
                    } else if (Manifest.permission.RECORD_AUDIO.equals(permission)) {//权限指示
                        showPermission(activity, BaseApp.baseApp.getString(R.string.permission_ask_now, "录音"), permission);
                    } else {
                        activity.requestPermissions(new String[]{permission}, REQUEST_CODE_ASK_PERMISSIONS);
                    }
                }
            } else {
                // onSuccess receives the same permission name that was passed to this call.
                if (mCheckCallBack != null) {
                    mCheckCallBack.onSuccess(permission);
                }
            }
        } else {
            if (mCheckCallBack != null) {
                mCheckCallBack.onSuccess(permission);
            }
        }
    }

    /**
     * Returns true when the permission is held, and always true below API 23. Nothing is requested
     * and the stored callback is left untouched.
     */
    public boolean checkPermissions(Context context, String permission) {
        if (Build.VERSION.SDK_INT >= 23) {
            if (addPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Opens the system details screen for this app's own package, where the user can grant
     * permissions that were refused earlier.
     */
    public void openAppSetting(Context context) {
        Intent localIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(localIntent);
    }

    /**
     * Expects the arguments of Activity.onRequestPermissionsResult. Only the first permission and
     * result are read, which matches the single-permission requests made here. An empty
     * grantResults, as delivered when the request is interrupted, produces no callback.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CODE_ASK_PERMISSIONS && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (mCheckCallBack != null) {
                    mCheckCallBack.onSuccess(permissions[0]);
                }
            } else {
                // On a denial, a long toast built from permission_ask_error names the refused
                // permission when it is one of those listed. Any other permission gets no toast
                // but still reaches onError.
                if (Manifest.permission.ACCESS_COARSE_LOCATION.equals(permissions[0])) {//权限错误提示
                    ToastUtil.showLong(BaseApp.baseApp.getString(R.string.permission_ask_error, "定位"));
                } else if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permissions[0])) {//权限错误提示
                    ToastUtil.showLong(BaseApp.baseApp.getString(R.string.permission_ask_error, "定位"));
                } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[0])) {//权限错误提示
                    ToastUtil.showLong(BaseApp.baseApp.getString(R.string.permission_ask_error, "存储"));
                } else if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permissions[0])) {//权限错误提示
                    ToastUtil.showLong(BaseApp.baseApp.getString(R.string.permission_ask_error, "读取"));
                } else if (Manifest.permission.CAMERA.equals(permissions[0])) {//权限错误提示
                    ToastUtil.showLong(BaseApp.baseApp.getString(R.string.permission_ask_error, "拍照"));
                }else if (Manifest.permission.READ_PHONE_STATE.equals(permissions[0])) {//权限错误提示
                    ToastUtil.showLong(BaseApp.baseApp.getString(R.string.permission_ask_error, "识别设备"));
                }else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[0])) {//权限错误提示
                    ToastUtil.showLong(BaseApp.baseApp.getString(R.string.permission_ask_error, "文件读写权限"));
                }else if (Manifest.permission.WRITE_SETTINGS.equals(permissions[0])) {//权限错误提示
                    ToastUtil.showLong(BaseApp.baseApp.getString(R.string.permission_ask_error, "修改系统设置"));
                }else if (Manifest.permission.RECORD_AUDIO.equals(permissions[0])) {//权限错误提示
                    ToastUtil.showLong(BaseApp.baseApp.getString(R.string.permission_ask_error, "录音"));
                }
                if (mCheckCallBack != null) {
                    mCheckCallBack.onError(permissions[0]);
                }
            }
        }
    }

    /**
     * Returns true when the permission is still missing and must be requested. checkSelfPermission
     * exists from API 23, so callers reach this only after the SDK check.
     */
    private boolean addPermission(Context context, String permission) {
        return context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Activity overload chosen by checkPermissions(Activity, ...); it applies the same test as the
     * Context one.
     */
    private boolean addPermission(Activity activity, String permission) {
        return activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Sends the single-permission request with the shared request code, so the outcome comes back
     * through onRequestPermissionsResult.
     */
    private void showPermission(Activity activity, String message, String permission) {
        activity.requestPermissions(new String[]{permission}, REQUEST_CODE_ASK_PERMISSIONS);
    }

    /**
     * Each method receives the name of the permission that was granted or refused. For a listed
     * permission, onError runs after the denial toast.
     */
    public interface CheckCallBack {
        void onError(String Permission);

        void onSuccess(String Permission);
    }

    /**
     * After this, a late result calls nothing, and the manager no longer references the listener.
     */
    public void destroyCheckCallBack() {
        mCheckCallBack = null;
    }
}
