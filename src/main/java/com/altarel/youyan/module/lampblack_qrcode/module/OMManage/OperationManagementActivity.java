/*
 * Shows a paged list of operations inspection audit records and lets the user filter it by region,
 * station name, operations company, scanning person, audit status and creation date range. The
 * filter panel's views hold the search state: each picker writes a display text and an id tag onto
 * its view, and getData reads those texts and tags every time it builds the list query. initData
 * starts three independent OkHttp requests: the first page, the region tree and the status
 * dictionary. Their results land on the main thread in mList, listDicPtType1 and listDicPtType2.
 * Pull to refresh resets the filters and the page, load more advances the page, and tapping a row
 * opens the details screen with that record's id and status.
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

import com.garvirio.andlibrary.base.BaseActivity;
import com.garvirio.andlibrary.util.LogUtil;
import com.garvirio.andlibrary.util.RetrofitUtil;
import com.garvirio.andlibrary.util.SharedUtils;
import com.garvirio.andlibrary.util.ToastUtil;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.borax12.materialdaterangepicker.date.DatePickerDialog;
import com.google.gson.Gson;
import com.altarel.youyan.R;
import com.altarel.youyan.activity.LoginActivityNew;
import com.altarel.youyan.base.MyApp;
import com.altarel.youyan.module.lampblack_qrcode.adapter.DriverListAdapter2;
import com.altarel.youyan.module.lampblack_qrcode.bean.DictItemListAirBean2;
import com.altarel.youyan.module.lampblack_qrcode.bean.RaLampblackOpsCompanyInfoListBean;
import com.altarel.youyan.module.lampblack_qrcode.bean.RegionAllTreeBean;
import com.altarel.youyan.module.lampblack_qrcode.module.account.OperationManagementDetailsActivity;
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

/***
 * 运维审核记录
 */
public class OperationManagementActivity extends BaseActivity {

    /**
     * List of audit records. Its adapter renders mList, so every change to mList must be followed
     * by notifyDataSetChanged on the main thread.
     */
    RecyclerView rv_01;
    /**
     * Hosts both pull to refresh and load more. Its no-more-data flag is reset when page 1 is
     * requested and set when a page comes back empty.
     */
    SmartRefreshLayout fresh;
    OperationManagementActivityAdapter mAdapter;
    /**
     * tv_02 shows the chosen audit status and holds its numeric value as an Integer tag. bt_11
     * resets the filter fields and bt_12 runs the search.
     */
    TextView tv_02, bt_11, bt_12;
    /**
     * ll_02 is the filter panel, hidden at start. ll_12 opens it, and an alpha of 1 or 0.5 on
     * ll_12 marks whether the panel is showing.
     */
    LinearLayout ll_11, ll_12, ll_02;
    /**
     * tv_01 shows the region path and holds the region id as a String tag. tv_03 shows the date
     * range. tv_05 shows the operations company and holds its id as a String tag.
     */
    TextView tv_01, tv_03, tv_05;
    /**
     * Free-text filters: et_01 for the station name and et_02 for the scanning person's real name.
     */
    EditText et_01, et_02;

    /**
     * Audit status dictionary entries. The same list instance goes to the adapter and to the
     * status picker, and getDataDictCode fills it asynchronously.
     */
    List<DictItemListAirBean2.ResultDTO> listDicPtType2 = new ArrayList<>();

    /**
     * Top level of the region tree, filled by getData2. The region picker walks down into each
     * node's children from here.
     */
    List<RegionAllTreeBean.ResultDTO> listDicPtType1 = new ArrayList<>();  //区域
    String streetId = "";

