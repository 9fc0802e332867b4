/*
 * Finds which of three map apps are installed and offers a dialog that launches the chosen one
 * with a destination. showDialogList calls checkInstalledPackage and packs the coordinates and
 * place name into one map under the GCJO2_LAT, GCJO2_LNG and DESTINATION keys. It then shows a row
 * for each app found, and clicking a row passes that map to the matching invoke method. Each
 * invoke method builds an app-specific URI from the map and starts an activity, logging instead of
 * throwing if the launch fails. When no map app is found, only a toast is shown.
 */
package com.altarel.youyan.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garvirio.andlibrary.util.LogUtil;
import com.altarel.youyan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GpsUtils {

    /**
     * 百度地图包名
     */
    public static final String BAIDUMAP_PACKAGENAME = "com.baidu.BaiduMap";
    /**
     * 高德地图包名
     */
    public static final String AUTONAVI_PACKAGENAME = "com.autonavi.minimap";
    /**
     * 腾讯地图包名
     */
    public static final String QQMAP_PACKAGENAME = "com.tencent.map";

    /**
     * Keys of the map built by showDialogList and read by the three invoke methods; the coordinate
     * values are stored as Double and reach the URIs through string concatenation.
     */
    public static final String GCJO2_LAT = "gd_lat";
    public static final String GCJO2_LNG = "gd_lng";
    public static final String DESTINATION = "destination";
    /**
     * This order sets the order of results from checkInstalledPackage(Context), and each entry
     * equals one case label in showDialogList, which is how a found app gets its row.
     */
    private final static String[] packageNames = {BAIDUMAP_PACKAGENAME, AUTONAVI_PACKAGENAME, QQMAP_PACKAGENAME};

    /**
     * @return 已经安装的第三方地图应用  百度 高德 腾讯
     */
    public static List<String> checkInstalledPackage(Context context) {
        // Flag 0 requests only basic package info, which is enough to read packageName.
        List<PackageInfo> installPackages = context.getPackageManager().getInstalledPackages(0);
        List<String> results = new ArrayList<>();
        String[] pkgs = packageNames;
        int sum = pkgs.length;
        // A null or empty installed list skips the search and returns an empty list, which
        // showDialogList treats as no map app.
        if (installPackages != null && installPackages.size() > 0) {
            // Looping over targets on the outside keeps results in packageNames order: with only
            // the Tencent and Baidu apps installed, the result is Baidu then Tencent.
            for (int i = 0; i < pkgs.length; i++) {
                String pkg = pkgs[i];
                for (int j = 0; j < installPackages.size(); j++) {
                    PackageInfo pi = installPackages.get(j);
                    // This is an exact match. A target is added at most once, when an installed
                    // package has exactly its name.
                    if (pi.packageName.equals(pkg)) {
                        results.add((pkg));
                        // Stops early once the result holds as many entries as there are targets.
                        // Each target counts toward that total at most once.
                        if (results.size() == sum) {
                            return results;
                        }
                    }
                }
            }
        }
        return results;
    }

    /**
     * @return 已经安装的指定应用
     */
    public static List<String> checkInstalledPackage(Context context, String... packageNames) {
        List<PackageInfo> installPackages = context.getPackageManager().getInstalledPackages(0);
        List<String> results = new ArrayList<>();
        // The parameter hides the static packageNames field, so only the caller's names are
        // searched; with no arguments sum is 0, the early return never fires and an empty list
        // comes back.
        String[] pkgs = packageNames;
        int sum = pkgs.length;
        if (installPackages != null && installPackages.size() > 0) {
            for (int i = 0; i < pkgs.length; i++) {
                String pkg = pkgs[i];
                for (int j = 0; j < installPackages.size(); j++) {
                    PackageInfo pi = installPackages.get(j);
                    // Unlike the other overload this is a substring test: asking for "baidu"
                    // matches "com.baidu.BaiduMap". The requested string, not the installed name,
                    // is added once per matching installed package, so the size check counts
                    // matches rather than distinct names.
                    if (pi.packageName.contains(pkg)) {
                        results.add((pkg));
                        if (results.size() == sum) {
                            return results;
                        }
                    }
                }
            }
        }
        return results;
    }

    /**
     * 判断是否安装目标应用
     *
     * @param packageName 目标应用安装后的包名
     * @return 是否已安装目标应用
     */
    public static boolean isAvilible(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> installedPackages = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        List<String> pName = new ArrayList<String>();// 用于存储所有已安装程序的包名
        // 从pinfo中将包名字逐一取出，压入pName list中
        if (installedPackages != null) {
            for (int i = 0; i < installedPackages.size(); i++) {
                String pn = installedPackages.get(i).packageName;
                pName.add(pn);
            }
        }
        // Exact, case-sensitive match; a null installed list leaves pName empty, so the result is
        // false.
        return pName.contains(packageName);// 判断pName中是否有目标程序的包名，有TRUE，没有FALSE
    }


    public static void invokeBaiDuMap(Context context, Map m) {
        try {
            // With lat 31.2 and lng 121.5 this reads location=31.2,121.5; the destination is
            // percent-encoded, and a missing one becomes the text null through String.valueOf.
            // coord_type marks the coordinates as gcj02.
            Uri mUri = Uri.parse("baidumap://map/geocoder?location=" + m.get(GpsUtils.GCJO2_LAT) + "," + m.get(GpsUtils.GCJO2_LNG) + "&name=" + Uri.encode(String.valueOf(m.get(GpsUtils.DESTINATION))) + "&coord_type=gcj02");
            Intent mIntent = new Intent();
            // Binding the intent to the Baidu package means only that app can receive it.
            mIntent.setPackage(GpsUtils.BAIDUMAP_PACKAGENAME);
            mIntent.setData(mUri);
            context.startActivity(mIntent);
        } catch (Exception mE) {
            // A launch failure, such as no app to handle the intent, is only logged, so the click
            // has no other visible effect.
            LogUtil.e(mE.getMessage());
        }
    }

    public static void invokeAuToNaveMap(Context context, Map m) {
        try {
            // The destination goes in as dlat, dlon and dname; dev, m and t are sent as fixed
            // values.
            Uri mUri = Uri.parse("androidamap://route?sourceApplication={你的应用名称}&dlat=" + m.get(GpsUtils.GCJO2_LAT) + "&dlon=" + m.get(GpsUtils.GCJO2_LNG) + "&dname=" + Uri.encode(String.valueOf(m.get(GpsUtils.DESTINATION))) + "&dev=0&m=0&t=0");
            // No package is set here, so any activity that handles this scheme for VIEW can
            // receive it.
            Intent mIntent = new Intent("android.intent.action.VIEW", mUri);
            mIntent.addCategory("android.intent.category.DEFAULT");
            context.startActivity(mIntent);
        } catch (Exception mE) {
            LogUtil.e(mE.getMessage());
        }
    }

    public static void invokeQQMap(Context context, Map m) {
        try {
            // The encoded name goes in to and the coordinates go in tocoord as lat,lng, the same
            // order as the Baidu URI.
            Uri mUri = Uri.parse("qqmap://map/routeplan?type=drive&to=" + Uri.encode(String.valueOf(m.get(GpsUtils.DESTINATION))) + "&tocoord=" + m.get(GpsUtils.GCJO2_LAT) + "," + m.get(GpsUtils.GCJO2_LNG) + "&referer={你的应用名称}");
            // Neither action nor package is set on this intent, only the qqmap data URI.
            Intent mIntent = new Intent();
            mIntent.setData(mUri);
            context.startActivity(mIntent);
        } catch (Exception mE) {
            LogUtil.e(mE.getMessage());
        }
    }


    /**
     * 显示地图对话框
     */
    public static void showDialogList(Context context, double gd_lat, double gd_lng, String destination) {
        // The returned strings are the package constants themselves, which lets the switch below
        // match them.
        List<String> ckeckMapPkgs = checkInstalledPackage(context);
        if (ckeckMapPkgs.size() > 0) {
            // This single map is captured by every row's click listener, so each app receives the
            // same coordinates and name.
            Map m = new HashMap();
            m.put(GpsUtils.GCJO2_LAT, gd_lat);
            m.put(GpsUtils.GCJO2_LNG, gd_lng);
            m.put(GpsUtils.DESTINATION, destination);
            Dialog dialog = new Dialog(context);
            dialog.getWindow().setContentView(R.layout.dialog_map);
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // Sizes the dialog window to its content in both directions.
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(params);
            TextView tv_01 = dialog.findViewById(R.id.tv_01);
            TextView tv_02 = dialog.findViewById(R.id.tv_02);
            TextView tv_03 = dialog.findViewById(R.id.tv_03);

            View view_01 = dialog.findViewById(R.id.view_01);
            View view_02 = dialog.findViewById(R.id.view_02);
            View view_03 = dialog.findViewById(R.id.view_03);
            RelativeLayout rl_01 = dialog.findViewById(R.id.rl_01);

            // A row and its divider view are made visible and wired only when that app was found;
            // rows for apps not found keep whatever the layout sets.
            for (String s : ckeckMapPkgs) {
                switch (s) {
                    case BAIDUMAP_PACKAGENAME:
                        tv_01.setVisibility(View.VISIBLE);
                        view_01.setVisibility(View.VISIBLE);
                        tv_01.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Launching does not close the dialog; only tv_04 and rl_01
                                // dismiss it.
                                invokeBaiDuMap(context, m);
                            }
                        });
                        break;
                    case AUTONAVI_PACKAGENAME:
                        tv_02.setVisibility(View.VISIBLE);
                        view_02.setVisibility(View.VISIBLE);
                        tv_02.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                invokeAuToNaveMap(context, m);
                            }
                        });
                        break;
                    case QQMAP_PACKAGENAME:
                        tv_03.setVisibility(View.VISIBLE);
                        view_03.setVisibility(View.VISIBLE);
                        tv_03.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                invokeQQMap(context, m);
                            }
                        });
                        break;
                }
            }
            // tv_04 and rl_01 both close the dialog without launching anything.
            TextView tv_04 = dialog.findViewById(R.id.tv_04);
            tv_04.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            rl_01.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else {
            // Reached when none of the three packages is installed, so no dialog is built.
            Toast.makeText(context, "您手机上未安装地图工具", Toast.LENGTH_SHORT).show();
        }
    }
}
