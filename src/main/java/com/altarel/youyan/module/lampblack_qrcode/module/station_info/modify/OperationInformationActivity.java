/*
 * Loads one monitoring-point record by the id passed in the launching Intent, shows its inspection
 * company, operator name and operator phone in three text fields, and writes the edited values
 * back. initUI binds the views and starts getData, which GETs the record and keeps its result in
 * mBean. send validates the fields, copies them into mBean and PUTs the whole object to the edit
 * endpoint. Both requests run on OkHttp worker threads and post every view change through
 * runOnUiThread. A 401 reply in either one sends the user to the login screen.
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

/**
 * setOnCreate supplies the layout and initUI does the setup; loadingDialog is not declared here
 * and comes from BaseActivity.
 */
public class OperationInformationActivity extends BaseActivity {


    @Override
    protected int setOnCreate() {
        return R.layout.activity_operation_information;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        // The fields must be bound before getData runs, because its success callback writes into
        // them.
        et_01 = findViewById(R.id.et_01);
        et_02 = findViewById(R.id.et_02);
        et_03 = findViewById(R.id.et_03);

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

        // Read before getData, which sends it as the id query parameter; getStringExtra returns
        // null when the extra is missing, replacing the "" default.
        id = getIntent().getStringExtra("id");

        getData();
    }

    @Override
    protected void initData() {

    }

    String id = "";
    EditText et_01, et_02, et_03;

    /**
     * Null until getData succeeds. send serializes the whole object, so record fields this screen
     * does not show go back exactly as they were loaded.
     */
    StationInfoQueryByIdBean3.ResultDTO mBean;

    private void getData() {
        // Only shows a toast and does not return, so the request is still enqueued; with no
        // network it ends in onFailure.
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        // The check keeps a dialog that is already showing from being shown a second time.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        final String url = MyApp.baseUrl + "jeecgboot/lampblack/raLampblackMoniotrPt/getById";

        OkHttpClient client = new OkHttpClient();
        // Token and tenant id come from shared preferences with "" as default and travel as the
        // X-Access-Token and tenant-id headers.
        String token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");

        HttpUrl.Builder httpUrl = HttpUrl.parse(url).newBuilder();
        httpUrl.addQueryParameter("platformType", SharedUtils.singleton().get("LoginKeys_platform_type", ""));
        httpUrl.addQueryParameter("id", id);

        LogUtil.e(url + "  HttpUrl  " + httpUrl.toString());

        Request request = new Request.Builder().url(httpUrl.build()).get()
                .addHeader("X-Access-Token", token).addHeader("tenant-id", tenant_id).build();


        // enqueue returns at once; both callbacks run on an OkHttp background thread, which is why
        // every view update below is posted with runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Dismissed before parsing, so the dialog closes whichever branch follows.
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                String responseString = response.body().string();
                LogUtil.e(url + "  responseString  " + responseString);

                Gson gson = new Gson();
                StationInfoQueryByIdBean3 bean = gson.fromJson(responseString, StationInfoQueryByIdBean3.class);
                int code = bean.getCode();
                String message = bean.getMessage();
                // code is the envelope code inside the JSON body, not the HTTP status; 200 means
                // the record was found.
                if (code == 200) {

                    OperationInformationActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Assigned inside the UI runnable, so mBean is only written on the
                            // main thread, the same thread on which send reads it.
                            mBean = bean.getResult();
                            // Maps a null or empty value to "", so a missing field shows an empty
                            // box rather than stale text.
                            et_03.setText(TextUtils.isEmpty(mBean.getInspectCompanyName()) ? "" : mBean.getInspectCompanyName());
                            et_01.setText(TextUtils.isEmpty(mBean.getOperationName()) ? "" : mBean.getOperationName());
                            et_02.setText(TextUtils.isEmpty(mBean.getOperationTelphone()) ? "" : mBean.getOperationTelphone());

                        }
                    });
                } else if (code == 401) {
                    OperationInformationActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            // The NEW_TASK and CLEAR_TASK flags empty the back stack, so Back
                            // cannot return to this screen without a new login.
                            startActivity(new Intent(OperationInformationActivity.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        }
                    });
                } else {
                    OperationInformationActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(MyApp.baseUrl + "real-boot/sys/loginApp  onFailure  " + e.toString());
                OperationInformationActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(e.toString());
                    }
                });
                // The failure path also closes the dialog, so the screen does not stay blocked
                // after a network error.
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

            }
        });
    }

    private void send() {
        // Checked in the order company, operator name, phone; the first blank field shows a toast
        // and stops. For example, a name of "  " trims to "" and fails the second check.
        if (TextUtils.isEmpty(et_03.getText().toString().trim())) {
            ToastUtils.showShort("请选择运维公司");
            return;
        }
        if (TextUtils.isEmpty(et_01.getText().toString().trim())) {
            ToastUtils.showShort("请填写运维人员");
            return;
        }
        if (TextUtils.isEmpty(et_02.getText().toString().trim())) {
            ToastUtils.showShort("运维人员电话");
            return;
        }
        // Stops without a message when the record has not loaded, so a failed or unfinished
        // getData never sends an empty object.
        if (mBean == null) {
            return;
        }
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        OkHttpClient client = new OkHttpClient();
        // Trimmed text overwrites the loaded values; every other property of mBean stays as the
        // server returned it.
        mBean.setInspectCompanyName(et_03.getText().toString().trim());
        mBean.setOperationName(et_01.getText().toString().trim());
        mBean.setOperationTelphone(et_02.getText().toString().trim());
        // Every save from this screen sets remarksContent to the fixed value "android".
        mBean.setRemarksContent("android");
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        // Gson serializes the whole record, not just the three edited fields.
        RequestBody body1 = RequestBody.create(new Gson().toJson(mBean), JSON);
        // token
        String token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        final String url = MyApp.baseUrl + "jeecgboot/lampblack/raLampblackMoniotrPt/edit";
        LogUtil.e(url + "  json  " + new Gson().toJson(mBean));

        // The update is a PUT of the JSON body, with the same two headers as the GET.
        Request request = new Request.Builder().url(url).put(body1)
                .addHeader("X-Access-Token", token).addHeader("tenant-id", tenant_id)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(MyApp.baseUrl + "real-boot/mobile/lampblack/app/getMyInspectionList  onFailure  " + e.toString());
                OperationInformationActivity.this.runOnUiThread(new Runnable() {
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

                Gson gson = new Gson();
                BeanBese bean = gson.fromJson(responseString, BeanBese.class);
                int code = bean.getCode();
                String message = bean.getMessage();
                // On success the server message is shown and the activity finishes, returning to
                // the screen that opened it.
                if (code == 200) {
                    OperationInformationActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            ToastUtil.show(message);
                            finish();

                        }
                    });
                } else if (code == 401) {
                    OperationInformationActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            startActivity(new Intent(OperationInformationActivity.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        }
                    });
                } else {
                    OperationInformationActivity.this.runOnUiThread(new Runnable() {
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
