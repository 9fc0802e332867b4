/*
 * Lets the user pick a monitoring station near the device's position and returns that station's MN
 * to the caller. initData starts a single AMap location fix and also loads the region tree and
 * three dictionary lists that feed the filter dialogs; the location callback stores lat/lon and
 * requests the first page. The filter dialogs put a label into each filter TextView's text and a
 * code into its tag, and getData reads both to build query parameters. OkHttp callbacks run off
 * the main thread, so the list and view changes they make are posted through runOnUiThread.
 */
package com.altarel.youyan.module.lampblack_qrcode.module.OMManage;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.garvirio.andlibrary.base.BaseActivity;
import com.garvirio.andlibrary.util.LogUtil;
import com.garvirio.andlibrary.util.RetrofitUtil;
import com.garvirio.andlibrary.util.SharedUtils;
import com.garvirio.andlibrary.util.ToastUtil;
import com.google.gson.Gson;
import com.altarel.youyan.R;
import com.altarel.youyan.activity.LoginActivityNew;
import com.altarel.youyan.base.MyApp;
import com.altarel.youyan.module.lampblack_qrcode.adapter.DriverListAdapter2;
import com.altarel.youyan.module.lampblack_qrcode.adapter.PointListAdapter3;
import com.altarel.youyan.module.lampblack_qrcode.bean.DictItemListAirBean2;
import com.altarel.youyan.module.lampblack_qrcode.bean.LampblackRaLampblackMoniotrPtListBean;
import com.altarel.youyan.module.lampblack_qrcode.bean.RegionAllTreeBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OperationSelectSiteActivity extends BaseActivity {


    RecyclerView rv_01;
    SmartRefreshLayout fresh;
    PointListAdapter3 mAdapter;
    /**
     * Backing list shared with mAdapter. Pages are appended to it and it is cleared whenever
     * paging restarts at page 1, so adapter positions index straight into it.
     */
    List<LampblackRaLampblackMoniotrPtListBean.ResultDTO.RecordsDTO> mList = new ArrayList<>();

    LinearLayoutManager linearLayoutManager;
    /**
     * Current page sent as pageNo. A value of 1 means a fresh query: getData then resets the
     * no-more-data flag and clears mList, while load-more increments it.
     */
    int num = 1;
    TextView bt_11;
    TextView bt_12;

    //    搜索
    LinearLayout ll_11;
    LinearLayout ll_12;

    //    选择
    LinearLayout ll_02;

    TextView tv_11;
    EditText et_12;

    TextView tv_13;
    TextView tv_14;
    TextView tv_15;
    /**
     * Filled only by a successful location fix. While either is empty, getData will not start page
     * 1 and shows the location-failure dialog instead.
     */
    String lon = "";
    String lat = "";

    /**
     * Option lists for the station type, approval status and operation type dialogs, filled
     * asynchronously by getDataDictCode from initData. A dialog opened before its response arrives
     * has no items.
     */
    List<DictItemListAirBean2.ResultDTO> listDicPtType2 = new ArrayList<>();
    List<DictItemListAirBean2.ResultDTO> listDicPtType3 = new ArrayList<>();
    List<DictItemListAirBean2.ResultDTO> listDicPtType4 = new ArrayList<>();
    /**
     * Top level of the region tree loaded by getData2, used as the first level of the region
     * picker.
     */
    List<RegionAllTreeBean.ResultDTO> listDicPtType1 = new ArrayList<>();
    /**
     * Single-fix location client. It is released and set to null in both finish and onDestroy, so
     * whichever runs second skips the release.
     */
    AMapLocationClient mLocationClient;

    @Override
    protected int setOnCreate() {
        return R.layout.activity_operation_select_site;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        TextView title = findViewById(R.id.bar_title);
        title.setText("选择站点");
        rv_01 = findViewById(R.id.rv_01);
        fresh = findViewById(R.id.fresh);
        findViewById(R.id.bar_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Pull-to-refresh restarts at page 1. finishRefresh runs as soon as the request is queued,
        // so the refresh animation stops without waiting for the asynchronous response.
        fresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                num = 1;
                mList.clear();
                getData();
                fresh.finishRefresh();
            }
        });
        // Load-more requests the next page; the response handler appends its rows to mList.
        fresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                num++;
                getData();
                fresh.finishLoadMore();
            }
        });

        mAdapter = new PointListAdapter3(this, mList);
        linearLayoutManager = new LinearLayoutManager(this);
        rv_01.setLayoutManager(linearLayoutManager);
        rv_01.setAdapter(mAdapter);
        // Adapter code 1 means a row was chosen: its station MN goes back to the caller under the
        // key "code" with RESULT_OK, and the screen closes. Other codes are ignored.
        mAdapter.setOnClickListener(new PointListAdapter3.OnClickListener() {
            @Override
            public void onclick(int position, int code) {
                if (code == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("code", mList.get(position).getStationMn());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        bt_11 = findViewById(R.id.bt_11);
        bt_12 = findViewById(R.id.bt_12);
        ll_11 = findViewById(R.id.ll_11);
        ll_12 = findViewById(R.id.ll_12);
        ll_02 = findViewById(R.id.ll_02);
        tv_11 = findViewById(R.id.tv_11);
        et_12 = findViewById(R.id.et_12);
        tv_13 = findViewById(R.id.tv_13);
        tv_14 = findViewById(R.id.tv_14);
        tv_15 = findViewById(R.id.tv_15);
        // The filter panel starts hidden. ll_12 opens it, and bt_12 or a tap on ll_02 closes it;
        // ll_12 is dimmed to half opacity while the panel is closed.
        ll_02.setVisibility(View.GONE);
        bt_11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearSearch();
            }
        });
        // Search applies the current filters from page 1, then closes the panel.
        bt_12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                num = 1;
                mList.clear();
                getData();
                ll_02.setVisibility(View.GONE);
                ll_12.setAlpha(0.5F);
            }
        });

        ll_12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_12.setAlpha(1F);
                ll_02.setVisibility(View.VISIBLE);
            }
        });

        // Tapping the panel itself closes it and also resets every filter field.
        ll_02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_02.setVisibility(View.GONE);
                ll_12.setAlpha(0.5F);
                clearSearch();
            }
        });

        // Each new region pick starts with an empty path, so levels chosen in an earlier pick are
        // not prefixed to it.
        tv_11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stringBuilder = new StringBuilder("");
                showMDialog(listDicPtType1);
            }
        });


        // Each dictionary filter passes its own option list and target TextView; the picked item
        // ends up in that view's text and tag.
        tv_13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog2(listDicPtType2, "站点类型", tv_13);
            }
        });

        tv_14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog2(listDicPtType3, "审核状态", tv_14);
            }
        });

        tv_15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog2(listDicPtType4, "运维类型", tv_15);
            }
        });

    }

    @Override
    protected void initData() {
        // initLocation shows the loading dialog. The first page is requested from the location
        // callback, or directly if the client cannot be created. The other four calls only fill
        // dialog option lists and do not depend on each other's order.
        initLocation();
        getData2();
        getDataDictCode("lampblack_qrcode_station_type", listDicPtType2);
        getDataDictCode("lampblack_qrcode_approve_status", listDicPtType3);
        getDataDictCode("lampblack_qrcode_operation_type", listDicPtType4);
    }

    /**
     * Requests one page of 20 stations near lat/lon, passing the name text and any chosen filters;
     * the response appends rows to mList on the UI thread. For page 1 it first resets the
     * no-more-data state and clears the list, and if no position is known it shows the location
     * dialog and sends nothing.
     */
    private void getData() {
        // A missing network only produces a toast; the method carries on and still builds and
        // sends the request.
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        if (num == 1) {
            fresh.setNoMoreData(false);
            mList.clear();
            fresh.setVisibility(View.VISIBLE);

            if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lon)) {
                // The OK button only closes the dialog, and the return below means no request is
                // made.
                AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle("定位失败").setMessage("未获取到位置信息，请检查应用的定位权限设置").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.show();
                return;
            }
        }
        // The dialog is shown only if it is not already up, because initLocation may have left it
        // showing while it waited for a fix.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        OkHttpClient okHttpClient = new OkHttpClient();
        // Token and tenant id are read from shared preferences and sent as request headers. A 401
        // code in the response sends the user back to the login screen.
        final String savedToken = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        final String tenantId = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        String apiURL = MyApp.baseUrl + "jeecgboot/lampblack/raLampblackMoniotrPt/nearbyLatLon";
        HttpUrl.Builder urlBuilder = HttpUrl.parse(apiURL).newBuilder();
        String platformType = SharedUtils.singleton().get("LoginKeys_platform_type", "");
        urlBuilder.addQueryParameter("platformType", platformType);
        urlBuilder.addQueryParameter("lat", lat);
        urlBuilder.addQueryParameter("lon", lon);
        urlBuilder.addQueryParameter("pageNo", String.valueOf(num));
        urlBuilder.addQueryParameter("pageSize", String.valueOf(20));
        // The name text is wrapped in asterisks and sent even when empty: "abc" becomes "*abc*"
        // and an empty box becomes "**".
        urlBuilder.addQueryParameter("name", "*" + et_12.getText().toString() + "*");
        // A filter is sent only if its view has both non-blank text and a tag. The text check
        // matters because clearSearch empties the text but leaves the old tag in place.
        // installArea gets the region id with a trailing asterisk. The other three send the
        // Integer stored by showDialog2, so a tag of 2 becomes "2".
        if (!TextUtils.isEmpty(tv_11.getText().toString().trim()) && tv_11.getTag() != null) {
            urlBuilder.addQueryParameter("installArea", (String) tv_11.getTag() + "*");
        }
        if (!TextUtils.isEmpty(tv_13.getText().toString().trim()) && tv_13.getTag() != null) {
            urlBuilder.addQueryParameter("stationType", String.valueOf((int) tv_13.getTag()));
        }
        if (!TextUtils.isEmpty(tv_14.getText().toString().trim()) && tv_14.getTag() != null) {
            urlBuilder.addQueryParameter("approveStatus", String.valueOf((int) tv_14.getTag()));
        }
        if (!TextUtils.isEmpty(tv_15.getText().toString().trim()) && tv_15.getTag() != null) {
            urlBuilder.addQueryParameter("operationType", String.valueOf((int) tv_15.getTag()));
        }
        LogUtil.e(apiURL + "  HttpUrl  " + urlBuilder.toString());
        Request getRequest = new Request.Builder()
                .url(urlBuilder.build())
                .get()
                .addHeader("X-Access-Token", savedToken)
                .addHeader("tenant-id", tenantId)
                .build();
        okHttpClient.newCall(getRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(apiURL + "  onFailure  " + e.toString());
                OperationSelectSiteActivity.this.runOnUiThread(new Runnable() {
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

                // body().string() reads the whole body and closes it, so the body can be consumed
                // only once.
                String responseString = response.body().string();
                LogUtil.e(apiURL + "  responseString  " + responseString);
                Gson gson = new Gson();
                // Code and message are read here, on the OkHttp thread, so the UI runnables below
                // can use them.
                LampblackRaLampblackMoniotrPtListBean bean = gson.fromJson(responseString, LampblackRaLampblackMoniotrPtListBean.class);
                int code = bean.getCode();
                String message = bean.getMessage();
                // Only code 200 touches the list; any other code shows the server message.
                if (code == 200) {
                    OperationSelectSiteActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            List<LampblackRaLampblackMoniotrPtListBean.ResultDTO.RecordsDTO> records = bean.getResult().getRecords();

                            // A non-empty page is appended. An empty or null page sets
                            // no-more-data so that load-more stops, and on page 1 it also hides
                            // the list view. For example, a search that matches nothing leaves an
                            // empty screen.
                            if (records != null && records.size() > 0) {
                                mList.addAll(records);
                                mAdapter.notifyDataSetChanged();
                            } else {
                                fresh.setNoMoreData(true);
                                if (num == 1) {
                                    fresh.setVisibility(View.GONE);
                                }
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    });
                } else if (code == 401) {
                    // For code 401, the message is toasted and the login screen opens with
                    // NEW_TASK and CLEAR_TASK, so the current activity stack is discarded.
                    OperationSelectSiteActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            startActivity(new Intent(OperationSelectSiteActivity.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        }
                    });
                } else {
                    OperationSelectSiteActivity.this.runOnUiThread(new Runnable() {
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
     * Empties the text of every filter field but not the tags. Because getData skips any tag whose
     * view text is blank, cleared filters are not sent.
     */
    private void clearSearch() {
        tv_11.setText("");
        et_12.setText("");
        tv_13.setText("");
        tv_14.setText("");
        tv_15.setText("");
    }

    /**
     * Loads the full region tree and appends its top level to listDicPtType1. Child levels stay
     * nested inside each node, and showMDialog shows them on demand.
     */
    private void getData2() {
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        String apiURL = MyApp.baseUrl + "jeecgboot/sys/region/all-tree";
        OkHttpClient okHttpClient = new OkHttpClient();
        final String savedToken = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        final String tenantId = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        HttpUrl.Builder urlBuilder = HttpUrl.parse(apiURL).newBuilder();
        String platformType = SharedUtils.singleton().get("LoginKeys_platform_type", "");
        LogUtil.e(apiURL + "  HttpUrl  " + urlBuilder.toString());
        Request getRequest = new Request.Builder()
                .url(urlBuilder.build())
                .get()
                .addHeader("X-Access-Token", savedToken)
                .build();
        okHttpClient.newCall(getRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(MyApp.baseUrl + "real-boot/sys/loginApp  onFailure  " + e.toString());
                OperationSelectSiteActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(e.toString());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                String responseString = response.body().string();
                LogUtil.e(apiURL + "  responseString  " + responseString);
                Gson gson = new Gson();
                RegionAllTreeBean bean = gson.fromJson(responseString, RegionAllTreeBean.class);
                int code = bean.getCode();
                String message = bean.getMessage();
                if (code == 200) {
                    OperationSelectSiteActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            List<RegionAllTreeBean.ResultDTO> result = bean.getResult();
                            listDicPtType1.addAll(result);
                        }
                    });
                } else if (code == 401) {
                    OperationSelectSiteActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            startActivity(new Intent(OperationSelectSiteActivity.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        }
                    });
                } else {
                    OperationSelectSiteActivity.this.runOnUiThread(new Runnable() {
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
     * These are shared by successive showMDialog calls. alertDialog refers to the dialog most
     * recently shown, which is the one the click handler dismisses. stringBuilder accumulates the
     * chosen path across levels.
     */
    AlertDialog.Builder builder;
    StringBuilder stringBuilder;
    AlertDialog alertDialog;

    /**
     * Shows one level of the region tree. Adapter code 2 descends: it appends the node's title
     * plus "/" and, if the node has children, replaces this dialog with one for them. Code 1
     * selects: it appends the title, shows the path in tv_11 and stores the node id as its tag.
     * For example, descending into "A" and then selecting "B" gives the text "A/B" and B's id.
     * Code 2 on a node with no children still appends "A/" but leaves the dialog open.
     */
    private void showMDialog(List<RegionAllTreeBean.ResultDTO> list) {
        View view2 = View.inflate(this, R.layout.dialog_region_list, null);
        RecyclerView rv_011 = view2.findViewById(R.id.rv_01);
        //创建适配器
        DriverListAdapter2 mAdapter1 = new DriverListAdapter2(OperationSelectSiteActivity.this, list);
        rv_011.setLayoutManager(new LinearLayoutManager(OperationSelectSiteActivity.this));
        rv_011.setAdapter(mAdapter1);
        mAdapter1.setOnClickListener(new DriverListAdapter2.OnClickListener() {
            @Override
            public void onclick(int position, int code) {
                if (code == 1) {
                    stringBuilder.append(list.get(position).getTitle());
                    tv_11.setText(stringBuilder.toString());
                    tv_11.setTag(list.get(position).getId());
                    alertDialog.dismiss();
                } else if (code == 2) {
                    stringBuilder.append(list.get(position).getTitle() + "/");
                    if (list.get(position).getChildren() != null && list.get(position).getChildren().size() > 0) {
                        alertDialog.dismiss();
                        showMDialog(list.get(position).getChildren());
                    }
                }
            }
        });
        builder = new AlertDialog.Builder(OperationSelectSiteActivity.this);
        builder.setView(view2).setTitle("所属区域");
        alertDialog = builder.create();
        alertDialog.show();
    }


    /**
     * Fetches the items of one dictionary code and appends them to the given list in place. The
     * caller therefore passes the field that the matching filter dialog reads. Nothing clears the
     * list first, so each call adds to what is already there.
     */
    private void getDataDictCode(String dictCode, List<DictItemListAirBean2.ResultDTO> list) {
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        String apiURL = MyApp.baseUrl + "jeecgboot/sys/dictItem/getSystemItemByCode";
        OkHttpClient okHttpClient = new OkHttpClient();
        final String savedToken = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        final String tenantId = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        HttpUrl.Builder urlBuilder = HttpUrl.parse(apiURL).newBuilder();
        String platformType = SharedUtils.singleton().get("LoginKeys_platform_type", "");
        urlBuilder.addQueryParameter("platformType", platformType);
        urlBuilder.addQueryParameter("dictCode", dictCode);
        LogUtil.e(apiURL + "  HttpUrl  " + urlBuilder.toString());
        Request getRequest = new Request.Builder()
                .url(urlBuilder.build())
                .get()
                .addHeader("X-Access-Token", savedToken)
                .addHeader("tenant-id", tenantId)
                .build();
        okHttpClient.newCall(getRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(apiURL + "  onFailure  " + e.toString());
                OperationSelectSiteActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(e.toString());
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                String responseString = response.body().string();
                LogUtil.e(apiURL + "  responseString  " + responseString);
                Gson gson = new Gson();
                DictItemListAirBean2 bean = gson.fromJson(responseString, DictItemListAirBean2.class);
                int code = bean.getCode();
                String message = bean.getMessage();
                if (code == 200) {
                    OperationSelectSiteActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            List<DictItemListAirBean2.ResultDTO> result = bean.getResult();
                            list.addAll(result);

                        }
                    });
                } else if (code == 401) {
                    OperationSelectSiteActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            startActivity(new Intent(OperationSelectSiteActivity.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        }
                    });
                } else {
                    OperationSelectSiteActivity.this.runOnUiThread(new Runnable() {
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
     * Builds parallel arrays of item text and item value, so the clicked index maps to both. The
     * text goes to the view and the value, parsed as an int, goes to its tag, which getData later
     * sends. A value that is not a decimal integer makes parseInt throw NumberFormatException.
     */
    private void showDialog2(List<DictItemListAirBean2.ResultDTO> list, String title, TextView textView) {
        String[] titles = new String[list.size()];
        String[] values = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            titles[i] = list.get(i).getItemText();
            values[i] = list.get(i).getItemValue();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setItems(titles, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                textView.setText(titles[which]);
                textView.setTag(Integer.parseInt(values[which]));
            }
        });
        builder.create().show();
    }


    /**
     * Requests a single high-accuracy fix. If the client cannot be created, getData runs anyway
     * with lat/lon still empty, which shows the location-failure dialog.
     */
    private void initLocation() {
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // 初始化定位
        try {
            mLocationClient = new AMapLocationClient(this);
        } catch (Exception e) {
            e.printStackTrace();
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            getData();
            return;
        }
        AMapLocationClientOption option = new AMapLocationClientOption();
        //设置定位模式为Hight_Accuracy高精度模式。
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setOnceLocation(true);//设置为单次定位
        // 设置定位参数
        mLocationClient.setLocationOption(option);
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // Error code 0 is success: the coordinates are stored as strings and page 1 is
                // requested, and the loading dialog stays up until getData's response dismisses
                // it. Any other code dismisses the loading dialog and shows the failure dialog.
                if (location.getErrorCode() == 0) {
                    lon = String.valueOf(location.getLongitude());
                    lat = String.valueOf(location.getLatitude());
                    num = 1;
                    getData();
                } else {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    new AlertDialog.Builder(OperationSelectSiteActivity.this).setTitle("定位失败").setMessage("未获取到位置信息，请检查应用的定位权限设置").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).show();
                }
            }
        });
        mLocationClient.startLocation();
    }

    @Override
    public void finish() {
        super.finish();
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();//销毁定位客户端
            mLocationClient = null;
        }
    }

    @Override
    protected void onDestroy() {
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        super.onDestroy();
    }
}
