/*
 * Collects one user account plus one or more sites on a single screen and submits them in one JSON
 * POST. The main fields describe the first site, and each row appended to ll_context describes one
 * more. The shared field indexView tells the map-result callback and the region dialog where to
 * write: -1 means the main fields, and any other value is a row's child index. A registration
 * business must be picked first, because the region-tree query sends its id. Region picks land in
 * queryDepartTreeSyncId for the main site and in queryDepartTreeSyncIdList, by row index, for
 * added rows. Phone and credit-code fields start background existence checks once they reach a
 * full length, and registerData validates everything in a fixed order before building and sending
 * the request.
 */
package com.altarel.youyan.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirio.andlibrary.base.BaseActivity;
import com.garvirio.andlibrary.util.LogUtil;
import com.garvirio.andlibrary.util.RetrofitUtil;
import com.garvirio.andlibrary.util.SharedUtils;
import com.garvirio.andlibrary.util.ToastUtil;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.multilevel.treelist.Node;
import com.multilevel.treelist.OnTreeNodeClickListener;
import com.altarel.youyan.R;
import com.altarel.youyan.adapter.DriverListAdapter9;
import com.altarel.youyan.base.MyApp;
import com.altarel.youyan.bean.BeanBese;
import com.altarel.youyan.module.lampblack_qrcode.bean.QueryDepartTreeSyncBean;
import com.altarel.youyan.module.lampblack_qrcode.bean.SysBusinessConfigLlistBean;
import com.altarel.youyan.utils.Regex_BusinessLicenseNumber;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Screen built on BaseActivity: setOnCreate supplies the layout and initUI wires every view. The
 * loadingDialog used by each request is inherited, since it is not declared here.
 */
public class RegisterActivity3 extends BaseActivity {

    /**
     * Shows the name of the chosen registration business and opens the business list when tapped.
     */
    TextView tv_01;
    /**
     * fd_account holds the site name sent as enterpriseName, and fd_streetPersonName holds the
     * code sent as socialCreditCode and checked by checkLicense. The others hold the user's name,
     * phone and the password entered twice.
     */
    EditText fd_realname, fd_phone, fd_password, fd_password2, fd_account;
    EditText fd_streetPersonName, fd_address, fd_lon, fd_lat;
    /**
     * Shows the picked region name for the main site; the matching id is kept in
     * queryDepartTreeSyncId.
     */
    TextView fd_area;
    /**
     * Replaced each time the region dialog is opened fresh; deeper levels are appended into the
     * same instance while the dialog stays open.
     */
    DriverListAdapter9 mAdapter;
    /**
     * One launcher, shared by the main map button and every row's map button; indexView decides
     * which fields the result fills.
     */
    ActivityResultLauncher<Intent> intentActivityResultLauncher;

    /**
     * Non-null while the region dialog is open. showMDialog uses this to choose between building a
     * new dialog and appending a level to the open one.
     */
    AlertDialog alertDialog2;
    /**
     * Holds the added site rows; a row's child index is also its slot in
     * queryDepartTreeSyncIdList.
     */
    LinearLayout ll_context;
    /**
     * Check icons made visible when an existence check returns code 200; each edit of the field
     * hides them again.
     */
    ImageView iv_phone_state, iv_streetPersonName_state;

    @Override
    protected int setOnCreate() {
        // Main layout; added rows come from the separate activity_register3_add layout.
        return R.layout.activity_register3;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {

        // These look-ups resolve the main-site views; rows reuse the same ids, which is why row
        // fields are later looked up inside each row's own view.
        fd_account = findViewById(R.id.fd_account);
        fd_streetPersonName = findViewById(R.id.fd_streetPersonName);
        fd_area = findViewById(R.id.fd_area);
        fd_address = findViewById(R.id.fd_address);
        fd_lon = findViewById(R.id.fd_lon);
        fd_lat = findViewById(R.id.fd_lat);
        fd_realname = findViewById(R.id.fd_realname);
        fd_phone = findViewById(R.id.fd_phone);
        fd_password = findViewById(R.id.fd_password);
        fd_password2 = findViewById(R.id.fd_password2);
        tv_01 = findViewById(R.id.tv_01);
        ll_context = findViewById(R.id.ll_context);
        iv_phone_state = findViewById(R.id.iv_phone_state);
        iv_streetPersonName_state = findViewById(R.id.iv_streetPersonName_state);
        // Each tap appends one more site row.
        findViewById(R.id.ll_add_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addViewEq();
            }
        });

