/*
 * Runs an on-site equipment maintenance inspection for one station. The user scans a station QR
 * code or picks a site, the station is fetched and may be checked against the device's one-shot
 * location fix, and then the maintenance company list, that company's staff and the station's
 * maintenance option items load in turn. Each request is an asynchronous OkHttp call with the
 * stored token and tenant headers; its JSON is parsed with Gson off the main thread and applied on
 * the UI thread, and code 401 sends the user to the login screen. Photos attached to option items
 * are checked, saved through NumbersUtils, uploaded one after another, and the identifiers the
 * server returns are assembled into one JSON submission. The steps share fields: the station bean
 * and stationId, companyId and tv_21's tag, mList and imagenum, so each step needs the ones before
 * it to have run.
 */
package com.altarel.youyan.module.lampblack_qrcode.module.OMManage;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.garvirio.andlibrary.base.BaseActivity;
import com.garvirio.andlibrary.util.LogUtil;
import com.garvirio.andlibrary.util.RetrofitUtil;
import com.garvirio.andlibrary.util.SharedUtils;
import com.garvirio.andlibrary.util.ToastUtil;
import com.garvirio.andlibrary.view.RecyclerView.RecyclerViewOnMeasure;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.altarel.youyan.R;
import com.altarel.youyan.activity.LoginActivityNew;
import com.altarel.youyan.base.MyApp;
import com.altarel.youyan.bean.BeanBese;
import com.altarel.youyan.bean.EntryBean;
import com.altarel.youyan.module.lampblack_qrcode.adapter.RectifyListActivityAdapter2;
import com.altarel.youyan.module.lampblack_qrcode.bean.CompanyInfoUserListBean;
import com.altarel.youyan.module.lampblack_qrcode.bean.GetOptionByPtIdAndMaintenanceTypeBean;
import com.altarel.youyan.module.lampblack_qrcode.bean.PointUploadImgBean2;
import com.altarel.youyan.module.lampblack_qrcode.bean.QueryBystationMnBean;
import com.altarel.youyan.module.lampblack_qrcode.bean.RaLampblackOpsCompanyInfoListBean;
import com.altarel.youyan.module.lampblack_qrcode.bean.SubmissionBean;
import com.altarel.youyan.utils.GetDistanceUtils;
import com.altarel.youyan.utils.GlideEngine;
import com.altarel.youyan.utils.NumbersUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 过滤器检查任务
 * 二维码扫码
 */
public class FilterTaskActivity extends BaseActivity {
    /**
     * tv_01 to tv_05 show the accepted station's name, enterprise name, point info, site manager
     * and manager phone. The text of tv_05 is later copied into the submission as the site manager
     * telephone.
     */
    TextView tv_01;
    TextView tv_02;
    TextView tv_03;
    TextView tv_04;
    TextView tv_05;
    /**
     * Tapping this image opens the staff picker, which needs a company to be chosen first.
     */
    ImageView iv_01;
    /**
     * tv_21 shows the chosen company name and holds that company's id in its view tag. add()
     * requires its text to be non-empty, and saveData reads the tag as the inspect company id.
     * tv_22 and tv_23 show an operation name and phone, first from the station and then from the
     * company dialog.
     */
    TextView tv_21;
    TextView tv_22;
    TextView tv_23;
    /**
     * The staff name, either picked from the staff dialog or typed in. The InputFilter set in
     * initUI restricts what can be typed.
     */
    EditText et_11;
    /**
     * rv_01 lists the maintenance option items. et_01 is the free-text remark, sent as opsRemark.
     */
    RecyclerViewOnMeasure rv_01;
    EditText et_01;

    /**
     * A single-fix location client. It is released in both finish() and onDestroy(), and is set to
     * null after release so the second release is skipped.
     */
    AMapLocationClient mLocationClient;
    /**
     * Starts as true. The station lookup sets it to true when the station demands a location check
     * and the device is within 500 m, and to false when no check is demanded. The three photo
     * pickers enforce the resolution and seven-day age rules only while it is true.
     */
    private boolean isLocationTag = true;

    /**
     * Taken from the accepted station and sent as the id filter of the company list request. While
     * it is empty, raLampblackOpsCompanyInfoList refuses to run.
     */
    String inspectCompanyId = "";
    /**
     * Id of the chosen maintenance company, set by auto-selection or by the company dialog. It is
     * cleared whenever the company list reloads, and while it is empty the staff request is
     * refused.
     */
    String companyId = "";
    /**
     * Rebuilt by initView every time option items load, so it stays null until the first option
     * response arrives.
     */
    RectifyListActivityAdapter2 mAdapter;

    /**
     * Holds the company records from the last non-empty company response. The company dialog
     * builds its rows from this list in the same order, so a clicked row index is also an index
     * into this list.
     */
    List<RaLampblackOpsCompanyInfoListBean.ResultDTO.RecordsDTO> mRaLampblackOpsCompanyInfoList = new ArrayList<>();

    /**
     * Launches the site selection screen. Its result is handled like a scanned code.
     */
    ActivityResultLauncher<Intent> intentActivityResultLauncher;

    /**
     * Set only after a station passes the location check. While it is null, add() refuses to
     * submit; saveData reads enterprise, area and station fields from it.
     */
    QueryBystationMnBean queryBystationMnBean;
    /**
     * Station id of the accepted station, sent with every option item query.
     */
    String stationId = "";

    @Override
    protected int setOnCreate() {
        return R.layout.activity_lampblack_filter_task_lampblack_qrcode;
    }

