/*
 * Shows one monitoring station's details, using the id passed in the launching intent under
 * "stationId". initUI binds the views and the two image grids, then getData sends a GET request
 * carrying the stored token and tenant id and fills the text views from the result. Each non-empty
 * picture id string in that result triggers selectMinioByIds, which resolves it into file URLs and
 * appends them to the list behind one of the two grids. Both requests show the shared loading
 * dialog before sending and dismiss it in their callbacks, and a 401 from either one sends the
 * user back to the login screen.
 */
package com.altarel.youyan.module.lampblack_new.activity.station_info;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirio.andlibrary.base.BaseActivity;
import com.garvirio.andlibrary.util.LogUtil;
import com.garvirio.andlibrary.util.RetrofitUtil;
import com.garvirio.andlibrary.util.SharedUtils;
import com.garvirio.andlibrary.util.ToastUtil;
import com.google.gson.Gson;
import com.altarel.youyan.utils.JsonUtils;
import com.altarel.youyan.R;
import com.altarel.youyan.activity.LoginActivityNew;
import com.altarel.youyan.adapter.ImageShowAdapter;
import com.altarel.youyan.base.MyApp;
import com.altarel.youyan.module.lampblack_qrcode.module.station_info.SelectMinioByIdsBean;
import com.altarel.youyan.module.lampblack_qrcode.module.station_info.StationInfoQueryByIdBean3;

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

public class StationInfoActivity extends BaseActivity {
    TextView site_type;
    TextView op_type;
    TextView site_use_type;
    TextView site_company;
    TextView site_operation;
    TextView fd_mn;//联系人
    TextView fd_name;//联系人电话
    TextView fd_social_credit_code;
    /**
     * The adapters wrap these same list instances, so appending URLs and calling
     * notifyDataSetChanged is how the grids get filled; list 1 takes station pictures (type 2) and
     * list 2 surrounding-area pictures (type 3), and neither is cleared here.
     */
    List<String> imageUrlList1 = new ArrayList<>();
    List<String> imageUrlList2 = new ArrayList<>();
    private View mBarBackBtn;
    /**
     * Replaced in initUI by the intent extra and sent as the "id" query parameter of the detail
     * request.
     */
    String stationCode = "";
    RecyclerView btn_iv_one;
    RecyclerView btn_iv_two;
    ImageShowAdapter adapter1;
    ImageShowAdapter adapter2;
    TextView btn_fanProDate;

    @Override
    protected int setOnCreate() {
        // Returns the layout resource id for this screen.
        return R.layout.activity_station_info4;
    }


    @Override
    protected void initUI(Bundle savedInstanceState) {
        // bindView gives the back button a click listener; initView later sets another one on the
        // same view, which replaces it, and both just call finish.
        bindView((ViewGroup) this.getWindow().getDecorView());
        getIntent().getStringExtra("title");
        stationCode = getIntent().getStringExtra("stationId");
        // Order matters: views and adapters must exist before getData starts requests whose
        // callbacks write to them.
        initView();
        getData();
    }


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
        fd_social_credit_code = findViewById(R.id.fd_social_credit_code);
        btn_iv_one = findViewById(R.id.btn_iv_one);
        btn_iv_two = findViewById(R.id.btn_iv_two);

        adapter1 = new ImageShowAdapter(StationInfoActivity.this, imageUrlList1, 1);
        adapter2 = new ImageShowAdapter(StationInfoActivity.this, imageUrlList2, 1);
        initAdapter(btn_iv_one, adapter1);
        initAdapter(btn_iv_two, adapter2);

        btn_fanProDate = findViewById(R.id.btn_fanProDate);
        bar_title.setText("站点信息");
        bar_back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Lays the given adapter out in a three-column grid and turns off its own vertical scrolling.
     * The parameters shadow the fields of the same names, so only the passed-in view and adapter
     * are used.
     */
    private void initAdapter(RecyclerView btn_iv_one, ImageShowAdapter adapter1) {
        btn_iv_one.setAdapter(adapter1);
        btn_iv_one.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }


    @Override
    protected void initData() {

    }

    private void onViewClicked(View view) {
        if (view.getId() == R.id.bar_back_btn) {
            finish();
        }
    }


