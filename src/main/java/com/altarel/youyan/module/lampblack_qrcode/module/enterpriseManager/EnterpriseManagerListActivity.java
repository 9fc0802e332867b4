/*
 * Shows a paged, filterable list of enterprises fetched over OkHttp, with each JSON response
 * parsed by Gson on the background thread and applied to views via runOnUiThread. At start it
 * requests the region tree and two dictionaries, and only the business-state dictionary's arrival
 * loads the first page. The filter pickers write their choices into view text and tags, and
 * getData reads those views directly when it builds its query, so the views are the shared state
 * between pickers and requests. Paging lives in num and mList: refresh and apply reset to page 1,
 * load-more advances, and failed pages step back. Any request answered with code 401 sends the
 * user to the login screen in a cleared task.
 */
package com.altarel.youyan.module.lampblack_qrcode.module.enterpriseManager;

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
import com.altarel.youyan.module.lampblack_qrcode.module.enterprise.AddEnterpriseActivity2;
import com.altarel.youyan.module.lampblack_qrcode.module.enterprise.AddEnterpriseActivity3;
import com.altarel.youyan.module.lampblack_qrcode.module.enterprise.EnterpriseViewActivity;
import com.altarel.youyan.module.lampblack_qrcode.module.enterprise.OMManageFaultReportingAddActivity;
import com.altarel.youyan.module.lampblack_qrcode.module.enterprise.adapter.OperationManagementActivityAdapter4;
import com.altarel.youyan.module.lampblack_qrcode.module.enterprise.bean.MyListVersion3Bean;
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

public class EnterpriseManagerListActivity extends BaseActivity {
    /**
     * Filter inputs of the search panel; tv_01, tv_02 and tv_05 keep the chosen id or value in
     * their tag beside the shown text, and getData sends those filters only when the text is
     * non-empty and the tag is non-null.
     */
    TextView tv_01, tv_02, tv_03, tv_05;
    /**
     * ll_12 is the header that opens the filter panel ll_02; its alpha, 1 when open and 0.5 when
     * closed, marks the panel state.
     */
    LinearLayout ll_11, ll_12, ll_02;
    /**
     * bt_12 applies the filters and reloads from page 1, while bt_11 only empties the filter
     * fields and loads nothing.
     */
    TextView bt_11, bt_12;
    EditText et_01,et_02;

    /**
     * Null until the first successful page arrives, when initAdapter creates it; getData therefore
     * null-checks it before notifying.
     */
    OperationManagementActivityAdapter4 mAdapter;
    RecyclerView rv_01;
    SmartRefreshLayout fresh;

    List<DictItemListAirBean2.ResultDTO> listDicPtType5 = new ArrayList<>();    //company_workState 字典
    /**
     * Audit-status dictionary items behind the tv_02 picker; each item value is parsed as an int
     * and stored as tv_02's tag.
     */
    List<DictItemListAirBean2.ResultDTO> listDicAuditStatus = new ArrayList<>();
    /**
     * Top level of the region tree; showMDialog walks down into each node's children one dialog at
     * a time.
     */
    List<RegionAllTreeBean.ResultDTO> listDicPtType1 = new ArrayList<>();
    String streetId = "";

    /**
     * builder and alertDialog always point at the most recently shown region dialog, so an item
     * click can dismiss the dialog it came from.
     */
    AlertDialog.Builder builder;
    AlertDialog alertDialog;
    /**
     * Accumulates the region path across nested region dialogs, for example "A/" and then "A/B";
     * it is replaced with an empty builder on each tap of tv_01.
     */
    StringBuilder stringBuilder;
    /**
     * Grows page by page and is the same instance the adapter reads, so adding to it and calling
     * notifyDataSetChanged shows new rows without rebuilding the adapter.
     */
    List<MyListVersion3Bean.ResultDTO.RecordsDTO> mList = new ArrayList<>();
    /**
     * One-based page number sent as pageNo; it is raised before a load-more request and lowered
     * again by rollbackPage when that request fails.
     */
    int num = 1;

    /**
     * Start of the chosen date range as year-month-day with month and day unpadded, so month 3 day
     * 5 is written as -3-5; getData appends the time of day.
     */
    String startTime = "";

