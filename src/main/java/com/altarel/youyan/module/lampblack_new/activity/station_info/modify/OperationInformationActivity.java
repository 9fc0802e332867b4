/*
 * Edits the operation and maintenance fields of one monitoring station. initUI reads the station
 * id and calls getData, which sends an asynchronous OkHttp GET to the getById endpoint. On code
 * 200 it stores the result in mBean and fills three text fields on the UI thread. send validates
 * those fields, copies them into the same mBean, sets remarksContent, and PUTs the whole object as
 * JSON to the edit endpoint. Both requests send the stored token and tenant headers. Both open the
 * login screen in a cleared task on code 401 and otherwise toast the server message.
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

public class OperationInformationActivity extends BaseActivity {


    /**
     * Full station record returned by getById. It stays null until that request succeeds, and send
     * returns early while it is null, so every PUT carries a previously fetched record.
     */
    StationInfoQueryByIdBean3.ResultDTO mBean;


    @Override
    protected int setOnCreate() {
        return R.layout.activity_operation_information;
    }

    /**
     * Station id from the launching intent, sent as the id query parameter when loading.
     */
    String id="";
    @Override
    protected void initUI(Bundle savedInstanceState) {
        bindView((ViewGroup) getWindow().getDecorView());
        id=getIntent().getStringExtra("id");
        // Loading starts as soon as the views are bound; the fields keep their layout contents
        // until the response arrives.
        getData();
    }

    @Override
    protected void initData() {

    }

    /**
     * Handles the two views wired in bindView: back closes the screen, send starts validation and
     * upload.
     */
    private void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.bar_back_btn) {
            finish();
        } else if (viewId == R.id.btn_send) {
            send();
        }
    }
    private void getData() {
        // The offline check only shows a toast. The request below is issued either way, so an
        // offline attempt ends up in onFailure.
        boolean networkAvailable = RetrofitUtil.isNetworkAvailable();
        if (!networkAvailable) {
            ToastUtil.show(R.string.net_error);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        String url = MyApp.baseUrl + "jeecgboot/lampblack/raLampblackMoniotrPt/getById";
        OkHttpClient okHttpClient = new OkHttpClient();
        String token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        // Query parameters go through HttpUrl.Builder, so their values are URL-encoded, giving
        // getById?platformType=<stored value>&id=<station id>.
        HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
        urlBuilder.addQueryParameter("platformType", SharedUtils.singleton().get("LoginKeys_platform_type",""));
        urlBuilder.addQueryParameter("id",id);
        LogUtil.e(url + "  HttpUrl  " + urlBuilder.toString());
        // Token and tenant id come from values stored at login. If they are absent, empty strings
        // are sent as the header values.
        Request builder = new Request.Builder()
                .url(urlBuilder.build())
                .get()
                .addHeader("X-Access-Token", token)
                .addHeader("tenant-id",tenant_id)
                .build();
        // enqueue runs the call on OkHttp's background threads, so view updates and toasts below
        // are posted through runOnUiThread.
        okHttpClient.newCall(builder).enqueue(new Callback() {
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
                // body().string() consumes the body in one read; the same text is then logged and
                // parsed.
                String responseString = response.body().string();
                LogUtil.e(url + "  responseString  " + responseString);
                Gson gson = new Gson();
                StationInfoQueryByIdBean3 bean = gson.fromJson(responseString, StationInfoQueryByIdBean3.class);
                // The code field inside the JSON body decides the branch, not the HTTP status. 200
                // fills the form, 401 sends the user to login, and any other code only shows the
                // message.
                int code = bean.getCode();
                String message = bean.getMessage();
                if (code == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Keeping the whole result object lets send modify and resend the same
                            // record, not just the three displayed values.
                            mBean = bean.getResult();

                            // Null or empty server values become empty fields. et_03 holds the
                            // company name, et_01 the operator name and et_02 the operator phone.
                            et_03.setText(TextUtils.isEmpty(mBean.getInspectCompanyName())?"":mBean.getInspectCompanyName());
                            et_01.setText(TextUtils.isEmpty(mBean.getOperationName())?"":mBean.getOperationName());
                            et_02.setText(TextUtils.isEmpty(mBean.getOperationTelphone())?"":mBean.getOperationTelphone());

                        }
                    });
                } else if (code == 401) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            // NEW_TASK together with CLEAR_TASK clears the existing task before
                            // starting the login screen, so back does not return to this screen.
                            startActivity(new Intent(OperationInformationActivity.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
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
    private EditText et_01;
    private EditText et_03;
    private EditText et_02;
    private View mBarBackBtn;
    private View mBtnSend;
    /**
     * The id-to-field mapping must stay consistent with getData and send: et_01 is the operator,
     * et_02 the phone, and et_03 the company.
     */
    private void bindView(View target){
        et_01 = target.findViewById(R.id.et_01);
        et_02 = target.findViewById(R.id.et_02);
        et_03 = target.findViewById(R.id.et_03);
        mBarBackBtn = target.findViewById(R.id.bar_back_btn);
        mBtnSend = target.findViewById(R.id.btn_send);
        mBarBackBtn.setOnClickListener(v -> onViewClicked(v));
        mBtnSend.setOnClickListener(v -> onViewClicked(v));
    }

    private void send() {
        // Checks run in the order company, operator, phone, and only the first empty one is
        // reported, with nothing sent. Values are trimmed first, so input that is only spaces
        // counts as empty.
        if (TextUtils.isEmpty(et_03.getText().toString().trim())) {
            ToastUtils.showShort("请选择运维公司");
        } else if (TextUtils.isEmpty(et_01.getText().toString().trim())) {
            ToastUtils.showShort("请填写运维人员");
        } else if (TextUtils.isEmpty(et_02.getText().toString().trim())) {
            ToastUtils.showShort("运维人员电话");
        } else {

            boolean networkAvailable = RetrofitUtil.isNetworkAvailable();
            if (!networkAvailable) {
                ToastUtil.show(R.string.net_error);
            }
            // Without a loaded record there is nothing to base the update on, so the tap does
            // nothing and no dialog is shown.
            if (mBean == null) {
                return;
            }
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
            // The trimmed text overwrites the fetched values in place. mBean keeps these edits
            // even if the PUT fails, so a later tap sends them again.
            mBean.setInspectCompanyName(et_03.getText().toString().trim());
            mBean.setOperationName(et_01.getText().toString().trim());
            mBean.setOperationTelphone(et_02.getText().toString().trim());

            // remarksContent is overwritten with the fixed text "android" on every save, whatever
            // the server returned for it.
            mBean.setRemarksContent("android");

            MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            Gson gson = new Gson();
            // The entire record is serialized. Fields other than the three edited ones and
            // remarksContent go back exactly as getById returned them.
            RequestBody requestBody = RequestBody.create(gson.toJson(mBean), JSON);
            OkHttpClient okHttpClient = new OkHttpClient();
            String token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
            String tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
            String url = MyApp.baseUrl + "jeecgboot/lampblack/raLampblackMoniotrPt/edit";
            LogUtil.e(url + "  json  " + gson.toJson(mBean));
            // Saving uses PUT on the edit endpoint, with the same token and tenant headers as the
            // load.
            Request request = new Request.Builder()
                    .url(url)
                    .put(requestBody)
                    .addHeader("X-Access-Token", token)
                    .addHeader("tenant-id", tenant_id)
                    .build();
            okHttpClient.newCall(request).enqueue(new Callback() {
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
                    Gson gson = new Gson();
                    LogUtil.e(url + "  responseString  " + responseString);
                    // Only code and message are read from the edit response, so it is parsed into
                    // BeanBese rather than the station bean.
                    BeanBese beanBese = gson.fromJson(responseString, BeanBese.class);
                    int code = beanBese.getCode();
                    String message = beanBese.getMessage();
                    // The success message is shown before finish closes the screen and returns to
                    // the previous activity.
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
                                startActivity(new Intent(OperationInformationActivity.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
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
}
