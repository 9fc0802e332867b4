/*
 * Runs the operator login screen. It collects a server address, account, password and a captcha
 * drawn on the device, then runs a chain of asynchronous HTTP steps. A tap on bt_01 calls
 * checkVersion, which either offers an APK upgrade or calls login2. login2 posts the credentials,
 * stores the returned profile and picks a tenant, then calls getUserPermissionByToken, which calls
 * queryAllDictItems, which opens EntryActivityNew and closes this screen. Each step reads what it
 * needs, such as the token and tenant id, from SharedUtils keys, and every API request is prefixed
 * by the static MyApp.baseUrl.
 */
package com.altarel.youyan.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garvirio.andlibrary.base.BaseActivity;
import com.garvirio.andlibrary.util.LogUtil;
import com.garvirio.andlibrary.util.OtherUtil;
import com.garvirio.andlibrary.util.RetrofitUtil;
import com.garvirio.andlibrary.util.SharedUtils;
import com.garvirio.andlibrary.util.ToastUtil;
import com.garvirio.andlibrary.util.VerificationCode;
import com.azhon.appupdate.listener.OnDownloadListener;
import com.azhon.appupdate.manager.DownloadManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.altarel.youyan.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import com.altarel.youyan.base.MyApp;
import com.altarel.youyan.bean.GetUserPermissionByTokenBean;
import com.altarel.youyan.module.lampblack_qrcode.bean.CheckVersionBean;
import com.altarel.youyan.module.lampblack_qrcode.bean.SplashLoginBean3;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields below are bound in initUI, so initData and every click path depend on initUI having run
 * first; loadingDialog comes from BaseActivity and is shared by all request steps.
 */
public class LoginActivityNew extends BaseActivity {

    LinearLayout ll_support;
    ImageView iv_support;
    ImageView iv_code_icon;
    EditText et_code;
    EditText et_username;
    EditText et_psw;
    ImageView iv_pasword_icon;
    /**
     * Lower-cased text of the captcha currently shown; it is replaced each time a new bitmap is
     * drawn, so the image and this value always change together.
     */
    String realCode = "";
    /**
     * Holds the upgrade dialog builder; it is assigned only in upLoadNew.
     */
    AlertDialog.Builder builder;
    /**
     * Null whenever no download is in progress. downloading() uses that null as its cue to create
     * a new dialog, and every end callback resets it to null.
     */
    ProgressDialog progressDialog;

    /**
     * Supplies the layout resource for BaseActivity to inflate.
     */
    @Override
    protected int setOnCreate() {
        return R.layout.activity_login2;
    }

