/*
 * Shows the details of one lampblack monitoring station, picked by the "stationId" intent extra.
 * initUI binds the views and builds two three-column image grids, then calls getData. getData
 * fetches the station record with OkHttp, fills the text fields on the UI thread, and from that
 * record starts six dictionary lookups and up to two image-id lookups. The station MN is drawn as
 * a QR bitmap, shown in pt_qrcode and saved as a PNG whose path goes into rcodeUrl, so a tap opens
 * it in a zoomable viewer. Each request sends the stored token and tenant id headers, shares the
 * one loadingDialog, and moves to the login screen when the reply code is 401.
 */
package com.altarel.youyan.module.lampblack_qrcode.module.station_info;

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
import com.altarel.youyan.utils.JsonUtils;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsBuildBitmapOption;
import com.huawei.hms.ml.scan.HmsScan;
import com.lxj.xpopup.XPopup;
import com.altarel.youyan.R;
import com.altarel.youyan.activity.LoginActivityNew;
import com.altarel.youyan.adapter.ImageShowAdapter;
import com.altarel.youyan.base.MyApp;
import com.altarel.youyan.module.lampblack_qrcode.bean.DictItemListAirBean2;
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

public class StationInfoDetailActivity extends BaseActivity {
    /**
     * Result of the last successful getById reply. It stays null until getData's UI-thread handler
     * assigns it.
     */
    StationInfoQueryByIdBean3.ResultDTO mBean;
    /**
     * Bound by id in initUI. tv_14 to tv_19 get dictionary texts, tv_22 and tv_23 the coordinates,
     * and tv_41 and tv_51 to tv_53 description, inspection and operation fields.
     */
    TextView tv_14, tv_15, tv_16, tv_17, tv_18, tv_19, tv_22, tv_23, tv_41, tv_51, tv_52, tv_53;
    /**
     * Bound in initView. The names follow layout ids, not contents: getData puts the station MN
     * into site_type and the manager's telephone into fd_name, for example.
     */
    TextView fd_mn, site_type, op_type, site_use_type, site_company, site_operation, fd_name, fd_social_credit_code, fd_businessLicense_name, btn_fanProDate;
    ImageView pt_qrcode;
    /**
     * Backing lists for adapter1 and adapter2. selectMinioByIds appends to them in place and then
     * calls notifyDataSetChanged on the matching adapter.
     */
    List<String> imageUrlList1 = new ArrayList<>();
    List<String> imageUrlList2 = new ArrayList<>();
    ImageShowAdapter adapter1;
    ImageShowAdapter2 adapter2;
    RecyclerView btn_iv_one, btn_iv_two;
    /**
     * Sent as the "id" query parameter of getById. It becomes null if the intent carries no
     * "stationId" extra.
     */
    String stationCode = "";
    /**
     * The path the image viewer opens. It holds the local path of the saved QR PNG, or a download
     * URL after a type 1 selectMinioByIds reply, and stays empty until one of these sets it.
     */
    String rcodeUrl = "";

    @Override
    protected int setOnCreate() {
        // Layout resource id handed to BaseActivity for this screen.
        return R.layout.activity_station_info_detail_lampblack_new;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        getIntent().getStringExtra("title");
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
        // initView must run before getData. The response handlers write into views and adapters
        // that initView binds, and those fields would still be null otherwise.
        initView();
        getData();
        // The viewer opens rcodeUrl, which is set only after getData's success handler has saved
        // the QR image. A tap before that passes an empty path.
        findViewById(R.id.pt_qrcode).setOnClickListener(v -> {
            new XPopup.Builder(StationInfoDetailActivity.this).
                    asImageViewer(pt_qrcode, rcodeUrl, new ImageLoader())
                    .isShowSaveButton(true)
                    .show();
        });

        findViewById(R.id.bar_back_btn).setOnClickListener(v -> {
            finish();
        });
    }