    /**
     * Binds the views and click handlers, registers the site selection launcher, installs the name
     * filter, and finally starts the one-shot location request. The location fix is therefore
     * usually pending when the screen first appears.
     */
    @Override
    protected void initUI(Bundle savedInstanceState) {
        TextView mBarTitle = findViewById(R.id.bar_title);
        mBarTitle.setText("设备运维");

        findViewById(R.id.bar_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_01 = findViewById(R.id.tv_01);
        tv_02 = findViewById(R.id.tv_02);
        tv_03 = findViewById(R.id.tv_03);
        tv_04 = findViewById(R.id.tv_04);
        tv_05 = findViewById(R.id.tv_05);

        tv_21 = findViewById(R.id.tv_21);
        tv_22 = findViewById(R.id.tv_22);
        tv_23 = findViewById(R.id.tv_23);

        iv_01 = findViewById(R.id.iv_01);
        et_11 = findViewById(R.id.et_11);

        rv_01 = findViewById(R.id.rv_01);
        et_01 = findViewById(R.id.et_01);

        //扫码点击事件
        findViewById(R.id.ll_top_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera permission is only checked here, not requested. Without it the user
                // gets a toast and the scanner is not opened.
                if (ContextCompat.checkSelfPermission(FilterTaskActivity.this,
                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.showShort("请打开摄像头权限");
                    return;
                }
                try {
                    // Request code 100 must match the check in onActivityResult, which is where
                    // the decoded QR text comes back. Only the QR code type is enabled, and an
                    // exception while starting the scanner is turned into a toast.
                    ScanUtil.startScan(FilterTaskActivity.this, 100, new HmsScanAnalyzerOptions.Creator()
                            .setHmsScanTypes(HmsScan.QRCODE_SCAN_TYPE)
                            .create());
                }catch (Exception e){
                    ToastUtils.showShort("扫码功能暂不可用");
                }
            }
        });
        //运维公司下拉
        tv_21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog lists whatever mRaLampblackOpsCompanyInfoList currently holds. Before
                // any company list has loaded, the dialog has no rows.
                showDialogRaLampblackOpsCompanyInfoList();
            }
        });
        //运维人员下拉
        iv_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fetches staff for the current companyId and shows them in a dialog. It stops
                // with a toast if no company has been chosen.
                companyInfoUserList();
            }
        });

        findViewById(R.id.bt_12).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts validation, the photo upload chain and the final submission.
                add();
            }
        });

        // The listener reads intentActivityResultLauncher only when tapped, so registering the
        // launcher a few lines below is enough.
        findViewById(R.id.ll_top_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转选择施设场站
                intentActivityResultLauncher.launch(new Intent(FilterTaskActivity.this,OperationSelectSiteActivity.class));
            }
        });

        // The site selection screen returns the station code in the "code" extra, which goes
        // through the same queryBystationMn path as a scanned QR code.
        intentActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                Intent data = result.getData();
                // Only a RESULT_OK result is read; a cancelled selection leaves the current
                // station untouched.
                if(result.getResultCode() == RESULT_OK) {
                    String result1 = data.getStringExtra("code");
                    queryBystationMn(result1);
                }
            }
        });

        // Each inserted chunk is kept whole if it contains at least one character in the range
        // U+4E00 to U+9FA5, and is dropped otherwise. So a pasted "张a" is kept, while typing "a"
        // alone inserts nothing. On deletion the source is empty and the filter returns empty, so
        // deleting still works.
        InputFilter inputFilter = (source, start, end, dest, dstart, dend) -> {
            // 检查输入的字符串是否含有汉字
            Pattern pattern = Pattern.compile("[\u4e00-\u9fa5]");
            Matcher matcher = pattern.matcher(source.toString());
            if (matcher.find()) {
                return source; // 含有汉字时允许输入
            } else {
                return "";     // 不含汉字时拒绝输入
            }
        };
        // 设置过滤器到编辑框上
        et_11.setFilters(new InputFilter[]{inputFilter});
        // Called last. Until the location callback fires, lat and lon stay 0 and address stays
        // empty.
        initLocation();
    }

    //扫码回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The super call lets the activity result registry handle results for the registered
        // launcher. Only the scanner's request code 100 is handled directly here.
        super.onActivityResult(requestCode, resultCode, data);
        if (null == data) {
            return;
        }
        if (requestCode == 100) {
            // The "SCAN_RESULT" extra carries an HmsScan. Its originalValue is the raw decoded
            // text, used as the station code.
            HmsScan obj = data.getParcelableExtra("SCAN_RESULT");
            if (null != obj) {
                queryBystationMn(obj.originalValue);
            }
        }
    }
    //获取设备信息
    private void queryBystationMn(String code) {
        // Looks up a station by the code it is given (sent as stationMn). On success it applies
        // the location rule, stores the station, fills the station and operation labels, and then
        // calls raLampblackOpsCompanyInfoList. The company, staff and option steps all depend on
        // the fields set here.
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // platformType, the access token and the tenant id are read from SharedUtils on every
        // call, so a new login is picked up by the next request.
        String url = MyApp.baseUrl + "jeecgboot/lampblack/raLampblackMoniotrPt/queryBystationMn";
        OkHttpClient okHttpClient = new OkHttpClient();
        String LoginKeys_splash_login_token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String LoginKeys_tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");

        HttpUrl.Builder httpBuider = HttpUrl.parse(url).newBuilder();
        httpBuider.addQueryParameter("platformType", SharedUtils.singleton().get("LoginKeys_platform_type", ""));
        httpBuider.addQueryParameter("stationMn", code);
        LogUtil.e(url + "  HttpUrl  " + httpBuider.toString());
        Request request = new Request.Builder().url(httpBuider.build()).get()
                .addHeader("X-Access-Token", LoginKeys_splash_login_token)
                .addHeader("tenant-id", LoginKeys_tenant_id).build();
        Call call = okHttpClient.newCall(request);
        // OkHttp runs these callbacks on a background thread. Because of this, every view or field
        // change below is wrapped in runOnUiThread.
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                //子线程
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // The response body can be read only once, so it is kept as a string for logging
                // and parsing.
                String responseString = response.body().string();
                LogUtil.e(url + "  responseString  " + responseString);
                Gson gson = new Gson();
                // Kept local until the station is accepted on the main thread.
                QueryBystationMnBean stationBean = gson.fromJson(responseString, QueryBystationMnBean.class);
                // This is the code field inside the JSON body, not the HTTP status. 200 means
                // success, 401 sends the user to the login screen, and any other value shows the
                // server message in a dialog.
                int responseStringCode = stationBean.getCode();
                String message = stationBean.getMessage();

                if (responseStringCode == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //主线程
                            if (stationBean.getResult() == null ||
                                    stationBean.getResult().getRaLampblackMoniotrPtVO() == null) {
                                // With no station in the result nothing is changed, and any
                                // previously accepted station stays in effect.
                                return;
                            }
                            //判断是否校验位置
                            if (stationBean.getResult().getRaLampblackMoniotrPtVO().getIzLocation() == 1) {
                                //判断是否在500米内
                                double meter = GetDistanceUtils.getDistanceMeter(
                                        stationBean.getResult().getRaLampblackMoniotrPtVO().getLatitude(),
                                        stationBean.getResult().getRaLampblackMoniotrPtVO().getLongitude(),
                                        lat, lon);
                                // Example: if the station is 620 m from the device fix, a dialog
                                // is shown and the method returns before the station is stored, so
                                // neither the labels nor queryBystationMnBean change. At 320 m the
                                // station is accepted. If no fix has arrived yet, the distance is
                                // measured from 0,0.
                                if (meter > 500) {
                                    //弹框提示
                                    AlertDialog.Builder builder = new AlertDialog.Builder(FilterTaskActivity.this);
                                    builder.setTitle("提示");
                                    builder.setMessage("未在站点范围内");
                                    builder.setPositiveButton("确定", null);
                                    builder.create().show();
                                    return;
                                }
                                // A station within 500 m turns the photo resolution and age rules
                                // on; a station without the location requirement turns them off.
                                isLocationTag = true;
                            } else {
                                //不校验
                                isLocationTag = false;
                            }
                            // Stored only at this point, after the location rule has passed, so
                            // add() and saveData never see a rejected station.
                            queryBystationMnBean = stationBean;

                            tv_01.setText(TextUtils.isEmpty(queryBystationMnBean.getResult().getRaLampblackMoniotrPtVO().getName()) ?
                                    "" : queryBystationMnBean.getResult().getRaLampblackMoniotrPtVO().getName());
                            tv_02.setText(TextUtils.isEmpty(queryBystationMnBean.getResult().getRaLampblackMoniotrPtVO().getEnterpriseName()) ?
                                    "" : queryBystationMnBean.getResult().getRaLampblackMoniotrPtVO().getEnterpriseName());
                            tv_03.setText(TextUtils.isEmpty(queryBystationMnBean.getResult().getRaLampblackMoniotrPtVO().getPtInfo()) ?
                                    "" : queryBystationMnBean.getResult().getRaLampblackMoniotrPtVO().getPtInfo());
                            tv_04.setText(TextUtils.isEmpty(queryBystationMnBean.getResult().getRaLampblackMoniotrPtVO().getSiteManager()) ?
                                    "" : queryBystationMnBean.getResult().getRaLampblackMoniotrPtVO().getSiteManager());
                            tv_05.setText(TextUtils.isEmpty(queryBystationMnBean.getResult().getRaLampblackMoniotrPtVO().getSiteManagerTelephone()) ?
                                    "" : queryBystationMnBean.getResult().getRaLampblackMoniotrPtVO().getSiteManagerTelephone());

                            // inspectCompanyId feeds the company list query and stationId feeds
                            // the option query. The company list is requested at the end of this
                            // block, once both are set.
                            inspectCompanyId = queryBystationMnBean.getResult().getRaLampblackMoniotrPtVO().getInspectCompanyId();
                            stationId = queryBystationMnBean.getResult().getRaLampblackMoniotrPtVO().getId();
                            tv_22.setText(TextUtils.isEmpty(queryBystationMnBean.getResult().getRaLampblackMoniotrPtVO().getOperationName()) ?
                                    "" : queryBystationMnBean.getResult().getRaLampblackMoniotrPtVO().getOperationName());

                            tv_23.setText(TextUtils.isEmpty(queryBystationMnBean.getResult().getRaLampblackMoniotrPtVO().getOperationTelphone()) ?
                                    "" : queryBystationMnBean.getResult().getRaLampblackMoniotrPtVO().getOperationTelphone());
                            //查询运维公司列表
                            raLampblackOpsCompanyInfoList();
                        }
                    });
                    return;

                } else if (responseStringCode == 401) {
                    // 401 means the login is no longer valid. NEW_TASK together with CLEAR_TASK
                    // starts the login screen in a cleared task, so going back does not return
                    // here.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            startActivity(new Intent(FilterTaskActivity.this, LoginActivityNew.class).
                                    setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        }
                    });
                    return;
                } else {
                    // Other codes show the server message in a dialog whose button only closes it.
                    // No state changes.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //主线程
                            AlertDialog.Builder builder = new AlertDialog.Builder(FilterTaskActivity.this);
                            builder.setTitle("提示");
                            builder.setMessage(message);
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });
                            builder.create().show();
                        }
                    });
                    return;
                }
            }

            @Override
            public void onFailure(Call call, final IOException e) {
                //子线程
                LogUtil.e(MyApp.baseUrl + "real-boot/sys/loginApp  onFailure  " + e.toString());
                // On a network failure only a toast with the exception text is shown. No fields
                // change.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //执行主线程
                        ToastUtil.show(e.toString() + "");
                    }
                });
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    //查询运维公司列表
    private void raLampblackOpsCompanyInfoList() {
        // Loads the maintenance companies linked to the accepted station. It cannot run before a
        // station has been accepted, because the id filter comes from that station.
        if (TextUtils.isEmpty(inspectCompanyId)) {
            ToastUtil.show("请先获取设备信息");
            return;
        }
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        String url = MyApp.baseUrl + "jeecgboot/company/raLampblackOpsCompanyInfo/list";
        OkHttpClient okHttpClient = new OkHttpClient();
        String LoginKeys_splash_login_token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String LoginKeys_tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");

        HttpUrl.Builder httpBuider = HttpUrl.parse(url).newBuilder();
        httpBuider.addQueryParameter("platformType", SharedUtils.singleton().get("LoginKeys_platform_type", ""));
        // One page of up to 999 records, filtered by id equal to inspectCompanyId, so everything
        // arrives in a single response.
        httpBuider.addQueryParameter("pageNo", "1");
        httpBuider.addQueryParameter("pageSize", "999");
        httpBuider.addQueryParameter("id", inspectCompanyId);
        LogUtil.e(url + "  HttpUrl  " + httpBuider.toString());
        Request request = new Request.Builder().url(httpBuider.build()).get()
                .addHeader("X-Access-Token", LoginKeys_splash_login_token)
                .addHeader("tenant-id", LoginKeys_tenant_id).build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                //子线程
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                String responseString = response.body().string();
                LogUtil.e(url + "  responseString  " + responseString);
                Gson gson = new Gson();
                RaLampblackOpsCompanyInfoListBean bean = gson.fromJson(responseString, RaLampblackOpsCompanyInfoListBean.class);
                int responseStringCode = bean.getCode();
                String message = bean.getMessage();

                if (responseStringCode == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //主线程
                            if (bean.getResult() == null ||
                                    bean.getResult().getRecords() == null ||
                                    bean.getResult().getRecords().size() <= 0) {
                                // An empty or missing record list returns here, before the reset
                                // below. The previous company choice and option items are then
                                // left in place.
                                return;
                            }
                            // Clears the old company choice, companyId and option items, and
                            // refreshes the existing adapter. Rows that belonged to the previous
                            // company or station disappear before the new list is applied.
                            mRaLampblackOpsCompanyInfoList.clear();
                            tv_21.setText("");
                            tv_21.setTag(null);
                            companyId = "";
                            mList.clear();
                            if (mAdapter != null) {
                                mAdapter.notifyDataSetChanged();
                            }
                            mRaLampblackOpsCompanyInfoList.addAll(bean.getResult().getRecords());
                            // Example: with one record, tv_21 shows its name, its id goes into the
                            // tag and into companyId, and the option items are requested at once.
                            // With three records these stay empty until the user picks a company
                            // from the tv_21 dialog. Auto-selection does not change tv_22 or
                            // tv_23; the dialog does.
                            if (bean.getResult().getRecords().size() == 1) {
                                tv_21.setText(mRaLampblackOpsCompanyInfoList.get(0).getInspectCompanyName());
                                tv_21.setTag(mRaLampblackOpsCompanyInfoList.get(0).getId());
                                companyId = mRaLampblackOpsCompanyInfoList.get(0).getId();
                                getOptionByPtIdAndMaintenanceType(mRaLampblackOpsCompanyInfoList.get(0).getId());
                            }
                        }
                    });
                    return;

                } else if (responseStringCode == 401) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            startActivity(new Intent(FilterTaskActivity.this, LoginActivityNew.class).
                                    setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        }
                    });
                    return;
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //主线程
                            AlertDialog.Builder builder = new AlertDialog.Builder(FilterTaskActivity.this);
                            builder.setTitle("提示");
                            builder.setMessage(message);
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });
                            builder.create().show();
                        }
                    });
                    return;
                }
            }

            @Override
            public void onFailure(Call call, final IOException e) {
                //子线程
                LogUtil.e(MyApp.baseUrl + "real-boot/sys/loginApp  onFailure  " + e.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //执行主线程
                        ToastUtil.show(e.toString() + "");
                    }
                });
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }
    //查询运维人员列表
    private void companyInfoUserList() {
        // Fetches up to 999 staff records of the chosen company. It needs companyId from
        // auto-selection or the company dialog.
        if (TextUtils.isEmpty(companyId)) {
            ToastUtil.show("请先获取运维公司信息");
            return;
        }
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        String url = MyApp.baseUrl + "jeecgboot/company/raLampblackOpsCompanyInfo/companyInfoUserList";
        OkHttpClient okHttpClient = new OkHttpClient();
        String LoginKeys_splash_login_token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String LoginKeys_tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");

        HttpUrl.Builder httpBuider = HttpUrl.parse(url).newBuilder();
        httpBuider.addQueryParameter("platformType", SharedUtils.singleton().get("LoginKeys_platform_type", ""));
        httpBuider.addQueryParameter("pageNo", "1");
        httpBuider.addQueryParameter("pageSize", "999");
        httpBuider.addQueryParameter("companyId", companyId);
        LogUtil.e(url + "  HttpUrl  " + httpBuider.toString());
        Request request = new Request.Builder().url(httpBuider.build()).get()
                .addHeader("X-Access-Token", LoginKeys_splash_login_token)
                .addHeader("tenant-id", LoginKeys_tenant_id).build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                //子线程
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                String responseString = response.body().string();
                LogUtil.e(url + "  responseString  " + responseString);
                Gson gson = new Gson();
                CompanyInfoUserListBean bean = gson.fromJson(responseString, CompanyInfoUserListBean.class);
                int responseStringCode = bean.getCode();
                String message = bean.getMessage();

                // On success with a non-empty record list the picker dialog opens; with no records
                // nothing is shown. Non-401 error codes are shown as a toast here, not as a
                // dialog.
                if (responseStringCode == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //主线程
                            if (bean.getResult() == null ||
                                    bean.getResult().getRecords().size() <= 0) {
                                return;
                            }
                            //弹出dialog
                            showDialogcompanyInfoUserList(bean.getResult().getRecords());
                        }
                    });
                    return;

                } else if (responseStringCode == 401) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            startActivity(new Intent(FilterTaskActivity.this, LoginActivityNew.class).
                                    setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        }
                    });
                    return;
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //主线程
                            ToastUtil.show(message);
                        }
                    });
                    return;
                }
            }

            @Override
            public void onFailure(Call call, final IOException e) {
                //子线程
                LogUtil.e(MyApp.baseUrl + "real-boot/sys/loginApp  onFailure  " + e.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //执行主线程
                        ToastUtil.show(e.toString() + "");
                    }
                });
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Dialog rows follow the order of the record list. Picking a row writes that person's realname
     * into et_11, where the user may still edit it.
     */
    private void showDialogcompanyInfoUserList(List<CompanyInfoUserListBean.ResultDTO.RecordsDTO> list) {
        String[] strings = new String[list.size()];
        String[] stringIds = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            strings[i] = list.get(i).getRealname();
            stringIds[i] = list.get(i).getId();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("运维人员");
        builder.setItems(strings, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                et_11.setText(list.get(which).getRealname());
            }
        });
        builder.create().show();
    }
    /**
     * Each row is a company name at the same index as in mRaLampblackOpsCompanyInfoList. Picking
     * one sets the name, tag, companyId and operation contact fields, then reloads the option
     * items for that company.
     */
    private void showDialogRaLampblackOpsCompanyInfoList() {
        String[] strings = new String[mRaLampblackOpsCompanyInfoList.size()];
        String[] stringIds = new String[mRaLampblackOpsCompanyInfoList.size()];
        for (int i = 0; i < mRaLampblackOpsCompanyInfoList.size(); i++) {
            strings[i] = mRaLampblackOpsCompanyInfoList.get(i).getInspectCompanyName();
            stringIds[i] = mRaLampblackOpsCompanyInfoList.get(i).getId();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("运维公司");
        builder.setItems(strings, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                tv_21.setText(mRaLampblackOpsCompanyInfoList.get(which).getInspectCompanyName());
                tv_22.setText(mRaLampblackOpsCompanyInfoList.get(which).getOperationName());
                tv_23.setText(mRaLampblackOpsCompanyInfoList.get(which).getOperationTelphone());
                tv_21.setTag(mRaLampblackOpsCompanyInfoList.get(which).getId());
                companyId = mRaLampblackOpsCompanyInfoList.get(which).getId();
                getOptionByPtIdAndMaintenanceType(mRaLampblackOpsCompanyInfoList.get(which).getId());
            }
        });
        builder.create().show();
    }

    /**
     * Option items for the current station and company. This same list object is handed to the
     * adapter; after it changes, the code calls notifyDataSetChanged. Photo paths and uploaded ids
     * are kept inside each item.
     */
    List<GetOptionByPtIdAndMaintenanceTypeBean.ResultDTO> mList = new ArrayList<>();
    /**
     * The parameter shadows the companyId field; both callers pass the id they have just stored
     * there. It loads the option items for stationId and that company, replaces mList, and
     * rebuilds the list through initView.
     */
    private void getOptionByPtIdAndMaintenanceType(String companyId) {

        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        String url = MyApp.baseUrl + "jeecgboot/option/operationMaintenanceOption/getOptionByPtIdAndMaintenanceType";
        OkHttpClient okHttpClient = new OkHttpClient();
        String LoginKeys_splash_login_token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String LoginKeys_tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");

        HttpUrl.Builder httpBuider = HttpUrl.parse(url).newBuilder();
        httpBuider.addQueryParameter("platformType", SharedUtils.singleton().get("LoginKeys_platform_type", ""));
        httpBuider.addQueryParameter("stationId", stationId);
        httpBuider.addQueryParameter("inspectCompanyId", companyId);
        LogUtil.e(url + "  HttpUrl  " + httpBuider.toString());
        Request request = new Request.Builder().url(httpBuider.build()).get()
                .addHeader("X-Access-Token", LoginKeys_splash_login_token)
                .addHeader("tenant-id", LoginKeys_tenant_id).build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                //子线程
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                String responseString = response.body().string();
                LogUtil.e(url + "  responseString  " + responseString);
                Gson gson = new Gson();
                GetOptionByPtIdAndMaintenanceTypeBean bean = gson.fromJson(responseString, GetOptionByPtIdAndMaintenanceTypeBean.class);
                int responseStringCode = bean.getCode();
                String message = bean.getMessage();

                if (responseStringCode == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //主线程
                            List<GetOptionByPtIdAndMaintenanceTypeBean.ResultDTO> result = bean.getResult();
                            // The new items come fresh from Gson, so any photos or explanations
                            // added to the previous items are dropped along with them.
                            mList.clear();
                            mList.addAll(result);

                            initView();
                        }
                    });
                    return;

                } else if (responseStringCode == 401) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            startActivity(new Intent(FilterTaskActivity.this, LoginActivityNew.class).
                                    setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        }
                    });
                    return;
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //主线程
                            AlertDialog.Builder builder = new AlertDialog.Builder(FilterTaskActivity.this);
                            builder.setTitle("提示");
                            builder.setMessage(message);
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });
                            builder.create().show();
                        }
                    });
                    return;
                }
            }

            @Override
            public void onFailure(Call call, final IOException e) {
                //子线程
                LogUtil.e(MyApp.baseUrl + "real-boot/sys/loginApp  onFailure  " + e.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //执行主线程
                        ToastUtil.show(e.toString() + "");
                    }
                });
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }
    //初始化运维项列表
    private void initView() {
        // Gives every item six empty lists, so the pickers and the upload chain can add to them
        // without null checks. The three path lists hold local files; the three id lists are
        // filled only by upImage.
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).setImageListBefore(new ArrayList<>());
            mList.get(i).setImageListAfter(new ArrayList<>());
            mList.get(i).setImageListScene(new ArrayList<>());
            mList.get(i).setImageListBeforeId(new ArrayList<>());
            mList.get(i).setImageListAfterId(new ArrayList<>());
            mList.get(i).setImageListSceneId(new ArrayList<>());
        }
        // A new adapter is created on every load, and the click listener is attached to this new
        // adapter.
        mAdapter = new RectifyListActivityAdapter2(this, mList);
        // The list itself cannot scroll vertically.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv_01.setLayoutManager(layoutManager);
        rv_01.setAdapter(mAdapter);
        // Types 1 to 3 pick one photo from the album and types 4 to 6 take one with the camera; in
        // both groups the second number means 1 before, 2 after, 3 scene. Type 7 picks a before
        // and after pair from the album.
        mAdapter.setOnClickListener(new RectifyListActivityAdapter2.OnClickListener() {
            @Override
            public void onclick(int position, int type) {
                if (type == 1) {
                    checkImage(position, 1);
                } else if (type == 2) {
                    checkImage(position, 2);
                } else if (type == 3) {
                    checkImage(position, 3);
                } else if (type == 4) {
                    checkImage2(position, 1);
                } else if (type == 5) {
                    checkImage2(position, 2);
                } else if (type == 6) {
                    checkImage2(position, 3);
                } else if (type == 7) {
                    checkImage3(position);
                }
            }
        });
    }

    /**
     * Picks one photo from the album, checks it, saves it through NumbersUtils with the current
     * lat, lon and address, and appends the saved path to the before, after or scene list of item
     * position, depending on type.
     */
    private void checkImage(int position, int type) {
        EasyPhotos.createAlbum(this, true, false, GlideEngine.getInstance())
                .setFileProviderAuthority("com.altarel.youyan.fileprovider")
                .setCount(1)
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                        Photo photo = photos.get(0);
                        // photo.time is treated as seconds: it is multiplied by 1000 before it is
                        // turned into a Date, and 0 switches off the age check.
                        long time = photo.time;
                        Bitmap bitmap1 = ImageUtils.getBitmap(photo.path);
                        Bitmap bitmap = bitmap1;
                        //判断照片的宽高
                        if (isLocationTag) {
                            // Requires a portrait size of at least 1080 by 1920. For example,
                            // 1080x1920 passes, while a 1920x1080 landscape photo fails because
                            // its height is only 1080.
                            if (bitmap.getWidth() < 1080 || bitmap.getHeight() < 1920) {
                                showDialogView("照片分辨率必须大于 1080*1920");
                                return;
                            }
                        }

                        // The cutoff is now minus 7 days. A photo taken 8 days ago is before the
                        // cutoff and is rejected, one taken 6 days ago passes, and a time of 0 is
                        // never rejected.
                        Calendar calendar = new GregorianCalendar();
                        calendar.setTime(new Date(time * 1000L));
                        Calendar futureDate = new GregorianCalendar();
                        futureDate.setTime(new Date());
                        futureDate.add(Calendar.DAY_OF_YEAR, -7);
                        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(calendar.getTime()).toString();
                        if (isLocationTag) {
                            if (time != 0 && calendar.before(futureDate)) {
                                showDialogView("必须是7天内拍摄的照片");
                                return;
                            }
                        }

                        // The path returned by savaBitmap, not the original album path, is stored.
                        // upImage later reads the file from this path.
                        String filePath = NumbersUtils.savaBitmap(FilterTaskActivity.this, bitmap, lat + "", lon + "",
                                address, time);
                        if (type == 1) {
                            mList.get(position).getImageListBefore().add(filePath);
                            mAdapter.notifyDataSetChanged();
                        } else if (type == 2) {
                            mList.get(position).getImageListAfter().add(filePath);
                            mAdapter.notifyDataSetChanged();
                        } else if (type == 3) {
                            mList.get(position).getImageListScene().add(filePath);
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Same checks, saving and list routing as checkImage, but the photo comes straight from the
     * camera.
     */
    private void checkImage2(int position, int type) {
        EasyPhotos.createCamera(this, false)
                .setFileProviderAuthority("com.altarel.youyan.fileprovider")
                .setCount(1)
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                        Photo photo = photos.get(0);
                        long time = photo.time;
                        Bitmap bitmap = ImageUtils.getBitmap(photo.path);
                        //判断照片的宽高
                        if (isLocationTag) {
                            if (bitmap.getWidth() < 1080 || bitmap.getHeight() < 1920) {
                                showDialogView("照片分辨率必须大于 1080*1920");
                                return;
                            }
                        }

                        Calendar calendar = new GregorianCalendar();
                        calendar.setTime(new Date(time * 1000L));
                        Calendar futureDate = new GregorianCalendar();
                        futureDate.setTime(new Date());
                        futureDate.add(Calendar.DAY_OF_YEAR, -7);
                        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(calendar.getTime()).toString();
                        if (isLocationTag) {
                            if (time != 0 && calendar.before(futureDate)) {
                                showDialogView("必须是7天内拍摄的照片");
                                return;
                            }
                        }

                        String filePath = NumbersUtils.savaBitmap(FilterTaskActivity.this, bitmap, lat + "", lon + "",
                                address, time);
                        if (type == 1) {
                            mList.get(position).getImageListBefore().add(filePath);
                            mAdapter.notifyDataSetChanged();
                        } else if (type == 2) {
                            mList.get(position).getImageListAfter().add(filePath);
                            mAdapter.notifyDataSetChanged();
                        } else if (type == 3) {
                            mList.get(position).getImageListScene().add(filePath);
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }
    /**
     * Picks up to two album photos. The first becomes a before photo and the second an after photo
     * of item position, both saved with the current location.
     */
    private void checkImage3(int position) {
        EasyPhotos.createAlbum(this, false, false, GlideEngine.getInstance())
                .setFileProviderAuthority("com.altarel.youyan.fileprovider")
                .setCount(2)
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                        List<Photo> photoList = photos;
                        // Since the picker allows up to two, picking only one ends here with an
                        // error dialog, and nothing is added.
                        if (photoList.size() != 2) {
                            showDialogView("需要处理前，处理后，两张照片");
                            return;
                        }
                        Photo photo = photoList.get(0);
                        Photo photo1 = photoList.get(1);
                        long time = photo.time;
                        long time2 = photo1.time;
                        Bitmap bitmap = ImageUtils.getBitmap(photo.path);
                        Bitmap bitmap2 = ImageUtils.getBitmap(photo1.path);
                        //判断照片的宽高
                        if (isLocationTag) {
                            // Both photos are checked for size and age before either is saved. If
                            // either fails, nothing is added to the item.
                            if (bitmap.getWidth() < 1080 || bitmap.getHeight() < 1920) {
                                showDialogView("照片分辨率必须大于 1080*1920");
                                return;
                            }
                            if (bitmap2.getWidth() < 1080 || bitmap2.getHeight() < 1920) {
                                showDialogView("照片分辨率必须大于 1080*1920");
                                return;
                            }
                        }
                        Calendar calendar = new GregorianCalendar();
                        calendar.setTime(new Date(time * 1000L));
                        Calendar calendar2 = new GregorianCalendar();
                        calendar2.setTime(new Date(time2 * 1000L));
                        Calendar futureDate = new GregorianCalendar();
                        futureDate.setTime(new Date());
                        futureDate.add(Calendar.DAY_OF_YEAR, -7);
                        if (isLocationTag) {
                            if (time != 0 && calendar.before(futureDate)) {
                                showDialogView("必须是7天内拍摄的照片");
                                return;
                            }
                            if (time2 != 0 && calendar2.before(futureDate)) {
                                showDialogView("必须是7天内拍摄的照片");
                                return;
                            }
                        }
                        // Both files are saved before their paths are added, so the before and
                        // after lists each gain exactly one entry.
                        String filePath = NumbersUtils.savaBitmap(FilterTaskActivity.this,
                                bitmap, lat + "", lon + "", address, time);
                        String filePath2 = NumbersUtils.savaBitmap(FilterTaskActivity.this,
                                bitmap2, lat + "", lon + "", address, time2);
                        mList.get(position).getImageListBefore().add(filePath);
                        mAdapter.notifyDataSetChanged();
                        mList.get(position).getImageListAfter().add(filePath2);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }
    //提交数据
    private void add() {
        // Checks in this order: a station has been accepted, a company is shown in tv_21, and a
        // staff name is filled in. Each failed check shows a toast and stops.
        if (queryBystationMnBean == null) {
            ToastUtil.show("请先获取设备信息");
            return;
        }
        if (TextUtils.isEmpty(tv_21.getText().toString().trim())) {
            ToastUtil.show("请选择运维公司");
            return;
        }
        if (TextUtils.isEmpty(et_11.getText().toString().trim())) {
            ToastUtil.show("请选择或者输入运维人员");
            return;
        }

        // An explanation is required only for items whose optionDefault is 0 and whose izMandatory
        // is 1. For example, an item with optionDefault 0, izMandatory 1 and an empty explanation
        // stops the submit, while the same item with izMandatory 0 does not.
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getOptionDefault() == 0) {
                if (mList.get(i).getIzMandatory() == 1) {
                    if (TextUtils.isEmpty(mList.get(i).getExceptionalExplain())) {
                        ToastUtil.show("请填写情况说明");
                        return;
                    }
                }
            }
            // The id lists are emptied before each upload run, so a retry after a failed upload
            // does not keep ids from the earlier attempt.
            mList.get(i).setImageListBeforeId(new ArrayList<>());
            mList.get(i).setImageListAfterId(new ArrayList<>());
            mList.get(i).setImageListSceneId(new ArrayList<>());
        }

        // Rebuilds the upload queue from the photo paths now on the items. With no photos at all,
        // the submission is sent directly.
        imageUrlListAll.clear();
        // 每次提交都从第一张图片开始上传
        imagenum = 0;
        makeImageUrlListAll();
        if (imageUrlListAll.size() > 0) {
            upImage(imageUrlListAll.get(imagenum));
        } else {
            saveData();
        }
    }

    /**
     * Written by the location callback. lat and lon feed the station distance check, and all three
     * are passed to savaBitmap for every photo saved.
     */
    String address = "";
    double lon = 0;
    double lat = 0;
    /**
     * The upload queue built by makeImageUrlListAll and consumed by upImage through imagenum.
     */
    List<EntryBean> imageUrlListAll = new ArrayList<>();

    /**
     * Flattens every photo path into an EntryBean that holds the item index, the kind (1 before, 2
     * after, 3 scene) and the path. Example: item 0 with two before photos and one after photo,
     * and item 1 with one scene photo, give four entries in this order: (0,1), (0,1), (0,2),
     * (1,3).
     */
    private void makeImageUrlListAll() {
        for (int i = 0; i < mList.size(); i++) {
            for (int j = 0; j < mList.get(i).getImageListBefore().size(); j++) {
                EntryBean entryBean = new EntryBean();
                entryBean.setImage(i);
                entryBean.setOpen(1);
                entryBean.setTitle(mList.get(i).getImageListBefore().get(j));
                imageUrlListAll.add(entryBean);
            }
            for (int j = 0; j < mList.get(i).getImageListAfter().size(); j++) {
                EntryBean entryBean = new EntryBean();
                entryBean.setImage(i);
                entryBean.setOpen(2);
                entryBean.setTitle(mList.get(i).getImageListAfter().get(j));
                imageUrlListAll.add(entryBean);
            }
            for (int j = 0; j < mList.get(i).getImageListScene().size(); j++) {
                EntryBean entryBean = new EntryBean();
                entryBean.setImage(i);
                entryBean.setOpen(3);
                entryBean.setTitle(mList.get(i).getImageListScene().get(j));
                imageUrlListAll.add(entryBean);
            }
        }
    }

    /**
     * Index into imageUrlListAll of the upload in flight. add() resets it to 0, and each
     * successful upload moves it forward by one.
     */
    int imagenum = 0;

    /**
     * Recompresses the photo at quality 20, writes it to a temp file, and posts it as the
     * multipart field "file" with an empty "biz" field. On success the message returned by the
     * server is stored as that photo's id, and the next upload in the chain starts.
     */
    private void upImage(EntryBean entryBean) {
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // The same temp path is used for every photo. This works only because uploads run one at a
        // time, each starting after the previous response.
        String fileName = getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath() + "temp.jpg";
        byte[] bytes = ImageUtils.compressByQuality(ImageUtils.getBitmap(entryBean.getTitle()), 20);
        FileIOUtils.writeFileFromBytesByChannel(fileName, bytes, true);

        String filename = "imageName.png";
        MediaType type = MediaType.parse("image/png");
        File file = new File(fileName);
        RequestBody fileBody = RequestBody.create(file, type);
        MultipartBody requestBody = new MultipartBody.Builder()
                .addFormDataPart("file", filename, fileBody)
                .addFormDataPart("biz", "")
                .build();
        OkHttpClient okHttpClient = new OkHttpClient();
        String LoginKeys_splash_login_token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String LoginKeys_tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        String url = MyApp.baseUrl + "jeecgboot/sys/upload/uploadMinio";
        Request request = new Request.Builder().url(url).post(requestBody)
                .addHeader("X-Access-Token", LoginKeys_splash_login_token)
                .addHeader("tenant-id", LoginKeys_tenant_id)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                String responseString = response.body().string();
                LogUtil.e(url + "  responseString  " + responseString);
                Gson gson = new Gson();
                PointUploadImgBean2 PointUploadImgBean = gson.fromJson(responseString, PointUploadImgBean2.class);
                int responseStringCode = PointUploadImgBean.getCode();
                String message = PointUploadImgBean.getMessage();
                // Success is taken from isSuccess(), while the 401 branch below still reads the
                // numeric code.
                if (PointUploadImgBean.isSuccess()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The entry's kind and item index decide which id list receives the
                            // returned reference. Each id therefore lands on the same item and
                            // kind as its photo path.
                            if (entryBean.getOpen() == 1) {
                                mList.get(entryBean.getImage()).getImageListBeforeId().add(message);
                            } else if (entryBean.getOpen() == 2) {
                                mList.get(entryBean.getImage()).getImageListAfterId().add(message);
                            } else if (entryBean.getOpen() == 3) {
                                mList.get(entryBean.getImage()).getImageListSceneId().add(message);
                            }
                            // Example with four queued photos: uploads run for imagenum 0, 1, 2
                            // and 3, and when the response for index 3 arrives, saveData is called
                            // instead of another upload.
                            if (imagenum == imageUrlListAll.size() - 1) {
                                saveData();
                            } else {
                                imagenum = imagenum + 1;
                                upImage(imageUrlListAll.get(imagenum));
                            }
                        }
                    });
                    return;
                } else if (responseStringCode == 401) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            startActivity(new Intent(FilterTaskActivity.this, LoginActivityNew.class).
                                    setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        }
                    });
                    return;
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //主线程
                            ToastUtil.show(message);
                        }
                    });
                    return;
                }

            }

            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(MyApp.baseUrl + "real-boot/mobile/lampblack/app/getMyInspectionList  onFailure  " + e.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //执行主线程
                        ToastUtil.show(e.toString() + "");
                    }
                });
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    SubmissionBean submissionBean;
    /**
     * Builds one submission: a header taken from the accepted station and from the form, plus one
     * record per option item. Both the accomplish time and the scan time use the same formatted
     * current time.
     */
    private void saveData() {
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String curent = simpleDateFormat.format(new Date(System.currentTimeMillis() + 0));

        SubmissionBean.OpsInspectionDTO opsInspectionDTO = new SubmissionBean.OpsInspectionDTO();
        opsInspectionDTO.setAccomplishTime(curent);
        opsInspectionDTO.setEnterpriseId(queryBystationMnBean.getResult().getRaLampblackMoniotrPtVO().getEnterpriseId());
        opsInspectionDTO.setEnterpriseName(queryBystationMnBean.getResult().getRaLampblackMoniotrPtVO().getEnterpriseName());
        opsInspectionDTO.setSiteManagerTelephone(tv_05.getText().toString().trim());
        opsInspectionDTO.setExecutePersonName(et_11.getText().toString().trim());
        opsInspectionDTO.setFullAreaName(queryBystationMnBean.getResult().getRaLampblackMoniotrPtVO().getFullAreaName());
        // The tag holds the id stored by auto-selection or by the company dialog, so the id sent
        // matches the name shown in tv_21.
        opsInspectionDTO.setInspectCompanyId((String) tv_21.getTag());
        opsInspectionDTO.setInspectCompanyName(tv_21.getText().toString().trim());
        opsInspectionDTO.setInstallArea(queryBystationMnBean.getResult().getRaLampblackMoniotrPtVO().getInstallArea());
        // The scanning user is the username saved at login, not the staff name typed in et_11,
        // which goes into executePersonName.
        opsInspectionDTO.setScanPersonUsername(SharedUtils.singleton().get("LoginKeys_splash_login_user_name", ""));
        opsInspectionDTO.setScanTime(curent);
        opsInspectionDTO.setSiteManager(queryBystationMnBean.getResult().getRaLampblackMoniotrPtVO().getSiteManager());
        opsInspectionDTO.setStationId(queryBystationMnBean.getResult().getRaLampblackMoniotrPtVO().getId());
        opsInspectionDTO.setStationMn(queryBystationMnBean.getResult().getRaLampblackMoniotrPtVO().getStationMn());
        opsInspectionDTO.setStationName(queryBystationMnBean.getResult().getRaLampblackMoniotrPtVO().getName());
        opsInspectionDTO.setOpsRemark(et_01.getText().toString().trim());

        submissionBean = new SubmissionBean();
        submissionBean.setOpsInspection(opsInspectionDTO);

        List<SubmissionBean.RecordListDTO> recordListDTOList = new ArrayList<>();
        // One record per option item, in mList order, with its completion flag and option id.
        for (int i = 0; i < mList.size(); i++) {
            SubmissionBean.RecordListDTO recordListDTO = new SubmissionBean.RecordListDTO();
            recordListDTO.setAccomplishTime(curent);
            recordListDTO.setIzAccomplish(mList.get(i).getOptionDefault());
            recordListDTO.setOptionId(mList.get(i).getId());
            // For optionDefault 1, the before ids and after ids are joined with commas:
            // ["a","b","c"] gives "a,b,c", and an empty list gives "". For optionDefault 0, the
            // scene ids and the explanation are sent instead. Any other value sends only the time,
            // the flag and the option id.
            if (mList.get(i).getOptionDefault() == 1) {
                StringBuffer buffer = new StringBuffer();
                for (int j = 0; j < mList.get(i).getImageListBeforeId().size(); j++) {
                    buffer.append(mList.get(i).getImageListBeforeId().get(j));
                    if (j < mList.get(i).getImageListBeforeId().size() - 1) {
                        buffer.append(",");
                    }
                }
                recordListDTO.setPriorImg(buffer.toString());

                StringBuffer buffer2 = new StringBuffer();
                for (int j = 0; j < mList.get(i).getImageListAfterId().size(); j++) {
                    buffer2.append(mList.get(i).getImageListAfterId().get(j));
                    if (j < mList.get(i).getImageListAfterId().size() - 1) {
                        buffer2.append(",");
                    }
                }
                recordListDTO.setAfterImg(buffer2.toString());
            } else if (mList.get(i).getOptionDefault() == 0) {
                StringBuffer buffer = new StringBuffer();
                for (int j = 0; j < mList.get(i).getImageListSceneId().size(); j++) {
                    buffer.append(mList.get(i).getImageListSceneId().get(j));
                    if (j < mList.get(i).getImageListSceneId().size() - 1) {
                        buffer.append(",");
                    }
                }
                recordListDTO.setExceptionalImg(buffer.toString());
                recordListDTO.setExceptionalExplain(mList.get(i).getExceptionalExplain());
            }
            recordListDTOList.add(recordListDTO);
        }

        submissionBean.setRecordList(recordListDTOList);

        String LoginKeys_splash_login_token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String LoginKeys_tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        String url = MyApp.baseUrl + "jeecgboot/opsinspection/raLampblackOpsInspection/submission";

        // The whole submission bean is serialized with Gson and posted as application/json.
        RequestBody body = RequestBody.create(new Gson().toJson(submissionBean),
                MediaType.parse("application/json"));
        OkHttpClient okHttpClient = new OkHttpClient();
        LogUtil.e(url + "  requestBody  " + new Gson().toJson(submissionBean));
        Request request = new Request.Builder().url(url).post(body)
                .addHeader("X-Access-Token", LoginKeys_splash_login_token)
                .addHeader("tenant-id", LoginKeys_tenant_id)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                String responseString = response.body().string();
                LogUtil.e(url + "  responseString  " + responseString);
                Gson gson = new Gson();
                BeanBese beanBese = gson.fromJson(responseString, BeanBese.class);
                int responseStringCode = beanBese.getCode();
                String message = beanBese.getMessage();
                // On success the server message is shown and the screen closes. finish() also
                // releases the location client.
                if (responseStringCode == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            finish();
                        }
                    });
                    return;

                } else if (responseStringCode == 401) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            startActivity(new Intent(FilterTaskActivity.this, LoginActivityNew.class).
                                    setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        }
                    });
                    return;
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                        }
                    });
                    return;
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(url + "  onFailure  " + e.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(e.toString() + "");
                    }
                });
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Requests one high-accuracy fix. The callback overwrites lon, lat and address, and no further
     * updates follow, so the distance check and all saved photos use this single fix.
     */
    private void initLocation() {
        try {
            mLocationClient = new AMapLocationClient(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Once mode makes the client deliver a single result instead of continuous updates.
        mLocationOption.setOnceLocation(true);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                lon = aMapLocation.getLongitude();
                lat = aMapLocation.getLatitude();
                address = aMapLocation.getAddress();
                LogUtil.e("SupervisionSelectActivity " + lat + lon);
            }
        });
        mLocationClient.startLocation();
    }

    @Override
    protected void initData() {

    }

    /**
     * Releases the location client as soon as the screen is finishing. Setting it to null makes
     * the same release in onDestroy a no-op.
     */
    @Override
    public void finish() {
        super.finish();
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }

    /**
     * Covers a destroy that did not go through finish(); the null check prevents a second release.
     */
    @Override
    protected void onDestroy() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        super.onDestroy();
    }

    /**
     * Shared error dialog for the photo size, age and count rules. Its button only closes it.
     */
    private void showDialogView(String str) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("错误");
        builder.setMessage(str);
        builder.setPositiveButton("确定", null);
        builder.create().show();
    }
}
