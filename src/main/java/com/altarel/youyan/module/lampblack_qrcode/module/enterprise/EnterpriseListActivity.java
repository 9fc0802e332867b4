/*
 * Shows the signed-in user's enterprises as a paged list fetched from the server, with a filter
 * panel, and sends row taps to detail, editing and fault-report screens. initData first requests
 * the company_workState dictionary and the region tree. Only when the dictionary arrives does
 * getData ask for page 1, so the adapter always receives the dictionary items. getData reads the
 * filter views, requests the page held in num and appends the records to mList, which the adapter
 * shows by position. The region picker, operations-company picker and date-range dialog fill those
 * filter views, and every request answers a 401 code by opening the login screen in a cleared
 * task.
 */
package com.altarel.youyan.module.lampblack_qrcode.module.enterprise;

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

public class EnterpriseListActivity extends BaseActivity {

    RecyclerView rv_01;     //企业列表
    SmartRefreshLayout fresh;   //刷新
    TextView tv_02;
    TextView bt_11, bt_12;
    /**
     * ll_02 is the filter panel, hidden until ll_12 is tapped. ll_12 is set to full opacity when
     * the panel opens and to 0.5 when it closes; bt_12 runs the search and bt_11 empties the
     * fields.
     */
    LinearLayout ll_11, ll_12, ll_02;

    /**
     * Created on the first successful page load and reused for later pages.
     */
    OperationManagementActivityAdapter4 mAdapter;

    //弹窗
    TextView tv_01, tv_03, tv_05;
    /**
     * Filter inputs: tv_01 holds the chosen region path, tv_03 the date range and tv_05 the
     * operations company, and the two EditText fields hold free text. For the picker fields the
     * visible text decides whether a filter is sent, and the view tag carries the id that is
     * actually sent.
     */
    EditText et_01, et_02;

    List<DictItemListAirBean2.ResultDTO> listDicPtType5 = new ArrayList<>();    //company_workState 字典
    /**
     * Top level of the region tree, filled by getData2 and shown as the first level of
     * showMDialog; it stays empty until that request succeeds.
     */
    List<RegionAllTreeBean.ResultDTO> listDicPtType1 = new ArrayList<>();       //所属区域
    String streetId = "";

    AlertDialog alertDialog;
    AlertDialog.Builder builder;
    /**
     * Collects the region path across nested picker dialogs, e.g. stepping into a parent A and
     * then choosing a child B leaves A/B. It is replaced with an empty builder each time tv_01 is
     * tapped, so a new path never continues an earlier one.
     */
    StringBuilder stringBuilder;
    /**
     * The adapter is given this same list instance, so rows change by clearing or adding here and
     * then calling notifyDataSetChanged.
     */
    List<MyListVersion3Bean.ResultDTO.RecordsDTO> mList = new ArrayList<>();    //我的企业列表 对象
    /**
     * One-based number of the page getData requests next; load-more increments it before the call,
     * and a failed or rejected page steps it back down.
     */
    int num = 1;

