/*
 * Loads one enterprise record by id and shows its fields, an industry label looked up in a
 * dictionary, and the images of its business licence. getData sends a GET carrying token and
 * tenant headers read from SharedUtils; on a 200 body code its UI-thread handler fills the text
 * views and starts two further requests: getDataDictCode turns the industry value into display
 * text, and selectMinioByIds, only when the licence field is non-empty, fetches file URLs into
 * imageUrlList1. Each request shows the shared loadingDialog if it is not already showing and
 * dismisses it on response or failure; a 401 body code from any of them shows the message and
 * restarts at LoginActivityNew in a cleared task. View updates go through runOnUiThread because
 * OkHttp enqueue callbacks run on a background thread.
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

public class InfoBaseActivity extends BaseActivity {

    TextView tv_01;
    TextView tv_02;
    TextView tv_03;
    TextView tv_04;
    TextView tv_05;
    TextView tv_06;
    TextView tv_07;
    TextView tv_08;

    /**
     * Grid of licence images; imageUrlList1 is the adapter's backing list and is filled only by
     * selectMinioByIds.
     */
    RecyclerView btn_iv_one;
    List<String> imageUrlList1 = new ArrayList<>();
    ImageShowAdapter imageAdapter;

    /**
     * Replaced in initUI by the intent extra and sent as the "id" query parameter of the record
     * request.
     */
    String id = "";

    @Override
    protected void initUI(Bundle savedInstanceState) {
        TextView bar_title = findViewById(R.id.bar_title);
        bar_title.setText("基本信息");
        findViewById(R.id.bar_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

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
        imageAdapter = new ImageShowAdapter(InfoBaseActivity.this, imageUrlList1, 1);
        btn_iv_one.setAdapter(imageAdapter);
        // Three columns with vertical scrolling turned off, so the grid does not scroll on its
        // own.
        GridLayoutManager lm = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        btn_iv_one.setLayoutManager(lm);

        // The record is requested once per initUI; initData does nothing.
        getData();
    }


    private void getData() {
        // The offline check only shows a toast and does not return, so the request is still made
        // and a connection error arrives in onFailure.
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        // The guard avoids showing the dialog twice. Because all three requests share one dialog,
        // whichever response arrives first dismisses it even while another request is still
        // pending.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        OkHttpClient okHttpClient = new OkHttpClient();
        // Both values default to an empty string, so without a stored login the headers are sent
        // empty.
        String token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        String url = MyApp.baseUrl + "jeecgboot/qygl/enterprise/queryById";
        // HttpUrl.parse returns null for a malformed URL, so baseUrl must be a valid http or https
        // URL or newBuilder throws a NullPointerException.
        HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
        urlBuilder.addQueryParameter("id", id);
        urlBuilder.addQueryParameter("platformType", SharedUtils.singleton().get("LoginKeys_platform_type", ""));
        LogUtil.e(url + "  HttpUrl  " + urlBuilder.toString());
        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .get()
                .addHeader("X-Access-Token", token)
                .addHeader("tenant-id", tenant_id)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(MyApp.baseUrl + "jeecgboot/lampblack/raLampblackMoniotrPt/getById  onFailure  " + e.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(e.toString());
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
                // The body can be read only once, so it is kept in a string for logging and
                // parsing.
                String responseString = response.body().string();
                LogUtil.e(url + "  responseString  " + responseString);
                EnterpriseQueryByIdBean parsed = null;
                // A non-JSON body such as an HTML error page raises JsonParseException, which is
                // caught and leaves parsed null; Gson also returns null for an empty body. Either
                // way the toast shows the HTTP status, for example "HTTP 502".
                try {
                    parsed = new Gson().fromJson(responseString, EnterpriseQueryByIdBean.class);
                } catch (JsonParseException e) {
                    LogUtil.e(url + "  parse error  " + e.toString());
                }
                if (parsed == null) {
                    final int httpCode = response.code();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show("HTTP " + httpCode);
                        }
                    });
                    return;
                }
                // The local copy is effectively final so the anonymous Runnables can capture it;
                // parsed is reassigned and cannot be captured.
                EnterpriseQueryByIdBean bean = parsed;
                int code = bean.getCode();
                String message = bean.getMessage();
                // This code comes from the JSON body, not the HTTP status line.
                if (code == 200) {
                    // The industry label is resolved by a separate request, so tv_02 is filled
                    // later than the other text views.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
//                            企业名称:
                            tv_01.setText(bean.getResult().getEnterpriseName());
//企业类型:
                            getDataDictCode("company_industry",String.valueOf(bean.getResult().getIndustry()),tv_02);
//统一信用代码:
                            tv_03.setText(bean.getResult().getSocialCreditCode());
//所属区域:
                            tv_04.setText(bean.getResult().getAreaName());
//注册地址:
                            tv_05.setText(bean.getResult().getBusinessAddress());
//经度:
                            tv_06.setText(bean.getResult().getLongitude());
//纬度:
                            tv_07.setText(bean.getResult().getLatitude());
//营业执照:
                            String businessLicensePic = bean.getResult().getBusinessLicensePic();
                            // The licence field is sent as the "ids" form value; when it is null
                            // or empty no image request is made and the grid stays empty.
                            if (!TextUtils.isEmpty(businessLicensePic)) {
                                selectMinioByIds(businessLicensePic);
                            }
//备注:
                            tv_08.setText(bean.getResult().getRemark());
                        }
                    });
                } else if (code == 401) {
                    // The new-task and clear-task flags remove this screen from the back stack, so
                    // Back after login does not return here.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            startActivity(new Intent(InfoBaseActivity.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        }
                    });
                } else {
                    // Any other body code only shows the server message and leaves the views
                    // unchanged.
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
     * Fetches every item of the dictionary named by code and writes the text of the first item
     * whose itemValue equals itemValue into tv. Example: itemValue "3" and an item with itemValue
     * "3" and itemText X sets tv to X. If nothing matches, tv keeps its previous text.
     */
    private void getDataDictCode(String code,String itemValue,TextView tv) {
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        // Uses the same token, tenant and platformType values as getData, read again from
        // SharedUtils.
        String url = MyApp.baseUrl + "jeecgboot/sys/dictItem/getSystemItemByCode";
        OkHttpClient okHttpClient = new OkHttpClient();
        String token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
        urlBuilder.addQueryParameter("dictCode", code);
        urlBuilder.addQueryParameter("platformType", SharedUtils.singleton().get("LoginKeys_platform_type", ""));
        LogUtil.e(url + "  HttpUrl  " + urlBuilder.toString() );
        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .get()
                .addHeader("X-Access-Token", token)
                .addHeader("tenant-id", tenant_id)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(MyApp.baseUrl + "real-boot/sys/loginApp  onFailure  " + e.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(e.toString());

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
                // The body code decides the branch, as in getData.
                DictItemListAirBean2 bean = new Gson().fromJson(responseString, DictItemListAirBean2.class);
                int code = bean.getCode();
                String message = bean.getMessage();
                if (code == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            List<DictItemListAirBean2.ResultDTO> result = bean.getResult();
                            // The loop stops at the first match, so with duplicate itemValues the
                            // earlier item's text wins.
                            for (int i = 0; i < result.size(); i++) {
                                // TextUtils.equals also treats two nulls as equal, so a null
                                // itemValue matches an item whose itemValue is null.
                                if (TextUtils.equals(result.get(i).getItemValue(), itemValue)) {
                                    tv.setText( result.get(i).getItemText());
                                    break;
                                }
                            }
                        }
                    });
                } else if (code == 401) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            // Same login restart as in getData, with the task cleared.
                            startActivity(new Intent(InfoBaseActivity.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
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
     * 图片
     * @param urlStr ids of the uploaded files
     */
    private void selectMinioByIds(String urlStr) {
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        // Unlike the other two calls, this is a POST with a form body and no platformType
        // parameter.
        String url = MyApp.baseUrl + "jeecgboot/sys/upload/selectMinioByIdsNull";
        OkHttpClient okHttpClient = new OkHttpClient();
        String token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        // The whole ids string goes in one form field, so the server receives it as given.
        FormBody formBody = new FormBody.Builder()
                .add("ids", urlStr)
                .build();
        String tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .addHeader("X-Access-Token", token)
                .addHeader("tenant-id", tenant_id)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                LogUtil.e(MyApp.baseUrl + "real-boot/sys/loginApp  onFailure  " + e.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(e.toString());

                    }
                });
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onResponse(okhttp3.Call call, Response response) throws IOException {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                String responseString = response.body().string();
                LogUtil.e(url + "  responseString  " + responseString);
                // The parsed result is a list of file entries, each with a relative URL.
                SelectMinioByIdsBean bean = new Gson().fromJson(responseString, SelectMinioByIdsBean.class);
                int code = bean.getCode();
                String message = bean.getMessage();
                if (code == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A missing result list leaves the image grid unchanged.
                            if (bean.getResult() == null) {
                                return;
                            } else {
                                if ((bean.getResult() != null)) {
                                    if ((bean.getResult().size() > 0)) {
                                        // Each non-null entry with a non-empty URL becomes baseUrl
                                        // + "download" + url, for example "/a/b.jpg" gives baseUrl
                                        // followed by "download/a/b.jpg". Entries are appended and
                                        // the list is never cleared, so each call adds to what is
                                        // already shown; here it runs at most once per getData.
                                        for (int i = 0; i < bean.getResult().size(); i++) {
                                            if ((bean.getResult().get(i) != null)) {
                                                String urlStr = bean.getResult().get(i).getUrl();
                                                if (!TextUtils.isEmpty(urlStr)){
                                                    imageUrlList1.add(MyApp.baseUrl + "download" + urlStr);
                                                }

                                            }
                                        }
                                        // The adapter is notified only when the result list is
                                        // non-empty.
                                        imageAdapter.notifyDataSetChanged();
                                    }
                                }
                            }

                        }
                    });

                } else if (code == 401) {
                    // Same login restart as in getData.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            startActivity(new Intent(InfoBaseActivity.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        }
                    });
                } else {
                    // Other body codes only show the server message.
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


    @Override
    protected void initData() {

    }

    @Override
    protected int setOnCreate() {
        // Layout that holds the eight text views and the image grid looked up in initUI.
        return R.layout.activity_info_base;
    }
}
