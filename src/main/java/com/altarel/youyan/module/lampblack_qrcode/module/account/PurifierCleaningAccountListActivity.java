/*
 * Shows a paged list of purifier monitoring points with a collapsible filter panel, and opens
 * PurifierCleaningAccountTableActivity with the station id and name of a tapped row. initData
 * starts three independent requests: the first page of records, the region tree for the region
 * picker, and the approval-status dictionary for the status picker. Each filter lives in a view: a
 * picker writes the chosen label as the view's text and the id or value as its tag, and getData
 * reads text and tags afresh on every request. The page counter num and the list mList are shared
 * by refresh, load-more, search and the response callbacks. Those callbacks run on OkHttp threads
 * and use runOnUiThread for anything that touches views or the lists.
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
import com.altarel.youyan.module.lampblack_qrcode.bean.LampblackRaLampblackMoniotrPtListBean;
import com.altarel.youyan.module.lampblack_qrcode.bean.RaLampblackOpsCompanyInfoListBean;
import com.altarel.youyan.module.lampblack_qrcode.bean.RegionAllTreeBean;
import com.altarel.youyan.module.lampblack_qrcode.module.account.adapter.OperationManagementActivityAdapter2;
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
 * @Description: 净化器清洗台账
 */
public class PurifierCleaningAccountListActivity extends BaseActivity{
    RecyclerView rv_01;

    /**
     * Row adapter. Each change to mList is followed by notifyDataSetChanged so the list shows the
     * current records.
     */
    OperationManagementActivityAdapter2 mAdapter;

    SmartRefreshLayout fresh;

    /**
     * Picker views: tv_01 holds the region path (tag is the region id), tv_02 the approval status
     * (tag is an Integer), tv_03 the date range, and tv_05 the company name (tag is the company
     * id).
     */
    TextView bt_11,bt_12,tv_01,tv_02,tv_03,tv_05;

    /**
     * ll_02 is the filter panel. ll_12 opens it, shown at alpha 1.0 while the panel is open and
     * 0.5 after it closes.
     */
    LinearLayout ll_11,ll_12,ll_02;

    /**
     * Free-text filters: et_01 is matched against the point name and et_02 against the scan
     * person's real name.
     */
    EditText et_01,et_02;

    /**
     * Approval-status dictionary items. The list is empty until getDataDictCode's response
     * arrives, so a status dialog opened before then has no entries.
     */
    List<DictItemListAirBean2.ResultDTO> listDicPtType2 = new ArrayList<>();
    /**
     * Top level of the region tree, filled once by getData2 and used as the first level of the
     * region picker.
     */
    List<RegionAllTreeBean.ResultDTO> listDicPtType1 = new ArrayList<>();

    String streetId = "";

    @Override
    protected int setOnCreate() {
        return R.layout.activity_qrcode_operation_management4;
    }

    /**
     * Records collected across every loaded page. Each page is appended, and the list is emptied
     * again whenever num goes back to 1.
     */
    List<LampblackRaLampblackMoniotrPtListBean.ResultDTO.RecordsDTO> mList = new ArrayList<>();