    /**
     * Fetches the station record for stationCode and, on code 200, writes its fields into the text
     * views and starts one image lookup per non-empty picture field.
     */
    private void getData() {
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        OkHttpClient okHttpClient = new OkHttpClient();
        // Credentials come from shared preferences and default to an empty string when nothing is
        // stored; they are sent as the X-Access-Token and tenant-id headers.
        String token_new = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        HttpUrl.Builder urlBuilder = HttpUrl.parse(MyApp.baseUrl + "jeecgboot/lampblack/raLampblackMoniotrPt/getById").newBuilder();
        urlBuilder.addQueryParameter("id", stationCode);
        urlBuilder.addQueryParameter("platformType", SharedUtils.singleton().get("LoginKeys_platform_type", ""));
        LogUtil.e(MyApp.baseUrl + "jeecgboot/lampblack/raLampblackMoniotrPt/getById" + "  HttpUrl  " + urlBuilder.toString());
        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .get()
                .addHeader("X-Access-Token", token_new)
                .addHeader("tenant-id", tenant_id)
                .build();
        Call call = okHttpClient.newCall(request);
        // enqueue runs the callbacks on an OkHttp worker thread, which is why every view update
        // and toast below is posted through runOnUiThread.
        call.enqueue(new Callback() {

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // The body can be read as a string only once, so this single copy is both logged
                // and parsed.
                String responseString = response.body().string();
                LogUtil.e(MyApp.baseUrl + "jeecgboot/lampblack/raLampblackMoniotrPt/getById" + "  responseString  " + responseString);
                StationInfoQueryByIdBean3 bean = JsonUtils.fromJsonOrNull(new Gson(), responseString, StationInfoQueryByIdBean3.class);
                // A null bean is treated as unparsable data: a toast is shown and nothing else
                // happens.
                if (bean == null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show("数据解析失败");
                        }
                    });
                    return;
                }
                // The decision rests on the code inside the JSON body, not on the HTTP status: 200
                // fills the screen, 401 forces a new login, and anything else shows the server
                // message.
                int code = bean.getCode();
                String message = bean.getMessage();
                if (code == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            site_type.setText(bean.getResult().getStationMn());
                            op_type.setText(bean.getResult().getName());
                            site_use_type.setText(bean.getResult().getEnterpriseName());
                            site_company.setText(bean.getResult().getFullAreaName());
                            site_operation.setText(bean.getResult().getPtInfo());
                            fd_mn.setText(bean.getResult().getSiteManager());
                            fd_name.setText(bean.getResult().getSiteManagerTelephone());
                            fd_social_credit_code.setText(bean.getResult().getRestaurantPrincipalRemark());

                            // Picture fields hold id strings that are passed unchanged as the
                            // "ids" form value. Type 2 fills the first grid and type 3 the second,
                            // and both lookups may run at the same time.
                            String stationPic = bean.getResult().getStationPic();
                            if (!TextUtils.isEmpty(stationPic)) {
                                selectMinioByIds(stationPic, 2);
                            }

                            String stationCircumPic = bean.getResult().getStationCircumPic();
                            if (!TextUtils.isEmpty(stationCircumPic)) {
                                selectMinioByIds(stationCircumPic, 3);
                            }
                        }
                    });
                } else if (code == 401) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            Intent intent = new Intent(StationInfoActivity.this, LoginActivityNew.class);
                            // NEW_TASK together with CLEAR_TASK starts login in a fresh task and
                            // removes this activity and the rest of the old back stack.
                            startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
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
                // Reached for transport failures such as no connection or a timeout; the exception
                // text is shown to the user as is.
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
     * Posts the comma-free or combined id string str as form field "ids" and adds the returned
     * file URLs to the list chosen by type; for any type other than 2 or 3 a successful response
     * changes nothing.
     */
    private void selectMinioByIds(String str, int type) {
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        String url = MyApp.baseUrl + "jeecgboot/sys/upload/selectMinioByIdsNull";
        OkHttpClient okHttpClient = new OkHttpClient();
        // Same stored credentials and headers as the detail request.
        String token_new = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        FormBody formBody = new FormBody.Builder()
                .add("ids", str)//id
                .build();
        String tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .addHeader("X-Access-Token", token_new)
                .addHeader("tenant-id", tenant_id)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                String responseString = response.body().string();
                LogUtil.e(url + "  responseString  " + responseString);
                SelectMinioByIdsBean bean = JsonUtils.fromJsonOrNull(new Gson(), responseString, SelectMinioByIdsBean.class);
                if (bean == null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show("数据解析失败");
                        }
                    });
                    return;
                }
                int code = bean.getCode();
                String message = bean.getMessage();
                // The type captured by this callback decides which list and adapter get the URLs,
                // so the two concurrent lookups cannot mix their results.
                if (code == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (type == 2) {
                                // A null or empty result leaves the grid as it was and skips the
                                // refresh.
                                if (bean.getResult() != null && bean.getResult().size() > 0) {
                                    for (int i = 0; i < bean.getResult().size(); i++) {
                                        // Each URL is baseUrl + "download" + the returned path, so
                                        // a result url of "/a.png" becomes baseUrl +
                                        // "download/a.png"; results are appended in response
                                        // order.
                                        imageUrlList1.add(MyApp.baseUrl + "download" + bean.getResult().get(i).getUrl());
                                    }
                                    // The adapter holds this same list, so this refresh is enough
                                    // to show the new images.
                                    adapter1.notifyDataSetChanged();
                                }
                            } else if (type == 3) {
                                if (bean.getResult() != null && bean.getResult().size() > 0) {
                                    for (int i = 0; i < bean.getResult().size(); i++) {
                                        imageUrlList2.add(MyApp.baseUrl + "download" + bean.getResult().get(i).getUrl());
                                    }
                                    adapter2.notifyDataSetChanged();
                                }
                            }
                        }
                    });
                } else if (code == 401) {
                    // Same forced re-login as in getData.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            Intent intent = new Intent(StationInfoActivity.this, LoginActivityNew.class);
                            startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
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
                // Network failure of the file lookup: it is logged, the exception is toasted, and
                // the dialog is closed.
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


    /**
     * Finds the back button in the window's decor view and routes its clicks to onViewClicked.
     */
    private void bindView(View view) {
        mBarBackBtn = view.findViewById(R.id.bar_back_btn);
        mBarBackBtn.setOnClickListener(v -> onViewClicked(v));
    }
}