    /**
     * Binds the views, draws the first captcha and registers every click handler; no network work
     * happens here.
     */
    @Override
    protected void initUI(Bundle savedInstanceState) {
        ll_support = findViewById(R.id.ll_support);
        iv_support = findViewById(R.id.iv_support);
        iv_code_icon = findViewById(R.id.iv_code_icon);
        et_code = findViewById(R.id.et_code);
        et_username = findViewById(R.id.et_username);
        et_psw = findViewById(R.id.et_psw);
        iv_pasword_icon = findViewById(R.id.iv_pasword_icon);

        // createBitmap is called before getCode so that the stored code matches the image just
        // drawn; reversing the two calls could pair realCode with the previous image.
        iv_code_icon.setImageBitmap(VerificationCode.getInstance().createBitmap());
        realCode = VerificationCode.getInstance().getCode().toLowerCase();

        // The tag records the password toggle state: 0 means the next tap on the eye icon masks
        // the text, and 1 means it reveals it.
        et_psw.setTag(0);

        // Loads the support image from the current base URL without disk caching, so a new
        // server's image is fetched rather than a cached one; a load failure shows R.mipmap.error.
        Glide.with(LoginActivityNew.this)
                .load(MyApp.baseUrl + "upload/app/supports/supports.png")
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .error(R.mipmap.error)
                .into(iv_support);
        // Tapping the captcha image redraws it and refreshes realCode, which invalidates any code
        // typed for the old image.
        findViewById(R.id.iv_code_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_code_icon.setImageBitmap(VerificationCode.getInstance().createBitmap());
                realCode = VerificationCode.getInstance().getCode().toLowerCase();
            }
        });
        // The only entry point to the login chain; validation happens inside checkVersion.
        findViewById(R.id.bt_01).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                checkVersion();

            }
        });

        // Lets the user type a server address, which becomes the base URL for all later requests.
        findViewById(R.id.btn_url).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new XPopup.Builder(LoginActivityNew.this).asInputConfirm("选择服务器", "服务器地址", new OnInputConfirmListener() {
                    @Override
                    public void onConfirm(String text) {
                        MyApp.baseUrl = text.trim().endsWith("/") ? text.trim() : text.trim() + "/";
                        // Persists the address; checkVersion and login2 refuse to run while this
                        // key is empty, and upLoadNew builds the download URL from it.
                        SharedUtils.singleton().put("LoginKeys_server_url", MyApp.baseUrl);
                        Glide.with(LoginActivityNew.this).load(MyApp.baseUrl + "upload/app/supports/supports.png")
                                .diskCacheStrategy(DiskCacheStrategy.NONE).error(R.mipmap.error).into(iv_support);
                    }
                }).show();
            }
        });

        // The support panel is shown on demand and hidden by tapping the panel itself.
        findViewById(R.id.tv_support).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_support.setVisibility(View.VISIBLE);
            }
        });

        findViewById(R.id.ll_support).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_support.setVisibility(View.GONE);
            }
        });

        // Clears both credential fields but leaves the captcha input and the stored values
        // untouched.
        findViewById(R.id.iv_login_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_username.setText("");
                et_psw.setText("");
            }
        });

        findViewById(R.id.iv_pasword_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Flips between masked and plain display using the tag set in initUI; e.g. with
                // tag 0 a tap applies the password mask, shows the password_show icon and stores
                // 1.
                if ((int) et_psw.getTag() == 0) {
                    et_psw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    iv_pasword_icon.setImageResource(R.mipmap.password_show);
                    et_psw.setTag(1);
                } else {
                    et_psw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    iv_pasword_icon.setImageResource(R.mipmap.password_hide);
                    et_psw.setTag(0);
                }

            }
        });

        // Opens registration without finishing this screen, so back returns here.
        findViewById(R.id.btn_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivityNew.this, RegisterActivity3.class));
            }
        });

        findViewById(R.id.tv_forget_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(LoginActivityNew.this, ForgetPasswordActivity2.class));
            }
        });
    }

    /**
     * Prefills the account and password from storage; because a successful login stores an empty
     * password, only the account usually reappears.
     */
    @Override
    protected void initData() {

        String username = SharedUtils.singleton().get("LoginKeys_splash_login_name", "");
        String password = SharedUtils.singleton().get("LoginKeys_splash_login_password", "");
        et_username.setText(username);
        et_psw.setText(password);


    }


    /**
     * First step of the login chain: it validates the input locally, then asks the server for the
     * latest version with systemType=2. An empty version, or one not above the installed package
     * code, continues to login2; a higher one opens the upgrade dialog instead. Every early return
     * leaves the loading dialog unshown.
     */
    private void checkVersion() {

        // Only checks that an address was ever saved; the request itself is built from
        // MyApp.baseUrl.
        String server_url = SharedUtils.singleton().get("LoginKeys_server_url", "");
        if (TextUtils.isEmpty(server_url)) {
            ToastUtil.show("请先选择服务器");
            return;
        }


        if (TextUtils.isEmpty(et_username.getText().toString().trim())) {
            ToastUtil.show("请输入账号");
            return;
        }


        if (TextUtils.isEmpty(et_psw.getText().toString().trim())) {
            ToastUtil.show("请输入密码");
            return;
        }

        // The captcha comparison ignores case and surrounding spaces; e.g. realCode "ab3x" matches
        // a typed " AB3X ".
        if (!et_code.getText().toString().trim().toLowerCase().equals(realCode)) {
            ToastUtil.show("验证码错误");
            return;
        }

        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
            return;
        }
        // The loading dialog is shown only after all local checks pass, so a rejected input never
        // leaves a spinner behind.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }


        String url = MyApp.baseUrl + "jeecgboot/system/sysComprehensiveVersioning/queryVersioning";
        OkHttpClient client = new OkHttpClient();

        // 创建 HttpUrl.Builder 并添加查询参数
        HttpUrl parsedUrl = HttpUrl.parse(url);
        // HttpUrl.parse returns null for a malformed address such as one without a scheme, so the
        // spinner is closed and the user is told the address is invalid.
        if (parsedUrl == null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            ToastUtil.show("服务器地址无效");
            return;
        }
        HttpUrl.Builder httpUrlBuilder = parsedUrl.newBuilder();
        // systemType is sent as a query string value, giving …/queryVersioning?systemType=2.
        httpUrlBuilder.addQueryParameter("systemType", "2");

        LogUtil.e(url + "  HttpUrl  " + httpUrlBuilder.toString());

        // 创建请求
        Request request = new Request.Builder().url(httpUrlBuilder.build()).get().build();

        // 发起请求并异步处理响应
        client.newCall(request).enqueue(new Callback() {
            // Runs on an OkHttp worker thread: the error text is shown through runOnUiThread, and
            // no further step is started.
            @Override
            public void onFailure(Call call, final IOException e) {

                LogUtil.e(url + "  onFailure  " + e.toString());

                // 处理请求失败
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

            // The spinner is closed before parsing, and the next step shows its own.
            @Override
            public void onResponse(Call call, Response response) throws IOException {

                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

                // 处理响应
                String responseString = response.body().string();

                LogUtil.e(url + "  responseString  " + responseString);

                Gson gson = new Gson();
                // The whole body is mapped to CheckVersionBean; code 200 means success and any
                // other code only shows a non-empty server message.
                CheckVersionBean bean = gson.fromJson(responseString, CheckVersionBean.class);

                int code = bean.getCode();
                String message = bean.getMessage();

                if (code == 200) {

                    String versionNumber = bean.getResult().getVersionNumber();

                    // An empty version number means there is nothing to compare, so login goes
                    // ahead.
                    if (TextUtils.isEmpty(versionNumber)) {
                        LoginActivityNew.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                login2();
                            }
                        });
                        return;
                    }

                    // Example: a server version "12" against an installed package code of 11 opens
                    // the upgrade dialog; "11" or "10" goes on to login2.
                    int i = Integer.parseInt(versionNumber);
                    if (i > OtherUtil.packageCode(LoginActivityNew.this)) {

                        LoginActivityNew.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                upLoadNew(bean.getResult());
                            }
                        });

                    } else {
                        LoginActivityNew.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                login2();
                            }
                        });

                    }

                } else {
                    LoginActivityNew.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!TextUtils.isEmpty(message)) {
                                ToastUtil.show(message);
                            }
                        }
                    });
                }


            }
        });
    }

    /**
     * Second step: posts the trimmed account and password as JSON and, on code 200, stores the
     * profile fields under LoginKeys_* keys. It then picks a tenant id: the id is "1" for a null
     * or empty tenant list, the single entry's id for a one-item list, and the user's choice for a
     * longer list. Every branch that sets an id goes on to getUserPermissionByToken.
     */
    private void login2() {

        String server_url = SharedUtils.singleton().get("LoginKeys_server_url", "");
        if (TextUtils.isEmpty(server_url)) {
            ToastUtil.show("请先选择服务器");
            return;
        }

        if (TextUtils.isEmpty(et_username.getText().toString().trim())) {
            ToastUtil.show("请输入账号");
            return;
        }


        if (TextUtils.isEmpty(et_psw.getText().toString().trim())) {
            ToastUtil.show("请输入密码");
            return;
        }


        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        // The spinner stays up until this request's callback dismisses it.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        // The body is a flat object, e.g. {"opTelephone":"1380000","opPassword":"pw"}.
        JsonObject requestObject = new JsonObject();
        requestObject.addProperty("opTelephone", et_username.getText().toString().trim());
        requestObject.addProperty("opPassword", et_psw.getText().toString().trim());


        String url = MyApp.baseUrl + "jeecgboot/mobile/lampblack/app/opLogin";

        // 创建 OkHttpClient
        OkHttpClient client = new OkHttpClient();

        // 创建 RequestBody
        RequestBody requestBody = RequestBody.create(requestObject.toString(), MediaType.parse("application/json"));

        // the password is left out of the log
        LogUtil.e(url + "  requestBody  opTelephone " + et_username.getText().toString().trim());

        // 创建请求
        Request request = new Request.Builder().url(url).post(requestBody).build();

        // 发起请求并异步处理响应
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {

                LogUtil.e(MyApp.baseUrl + "real-boot/sys/loginApp  onFailure  " + e.toString());

                // 处理请求失败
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

            // A non-200 code shows the server message and nothing is stored.
            @Override
            public void onResponse(Call call, Response response) throws IOException {

                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

                // 处理响应
                String responseString = response.body().string();

                // the response carries the access token, so only its length is logged
                LogUtil.e(MyApp.baseUrl + "jeecgboot/mobile/lampblack/app/opLogin  responseString length  " + responseString.length());

                Gson gson = new Gson();
                SplashLoginBean3 loginBean = gson.fromJson(responseString, SplashLoginBean3.class);

                int code = loginBean.getCode();
                String message = loginBean.getMessage();


                if (code == 200) {

                    // Values are stored before the tenant decision, so the permission and
                    // dictionary steps can read the token from storage.
                    SharedUtils.singleton().put("LoginKeys_splash_login_name", et_username.getText().toString().trim());
                    // the password is not kept on the device; an earlier stored one is cleared
                    SharedUtils.singleton().put("LoginKeys_splash_login_password", "");
                    SharedUtils.singleton().put("LoginKeys_splash_login_token", loginBean.getResult().getToken());
                    SharedUtils.singleton().put("LoginKeys_splash_login_post", loginBean.getResult().getOpDutyText());
                    SharedUtils.singleton().put("LoginKeys_splash_login_op_id", loginBean.getResult().getOpId());
                    SharedUtils.singleton().put("LoginKeys_splash_login_op_name", loginBean.getResult().getOpName());
                    // The duty value is converted with Integer.valueOf before storing, so a
                    // non-numeric duty throws here.
                    SharedUtils.singleton().put("LoginKeys_splash_login_op_duty", Integer.valueOf(loginBean.getResult().getOpDuty()));
                    SharedUtils.singleton().put("LoginKeys_splash_login_user_name", loginBean.getResult().getUserName());


                    // Coordinates are stored only when both halves are present, so the latitude
                    // and longitude keys are always written as a pair, and they are narrowed to
                    // float.
                    if (loginBean.getResult().getUserLongitude() != null && loginBean.getResult().getUserLatitude() != null) {
                        SharedUtils.singleton().put("LoginKeys_login_new_user_latitude", loginBean.getResult().getUserLatitude().floatValue());
                        SharedUtils.singleton().put("LoginKeys_login_new_user_longitude", loginBean.getResult().getUserLongitude().floatValue());
                    }
                    if (loginBean.getResult().getUserLevel() != null) {
                        SharedUtils.singleton().put("LoginKeys_login_new_user_level", loginBean.getResult().getUserLevel().intValue());
                    }
                    if (loginBean.getResult().getRegionLatitude() != null && loginBean.getResult().getRegionLongitude() != null) {
                        SharedUtils.singleton().put("LoginKeys_login_region_latitude", loginBean.getResult().getRegionLatitude().floatValue());
                        SharedUtils.singleton().put("LoginKeys_login_region_longitude", loginBean.getResult().getRegionLongitude().floatValue());
                    }
                    if (loginBean.getResult().getRegionLevel() != null) {
                        SharedUtils.singleton().put("LoginKeys_login_region_level", loginBean.getResult().getRegionLevel().intValue());
                    }


                    // Read on the worker thread and captured by the UI runnable, which decides the
                    // tenant.
                    List<SplashLoginBean3.ResultDTO.TenantListDTO> tenantList = loginBean.getResult().getTenantList();


                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Example: a list of three tenants shows the chooser, while a list of
                            // one stores its id directly and continues.
                            if (tenantList != null) {
                                if (tenantList.size() == 0) {

                                    SharedUtils.singleton().put("LoginKeys_tenant_id", "1");
                                    getUserPermissionByToken();

                                } else if (tenantList.size() == 1) {

                                    SharedUtils.singleton().put("LoginKeys_tenant_id", String.valueOf(tenantList.get(0).getId()));
                                    getUserPermissionByToken();

                                } else if (tenantList.size() > 1) {

                                    showList(tenantList);

                                }
                            } else {

                                SharedUtils.singleton().put("LoginKeys_tenant_id", "1");
                                getUserPermissionByToken();

                            }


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
     * Shows a dialog listing tenant names in list order, so the clicked index maps straight back
     * to the same list entry.
     */
    private void showList(List<SplashLoginBean3.ResultDTO.TenantListDTO> tenantList) {

        String[] labels = new String[tenantList.size()];
        for (int i = 0; i < tenantList.size(); i++) {
            labels[i] = tenantList.get(i).getName();
        }

        new AlertDialog.Builder(this)
                .setTitle("请选择登录租户")
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // The stored tenant id is the one the permission request sends in its
                        // tenant-id header.
                        SharedUtils.singleton().put("LoginKeys_tenant_id", String.valueOf(tenantList.get(which).getId()));

                        getUserPermissionByToken();


                    }
                })
                .create()
                .show();
    }


    /**
     * Third step: fetches the user's permissions with the stored token and tenant id as headers
     * and systemType=1. On success it caches the raw response body and moves on to
     * queryAllDictItems; otherwise it shows the server message.
     */
    private void getUserPermissionByToken() {

        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }


        // Both values were written by login2 or showList just before this call, so an empty
        // default here means that step did not complete.
        String token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenantID = SharedUtils.singleton().get("LoginKeys_tenant_id", "");


        String url = MyApp.baseUrl + "jeecgboot/system/sysPermissionApp/getUserPermissionByToken";

        // 创建 OkHttpClient
        OkHttpClient client = new OkHttpClient();

        // 创建 HttpUrl.Builder 并添加查询参数
        HttpUrl.Builder httpUrlBuilder = HttpUrl.parse(url).newBuilder();
        httpUrlBuilder.addQueryParameter("systemType", "1");

        LogUtil.e(url + "  HttpUrl  " + httpUrlBuilder.toString());

        // 创建请求
        Request request = new Request.Builder()
                .url(httpUrlBuilder.build())
                .get()
                .addHeader("X-Access-Token", token)
                .addHeader("tenant-id", tenantID)
                .build();

        // 发起请求并异步处理响应
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {

                LogUtil.e(MyApp.baseUrl + "real-boot/mobile/lampblack/app/getLoginContact  onFailure  " + e.toString());

                // 处理请求失败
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

                // 处理响应
                String responseString = response.body().string();

                LogUtil.e(MyApp.baseUrl + "jeecgboot/system/sysPermissionApp/getUserPermissionByToken  responseString  " + responseString);

                Gson gson = new Gson();
                GetUserPermissionByTokenBean bean = gson.fromJson(responseString, GetUserPermissionByTokenBean.class);

                int code = bean.getCode();
                String message = bean.getMessage();

                // Success is read from isSuccess rather than from the numeric code.
                if (bean.isSuccess()) {

                    // The whole raw JSON body is cached for later screens to parse.
                    SharedUtils.singleton().put("LoginKeys_splash_getUserPermissionByToken", responseString);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            queryAllDictItems();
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
     * Final step: loads every dictionary item with the stored token. When the response code is 200
     * it caches the result object, if there is one, and opens EntryActivityNew, finishing this
     * screen so back does not return to login.
     */
    private void queryAllDictItems() {


        // Clearing the cache first means a failed or rejected request leaves an empty value rather
        // than data from an earlier login.
        SharedUtils.singleton().put("LoginKeys_sysAllDictItems", "");


        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        // The empty JSON object is only logged; this request is a GET with no body.
        JsonObject requestObject = new JsonObject();


        String url = MyApp.baseUrl + "jeecgboot/sys/dict/queryAllDictItems";

        // 创建 OkHttpClient
        OkHttpClient client = new OkHttpClient();

        LogUtil.e(url + "  requestBody  " + requestObject.toString());

        // 创建请求
        String token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        Request request = new Request.Builder().url(url).get().addHeader("X-Access-Token", token).build();

        // 发起请求并异步处理响应
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {

                LogUtil.e(url + "  onFailure  " + e.toString());

                // 处理请求失败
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

                // 处理响应
                String responseString = response.body().string();

                LogUtil.e(url + "  responseString  " + responseString);

                // org.json is used here instead of Gson, so a body that is not valid JSON raises
                // JSONException and is reported with a toast.
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    // A missing result still opens the next screen, with the dictionary cache left
                    // empty.
                    if (jsonObject.has("code") && jsonObject.getInt("code") == 200) {
                        if (jsonObject.has("result")) {
                            String result = jsonObject.getJSONObject("result").toString();
                            SharedUtils.singleton().put("LoginKeys_sysAllDictItems", result);
                        }
                        startActivity(new Intent(LoginActivityNew.this, EntryActivityNew.class));
                        finish();
                    }
                } catch (JSONException e) {
                    LogUtil.e(url + "  JSONException  " + e.toString());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(e.toString());
                        }
                    });
                }

            }
        });
    }

    /**
     * Shows a dialog that cannot be dismissed, offering an APK upgrade; only the positive button
     * starts a download. Declining closes the dialog without calling login2, so login does not
     * continue after a declined upgrade.
     */
    private void upLoadNew(CheckVersionBean.ResultDTO result) {

        String server_url = SharedUtils.singleton().get("LoginKeys_server_url", "");
        String finalStatic_url = server_url + "download";
        LogUtil.e("down_____________ " + finalStatic_url + result.getUrl());


        builder = new AlertDialog.Builder(LoginActivityNew.this)
                .setIcon(R.mipmap.logo)
                .setTitle("发现新版本")
                .setMessage(result.getRemarks())
                .setPositiveButton("升级", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                        // Download callbacks drive the progressDialog field: the first progress
                        // report creates the dialog and later reports update it.
                        new DownloadManager.Builder(LoginActivityNew.this).onDownloadListener(new OnDownloadListener() {
                            @Override
                            public void start() {


                            }

                            @Override
                            public void downloading(int max, int progress) {
                                // The first report only creates the dialog with progress 0, so its
                                // progress value is not shown.
                                if (progressDialog == null) {
                                    newProgressDialog(max);
                                } else {
                                    // Progress is scaled like max, by 1024 twice with integer
                                    // division; e.g. 5,767,168 becomes 5, so the bar moves in
                                    // whole steps of 1,048,576.
                                    progressDialog.setProgress(progress / 1024 / 1024);
                                }
                            }

                            // Each of done, cancel and error closes the dialog and nulls the
                            // field, so a later download starts a new dialog.
                            @Override
                            public void done(File apk) {

                                if (progressDialog != null) {
                                    progressDialog.cancel();
                                }
                                progressDialog = null;
                            }

                            @Override
                            public void cancel() {

                                if (progressDialog != null) {
                                    progressDialog.cancel();
                                }
                                progressDialog = null;

                            }

                            @Override
                            public void error(Throwable e) {
                                if (progressDialog != null) {
                                    progressDialog.cancel();
                                }
                                progressDialog = null;

                            }
                        }).apkUrl(finalStatic_url + result.getUrl())
                                .apkName(result.getName() + ".apk")
                                .smallIcon(R.mipmap.logo)
                                .apkVersionName(result.getVersionNumber())
                                .apkSize("")
                                .apkDescription(result.getRemarks())
                                .build()
                                .download();


                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    // Deliberately empty: the dialog closes and the login chain stops here.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });


        // Prevents back or outside taps from closing the dialog, so the user must pick one of its
        // two buttons.
        builder.setCancelable(false);
        builder.create().show();
    }

    /**
     * Creates and shows a horizontal progress dialog that cannot be cancelled; it is closed only
     * by the download callbacks.
     */
    private void newProgressDialog(int max) {
        //实例化
        progressDialog = new ProgressDialog(this);

        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);//设置点击屏幕不消失
        progressDialog.setIcon(R.mipmap.logo);//设置图标，图片id即可
        progressDialog.setProgress(0);
        progressDialog.setTitle("版本更新");

        //设置水平进度条
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Example: a max of 15,728,640 gives 15; any max below 1,048,576 gives 0.
        progressDialog.setMax(max / 1024 / 1024);//最大进度
        progressDialog.show();
    }
}
