/*
 * Runs BaseApp's own setup first, then copies Constant.DEBUG into the library flag, reports map
 * location privacy consent, loads the saved server_url into the static baseUrl, and submits policy
 * consent before MobSDK.init.
 */
package com.altarel.youyan.base;

import com.amap.api.location.AMapLocationClient;
import com.garvirio.andlibrary.base.BaseApp;
import com.garvirio.andlibrary.util.SharedUtils;
import com.mob.MobSDK;

public class MyApp extends BaseApp {


    public  static  String baseUrl = "";//其他地方的baseurl
    @Override
    protected void initBaseSet() {
        super.initBaseSet();
        com.garvirio.andlibrary.base.Constant.DEBUG = Constant.DEBUG;

        /**
         * 高德地图隐私合规
         */
        AMapLocationClient.updatePrivacyAgree(this, true);
        //隐私政策已展示
        AMapLocationClient.updatePrivacyShow(this, true, true);

        baseUrl = SharedUtils.singleton().get(Constant.LoginKeys.server_url,"");


        MobSDK.submitPolicyGrantResult(true);
        MobSDK.init(this);

    }





}