    @Override
    protected void initUI(Bundle savedInstanceState) {
        findViewById(R.id.bar_back_btn).setOnClickListener(view -> finish());
        TextView bartitle = findViewById(R.id.bar_title);

        rv_01 = findViewById(R.id.rv_01);
        fresh = findViewById(R.id.fresh);
        bartitle.setText("净化器清洗台账");
        //设置适配器
        mAdapter = new OperationManagementActivityAdapter2(this,mList,1, listDicPtType2);
        // The click position indexes mList directly, so the row order in the adapter must match
        // mList.
        mAdapter.setOnClickListener((position, action) -> {
            startActivity(new Intent(PurifierCleaningAccountListActivity.this, PurifierCleaningAccountTableActivity.class)
                    .putExtra("stationId",mList.get(position).getId())
                    .putExtra("stationName",mList.get(position).getName()));
        });
        //线性布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        //设置管理器
        rv_01.setLayoutManager(linearLayoutManager);
        //设置适配器
        rv_01.setAdapter(mAdapter);

        //刷新
        fresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-to-refresh first clears the filter text. Because getData skips any filter
                // whose text is empty, the refreshed list is unfiltered.
                clearSearch();
                num = 1;
                mList.clear();
                getData();
                // The request is only enqueued at this point, so the refresh indicator stops
                // before the data arrives. The loading dialog shown by getData covers the wait.
                fresh.finishRefresh();
            }
        });
        //加载更多
        fresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // num is advanced before the request is sent. If that page fails, the callbacks
                // step num back by one so the next load-more asks for the same page again.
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

        // The filter panel starts hidden.
        ll_02.setVisibility(View.GONE);

        // Search restarts from page 1 with whatever the filter views hold now, then closes the
        // panel.
        bt_12.setOnClickListener(view -> {
            num = 1;
            mList.clear();
            getData();
            ll_02.setVisibility(View.GONE);

            ll_12.setAlpha(0.5f);
        });
        // Reset clears only the filter text. The list stays as it is until the next search or
        // refresh.
        bt_11.setOnClickListener(view -> {
            clearSearch();
        });
        ll_12.setOnClickListener(view -> {
            ll_12.setAlpha(1.0f);

            ll_02.setVisibility(View.VISIBLE);

        });
        // A click that reaches ll_02 itself closes the panel and clears the filters without
        // reloading the list.
        ll_02.setOnClickListener(view -> {
            ll_02.setVisibility(View.GONE);

            ll_12.setAlpha(0.5f);

            clearSearch();

        });
        // A new StringBuilder makes every pick start with an empty path. showMDialog then appends
        // one title per level as the user goes deeper.
        tv_01.setOnClickListener(view -> {
            stringBuilder = new StringBuilder("");
            showMDialog(listDicPtType1);
        });
        // The company list is fetched again on every tap, and its dialog opens only after the
        // response comes back.
        tv_05.setOnClickListener(view -> {
            raLampblackOpsCompanyInfoList();
        });
        tv_02.setOnClickListener(view -> {
            showDialog(listDicPtType2,"审核状态",tv_02);
        });
        tv_03.setOnClickListener(view -> {
            showTime();
        });
    }

    @Override
    protected void initData() {
        // The three requests run in parallel and may finish in any order. The pickers show
        // whatever their lists hold at the moment they are opened.
        getData();
        getData2();
        getDataDictCode("lampblack_qrcode_approve_status",listDicPtType2);
    }

    /**
     * alertDialog is the region dialog currently open, kept so the adapter callback can dismiss
     * it. stringBuilder collects the region path across nested dialogs.
     */
    AlertDialog alertDialog;
    AlertDialog.Builder builder;
    StringBuilder stringBuilder;
    /**
     * Shows one level of the region tree in a list dialog. Action 1 finishes the pick at that node
     * and action 2 moves down into its children. For example, action 2 on region A gives "A/" and
     * opens A's children; action 1 on child B then sets tv_01 to "A/B" with B's id as the tag.
     */
    private void showMDialog(List<RegionAllTreeBean.ResultDTO> list){
        View view_xy = View.inflate(PurifierCleaningAccountListActivity.this,R.layout.dialog_region_list,null);
        RecyclerView rv_01 = view_xy.findViewById(R.id.rv_01);
        //设置适配器
        DriverListAdapter2 mAdapter = new DriverListAdapter2(PurifierCleaningAccountListActivity.this,list);
        //线性布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(PurifierCleaningAccountListActivity.this);
        //设置管理器
        rv_01.setLayoutManager(linearLayoutManager);
        //设置适配器
        rv_01.setAdapter(mAdapter);
        mAdapter.setOnClickListener((position, action) -> {
            if(action == 1){
                stringBuilder.append(list.get(position).getTitle());
                tv_01.setText(stringBuilder.toString());
                tv_01.setTag(list.get(position).getId());
                alertDialog.dismiss();
            } else if(action == 2){
                // On a node with no children, the title and slash are still appended and the
                // current dialog stays open.
                stringBuilder.append(list.get(position).getTitle() + "/");
                if(list.get(position).getChildren() != null){
                    if(list.get(position).getChildren().size() > 0){
                        // The current dialog is closed before the child dialog opens, because the
                        // recursive call replaces alertDialog with the new dialog.
                        alertDialog.dismiss();
                        showMDialog(list.get(position).getChildren());
                    }
                }
            }

        });
        builder = new AlertDialog.Builder(PurifierCleaningAccountListActivity.this);
        builder.setView(view_xy).setTitle("所属区域");
        alertDialog = builder.create();
        alertDialog.show();
    }

    private void clearSearch() {
        // Clears the text of all filter fields. Tags set by the pickers stay, and getData sends
        // a picked filter only when its text is non-empty.
        tv_01.setText("");
        et_01.setText("");
        tv_02.setText("");
        tv_03.setText("");
        et_02.setText("");
        tv_05.setText("");
    }

    /**
     * One-based page number, sent as pageNo with a page size of 20.
     */
    int num = 1;
    /**
     * Requests page num of the record list using the current filters and appends the returned
     * records to mList. Page 1 starts with an empty list, and a page with no records turns
     * load-more off.
     */
    private void getData() {
        //判断网络连接
        if(!RetrofitUtil.isNetworkAvailable()){
            ToastUtil.show(R.string.net_error);
        }
        //加载框
        if(!loadingDialog.isShowing()){
            loadingDialog.show();
        }
        // Starting over at page 1 empties the list and turns load-more back on, which undoes an
        // earlier setNoMoreData(true).
        if(num ==1){
            mList.clear();
            mAdapter.notifyDataSetChanged();
            fresh.setNoMoreData(false);
        }
        String url = MyApp.baseUrl + "jeecgboot/lampblack/raLampblackMoniotrPt/list";
        OkHttpClient okHttpClient = new OkHttpClient();
        //获取存储的token
        String token = SharedUtils.singleton().get("LoginKeys_splash_login_token","");
        HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
        String platformType = SharedUtils.singleton().get("LoginKeys_platform_type","");
        urlBuilder.addQueryParameter("platformType", platformType);
        urlBuilder.addQueryParameter("pageNo", String.valueOf(num));
        // page is the page this request asked for. The callbacks compare it with num to decide
        // whether a failed page should be rolled back.
        final int page = num;
        urlBuilder.addQueryParameter("pageSize", "20");
        // A region filter counts only when both the path text and the id tag are present. The id
        // is sent with a trailing "*", while the name and scan person filters are wrapped in "*"
        // on both sides; typing "abc" sends name=*abc*.
        if(!TextUtils.isEmpty(tv_01.getText().toString().trim()) && tv_01.getTag() != null){
            urlBuilder.addQueryParameter("installArea", (String) tv_01.getTag()+"*");
        }
        if(!TextUtils.isEmpty(et_01.getText().toString().trim())){
            urlBuilder.addQueryParameter("name", "*"+et_01.getText().toString().trim()+"*");
        }
        if(!TextUtils.isEmpty(tv_05.getText().toString().trim()) && tv_05.getTag() != null){
            urlBuilder.addQueryParameter("inspectCompanyId", (String) tv_05.getTag());
        }
        if(!TextUtils.isEmpty(et_02.getText().toString().trim())){
            urlBuilder.addQueryParameter("scanPersonRealname", "*"+et_02.getText().toString().trim()+"*");
        }
        if(!TextUtils.isEmpty(tv_02.getText().toString().trim()) && tv_02.getTag() != null){
            // The status tag is the Integer stored by showDialog. It is unboxed and sent as
            // decimal text, so a tag of 2 sends approveStatus=2.
            urlBuilder.addQueryParameter("approveStatus", String.valueOf((int) tv_02.getTag()));
        }
        // The cleaning time range covers whole days, from the start day at 00:00:00 to the end
        // day at 23:59:59.
        if(!TextUtils.isEmpty(tv_03.getText().toString().trim())){
            // startTime and endTime come from the last range accepted in showTime. They are read
            // only while tv_03 shows text.
            urlBuilder.addQueryParameter("createTime_begin", startTime + " 00:00:00");
            urlBuilder.addQueryParameter("createTime_end", endTime + " 23:59:59");
        }

        String tenantID = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        LogUtil.e(url + "  HttpUrl  " + urlBuilder.toString()
                +"_______ tenantID _______ "+ tenantID
                +"_______ platformType _______ "+ platformType
        );
        // The stored login token goes in the X-Access-Token header and the tenant id in the
        // tenant-id header.
        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .get()
                .addHeader("X-Access-Token",token)
                .addHeader("tenant-id",tenantID)
                .build();
        okHttpClient.newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The loading dialog is closed as soon as any response arrives, before the
                        // body is parsed.
                        if(loadingDialog.isShowing()){
                            loadingDialog.dismiss();
                        }
                        String responseString = response.body().string();
                        LogUtil.e(url + "  responseString  " + responseString);
                        Gson gson = new Gson();
                        // A body Gson cannot parse leaves parsed null and is handled like a
                        // network error.
                        LampblackRaLampblackMoniotrPtListBean parsed = null;
                        try {
                            parsed = gson.fromJson(responseString, LampblackRaLampblackMoniotrPtListBean.class);
                        } catch (JsonParseException e) {
                            LogUtil.e(url + "  JsonParseException  " + e.toString());
                        }
                        if (parsed == null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The page counter steps back only if num is still this
                                    // request's page and that page is above 1. If load-more moved
                                    // num to 3 and page 3 fails, num returns to 2. A refresh that
                                    // has already reset num to 1 is left alone.
                                    if(num == page && page > 1){
                                        num = page - 1;
                                    }
                                    ToastUtil.show(R.string.net_error);
                                }
                            });
                            return;
                        }
                        LampblackRaLampblackMoniotrPtListBean bean = parsed;
                        int code = bean.getCode();
                        String message = bean.getMessage();
                        if (code != 200) {
                            // A 401 code opens the login screen in a new task with the old task
                            // cleared, so this activity's stack is discarded.
                            if(code == 401){
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.show(message);
                                        startActivity(new Intent(PurifierCleaningAccountListActivity.this,LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                    }
                                });
                            }else{
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Any other non-200 code shows the server message and
                                        // rolls back the page counter in the same way as a parse
                                        // failure.
                                        if(num == page && page > 1){
                                            num = page - 1;
                                        }
                                        ToastUtil.show(message);
                                    }
                                });
                            }
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A null or empty records list marks the end of the data, so
                                    // load-more stays off until a page-1 request turns it back on.
                                    List<LampblackRaLampblackMoniotrPtListBean.ResultDTO.RecordsDTO> list = bean.getResult().getRecords();
                                    if(list != null && list.size()>0){
                                        mList.addAll(list);
                                    } else {
                                        fresh.setNoMoreData(true);
                                    }
                                    mAdapter.notifyDataSetChanged();
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        LogUtil.e(url + "  onFailure  " + e.toString());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A transport failure shows the exception text and rolls back the
                                // page counter under the same rule as the other failures.
                                if(num == page && page > 1){
                                    num = page - 1;
                                }
                                ToastUtil.show(e.toString());
                            }
                        });
                        if(loadingDialog.isShowing()){
                            loadingDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Loads the full region tree once and appends its top-level nodes to listDicPtType1, which is
     * the first level of the region picker. Unlike getData, it shows no loading dialog.
     */
    private void getData2() {
        //判断网络连接
        if(!RetrofitUtil.isNetworkAvailable()){
            ToastUtil.show(R.string.net_error);
        }
        String url = MyApp.baseUrl + "jeecgboot/sys/region/all-tree";
        OkHttpClient okHttpClient = new OkHttpClient();

        String token = SharedUtils.singleton().get("LoginKeys_splash_login_token","");
        String tenantID = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
        String platformType = SharedUtils.singleton().get("LoginKeys_platform_type","");
        LogUtil.e(url + "  HttpUrl  " + urlBuilder.toString());
        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .get()
                .addHeader("X-Access-Token",token)
                .build();
        okHttpClient.newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String responseString = response.body().string();
                        LogUtil.e(url + "  responseString  " + responseString);
                        Gson gson = new Gson();
                        RegionAllTreeBean bean = gson.fromJson(responseString, RegionAllTreeBean.class);
                        int code = bean.getCode();
                        String message = bean.getMessage();
                        if (code != 200) {
                            if(code == 401){
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.show(message);
                                        startActivity(new Intent(PurifierCleaningAccountListActivity.this,LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                    }
                                });
                            }else{
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.show(message);
                                    }
                                });
                            }
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    List<RegionAllTreeBean.ResultDTO> list = bean.getResult();
                                    // The nodes are added on the UI thread, the same thread on
                                    // which the region picker reads the list.
                                    listDicPtType1.addAll(list);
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
                    }
                });
    }

    /**
     * Fetches operations companies as a single page of up to 999 records and opens the company
     * picker only when at least one company comes back.
     */
    private void raLampblackOpsCompanyInfoList() {
        //判断网络连接
        if(!RetrofitUtil.isNetworkAvailable()){
            ToastUtil.show(R.string.net_error);
        }
        //加载框
        if(!loadingDialog.isShowing()){
            loadingDialog.show();
        }
        String url = MyApp.baseUrl + "jeecgboot/company/raLampblackOpsCompanyInfo/list";
        OkHttpClient okHttpClient = new OkHttpClient();

        String token = SharedUtils.singleton().get("LoginKeys_splash_login_token","");
        String tenantID = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
        String platformType = SharedUtils.singleton().get("LoginKeys_platform_type","");
        urlBuilder.addQueryParameter("platformType", platformType);
        // Only page 1 is requested, so the picker never lists more than 999 companies.
        urlBuilder.addQueryParameter("pageNo", "1");
        urlBuilder.addQueryParameter("pageSize", "999");
        LogUtil.e(url + "  HttpUrl  " + urlBuilder.toString());
        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .get()
                .addHeader("X-Access-Token",token)
                .addHeader("tenant-id",tenantID)
                .build();
        okHttpClient.newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if(loadingDialog.isShowing()){
                            loadingDialog.dismiss();
                        }
                        String responseString = response.body().string();
                        LogUtil.e(url + "  responseString  " + responseString);
                        Gson gson = new Gson();
                        RaLampblackOpsCompanyInfoListBean bean = gson.fromJson(responseString, RaLampblackOpsCompanyInfoListBean.class);
                        int code = bean.getCode();
                        String message = bean.getMessage();
                        if (code != 200) {
                            if(code == 401){
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.show(message);
                                        startActivity(new Intent(PurifierCleaningAccountListActivity.this,LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                    }
                                });
                            }else{
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.show(message);
                                    }
                                });
                            }
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A null result, null records or an empty list closes the
                                    // loading dialog without opening any picker.
                                    if(bean.getResult() != null){
                                        if(bean.getResult().getRecords() != null){
                                            if(bean.getResult().getRecords().size() > 0){
                                                showDialogRaLampblackOpsCompanyInfoList(bean.getResult()
                                                        .getRecords());
                                            }
                                        }
                                    }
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
                        if(loadingDialog.isShowing()){
                            loadingDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Lists each company by name. Tapping one sets tv_05 to that company's name and its tag to the
     * company id, which getData sends as inspectCompanyId.
     */
    private void showDialogRaLampblackOpsCompanyInfoList(List<RaLampblackOpsCompanyInfoListBean.ResultDTO.RecordsDTO> list) {
        final String[] items = new String[list.size()];
        final String[] items1 = new String[list.size()];
        //    通过循环将json数据添加到items数组中
        for (int i = 0; i < list.size(); i++) {
            items[i] = list.get(i).getInspectCompanyName();
            items1[i] = list.get(i).getId();
        }

        // dialog参数设置
        AlertDialog.Builder builder =new AlertDialog.Builder(this);  //先得到构造器
        builder.setTitle("运维公司"); //设置标题
        //设置列表显示，注意设置了列表显示就不要设置builder.setMessage()了，否则列表不起作用。
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the tapped row's index, and the items array was built from list in the
                // same order, so list.get(which) is the company the user saw.
                tv_05.setText(list.get(which).getInspectCompanyName());
                tv_05.setTag(list.get(which).getId());
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Opens a start/end date range picker that starts on today's date. A valid pick updates
     * startTime, endTime and the text of tv_03.
     */
    private void showTime() {
        Calendar now = Calendar.getInstance();
        // 显示出时间选择框和日期选择框
        DatePickerDialog dpd = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year,
                                  int monthOfYear, int dayOfMonth, int yearEnd,
                                  int monthOfYearEnd, int dayOfMonthEnd) {
                // The picker's month is zero-based, hence the +1. The parts are not zero-padded,
                // so year Y, monthOfYear 2 and day 5 give "Y-3-5".
                String dateStart = "" + year + "-" + (monthOfYear + 1) + "-"
                        + dayOfMonth;
                // Both ends are parsed with the pattern yyyy-MM-dd so the two can be compared as
                // milliseconds.
                long timestamptimeStart = TimeUtils.string2Millis(year+"-"+(monthOfYear+1)+"-"+dayOfMonth,"yyyy-MM-dd");

                SimpleDateFormat simpleDateFormatEnd = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                String dateEnd = "" + yearEnd + "-" + (monthOfYearEnd + 1) + "-"
                        + dayOfMonthEnd;
                long timestamptimeEnd = TimeUtils.string2Millis(yearEnd+"-"+(monthOfYearEnd+1)+"-"+dayOfMonthEnd,"yyyy-MM-dd");

                //判断结束时间不得小于开始时间
                try {
                    // A start on the same day as the end is accepted. Only a start later than the
                    // end is refused, and then startTime, endTime and tv_03 keep the earlier range.
                    if (timestamptimeStart > timestamptimeEnd) {
                        ToastUtils.showShort("结束时间不能小于开始时间");
                        return;
                    } else {
                        // Storing the range and putting text in tv_03 is what makes getData send
                        // createTime_begin and createTime_end.
                        startTime = dateStart;
                        endTime = dateEnd;
                        tv_03.setText(
                                startTime + " ~ " + endTime);
                    }
                } catch (Exception e) {
                    ToastUtils.showShort("选择时间的有误");
                    return;
                }

            }
        }, now.get(Calendar.YEAR), // 初始年
                now.get(Calendar.MONTH), // 初始月
                now.get(Calendar.DAY_OF_MONTH) // 初始日
        );
        dpd.setStartTitle("开始时间");
        dpd.setEndTitle("结束时间");
        dpd.show(getFragmentManager(), "Datetimepicker");
    }

    /**
     * Last accepted date range. Both stay empty until a range is picked, and getData ignores them
     * while tv_03 is empty.
     */
    String startTime = "";
    String endTime = "";

    /**
     * Fetches the dictionary items for dictCode and appends them to the given list on the UI
     * thread. initData uses it for the approval-status values shown by the status picker.
     */
    private void getDataDictCode(String dictCode,List<DictItemListAirBean2.ResultDTO> list) {
        //判断网络连接
        if(!RetrofitUtil.isNetworkAvailable()){
            ToastUtil.show(R.string.net_error);
        }
        String url = MyApp.baseUrl + "jeecgboot/sys/dictItem/getSystemItemByCode";
        OkHttpClient okHttpClient = new OkHttpClient();

        String token = SharedUtils.singleton().get("LoginKeys_splash_login_token","");
        String tenantID = SharedUtils.singleton().get("LoginKeys_tenant_id", "");

        HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
        String platformType = SharedUtils.singleton().get("LoginKeys_platform_type","");
        urlBuilder.addQueryParameter("platformType", platformType);
        urlBuilder.addQueryParameter("dictCode", dictCode);
        LogUtil.e(url + "  HttpUrl  " + urlBuilder.toString());
        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .get()
                .addHeader("X-Access-Token",token)
                .addHeader("tenant-id",tenantID)
                .build();
        okHttpClient.newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String responseString = response.body().string();
                        LogUtil.e(url + "  responseString  " + responseString);
                        Gson gson = new Gson();
                        DictItemListAirBean2 bean = gson.fromJson(responseString, DictItemListAirBean2.class);
                        int code = bean.getCode();
                        String message = bean.getMessage();
                        if (code != 200) {
                            if(code == 401){
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.show(message);
                                        startActivity(new Intent(PurifierCleaningAccountListActivity.this,LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                    }
                                });
                            }else{
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.show(message);
                                    }
                                });
                            }
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    List<DictItemListAirBean2.ResultDTO> list1 = bean.getResult();
                                    // Items are appended, not replaced. initData calls this once,
                                    // so the list holds one copy of each item.
                                    list.addAll(list1);

                                }
                            });
                        }
                    }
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
                });
    }

    /**
     * Shows a list dialog of dictionary item texts under the given title. The tapped item's text
     * goes into tv and its value, parsed as an int, into tv's tag.
     */
    private void showDialog(List<DictItemListAirBean2.ResultDTO> list,String text,TextView tv) {
        final String[] items = new String[list.size()];
        final String[] items1 = new String[list.size()];
        //    通过循环将json数据添加到item数组中
        for (int i = 0; i < list.size(); i++) {
            items[i] = list.get(i).getItemText();
            items1[i] = list.get(i).getItemValue();
        }
        // dialog参数设置
        AlertDialog.Builder builder =new AlertDialog.Builder(this);  //先得到构造器
        builder.setTitle(text); //设置标题
        //设置列表显示，注意设置了列表显示就不要设置builder.setMessage()了，否则列表不起作用。
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                tv.setText(items[which]);
                // Integer.parseInt throws NumberFormatException on a non-numeric value, so the
                // dictionary item values must be integer strings. getData later casts this tag
                // back to int.
                tv.setTag(Integer.parseInt(items1[which]));
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
