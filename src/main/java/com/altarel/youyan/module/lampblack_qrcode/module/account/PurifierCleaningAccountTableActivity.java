/*
 * Shows a paged list of purifier cleaning records for the station named in the starting Intent,
 * with a filter panel above it. initData starts three independent requests: the first page of
 * records, the region tree and the approval-status dictionary; the last two fill the lists that
 * the region and status pickers read. Pull-to-refresh, load-more and the search button all change
 * num and call getData, which builds the query from whatever the filter fields show and appends
 * the returned records to mList, which the adapter shares. Each request runs on OkHttp's
 * background thread and posts view changes through runOnUiThread. A body code of 401 opens the
 * login screen in a cleared task.
 */
package com.altarel.youyan.module.lampblack_qrcode.module.account;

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

import com.garvirio.andlibrary.base.BaseActivity;
import com.garvirio.andlibrary.util.LogUtil;
import com.garvirio.andlibrary.util.RetrofitUtil;
import com.garvirio.andlibrary.util.SharedUtils;
import com.garvirio.andlibrary.util.ToastUtil;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.borax12.materialdaterangepicker.date.DatePickerDialog;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.altarel.youyan.R;
import com.altarel.youyan.activity.LoginActivityNew;
import com.altarel.youyan.base.MyApp;
import com.altarel.youyan.module.lampblack_qrcode.adapter.DriverListAdapter2;
import com.altarel.youyan.module.lampblack_qrcode.bean.DictItemListAirBean2;
import com.altarel.youyan.module.lampblack_qrcode.bean.RaLampblackOpsCompanyInfoListBean;
import com.altarel.youyan.module.lampblack_qrcode.bean.RegionAllTreeBean;
import com.altarel.youyan.module.lampblack_qrcode.module.account.adapter.OperationManagementActivityAdapter3;
import com.altarel.youyan.module.lampblack_qrcode.module.account.bean.RaLampblackOpsInspectionBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 说       明：净化器清洗台账
 **/
public class PurifierCleaningAccountTableActivity extends BaseActivity {
    RecyclerView rv_01;
    SmartRefreshLayout fresh;
    OperationManagementActivityAdapter3 mAdapter;
    /**
     * Approval-status dictionary items, filled in place by getDataDictCode. The adapter and the
     * tv_02 picker both hold this same list, so items added after the adapter is built still reach
     * them.
     */
    List<DictItemListAirBean2.ResultDTO> listDicPtType2 = new ArrayList<>();

    /**
     * Root nodes of the region tree, appended by getData2 and read by showMDialog when tv_01 is
     * tapped; stays empty until that response arrives.
     */
    List<RegionAllTreeBean.ResultDTO> listDicPtType1 = new ArrayList<>();
    /**
     * bt_12 runs the search and bt_11 clears the fields; ll_12 opens the panel ll_02, and its
     * alpha (1.0 open, 0.5 closed) marks whether the panel is showing.
     */
    TextView bt_11, bt_12;
    LinearLayout ll_11, ll_12, ll_02;
    /**
     * Filter inputs, mapped by getData to query parameters: tv_01 region, et_01 station name,
     * tv_02 approval status, tv_03 date range, et_02 scan person, tv_05 company. The pickers keep
     * the value to send as the view's tag and show the label as text.
     */
    TextView tv_01, tv_02, tv_03, tv_05;
    EditText et_01, et_02;
    /**
     * The region dialog now showing. showMDialog replaces both fields at every tree level, so the
     * click handler always dismisses the newest dialog.
     */
    AlertDialog alertDialog;
    AlertDialog.Builder builder;
    /**
     * Region path built across nested region dialogs; it is reset each time tv_01 is tapped.
     */
    StringBuilder stringBuilder;
    String streetId = "";

    /**
     * Records on screen. This activity owns the list and the adapter reads it. getData clears it
     * on page 1 and appends each later page in the order the responses arrive.
     */
    List<RaLampblackOpsInspectionBean.ResultDTO.RecordsDTO> mList = new ArrayList<>();

    /**
     * One-based page number of the most recent list request. Load-more raises it before asking,
     * and a failed request lowers it again.
     */
    int num = 1;
    /**
     * Sent as stationId on every list query; it comes from the "stationId" extra.
     */
    String stationId;

