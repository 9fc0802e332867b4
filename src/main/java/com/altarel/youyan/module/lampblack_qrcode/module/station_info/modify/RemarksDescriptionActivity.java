/*
 * Shows and edits three free-text notes of one monitoring-point record: a point description, a
 * pollution description and a remark from the restaurant's principal. initUI reads the record id
 * from the Intent, wires the buttons and calls getData. getData GETs the record and keeps the
 * parsed result in mBean. send checks the three fields, writes them into mBean and PUTs the full
 * object to the edit endpoint. Responses are parsed on OkHttp worker threads, and only the posted
 * runnables touch views or mBean. A reply that cannot be turned into a bean falls back to the
 * network-error toast.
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
import com.altarel.youyan.utils.JsonUtils;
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

public class RemarksDescriptionActivity extends BaseActivity {

    @Override
    protected int setOnCreate() {
        return R.layout.activity_remarks_description;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {

        // The id is read before getData runs, because getData sends it as a query parameter.
        // getStringExtra returns null when the extra is missing, overwriting the "" default.
        id = getIntent().getStringExtra("id");
        et_01 = findViewById(R.id.et_01);
        et_02 = findViewById(R.id.et_02);
        et_03 = findViewById(R.id.et_03);

        findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });

        findViewById(R.id.bar_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // getData is started from initUI, so loading begins as soon as the views and the id are
        // ready.
        getData();

    }

    @Override
    protected void initData() {

    }



    String id = "";
    EditText et_01, et_02, et_03;

    /**
     * Filled only by a successful getData. send refuses to run while it is null, and it serializes
     * every property, including those this screen never shows.
     */
    StationInfoQueryByIdBean3.ResultDTO mBean;

    private void getData() {
        // Only warns; the method carries on and enqueues the request, so a missing network shows
        // up again through onFailure.
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        final String url = MyApp.baseUrl + "jeecgboot/lampblack/raLampblackMoniotrPt/getById";

        OkHttpClient client = new OkHttpClient();
        // Token and tenant id are read from shared preferences, defaulting to "", and sent as
        // headers on both requests.
        String token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");

        // The query holds id and platformType. Their order here is the reverse of the sibling
        // screen, which makes no difference to the server lookup.
        HttpUrl.Builder httpUrl = HttpUrl.parse(url).newBuilder();
        httpUrl.addQueryParameter("id", id);
        httpUrl.addQueryParameter("platformType", SharedUtils.singleton().get("LoginKeys_platform_type", ""));

        LogUtil.e(url + "  HttpUrl  " + httpUrl.toString());

        Request request = new Request.Builder().url(httpUrl.build()).get()
                .addHeader("X-Access-Token", token).addHeader("tenant-id", tenant_id).build();


        // The callbacks run off the main thread; each UI step is wrapped in runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Dismissed first, so the dialog closes on every parse path below, including the
                // early return.
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                String responseString = response.body().string();
                LogUtil.e(url + "  responseString  " + responseString);

                Gson gson = new Gson();
                // Parsing goes through a helper that can yield null, so the check below can handle
                // an unusable body instead of reading getCode from a null bean.
                StationInfoQueryByIdBean3 bean = JsonUtils.fromJsonOrNull(gson, responseString, StationInfoQueryByIdBean3.class);
                // A null bean shows the generic network-error toast and returns before any code
                // check, leaving mBean unchanged.
                if (bean == null) {
                    RemarksDescriptionActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(R.string.net_error);
                        }
                    });
                    return;
                }
                int code = bean.getCode();
                String message = bean.getMessage();
                // The envelope code decides the branch: 200 fills the form, 401 forces a login,
                // and any other value just shows the server message.
                if (code == 200) {

                    RemarksDescriptionActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Stored on the main thread inside the runnable, so send, which also
                            // runs on the main thread, sees either null or the complete result.
                            mBean = bean.getResult();


                            // A null or empty value becomes "", so the field shows blank rather
                            // than keeping whatever text it had.
                            et_01.setText(TextUtils.isEmpty(mBean.getPointDescribe()) ? "" : mBean.getPointDescribe());
                            et_02.setText(TextUtils.isEmpty(mBean.getPollutionDescribe()) ? "" : mBean.getPollutionDescribe());
                            et_03.setText(TextUtils.isEmpty(mBean.getRestaurantPrincipalRemark()) ? "" : mBean.getRestaurantPrincipalRemark());
                        }
                    });
                } else if (code == 401) {
                    RemarksDescriptionActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            // Clearing the task means the user lands on a fresh login screen with
                            // no way back into this activity.
                            startActivity(new Intent(RemarksDescriptionActivity.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        }
                    });
                } else {
                    RemarksDescriptionActivity.this.runOnUiThread(new Runnable() {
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
                RemarksDescriptionActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(e.toString());
                    }
                });
                // Dismissed on failure too, so a dropped connection does not leave the dialog up.
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

            }
        });
    }

    private void send() {
        // Checks run in field order; the first trimmed-empty field shows its own toast and ends
        // send. A remark made only of spaces counts as empty.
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
        // Unlike the other checks, this one names no field; it tells the user the record has not
        // loaded yet and asks them to retry.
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

        // The three trimmed texts replace the loaded values; all other properties of mBean are
        // sent back unchanged.
        mBean.setPointDescribe(et_01.getText().toString().trim());
        mBean.setPollutionDescribe(et_02.getText().toString().trim());
        mBean.setRestaurantPrincipalRemark(et_03.getText().toString().trim());
        // Every save from this screen stamps remarksContent with the fixed value "android".
        mBean.setRemarksContent("android");
        OkHttpClient client = new OkHttpClient();
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        // The whole mBean becomes the JSON body, with charset utf-8 declared in the media type.
        RequestBody body1 = RequestBody.create(new Gson().toJson(mBean), JSON);
        // token
        String token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        final String url = MyApp.baseUrl + "jeecgboot/lampblack/raLampblackMoniotrPt/edit";
        LogUtil.e(url + "  json  " + body1.toString());

        // The update is a PUT to the edit endpoint, carrying the same token and tenant headers as
        // the load.
        Request request = new Request.Builder().url(url).put(body1)
                .addHeader("X-Access-Token", token).addHeader("tenant-id", tenant_id)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(MyApp.baseUrl + "real-boot/mobile/lampblack/app/getMyInspectionList  onFailure  " + e.toString());
                RemarksDescriptionActivity.this.runOnUiThread(new Runnable() {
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
                // The update reply is parsed with the same null-tolerant helper; a null result
                // shows the network-error toast and stops before the code branches.
                BeanBese bean = JsonUtils.fromJsonOrNull(gson, responseString, BeanBese.class);
                if (bean == null) {
                    RemarksDescriptionActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(R.string.net_error);
                        }
                    });
                    return;
                }
                int code = bean.getCode();
                String message = bean.getMessage();
                // A 200 code shows the server message and finishes the activity. Any other code
                // except 401 only shows the message and keeps the form open for another try.
                if (code == 200) {
                    RemarksDescriptionActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            finish();
                        }
                    });
                } else if (code == 401) {
                    RemarksDescriptionActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            startActivity(new Intent(RemarksDescriptionActivity.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        }
                    });
                } else {
                    RemarksDescriptionActivity.this.runOnUiThread(new Runnable() {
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
