/*
 * Edits the location data of one monitoring site: its installation region, longitude, latitude and
 * site address. On start the screen reads an "id" extra and calls getData, which loads the site
 * record into mBean and the fields. On success it calls getData2, which loads the region tree into
 * listDicPtType1 for the nested region picker in showMDialog. A map picker launched through
 * intentActivityResultLauncher can fill the coordinates, and send validates the inputs, copies
 * them into mBean and PUTs the whole record as JSON. Every request carries the saved token and
 * tenant headers, and a body code of 401 sends the user to the login screen with the task cleared.
 */
package com.altarel.youyan.module.lampblack_new.activity.station_info.modify;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
import com.altarel.youyan.adapter.DriverListAdapter2;
import com.altarel.youyan.base.MyApp;
import com.altarel.youyan.bean.BeanBese;
import com.altarel.youyan.bean.RegionAllTreeBean;
import com.altarel.youyan.bean.RegionQueryByCodeBean;
import com.altarel.youyan.module.lampblack_new.bean.StationInfoQueryByIdBean3;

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
 * The screen's layout comes from setOnCreate and its setup from initUI. Most network results
 * arrive on OkHttp worker threads and are posted back with runOnUiThread before views or mBean are
 * touched.
 */
public class SiteLocationInformationActivity extends BaseActivity {

    private TextView tv_01;
    private EditText et_02;
    private EditText et_03;
    private EditText et_04;
    private View mTv01;
    private View mBtnMap;
    private View mBarBackBtn;
    private View mBtnSend;
    /**
     * Recreated on each showMDialog call, so it only ever describes the most recent region dialog.
     */
    AlertDialog.Builder builder;
    /**
     * The region dialog now on screen. The picker's click listener reads this field at click time,
     * so it dismisses whichever dialog was created last.
     */
    AlertDialog alertDialog;
    /**
     * Accumulates the region path across nested picker dialogs, for example "A/" then "A/B/" then
     * "A/B/C". It is reset to empty each time the region text is tapped.
     */
    StringBuilder stringBuilder;
    /**
     * The site record loaded by getData. It stays null until that request returns code 200. send
     * refuses to submit while it is null and otherwise serialises the whole object as the request
     * body.
     */
    StationInfoQueryByIdBean3.ResultDTO mBean;

    /**
     * Top level of the region tree, filled by getData2 and handed to showMDialog as the first
     * list. addAll appends, so each successful getData2 call adds its results after any already
     * present.
     */
    List<RegionAllTreeBean.ResultDTO> listDicPtType1 = new ArrayList<>();

    /**
     * Replaced in initUI by the "id" extra. getStringExtra yields null when the extra is absent.
     */
    String id = "";

    /**
     * Must be registered in initUI, before the activity reaches STARTED, as the AndroidX result
     * API requires. Launching it opens the map picker, and its callback receives the chosen
     * coordinates.
     */
    ActivityResultLauncher<Intent> intentActivityResultLauncher;

