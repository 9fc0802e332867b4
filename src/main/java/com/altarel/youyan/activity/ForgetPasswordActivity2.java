/*
 * Resets a user's password by reading a username, a new password, its confirmation and a social
 * credit code, checking them locally, then sending them as a JSON body in an asynchronous PUT
 * request. The OkHttp callback runs off the main thread, parses the reply into BeanBese and posts
 * every screen action back through runOnUiThread. A code of 200 shows the server message and
 * closes the screen, 401 shows it and opens LoginActivityNew in a cleared task, and any other code
 * shows it in an alert dialog. The fields are bound in initUI, which must run before the button
 * can start the request.
 */
package com.altarel.youyan.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;

import com.garvirio.andlibrary.base.BaseActivity;
import com.garvirio.andlibrary.util.LogUtil;
import com.garvirio.andlibrary.util.RetrofitUtil;
import com.garvirio.andlibrary.util.SharedUtils;
import com.garvirio.andlibrary.util.ToastUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.altarel.youyan.R;
import com.altarel.youyan.base.MyApp;
import com.altarel.youyan.bean.BeanBese;
import com.altarel.youyan.utils.Regex_BusinessLicenseNumber;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ForgetPasswordActivity2 extends BaseActivity {

    /**
     * The four inputs hold, in order, the username, the new password, its confirmation and the
     * social credit code, matching the order in which existSysEnterprise reads and sends them.
     */
    EditText et_01;
    EditText et_02;
    EditText et_03;
    EditText et_04;
    ActivityResultLauncher<Intent> intentActivityResultLauncher;

    @Override
    protected int setOnCreate() {
        return R.layout.activity_forget_password2;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        findViewById(R.id.bar_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.bar_title)).setText("修改密码");
        // These lookups must finish before the click listener below can fire, because
        // existSysEnterprise reads all four fields.
        et_01 = findViewById(R.id.et_01);
        et_02 = findViewById(R.id.et_02);
        et_03 = findViewById(R.id.et_03);
        et_04 = findViewById(R.id.et_04);

        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                existSysEnterprise();
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * The checks stop at the first failure with a single toast, so an empty username is reported
     * even when the passwords also differ.
     */
    private void existSysEnterprise() {
        if (TextUtils.isEmpty(et_01.getText().toString().trim())) {
            ToastUtil.show("请输入 用户名");
            return;
        }
        if (TextUtils.isEmpty(et_02.getText().toString().trim())) {
            ToastUtil.show("请输入 新密码");
            return;
        }
        if (TextUtils.isEmpty(et_03.getText().toString().trim())) {
            ToastUtil.show("请输入 确认新密码");
            return;
        }
        // Both sides are trimmed before comparing, so "abc " and "abc" count as equal, and the
        // trimmed values are also what is sent.
        if (!TextUtils.equals(et_02.getText().toString().trim(), et_03.getText().toString().trim())) {
            ToastUtil.show("两次输入的密码不一致");
            return;
        }
        String socialCreditCode = et_04.getText().toString().trim();
        if (!checkLicense(socialCreditCode)) {
            return;
        }
        // This check comes before the dialog is shown, so returning early here never leaves the
        // loading dialog open.
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
            return;
        }
        // The guard keeps a repeated tap from showing the dialog again while a request is already
        // in progress.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        OkHttpClient httpClient = new OkHttpClient();
        String token = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        String url = MyApp.baseUrl + "jeecgboot/sys/user/resetPasswords";

        JsonObject bodyJson = new JsonObject();
        bodyJson.addProperty("username", et_01.getText().toString().trim());
        bodyJson.addProperty("newPassword", et_02.getText().toString().trim());
        bodyJson.addProperty("confirmPassword", et_03.getText().toString().trim());
        bodyJson.addProperty("socialCreditCode", socialCreditCode);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        // The body looks like
        // {"username":"a","newPassword":"p","confirmPassword":"p","socialCreditCode":"…"}, sent as
        // UTF-8 JSON.
        RequestBody requestBody = RequestBody.create(bodyJson.toString(), mediaType);
        Request request = new Request.Builder().url(url).put(requestBody).build();
        Call call = httpClient.newCall(request);
        // enqueue returns at once, and the callbacks run on an OkHttp worker thread, which is why
        // each UI change below is wrapped in runOnUiThread.
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // The response body can be read only once, so the string is kept for both logging
                // and parsing.
                String responseString = response.body().string();
                LogUtil.e(url + "  responseString  " + responseString);
                BeanBese beanBese;
                // A malformed reply is turned into null, and Gson also returns null for an empty
                // body, so both cases end in the network-error toast.
                try {
                    beanBese = new Gson().fromJson(responseString, BeanBese.class);
                } catch (JsonParseException e) {
                    beanBese = null;
                }
                if (beanBese == null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(R.string.net_error);
                        }
                    });
                    return;
                }
                int code = beanBese.getCode();
                String message = beanBese.getMessage();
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
                            // NEW_TASK together with CLEAR_TASK removes this screen and the rest
                            // of the back stack, leaving only the login screen.
                            startActivity(new Intent(ForgetPasswordActivity2.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AlertDialog.Builder builder = new AlertDialog.Builder(ForgetPasswordActivity2.this);
                            builder.setTitle("提示");
                            builder.setMessage(message);
                            // A null listener means the button just dismisses the dialog and the
                            // user stays on this screen to correct the input.
                            builder.setPositiveButton("确定", null);
                            builder.create().show();
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // This path covers connection failures, timeouts and cancellation, and the
                // exception text is shown to the user as it is.
                LogUtil.e(url + "  onFailure  " + e.toString());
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
     * 营业执照效验
     */
    private boolean checkLicense(String socialCreditCode) {
        // Returns true only for an 18-character code that passes isLicense18 or a 15-character
        // code that passes both 15-character checks. For example, a 17-character code gets the
        // length message, and any exception is treated as invalid without a toast.
        if (TextUtils.isEmpty(socialCreditCode)) {
            ToastUtil.show("请输入社会信用代码");
            return false;
        }
        try {
            if (socialCreditCode.length() == 15) {
                // isBusinesslicense reports its result as a string, so only the exact value "true"
                // passes, and isLicense15 must also accept the code.
                if (!TextUtils.equals("true", Regex_BusinessLicenseNumber.isBusinesslicense(socialCreditCode)) ||
                        !Regex_BusinessLicenseNumber.isLicense15(socialCreditCode)) {
                    ToastUtils.showShort("您输入的营业执照注册号有误，请核对后再输!");
                    return false;
                }
            } else if (socialCreditCode.length() == 18) {
                if (!Regex_BusinessLicenseNumber.isLicense18(socialCreditCode)) {
                    ToastUtils.showShort("您输入的营业执照注册号有误，请核对后再输!");
                    return false;
                }
            } else {
                ToastUtils.showShort("您输入的营业执照注册号长度有误，请核对后再输!");
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }
}