    /**
     * End of the chosen date range, in the same unpadded form as startTime.
     */
    String endTime = "";

    @Override
    protected int setOnCreate() {
        return R.layout.activity_qrcode_operation_management5;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        findViewById(R.id.bar_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        TextView bar_title = findViewById(R.id.bar_title);
        TextView bar_check_btn = findViewById(R.id.bar_check_btn);
        rv_01 = findViewById(R.id.rv_01);
        fresh = findViewById(R.id.fresh);

        bar_title.setText("企业管理");

        // Pull-to-refresh clears every filter before reloading, so a refresh always shows the
        // unfiltered first page; finishRefresh runs at once, not when the response arrives.
        fresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                clearSearch();

                // Resetting num and clearing mList make the response replace the rows instead of
                // being appended after them.
                num = 1;
                mList.clear();
                getData();
                fresh.finishRefresh();
            }
        });
        // Load-more advances the page before asking for it; if the request fails, rollbackPage
        // undoes the step, so with num at 3 a failure returns it to 2 and the next load-more asks
        // for page 3 again.
        fresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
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


        // The filter panel starts hidden, matching ll_12's translucent closed look.
        ll_02.setVisibility(View.GONE);

        // Applying filters restarts paging at page 1 with the current field values, then closes
        // the panel.
        bt_12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                num = 1;
                mList.clear();
                getData();
                ll_02.setVisibility(View.GONE);
                ll_12.setAlpha(0.5f);//透明的
            }
        });
        bt_11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearSearch();
            }
        });
        // Opening the panel does not load anything; the fields keep whatever was last entered or
        // picked.
        ll_12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_12.setAlpha(1);//不透明
                ll_02.setVisibility(View.VISIBLE);
            }
        });
        // A click that reaches the panel container itself closes it and empties the fields, but
        // the list keeps its current rows until the next apply or refresh.
        ll_02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_02.setVisibility(View.GONE);

                ll_12.setAlpha(0.5f);//透明的

                clearSearch();
            }
        });

        tv_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each new region pick starts from an empty path, so titles from an earlier pick
                // never prefix the new one.
                stringBuilder = new StringBuilder("");
                showMDialog(listDicPtType1);
            }
        });

        // The operations companies are fetched afresh on every tap, and the picker opens only if
        // the response holds at least one record.
        tv_05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                raLampblackOpsCompanyInfoList();
            }
        });

        // Uses whatever audit-status items have arrived so far; before the dictionary response,
        // the dialog opens with no items.
        tv_02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog(listDicAuditStatus, "审核状态", tv_02);
            }
        });

        tv_03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTime();
            }
        });

    }

    @Override
    protected void initData() {

        // Not awaited: listDicPtType1 stays empty until this response lands, so tapping tv_01
        // earlier shows an empty region dialog.
        getData2();
        // The dictionary requests are started after the region tree, and the business-state one's
        // success handler is what first calls getData(); the audit states fill the 审核状态 filter. The first page of enterprises therefore loads only once the
        // business-state items are in listDicPtType5, which the list adapter receives.
        getDataDictCode1("company_workState", listDicPtType5);
        getDataDictCode1("enterprise_auditStatus", listDicAuditStatus);

    }

    /**
     * Shows one level of the region tree; the adapter reports type 1 to pick a node as the final
     * choice and type 2 to step into it. Picking type 2 on "X" and then type 1 on "Y" leaves tv_01
     * reading "X/Y" with Y's id as its tag.
     */
    private void showMDialog(List<RegionAllTreeBean.ResultDTO> list) {

        View dialogView = View.inflate(this,
                R.layout.dialog_region_list, null);

        RecyclerView rv_01 = dialogView.findViewById(R.id.rv_01);
        DriverListAdapter2 mAdapter = new DriverListAdapter2(this,
                list);
        rv_01.setLayoutManager(new LinearLayoutManager(this));
        rv_01.setAdapter(mAdapter);


        mAdapter.setOnClickListener(new DriverListAdapter2.OnClickListener() {
            @Override
            public void onclick(int position, int type) {
                if (type == 1) {
                    // A final pick appends the bare title, sets the region id as the tag that
                    // getData sends as area, and closes this level.
                    stringBuilder.append(list.get(position).getTitle());
                    tv_01.setText(stringBuilder.toString());
                    tv_01.setTag(list.get(position).getId());
                    alertDialog.dismiss();
                } else if (type == 2) {
                    // Stepping in appends the title and a slash before the children are shown; for
                    // a node without children the dialog stays open and the segment stays in the
                    // path.
                    stringBuilder.append(list.get(position).getTitle() + "/");
                    if (list.get(position).getChildren() != null && list.get(position).getChildren().size() > 0) {
                        // The current level is dismissed before the child level is shown, and the
                        // recursive call then overwrites builder and alertDialog with the child
                        // dialog.
                        alertDialog.dismiss();
                        showMDialog(list.get(position).getChildren());
                    }
                }
            }
        });


        builder = new AlertDialog.Builder(this);

        builder.setView(dialogView).setTitle("所属区域");
        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Empties the visible text of each filter but leaves the tags and the stored dates; since
     * getData tests the text first, a cleared field is not sent even though its old tag remains.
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
     * Requests page num of enterprises with every filled-in filter and appends the returned
     * records to mList on the UI thread.
     */
    private void getData() {
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }

        // loadingDialog comes from the base activity; it is shown while a request is in flight and
        // dismissed in both the failure and response callbacks.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        // Page 1 starts from an empty list and re-enables load-more, which an earlier short page
        // may have switched off.
        if (num == 1) {
            mList.clear();
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            fresh.setNoMoreData(false);
        }


        OkHttpClient mOkHttpClient = new OkHttpClient();
        // The saved login token and tenant id are sent as the X-Access-Token and tenant-id headers
        // on every list request.
        String LoginKeys_splash_login_token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");

        String url = MyApp.baseUrl + "jeecgboot/qygl/enterprise/listVersion2";
        HttpUrl.Builder httpBuilder = HttpUrl.parse(url).newBuilder();
        String platformType = SharedUtils.singleton().get("LoginKeys_platform_type", "");
        httpBuilder.addQueryParameter("platformType", platformType);

        httpBuilder.addQueryParameter("pageNo", String.valueOf(num));
        // Fixed page size of 20; paging ends only when a page comes back empty, not when one is
        // shorter than 20.
        httpBuilder.addQueryParameter("pageSize", "20");

        if (!TextUtils.isEmpty(tv_01.getText().toString().trim())) {
            if(tv_01.getTag()!=null) {
                // Sends the selected region id with an asterisk appended, so a tag of 3201 goes
                // out as 3201*.
                httpBuilder.addQueryParameter("area", (String)tv_01.getTag() + "*");
            }
        }
        if (!TextUtils.isEmpty(et_01.getText().toString().trim())) {
            httpBuilder.addQueryParameter("enterpriseName", et_01.getText().toString().trim());
        }

        if (!TextUtils.isEmpty(tv_05.getText().toString().trim())) {
            if(tv_05.getTag()!=null) {
                httpBuilder.addQueryParameter("inspectCompanyId", (String) tv_05.getTag());
            }
        }


        if (!TextUtils.isEmpty(et_02.getText().toString().trim())) {
            // The person name is wrapped in asterisks on both sides, so "Li" goes out as *Li*.
            httpBuilder.addQueryParameter("scanPersonRealname", "*"+et_02.getText().toString().trim()+"*");
        }
        if (!TextUtils.isEmpty(tv_02.getText().toString().trim())) {
            if(tv_02.getTag()!=null) {
                // The tag must be an Integer, as showDialog stores it; the cast fails for any
                // other tag type.
                httpBuilder.addQueryParameter("approveStatus", String.valueOf((Integer) tv_02.getTag()));
            }
        }
        // tv_03 only gets text after a valid range is picked, and the range is widened to whole
        // days: start at 00:00:00 on the first day and end at 23:59:59 on the last.
        if (!TextUtils.isEmpty(tv_03.getText().toString().trim())) {
            httpBuilder.addQueryParameter("createTime_begin", startTime+" 00:00:00");
            httpBuilder.addQueryParameter("createTime_end", endTime+" 23:59:59");
        }



        String tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        LogUtil.e(url + "  HttpUrl  " + httpBuilder.toString()+"_______ tenantID _______ " +tenant_id
                +"_______ platformType _______ " +platformType);
        Request mRequest = new Request.Builder().url(httpBuilder.build()).get().
                addHeader("X-Access-Token", LoginKeys_splash_login_token).
                addHeader("tenant-id", tenant_id).
                build();
        Call mCall = mOkHttpClient.newCall(mRequest);
        // OkHttp runs these callbacks on a background thread, so every view and list change is
        // posted with runOnUiThread.
        mCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(url + "  onFailure  " + e.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failed request undoes the page step made by load-more, so the same
                        // page is requested again next time.
                        rollbackPage();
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
                // The body is read once as a string and reused for logging and parsing.
                String responseString = response.body().string();
                LogUtil.e(url + "  responseString  " + responseString);
                Gson gson = new Gson();
                MyListVersion3Bean parsed = null;
                // Malformed JSON is only logged; parsed stays null and falls into the branch
                // below.
                try {
                    parsed = gson.fromJson(responseString, MyListVersion3Bean.class);
                } catch (JsonParseException e) {
                    LogUtil.e(url + "  JsonParseException  " + e.toString());
                }
                final MyListVersion3Bean bean = parsed;
                // A missing or unparseable body is treated like a network error: the page step is
                // undone and no rows change.
                if (bean == null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            rollbackPage();
                            ToastUtil.show(R.string.net_error);
                        }
                    });
                    return;
                }
                int code = bean.getCode();
                String message = bean.getMessage();
                if (code == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A missing result or an empty records list marks the end of the data
                            // and leaves mList unchanged.
                            List<MyListVersion3Bean.ResultDTO.RecordsDTO> list = bean.getResult() != null ? bean.getResult().getRecords() : null;
                            if (list != null && list.size() > 0) {
                                mList.addAll(list);
                            } else {
                                fresh.setNoMoreData(true);
                            }
                            // The adapter is created once, on the first successful page, over
                            // the same mList and the business-state list.
                            if (mAdapter == null) {
                                initAdapter();
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    });
                } else if (code == 401) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            startActivity(new Intent(EnterpriseManagerListActivity.this,
                                    LoginActivityNew.class).
                                    setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        }
                    });

                } else {
                    // Any other server code undoes the page step and shows the server's message.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            rollbackPage();
                            ToastUtil.show(message);
                        }
                    });

                }
            }
        });
    }

    /**
     * Steps the page back by one but never below 1, so num 3 becomes 2 while num 1 stays 1.
     */
    private void rollbackPage() {
        if (num > 1) {
            num--;
        }
    }

    /**
     * Creates the list adapter over mList and the business-state items and routes row actions by
     * type: 1 opens the read-only view, 2 opens an edit screen, and 3 opens a new fault report for
     * that enterprise.
     */
    private void initAdapter() {
        mAdapter = new OperationManagementActivityAdapter4(EnterpriseManagerListActivity.this,
                mList, 1, listDicPtType5);
        mAdapter.setOnClickListener(new OperationManagementActivityAdapter4.OnClickListener() {
            @Override
            public void onclick(int position, int type) {
                if (type == 1) {
                    startActivity(new Intent(EnterpriseManagerListActivity.this, EnterpriseViewActivity.class)
                            .putExtra("enterpriseId", mList.get(position).getId()));
                } else if (type == 2) {
                    // The edit screen depends on the approval status: 0 opens
                    // AddEnterpriseActivity2, and every other value opens AddEnterpriseActivity3.
                    if (mList.get(position).getApproveStatus() == 0) {
                        startActivity(new Intent(EnterpriseManagerListActivity.this, AddEnterpriseActivity2.class)
                                .putExtra("enterpriseId", mList.get(position).getId()));
                    } else {
                        startActivity(new Intent(EnterpriseManagerListActivity.this, AddEnterpriseActivity3.class)
                                .putExtra("enterpriseId", mList.get(position).getId()));
                    }
                } else if (type == 3) {
                    // The fault report is prefilled with the enterprise's name, id, area and
                    // coordinates; the business address is passed under both businessAddress and
                    // ptInfo.
                    startActivity(new Intent(EnterpriseManagerListActivity.this, OMManageFaultReportingAddActivity.class)
                            .putExtra("enterpriseName", mList.get(position).getEnterpriseName())
                            .putExtra("businessAddress", mList.get(position).getBusinessAddress())
                            .putExtra("enterpriseId", mList.get(position).getId())
                            .putExtra("install_area", mList.get(position).getArea())
                            .putExtra("Latitude", mList.get(position).getLatitude())
                            .putExtra("Longitude", mList.get(position).getLongitude())
                            .putExtra("ptInfo", mList.get(position).getBusinessAddress()));
                }
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(EnterpriseManagerListActivity.this);
        rv_01.setLayoutManager(layoutManager);
        rv_01.setAdapter(mAdapter);
    }

    /**
     * Loads the whole region tree once; unlike the other requests it sends only the token header
     * and no query parameters.
     */
    private void getData2() {
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        String url = MyApp.baseUrl + "jeecgboot/sys/region/all-tree";
        OkHttpClient mOkHttpClient = new OkHttpClient();
        String LoginKeys_splash_login_token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        HttpUrl.Builder httpBuilder = HttpUrl.parse(url).newBuilder();

        String platformType = SharedUtils.singleton().get("LoginKeys_platform_type", "");

        LogUtil.e(url + "  HttpUrl  " + httpBuilder.toString());
        Request mRequest = new Request.Builder().url(httpBuilder.build()).get().
                addHeader("X-Access-Token", LoginKeys_splash_login_token).
                build();
        Call mCall = mOkHttpClient.newCall(mRequest);
        mCall.enqueue(new Callback() {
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
                            List<RegionAllTreeBean.ResultDTO> listT = bean.getResult();
                            // The response is appended, so a second call would list every
                            // top-level region twice.
                            listDicPtType1.addAll(listT);
                        }
                    });
                } else if (code == 401) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            startActivity(new Intent(EnterpriseManagerListActivity.this,
                                    LoginActivityNew.class).
                                    setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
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
     * Fetches the operations companies for the tv_05 picker, asking for up to 999 records on a
     * single page.
     */
    private void raLampblackOpsCompanyInfoList() {
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }

        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        String url = MyApp.baseUrl + "jeecgboot/company/raLampblackOpsCompanyInfo/list";
        OkHttpClient mOkHttpClient = new OkHttpClient();
        String LoginKeys_splash_login_token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        HttpUrl.Builder httpBuilder = HttpUrl.parse(url).newBuilder();

        String platformType = SharedUtils.singleton().get("LoginKeys_platform_type", "");
        httpBuilder.addQueryParameter("platformType", platformType);
        httpBuilder.addQueryParameter("pageNo", "1");
        httpBuilder.addQueryParameter("pageSize", "999");

        LogUtil.e(url + "  HttpUrl  " + httpBuilder.toString());
        Request mRequest = new Request.Builder().url(httpBuilder.build()).get().
                addHeader("X-Access-Token", LoginKeys_splash_login_token).
                addHeader("tenant-id", tenant_id).
                build();
        Call mCall = mOkHttpClient.newCall(mRequest);
        mCall.enqueue(new Callback() {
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
                           // An empty or missing record list simply shows no dialog and no
                           // message.
                           if(bean.getResult()!=null&&bean.getResult().getRecords()!=null&&bean.getResult().getRecords().size()>0){
                               showDialogRaLampblackOpsCompanyInfoList(bean.getResult().getRecords());
                           }
                        }
                    });
                } else if (code == 401) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            startActivity(new Intent(EnterpriseManagerListActivity.this,
                                    LoginActivityNew.class).
                                    setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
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
     * Lists the company names; a pick writes the name to tv_05 and the company id to its tag,
     * which getData sends as inspectCompanyId.
     */
    private void showDialogRaLampblackOpsCompanyInfoList(List<RaLampblackOpsCompanyInfoListBean.ResultDTO.RecordsDTO> list) {
        String[] texts = new String[list.size()];
        String[] values = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            texts[i] = list.get(i).getInspectCompanyName();
            values[i] = list.get(i).getId();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("运维公司");
        builder.setItems(texts, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                tv_05.setText(list.get(i).getInspectCompanyName());
                tv_05.setTag(list.get(i).getId());
            }
        });
        builder.create().show();
    }

    /**
     * Opens a date-range picker whose initial date is today. Months arrive zero-based as in
     * Calendar, hence the +1, so March (2) becomes 3. A start equal to the end is accepted, giving
     * a one-day range.
     */
    private void showTime() {
        final Calendar calendar = Calendar.getInstance();
        final DatePickerDialog dpd = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int startyear, int startmonthOfYear, int startdayOfMonth,
                                  int endyear, int endmonthOfYear, int enddayOfMonth) {

                startTime = startyear + "-" + (startmonthOfYear + 1) + "-" + startdayOfMonth;
                long startTime2 = TimeUtils.string2Millis(startyear + "-" + (startmonthOfYear + 1) + "-" + startdayOfMonth,
                        "yyyy-MM-dd");
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                endTime = endyear + "-" + (endmonthOfYear + 1) + "-" + enddayOfMonth;
                long endTime2 = TimeUtils.string2Millis(endyear + "-" + (endmonthOfYear + 1) + "-" + enddayOfMonth,
                        "yyyy-MM-dd");

                try {
                    // Both ends are compared as millisecond values parsed with the yyyy-MM-dd
                    // pattern; on a reversed range tv_03 keeps its previous text.
                    if (startTime2 > endTime2) {
                        ToastUtils.showShort("结束时间不能小于开始时间");

                    } else {
                        tv_03.setText(startTime + " ~ " + endTime);
                    }
                } catch (Exception e) {
                    ToastUtils.showShort("选择时间的有误");
                }

            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dpd.setStartTitle("开始时间");
        dpd.setEndTitle("结束时间");
        dpd.show(getFragmentManager(), "Datetimepicker");
    }

    /**
     * Fetches the items of one dictionary code and appends them to the caller's list. The list is
     * compared by identity to decide whether this response should also start the first page load.
     */
    private void getDataDictCode1(String dictCode, List<DictItemListAirBean2.ResultDTO> list) {
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        String url = MyApp.baseUrl + "jeecgboot/sys/dictItem/getSystemItemByCode";
        OkHttpClient mOkHttpClient = new OkHttpClient();
        String LoginKeys_splash_login_token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        HttpUrl.Builder httpBuilder = HttpUrl.parse(url).newBuilder();
        String platformType = SharedUtils.singleton().get("LoginKeys_platform_type", "");
        httpBuilder.addQueryParameter("platformType", platformType);
        httpBuilder.addQueryParameter("dictCode", dictCode);
        LogUtil.e(url + "  HttpUrl  " + httpBuilder.toString());
        Request mRequest = new Request.Builder().url(httpBuilder.build()).get().
                addHeader("X-Access-Token", LoginKeys_splash_login_token).
                addHeader("tenant-id", tenant_id).
                build();
        Call mCall = mOkHttpClient.newCall(mRequest);
        mCall.enqueue(new Callback() {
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
                            List<DictItemListAirBean2.ResultDTO> listT = bean.getResult();
                            // The dictionary items are appended to the list passed in. Calling
                            // this again for the same code would add the items a second time.
                            list.addAll(listT);

                            // Only the business-state list triggers the first page; if that
                            // request fails, no page loads until the user refreshes or applies the
                            // filters.
                            if (list == listDicPtType5) getData();
                        }
                    });
                } else if (code == 401) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            startActivity(new Intent(EnterpriseManagerListActivity.this,
                                    LoginActivityNew.class).
                                    setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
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
     * Generic single-choice picker over dictionary items: the item text is shown in textView and
     * the item value, parsed as an int, becomes its tag. Every item value must be an integer
     * string, or Integer.parseInt throws when that item is picked.
     */
    private void showDialog(List<DictItemListAirBean2.ResultDTO> list, String title, TextView textView) {
        String[] texts = new String[list.size()];
        String[] values = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            texts[i] = list.get(i).getItemText();
            values[i] = list.get(i).getItemValue();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setItems(texts, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                textView.setText(texts[i]);
                textView.setTag(Integer.parseInt(values[i]));
            }
        });
        builder.create().show();
    }
}
