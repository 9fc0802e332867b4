/*
 * Shows the feature details of one enterprise, loaded from the server by the id passed in the
 * "enterpriseId" intent extra. initUI binds the views, sets up a three-column picture grid and
 * then calls getData. getData sends an asynchronous GET to queryById with token and tenant headers
 * read from SharedUtils, and on code 200 fills the text views on the UI thread. For coded fields
 * it calls getDataDictCode once per field, which fetches that dictionary and writes the matching
 * item text into the given view. All requests share loadingDialog and imageUrlList1, and a 401
 * reply from any of them opens the login screen with the task cleared.
 */
package com.altarel.youyan.module.lampblack_qrcode.module.enterprise;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirio.andlibrary.base.BaseActivity;
import com.garvirio.andlibrary.util.LogUtil;
import com.garvirio.andlibrary.util.RetrofitUtil;
import com.garvirio.andlibrary.util.SharedUtils;
import com.garvirio.andlibrary.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.altarel.youyan.R;
import com.altarel.youyan.activity.LoginActivityNew;
import com.altarel.youyan.adapter.ImageShowAdapter;
import com.altarel.youyan.base.MyApp;
import com.altarel.youyan.module.lampblack_qrcode.bean.DictItemListAirBean2;
import com.altarel.youyan.module.lampblack_qrcode.module.enterprise.bean.EnterpriseQueryByIdBean;
import com.altarel.youyan.module.lampblack_qrcode.module.station_info.SelectMinioByIdsBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * description：特性信息
 * <p>
 */
public class InfoFeaturesActivity extends BaseActivity {

    /**
     * Each view is filled from one field of the queryById result; tv_01, tv_02, tv_03 and tv_07
     * get their text later from separate dictionary requests, and the rest are set directly from
     * the response.
     */
    TextView tv_01, tv_02, tv_03, tv_04, tv_05, tv_06, tv_07, tv_08, tv_10, tv_11, tv_12, tv_13, tv_14, tv_15, tv_16;
    /**
     * Grid of enterprise pictures, driven by adapter1 over imageUrlList1.
     */
    RecyclerView btn_iv_one;

    /**
     * Holds full picture URLs built as baseUrl + "download" + server path; getData and
     * selectMinioByIds append to it and then call adapter1.notifyDataSetChanged() so the grid
     * redraws.
     */
    List<String> imageUrlList1 = new ArrayList<>();
    /**
     * Built in initUI with imageUrlList1, so it must be created before any request callback
     * appends pictures.
     */
    ImageShowAdapter adapter1;
    /**
     * Sent as the id query parameter of queryById; starts as the empty string and is replaced in
     * initUI by the intent extra, which getStringExtra returns as null when the extra is absent.
     */
    String id = "";

    /**
     * Left empty; all loading starts from initUI.
     */
    @Override
    protected void initData() {

    }

