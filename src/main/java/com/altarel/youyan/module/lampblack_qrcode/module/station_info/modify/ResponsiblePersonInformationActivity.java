/*
 * Loads one monitoring-point record by the id passed in the launching intent, shows its site
 * manager name and telephone in two text fields, and lets the user save edited values back. initUI
 * wires the back and submit buttons and immediately starts the GET in getData. The parsed result
 * is kept in mBean, so send changes only those two fields plus a remarks marker and PUTs the whole
 * object back. Both requests run on OkHttp worker threads and switch to the UI thread with
 * runOnUiThread before touching views or showing toasts. A 401 code from either call opens the
 * login screen on a cleared task stack, and a 200 on save closes this screen.
 */
package com.altarel.youyan.module.lampblack_qrcode.module.station_info.modify;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.garvirio.andlibrary.base.BaseActivity;
import com.garvirio.andlibrary.util.LogUtil;
import com.garvirio.andlibrary.util.RetrofitUtil;
import com.garvirio.andlibrary.util.SharedUtils;
import com.garvirio.andlibrary.util.ToastUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.altarel.youyan.R;
import com.altarel.youyan.activity.LoginActivityNew;
import com.altarel.youyan.base.MyApp;
import com.altarel.youyan.bean.BeanBese;
import com.altarel.youyan.module.lampblack_qrcode.module.station_info.StationInfoQueryByIdBean3;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ResponsiblePersonInformationActivity extends BaseActivity {

    /**
     * getStringExtra returns null when the intent has no "id" extra, which replaces this empty
     * default; the value is sent as the "id" query parameter of the load request.
     */
    String id = "";

    EditText et_01; // 负责人员
    EditText et_02; // 联系电话

    /**
     * Record from the last successful load, or null until one arrives; send refuses to run while
     * it is null. It is also the PUT body, so fields this screen does not show go back to the
     * server as they were loaded.
     */
    StationInfoQueryByIdBean3.ResultDTO mBean;


    @Override
    protected void initUI(Bundle savedInstanceState) {
        id = getIntent().getStringExtra("id");

        et_01 = findViewById(R.id.et_01);
        et_02 = findViewById(R.id.et_02);

        findViewById(R.id.bar_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });

        // Runs last so the fields are already bound when the callback writes into et_01 and et_02.
        getData();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setOnCreate() {
        return R.layout.activity_responsible_person_information;
    }


    private void getData() {
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        if (!loadingDialog.isShowing()) {
            // Shown before the request and dismissed in both the failure and the response
            // callback.
            loadingDialog.show();
        }
        String url = MyApp.baseUrl + "jeecgboot/lampblack/raLampblackMoniotrPt/getById";
        OkHttpClient client = new OkHttpClient();
        // Token and tenant id come from shared preferences with an empty default and travel as
        // request headers, not query parameters.
        String LoginKeys_splash_login_token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String LoginKeys_tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        HttpUrl.Builder httpBuilder = HttpUrl.parse(url).newBuilder();
        // The builder percent-encodes query values, so an id of "a b" is sent as "a%20b".
        httpBuilder.addQueryParameter("id", id);
        httpBuilder.addQueryParameter("platformType", SharedUtils.singleton().get("LoginKeys_platform_type", ""));
        LogUtil.e(url + "  HttpUrl  " + httpBuilder.toString());
        Request request = new Request.Builder()
                .url(httpBuilder.build())
                .get()
                .addHeader("X-Access-Token", LoginKeys_splash_login_token)
                .addHeader("tenant-id", LoginKeys_tenant_id)
                .build();
        // enqueue returns at once; the callbacks below run later on an OkHttp background thread.
        client.newCall(request).enqueue(new Callback() {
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
                // The body can be read only once, so this single string is used for both logging
                // and parsing.
                String responseString = response.body().string();
                LogUtil.e(url + "  responseString  " + responseString);
                final StationInfoQueryByIdBean3 bean;
                // A malformed body throws here, and Gson returns null for an empty body; both
                // cases show the generic network-error toast and stop without setting mBean.
                try {
                    bean = new Gson().fromJson(responseString, StationInfoQueryByIdBean3.class);
                } catch (JsonParseException e) {
                    runOnUiThread(() -> ToastUtil.show(R.string.net_error));
                    return;
                }
                if (bean == null) {
                    runOnUiThread(() -> ToastUtil.show(R.string.net_error));
                    return;
                }
                int code = bean.getCode();
                final String message = bean.getMessage();
                // This is the code field inside the JSON body, not the HTTP status, so HTTP error
                // responses still reach onResponse and are judged by this value.
                if (code == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // mBean is assigned inside the UI runnable, the same thread on which
                            // send later reads it.
                            mBean = bean.getResult();
                            // Null and empty values both leave the field blank.
                            et_01.setText(TextUtils.isEmpty(mBean.getSiteManager()) ? "" : mBean.getSiteManager());
                            et_02.setText(TextUtils.isEmpty(mBean.getSiteManagerTelephone()) ? "" : mBean.getSiteManagerTelephone());
                        }
                    });
                } else if (code == 401) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            // NEW_TASK together with CLEAR_TASK removes this and every other
                            // activity in the task, so Back cannot return to a screen that needs
                            // the expired login.
                            startActivity(new Intent(ResponsiblePersonInformationActivity.this, LoginActivityNew.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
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


    private void send() {
        // Checks run in order: name, then phone, then whether the record has loaded. Trimming
        // means input of only spaces counts as empty, and each failed check stops with its own
        // toast.
        if (TextUtils.isEmpty(et_01.getText().toString().trim())) {
            ToastUtils.showShort("请填写负责人员");
            return;
        }
        if (TextUtils.isEmpty(et_02.getText().toString().trim())) {
            ToastUtils.showShort("请填写联系电话");
            return;
        }
        if (mBean == null) {
            ToastUtils.showShort("数据未加载，请稍后重试");
            return;
        }

        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        OkHttpClient client = new OkHttpClient();
        // The edits are written into mBean itself, so after a failed save the object keeps the new
        // values and a retry sends them again.
        mBean.setSiteManager(et_01.getText().toString().trim());
        mBean.setSiteManagerTelephone(et_02.getText().toString().trim());
        // Marks the remarks field with a fixed "android" value on every save.
        mBean.setRemarksContent("android");
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        // The whole record is serialized as UTF-8 JSON to form the PUT body.
        RequestBody requestBody = RequestBody.create(new Gson().toJson(mBean), JSON);
        String LoginKeys_splash_login_token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String LoginKeys_tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        String url = MyApp.baseUrl + "jeecgboot/lampblack/raLampblackMoniotrPt/edit";
        LogUtil.e(url + "  json  " + new Gson().toJson(mBean));
        // Uses the same token and tenant headers as the load request, with the record sent as a
        // PUT to the edit endpoint.
        Request request = new Request.Builder()
                .url(url)
                .put(requestBody)
                .addHeader("X-Access-Token", LoginKeys_splash_login_token)
                .addHeader("tenant-id", LoginKeys_tenant_id)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(MyApp.baseUrl + "real-boot/mobile/lampblack/app/getMyInspectionList  onFailure  " + e.toString());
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
                // Only the code and message of this reply are used; the response carries no
                // updated record back into mBean.
                BeanBese bean = new Gson().fromJson(responseString, BeanBese.class);
                int code = bean.getCode();
                final String message = bean.getMessage();
                // On success the server's message is shown and finish returns to the previous
                // screen.
                if (code == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            finish();
                        }
                    });
                } else if (code == 401) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            startActivity(new Intent(ResponsiblePersonInformationActivity.this, LoginActivityNew.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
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


}
