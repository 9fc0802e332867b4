/*
 * Lets the user edit one monitoring point's location. It loads the record named by the "id" intent
 * extra, fills the area, longitude, latitude and address fields, then loads a region tree for
 * choosing an installation area. Area choice walks that tree through nested dialogs, building a
 * path text until a final node is picked; that node's id and the path are written into the loaded
 * record mBean. Coordinates are either typed in or returned by the map screen. On send the fields
 * are checked, copied into mBean, and the whole object is sent back with PUT as JSON. Each request
 * carries the stored token and tenant id, and a 401 reply sends the user to login.
 */
package com.altarel.youyan.module.lampblack_qrcode.module.station_info.modify;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirio.andlibrary.base.BaseActivity;
import com.garvirio.andlibrary.util.LogUtil;
import com.garvirio.andlibrary.util.RetrofitUtil;
import com.garvirio.andlibrary.util.SharedUtils;
import com.garvirio.andlibrary.util.ToastUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.altarel.youyan.R;
import com.altarel.youyan.activity.AddMapAddressActivity;
import com.altarel.youyan.activity.LoginActivityNew;
import com.altarel.youyan.base.MyApp;
import com.altarel.youyan.bean.BeanBese;
import com.altarel.youyan.module.lampblack_qrcode.adapter.DriverListAdapter2;
import com.altarel.youyan.module.lampblack_qrcode.bean.RegionAllTreeBean;
import com.altarel.youyan.module.lampblack_qrcode.bean.RegionQueryByCodeBean;
import com.altarel.youyan.module.lampblack_qrcode.module.station_info.StationInfoQueryByIdBean3;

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

public class SiteLocationInformationActivity extends BaseActivity {
    TextView tv_01;
    EditText fd_lon,fd_lat,et_04;
    /**
     * The region dialog now on screen; the adapter callback dismisses through this field, so each
     * showMDialog call replaces it with the newest level.
     */
    AlertDialog alertDialog;
    AlertDialog.Builder builder;
    ActivityResultLauncher<Intent> intentActivityResultLauncher;
    /**
     * Path text for the area being chosen. It is reset to empty on each tap of tv_01 and grows by
     * one title per dialog level; for example, descending into "A" and then picking "B" yields
     * "A/B".
     */
    StringBuilder stringBuilder;
    /**
     * Record loaded by getData. It stays null until that reply arrives with code 200, and send
     * stops while it is null. Area, coordinate, address and remark setters change it in place
     * before it is serialized.
     */
    StationInfoQueryByIdBean3.ResultDTO mBean;

    @Override
    protected int setOnCreate() {
        return R.layout.activity_site_location_information;
    }