    /**
     * Binds every view before calling getData, because the response callbacks write straight into
     * these fields and into adapter1.
     */
    @Override
    protected void initUI(Bundle savedInstanceState) {
        TextView bar_title = findViewById(R.id.bar_title);
        bar_title.setText("特性信息");

        findViewById(R.id.bar_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InfoFeaturesActivity.this.finish();
            }
        });

        // Read before getData runs, since getData puts this value into the request URL.
        id = getIntent().getStringExtra("enterpriseId");
        tv_01 = findViewById(R.id.tv_01);
        tv_02 = findViewById(R.id.tv_02);
        tv_03 = findViewById(R.id.tv_03);
        tv_04 = findViewById(R.id.tv_04);
        tv_05 = findViewById(R.id.tv_05);
        tv_06 = findViewById(R.id.tv_06);
        tv_07 = findViewById(R.id.tv_07);
        tv_08 = findViewById(R.id.tv_08);


        btn_iv_one = findViewById(R.id.btn_iv_one);
        adapter1 = new ImageShowAdapter(InfoFeaturesActivity.this, imageUrlList1, 1);
        btn_iv_one.setAdapter(adapter1);
        // Three pictures per row; canScrollVertically returns false so the grid never scrolls on
        // its own and shows all its rows at full height.
        GridLayoutManager layoutManager1 = new GridLayoutManager(InfoFeaturesActivity.this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        btn_iv_one.setLayoutManager(layoutManager1);


        tv_10 = findViewById(R.id.tv_10);
        tv_11 = findViewById(R.id.tv_11);
        tv_12 = findViewById(R.id.tv_12);
        tv_13 = findViewById(R.id.tv_13);
        tv_14 = findViewById(R.id.tv_14);
        tv_15 = findViewById(R.id.tv_15);
        tv_16 = findViewById(R.id.tv_16);
        // Called last, after every view and the adapter exist.
        getData();
    }

    @Override
    protected int setOnCreate() {
        // Layout that must contain bar_title, bar_back_btn, btn_iv_one and tv_01 to tv_16 except
        // tv_09, or the matching findViewById calls return null.
        return R.layout.activity_info_features;
    }

    //获取详情
    private void getData() {
        // getData: the network check only shows a toast; execution continues and the request is
        // still sent.
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        // Shown only when not already visible, so overlapping requests reuse the one dialog, and
        // whichever callback runs first dismisses it.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        OkHttpClient mOkHttpClient = new OkHttpClient();
        // Token and tenant id come from shared preferences and default to the empty string when no
        // login has stored them.
        String token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        String url = MyApp.baseUrl + "jeecgboot/qygl/enterprise/queryById";
        HttpUrl.Builder httpBuilder = HttpUrl.parse(url).newBuilder();
        // Query parameters are id and platformType, the latter also read from shared preferences.
        httpBuilder.addQueryParameter("id", id);
        httpBuilder.addQueryParameter("platformType", SharedUtils.singleton().get("LoginKeys_platform_type", ""));

        LogUtil.e(url + "  HttpUrl  " + httpBuilder.toString());

        // Plain GET; authentication travels only in the X-Access-Token and tenant-id headers.
        Request request = new Request.Builder()
                .url(httpBuilder.build())
                .get()
                .addHeader("X-Access-Token", token)
                .addHeader("tenant-id", tenant_id)
                .build();

        Call call = mOkHttpClient.newCall(request);
        // enqueue returns at once and runs the callbacks on an OkHttp worker thread, which is why
        // every toast and view update below is wrapped in runOnUiThread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(MyApp.baseUrl + "jeecgboot/lampblack/raLampblackMoniotrPt/getById" + "  onFailure  " + e.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show((e.toString()));
                    }
                });
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The dialog is closed before parsing, so it goes away whatever the server
                // returned.
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // The body can be read only once, so the string is kept and reused for logging and
                // parsing.
                String responseString = response.body().string();
                LogUtil.e(url + "  responseString  " + responseString);

                // A null result means the JSON could not be parsed; the user sees the network
                // error toast and nothing else happens.
                EnterpriseQueryByIdBean bean = parseEnterpriseBean(responseString);
                if (bean == null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(R.string.net_error);
                        }
                    });
                    return;
                }
                int code = bean.getCode();
                String message = bean.getMessage();

                // 200 fills the screen, 401 sends the user to login, and any other code shows the
                // server message.
                if (code == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Result or operation data missing means the screen simply stays
                            // blank.
                            if (bean.getResult() == null || bean.getResult().getSysQytxLampblackOperation() == null) {
                                return;
                            }
                            // Each dictionary field starts its own request; the raw value is
                            // turned into text, for example enterprise type 2 becomes "2", and
                            // getDataDictCode later replaces it with the label whose item value is
                            // "2".
                            getDataDictCode("company_type", String.valueOf(bean.getResult().getSysQytxLampblackOperation().getEnterpriseType()), tv_01);
                            getDataDictCode("company_scale", String.valueOf(bean.getResult().getSysQytxLampblackOperation().getEnterpriseScale()), tv_02);
                            getDataDictCode("Cuisine", String.valueOf(bean.getResult().getSysQytxLampblackOperation().getCuisine()), tv_03);
                            // Area name is shown as delivered, with no dictionary lookup.
                            tv_04.setText(bean.getResult().getAreaName());
                            // setInteger keeps a missing count from showing as "null", for example
                            // null gives "" and 4 gives "4".
                            tv_05.setText(setInteger(bean.getResult().getSysQytxLampblackOperation().getStoveQuantity()));
                            tv_06.setText(setInteger(bean.getResult().getSysQytxLampblackOperation().getOutletQuantity()));
                            getDataDictCode("company_workState", String.valueOf(bean.getResult().getSysQytxLampblackOperation().getBusinessStatus()), tv_07);
                            tv_08.setText(bean.getResult().getSysQytxLampblackOperation().getDoorheadName());

                            // Only the first picture of the list is shown, and only when its URL
                            // is non-empty.
                            List<EnterpriseQueryByIdBean.ResultDTO.SysQytxLampblackOperationDTO.StationPicFileListDTO> stationPicFileList = bean.getResult().getSysQytxLampblackOperation().getStationPicFileList();
                            if (stationPicFileList != null && stationPicFileList.size() > 0) {
                                String picUrl = stationPicFileList.get(0).getUrl();
                                if (!TextUtils.isEmpty(picUrl)) {
                                    imageUrlList1.add(MyApp.baseUrl + "download" + picUrl);
                                    adapter1.notifyDataSetChanged();
                                }
                            }

                            // Manager contact, area, table count, opening and closing time and
                            // business hours are copied straight into their views, numbers through
                            // setInteger.
                            tv_10.setText(bean.getResult().getSysQytxLampblackOperation().getManagerName());
                            tv_11.setText(bean.getResult().getSysQytxLampblackOperation().getManagerPhone());
                            tv_12.setText(setInteger(bean.getResult().getSysQytxLampblackOperation().getBusinessArea()));
                            tv_13.setText(setInteger(bean.getResult().getSysQytxLampblackOperation().getTableQuantity()));
                            tv_14.setText(bean.getResult().getSysQytxLampblackOperation().getOpenTime());
                            tv_15.setText(bean.getResult().getSysQytxLampblackOperation().getCloseTime());
                            tv_16.setText(setInteger(bean.getResult().getSysQytxLampblackOperation().getBusinessHours()));

                        }
                    });
                } else if (code == 401) {
                    // On 401 the server message is shown and login is started with NEW_TASK and
                    // CLEAR_TASK, which removes this screen and the rest of the task so Back
                    // cannot return here.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            startActivity(new Intent(InfoFeaturesActivity.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        }
                    });
                } else {
                    // Any other code only shows the server message and leaves the views untouched.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                        }
                    });
                }
            }
        });
    }

    /**
     * Fetches every item of the dictionary named by dictCode and writes into textView the text of
     * the item whose value equals itemValue; getData calls it four times, giving four independent
     * requests that may finish in any order.
     */
    private void getDataDictCode(String dictCode, String itemValue, TextView textView) {
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        String url = MyApp.baseUrl + "jeecgboot/sys/dictItem/getSystemItemByCode";
        OkHttpClient mOkHttpClient = new OkHttpClient();
        String token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        HttpUrl.Builder httpBuilder = HttpUrl.parse(url).newBuilder();
        // Only the dictionary code is sent; the item value is matched locally in the callback.
        httpBuilder.addQueryParameter("dictCode", dictCode);
        httpBuilder.addQueryParameter("platformType", SharedUtils.singleton().get("LoginKeys_platform_type", ""));
        LogUtil.e(url + "  HttpUrl  " + httpBuilder.toString());

        Request request = new Request.Builder()
                .url(httpBuilder.build())
                .get()
                .addHeader("X-Access-Token", token)
                .addHeader("tenant-id", tenant_id)
                .build();

        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Failures only log and toast, so the target view keeps whatever text it had.
                LogUtil.e(MyApp.baseUrl + "real-boot/sys/loginApp" + "  onFailure  " + e.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show((e.toString()));
                    }
                });
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

                String responseString = response.body().string();
                LogUtil.e(url + "  responseString  " + responseString);

                // The result is a list of items, each with an item value and an item text.
                DictItemListAirBean2 bean = new Gson().fromJson(responseString, DictItemListAirBean2.class);
                int code = bean.getCode();
                String message = bean.getMessage();

                if (code == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            List<DictItemListAirBean2.ResultDTO> dictList = bean.getResult();
                            // Linear scan where the first match wins; with items ("1","A") and
                            // ("2","B") and itemValue "2", textView shows "B", and with no match
                            // the view is left unchanged.
                            for (int i = 0; i < dictList.size(); i++) {
                                if (TextUtils.equals(dictList.get(i).getItemValue(), itemValue)) {
                                    textView.setText(dictList.get(i).getItemText());
                                    break;
                                }
                            }
                        }
                    });
                } else if (code == 401) {
                    // Same 401 handling as getData; since several dictionary requests run at once,
                    // more than one may start the login screen.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            startActivity(new Intent(InfoFeaturesActivity.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                        }
                    });
                }
            }
        });
    }

    // 读取图片
    private void selectMinioByIds(String eqptImgStrTemp) {
        // selectMinioByIds posts a list of file ids and appends each returned file URL to
        // imageUrlList1; it follows the same dialog, network check and 200/401/other pattern as
        // getData.
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        String url = MyApp.baseUrl + "jeecgboot/sys/upload/selectMinioByIdsNull";
        OkHttpClient mOkHttpClient = new OkHttpClient();
        String token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        // The ids go as one form field named "ids", in whatever format the caller passes in
        // eqptImgStrTemp.
        FormBody formBody = new FormBody.Builder()
                .add("ids", eqptImgStrTemp)
                .build();
        String tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        // POST instead of GET, with the same token and tenant headers as the other requests.
        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .addHeader("X-Access-Token", token)
                .addHeader("tenant-id", tenant_id)
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(MyApp.baseUrl + "real-boot/sys/loginApp" + "  onFailure  " + e.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show((e.toString()));
                    }
                });
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

                String responseString = response.body().string();
                LogUtil.e(url + "  responseString  " + responseString);

                // Result is a list of file entries, each carrying a URL.
                SelectMinioByIdsBean bean = new Gson().fromJson(responseString, SelectMinioByIdsBean.class);
                int code = bean.getCode();
                String message = bean.getMessage();

                if (code == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A null or empty result leaves the grid untouched.
                            if (bean.getResult() == null) return;

                            if (bean.getResult() != null && bean.getResult().size() > 0) {
                                for (int i = 0; i < bean.getResult().size(); i++) {
                                    // Null entries and empty URLs are skipped, so a list of three
                                    // entries with one blank URL adds two pictures.
                                    if (bean.getResult().get(i) != null) {
                                        String url2 = bean.getResult().get(i).getUrl();
                                        if (!TextUtils.isEmpty(url2)) {
                                            imageUrlList1.add(MyApp.baseUrl + "download" + url2);
                                        }
                                    }
                                }
                                // One refresh after the loop instead of one per added picture.
                                adapter1.notifyDataSetChanged();
                            }
                        }
                    });
                } else if (code == 401) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            // Same login redirect as the other two requests.
                            startActivity(new Intent(InfoFeaturesActivity.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                        }
                    });
                }
            }
        });
    }

    /**
     * Converts a possibly null number for display: null gives "" and 12 gives "12".
     */
    private String setInteger(Integer integer) {
        if (integer == null) return "";
        return String.valueOf(integer);
    }

    /**
     * Returns "" for null or empty input and the string itself otherwise.
     */
    private String setString(String string) {
        if (TextUtils.isEmpty(string)) return "";
        return string;
    }

    /**
     * Gson throws JsonParseException or one of its subclasses on malformed JSON; catching it turns
     * that into a null return, which getData treats as a network error.
     */
    private EnterpriseQueryByIdBean parseEnterpriseBean(String json) {
        try {
            return new Gson().fromJson(json, EnterpriseQueryByIdBean.class);
        } catch (JsonParseException e) {
            return null;
        }
    }

}
