/*
 * Shows the details of one monitoring station whose id arrives as the "stationId" intent extra.
 * initUI binds the views and calls initView before getData, because the callbacks write into views
 * and adapters that must already exist. getData sends one asynchronous GET request and, on
 * success, fills the text fields on the UI thread. It then starts three kinds of follow-up work:
 * dictionary requests that turn stored codes into labels, a QR code built from the station MN and
 * saved as a PNG whose path becomes rcodeUrl for the image viewer, and picture id lookups that
 * feed two grid adapters. Every request shows the inherited loadingDialog and dismisses it when
 * its response or failure arrives.
 */
package com.altarel.youyan.module.lampblack_new.activity.station_info;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirio.andlibrary.base.BaseActivity;
import com.garvirio.andlibrary.util.ImageUtils;
import com.garvirio.andlibrary.util.LogUtil;
import com.garvirio.andlibrary.util.RetrofitUtil;
import com.garvirio.andlibrary.util.SharedUtils;
import com.garvirio.andlibrary.util.ToastUtil;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.zxing.common.BitmapUtils;
import com.lxj.xpopup.XPopup;
import com.altarel.youyan.R;
import com.altarel.youyan.activity.LoginActivityNew;
import com.altarel.youyan.adapter.ImageShowAdapter;
import com.altarel.youyan.adapter.ImageShowAdapter2;
import com.altarel.youyan.base.MyApp;
import com.altarel.youyan.bean.DictItemListAirBean2;
import com.altarel.youyan.module.lampblack_new.bean.SelectMinioByIdsBean;
import com.altarel.youyan.module.lampblack_new.bean.StationInfoQueryByIdBean3;
import com.altarel.youyan.utils.ImageLoader;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Relies on BaseActivity for the layout hook, the initData and initUI lifecycle calls, and the
 * loadingDialog that every request here shows and dismisses.
 */
public class StationInfoDetailActivity extends BaseActivity {

    /**
     * Go by the code, not the names: site_type shows the station MN, op_type the station name, and
     * site_use_type the enterprise name.
     */
    TextView site_type;
    TextView op_type;
    TextView site_use_type;
    // 所属区域
    TextView site_company;
    /**
     * site_operation shows the point info, fd_mn the site manager, fd_name the manager's
     * telephone, fd_businessLicense_name the pollution description, and fd_social_credit_code the
     * remark.
     */
    TextView site_operation;
    TextView fd_mn;
    TextView fd_name;
    TextView fd_businessLicense_name;
    TextView fd_social_credit_code;

    /**
     * adapter1 displays station pictures (request type 2) and adapter2 displays surrounding
     * pictures (type 3). Both are built over imageUrlList1 and imageUrlList2, so those lists are
     * changed in place and the adapters are then notified.
     */
    ImageShowAdapter adapter1;
    ImageShowAdapter2 adapter2;

    RecyclerView btn_iv_one;
    RecyclerView btn_iv_two;

    /**
     * tv_14 to tv_19 receive dictionary labels, tv_22 and tv_23 longitude and latitude, tv_41 the
     * point description, and tv_51 to tv_53 the operation company, operator name and operator
     * telephone.
     */
    TextView btn_fanProDate,tv_14,tv_15,tv_16,tv_17,tv_18, tv_19,tv_22,tv_23,tv_41,tv_51,tv_52,tv_53;

    /**
     * Shows the QR bitmap generated from the station MN. Tapping it opens a full-screen viewer on
     * rcodeUrl.
     */
    ImageView pt_qrcode;

    // 站点id
    String stationCode = "";

    /**
     * Holds the getById result after a code 200 reply. The dictionary lookups read their item
     * values from it.
     */
    StationInfoQueryByIdBean3.ResultDTO mBean;


    /**
     * The grid adapters hold these same lists. selectMinioByIds only appends download URLs to
     * them.
     */
    List<String> imageUrlList1 = new ArrayList<>();
    List<String> imageUrlList2 = new ArrayList<>();
    @Override
    protected int setOnCreate() {
        return R.layout.activity_station_info_detail_lampblack_new;
    }

    @Override
    protected void initData() {

    }

