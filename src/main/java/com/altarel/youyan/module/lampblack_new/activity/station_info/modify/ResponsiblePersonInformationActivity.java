/*
 * Loads one point record by the id passed in the launching intent, shows its site manager name and
 * telephone for editing, and sends the whole record back with those values changed. initUI binds
 * the views, reads the id and starts the GET. The GET's success callback stores the result in
 * mBean, which send later changes and serializes as the PUT body, so a save requires a completed
 * load. Network callbacks run on OkHttp threads and post all UI work with runOnUiThread. A 401
 * reply from either request opens the login screen in a cleared task.
 */
package com.altarel.youyan.module.lampblack_new.activity.station_info.modify;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
import com.altarel.youyan.module.lampblack_new.bean.StationInfoQueryByIdBean3;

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
 * 负责人信息
 */
public class ResponsiblePersonInformationActivity extends BaseActivity {

    /**
     * et_01 holds the site manager's name and et_02 the site manager's telephone.
     */
    private EditText et_01;
    private EditText et_02;
    private View mBarBackBtn;
    private View mBtnSend;
    /**
     * Filled from the intent extra "id". A missing extra makes it null.
     */
    String id = "";//点位ID
    /**
     * Stays null until a load with code 200. Fields not on this form go back to the server as
     * loaded.
     */
    StationInfoQueryByIdBean3.ResultDTO mBean;

    @Override
    protected void initData() {

    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        // The layout from setOnCreate must already be set, because the views are found under the
        // decor view.
        bindView(((ViewGroup) this.getWindow().getDecorView()));
        id = this.getIntent().getStringExtra("id");
        getData();
    }

    @Override
    protected int setOnCreate() {
        return R.layout.activity_responsible_person_information;
    }


    /**
     * Back finishes the activity and send submits. Any other view id does nothing.
     */
    private void onViewClicked(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.bar_back_btn:
                finish();
                break;
            case R.id.btn_send:
                send();
                break;
        }
    }


    private void getData() {
        // The network check only shows a toast and does not stop the request.
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // The query carries id and platformType, and the headers carry the token and tenant id
        // saved at login ("" when absent).
        String url = MyApp.baseUrl + "jeecgboot/lampblack/raLampblackMoniotrPt/getById";
        OkHttpClient okHttpClient = new OkHttpClient();
        String token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenantId = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
        urlBuilder.addQueryParameter("id", id);
        urlBuilder.addQueryParameter("platformType", SharedUtils.singleton().get("LoginKeys_platform_type", ""));
        LogUtil.e(url + "  HttpUrl  " + urlBuilder.toString());
        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .get()
                .addHeader("X-Access-Token", token)
                .addHeader("tenant-id", tenantId)
                .build();

        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The dialog closes before parsing, so every response closes it.
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                String responseString = response.body().string();
                LogUtil.e(url + "  responseString  " + responseString);
                final StationInfoQueryByIdBean3 bean;
                // Malformed JSON throws JsonSyntaxException, a subclass of JsonParseException, and
                // is reported as a network error. An empty body makes Gson return null, which the
                // next check handles the same way.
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
                String message = bean.getMessage();
                if (code == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // mBean is assigned on the main thread, where send also reads it.
                            mBean = bean.getResult();
                            // A null or empty name or telephone shows as blank rather than "null".
                            et_01.setText(TextUtils.isEmpty(mBean.getSiteManager()) ? "" : mBean.getSiteManager());
                            et_02.setText(TextUtils.isEmpty(mBean.getSiteManagerTelephone()) ? "" : mBean.getSiteManagerTelephone());
                        }
                    });
                } else if (code == 401) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            // Clearing the task keeps Back from returning here after login.
                            startActivity(new Intent(ResponsiblePersonInformationActivity.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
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
        });
    }
    /**
     * Requires a non-blank name, then a non-blank telephone, then a loaded mBean, and stops at the
     * first failed check with a toast. For example, a name of "  " trims to "" and is rejected
     * before the telephone is checked.
     */
    private void send() {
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
        // The edits are written into mBean itself, so they stay in the loaded record even if the
        // save fails.
        mBean.setSiteManager(et_01.getText().toString().trim());
        mBean.setSiteManagerTelephone(et_02.getText().toString().trim());
        // Each save also sets remarksContent to the fixed value "android", replacing whatever
        // value was loaded.
        mBean.setRemarksContent("android");
        MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
        // The full record is serialized by Gson, whose default leaves null fields out of the JSON.
        RequestBody body = RequestBody.create(new Gson().toJson(mBean), MEDIA_TYPE_JSON);
        OkHttpClient okHttpClient = new OkHttpClient();

        String token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenantId = SharedUtils.singleton().get("LoginKeys_tenant_id", "");

        String url = MyApp.baseUrl + "jeecgboot/lampblack/raLampblackMoniotrPt/edit";

        // Serializes mBean a second time for the log. The result matches the body because mBean
        // does not change in between.
        LogUtil.e(url + "  json  " + new Gson().toJson(mBean));
        // A PUT to the edit endpoint with the same headers as the load.
        Request request = new Request.Builder()
                .url(url)
                .put(body)
                .addHeader("X-Access-Token", token)
                .addHeader("tenant-id", tenantId)
                .build();

        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // This runs on a worker thread, and the dialog is dismissed before the body is
                // read.
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

                String responseString = response.body().string();
                LogUtil.e(url + "  responseString  " + responseString);
                BeanBese bean = new Gson().fromJson(responseString, BeanBese.class);
                int code = bean.getCode();
                String message = bean.getMessage();
                // On code 200 the server message is shown and the activity finishes. 401 goes to
                // login, and any other code shows only the message and leaves the form open for
                // another try.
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
                            startActivity(new Intent(ResponsiblePersonInformationActivity.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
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
        });
    }
    /**
     * Binds both inputs and routes both buttons' clicks through onViewClicked. This must run
     * before getData fills the inputs.
     */
    private void bindView(View view) {
        et_01 = view.findViewById(R.id.et_01);
        et_02 = view.findViewById(R.id.et_02);
        mBarBackBtn = view.findViewById(R.id.bar_back_btn);
        mBarBackBtn.setOnClickListener(v -> onViewClicked(v));
        mBtnSend = view.findViewById(R.id.btn_send);
        mBtnSend.setOnClickListener(v -> onViewClicked(v));
    }
}