    @Override
    protected void initUI(Bundle savedInstanceState) {
        stationId = getIntent().getStringExtra("stationId");
        String stationName = getIntent().getStringExtra("stationName");
        findViewById(R.id.bar_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView bar_title = findViewById(R.id.bar_title);
        rv_01 = findViewById(R.id.rv_01);
        fresh = findViewById(R.id.fresh);
        bar_title.setText(stationName + "净化器清洗台账");
        // The adapter is given mList and listDicPtType2 by reference, so notifyDataSetChanged is
        // enough after either list changes.
        mAdapter = new OperationManagementActivityAdapter3(PurifierCleaningAccountTableActivity.this, mList, 1, listDicPtType2);
        mAdapter.setOnClickListener(new OperationManagementActivityAdapter3.OnClickListener() {
            @Override
            public void onclick(int position, int tag) {
                // position indexes mList, so the details screen receives the id and approval
                // status of the tapped record together with tag 1.
                startActivity(new Intent(PurifierCleaningAccountTableActivity.this, OperationManagementDetailsActivity.class).putExtra("tag", 1).putExtra("id", mList.get(position).getId()).putExtra("approveStatus", mList.get(position).getApproveStatus()));
            }
        });
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(PurifierCleaningAccountTableActivity.this);
        rv_01.setLayoutManager(linearLayoutManager1);
        rv_01.setAdapter(mAdapter);
        fresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh drops every filter before reloading, so the first page it shows is
                // unfiltered. getData clears mList again because num is 1.
                clearSearch();
                num = 1;
                mList.clear();
                getData();
                fresh.finishRefresh();
            }
        });

        fresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // num is raised before the request so getData asks for the next page. If that
                // request fails, onFailure steps num back so a later load-more asks for the same
                // page again.
                num++;
                getData();
                fresh.finishLoadMore();
            }
        });
        tv_02 = findViewById(R.id.tv_02);
        bt_11 = findViewById(R.id.bt_11);
        bt_12 = findViewById(R.id.bt_12);
        ll_11 = findViewById(R.id.ll_11);
        ll_12 = findViewById(R.id.ll_12);
        ll_02 = findViewById(R.id.ll_02);
        tv_01 = findViewById(R.id.tv_01);
        et_01 = findViewById(R.id.et_01);
        tv_02 = findViewById(R.id.tv_02);
        tv_03 = findViewById(R.id.tv_03);
        et_02 = findViewById(R.id.et_02);
        tv_05 = findViewById(R.id.tv_05);

        bt_12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Search applies the current field values from page 1 and then closes the panel.
                num = 1;
                mList.clear();
                getData();
                ll_02.setVisibility(View.GONE);
                ll_12.setAlpha(0.5f);
            }
        });
        bt_11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset only empties the fields. The list is not reloaded until search or refresh
                // runs.
                clearSearch();
            }
        });
        ll_12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the panel shows the filter fields and brightens the toggle to full
                // alpha.
                ll_12.setAlpha(1.0f);
                ll_02.setVisibility(View.VISIBLE);
            }
        });
        ll_02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the panel background closes it and also throws away the filters entered.
                ll_02.setVisibility(View.GONE);
                ll_12.setAlpha(0.5f);
                clearSearch();
            }
        });
        tv_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh builder keeps the path from an earlier pick out of the new one, because
                // showMDialog only appends titles.
                stringBuilder = new StringBuilder("");
                showMDialog(listDicPtType1);
            }
        });
        tv_05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The company list is fetched again on every tap, and the picker opens only when
                // the response holds at least one company.
                raLampblackOpsCompanyInfoList();
            }
        });
        tv_02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker reads the dictionary loaded in initData. Until that response arrives
                // the list is empty and the dialog shows no items.
                showDialog(listDicPtType2, "审核状态", tv_02);
            }
        });
        tv_03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the range picker; a valid range ends up as text in tv_03 and in startTime
                // and endTime.
                showTime();
            }
        });
    }

    @Override
    protected int setOnCreate() {
        return R.layout.activity_qrcode_operation_management2;
    }

    @Override
    protected void initData() {
        // The three requests run in parallel and their callbacks can return in any order. The
        // pickers work once their lists have filled.
        getData();
        getData2();
        getDataDictCode("lampblack_qrcode_approve_status", listDicPtType2);
    }

    /**
     * Shows one level of the region tree per dialog. A row click with tag 2 appends the title and
     * "/" and, when the row has children, opens a new dialog for them. Tag 1 appends the title,
     * shows the full path in tv_01, keeps the row id as its tag and closes the dialog. For
     * example, picking A with tag 2 and then B with tag 1 gives the text "A/B" and B's id as the
     * tag. A tag 2 row with no children still adds its title, but the dialog stays open.
     */
    private void showMDialog(List<RegionAllTreeBean.ResultDTO> list) {
        View view = View.inflate(this, R.layout.dialog_region_list, null);
        RecyclerView rv_02 = view.findViewById(R.id.rv_01);
        DriverListAdapter2 mAdapter2 = new DriverListAdapter2(this, list);
        rv_02.setLayoutManager(new LinearLayoutManager(this));
        rv_02.setAdapter(mAdapter2);

        mAdapter2.setOnClickListener(new DriverListAdapter2.OnClickListener() {
            @Override
            public void onclick(int position, int tag) {
                if (tag == 1) {
                    stringBuilder.append(list.get(position).getTitle());
                    tv_01.setText(stringBuilder.toString());
                    tv_01.setTag(list.get(position).getId());
                    alertDialog.dismiss();
                } else if (tag == 2) {
                    stringBuilder.append(list.get(position).getTitle() + "/");
                    if (list.get(position).getChildren() != null && list.get(position).getChildren().size() > 0) {
                        alertDialog.dismiss();
                        showMDialog(list.get(position).getChildren());
                    }
                }
            }
        });
        // Overwriting the builder and alertDialog fields lets the click handler reach whichever
        // level is showing.
        builder = new AlertDialog.Builder(this);
        builder.setView(view)
                .setTitle("所属区域");

        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Empties every filter field. getData sends a filter only while its field shows text.
     */
    private void clearSearch() {
        // Tags are left in place. getData checks for text before it reads a tag, so empty text is
        // enough to turn each filter off. startTime and endTime also stay set, but tv_03 being
        // empty stops them from being sent.
        tv_01.setText("");
        et_01.setText("");
        tv_02.setText("");
        tv_03.setText("");
        et_02.setText("");
        tv_05.setText("");
    }

    /**
     * Loads page num of the cleaning records for stationId with the filters whose fields show
     * text. The date range is added only when tv_03 is not empty.
     */
    private void getData() {
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        // The same loading dialog covers every request that shows it, and it is shown only when it
        // is not already open.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // A first-page load starts from an empty list and turns load-more back on, which an
        // earlier empty page may have turned off.
        if (num == 1) {
            mList.clear();
            fresh.setNoMoreData(false);
        }
        String url = MyApp.baseUrl + "jeecgboot/opsinspection/raLampblackOpsInspection/list";
        final OkHttpClient client = new OkHttpClient();
        String LoginKeys_splash_login_token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder();
        String LoginKeys_platform_type = SharedUtils.singleton().get("LoginKeys_platform_type", "");
        builder.addQueryParameter("platformType", LoginKeys_platform_type);
        builder.addQueryParameter("stationId", stationId);
        builder.addQueryParameter("pageNo", num + "");
        // Snapshot of the page this request asks for, so the failure callback can check whether
        // num still points at it.
        final int page = num;
        builder.addQueryParameter("pageSize", "20");

        // Each picked filter is sent only while its field shows text, so clearSearch turns it off.
        if (!TextUtils.isEmpty(tv_01.getText().toString().trim()) && tv_01.getTag() != null) {
            // The region filter sends the picked region id followed by "*". For example, a tag
            // "12" becomes installArea=12*.
            builder.addQueryParameter("installArea", (String) tv_01.getTag() + "*");
        }
        if (!TextUtils.isEmpty(et_01.getText().toString().trim())) {
            // Typed text is trimmed and wrapped in "*" on both sides. The scan-person filter below
            // does the same.
            builder.addQueryParameter("stationName", "*" + et_01.getText().toString().trim() + "*");
        }
        if (!TextUtils.isEmpty(tv_05.getText().toString().trim()) && tv_05.getTag() != null) {
            builder.addQueryParameter("inspectCompanyId", (String) tv_05.getTag());
        }
        if (!TextUtils.isEmpty(et_02.getText().toString().trim())) {
            builder.addQueryParameter("scanPersonRealname", "*" + et_02.getText().toString().trim() + "*");
        }
        if (!TextUtils.isEmpty(tv_02.getText().toString().trim()) && tv_02.getTag() != null) {
            // The status tag is the Integer that showDialog stored after parsing the item value,
            // and it is sent as decimal text.
            builder.addQueryParameter("approveStatus", (int) tv_02.getTag() + "");
        }
        if (!TextUtils.isEmpty(tv_03.getText().toString().trim())) {
            // The day bounds come from showTime with no zero padding. Fixed start and end times of
            // day are appended so the whole end day is covered.
            builder.addQueryParameter("createTime_begin", startTime + " " + "00:00:00");
            builder.addQueryParameter("createTime_end", endTime + " " + "23:59:59");
        }
        String LoginKeys_tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        LogUtil.e(url + "  HttpUrl  " + builder.toString() + "_______ tenantID _______ " + LoginKeys_tenant_id + "_______ platformType _______ " + LoginKeys_platform_type);
        // The token and tenant id come from SharedUtils under the login keys; an empty string is
        // sent when a key is missing.
        final Request request = new Request.Builder()//创建请求对象
                .url(builder.build())
                .get()//默认就是GET请求，可以不写
                .addHeader("X-Access-Token", LoginKeys_splash_login_token)
                .addHeader("tenant-id", LoginKeys_tenant_id)
                .build();//创建Request 对象
        //GET请求是没有请求体的，可以在查询参数中设置
        Call call = client.newCall(request);

        // OkHttp runs both callbacks off the main thread, which is why every view change is posted
        // through runOnUiThread.
        call.enqueue(new Callback() {//回调方法，子线程中执行
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(url + "  onFailure  " + e.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(e.toString());
                        // num is stepped back only if no newer request has moved it and the page
                        // was past the first. For example, a failed page 3 leaves num at 2, so the
                        // next load-more asks for page 3 again.
                        if (num == page && page > 1) {
                            num = page - 1;
                        }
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
                // OkHttp lets a response body be read only once, so the string is kept for both
                // the log and the parse.
                String responseString = response.body().string();
                LogUtil.e(url + "  responseString  " + responseString);
                // A body that is not valid JSON gives null here, and the response is then dropped
                // with no message.
                RaLampblackOpsInspectionBean bean = parseInspectionBean(responseString);
                if (bean == null) {
                    return;
                }
                int code = bean.getCode();
                String message = bean.getMessage();
                // The branch follows the code field in the JSON body, not the HTTP status line.
                if (code == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            List<RaLampblackOpsInspectionBean.ResultDTO.RecordsDTO> records = bean.getResult().getRecords();
                            // Records are appended after the ones already shown. An empty or
                            // missing page marks the list as having no more data, which stops
                            // further load-more calls until page 1 is loaded again.
                            if (records != null && records.size() > 0) {
                                mList.addAll(records);
                            } else {
                                fresh.setNoMoreData(true);
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    });
                } else if (code == 401) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            startActivity(new Intent(PurifierCleaningAccountTableActivity.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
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
     * Parses a list response with Gson. It returns null, after logging, when Gson throws
     * JsonParseException (its syntax errors are a subtype), so the caller must check for null.
     */
    private RaLampblackOpsInspectionBean parseInspectionBean(String responseString) {
        try {
            return new Gson().fromJson(responseString, RaLampblackOpsInspectionBean.class);
        } catch (JsonParseException e) {
            LogUtil.e("parse error  " + e.toString());
            return null;
        }
    }

    /**
     * Fetches the whole region tree once and appends its root nodes to listDicPtType1. The request
     * has no query parameters and sends only the token header. Calling it again would append the
     * nodes a second time.
     */
    private void getData2() {
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        String url = MyApp.baseUrl + "jeecgboot/sys/region/all-tree";
        final OkHttpClient client = new OkHttpClient();
        String LoginKeys_splash_login_token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String LoginKeys_tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder();
        String LoginKeys_platform_type = SharedUtils.singleton().get("LoginKeys_platform_type", "");
        LogUtil.e(url + "  HttpUrl  " + builder.toString());
        final Request request = new Request.Builder()//创建请求对象
                .url(builder.build())
                .get()//默认就是GET请求，可以不写
                .addHeader("X-Access-Token", LoginKeys_splash_login_token)
                .build();//创建Request 对象
        //GET请求是没有请求体的，可以在查询参数中设置
        Call call = client.newCall(request);

        call.enqueue(new Callback() {//回调方法，子线程中执行
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(MyApp.baseUrl + "real-boot/sys/loginApp  onFailure  " + e.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(e.toString());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseString = response.body().string();
                LogUtil.e(url + "  responseString  " + responseString);
                // Unlike the list request, this parse has no catch, so a body that is not JSON
                // throws on the callback thread.
                RegionAllTreeBean bean = new Gson().fromJson(responseString, RegionAllTreeBean.class);
                int code = bean.getCode();
                String message = bean.getMessage();
                if (code == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            List<RegionAllTreeBean.ResultDTO> list = bean.getResult();
                            listDicPtType1.addAll(list);
                        }
                    });
                } else if (code == 401) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            startActivity(new Intent(PurifierCleaningAccountTableActivity.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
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
     * Loads up to 999 companies as a single page and, when any come back, opens a picker over
     * them. The chosen company fills the tv_05 filter.
     */
    private void raLampblackOpsCompanyInfoList() {
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        String url = MyApp.baseUrl + "jeecgboot/company/raLampblackOpsCompanyInfo/list";
        final OkHttpClient client = new OkHttpClient();
        String LoginKeys_splash_login_token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String LoginKeys_tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder();
        String LoginKeys_platform_type = SharedUtils.singleton().get("LoginKeys_platform_type", "");

        // Page 1 with a page size of 999 stands in for the full list; any companies past that
        // count are not offered.
        builder.addQueryParameter("platformType", LoginKeys_platform_type)
                .addQueryParameter("pageNo", "1")
                .addQueryParameter("pageSize", "999");
        LogUtil.e(url + "  HttpUrl  " + builder.toString());
        final Request request = new Request.Builder()//创建请求对象
                .url(builder.build())
                .get()//默认就是GET请求，可以不写
                .addHeader("X-Access-Token", LoginKeys_splash_login_token)
                .addHeader("tenant-id", LoginKeys_tenant_id)
                .build();//创建Request 对象
        //GET请求是没有请求体的，可以在查询参数中设置
        Call call = client.newCall(request);

        call.enqueue(new Callback() {//回调方法，子线程中执行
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
                RaLampblackOpsCompanyInfoListBean bean = new Gson().fromJson(responseString, RaLampblackOpsCompanyInfoListBean.class);
                int code = bean.getCode();
                String message = bean.getMessage();
                if (code == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The picker opens only when the result and its records are present
                            // and not empty. Otherwise nothing happens after the loading dialog
                            // closes.
                            if (bean.getResult() != null && bean.getResult().getRecords() != null && bean.getResult().getRecords().size() > 0) {
                                showDialogRaLampblackOpsCompanyInfoList(bean.getResult().getRecords());
                            }
                        }
                    });
                } else if (code == 401) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            startActivity(new Intent(PurifierCleaningAccountTableActivity.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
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
     * Lists companies by name. A pick shows the name in tv_05 and keeps the company id as its tag,
     * which getData sends as inspectCompanyId.
     */
    private void showDialogRaLampblackOpsCompanyInfoList(List<RaLampblackOpsCompanyInfoListBean.ResultDTO.RecordsDTO> list) {
        String items[] = new String[list.size()];
        String itemValue[] = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            items[i] = list.get(i).getInspectCompanyName();
            itemValue[i] = list.get(i).getId();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("运维公司");
        builder.setItems(items, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                tv_05.setText(list.get(which).getInspectCompanyName());
                tv_05.setTag(list.get(which).getId());
            }
        });
        builder.create().show();
    }

    /**
     * Set only by showTime after its range check, as year-month-day with no zero padding. getData
     * reads them only while tv_03 shows text.
     */
    String startTime = "";
    String endTime = "";

    /**
     * Opens a date range picker that starts on today's date. Months from the picker are
     * zero-based, so one is added before building each string; January, month 0, becomes "1".
     */
    private void showTime() {
        Calendar now = Calendar.getInstance();
        DatePickerDialog dpd = com.borax12.materialdaterangepicker.date.DatePickerDialog.newInstance(
                new com.borax12.materialdaterangepicker.date.DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(com.borax12.materialdaterangepicker.date.DatePickerDialog view, int yearStart, int monthStart,
                                          int dayStart, int yearEnd, int monthEnd, int dayEnd) {

                        String start = yearStart + "-" + (monthStart + 1) + "-" + dayStart;
                        //毫秒
                        long startTimes = TimeUtils.string2Millis(yearStart + "-" + (monthStart + 1) + "-" + dayStart, "yyyy-MM-dd");
                        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                        String end = yearEnd + "-" + (monthEnd + 1) + "-" + dayEnd;
                        long endTimes = TimeUtils.string2Millis(yearEnd + "-" + (monthEnd + 1) + "-" + dayEnd, "yyyy-MM-dd");
                        try {
                            // A start after the end is refused with a toast, and the earlier
                            // range, if any, stays in effect.
                            if (startTimes > endTimes) {
                                ToastUtils.showShort("结束时间不能小于开始时间");
                                return;
                            }
                            // The strings are stored before tv_03 shows them, so the text being
                            // present always matches stored values.
                            startTime = start;
                            endTime = end;
                            tv_03.setText(startTime + " ~ " + endTime);
                        } catch (Exception e) {
                            ToastUtils.showShort("选择时间的有误");
                        }

                    }
                },
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH)
        );
        dpd.setStartTitle("开始时间");
        dpd.setEndTitle("结束时间");
        dpd.show(getFragmentManager(), "Datetimepicker");
    }

    /**
     * Loads the items of one dictionary code and appends them in place to the list passed in.
     * Because listDicPtType2 is shared, the adapter and the status picker see the items without
     * further steps. The list is not cleared first, so a repeated call would add duplicates.
     */
    private void getDataDictCode(String dictCode, List<DictItemListAirBean2.ResultDTO> list) {
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        String url = MyApp.baseUrl + "jeecgboot/sys/dictItem/getSystemItemByCode";
        final OkHttpClient client = new OkHttpClient();
        String LoginKeys_splash_login_token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String LoginKeys_tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder();
        String LoginKeys_platform_type = SharedUtils.singleton().get("LoginKeys_platform_type", "");
        builder.addQueryParameter("platformType", LoginKeys_platform_type)
                .addQueryParameter("dictCode", dictCode);
        LogUtil.e(url + "  HttpUrl  " + builder.toString());
        final Request request = new Request.Builder()//创建请求对象
                .url(builder.build())
                .get()//默认就是GET请求，可以不写
                .addHeader("X-Access-Token", LoginKeys_splash_login_token)
                .addHeader("tenant-id", LoginKeys_tenant_id)
                .build();//创建Request 对象
        //GET请求是没有请求体的，可以在查询参数中设置
        Call call = client.newCall(request);

        call.enqueue(new Callback() {//回调方法，子线程中执行
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(url + "  onFailure  " + e.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(e.toString());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseString = response.body().string();
                LogUtil.e(url + "  responseString  " + responseString);
                DictItemListAirBean2 bean = new Gson().fromJson(responseString, DictItemListAirBean2.class);
                int code = bean.getCode();
                String message = bean.getMessage();
                if (code == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The items are added on the main thread, the same thread that reads
                            // the list when the picker opens.
                            List<DictItemListAirBean2.ResultDTO> data = bean.getResult();
                            list.addAll(data);
                        }
                    });
                } else if (code == 401) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            startActivity(new Intent(PurifierCleaningAccountTableActivity.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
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
     * Lists dictionary items by their text and writes the pick into the given view: the text as
     * its label and the item value, parsed as an int, as its tag. For example, a value "2" becomes
     * the Integer tag 2, which getData sends as approveStatus=2. An item value that is not an
     * integer makes parseInt throw when that item is picked.
     */
    private void showDialog(List<DictItemListAirBean2.ResultDTO> list, String title, TextView tv) {
        String items[] = new String[list.size()];
        String itemValue[] = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            items[i] = list.get(i).getItemText();
            itemValue[i] = list.get(i).getItemValue();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setItems(items, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The tag is set together with the text; getData needs both before it sends the
                // status filter.
                tv.setText(items[which]);
                tv.setTag(Integer.parseInt(itemValue[which]));
            }
        });
        builder.create().show();
    }
}