        tv_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sysBusinessConfigLlist();
            }
        });

        findViewById(R.id.btn_map).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // main row: results go to the main fields
                indexView = -1;
                intentActivityResultLauncher.launch(new Intent(RegisterActivity3.this, AddMapAddressActivity.class));
            }
        });

        // Resets indexView so the pick goes to the main site. The region tree query needs a
        // business id, so it is blocked until one is chosen.
        findViewById(R.id.fd_area).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                indexView = -1;
                if (TextUtils.isEmpty(businessIdbusinessId)) {
                    ToastUtil.show("请先选择注册业务");
                    return;
                }
                // Root request: pid "" asks for the top level and "-1" becomes the parent id of
                // the nodes. index2 only matters when a dialog is already open.
                queryDepartTreeSync(0, "-1", "");
            }
        });

        findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                registerData();
            }
        });

        findViewById(R.id.bar_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Registered inside initUI, which runs during creation, as the Activity Result API
        // requires. The callback reads indexView as it stands when the map screen returns.
        intentActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // Data is read only after the RESULT_OK check; missing lat or lon extras default
                // to 0.
                Intent intent = result.getData();
                if (result.getResultCode() == RESULT_OK) {
                    double latitude = intent.getDoubleExtra("lat", 0);
                    double longitude = intent.getDoubleExtra("lon", 0);
                    String address = intent.getStringExtra("address");
                    // For a row, its own lon, lat and address fields are found inside the row
                    // view, because the ids match the main fields.
                    if (indexView > -1) {
                        View view1 = ll_context.getChildAt(indexView);
                        EditText fd_lon = view1.findViewById(R.id.fd_lon);
                        EditText fd_lat = view1.findViewById(R.id.fd_lat);
                        EditText fd_address = view1.findViewById(R.id.fd_address);
                        // Concatenation turns the double into text, e.g. 116.4 becomes "116.4".
                        // registerData later parses and range-checks that text.
                        fd_lon.setText("" + longitude);
                        fd_lat.setText("" + latitude);
                        fd_address.setText(address);
                    } else {
                        // No row was targeted, so these are the activity's main-site fields.
                        fd_lon.setText("" + longitude);
                        fd_lat.setText("" + latitude);
                        fd_address.setText(address);
                    }
                }
            }
        });

        fd_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit hides the icon first, so an earlier successful check never stays shown
                // for changed text.
                iv_phone_state.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(s.toString())) {
                    // The server check runs only when the text is exactly 11 characters and
                    // matches the mobile-number pattern. Any other length sends no request and
                    // shows no message.
                    if (s.toString().length() == 11) {
                        boolean isSame = RegexUtils.isMobileExact(fd_phone.getText().toString().trim());
                        if (!isSame) {
                            ToastUtils.showShort("请填写正确的登陆手机号");
                            return;
                        }
                        existSysUser(s.toString());
                    }
                }
            }
        });

        fd_streetPersonName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same pattern for the credit code. A check runs only at length 15 or 18, the two
                // lengths checkLicense accepts, and checkLicense shows its own message on failure.
                iv_streetPersonName_state.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(s.toString())) {
                    if (s.toString().length() == 15 || s.toString().length() == 18) {
                        boolean b = checkLicense(fd_streetPersonName.getText().toString().trim());
                        if (b) {
                            existSysEnterprise(s.toString());
                        }
                    }
                }
            }
        });
    }

    /**
     * POSTs {"socialCreditCode": code} to the existSysEnterprise endpoint. Code 200 shows the
     * check icon, 401 sends the user to login, and any other code shows the server message in a
     * dialog. OkHttp calls back on a background thread, so every UI change is posted through
     * runOnUiThread.
     */
    private void existSysEnterprise(String socialCreditCode) {
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // A new client is built for each call.
        OkHttpClient client = new OkHttpClient();
        String splash_login_token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        String url = MyApp.baseUrl + "jeecgboot/qygl/enterprise/existSysEnterprise";
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("socialCreditCode", socialCreditCode);
        MediaType jsonType = MediaType.parse("application/json; charset=utf-8");
        // Body carries only the credit code as UTF-8 JSON.
        RequestBody body = RequestBody.create(jsonObject.toString(), jsonType);
        LogUtil.e(url + "  HttpUrl  " + jsonObject.toString());
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        // enqueue returns at once; one of the two callbacks below runs later.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                LogUtil.e(url + "  onFailure  " + e.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The exception text itself is shown to the user.
                        ToastUtil.show(e.toString());
                    }
                });
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // string() consumes the body, so it is read once and reused for the log and the
                // parse.
                String responseString = response.body().string();
                LogUtil.e(url + "  responseString  " + responseString);
                // Only code and message are read from the parsed response.
                BeanBese bean = new Gson().fromJson(responseString, BeanBese.class);

                int code = bean.getCode();
                String message = bean.getMessage();
                if (code == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            iv_streetPersonName_state.setVisibility(View.VISIBLE);
                        }
                    });
                } else if (code == 401) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            // NEW_TASK together with CLEAR_TASK discards this screen and anything
                            // beneath it, leaving the login screen as the only activity in the
                            // task.
                            startActivity(new Intent(RegisterActivity3.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        }
                    });
                } else {
                    // Any code other than 200 or 401 shows a dialog with the server message and a
                    // button that just closes it.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AlertDialog.Builder builder = new AlertDialog.Builder(RegisterActivity3.this);
                            builder.setTitle("提示");
                            builder.setMessage(message);
                            builder.setPositiveButton("确定", null);
                            builder.create().show();
                        }
                    });
                }
            }
        });
    }

    /**
     * Same flow as existSysEnterprise, but it posts {"phone": s} to existSysUser; code 200 shows
     * iv_phone_state.
     */
    private void existSysUser(String s) {
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        OkHttpClient client = new OkHttpClient();
        String splash_login_token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        String url = MyApp.baseUrl + "jeecgboot/sys/user/existSysUser";
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("phone", s);
        MediaType jsonType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(jsonObject.toString(), jsonType);
        LogUtil.e(url + "  HttpUrl  " + jsonObject.toString());
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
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

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                String responseString = response.body().string();
                LogUtil.e(url + "  responseString  " + responseString);
                BeanBese bean = new Gson().fromJson(responseString, BeanBese.class);

                int code = bean.getCode();
                String message = bean.getMessage();
                if (code == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            iv_phone_state.setVisibility(View.VISIBLE);
                        }
                    });
                } else if (code == 401) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            startActivity(new Intent(RegisterActivity3.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AlertDialog.Builder builder = new AlertDialog.Builder(RegisterActivity3.this);
                            builder.setTitle("提示");
                            builder.setMessage(message);
                            builder.setPositiveButton("确定", null);
                            builder.create().show();
                        }
                    });
                }
            }
        });
    }


    /**
     * -1 targets the main site and a value of 0 or more targets that child of ll_context. It is
     * written by the click handlers just before the map or region request and read when the result
     * comes back.
     */
    int indexView = -1;

    /**
     * Inflates one site row, wires its delete, map and region controls, and appends it to
     * ll_context.
     */
    private void addViewEq() {
        // With a null parent, the row root's own layout attributes are not applied; addView then
        // gives it the LinearLayout's default params.
        View addView = LayoutInflater.from(RegisterActivity3.this).inflate(R.layout.activity_register3_add, null);
        LinearLayout ll_del_view = addView.findViewById(R.id.ll_del_view);
        TextView fd_area = addView.findViewById(R.id.fd_area);
        ImageView btn_map = addView.findViewById(R.id.btn_map);
        // The delete, map and area handlers look up the row's current index in ll_context.
        ll_del_view.setTag(ll_context.getChildCount());
        btn_map.setTag(ll_context.getChildCount());
        fd_area.setTag(ll_context.getChildCount());
        ll_del_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is looked up at click time, so it stays correct after earlier rows are
                // removed. For example, with rows 0, 1 and 2, deleting row 0 makes the old row 2
                // report index 1.
                int index = ll_context.indexOfChild(addView);
                ll_context.removeViewAt(index);
                // Removing the same slot keeps region ids aligned with the rows. The size check is
                // needed because a row with no region picked may have no slot yet.
                if (index < queryDepartTreeSyncIdList.size()) {
                    queryDepartTreeSyncIdList.remove(index);
                }
            }
        });

        btn_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tells the map callback to fill this row's fields.
                int index = ll_context.indexOfChild(addView);
                indexView = index;
                intentActivityResultLauncher.launch(new Intent(RegisterActivity3.this, AddMapAddressActivity.class));
            }
        });

        fd_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // indexView is set before the business check, so it keeps this row's index even
                // when the check returns early.
                int index = ll_context.indexOfChild(addView);
                indexView = index;
                if (TextUtils.isEmpty(businessIdbusinessId)) {
                    ToastUtil.show("请先选择注册业务");
                    return;
                }
                queryDepartTreeSync(0, "-1", "");
            }
        });
        // The new row's index equals the child count before this call.
        ll_context.addView(addView);
    }

    /**
     * Validates the main site, then each added row, in a fixed order; the first failure shows a
     * message and returns, so nothing is sent. The main site becomes element 0 of enterpriseVOList
     * and the rows follow in ll_context order, alongside the sysUser block. On code 200 the screen
     * closes.
     */
    private void registerData() {
        // Only checks that a server address was saved; the request itself is built from
        // MyApp.baseUrl.
        String httpDomain = SharedUtils.singleton().get("LoginKeys_server_url", "");
        if (TextUtils.isEmpty(httpDomain)) {
            ToastUtil.show("请先选择服务器");
            return;
        }

        if (TextUtils.isEmpty(businessIdbusinessId)) {
            ToastUtil.show("请选择注册业务");
            return;
        }

        if (TextUtils.isEmpty(fd_phone.getText().toString().trim())) {
            ToastUtil.show("请输入登陆手机号");
            return;
        }

        // The format is checked again here because the watcher only tests an 11-character entry
        // and does not block input.
        boolean isSame = RegexUtils.isMobileExact(fd_phone.getText().toString().trim());
        if (!isSame) {
            ToastUtils.showShort("请填写正确的登陆手机号");
            return;
        }

        if (TextUtils.isEmpty(fd_realname.getText().toString().trim())) {
            ToastUtil.show("请输入真实姓名");
            return;
        }


        if (TextUtils.isEmpty(fd_password.getText().toString().trim())) {
            ToastUtil.show("请输入登陆密码");
            return;
        }

        if (TextUtils.isEmpty(fd_password2.getText().toString().trim())) {
            ToastUtil.show("请输入确认密码");
            return;
        }

        // Both entries are compared after trimming, so "abc " and "abc" match; the trimmed value
        // is what gets sent.
        if (!TextUtils.equals(fd_password.getText().toString().trim(), fd_password2.getText().toString().trim())) {
            ToastUtil.show("两次输入密码不一致");
            return;
        }

        if (TextUtils.isEmpty(fd_account.getText().toString().trim())) {
            ToastUtil.show("请输入站点（饭店）名称");
            return;
        }

        // No message here: checkLicense already shows one for each failure.
        boolean b = checkLicense(fd_streetPersonName.getText().toString().trim());
        if (!b) {
            return;
        }

        // queryDepartTreeSyncId is set only from the region dialog while indexView is -1.
        if (TextUtils.isEmpty(queryDepartTreeSyncId)) {
            ToastUtil.show("请选择所属区划");
            return;
        }

        if (TextUtils.isEmpty(fd_address.getText().toString().trim())) {
            ToastUtil.show("请输入地址");
            return;
        }


        if (TextUtils.isEmpty(fd_lon.getText().toString().trim())) {
            ToastUtils.showShort("请输入经度");
            return;
        }

        // A lone "." passes the emptiness check but would make Double.parseDouble throw, so it is
        // caught and cleared first.
        if (fd_lon.getText().toString().trim().equals(".")) {
            ToastUtils.showShort("请输入范围内的经度：113-119");
            fd_lon.setText("");
            return;
        }

        // Accepted longitudes are 113 to 119 inclusive, so 119.5 is rejected. An out-of-range
        // value is cleared so the user has to type it again.
        double lon = Double.parseDouble(fd_lon.getText().toString().trim());
        if (lon < 113 || lon > 119) {
            ToastUtils.showShort("请输入范围内的经度：113-119");
            fd_lon.setText("");
            return;
        }

        // Latitude follows the longitude rules with an inclusive range of 36 to 42, e.g. 35.9 is
        // rejected and the field is cleared.
        if (TextUtils.isEmpty(fd_lat.getText().toString().trim())) {
            ToastUtils.showShort("请输入纬度");
            return;
        }

        if (fd_lat.getText().toString().trim().equals(".")) {
            ToastUtils.showShort("请输入范围内的纬度：36-42");
            fd_lat.setText("");
            return;
        }
        double lat = Double.parseDouble(fd_lat.getText().toString().trim());
        if (lat < 36 || lat > 42) {
            ToastUtils.showShort("请输入范围内的纬度：36-42");
            fd_lat.setText("");
            return;
        }

//站点
        JsonArray jsonArray = new JsonArray();
        // Main-site object. industry, enterpriseType and businessStatus are fixed at "1", and
        // longitude and latitude are sent as the trimmed text, not the parsed numbers.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("enterpriseName", fd_account.getText().toString().trim());
        // Filled below: contact, environmental contact and creator all take the real name, and
        // phone takes the login phone.
        JsonObject supplementalInfoQO = new JsonObject();
        jsonObject.addProperty("socialCreditCode", fd_streetPersonName.getText().toString().trim());
        jsonObject.addProperty("registerDeptId", queryDepartTreeSyncId);
        jsonObject.addProperty("businessAddress", fd_address.getText().toString().trim());
        jsonObject.addProperty("longitude", fd_lon.getText().toString().trim());
        jsonObject.addProperty("latitude", fd_lat.getText().toString().trim());
        jsonObject.addProperty("industry", "1");
        JsonObject qytxLampblackOperationJson = new JsonObject();
        qytxLampblackOperationJson.addProperty("enterpriseType", "1");
        qytxLampblackOperationJson.addProperty("businessStatus", "1");
        qytxLampblackOperationJson.addProperty("createBy", fd_realname.getText().toString().trim());
        jsonObject.add("sysQytxLampblackOperation", qytxLampblackOperationJson);
        supplementalInfoQO.addProperty("enterpriseContacts", fd_realname.getText().toString().trim());
        supplementalInfoQO.addProperty("phone", fd_phone.getText().toString().trim());
        supplementalInfoQO.addProperty("envContacts", fd_realname.getText().toString().trim());
        supplementalInfoQO.addProperty("createBy", fd_realname.getText().toString().trim());
        jsonObject.add("enterpriseSupplementalInfo", supplementalInfoQO);
        // The main site goes in first, so it is element 0 of the array.
        jsonArray.add(jsonObject);


        // Each row passes the same checks in the same order as the main site; one bad row stops
        // the whole submission.
        for (int x = 0; x < ll_context.getChildCount(); x++) {
            View view1 = ll_context.getChildAt(x);
            // Look-ups are scoped to the row view because its ids match the main-site fields.
            EditText fd_account1 = view1.findViewById(R.id.fd_account);
            EditText fd_streetPersonName1 = view1.findViewById(R.id.fd_streetPersonName);
            EditText fd_address1 = view1.findViewById(R.id.fd_address);
            EditText fd_lon1 = view1.findViewById(R.id.fd_lon);
            EditText fd_lat1 = view1.findViewById(R.id.fd_lat);
            if (TextUtils.isEmpty(fd_account1.getText().toString().trim())) {
                ToastUtil.show("请输入站点（饭店）名称");
                return;
            }
            boolean b1 = checkLicense(fd_streetPersonName1.getText().toString().trim());
            if (!b1) {
                return;
            }
            // The size check guards the get. For example, with 3 rows and only row 0 picked, the
            // list size is 1, so row 1 fails here.
            if (queryDepartTreeSyncIdList.size() <= x || TextUtils.isEmpty(queryDepartTreeSyncIdList.get(x))) {
                ToastUtil.show("请选择所属区划");
                return;
            }
            if (TextUtils.isEmpty(fd_address1.getText().toString().trim())) {
                ToastUtil.show("请输入地址");
                return;
            }


            if (TextUtils.isEmpty(fd_lon1.getText().toString().trim())) {
                ToastUtils.showShort("请输入经度");
                return;
            }

            if (fd_lon1.getText().toString().trim().equals(".")) {
                ToastUtils.showShort("请输入范围内的经度：113-119");
                fd_lon1.setText("");
                return;
            }

            double lon1 = Double.parseDouble(fd_lon1.getText().toString().trim());
            if (lon1 < 113 || lon1 > 119) {
                ToastUtils.showShort("请输入范围内的经度：113-119");
                fd_lon1.setText("");
                return;
            }

            if (TextUtils.isEmpty(fd_lat1.getText().toString().trim())) {
                ToastUtils.showShort("请输入纬度");
                return;
            }
            if (fd_lat1.getText().toString().trim().equals(".")) {
                ToastUtils.showShort("请输入范围内的纬度：36-42");
                fd_lat1.setText("");
                return;
            }
            double lat1 = Double.parseDouble(fd_lat1.getText().toString().trim());
            if (lat1 < 36 || lat1 > 42) {
                ToastUtils.showShort("请输入范围内的纬度：36-42");
                fd_lat1.setText("");
                return;
            }
            JsonObject jsonObject1 = new JsonObject();
            jsonObject1.addProperty("enterpriseName", fd_account1.getText().toString().trim());
            JsonObject supplementalInfoQO1 = new JsonObject();
            jsonObject1.addProperty("socialCreditCode", fd_streetPersonName1.getText().toString().trim());
            jsonObject1.addProperty("registerDeptId", queryDepartTreeSyncIdList.get(x));
            jsonObject1.addProperty("businessAddress", fd_address1.getText().toString().trim());
            jsonObject1.addProperty("longitude", fd_lon1.getText().toString().trim());
            jsonObject1.addProperty("latitude", fd_lat1.getText().toString().trim());
            jsonObject1.addProperty("industry", "1");
            JsonObject qytxLampblackOperationJson1 = new JsonObject();
            qytxLampblackOperationJson1.addProperty("enterpriseType", "1");
            qytxLampblackOperationJson1.addProperty("businessStatus", "1");
            // Rows have no contact fields of their own; they reuse the main real name and phone.
            qytxLampblackOperationJson1.addProperty("createBy", fd_realname.getText().toString().trim());
            jsonObject1.add("sysQytxLampblackOperation", qytxLampblackOperationJson1);
            supplementalInfoQO1.addProperty("enterpriseContacts", fd_realname.getText().toString().trim());
            supplementalInfoQO1.addProperty("phone", fd_phone.getText().toString().trim());
            supplementalInfoQO1.addProperty("envContacts", fd_realname.getText().toString().trim());
            supplementalInfoQO1.addProperty("createBy", fd_realname.getText().toString().trim());
            jsonObject1.add("enterpriseSupplementalInfo", supplementalInfoQO1);
            jsonArray.add(jsonObject1);
        }
//注册用户
        JsonObject userStationJson = new JsonObject();
        // The login phone also serves as the username.
        userStationJson.addProperty("phone", fd_phone.getText().toString().trim());
        userStationJson.addProperty("realname", fd_realname.getText().toString().trim());
        userStationJson.addProperty("username", fd_phone.getText().toString().trim());
        userStationJson.addProperty("password", fd_password.getText().toString().trim());
//注册
        JsonObject jsonObjectRegister = new JsonObject();
        // registeredSource is fixed at "4"; enterpriseVOList carries the main site followed by
        // every row.
        jsonObjectRegister.addProperty("businessId", businessIdbusinessId);
        jsonObjectRegister.addProperty("registeredSource", "4");
        jsonObjectRegister.add("enterpriseVOList", jsonArray);
        jsonObjectRegister.add("sysUser", userStationJson);


        // Network availability is checked only after validation, so input errors are still
        // reported while offline.
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
            return;
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        OkHttpClient client = new OkHttpClient();
        // OkHttp encodes a String body as UTF-8 when the media type names no charset.
        RequestBody body = RequestBody.create(jsonObjectRegister.toString(), MediaType.parse("application/json"));
        // the request body holds the password, so it is not logged
        LogUtil.e(MyApp.baseUrl + "jeecgboot/sys/user/userRegisterByApp" + "  requestBody");
        client.newCall(new Request.Builder()
                .url(MyApp.baseUrl + "jeecgboot/sys/user/userRegisterByApp")
                .post(body)
                .build()).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                LogUtil.e(MyApp.baseUrl + "jeecgboot/sys/user/userRegisterByApp" + "  onFailure  " + e.toString());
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
                LogUtil.e(MyApp.baseUrl + "jeecgboot/sys/user/userRegisterByApp" + "  responseString  " + responseString);
                Gson gson = new Gson();
                BeanBese bean = gson.fromJson(responseString, BeanBese.class);

                int code = bean.getCode();
                String message = bean.getMessage();
                // Success shows the server message and closes the screen; any other code,
                // including 401, only shows the message.
                if (code == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            finish();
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
     * Returns true only for a valid code. A 15-character code must pass isBusinesslicense, which
     * returns the string "true", and then isLicense15; an 18-character code must pass isLicense18.
     * Empty input and any other length show a message and fail, e.g. 16 characters gives the
     * length message. An exception from a validator returns false with no message.
     */
    private boolean checkLicense(String socialCreditCode) {
        if (TextUtils.isEmpty(socialCreditCode)) {
            ToastUtil.show("请输入社会信用代码");
            return false;
        }
        try {
            if (socialCreditCode.length() == 15) {
                String is = Regex_BusinessLicenseNumber.isBusinesslicense(socialCreditCode);
                if (TextUtils.equals("true", is)) {
                    boolean is15 = Regex_BusinessLicenseNumber.isLicense15(socialCreditCode);
                    if (!is15) {
                        ToastUtils.showShort("您输入的营业执照注册号有误，请核对后再输!");
                        return false;
                    }
                } else {
                    ToastUtils.showShort("您输入的营业执照注册号有误，请核对后再输!");
                    return false;
                }
            } else if (socialCreditCode.length() == 18) {
                boolean is18 = Regex_BusinessLicenseNumber.isLicense18(socialCreditCode);
                if (!is18) {
                    ToastUtils.showShort("您输入的营业执照注册号有误，请核对后再输!");
                    return false;
                }
            } else {
                ToastUtils.showShort("您输入的营业执照注册号长度有误，请核对后再输!");
                return false;
            }

            return true;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Nothing to load here; all setup happens in initUI.
     */
    @Override
    protected void initData() {

    }

    /**
     * GETs the list of registration businesses with the tenant-id header. On code 200 with a
     * non-empty result it shows a picker, and a choice sets businessIdbusinessId and tv_01. An
     * empty list shows nothing.
     */
    private void sysBusinessConfigLlist() {
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        OkHttpClient client = new OkHttpClient();
        String splash_login_token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        String url = MyApp.baseUrl + "jeecgboot/system/sysBusinessConfig/selectList";
        // No query parameters are added; the builder is used only to produce the request URL.
        HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
        LogUtil.e(url + "  HttpUrl  " + urlBuilder.toString());
        Request request = new Request.Builder()
                .addHeader("tenant-id", tenant_id)
                .url(urlBuilder.build())
                .get()
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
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

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                String responseString = response.body().string();
                LogUtil.e(url + "  responseString  " + responseString);
                Gson gson = new Gson();
                SysBusinessConfigLlistBean bean = gson.fromJson(responseString, SysBusinessConfigLlistBean.class);

                int code = bean.getCode();
                String message = bean.getMessage();
                if (code == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The names array is built in result order, so a picker index maps
                            // straight back to the same list entry.
                            List<SysBusinessConfigLlistBean.ResultDTO> result = bean.getResult();
                            if (result != null && result.size() > 0) {
                                String[] aa = new String[result.size()];
                                for (int x = 0; x < result.size(); x++) {
                                    aa[x] = result.get(x).getName();
                                }
                                new AlertDialog.Builder(RegisterActivity3.this)
                                        .setTitle("选择注册业务")
                                        .setItems(aa, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // This id gates the region picker and registerData,
                                                // and is sent with both requests.
                                                businessIdbusinessId = result.get(which).getId();
                                                tv_01.setText(result.get(which).getName());
                                            }
                                        })
                                        .create().show();
                            }
                        }
                    });

                } else if (code == 401) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            startActivity(new Intent(RegisterActivity3.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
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
     * Slot i holds the region id for ll_context child i. Rows with no pick yet are either missing
     * or hold "" padding, and both cases fail validation in registerData.
     */
    List<String> queryDepartTreeSyncIdList = new ArrayList<>();
    /**
     * Empty until a business is chosen from the picker.
     */
    String businessIdbusinessId = "";

    /**
     * GETs one level of the region tree for the chosen business. pid is the parent region id (""
     * for the top level). index2 is the clicked node's adapter position and nodePId its node id;
     * both go to showMDialog, which places the new nodes.
     */
    private void queryDepartTreeSync(int index2, String nodePId, String pid) {
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        OkHttpClient client = new OkHttpClient();
        String splash_login_token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        String url = MyApp.baseUrl + "jeecgboot/sys/sysDepart/queryDepartTreeSync";
        HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
        urlBuilder.addQueryParameter("businessId", businessIdbusinessId);
        urlBuilder.addQueryParameter("pid", pid);
        LogUtil.e(url + "  HttpUrl  " + urlBuilder.toString());
        Request request = new Request.Builder()
                .addHeader("tenant-id", tenant_id)
                .url(urlBuilder.build())
                .get()
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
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

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                String responseString = response.body().string();
                LogUtil.e(url + "  responseString  " + responseString);
                Gson gson = new Gson();
                QueryDepartTreeSyncBean bean = gson.fromJson(responseString, QueryDepartTreeSyncBean.class);

                int code = bean.getCode();
                String message = bean.getMessage();
                // This endpoint signals success with 0, not the 200 used by the other calls. An
                // empty result shows nothing and adds no nodes.
                if (code == 0) {//成功了才有下一页
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            List<QueryDepartTreeSyncBean.ResultDTO> result = bean.getResult();
                            if (result != null && result.size() > 0) {
                                showMDialog(result, index2, nodePId);
                            }
                        }
                    });
                } else if (code == 401) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            startActivity(new Intent(RegisterActivity3.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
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
     * Region id for the main site, set when a region is picked while indexView is -1.
     */
    String queryDepartTreeSyncId = "";

    /**
     * Works in two modes. With no dialog open, it builds a new dialog holding this level as the
     * roots. With a dialog open, it inserts the fetched children after the node at index2 in the
     * current adapter.
     */
    private void showMDialog(List<QueryDepartTreeSyncBean.ResultDTO> result, int index2, String nodePId) {
        if (alertDialog2 == null) {
            View view2 = View.inflate(RegisterActivity3.this, R.layout.dialog_region_list4, null);
            RecyclerView rv_01 = view2.findViewById(R.id.rv_01);
            // The shared list is cleared so a fresh dialog starts with only this level.
            mDatas.clear();
            for (int x = 0; x < result.size(); x++) {
                QueryDepartTreeSyncBean.ResultDTO resultDTO = result.get(x);
                // Root node ids are their positions ("0", "1", ...) and their parent id is
                // nodePId, "-1" for the first call. Each node carries its ResultDTO as bean.
                mDatas.add(new Node(String.valueOf(x), nodePId, result.get(x).getDepartName(), resultDTO));
            }
            mAdapter = new DriverListAdapter9(rv_01, RegisterActivity3.this, mDatas, 1, R.mipmap.jiantou_xia, R.mipmap.jiantou_in);
            mAdapter.setOnClickListener(new DriverListAdapter9.OnClickListener() {
                @Override
                public void onclick(String id, String departName) {
                    // A selected region goes to the row in indexView, or to the main site when it
                    // is -1.
                    if (indexView > -1) {
                        View view3 = ll_context.getChildAt(indexView);
                        TextView fd_area = view3.findViewById(R.id.fd_area);
                        fd_area.setText(departName);
                        // The id is stored at slot indexView if that slot already exists;
                        // otherwise the list is padded with empty slots up to indexView first.
                        if (indexView < queryDepartTreeSyncIdList.size()) {
                            queryDepartTreeSyncIdList.set(indexView, id);
                        } else {
                            // For example, with indexView 2 and an empty list, two "" entries are
                            // added and the id then lands at slot 2.
                            while (queryDepartTreeSyncIdList.size() < indexView) {
                                queryDepartTreeSyncIdList.add("");
                            }
                            queryDepartTreeSyncIdList.add(id);
                        }
                    } else {
                        fd_area.setText(departName);
                        queryDepartTreeSyncId = id;
                    }
                    // Clearing the field here and in the dismiss listener makes the next region
                    // tap build a fresh dialog.
                    alertDialog2.dismiss();
                    alertDialog2 = null;
                }
            });
            rv_01.setAdapter(mAdapter);
            rv_01.setLayoutManager(new LinearLayoutManager(RegisterActivity3.this));//单一布局使用这个
            rv_01.setAdapter(mAdapter);
            AlertDialog.Builder builder = new AlertDialog.Builder(RegisterActivity3.this);
            builder.setCancelable(true);
            builder.setView(view2);
            builder.setTitle("所属区划");
            alertDialog2 = builder.create();
            // The dialog is cancelable, so back or an outside tap can also close it; clearing the
            // field then keeps a later fetch from appending into a closed dialog.
            alertDialog2.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    alertDialog2 = null;
                }
            });
            alertDialog2.show();
        } else {
            // Child ids are prefixed with the parent's id, e.g. under parent "3" they become "3_0"
            // and "3_1", so ids stay distinct across levels.
            List<Node> mDatas2 = new ArrayList<>();
            for (int x = 0; x < result.size(); x++) {
                QueryDepartTreeSyncBean.ResultDTO resultDTO = result.get(x);
                mDatas2.add(new Node(nodePId + "_" + String.valueOf(x), nodePId, result.get(x).getDepartName(), resultDTO));
            }
            // New children are inserted directly after their parent's position.
            mAdapter.addData(index2 + 1, mDatas2);
            List<Node> mAllNodes = mAdapter.getAllNodes();
            if (mAllNodes.get(index2).isParentExpand()) {//打开了
                mAdapter.expandOrCollapse(index2);
            }
        }
        // Re-attached on every call so the listener always targets the current adapter. Only a
        // node with no loaded children whose bean is not marked leaf triggers a fetch, passing its
        // position, node id and region id.
        mAdapter.setOnTreeNodeClickListener(new OnTreeNodeClickListener() {
            @Override
            public void onClick(Node node, int position) {
                List<Node> children = node.getChildren();
                if (children == null || children.size() == 0) {
                    // Every node built in this method carries a ResultDTO, so the cast matches.
                    QueryDepartTreeSyncBean.ResultDTO resultDTO = (QueryDepartTreeSyncBean.ResultDTO) node.bean;
                    if (!resultDTO.isIsLeaf()) {
                        //没有子级，加载下一级
                        queryDepartTreeSync(position, String.valueOf(node.getId()), resultDTO.getId());
                    }
                }
            }
        });
    }

    /**
     * Backing list for the root level, handed to the adapter when a fresh dialog is built.
     */
    List<Node> mDatas = new ArrayList<>();

}