    /**
     * Top level of the region tree used by the area dialog. getData2 fills it on the UI thread
     * with addAll, so the dialog shows an empty list until that reply has arrived.
     */
    List<RegionAllTreeBean.ResultDTO> listDicPtType1 = new ArrayList<>();
    /**
     * Record id taken from the launching intent and sent as the "id" query parameter by getData.
     */
    String id ="";
    /**
     * Binds views and click handlers, registers the map result launcher, then reads the id and
     * starts loading. The launcher is registered here during setup because
     * registerForActivityResult must be called before the activity is started.
     */
    @Override
    protected void initUI(Bundle savedInstanceState) {
        tv_01 = findViewById(R.id.tv_01);
        // Longitude is edited in et_02 and latitude in et_03; the map result, the loaded record
        // and send all rely on this pairing.
        fd_lon = findViewById(R.id.et_02);
        fd_lat = findViewById(R.id.et_03);
        et_04 = findViewById(R.id.et_04);
        findViewById(R.id.tv_01).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap starts the path from empty, so a path left over from a dialog dismissed
                // midway is not carried into the new choice.
                stringBuilder = new StringBuilder("");
                // The dialog always opens at the top level of the tree.
                showMDialog(listDicPtType1);
            }
        });
        findViewById(R.id.btn_map).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the map screen; the chosen point comes back through the callback
                // registered below.
                intentActivityResultLauncher.launch(new Intent(SiteLocationInformationActivity.this, AddMapAddressActivity.class));
            }
        });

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

        /*
        地图 开始向目标页面传递数据
         */
        intentActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                Intent data = result.getData();
                // Only an OK result copies coordinates, so a cancelled map screen leaves the
                // fields unchanged. Missing extras default to 0, which send would then reject,
                // since 0 is below 113 and below 36.
                if (result.getResultCode() == RESULT_OK) {
                    double lat = data.getDoubleExtra("lat", 0);
                    double lon = data.getDoubleExtra("lon", 0);
                    // String concatenation writes the double in Java's default form, so 116.4
                    // becomes "116.4".
                    fd_lon.setText(lon + "");
                    fd_lat.setText(lat + "");
                }
            }
        });
        // The id must be read before getData runs, because getData puts it in the query.
        id = getIntent().getStringExtra("id");
        getData();

    }

    /**
     * Fetches the record by id with a GET. On code 200 it fills the fields and then chains into
     * getData2 for the region tree. OkHttp runs its callbacks on a worker thread, so every view
     * change is posted with runOnUiThread.
     */
    private void getData() {
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        // The loading dialog shown here is closed in both onFailure and onResponse.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        String url = MyApp.baseUrl + "jeecgboot/lampblack/raLampblackMoniotrPt/getById";

        OkHttpClient client = new OkHttpClient();
        String token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenantId = SharedUtils.singleton().get("LoginKeys_tenant_id", "");

        // addQueryParameter encodes the values, so the platform type and id need no manual
        // escaping.
        HttpUrl.Builder builderUrl = HttpUrl.parse(url).newBuilder();
        builderUrl.addQueryParameter("platformType", SharedUtils.singleton().get("LoginKeys_platform_type", ""));
        builderUrl.addQueryParameter("id", id);
        LogUtil.e(url + "  HttpUrl  " + builderUrl.toString());
        client.newCall(new Request.Builder().url(builderUrl.build())
                .get().addHeader("X-Access-Token", token)
                .addHeader("tenant-id", tenantId)

                .build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(MyApp.baseUrl + "real-boot/sys/loginApp  onFailure  " + e.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(e.toString());
                    }
                });
                // The loading dialog is closed on failure as well as on success.
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // The body can be read only once, so it is kept in this string for logging and
                // parsing.
                final String string = response.body().string();//返回的json数据
                LogUtil.e(url + "  responseString  " + string);
                Gson gsonBuilder = new Gson();
                // A body that isn't valid JSON is logged and leaves parsed null; Gson also returns
                // null for an empty body, so both cases end in the network-error toast.
                StationInfoQueryByIdBean3 parsed = null;
                try {
                    parsed = gsonBuilder.fromJson(string, StationInfoQueryByIdBean3.class);
                } catch (JsonParseException e) {
                    LogUtil.e(url + "  JsonParseException  " + e.toString());
                }
                if (parsed == null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(R.string.net_error);
                        }
                    });
                    return;
                }
                StationInfoQueryByIdBean3 bean = parsed;
                final int code = bean.getCode();
                final String message = bean.getMessage();
                //code为200即为请求接口成功
                if (code == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // mBean is assigned on the UI thread, the same thread send runs on, so
                            // send sees it as soon as the fields are filled.
                            mBean = bean.getResult();

                            tv_01.setText(bean.getResult().getFullAreaName());
                            fd_lon.setText(String.valueOf(mBean.getLongitude()));
                            fd_lat.setText(String.valueOf(mBean.getLatitude()));
                            // A null or empty address shows as an empty field instead of the text
                            // "null".
                            et_04.setText(TextUtils.isEmpty(mBean.getPtInfo())?"":String.valueOf(mBean.getPtInfo()));
                            // The region tree is requested only after the record has loaded, so a
                            // failed record load also leaves the area dialog empty.
                            getData2();
                        }
                    });
                } else if (code == 401) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            // NEW_TASK together with CLEAR_TASK removes this screen and the rest
                            // of its task, leaving login as the only activity.
                            startActivity(new Intent(SiteLocationInformationActivity.this, LoginActivityNew.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                            Intent.FLAG_ACTIVITY_CLEAR_TASK));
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
     * Looks up one region by its code with a GET, shows that region's name in tv_01, and then
     * loads the region tree the same way getData does.
     */
    private void getData1(String code1) {
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        String url = MyApp.baseUrl + "jeecgboot/sys/region/queryByCode";

        OkHttpClient client = new OkHttpClient();
        String token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenantId = SharedUtils.singleton().get("LoginKeys_tenant_id", "");

        HttpUrl.Builder builderUrl = HttpUrl.parse(url).newBuilder();
        builderUrl.addQueryParameter("platformType", SharedUtils.singleton().get("LoginKeys_platform_type", ""));
        builderUrl.addQueryParameter("code", code1);
        LogUtil.e(url + "  HttpUrl  " + builderUrl.toString());
        client.newCall(new Request.Builder().url(builderUrl.build())
                .get().addHeader("X-Access-Token", token)
                .addHeader("tenant-id", tenantId)

                .build()).enqueue(new Callback() {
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
                final String string = response.body().string();//返回的json数据
                LogUtil.e(url + "  responseString  " + string);
                Gson gsonBuilder = new Gson();
                // The reply is parsed with the same code and message handling as the other
                // requests, and the region name is read from its result.
                RegionQueryByCodeBean bean = gsonBuilder.fromJson(string, RegionQueryByCodeBean.class);
                final int code = bean.getCode();
                final String message = bean.getMessage();
                //code为200即为请求接口成功
                if (code == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tv_01.setText(bean.getResult().getName());
                            getData2();
                        }
                    });
                } else if (code == 401) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            startActivity(new Intent(SiteLocationInformationActivity.this, LoginActivityNew.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                            Intent.FLAG_ACTIVITY_CLEAR_TASK));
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
     * Loads the full region tree, sending only the platform type as a query parameter. The reply's
     * top-level nodes are appended to listDicPtType1, which showMDialog reads when tv_01 is
     * tapped.
     */
    private void getData2() {
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        String url = MyApp.baseUrl + "jeecgboot/sys/region/all-tree";
        OkHttpClient client = new OkHttpClient();
        String token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenantId = SharedUtils.singleton().get("LoginKeys_tenant_id", "");

        HttpUrl.Builder builderUrl = HttpUrl.parse(url).newBuilder();
        builderUrl.addQueryParameter("platformType", SharedUtils.singleton().get("LoginKeys_platform_type", ""));
        LogUtil.e(url + "  HttpUrl  " + builderUrl.toString());
        client.newCall(new Request.Builder().url(builderUrl.build())
                .get().addHeader("X-Access-Token", token)
                .addHeader("tenant-id", tenantId)

                .build()).enqueue(new Callback() {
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
                final String string = response.body().string();//返回的json数据
                LogUtil.e(url + "  responseString  " + string);
                Gson gsonBuilder = new Gson();
                RegionAllTreeBean bean = gsonBuilder.fromJson(string, RegionAllTreeBean.class);
                final int code = bean.getCode();
                final String message = bean.getMessage();
                //code为200即为请求接口成功
                if (code == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            List<RegionAllTreeBean.ResultDTO> result = bean.getResult();
                            // The list is changed on the UI thread, the same thread that builds
                            // the dialog from it.
                            listDicPtType1.addAll(result);
                        }
                    });
                } else if (code == 401) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            startActivity(new Intent(SiteLocationInformationActivity.this, LoginActivityNew.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                            Intent.FLAG_ACTIVITY_CLEAR_TASK));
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
     * Shows one level of the region tree as a list and calls itself for deeper levels. The adapter
     * reports a lambdaType for each tap: 1 ends the choice at that node, and 2 descends into it.
     * Each call replaces builder and alertDialog, so both fields refer to the dialog on screen.
     */
    private void showMDialog(final List<RegionAllTreeBean.ResultDTO> list) {
        View view = View.inflate(this, R.layout.dialog_region_list, null);
        RecyclerView recyclerView = view.findViewById(R.id.rv_01);
        DriverListAdapter2 adapter = new DriverListAdapter2(this, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnClickListener(new DriverListAdapter2.OnClickListener() {
            @Override
            public void onclick(int position, int lambdaType) {
                // Final pick: the node's title is appended with no trailing slash, so "A/" plus
                // "B" gives "A/B". That text becomes both the label and mBean's full area name,
                // and the node id becomes its install area.
                if (lambdaType == 1) {
                    stringBuilder.append(list.get(position).getTitle());
                    tv_01.setText(stringBuilder.toString());
                    mBean.setInstallArea(list.get(position).getId());
                    mBean.setFullAreaName(stringBuilder.toString());
                    alertDialog.dismiss();
                } else if (lambdaType == 2) {
                    // The title and a slash are appended on each descend tap; the dialog is
                    // replaced by the child level only when the node has at least one child.
                    stringBuilder.append(list.get(position).getTitle() + "/");
                    if (list.get(position).getChildren() != null && list.get(position).getChildren().size() > 0) {
                        // The current level is dismissed before the child level opens, so one
                        // region dialog is visible at a time.
                        alertDialog.dismiss();
                        showMDialog(list.get(position).getChildren());
                    }
                }
            }
        });
        builder = new AlertDialog.Builder(this);
        builder.setView(view).setTitle("安装区域");
        alertDialog = builder.create();
        alertDialog.show();
    }
    /**
     * Validates longitude, latitude and address in that order and stops at the first problem with
     * a toast. It then writes the values into mBean and sends it with PUT; only a 200 reply closes
     * the screen.
     */
    private void send() {
        if (TextUtils.isEmpty(fd_lon.getText().toString().trim())){
            ToastUtils.showShort("请输入经度");
            return;
        }
        // A lone "." is caught here because Double.parseDouble cannot parse it and would throw.
        if (fd_lon.getText().toString().trim().equals(".")){
            ToastUtils.showShort("请输入范围内的经度：113-119");
            fd_lon.setText("");
            return;
        }
        double lon = Double.parseDouble(fd_lon.getText().toString().trim());
        // Accepted longitude is 113 to 119 inclusive. For example, 119.5 is rejected and the field
        // is cleared.
        if ((lon < 113) || (lon > 119)) {
            ToastUtils.showShort("请输入范围内的经度：113-119");
            fd_lon.setText("");
            return;
        }
        if (TextUtils.isEmpty(fd_lat.getText().toString().trim())){
            ToastUtils.showShort("请输入纬度");
            return;
        }
        if (fd_lat.getText().toString().trim().equals(".")){
            ToastUtils.showShort("请输入范围内的纬度：36-42");
            fd_lat.setText("");
            return;
        }
        double lat = Double.parseDouble(fd_lat.getText().toString().trim());
        // Latitude must be 36 to 42 inclusive; for example, 35.9 is rejected and the field is
        // cleared, while 42 passes.
        if ((lat < 36) || (lat > 42)) {
            ToastUtils.showShort("请输入范围内的纬度：36-42");
            fd_lat.setText("");
            return;
        }
        // The site address is required; only surrounding spaces are trimmed, and no other format
        // check is made.
        if (TextUtils.isEmpty(et_04.getText().toString().trim())){
            ToastUtils.showShort("请填写站点地址");
            return;
        }
        // The edit is built on the loaded record, so it cannot be sent until getData has filled
        // mBean.
        if (mBean == null) {
            ToastUtil.show(R.string.net_error);
            return;
        }
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        OkHttpClient client = new OkHttpClient();


        // The fields are parsed again from the same trimmed text, which already passed the checks
        // above, so these values match the validated ones.
        mBean.setLongitude(Double.parseDouble(fd_lon.getText().toString().trim()));
        mBean.setLatitude(Double.parseDouble(fd_lat.getText().toString().trim()));
        mBean.setPtInfo(et_04.getText().toString().trim());
        // The remark is set to "android" on every send, replacing whatever the loaded record held.
        mBean.setRemarksContent("android");
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");//定义请求的参数类型为JSON类型
        // The whole record is serialized by Gson, so fields this screen never shows are sent back
        // as they were loaded.
        RequestBody requestBody = RequestBody.create(new Gson().toJson(mBean), mediaType);
        String token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenantId = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        String url = MyApp.baseUrl + "jeecgboot/lampblack/raLampblackMoniotrPt/edit";
        LogUtil.e(url + "  json  " + new Gson().toJson(mBean));
        // The edit uses PUT with the same token and tenant headers as the GET requests.
        Request request = new Request.Builder().url(url)
                .put(requestBody)//传入请求参数
                .addHeader("X-Access-Token", token)
                .addHeader("tenant-id", tenantId)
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
                final String string = response.body().string();//返回的json数据
                LogUtil.e(url + "  responseString  " + string);
                Gson gsonBuilder = new Gson();
                BeanBese bean = gsonBuilder.fromJson(string, BeanBese.class);
                final int code = bean.getCode();
                final String message = bean.getMessage();
                //code为200即为请求接口成功
                if (code == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // On success the server's message is shown and the screen closes; any
                            // other code keeps the screen open with the entered values so the user
                            // can send again.
                            ToastUtil.show(message);
                            finish();
                        }
                    });
                } else if (code == 401) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            startActivity(new Intent(SiteLocationInformationActivity.this, LoginActivityNew.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                            Intent.FLAG_ACTIVITY_CLEAR_TASK));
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
     * Nothing to do here; loading starts from initUI.
     */
    @Override
    protected void initData() {

    }
}