    @Override
    protected int setOnCreate() {
        return R.layout.activity_qrcode_operation_management3;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        findViewById(R.id.bar_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EnterpriseListActivity.this.finish();
            }
        });
        TextView bar_title = findViewById(R.id.bar_title);
        TextView bar_check_btn = findViewById(R.id.bar_check_btn);
        rv_01 = findViewById(R.id.rv_01);
        fresh = findViewById(R.id.fresh);

        bar_title.setText("我的企业");
        bar_check_btn.setText("+添加企业");
        bar_check_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(EnterpriseListActivity.this, AddEnterpriseActivity1.class));
            }
        });

        // Pull-to-refresh drops every filter and reloads from page 1; mList is cleared here as
        // well as inside getData.
        fresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                clearSearch();
                num = 1;
                mList.clear();
                getData();
                // The refresh indicator stops at once rather than when the response arrives; the
                // loading dialog shown by getData covers the wait.
                fresh.finishRefresh();
            }
        });
        fresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Asks for the following page. If it fails or the server rejects it, getData's
                // callbacks decrement num again, so the next load-more retries the same page, e.g.
                // a failed page 3 leaves num at 2 and the next pull asks for 3 again.
                num += 1;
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

        //弹窗
        tv_01 = findViewById(R.id.tv_01);
        et_01 = findViewById(R.id.et_01);
        tv_02 = findViewById(R.id.tv_02);
        tv_03 = findViewById(R.id.tv_03);
        et_02 = findViewById(R.id.et_02);
        tv_05 = findViewById(R.id.tv_05);
        // The filter panel starts hidden, so the first pages load without filters.
        ll_02.setVisibility(View.GONE);

        bt_12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A search restarts paging at page 1 with the filters as entered, then closes the
                // panel. The fields keep their values, so later load-more pages are sent with the
                // same filters.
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
                // Clears only the text of the filter fields; getData skips any picker filter whose
                // text is empty, so tags left on the views have no effect.
                clearSearch();
            }
        });
        ll_12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //弹窗
                ll_12.setAlpha(1.0f);
                ll_02.setVisibility(View.VISIBLE);
            }
        });
        // A tap on ll_02 closes the panel and discards the entered filters without reloading, so
        // the list keeps showing the last results.
        ll_02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭弹窗
                ll_02.setVisibility(View.GONE);
                ll_12.setAlpha(0.5f);
                clearSearch();
            }
        });
        tv_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts a fresh region path and opens the picker at the top level of the tree.
                stringBuilder = new StringBuilder("");
                showMDialog(listDicPtType1);
            }
        });

        tv_05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fetches the operations companies on every tap; the picker appears only when the
                // list comes back non-empty.
                raLampblackOpsCompanyInfoList();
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
        // Only the dictionary request leads on to the first getData call. The region tree loads
        // independently and is read only when the region picker opens.
        getDataDictCode1("company_workState", listDicPtType5);
        getData2();
    }

    /**
     * Shows one level of the region tree in a dialog. The adapter reports type 1 for a final
     * choice and type 2 for stepping into an entry. Stepping in appends the title and a slash to
     * stringBuilder and, when the entry has children, replaces this dialog with one for the
     * children. The field thus ends up with the full path and the id of the last entry chosen.
     */
    private void showMDialog(List<RegionAllTreeBean.ResultDTO> list) {
        View v = View.inflate(this, R.layout.dialog_region_list, null);
        RecyclerView rv_01 = v.findViewById(R.id.rv_01);
        DriverListAdapter2 adapter4 = new DriverListAdapter2(EnterpriseListActivity.this, list);
        rv_01.setLayoutManager(new LinearLayoutManager(EnterpriseListActivity.this));
        rv_01.setAdapter(adapter4);

        adapter4.setOnClickListener(new DriverListAdapter2.OnClickListener() {
            @Override
            public void onclick(int p, int type) {
                // A final choice writes the collected path to tv_01 and stores the chosen entry's
                // id as its tag, which getData sends as installArea.
                if (type == 1) {
                    //选择结束，直接赋值
                    stringBuilder.append(list.get(p).getTitle());
                    tv_01.setText(stringBuilder.toString());
                    tv_01.setTag(list.get(p).getId());
                    alertDialog.dismiss();
                } else if (type == 2) {
                    //追加记录
                    stringBuilder.append(list.get(p).getTitle() + "/");
                    //有子级时继续选择
                    if (list.get(p).getChildren() != null && list.get(p).getChildren().size() > 0) {
                        alertDialog.dismiss();
                        showMDialog(list.get(p).getChildren());
                    }
                }
            }
        });
        // The alertDialog field always holds the most recently shown level, which is the one the
        // click handler dismisses.
        builder = new AlertDialog.Builder(this);
        builder.setView(v).setTitle("所属区域");
        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Empties the text of every filter field but leaves the tags, startTime and endTime in place.
     * Each filter in getData is gated on non-empty text, so clearing the text is enough to stop it
     * being sent.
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
     * Requests page num of the enterprise list with the current filters and appends the records to
     * mList on the UI thread. Pages hold 20 records. An empty page marks the end of the list, and
     * a failed or rejected page rolls num back so the same page is asked for again.
     */
    private void getData() {
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        // The loading dialog is shown once here; onResponse and onFailure each dismiss it.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // For page 1 the old rows are removed from the screen before the request goes out. The
        // end-of-list flag is also reset, so load-more works again after an earlier list had run
        // out.
        if (num == 1) {
            mList.clear();
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            fresh.setNoMoreData(false);
        }
        OkHttpClient okHttpClient = new OkHttpClient();
        // The stored login token, platform type and tenant id go into the request as query
        // parameter and headers.
        String token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        final String url = MyApp.baseUrl + "jeecgboot/qygl/enterprise/myListVersion3";       //接口地址
        HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
        String platformType = SharedUtils.singleton().get("LoginKeys_platform_type", "");
        urlBuilder.addQueryParameter("platformType", platformType);
        urlBuilder.addQueryParameter("pageNo", String.valueOf(num));
        urlBuilder.addQueryParameter("pageSize", "20");

        // The region filter is sent only when tv_01 shows a path and carries an id; a trailing
        // asterisk is appended to that id.
        if (!TextUtils.isEmpty(tv_01.getText().toString().trim()) && tv_01.getTag() != null)
            urlBuilder.addQueryParameter("installArea", (String) tv_01.getTag() + "*");
        // Station name is trimmed and wrapped in asterisks on both sides, e.g. input " abc " is
        // sent as *abc*.
        if (!TextUtils.isEmpty(et_01.getText().toString().trim()))
            urlBuilder.addQueryParameter("stationName", "*" + et_01.getText().toString().trim() + "*");
        if (!TextUtils.isEmpty(tv_05.getText().toString().trim()) && tv_05.getTag() != null)           //运维公司
            urlBuilder.addQueryParameter("inspectCompanyId", (String) tv_05.getTag());
        if (!TextUtils.isEmpty(et_02.getText().toString().trim()))
            urlBuilder.addQueryParameter("scanPersonRealname", "*" + et_02.getText().toString().trim() + "*");
        // approveStatus expects an Integer tag, as set by showDialog, and sends it as a decimal
        // string.
        if (!TextUtils.isEmpty(tv_02.getText().toString().trim()) && tv_02.getTag() != null)
            urlBuilder.addQueryParameter("approveStatus", String.valueOf(((Integer) tv_02.getTag()).intValue()));
        // The date filter is sent whenever tv_03 shows text. It uses the startTime and endTime
        // fields widened to whole days, from 00:00:00 on the first day to 23:59:59 on the last.
        if (!TextUtils.isEmpty(tv_03.getText().toString().trim())) {
            urlBuilder.addQueryParameter("createTime_begin", startTime + " 00:00:00");
            urlBuilder.addQueryParameter("createTime_end", endTime + " 23:59:59");
        }
        String tenantID = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        LogUtil.e(url + "  HttpUrl  " + urlBuilder.toString() + "_______ tenantID _______ " + tenantID + "_______ platformType _______ " + platformType);
        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .get()
                .addHeader("X-Access-Token", token)
                .addHeader("tenant-id", tenantID)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                String responseString = response.body().string();
                LogUtil.e(url + "  responseString  " + responseString);
                // A body Gson cannot parse, or one that parses to null, is handed to onFailure, so
                // the error toast and the page rollback happen in one place.
                MyListVersion3Bean parsed = null;
                try {
                    parsed = new Gson().fromJson(responseString, MyListVersion3Bean.class);
                } catch (JsonParseException ignored) {
                }
                if (parsed == null) {
                    onFailure(call, new IOException("invalid response"));
                    return;
                }
                final MyListVersion3Bean bean = parsed;
                int code = bean.getCode();
                String message = bean.getMessage();
                if (code == 200) {
                    EnterpriseListActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Records are appended, not swapped in, because page 1 was already
                            // cleared before the request. An empty or missing records list instead
                            // turns off further load-more.
                            List<MyListVersion3Bean.ResultDTO.RecordsDTO> list = bean.getResult().getRecords();
                            if (list != null && list.size() > 0) {
                                mList.addAll(list);
                            } else {
                                fresh.setNoMoreData(true);
                            }
                            // The adapter is built over mList on the first successful page
                            // and reused after that. Its click handlers index into mList by position.
                            if (mAdapter == null) {
                                initAdapter();
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    });
                } else if (code == 401) {
                    // A 401 code opens the login screen. NEW_TASK together with CLEAR_TASK removes
                    // this screen and the rest of the task, so back does not return here.
                    EnterpriseListActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            startActivity(new Intent(EnterpriseListActivity.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        }
                    });
                } else {
                    EnterpriseListActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            // A rejected page is undone by stepping num back, but never below 1.
                            if (num > 1) {
                                num -= 1;
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(url + "  onFailure  " + e.toString());
                EnterpriseListActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(e.toString());
                        // Same rollback as for a rejected response; this path also runs for
                        // unparseable bodies passed in from onResponse.
                        if (num > 1) {
                            num -= 1;
                        }
                    }
                });
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Builds the list adapter over mList and the company_workState items and attaches it to rv_01.
     * The click callback gives a position in mList and an action type; types other than 1, 2 and 3
     * do nothing.
     */
    private void initAdapter() {
        mAdapter = new OperationManagementActivityAdapter4(EnterpriseListActivity.this, mList, 1, listDicPtType5);
        mAdapter.setOnClickListener(new OperationManagementActivityAdapter4.OnClickListener() {
            @Override
            public void onclick(int p, int type) {
                // Type 1 opens the detail screen with the tapped enterprise's id.
                if (type == 1) {
                    //查看企业详情
                    startActivity(new Intent(EnterpriseListActivity.this, EnterpriseViewActivity.class)
                            .putExtra("enterpriseId", mList.get(p).getId()));
                } else if (type == 2) {
                    //继续添加/完善企业
                    if (mList.get(p).getApproveStatus() == 0) {
                        // An approveStatus of 0 continues in AddEnterpriseActivity2; any other
                        // status opens AddEnterpriseActivity3.
                        startActivity(new Intent(EnterpriseListActivity.this, AddEnterpriseActivity2.class).putExtra("enterpriseId", mList.get(p).getId()));
                    } else {
                        startActivity(new Intent(EnterpriseListActivity.this, AddEnterpriseActivity3.class).putExtra("enterpriseId", mList.get(p).getId()));
                    }
                } else if (type == 3) {//report  跳转到故障上报
                    // Type 3 opens the fault report form prefilled with the enterprise's name,
                    // address, id, area and coordinates. The address is passed under both
                    // businessAddress and ptInfo.
                    Intent intent = new Intent(EnterpriseListActivity.this, OMManageFaultReportingAddActivity.class);
                    intent.putExtra("enterpriseName", mList.get(p).getEnterpriseName())
                            .putExtra("businessAddress", mList.get(p).getBusinessAddress())
                            .putExtra("enterpriseId", mList.get(p).getId())
                            .putExtra("install_area", mList.get(p).getArea())
                            .putExtra("Latitude", mList.get(p).getLatitude())
                            .putExtra("Longitude", mList.get(p).getLongitude())
                            .putExtra("ptInfo", mList.get(p).getBusinessAddress());
                    // Contact name and phone come from the supplemental info. If reading them
                    // throws, for example because that object is null, the form still opens
                    // without those two extras.
                    try{
                        intent.putExtra("getEnterpriseContacts", mList.get(p).getEnterpriseSupplementalInfo().getEnterpriseContacts())
                                .putExtra("getPhone", mList.get(p).getEnterpriseSupplementalInfo().getPhone());
                    }catch (Exception ignored){}
                    startActivity(intent);
                }
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(EnterpriseListActivity.this);

        // The layout manager and adapter are attached only here, and getData calls this only while
        // mAdapter is null.
        rv_01.setLayoutManager(layoutManager);
        rv_01.setAdapter(mAdapter);
    }

    /**
     * Loads the region tree and appends its top level to listDicPtType1 for the region picker.
     * This request sends only the token header and no query parameters. A failure just shows a
     * toast and leaves the picker empty.
     */
    private void getData2() {
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        final String url = MyApp.baseUrl + "jeecgboot/sys/region/all-tree";       //接口地址
        OkHttpClient okHttpClient = new OkHttpClient();
        String token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenantID = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
        String platformType = SharedUtils.singleton().get("LoginKeys_platform_type", "");
        LogUtil.e(url + "  HttpUrl  " + urlBuilder.toString());
        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .get()
                .addHeader("X-Access-Token", token)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseString = response.body().string();
                LogUtil.e(url + "  responseString  " + responseString);
                RegionAllTreeBean bean = new Gson().fromJson(responseString, RegionAllTreeBean.class);
                int code = bean.getCode();
                String message = bean.getMessage();
                if (code == 200) {
                    EnterpriseListActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            List<RegionAllTreeBean.ResultDTO> list = bean.getResult();
                            // Appended on the UI thread, the same thread that reads the list when
                            // the picker opens.
                            listDicPtType1.addAll(list);
                        }
                    });
                } else if (code == 401) {
                    EnterpriseListActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            startActivity(new Intent(EnterpriseListActivity.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        }
                    });
                } else {
                    EnterpriseListActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(MyApp.baseUrl + "real-boot/sys/loginApp  onFailure  " + e.toString());
                EnterpriseListActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(e.toString());
                    }
                });
            }
        });
    }

    /**
     * Fetches up to 999 operations companies in a single page for the tv_05 picker, with the
     * loading dialog shown during the call. An empty result shows no picker and no message; a 401
     * code goes to login as in getData.
     */
    private void raLampblackOpsCompanyInfoList() {
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        final String url = MyApp.baseUrl + "jeecgboot/company/raLampblackOpsCompanyInfo/list";       //接口地址
        OkHttpClient okHttpClient = new OkHttpClient();
        String token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenantID = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
        String platformType = SharedUtils.singleton().get("LoginKeys_platform_type", "");
        urlBuilder.addQueryParameter("platformType", platformType);
        urlBuilder.addQueryParameter("pageNo", "1");
        urlBuilder.addQueryParameter("pageSize", "999");
        LogUtil.e(url + "  HttpUrl  " + urlBuilder.toString());
        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .get()
                .addHeader("X-Access-Token", token)
                .addHeader("tenant-id", tenantID)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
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
                    EnterpriseListActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (bean.getResult() != null && bean.getResult().getRecords() != null && bean.getResult().getRecords().size() > 0) {
                                showDialogRaLampblackOpsCompanyInfoList(bean.getResult().getRecords());
                            }
                        }
                    });
                } else if (code == 401) {
                    EnterpriseListActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            startActivity(new Intent(EnterpriseListActivity.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        }
                    });
                } else {
                    EnterpriseListActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(MyApp.baseUrl + "real-boot/sys/loginApp  onFailure  " + e.toString());
                EnterpriseListActivity.this.runOnUiThread(new Runnable() {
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
     * Lists the companies by name. Choosing one shows its name in tv_05 and stores its id as the
     * tag that getData sends as inspectCompanyId; the index which maps straight back into list
     * because texts was built in the same order.
     */
    private void showDialogRaLampblackOpsCompanyInfoList(List<RaLampblackOpsCompanyInfoListBean.ResultDTO.RecordsDTO> list) {
        String[] texts = new String[list.size()];
        String[] values = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            texts[i] = list.get(i).getInspectCompanyName();
            values[i] = list.get(i).getId();
        }
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(EnterpriseListActivity.this);
        alertDialog.setTitle("运维公司");
        alertDialog.setItems(texts, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                tv_05.setText(list.get(which).getInspectCompanyName());
                tv_05.setTag(list.get(which).getId());
            }
        });
        alertDialog.create().show();
    }

    /**
     * Range chosen in showTime, as year-month-day strings without zero padding, e.g. month index 2
     * becomes 3. getData reads them only while tv_03 shows text.
     */
    String startTime = "", endTime = "";

    /**
     * Opens a range picker with both ends starting at today. A valid range sets startTime, endTime
     * and the text of tv_03, and the filter takes effect on the next search.
     */
    private void showTime() {
        Calendar now = Calendar.getInstance();
        DatePickerDialog dpd = DatePickerDialog.newInstance(
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth, int yearEnd, int monthOfYearEnd, int dayOfMonthEnd) {
                        // The picker reports months from zero, hence the added 1 on both ends.
                        startTime = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                        long startTimeM = TimeUtils.string2Millis(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth, "yyyy-MM-dd");
                        new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                        endTime = yearEnd + "-" + (monthOfYearEnd + 1) + "-" + dayOfMonthEnd;
                        long endTimeM = TimeUtils.string2Millis(yearEnd + "-" + (monthOfYearEnd + 1) + "-" + dayOfMonthEnd, "yyyy-MM-dd");
                        try {
                            // Both ends are compared as milliseconds. A start after the end shows
                            // a toast and leaves tv_03 unchanged; equal days are accepted and give
                            // a one-day range.
                            if (startTimeM > endTimeM) {
                                ToastUtils.showShort("结束时间不能小于开始时间");
                                return;
                            }
                            tv_03.setText(startTime + " ~ " + endTime);
                        } catch (Exception e) {
                            ToastUtils.showShort("选择时间的有误");
                        }
                    }
                },
                now.get(Calendar.YEAR),  // Initial year selection
                now.get(Calendar.MONTH), // Initial month selection
                now.get(Calendar.DAY_OF_MONTH) // Initial day selection
        );
        dpd.setStartTitle("开始时间");
        dpd.setEndTitle("结束时间");
        dpd.show(getFragmentManager(), "Datetimepicker");
    }

    /**
     * Fetches the items of one dictionary code, appends them to the given list and then starts the
     * first page load with getData. Because getData follows only a 200 answer, a failed dictionary
     * request leaves the enterprise list empty until the user pulls to refresh.
     */
    private void getDataDictCode1(String dictCode, List<DictItemListAirBean2.ResultDTO> list) {
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        final String url = MyApp.baseUrl + "jeecgboot/sys/dictItem/getSystemItemByCode";       //接口地址
        OkHttpClient okHttpClient = new OkHttpClient();
        String token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenantID = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
        String platformType = SharedUtils.singleton().get("LoginKeys_platform_type", "");
        urlBuilder.addQueryParameter("platformType", platformType);
        urlBuilder.addQueryParameter("dictCode", dictCode);
        LogUtil.e(url + "  HttpUrl  " + urlBuilder.toString());
        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .get()
                .addHeader("X-Access-Token", token)
                .addHeader("tenant-id", tenantID)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseString = response.body().string();
                LogUtil.e(url + "  responseString  " + responseString);
                DictItemListAirBean2 bean = new Gson().fromJson(responseString, DictItemListAirBean2.class);
                int code = bean.getCode();
                String message = bean.getMessage();
                if (code == 200) {
                    EnterpriseListActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            List<DictItemListAirBean2.ResultDTO> list1 = bean.getResult();
                            // The list is filled before getData runs, so the adapter created with
                            // the first page already has the dictionary items.
                            list.addAll(list1);
                            getData();
                        }
                    });
                } else if (code == 401) {
                    EnterpriseListActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            startActivity(new Intent(EnterpriseListActivity.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        }
                    });
                } else {
                    EnterpriseListActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(url + "  onFailure  " + e.toString());
                EnterpriseListActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(e.toString());
                    }
                });
            }
        });
    }

    /**
     * Shows dictionary items by their text. Choosing one puts the text into tv and an Integer
     * parsed from the item value into its tag, the form getData expects for approveStatus, so item
     * values must be decimal integers.
     */
    private void showDialog(List<DictItemListAirBean2.ResultDTO> list, String title, TextView tv) {
        String[] texts = new String[list.size()];
        String[] values = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            texts[i] = list.get(i).getItemText();
            values[i] = list.get(i).getItemValue();
        }
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(EnterpriseListActivity.this);
        alertDialog.setTitle(title);
        alertDialog.setItems(texts, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                tv.setText(texts[which]);
                tv.setTag(Integer.parseInt(values[which]));
            }
        });
        alertDialog.create().show();
    }
}