    @Override
    protected int setOnCreate() {
        return R.layout.activity_qrcode_operation_management;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        findViewById(R.id.bar_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OperationManagementActivity.this.finish();
            }
        });

        TextView bar_title = findViewById(R.id.bar_title);
        rv_01 = findViewById(R.id.rv_01);
        fresh = findViewById(R.id.fresh);
        bar_title.setText("运维审核");

        // The adapter gets mList and listDicPtType2 by reference, so it sees later additions to
        // either list once it is notified.
        mAdapter = new OperationManagementActivityAdapter(this, mList, 1, listDicPtType2);
        mAdapter.setOnClickListener(new OperationManagementActivityAdapter.OnClickListener() {
            @Override
            public void onclick(int pos, int type) {
                // Both row actions open the same details screen. Only the tag extra differs, 1 or
                // 2 to match the click type. The record id and approval status are read from mList
                // at the clicked position.
                if (type == 1) {
                    startActivity(new Intent(OperationManagementActivity.this, OperationManagementDetailsActivity.class)
                            .putExtra("tag", 1)
                            .putExtra("id", mList.get(pos).getId())
                            .putExtra("approveStatus", mList.get(pos).getApproveStatus())
                    );

                } else if (type == 2) {
                    startActivity(new Intent(OperationManagementActivity.this, OperationManagementDetailsActivity.class)
                            .putExtra("tag", 2)
                            .putExtra("id", mList.get(pos).getId())
                            .putExtra("approveStatus", mList.get(pos).getApproveStatus())
                    );

                }

            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_01.setLayoutManager(linearLayoutManager);
        rv_01.setAdapter(mAdapter);

        fresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh drops every filter before reloading, so the reloaded page 1 is
                // unfiltered. finishRefresh runs as soon as the request is queued, so the spinner
                // stops before the data arrives and the loading dialog covers the wait.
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
                // The page is advanced before the request. If the request fails, the callbacks
                // step num back to page - 1, so the next load more asks for the same page again.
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

        // The filter panel starts hidden; ll_12 shows it.
        ll_02.setVisibility(View.GONE);

        bt_12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Searching restarts at page 1 with the current filter texts and tags, then closes
                // the panel and dims its toggle.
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
                // Reset empties the filter fields but does not reload. The list changes only at
                // the next search or refresh.
                clearSearch();
            }
        });

        ll_12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_12.setAlpha(1);
                ll_02.setVisibility(View.VISIBLE);
            }
        });

        ll_02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the panel background closes the panel and discards every filter, again
                // without reloading.
                ll_02.setVisibility(View.GONE);
                ll_12.setAlpha(0.5f);
                clearSearch();
            }
        });

        tv_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh path starts before the top level opens, so each pick in the region
                // dialogs builds its text from the root down.
                stringBuilder = new StringBuilder("");
                showMDialog(listDicPtType1);
            }
        });

        tv_05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The company list is fetched on every tap. The picker opens only after the
                // response arrives.
                raLampblackOpsCompanyInfoList();
            }
        });

        tv_02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status options come from listDicPtType2. If the dictionary request has not
                // finished yet, the picker opens with no items.
                showDialog(listDicPtType2, "审核状态", tv_02);
            }
        });

        tv_03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTime();
            }
        });


    }

    @Override
    protected void initData() {
        // The three requests run in parallel and are not ordered. Each filter picker needs its
        // list loaded before it can show options.
        getData();
        getData2();
        getDataDictCode("lampblack_qrcode_approve_status", listDicPtType2);
    }

    /**
     * These hold the dialog for the region level now on screen. Each nested showMDialog call
     * overwrites them, so the click listener always dismisses the newest level.
     */
    AlertDialog.Builder builder;
    AlertDialog alertDialog;
    /**
     * Builds up the region path across the nested dialogs, as each parent title followed by a
     * slash, ending with the picked title.
     */
    StringBuilder stringBuilder;

    /**
     * Shows one level of the region tree and recurses into children. A type 1 click picks the
     * node: its title ends the path in tv_01 and its id becomes the tag. A type 2 click appends
     * the title and a slash, then swaps the dialog for one listing the node's children. If the
     * node has no children, the current dialog stays open.
     */
    private void showMDialog(List<RegionAllTreeBean.ResultDTO> list) {
        View view = View.inflate(this, R.layout.dialog_region_list, null);
        RecyclerView rv_01 = view.findViewById(R.id.rv_01);
        DriverListAdapter2 mAdapter = new DriverListAdapter2(this, list);
        rv_01.setLayoutManager(new LinearLayoutManager(this));
        rv_01.setAdapter(mAdapter);
        mAdapter.setOnClickListener(new DriverListAdapter2.OnClickListener() {
            @Override
            public void onclick(int pos, int type) {
                if (type == 1) {
                    stringBuilder.append(list.get(pos).getTitle());
                    tv_01.setText(stringBuilder.toString());
                    tv_01.setTag(list.get(pos).getId());
                    alertDialog.dismiss();
                } else if (type == 2) {
                    // Example: region A clicked with type 2, then its child B clicked with type 1,
                    // leaves the text A/B and sets the tag to B's id.
                    stringBuilder.append(list.get(pos).getTitle() + "/");
                    if (list.get(pos).getChildren() != null && list.get(pos).getChildren().size() > 0) {
                        alertDialog.dismiss();
                        showMDialog(list.get(pos).getChildren());
                    }
                }
            }
        });
        builder = new AlertDialog.Builder(this);
        builder.setView(view).setTitle("所属区域");
        alertDialog = builder.create();
        alertDialog.show();

    }

    /**
     * Clears only the shown texts. The tags on tv_01, tv_02 and tv_05 stay, but getData skips any
     * tag whose view text is empty, so cleared filters are not sent. startTime and endTime also
     * stay, but they are read only when tv_03 has text.
     */
    private void clearSearch() {
        tv_01.setText("");
        et_01.setText("");
        tv_02.setText("");
        tv_03.setText("");
        et_02.setText("");
        tv_05.setText("");
    }

    /**
     * Records shown so far across all loaded pages, appended page by page.
     */
    List<RaLampblackOpsInspectionBean.ResultDTO.RecordsDTO> mList = new ArrayList<>();
    /**
     * Current page number, counted from 1; page 1 means the list starts over.
     */
    int num = 1;

    /**
     * Ends of the chosen date range as year-month-day text without zero padding, set by showTime.
     */
    String startTime = "";
    String endTime = "";

    /**
     * Requests page num of the audit list, 20 records per page, with filters taken from the panel
     * views, and appends the records to mList. The network check only shows a toast; the request
     * is sent anyway.
     */
    private void getData() {
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // Page 1 starts a new list, so the list is cleared and load more is allowed again after an
        // earlier empty page.
        if (num == 1) {
            mList.clear();
            fresh.setNoMoreData(false);
        }

        OkHttpClient client = new OkHttpClient();
        String token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String url = MyApp.baseUrl + "jeecgboot/opsinspection/raLampblackOpsInspection/list";
        HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder();

        String platformType = SharedUtils.singleton().get("LoginKeys_platform_type", "");

        builder.addQueryParameter("platformType", platformType);
        builder.addQueryParameter("pageNo", String.valueOf(num));
        // Captures the page this request is for, so the callbacks roll num back only if no later
        // request has changed it.
        final int page = num;
        builder.addQueryParameter("pageSize", "20");

        // Each filter is sent only when its view shows text and, for picker views, also carries a
        // tag. The region id gets a trailing asterisk and the text filters are wrapped in
        // asterisks, as wildcard markers in the query values.
        if (!TextUtils.isEmpty(tv_01.getText().toString().trim())) {
            if (tv_01.getTag() != null) {
                builder.addQueryParameter("installArea", (String) tv_01.getTag() + "*");
            }
        }
        if (!TextUtils.isEmpty(et_01.getText().toString().trim())) {
            builder.addQueryParameter("stationName", "*" + et_01.getText().toString().trim() + "*");
        }

        if (!TextUtils.isEmpty(tv_05.getText().toString().trim())) {
            if (tv_05.getTag() != null) {
                builder.addQueryParameter("inspectCompanyId", (String) tv_05.getTag());
            }
        }
        if (!TextUtils.isEmpty(et_02.getText().toString().trim())) {
            builder.addQueryParameter("scanPersonRealname", "*" + et_02.getText().toString().trim() + "*");
        }

        if (!TextUtils.isEmpty(tv_02.getText().toString().trim())) {
            if (tv_02.getTag() != null) {
                // The status tag must be the Integer that showDialog set; it is sent as decimal
                // text.
                builder.addQueryParameter("approveStatus", (int) tv_02.getTag() + "");
            }
        }


        // The range covers whole days, from midnight at the start to the last second of the end
        // day. Picking month index 2 and day 5 for both ends sends "-3-5" in each date, so the
        // query covers that single day.
        if (!TextUtils.isEmpty(tv_03.getText().toString().trim())) {
            builder.addQueryParameter("createTime_begin", startTime + " 00:00:00");
            builder.addQueryParameter("createTime_end", endTime + " 23:59:59");
        }


        String tenantId = SharedUtils.singleton().get("LoginKeys_tenant_id", "");

        LogUtil.e(url + "  HttpUrl  " + builder.toString() + "_______ tenantID _______ " + tenantId + "_______ platformType _______ " + platformType);
        // Authenticated with the stored login token and tenant id headers, like the other list
        // requests here.
        Request request = new Request.Builder()
                .url(builder.build())
                .get()
                .addHeader("X-Access-Token", token)
                .addHeader("tenant-id", tenantId)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(url + "  onFailure  " + e.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Undoes the page increment after a failed load more. Page 1 needs no
                        // rollback, and a newer request's page is left alone.
                        if (num == page && page > 1) {
                            num = page - 1;
                        }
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
                // The body is read and parsed on the OkHttp worker thread; only the list and view
                // updates are posted to the main thread.
                String responseString = response.body().string();
                LogUtil.e(url + "  responseString  " + responseString);
                Gson gson = new Gson();
                RaLampblackOpsInspectionBean bean = gson.fromJson(responseString, RaLampblackOpsInspectionBean.class);
                int code = bean.getCode();
                String message = bean.getMessage();
                if (code == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            List<RaLampblackOpsInspectionBean.ResultDTO.RecordsDTO> records = bean.getResult().getRecords();
                            // An empty page marks the end, so load more stops. A non-empty page is
                            // appended even if it has fewer than 20 records.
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
                            // A 401 sends the user to login. These flags clear the whole task, so
                            // this screen is not kept behind the login screen.
                            startActivity(new Intent(OperationManagementActivity.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));

                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Same rollback as on failure: a rejected load more page is requested
                            // again next time.
                            if (num == page && page > 1) {
                                num = page - 1;
                            }
                            ToastUtil.show(message);
                        }
                    });
                }
            }
        });
    }


    /***
     *  Description: 获取区域树
     */
    private void getData2() {
        // Fetches the full region tree, sending only the token header, and appends its top-level
        // nodes to listDicPtType1 for the region picker.
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }


        OkHttpClient client = new OkHttpClient();
        String token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String url = MyApp.baseUrl + "jeecgboot/sys/region/all-tree";
        String tenantId = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder();

        String platformType = SharedUtils.singleton().get("LoginKeys_platform_type", "");

        LogUtil.e(url + "  HttpUrl  " + builder.toString());
        Request request = new Request.Builder()
                .url(builder.build())
                .get()
                .addHeader("X-Access-Token", token)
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
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseString = response.body().string();
                LogUtil.e(url + "  responseString  " + responseString);
                Gson gson = new Gson();
                RegionAllTreeBean bean = gson.fromJson(responseString, RegionAllTreeBean.class);
                int code = bean.getCode();
                String message = bean.getMessage();
                if (code == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            List<RegionAllTreeBean.ResultDTO> result = bean.getResult();
                            // Appended, not replaced; initData's single call is the only writer of
                            // this list.
                            listDicPtType1.addAll(result);
                        }
                    });
                } else if (code == 401) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            startActivity(new Intent(OperationManagementActivity.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));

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
     * Fetches the operations companies as one page of up to 999 records. It opens the company
     * picker on the main thread only when records come back; an empty or missing result opens
     * nothing.
     */
    private void raLampblackOpsCompanyInfoList() {
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        OkHttpClient client = new OkHttpClient();
        String token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String url = MyApp.baseUrl + "jeecgboot/company/raLampblackOpsCompanyInfo/list";
        String tenantId = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder();

        String platformType = SharedUtils.singleton().get("LoginKeys_platform_type", "");
        builder.addQueryParameter("platformType", platformType);
        builder.addQueryParameter("pageNo", "1");
        builder.addQueryParameter("pageSize", "999");

        LogUtil.e(url + "  HttpUrl  " + builder.toString());
        Request request = new Request.Builder()
                .url(builder.build())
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
                RaLampblackOpsCompanyInfoListBean bean = gson.fromJson(responseString, RaLampblackOpsCompanyInfoListBean.class);
                int code = bean.getCode();
                String message = bean.getMessage();
                if (code == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            if (bean.getResult() != null) {
                                if (bean.getResult().getRecords() != null) {
                                    if (bean.getResult().getRecords().size() > 0) {

                                        showDialogRaLampblackOpsCompanyInfoList(bean.getResult().getRecords());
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
                            startActivity(new Intent(OperationManagementActivity.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));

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
     * Lists the company names. Picking one writes the name into tv_05 and sets the company id as
     * the tag, which getData sends as inspectCompanyId.
     */
    private void showDialogRaLampblackOpsCompanyInfoList(List<RaLampblackOpsCompanyInfoListBean.ResultDTO.RecordsDTO> list) {
        String[] items = new String[list.size()];
        String[] itemsv = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            items[i] = list.get(i).getInspectCompanyName();
            itemsv[i] = list.get(i).getId();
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
     * Opens a two-ended date picker that starts on today. On confirm it builds year-month-day
     * texts, adding 1 to each month index, and compares them as millis parsed with the yyyy-MM-dd
     * pattern. An end before the start shows a toast and keeps the earlier range; equal days are
     * accepted.
     */
    private void showTime() {
        final Calendar calendar = Calendar.getInstance();
        DatePickerDialog dpd = DatePickerDialog.newInstance(
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth,
                                          int yearEnd, int monthOfYearEnd, int dayOfMonthEnd) {
                        String start = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                        //将开始时间转为时间戳
                        long stimestamp = TimeUtils.string2Millis(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth, "yyyy-MM-dd");

                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

                        String end = yearEnd + "-" + (monthOfYearEnd + 1) + "-" + dayOfMonthEnd;
                        long edtimestamp = TimeUtils.string2Millis(yearEnd + "-" + (monthOfYearEnd + 1) + "-" + dayOfMonthEnd, "yyyy-MM-dd");
                        try {
                            if (stimestamp > edtimestamp) {
                                ToastUtils.showShort("结束时间不能小于开始时间");
                                return;
                            }
                            // Stored for getData, which adds the start-of-day and end-of-day
                            // times.
                            startTime = start;
                            endTime = end;
                            tv_03.setText(startTime + " ~ " + endTime);
                        } catch (Exception e) {
                            ToastUtils.showShort("选择时间的有误");
                        }

                    }
                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        );
        dpd.setStartTitle("开始时间");
        dpd.setEndTitle("结束时间");
        dpd.show(getFragmentManager(), "Datetimepicker");
    }

    /**
     * Loads the items for one dictionary code and appends them to the given list on the main
     * thread. initData uses it for the audit status options.
     */
    private void getDataDictCode(String code, List<DictItemListAirBean2.ResultDTO> list) {
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }

        String url = MyApp.baseUrl + "jeecgboot/sys/dictItem/getSystemItemByCode";
        OkHttpClient client = new OkHttpClient();
        String token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenantId = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder();
        String platformType = SharedUtils.singleton().get("LoginKeys_platform_type", "");
        builder.addQueryParameter("platformType", platformType);

        builder.addQueryParameter("dictCode", code);

        LogUtil.e(url + "  HttpUrl  " + builder.toString());
        Request request = new Request.Builder()
                .url(builder.build())
                .get()
                .addHeader("X-Access-Token", token)
                .addHeader("tenant-id", tenantId)
                .build();
        client.newCall(request).enqueue(new Callback() {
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
                Gson gson = new Gson();
                DictItemListAirBean2 bean = gson.fromJson(responseString, DictItemListAirBean2.class);
                int code = bean.getCode();
                String message = bean.getMessage();
                if (code == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            List<DictItemListAirBean2.ResultDTO> result = bean.getResult();

                            // Appended without notifying the adapter, even though the adapter
                            // holds this same list.
                            list.addAll(result);
                        }
                    });
                } else if (code == 401) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            startActivity(new Intent(OperationManagementActivity.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));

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
     * Shows the dictionary items' texts. The picked item's text goes into the given view, and its
     * value, parsed as an int, becomes the view's tag. Every item value must therefore be a
     * decimal integer, or the click throws NumberFormatException.
     */
    private void showDialog(List<DictItemListAirBean2.ResultDTO> listDicPtType22, String title, TextView tv_02) {
        String[] items = new String[listDicPtType22.size()];
        String[] itemsv = new String[listDicPtType22.size()];
        for (int i = 0; i < listDicPtType22.size(); i++) {
            items[i] = listDicPtType22.get(i).getItemText();
            itemsv[i] = listDicPtType22.get(i).getItemValue();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                tv_02.setText(items[which]);
                tv_02.setTag(Integer.parseInt(itemsv[which]));
            }
        });
        builder.create().show();
    }


}