    /**
     * Binds the remaining views, creates both adapters over the shared URL lists, attaches a
     * three-column grid to each RecyclerView and sets the bar title.
     */
    private void initView() {
        TextView bar_title = findViewById(R.id.bar_title);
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
        adapter1 = new ImageShowAdapter(this, imageUrlList1, 1);
        adapter2 = new ImageShowAdapter2(this, imageUrlList2, 1);
        btn_iv_one.setAdapter(adapter1);
        // Three columns, with vertical scrolling turned off so the grid lays out all its rows
        // inside the outer page instead of scrolling on its own.
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        btn_iv_one.setLayoutManager(gridLayoutManager1);
        btn_iv_two.setAdapter(adapter2);
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        btn_iv_two.setLayoutManager(gridLayoutManager2);
        btn_fanProDate = findViewById(R.id.btn_fanProDate);
        bar_title.setText("站点信息");
        bar_back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * Sends a GET to getById with the id and platformType query parameters and the token and
     * tenant-id headers read from SharedUtils, where an unset key gives an empty string. OkHttp
     * runs the callbacks on a background thread, so every view write is posted with runOnUiThread.
     */
    private void getData() {


        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        // All three request methods share this loadingDialog. Each shows it if it is hidden, and
        // each reply dismisses it, so the first reply to arrive hides it even while other requests
        // are still running.
        if (!loadingDialog.isShowing()) loadingDialog.show();
        OkHttpClient client = new OkHttpClient();
        String token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenantId = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        // HttpUrl.parse returns null for a malformed URL. The path is joined by plain
        // concatenation, so MyApp.baseUrl must be a full http or https URL ending in a slash.
        HttpUrl.Builder httpBuilder = HttpUrl.parse(MyApp.baseUrl + "jeecgboot/lampblack/raLampblackMoniotrPt/getById").newBuilder();
        httpBuilder.addQueryParameter("id", stationCode);
        httpBuilder.addQueryParameter("platformType", SharedUtils.singleton().get("LoginKeys_platform_type", ""));
        LogUtil.e(MyApp.baseUrl + "jeecgboot/lampblack/raLampblackMoniotrPt/getById  HttpUrl  " + httpBuilder.toString());
        Request request = new Request.Builder()
                .url(httpBuilder.build())
                .get()
                .addHeader("X-Access-Token", token)
                .addHeader("tenant-id", tenantId)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(MyApp.baseUrl + "jeecgboot/lampblack/raLampblackMoniotrPt/getById  onFailure  " + e.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(e.toString());
                    }
                });
                if (loadingDialog.isShowing()) loadingDialog.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (loadingDialog.isShowing()) loadingDialog.dismiss();
                // string() reads the whole body once and closes it. The text is kept so it can be
                // both logged and parsed.
                String responseString = response.body().string();
                LogUtil.e(MyApp.baseUrl + "jeecgboot/lampblack/raLampblackMoniotrPt/getById  responseString  " + responseString);
                // When the helper gives null the handler returns with nothing shown. The dialog
                // has already been dismissed above.
                StationInfoQueryByIdBean3 bean = JsonUtils.fromJsonOrNull(new Gson(), responseString, StationInfoQueryByIdBean3.class);
                if (bean == null) {
                    return;
                }
                // The branch uses the code field of the parsed body, not the HTTP status. 200
                // fills the screen, 401 shows the message and restarts at login, and any other
                // code only shows the message.
                int code = bean.getCode();
                String message = bean.getMessage();
                if (code == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // Station MN, name, enterprise name, full area name and point info go
                            // into the five site_ and op_ views. The site manager and their
                            // telephone go into fd_mn and fd_name.
                            site_type.setText(bean.getResult().getStationMn());
                            op_type.setText(bean.getResult().getName());
                            site_use_type.setText(bean.getResult().getEnterpriseName());
                            site_company.setText(bean.getResult().getFullAreaName());
                            site_operation.setText(bean.getResult().getPtInfo());
                            fd_mn.setText(bean.getResult().getSiteManager());
                            fd_name.setText(bean.getResult().getSiteManagerTelephone());
                            tv_22.setText(String.valueOf(bean.getResult().getLongitude()));
                            tv_23.setText(String.valueOf(bean.getResult().getLatitude()));
                            // textOf maps a null field to an empty string, so missing inspection
                            // or operation data shows as blank.
                            tv_51.setText(textOf(bean.getResult().getInspectCompanyName()));
                            tv_52.setText(textOf(bean.getResult().getOperationName()));
                            tv_53.setText(textOf(bean.getResult().getOperationTelphone()));
                            // A null or empty description shows as blank text.
                            tv_41.setText(TextUtils.isEmpty(bean.getResult().getPointDescribe()) ? "" : bean.getResult().getPointDescribe());
                            fd_businessLicense_name.setText(TextUtils.isEmpty(bean.getResult().getPollutionDescribe()) ? "" : bean.getResult().getPollutionDescribe());
                            fd_social_credit_code.setText(!TextUtils.isEmpty(bean.getResult().getRestaurantPrincipalRemark()) ? bean.getResult().getRestaurantPrincipalRemark() : "");
                            // Assigned here so the lookups below can read their codes from mBean.
                            mBean = bean.getResult();

                            // Each call sends its own dictionary request. Codes pass through
                            // String.valueOf so they compare as text with item values: a station
                            // type of 2 is matched against the item whose value is "2". Replies
                            // can arrive in any order, and each writes only its own TextView.
                            getDataDictCode("install_equipment_type", String.valueOf(mBean.getStationType()), tv_14);
                            getDataDictCode("lampblack_station_pointResourceType", mBean.getPointResourceType(), tv_15);
                            getDataDictCode("terrace_isUsed", String.valueOf(mBean.getIzUse()), tv_17);
                            getDataDictCode("lampblack_op_type", String.valueOf(mBean.getOperationType()), tv_16);
                            getDataDictCode("lampblack_location", String.valueOf(mBean.getIzLocation()), tv_18);
                            getDataDictCode("lampblack_cycle_type", String.valueOf(mBean.getCycleType()), tv_19);

                            // The QR code encodes the same station MN shown in site_type.
                            String content = bean.getResult().getStationMn();
                            try {
                                // Builds a 400 by 400 pixel QR code, black on white with a margin
                                // of 3. Any exception here or in the save steps goes to the catch
                                // below, leaving rcodeUrl as it was.
                                Bitmap qrCodeBitmapOrigin = ScanUtil.buildBitmap(content,
                                        HmsScan.QRCODE_SCAN_TYPE, 400, 400,
                                        new HmsBuildBitmapOption.Creator().setBitmapBackgroundColor(Color.WHITE).setBitmapColor(Color.BLACK).setBitmapMargin(3).create());

                                // The original bitmap is what appears on screen.
                                // replaceBitmapColor works on a copy, and that copy is what gets
                                // written to disk.
                                pt_qrcode.setImageBitmap(qrCodeBitmapOrigin);
                                // 透明像素替换为白色
                                Bitmap newBitmap = replaceBitmapColor(qrCodeBitmapOrigin, 0, Color.WHITE);


                                //将Bitma进行保存
                                String fileRootPath = "";
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    // android q 或更高的版本
                                    fileRootPath = StationInfoDetailActivity.this.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath() + "/temp/";
                                } else {
                                    fileRootPath = StationInfoDetailActivity.this.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath() + "/temp/";
                                }
                                // mkdirs creates the temp folder and any missing parents under the
                                // app's external pictures directory.
                                File file = new File(fileRootPath);
                                if (!file.exists()) {
                                    file.mkdirs();
                                }
                                // A millisecond timestamp name gives each load its own file, so
                                // repeated loads add new files instead of overwriting.
                                String fileName = System.currentTimeMillis() + ".png";
                                ImageUtils.saveBitmap(newBitmap, fileRootPath, fileName);
                                // fileRootPath already ends in "/temp/", so this yields a path
                                // like <pictures dir>/temp/<millis>.png.
                                rcodeUrl = fileRootPath + fileName;
                                LogUtil.e("fileName_____" + rcodeUrl);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                            // The id string is forwarded as is. Type 2 fills the first grid and
                            // type 3 the second, and a null or empty string skips the request.
                            String ids = bean.getResult().getStationPic();
                            if (!TextUtils.isEmpty(ids)) {
                                selectMinioByIds(ids, 2);
                            }
                            String ids2 = bean.getResult().getStationCircumPic();
                            if (!TextUtils.isEmpty(ids2)) {
                                selectMinioByIds(ids2, 3);
                            }


                        }
                    });
                } else if (code == 401) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            // 用户token 失效 跳转至登陆页面
                            StationInfoDetailActivity.this.startActivity(new Intent(StationInfoDetailActivity.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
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
     * Turns null into an empty string and anything else into its String.valueOf text.
     */
    private String textOf(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    /**
     * Returns a mutable ARGB_8888 copy in which every pixel exactly equal to oldColor is set to
     * newColor, without changing the input. The test compares the whole ARGB int, so with oldColor
     * 0 only 0x00000000 pixels change, while 0x00FFFFFF stays. A 400 by 400 code costs 160,000
     * getPixel calls.
     */
    public Bitmap replaceBitmapColor(Bitmap oldBitmap, int oldColor, int newColor) {
        // The copy must be mutable because setPixel fails on an immutable bitmap. Copying into
        // ARGB_8888 also makes every pixel read back as a full 32-bit ARGB value.
        Bitmap mBitmap = oldBitmap.copy(Bitmap.Config.ARGB_8888, true);
        int mBitmapWidth = mBitmap.getWidth();
        int mBitmapHeight = mBitmap.getHeight();
        // Rows form the outer loop and columns the inner one. getPixel and setPixel take (x, y),
        // so j is the x coordinate.
        for (int i = 0; i < mBitmapHeight; i++) {
            for (int j = 0; j < mBitmapWidth; j++) {
                if (mBitmap.getPixel(j, i) == oldColor) {
                    mBitmap.setPixel(j, i, newColor);
                }
            }
        }
        return mBitmap;
    }

    /**
     * Fetches every item of dictCode and writes into textView the text of the first item whose
     * value equals itemValue. If nothing matches, the view keeps whatever text it had.
     */
    private void getDataDictCode(String dictCode, String itemValue, TextView textView) {


        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        if (!loadingDialog.isShowing()) loadingDialog.show();
        String url = MyApp.baseUrl + "jeecgboot/sys/dictItem/getSystemItemByCode";
        OkHttpClient client = new OkHttpClient();
        String token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenantId = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        HttpUrl.Builder httpBuilder = HttpUrl.parse(url).newBuilder();
        // Only the dictionary code goes to the server. The match against itemValue happens on the
        // client in the reply handler.
        httpBuilder.addQueryParameter("dictCode", dictCode);
        httpBuilder.addQueryParameter("platformType", SharedUtils.singleton().get("LoginKeys_platform_type", ""));
        LogUtil.e(url + "  HttpUrl  " + httpBuilder.toString());
        Request request = new Request.Builder()
                .url(httpBuilder.build())
                .get()
                .addHeader("X-Access-Token", token)
                .addHeader("tenant-id", tenantId)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(MyApp.baseUrl + "real-boot/sys/loginApp  onFailure  " + e.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(e.toString());
                    }
                });
                if (loadingDialog.isShowing()) loadingDialog.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (loadingDialog.isShowing()) loadingDialog.dismiss();
                String responseString = response.body().string();
                LogUtil.e(url + "  responseString  " + responseString);
                DictItemListAirBean2 bean = JsonUtils.fromJsonOrNull(new Gson(), responseString, DictItemListAirBean2.class);
                if (bean == null) {
                    return;
                }
                int code = bean.getCode();
                String message = bean.getMessage();
                if (code == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The first matching item wins, and break stops the scan there.
                            List<DictItemListAirBean2.ResultDTO> list = bean.getResult();
                            for (int i = 0; i < list.size(); i++) {
                                // TextUtils.equals is null-safe, so a null itemValue matches only
                                // an item whose value is also null.
                                if (TextUtils.equals(list.get(i).getItemValue(), itemValue)) {
                                    textView.setText(list.get(i).getItemText());
                                    break;
                                }
                            }
                        }
                    });
                } else if (code == 401) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            // 用户token 失效 跳转至登陆页面
                            StationInfoDetailActivity.this.startActivity(new Intent(StationInfoDetailActivity.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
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
     * POSTs the ids as a form field and turns each returned url into MyApp.baseUrl + "download" +
     * url. type picks the target: 1 the QR image, 2 the first grid with every entry, 3 the second
     * grid with at most nine.
     */
    private void selectMinioByIds(String ids, int type) {


        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        if (!loadingDialog.isShowing()) loadingDialog.show();
        String url = MyApp.baseUrl + "jeecgboot/sys/upload/selectMinioByIdsNull";
        OkHttpClient client = new OkHttpClient();
        String token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        // A form-encoded body with the single field "ids", sent exactly as given.
        FormBody formBody = new FormBody.Builder().add("ids", ids).build();
        String tenantId = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .addHeader("X-Access-Token", token)
                .addHeader("tenant-id", tenantId)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(MyApp.baseUrl + "real-boot/sys/loginApp  onFailure  " + e.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(e.toString());
                    }
                });
                if (loadingDialog.isShowing()) loadingDialog.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (loadingDialog.isShowing()) loadingDialog.dismiss();
                String responseString = response.body().string();
                LogUtil.e(url + "  responseString  " + responseString);
                SelectMinioByIdsBean bean = JsonUtils.fromJsonOrNull(new Gson(), responseString, SelectMinioByIdsBean.class);
                if (bean == null) {
                    return;
                }
                int code = bean.getCode();
                String message = bean.getMessage();
                if (code == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // A null result list ends the handler quietly.
                            if (bean.getResult() == null) return;
                            if (type == 1) {
                                if (bean.getResult().get(0) == null) return;
                                // Type 1 replaces rcodeUrl, so the tap-to-zoom viewer then opens
                                // this download URL instead of the local PNG. Glide shows
                                // R.mipmap.error if loading fails.
                                rcodeUrl = MyApp.baseUrl + "download" + bean.getResult().get(0).getUrl();
                                Glide.with(StationInfoDetailActivity.this)
                                        .load(rcodeUrl)
                                        .error(R.mipmap.error)
                                        .into(pt_qrcode);
                            } else if (type == 2) {
                                if (bean.getResult() != null) {
                                    if (bean.getResult().size() > 0) {
                                        for (int i = 0; i < bean.getResult().size(); i++) {
                                            // Appends without clearing, so each call adds to
                                            // whatever the list already holds.
                                            imageUrlList1.add(MyApp.baseUrl + "download" + bean.getResult().get(i).getUrl());
                                        }
                                        adapter1.notifyDataSetChanged();
                                    }
                                }
                            } else if (type == 3) {
                                if (bean.getResult() != null) {
                                    if (bean.getResult().size() > 0) {
                                        for (int i = 0; i < bean.getResult().size(); i++) {
                                            // Only indexes 0 to 8 are added, capping the second
                                            // grid at nine images. Twelve results give nine
                                            // entries, and the loop still walks the other three.
                                            if (i < 9) {
                                                imageUrlList2.add(MyApp.baseUrl + "download" + bean.getResult().get(i).getUrl());
                                            }
                                        }
                                        // One notify after the whole batch makes the grid redraw
                                        // once.
                                        adapter2.notifyDataSetChanged();
                                    }
                                }
                            }

                        }
                    });
                } else if (code == 401) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            // 用户token 失效 跳转至登陆页面
                            StationInfoDetailActivity.this.startActivity(new Intent(StationInfoDetailActivity.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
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
     * Returns an empty string for any ids.
     */
    private String getImageurl(String ids) {


        return "";
    }

}