    /**
     * Empty until the QR PNG has been saved; then it holds that file's local path. A type 1
     * picture lookup would overwrite it with a download URL. If the viewer opens before either
     * happens, it gets an empty string.
     */
    String rcodeUrl = "";
    @Override
    protected void initUI(Bundle savedInstanceState) {
        getIntent().getStringExtra("title");
        // 站点id
        stationCode = getIntent().getStringExtra("stationId");

        tv_14 = findViewById(R.id.tv_14);
        tv_15 = findViewById(R.id.tv_15);
        tv_16 = findViewById(R.id.tv_16);
        tv_17 = findViewById(R.id.tv_17);
        tv_18 = findViewById(R.id.tv_18);
        tv_19 = findViewById(R.id.tv_19);
        tv_22 = findViewById(R.id.tv_22);
        tv_23 = findViewById(R.id.tv_23);
        tv_41 = findViewById(R.id.tv_41);
        tv_51 = findViewById(R.id.tv_51);
        tv_52 = findViewById(R.id.tv_52);
        tv_53 = findViewById(R.id.tv_53);

        pt_qrcode = findViewById(R.id.pt_qrcode);
        // Must run before getData: the response callbacks write into the text views and notify
        // adapter1 and adapter2, which initView creates.
        initView();
        getData();

        findViewById(R.id.pt_qrcode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens an XPopup image viewer that uses pt_qrcode as its source view and loads
                // rcodeUrl through ImageLoader, with a save button.
                new XPopup.Builder(StationInfoDetailActivity.this)
                        .asImageViewer(pt_qrcode, rcodeUrl, new ImageLoader())
                        .isShowSaveButton(true)
                        .show();
            }
        });

        findViewById(R.id.bar_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void initView() {
        TextView tv_title = findViewById(R.id.bar_title);
        ImageView bar_back_btn = findViewById(R.id.bar_back_btn);
        site_type = findViewById(R.id.site_type);
        op_type = findViewById(R.id.op_type);
        site_use_type = findViewById(R.id.site_use_type);
        site_company = findViewById(R.id.site_company);
        site_operation = findViewById(R.id.site_operation);
        fd_mn = findViewById(R.id.fd_mn);
        fd_name = findViewById(R.id.fd_name);
        fd_businessLicense_name = findViewById(R.id.fd_businessLicense_name);
        fd_social_credit_code = findViewById(R.id.fd_social_credit_code);

        btn_iv_one = findViewById(R.id.btn_iv_one);
        btn_iv_two = findViewById(R.id.btn_iv_two);
        // 初始化
        adapter1 = new ImageShowAdapter(this, imageUrlList1, 1);
        adapter2 = new ImageShowAdapter2(this, imageUrlList2, 1);
        btn_iv_one.setAdapter(adapter1);
        // A three-column grid whose vertical scrolling is switched off, so the grid never scrolls
        // by itself. For example, 7 picture URLs lay out as rows of 3, 3 and 1.
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                // 禁止纵向滚动
                return false;
            }
        };
        btn_iv_one.setLayoutManager(gridLayoutManager1);

        btn_iv_two.setAdapter(adapter2);
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                // 禁止纵向滚动
                return false;
            }
        };
        btn_iv_two.setLayoutManager(gridLayoutManager2);

        btn_fanProDate = findViewById(R.id.btn_fanProDate);

        tv_title.setText("站点信息");


        bar_back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


    /**
     * 获取站点信息
     */
    private void getData() {
        // Each request here follows the same pattern: network check, show the loading dialog, read
        // the stored login token and tenant id, send the request, then branch on the response
        // code.
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // A new OkHttpClient is built for every call; none is shared between requests.
        OkHttpClient client = new OkHttpClient();

        // Both values come from SharedUtils with an empty default and go out as the X-Access-Token
        // and tenant-id headers, so a missing login sends empty header values.
        String theLoginToken = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");

        // HttpUrl.Builder encodes the query values, so a stationCode containing spaces or symbols
        // is escaped rather than breaking the URL.
        HttpUrl.Builder httpBuider = HttpUrl.parse(MyApp.baseUrl + "jeecgboot/lampblack/raLampblackMoniotrPt/getById").newBuilder();
        httpBuider.addQueryParameter("id", stationCode);
        httpBuider.addQueryParameter("platformType", SharedUtils.singleton().get("LoginKeys_platform_type", ""));

        LogUtil.e(MyApp.baseUrl + "jeecgboot/lampblack/raLampblackMoniotrPt/getById" + "  HttpUrl  " + httpBuider.toString());
        Request request = new Request.Builder()
                .url(httpBuider.build())
                .get()
                .addHeader("X-Access-Token", theLoginToken)
                .addHeader("tenant-id", tenant_id)//添加请求头
                .build();

        // enqueue runs the callback on an OkHttp background thread, which is why every view change
        // below is posted through runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Dismissed as soon as the station reply arrives. The dictionary and picture
                // requests started from this reply show the dialog again.
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

                // string() reads the whole body and closes it, so the body can be read only once.
                String responseString = response.body().string();
                LogUtil.e(MyApp.baseUrl + "jeecgboot/lampblack/raLampblackMoniotrPt/getById" + "  responseString  " + responseString);
                // A null bean (unparseable or empty body) ends the callback with nothing shown.
                // The dialog has already been dismissed at that point.
                StationInfoQueryByIdBean3 bean = parseStationBean(responseString);
                if (bean == null) {
                    return;
                }
                int code = bean.getCode();
                String message = bean.getMessage();
                // 200 fills the screen. 401 shows the server message and sends the user to login.
                // Any other code only shows the message.
                if (code == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            site_type.setText(bean.getResult().getStationMn());

                            op_type.setText(bean.getResult().getName());

                            site_use_type.setText(bean.getResult().getEnterpriseName());
                            site_company.setText(bean .getResult().getFullAreaName());
                            site_operation.setText(bean.getResult().getPtInfo());
                            fd_mn.setText(bean.getResult().getSiteManager());
                            fd_name.setText(bean.getResult().getSiteManagerTelephone());
                            // String.valueOf turns the coordinate values into text, whatever their
                            // type.
                            tv_22.setText(String.valueOf(bean.getResult().getLongitude()));
                            tv_23.setText(String.valueOf(bean.getResult().getLatitude()));




                            // 运维详情
                            tv_51.setText(textOf(bean.getResult().getInspectCompanyName()));
                            tv_52.setText(textOf(bean.getResult().getOperationName()));
                            tv_53.setText(textOf(bean.getResult().getOperationTelphone()));

                            // An empty or null description shows as blank text.
                            tv_41.setText( TextUtils.isEmpty(bean.getResult().getPointDescribe()) ? "" : bean.getResult().getPointDescribe());

                            fd_businessLicense_name.setText(TextUtils.isEmpty(bean.getResult().getPollutionDescribe()) ? "" : bean.getResult().getPollutionDescribe());

                            fd_social_credit_code.setText(!TextUtils.isEmpty(bean.getResult().getRemark()) ? bean.getResult().getRemark() : "");

                            // Stored before the dictionary calls below, because they read their
                            // item values from mBean.
                            mBean = bean.getResult();

                            // Six independent requests, so the labels can arrive in any order.
                            // Each code becomes a string; for example, station type 2 becomes "2"
                            // and is compared with each item's itemValue string.
                            getDataDictCode("install_equipment_type", String.valueOf(mBean.getStationType()), tv_14);
                            getDataDictCode("lampblack_station_pointResourceType", mBean.getPointResourceType(), tv_15);
                            getDataDictCode("terrace_isUsed", String.valueOf(mBean.getIzUse()), tv_17);
                            getDataDictCode("lampblack_op_type", String.valueOf(mBean.getOperationType()), tv_16);
                            getDataDictCode("lampblack_location", String.valueOf(mBean.getIzLocation()), tv_18);
                            getDataDictCode("lampblack_cycle_type", String.valueOf(mBean.getCycleType()), tv_19);

                            // Any exception from QR creation, the color replacement or file saving
                            // is caught here. That skips the rest of the QR steps but still lets
                            // the picture lookups below run.
                            String stationMn = bean.getResult().getStationMn();
                            Bitmap qrCodeBitmap2D;
                            try {
                                qrCodeBitmap2D = BitmapUtils.create2DCode(stationMn);

                                // 设置ImageView显示二维码图像
                                pt_qrcode.setImageBitmap(qrCodeBitmap2D);


                                Bitmap bitmap = null;
                                // Turns only pixels equal to Color.TRANSPARENT into white, so the
                                // saved PNG has an opaque background when opened in a viewer.
                                bitmap = replaceBitmapColor(qrCodeBitmap2D, Color.TRANSPARENT, Color.WHITE);

                                String filePath;
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    // Writes to a "temp" folder in the app-specific external
                                    // pictures directory, creating the folder if needed.
                                    filePath = getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath() + "/temp/";
                                } else {
                                    filePath = getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath() + "/temp/";
                                }
                                File fileName2 = new File(filePath);
                                if (!fileName2.exists()) {
                                    fileName2.mkdirs();
                                }
                                // The name is a millisecond timestamp, so every successful load
                                // writes a new file instead of overwriting an earlier one.
                                String fileNamePhoto = System.currentTimeMillis() + ".png";
                                ImageUtils.saveBitmap(bitmap, filePath, fileNamePhoto);

                                // The viewer opened from pt_qrcode shows this local file.
                                rcodeUrl = filePath + fileNamePhoto;

                                LogUtil.e("fileName_____" + rcodeUrl);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                            // The picture field is sent as-is as the ids form value. Type 2 fills
                            // the station picture grid and type 3 the surrounding picture grid.
                            String stationPicUrl = bean.getResult().getStationPic();
                            if (!TextUtils.isEmpty(stationPicUrl)) {
                                // 站点图片
                                selectMinioByIds(stationPicUrl, 2);
                            }

                            String stationCircumPic = bean.getResult().getStationCircumPic();
                            if (!TextUtils.isEmpty(stationCircumPic)) {
                                // 站点周边图片
                                selectMinioByIds(stationCircumPic, 3);
                            }

                        }
                    });
                } else if (code == 401) {
                    // NEW_TASK together with CLEAR_TASK removes every activity in the task, so the
                    // login screen becomes the only one and back cannot return here.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            startActivity(new Intent(StationInfoDetailActivity.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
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
                // Shows the exception text as a toast on the UI thread, then dismisses the loading
                // dialog.
                LogUtil.e(MyApp.baseUrl + "jeecgboot/lampblack/raLampblackMoniotrPt/getById" + "  onFailure  " + e.toString());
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
     * Gson throws a RuntimeException subclass on malformed JSON, which is logged and mapped to
     * null. An empty body also yields null from fromJson, so callers must check for null in both
     * cases.
     */
    private StationInfoQueryByIdBean3 parseStationBean(String responseString) {
        try {
            return new Gson().fromJson(responseString, StationInfoQueryByIdBean3.class);
        } catch (RuntimeException e) {
            LogUtil.e("getById parse error  " + e.toString());
            return null;
        }
    }

    /**
     * Example: an Integer 5 becomes "5" and null becomes "". String.valueOf alone would give
     * "null" for a null field.
     */
    private String textOf(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    /**
     * 将图片中和originalColor相同的颜色替换为newColor
     *
     * @param originalColor 需要替换的颜色
     * @param newColor      替换成的颜色
     */
    public Bitmap replaceBitmapColor(Bitmap bitmap, int originalColor, int newColor) {
        // 获取一个可编辑的同样大小的图片
        Bitmap mutableBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        // copy with the mutable flag produces an ARGB_8888 bitmap that setPixel may change; the
        // bitmap passed in is never modified.
        int width = mutableBitmap.getWidth();
        int height = mutableBitmap.getHeight();
        int pixel;
        for (int h = 0; h < height; h++) {
            for (int w = 0; w < width; w++) {
                // The comparison is an exact int match on the full ARGB value. Color.TRANSPARENT
                // is 0, so only pixels that are zero in every channel are replaced. The loop makes
                // one getPixel call per pixel, for example 160000 calls for a 400x400 code.
                pixel = mutableBitmap.getPixel(w, h);
                if (pixel == originalColor) { // 相同
                    mutableBitmap.setPixel(w, h, newColor);
                }
            }
        }
        return mutableBitmap;
    }


    /**
     * 字典获取
     */
    private void getDataDictCode(String dictCode, String itemValue, TextView tv) {
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        // Fetches the whole item list for dictCode, then finds the label on the device by
        // comparing each item's value with itemValue.
        String string = MyApp.baseUrl + "jeecgboot/sys/dictItem/getSystemItemByCode";
        OkHttpClient client = new OkHttpClient();
        String theLoginToken = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        HttpUrl.Builder httpBuider = HttpUrl.parse(string).newBuilder();
        httpBuider.addQueryParameter("dictCode", dictCode);
        httpBuider.addQueryParameter("platformType", SharedUtils.singleton().get("LoginKeys_platform_type", ""));

        LogUtil.e(string + "  HttpUrl  " + httpBuider.toString());
        Request request = new Request.Builder()
                .url(httpBuider.build())
                .get()
                .addHeader("X-Access-Token", theLoginToken)
                .addHeader("tenant-id", tenant_id)//添加请求头
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

                String responseString = response.body().string();
                LogUtil.e(string + "  responseString  " + responseString);
                // The dictionary response is parsed into DictItemListAirBean2, whose result is a
                // list of value and text pairs.
                DictItemListAirBean2 bean = new Gson().fromJson(responseString, DictItemListAirBean2.class);
                int code = bean.getCode();
                String message = bean.getMessage();
                if (code == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Linear scan where the first match wins. For example, with items
                            // ("1","A") and ("2","B"), itemValue "2" sets "B". If nothing matches,
                            // the text view keeps its previous text.
                            List<DictItemListAirBean2.ResultDTO> addressList = bean.getResult();
                            for (int i = 0; i < addressList.size(); i++) {
                                if (TextUtils.equals(addressList.get(i).getItemValue(), itemValue)) {
                                    tv.setText(addressList.get(i).getItemText());
                                    break;
                                }
                            }

                        }
                    });
                } else if (code == 401) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Same 401 handling as getData: show the message, then restart at
                            // login with the task cleared.
                            ToastUtil.show(message);
                            startActivity(new Intent(StationInfoDetailActivity.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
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
                LogUtil.e(MyApp.baseUrl + "real-boot/sys/loginApp" + "  onFailure  " + e.toString());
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


    //id转图片链接
    private void selectMinioByIds(String ids, int type) {
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // Posts the comma-free ids string as a form field. The reply lists entries whose relative
        // url is appended to baseUrl plus "download"; for example, "/a/b.jpg" becomes baseUrl +
        // "download/a/b.jpg".
        String string = MyApp.baseUrl + "jeecgboot/sys/upload/selectMinioByIdsNull";
        OkHttpClient client = new OkHttpClient();

        String theLoginToken = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");

        FormBody formBody = new FormBody.Builder()
                .add("ids", ids)
                .build(); //创建表单请求体

        String tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        Request request = new Request.Builder()
                .url(string)
                .post(formBody)
                .addHeader("X-Access-Token", theLoginToken)
                .addHeader("tenant-id", tenant_id)//添加请求头
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

                String responseString = response.body().string();
                LogUtil.e(string + "  responseString  " + responseString);
                SelectMinioByIdsBean bean = new Gson().fromJson(responseString, SelectMinioByIdsBean.class);
                int code = bean.getCode();
                String message = bean.getMessage();
                if (code == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A null result list ends the UI work before any type-specific branch
                            // runs.
                            if (bean.getResult() == null) {
                                return;
                            }
                            if (type == 1) {
                                // Type 1 uses only the first entry. It replaces rcodeUrl with its
                                // download URL and loads it into pt_qrcode through Glide, with
                                // R.mipmap.error shown if loading fails.
                                SelectMinioByIdsBean.ResultDTO resultDTO = bean.getResult().get(0);
                                if (resultDTO == null) {
                                    return;
                                }


                                rcodeUrl = MyApp.baseUrl + "download" + bean.getResult().get(0).getUrl();

                                // 普通加载
                                Glide.with(StationInfoDetailActivity.this)
                                        .load(rcodeUrl)
                                        .error(R.mipmap.error)
                                        .into(pt_qrcode);

                            }

                            // 站点图片
                            if (type == 2) {
                                // An empty result list leaves the station picture grid unchanged.
                                if (bean.getResult() == null || bean.getResult().size() <= 0) {
                                    return;
                                }

                                for (int i = 0; i < bean.getResult().size(); i++) {
                                    // Adds one download URL per returned entry, in the server's
                                    // order.
                                    imageUrlList1.add(MyApp.baseUrl + "download" + bean.getResult().get(i).getUrl());
                                }
                                // Refreshes the whole grid, since the list is shared with
                                // adapter1.
                                adapter1.notifyDataSetChanged();
                            }
                            // 站点周边图片
                            if (type == 3) {
                                if (bean.getResult() == null || bean.getResult().size() <= 0) {
                                    return;
                                }

                                for (int i = 0; i < bean.getResult().size(); i++) {
                                    imageUrlList2.add(MyApp.baseUrl + "download" + bean.getResult().get(i).getUrl());
                                }
                                // Refreshes the whole surrounding picture grid, since the list is
                                // shared with adapter2.
                                adapter2.notifyDataSetChanged();
                            }

                        }
                    });
                } else if (code == 401) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            // Same 401 handling as the other requests: the login activity replaces
                            // the whole task.
                            startActivity(new Intent(StationInfoDetailActivity.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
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
                LogUtil.e(MyApp.baseUrl + "real-boot/sys/loginApp" + "  onFailure  " + e.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The failure text is posted to the UI thread because onFailure also runs
                        // on an OkHttp background thread.
                        ToastUtil.show(e.toString());
                    }
                });
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    private String getImageurl(String idList) {
        // Returns an empty string whatever idList holds.
        String url = "";

        return url;
    }
}
