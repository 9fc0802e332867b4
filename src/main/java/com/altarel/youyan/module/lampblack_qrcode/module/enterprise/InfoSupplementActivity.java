/*
 * Shows an enterprise's supplementary details as a vertical list of label and value rows. initUI
 * wires the back button, finds the row container and calls getData with the enterpriseId extra.
 * getData sends a GET request carrying the saved token, tenant and platform type, and its callback
 * parses the reply on a worker thread. Code 401 sends the user to login in a fresh task, any other
 * non-200 code shows the message, and 200 passes the supplemental object to show, which builds one
 * row per column listed in the bundled a1.json. ll_01 is the only shared state: it is assigned in
 * initUI and filled in show on the UI thread.
 */
package com.altarel.youyan.module.lampblack_qrcode.module.enterprise;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ResourceUtils;
import com.garvirio.andlibrary.base.BaseActivity;
import com.garvirio.andlibrary.util.LogUtil;
import com.garvirio.andlibrary.util.RetrofitUtil;
import com.garvirio.andlibrary.util.SharedUtils;
import com.garvirio.andlibrary.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.altarel.youyan.R;
import com.altarel.youyan.activity.LoginActivityNew;
import com.altarel.youyan.base.MyApp;
import com.altarel.youyan.module.lampblack_qrcode.module.enterprise.bean.AssetsBean;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Read-only page of an enterprise's supplementary info, loaded by the "enterpriseId" extra: one row
 * per column of a1.json's enterpriseSupplementalInfo, labelled with its Chinese name.
 */
public class InfoSupplementActivity extends BaseActivity {

    /**
     * Assigned in initUI before getData is called, so it is already set by the time show fills it.
     */
    LinearLayout ll_01;

    @Override
    protected void initUI(Bundle savedInstanceState) {
        TextView bar_title = findViewById(R.id.bar_title);
        bar_title.setText("补充信息");
        findViewById(R.id.bar_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ll_01 = findViewById(R.id.ll_01);
        // If the extra is missing, null is passed on to getData unchanged.
        getData(getIntent().getStringExtra("enterpriseId"));
    }

    private void getData(String id) {
        // Returns before sending any request while offline, which leaves the list empty.
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
            return;
        }
        String url = MyApp.baseUrl + "jeecgboot/qygl/enterprise/queryById";
        // HttpUrl.parse returns null when the text is not a valid http or https url, so baseUrl
        // must form one.
        HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
        urlBuilder.addQueryParameter("id", id);
        // Each saved value falls back to an empty string, so the request is still sent, just with
        // empty values, when nothing is stored.
        urlBuilder.addQueryParameter("platformType", SharedUtils.singleton().get("LoginKeys_platform_type", ""));
        Request request = new Request.Builder().url(urlBuilder.build()).get()
                .addHeader("X-Access-Token", SharedUtils.singleton().get("LoginKeys_splash_login_token", ""))
                .addHeader("tenant-id", SharedUtils.singleton().get("LoginKeys_tenant_id", "")).build();
        // enqueue runs these callbacks on an OkHttp worker thread, which is why every toast and
        // view change below goes through runOnUiThread.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(url + "  onFailure  " + e);
                runOnUiThread(() -> ToastUtil.show(e.toString()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A response body can be read only once, so this one string is used for both the
                // log and the parse.
                String responseString = response.body().string();
                LogUtil.e(url + "  responseString  " + responseString);
                JsonObject parsed = null;
                // Gson returns null for an empty body and throws on malformed text; the catch
                // turns both cases into null, so the check below shows an error toast instead of
                // throwing on the worker thread.
                try {
                    parsed = new Gson().fromJson(responseString, JsonObject.class);
                } catch (JsonParseException ignored) {
                }
                // Needs a primitive code field: for example {"message":"x"}, which has no code,
                // ends in the generic network error toast.
                if (parsed == null || !parsed.has("code") || !parsed.get("code").isJsonPrimitive()) {
                    runOnUiThread(() -> ToastUtil.show(R.string.net_error));
                    return;
                }
                // parsed is assigned twice, so it is not effectively final; this copy is what lets
                // the lambda below capture it.
                JsonObject bean = parsed;
                int code = bean.get("code").getAsInt();
                // Falls back to an empty message when the key is absent, so the toast calls below
                // always get a string.
                String message = bean.has("message") ? bean.get("message").getAsString() : "";
                runOnUiThread(() -> {
                    if (code == 401) {
                        ToastUtil.show(message);
                        // The two flags clear the task stack, so pressing back after login cannot
                        // return to this screen.
                        startActivity(new Intent(InfoSupplementActivity.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    } else if (code != 200) {
                        ToastUtil.show(message);
                    } else {
                        // If the supplemental field is missing or is not an object, an empty
                        // object is used instead, so every row still appears, each with an empty
                        // value.
                        JsonElement info = bean.getAsJsonObject("result").get("enterpriseSupplementalInfo");
                        show(info != null && info.isJsonObject() ? info.getAsJsonObject() : new JsonObject());
                    }
                });
            }
        });
    }

    private void show(JsonObject info) {
        // The column list is read from assets on every call, so the rows follow the order and
        // content of a1.json, not the keys in the reply.
        AssetsBean assetsBean = new Gson().fromJson(ResourceUtils.readAssets2String("a1.json"), AssetsBean.class);
        // Clearing first keeps a repeated call from adding a second set of rows.
        ll_01.removeAllViews();
        for (AssetsBean.EnterpriseSupplementalInfoDTO column : assetsBean.getEnterpriseSupplementalInfo()) {
            JsonElement value = info.get(column.getColumnName());
            TextView row = new TextView(this);
            // setPadding takes pixels, not dp.
            row.setPadding(0, 12, 0, 12);
            // An absent key or a JSON null shows an empty value; getAsString also turns primitives
            // into text, so a number 3 shows as "3".
            row.setText(column.getColumnCnName() + "：" + (value == null || value.isJsonNull() ? "" : value.getAsString()));
            ll_01.addView(row);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setOnCreate() {
        return R.layout.activity_info_supplement;
    }
}
