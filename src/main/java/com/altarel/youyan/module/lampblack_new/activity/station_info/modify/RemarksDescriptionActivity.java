/*
 * Loads one point record by the id passed in the launching intent, shows three of its text fields
 * (point description, pollution description, remark) for editing, and sends the whole record back
 * with the edited values. initUI binds the views, reads the id and starts the GET. The GET's
 * success callback stores the parsed result in mBean, and send later changes and serializes that
 * same object as the PUT body, so a save only works after a load has succeeded. Both requests run
 * on OkHttp's background threads and use runOnUiThread before they touch views or toasts. A 401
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
import com.altarel.youyan.utils.JsonUtils;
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
 * 点位描述
 */
public class RemarksDescriptionActivity extends BaseActivity {

    /**
     * In order, et_01, et_02 and et_03 hold the record's point description, pollution description
     * and remark.
     */
    private EditText et_01;
    private EditText et_02;
    private EditText et_03;
    private View mBarBackBtn;
    private View mBtnSend;
    /**
     * Filled from the intent extra "id" in initUI. If the extra is absent, getStringExtra returns
     * null and replaces this empty default.
     */
    String id = "";//点位ID
    /**
     * Stays null until the GET returns code 200. Fields that are not on this form keep their
     * loaded values and go back to the server unchanged on save.
     */
    StationInfoQueryByIdBean3.ResultDTO mBean;

    @Override
    protected void initData() {

    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        // The views are found under the window's decor view, so the layout returned by setOnCreate
        // must already be in the window when initUI runs.
        bindView(((ViewGroup) this.getWindow().getDecorView()));
        // The id must be read before getData, because getData puts it in the query string.
        id = this.getIntent().getStringExtra("id");
        getData();
    }

    @Override
    protected int setOnCreate() {
        return R.layout.activity_remarks_description;
    }



    /**
     * Both buttons share this handler and are told apart by view id. Any other id falls through to
     * default and does nothing.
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
        // The toast for an unavailable network does not return, so the request below is still
        // built and queued.
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // A GET with id and platformType as query parameters. The token and tenant id saved at
        // login go in headers, and each one is "" if it was never stored.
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
                // The dialog is dismissed before parsing, so it closes on every response,
                // including unparseable ones.
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // This runs on an OkHttp worker thread, which is why every UI change below is
                // posted with runOnUiThread.
                String responseString = response.body().string();
                LogUtil.e(url + "  responseString  " + responseString);
                StationInfoQueryByIdBean3 bean = JsonUtils.fromJsonOrNull(new Gson(), responseString, StationInfoQueryByIdBean3.class);
                // A null parse result is reported with the same toast as a network error.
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
                if (code == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // mBean is assigned inside the UI runnable, so it is written on the
                            // main thread, the same thread that send reads it on.
                            mBean = bean.getResult();
                            // A null or empty field shows as blank. For example, a null
                            // getRemark() gives isEmpty true, so et_03 gets "".
                            et_01.setText(TextUtils.isEmpty(mBean.getPointDescribe()) ? "" : mBean.getPointDescribe());
                            et_02.setText(TextUtils.isEmpty(mBean.getPollutionDescribe()) ? "" : mBean.getPollutionDescribe());
                            et_03.setText(TextUtils.isEmpty(mBean.getRemark()) ? "" : mBean.getRemark());
                        }
                    });
                } else if (code == 401) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            // NEW_TASK combined with CLEAR_TASK removes this activity and the rest
                            // of the back stack, so Back from the login screen does not come back
                            // here.
                            startActivity(new Intent(RemarksDescriptionActivity.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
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
     * Checks the trimmed inputs in order and stops at the first empty one with a prompt for that
     * field. Only then does it require that mBean has loaded. An input of "   " trims to "" and
     * counts as empty.
     */
    private void send() {
        if (TextUtils.isEmpty(et_01.getText().toString().trim())) {
            ToastUtils.showShort("请填写点位描述");
            return;
        }
        if (TextUtils.isEmpty(et_02.getText().toString().trim())) {
            ToastUtils.showShort("请填写污染情况描述");
            return;
        }
        if (TextUtils.isEmpty(et_03.getText().toString().trim())) {
            ToastUtils.showShort("请填写备注信息");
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
        // The trimmed values are written into mBean itself, so after a failed save the loaded
        // record already holds the edited text, and a retry sends it again.
        mBean.setPointDescribe(et_01.getText().toString().trim());
        mBean.setPollutionDescribe(et_02.getText().toString().trim());
        mBean.setRemark(et_03.getText().toString().trim());
        MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
        // The whole ResultDTO is serialized by Gson, so the server gets every loaded field, not
        // only the three edited ones. Gson by default leaves null fields out.
        RequestBody body = RequestBody.create(new Gson().toJson(mBean), MEDIA_TYPE_JSON);
        OkHttpClient okHttpClient = new OkHttpClient();

        String token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenantId = SharedUtils.singleton().get("LoginKeys_tenant_id", "");

        // A PUT to the edit endpoint with the same token and tenant headers as the load.
        String url = MyApp.baseUrl + "jeecgboot/lampblack/raLampblackMoniotrPt/edit";

        LogUtil.e(url + "  json  " + body.toString());
        Request request = new Request.Builder()
                .url(url)
                .put(body)
                .addHeader("X-Access-Token", token)
                .addHeader("tenant-id", tenantId)
                .build();

        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

                String responseString = response.body().string();
                LogUtil.e(url + "  responseString  " + responseString);
                BeanBese bean = JsonUtils.fromJsonOrNull(new Gson(), responseString, BeanBese.class);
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
                // On success the server's message is shown and the activity finishes, which
                // returns to the previous screen.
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
                            startActivity(new Intent(RemarksDescriptionActivity.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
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
     * Must run before getData or send, because both use the et fields. The back and send buttons
     * both route through onViewClicked.
     */
    private void bindView(View view) {
        et_01 = view.findViewById(R.id.et_01);
        et_02 = view.findViewById(R.id.et_02);
        et_03 = view.findViewById(R.id.et_03);
        mBarBackBtn = view.findViewById(R.id.bar_back_btn);
        mBarBackBtn.setOnClickListener(v -> onViewClicked(v));
        mBtnSend = view.findViewById(R.id.btn_send);
        mBtnSend.setOnClickListener(v -> onViewClicked(v));
    }
}