    @Override
    protected void initUI(Bundle savedInstanceState) {
        // Views must be bound before getData runs, because its success handler writes into tv_01
        // and the edit fields.
        bindView((ViewGroup) getWindow().getDecorView());
        intentActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                Intent data = result.getData();
                // Only RESULT_OK is used, so a cancelled picker leaves the fields unchanged. Note
                // the mapping: "lon" goes to et_02 and "lat" to et_03. For lat 30.5 and lon 114.3,
                // et_02 shows "114.3" and et_03 shows "30.5".
                if (result.getResultCode() == RESULT_OK) {
                    double lat = data.getDoubleExtra("lat", 0);
                    double lon = data.getDoubleExtra("lon", 0);
                    et_02.setText(lon + "");
                    et_03.setText(lat + "");
                }
            }
        });
        id = getIntent().getStringExtra("id");
        // Starts the chain: site record first, then the region tree.
        getData();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setOnCreate() {
        // Supplies the layout resource id for the screen.
        return R.layout.activity_site_location_information;
    }


    /**
     * Single click dispatcher for the four views wired in bindView, switched on the view id.
     */
    private void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_01://安装区域列表
                // Clearing the path first means a new selection always starts from the top level,
                // whatever a previous, abandoned selection left behind.
                stringBuilder = new StringBuilder("");
                showMDialog(listDicPtType1);
                break;
            case R.id.btn_map:
                Intent intent = new Intent(this, AddMapAddressActivity.class);
                // The result comes back asynchronously in the callback registered in initUI.
                intentActivityResultLauncher.launch(intent);
                break;
            case R.id.bar_back_btn:
                finish();
                break;
            case R.id.btn_send:
                send();
                break;
        }
    }

    /**
     * GETs the site record by id together with the platform type. On body code 200 it fills the
     * form and then requests the region tree.
     */
    private void getData() {
        // The network check only shows a toast. It does not return, so the request is still
        // attempted.
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }

        // Guarded so that chained requests (getData then getData2) reuse one visible loading
        // dialog rather than calling show twice.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        String url = MyApp.baseUrl + "jeecgboot/lampblack/raLampblackMoniotrPt/getById";
        OkHttpClient client = new OkHttpClient();
        String token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenantId = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        // Query parameters are added through HttpUrl.Builder, so values such as the id are
        // URL-encoded.
        HttpUrl.Builder httpBuilder = HttpUrl.parse(url).newBuilder();
        httpBuilder.addQueryParameter("platformType", SharedUtils.singleton().get("LoginKeys_platform_type", ""));
        httpBuilder.addQueryParameter("id", id);

        LogUtil.e(url + "  HttpUrl  " + httpBuilder.toString());

        Request.Builder builder = new Request.Builder()
                .url(httpBuilder.build())
                .get()
                .addHeader("X-Access-Token", token)
                .addHeader("tenant-id", tenantId);
        Call call = client.newCall(builder.build());
        // enqueue runs the call off the main thread, and both callbacks run on an OkHttp worker
        // thread.
        call.enqueue(new Callback() {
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
                // The body can be read only once, so the string is kept for both logging and
                // parsing.
                String responseString = response.body().string();

                LogUtil.e(url + "  responseString  " + responseString);

                Gson gson = new Gson();
                StationInfoQueryByIdBean3 parsed = null;
                // A malformed body throws JsonParseException and an empty body makes Gson return
                // null. Either way parsed stays null, and the user sees only the HTTP status, for
                // example "HTTP 502".
                try {
                    parsed = gson.fromJson(responseString, StationInfoQueryByIdBean3.class);
                } catch (JsonParseException e) {
                    LogUtil.e(url + "  JsonParseException  " + e.toString());
                }
                if (parsed == null) {
                    int httpCode = response.code();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show("HTTP " + httpCode);
                        }
                    });
                    return;
                }
                StationInfoQueryByIdBean3 bean = parsed;
                int code = bean.getCode();
                String message = bean.getMessage();
                // Branches on the code field inside the JSON body, not on the HTTP status.
                switch (code) {
                    case 200:
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // mBean is assigned on the UI thread before getData2 starts, so
                                // the region picker and send both see the loaded record.
                                mBean = bean.getResult();
                                tv_01.setText(bean.getResult().getFullAreaName());//安装区域
                                et_02.setText(String.valueOf(mBean.getLongitude()));//经度
                                et_03.setText(String.valueOf(mBean.getLatitude()));//纬度
                                // A blank address is shown as an empty field, so send's address
                                // check will then ask the user to fill it in.
                                et_04.setText((TextUtils.isEmpty(mBean.getPtInfo()) ? "" : (String.valueOf(mBean.getPtInfo()))));//站点地址
                                // The region tree is only requested after the record loads
                                // successfully, so a failed getData also leaves the region list
                                // empty.
                                getData2();
                            }
                        });
                        break;
                    case 401:
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show(message);
                                Intent intent = new Intent(SiteLocationInformationActivity.this, LoginActivityNew.class);
                                startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            }
                        });
                        break;
                    default:
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show(message);
                            }
                        });
                        break;
                }
            }
        });
    }

    /**
     * GETs a single region by its code and shows that region's name in tv_01. On body code 200 it
     * then requests the region tree, just as getData does.
     */
    private void getData1(String code) {
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }

        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        // Same headers and platform type as the other requests, with the region code as the only
        // extra parameter.
        String url = MyApp.baseUrl + "jeecgboot/sys/region/queryByCode";
        OkHttpClient client = new OkHttpClient();
        String token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenantId = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        HttpUrl.Builder httpBuilder = HttpUrl.parse(url).newBuilder();
        httpBuilder.addQueryParameter("platformType", SharedUtils.singleton().get("LoginKeys_platform_type", ""));
        httpBuilder.addQueryParameter("code", code);

        LogUtil.e(url + "  HttpUrl  " + httpBuilder.toString());

        Request.Builder builder = new Request.Builder()
                .url(httpBuilder.build())
                .get()
                .addHeader("X-Access-Token", token)
                .addHeader("tenant-id", tenantId);
        Call call = client.newCall(builder.build());
        call.enqueue(new Callback() {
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
                String responseString = response.body().string();

                LogUtil.e(url + "  responseString  " + responseString);

                Gson gson = new Gson();
                RegionQueryByCodeBean bean = gson.fromJson(responseString, RegionQueryByCodeBean.class);
                int code = bean.getCode();
                String message = bean.getMessage();
                switch (code) {
                    case 200:
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tv_01.setText(bean.getResult().getName());//安装区域
                                getData2();
                            }
                        });
                        break;
                    case 401:
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show(message);
                                Intent intent = new Intent(SiteLocationInformationActivity.this, LoginActivityNew.class);
                                startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            }
                        });
                        break;
                    default:
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show(message);
                            }
                        });
                        break;
                }
            }
        });
    }

    /**
     * GETs the whole region tree, with only the platform type as a query parameter. On body code
     * 200 it appends the top-level nodes to listDicPtType1.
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
        HttpUrl.Builder httpBuilder = HttpUrl.parse(url).newBuilder();
        httpBuilder.addQueryParameter("platformType", SharedUtils.singleton().get("LoginKeys_platform_type", ""));

        LogUtil.e(url + "  HttpUrl  " + httpBuilder.toString());

        Request.Builder builder = new Request.Builder()
                .url(httpBuilder.build())
                .get()
                .addHeader("X-Access-Token", token)
                .addHeader("tenant-id", tenantId);
        Call call = client.newCall(builder.build());
        call.enqueue(new Callback() {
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
                String responseString = response.body().string();

                LogUtil.e(url + "  responseString  " + responseString);

                Gson gson = new Gson();
                RegionAllTreeBean bean = gson.fromJson(responseString, RegionAllTreeBean.class);
                int code = bean.getCode();
                String message = bean.getMessage();
                switch (code) {
                    case 200:
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Runs on the UI thread, so the list is never modified while
                                // showMDialog is reading it on the same thread.
                                List<RegionAllTreeBean.ResultDTO> result = bean.getResult();
                                listDicPtType1.addAll(result);
                            }
                        });
                        break;
                    case 401:
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show(message);
                                Intent intent = new Intent(SiteLocationInformationActivity.this, LoginActivityNew.class);
                                startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            }
                        });
                        break;
                    default:
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show(message);
                            }
                        });
                        break;
                }
            }
        });
    }

    /**
     * Shows one level of the region tree in a dialog, using DriverListAdapter2, which reports a
     * click as (position, level). It recurses with a node's children to go one level deeper,
     * sharing stringBuilder as the path built so far.
     */
    private void showMDialog(List<RegionAllTreeBean.ResultDTO> list) {
        View view = View.inflate(SiteLocationInformationActivity.this, R.layout.dialog_region_list, null);
        RecyclerView recyclerView = view.findViewById(R.id.rv_01);
        DriverListAdapter2 adapter = new DriverListAdapter2(this, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        adapter.setOnClickListener(new DriverListAdapter2.OnClickListener() {

            @Override
            public void onclick(int position, int level) {
                // Level 1 finishes the selection. For a path "A/B/" and a click on "C", tv_01 and
                // mBean's full area name become "A/B/C", and the install area is set to C's id.
                // The call on mBean relies on getData having succeeded.
                if (level == 1) {
                    stringBuilder.append(list.get(position).getTitle());
                    tv_01.setText(stringBuilder.toString());
                    mBean.setInstallArea(list.get(position).getId());
                    mBean.setFullAreaName(stringBuilder.toString());
                    alertDialog.dismiss();
                } else {
                    // Level 2 appends the title and a slash. The deeper dialog opens only when the
                    // node has children, and otherwise the dialog stays open with the slash
                    // already appended.
                    if (level == 2) {
                        stringBuilder.append(list.get(position).getTitle() + "/");
                        // descend into the next region level when it has children
                        if (list.get(position).getChildren() != null && list.get(position).getChildren().size() > 0) {
                            // The current dialog is dismissed before the recursive call, because
                            // that call overwrites the alertDialog field with the child-level
                            // dialog.
                            alertDialog.dismiss();
                            showMDialog((list.get(position).getChildren()));
                        }

                    }
                }
            }
        });
        // A new builder is made on every call, so each tree level gets its own dialog titled
        // "安装区域".
        builder = new AlertDialog.Builder(this);
        builder.setView(view)
                .setTitle("安装区域");

        alertDialog = builder.create();
        alertDialog.show();

    }

    /**
     * Validates longitude, latitude and address in that order and stops at the first empty one. It
     * then checks that the record is loaded, parses the coordinates and PUTs the updated record to
     * the edit endpoint.
     */
    private void send() {
        if (TextUtils.isEmpty(et_02.getText().toString().trim())) {//经度
            ToastUtils.showShort("请填写经度");
            return;
        }
        if (TextUtils.isEmpty(et_03.getText().toString().trim())) {//纬度
            ToastUtils.showShort("请填写纬度");
            return;
        }
        if (TextUtils.isEmpty(et_04.getText().toString().trim())) {//站点地址
            ToastUtils.showShort("请填写站点地址");
            return;
        }
        // Checked after the text fields, so empty inputs are reported even before the record has
        // loaded.
        if (mBean == null) {
            ToastUtils.showShort("站点信息未加载");
            return;
        }

        double longitude;
        double latitude;
        // Both values are parsed before anything is written into mBean, so a bad entry leaves the
        // record untouched. For example, "114.3" parses, while "114,3" or "abc" throw and show the
        // error toast.
        try {
            longitude = Double.parseDouble(et_02.getText().toString().trim());
            latitude = Double.parseDouble(et_03.getText().toString().trim());
        } catch (NumberFormatException e) {
            ToastUtils.showShort("请填写正确的经纬度");
            return;
        }

        // As in getData, a failed check only shows a toast and the request still proceeds.
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }

        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        // Only these four fields are overwritten. The install area and full area name carry
        // whatever the region picker last set, or the values loaded by getData.
        mBean.setLongitude(longitude);//经度
        mBean.setLatitude(latitude);//纬度
        mBean.setPtInfo(et_04.getText().toString().trim());//站点地址
        mBean.setRemarksContent("android");

        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        // The whole mBean, including every field loaded from getById, is serialised by Gson as the
        // JSON body.
        RequestBody requestBody = RequestBody.create(new Gson().toJson(mBean), mediaType);

        OkHttpClient httpClient = new OkHttpClient();
        String token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenantId = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        String url = MyApp.baseUrl + "jeecgboot/lampblack/raLampblackMoniotrPt/edit";

        // The record is sent with PUT rather than POST, with the same token and tenant headers as
        // the GET requests.
        Request request = new Request.Builder()
                .url(url)
                .put(requestBody)
                .addHeader("X-Access-Token", token)
                .addHeader("tenant-id", tenantId)
                .build();

        LogUtil.e(url + "  json  " + new Gson().toJson(mBean));

        Call call = httpClient.newCall(request);
        call.enqueue(new Callback() {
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

                LogUtil.e(url + "  responseString  " + responseString);

                Gson gson = new Gson();
                // The reply is parsed only for its code and message, and the result payload is
                // ignored.
                BeanBese bese = gson.fromJson(responseString, BeanBese.class);

                int code = bese.getCode();
                String message = bese.getMessage();

                switch (code) {
                    // On code 200 the server message is shown and the screen closes, returning to
                    // whichever screen launched it.
                    case 200:
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show(message);
                                finish();
                            }
                        });
                        break;
                    case 401:
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show(message);
                                Intent intent = new Intent(SiteLocationInformationActivity.this, LoginActivityNew.class);
                                startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            }
                        });
                        break;
                    default:
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show(message);
                            }
                        });
                        break;
                }
            }
        });

    }

    /**
     * tv_01 is looked up twice: as a TextView for showing the region path, and as mTv01 for the
     * click listener. All four listeners route through onViewClicked.
     */
    private void bindView(ViewGroup root) {
        tv_01 = root.findViewById(R.id.tv_01);
        et_02 = root.findViewById(R.id.et_02);
        et_03 = root.findViewById(R.id.et_03);
        et_04 = root.findViewById(R.id.et_04);
        mTv01 = root.findViewById(R.id.tv_01);
        // Tapping the region text starts a new selection from the top of the tree, using whatever
        // getData2 has loaded so far.
        mTv01.setOnClickListener(v -> onViewClicked(v));
        mBtnMap = root.findViewById(R.id.btn_map);
        mBtnMap.setOnClickListener(v -> onViewClicked(v));
        mBarBackBtn = root.findViewById(R.id.bar_back_btn);
        mBarBackBtn.setOnClickListener(v -> onViewClicked(v));
        // The send button is the only path to send, which does its own input validation before any
        // request is made.
        mBtnSend = root.findViewById(R.id.btn_send);
        mBtnSend.setOnClickListener(v -> onViewClicked(v));
    }
}
