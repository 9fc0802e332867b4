/*
 * Shows a station's history readings as a web chart and as a table, with the mode picked by the
 * "type" intent extra. initUI reads the extras, sets the range to the last ten days, wires the
 * buttons and a radio group that swaps chart and table, and waits for the chart page to finish
 * loading before the first query. In mode 1, getData2 queries getHistoricalData with the chosen
 * range and interval (typeChart), fills mChartList and passes a JSON chart model to the web view.
 * In mode 2, getData3 queries getRtHotHisData for the last eight hours and fills mChartList2.
 * Responses arrive on an OkHttp thread, and table and chart updates are posted back with
 * runOnUiThread.
 */
package com.altarel.youyan.module.lampblack_new.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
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
import com.altarel.youyan.utils.JsonUtils;
import com.altarel.youyan.R;
import com.altarel.youyan.activity.LoginActivityNew;
import com.altarel.youyan.base.MyApp;
import com.altarel.youyan.bean.NowDataChartBean;
import com.altarel.youyan.module.lampblack_new.adapter.RectifyDetailsAdapter2;
import com.altarel.youyan.module.lampblack_new.adapter.RectifyDetailsAdapter3;
import com.altarel.youyan.module.lampblack_new.bean.GetHistoricalDataBean;
import com.altarel.youyan.module.lampblack_new.bean.GetRtHotHisDataBean;
import com.altarel.youyan.view.YouYanWebView1;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Implements the range picker's listener so showTime can pass this activity as the callback and
 * receive both chosen days in onDateSet.
 */
public class HistoryDataActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener  {

    TextView btn_time,bar_title,btn_type;
    RadioGroup rg_21;
    YouYanWebView1 web;
    RecyclerView rv_041,rv_042;
    LinearLayout ll_table1,ll_table2;
    TextView tv_table_name;
    /**
     * Day strings for the chosen range, set first in initUI and then by onDateSet; getData2 turns
     * them into whole-day bounds when it builds its query.
     */
    String start="";
    String end="";
    String stationId = "" ;
    /**
     * Mode from the intent: 1 uses getData2 and ll_table1, 2 uses getData3 and ll_table2. With any
     * other value, including the default 0, the send button and page-load listener start no query
     * and neither table is ever shown.
     */
    int type = 0;
    /**
     * Sent as dataType only by getData2 and getData2___; showType changes it, and getData3 never
     * reads it.
     */
    int typeChart = 6;//1:分钟，5:小时，6:天
    /**
     * Row list given to rectifyDetailsAdapter; the fetch methods change it in place rather than
     * assigning a new list, and getData2 then notifies the adapter.
     */
    List<GetHistoricalDataBean.ResultDTO.RecordsDTO> mChartList = new ArrayList<>();
    /**
     * Row list given to rectifyDetailsAdapter3; getData3 clears and refills it on every successful
     * response.
     */
    List<GetRtHotHisDataBean.ResultDTO.RecordsDTO> mChartList2 = new ArrayList<>();
    RectifyDetailsAdapter2 rectifyDetailsAdapter;
    RectifyDetailsAdapter3 rectifyDetailsAdapter3;
    @Override
    protected int setOnCreate() {
        return R.layout.activity_daily_data3_lampblack_new;
    }

    @Override
    protected void initUI(Bundle bundle) {
        // A missing extra gives 0, the mode in which no query runs.
        type = getIntent().getIntExtra("type",0);

        bar_title = findViewById(R.id.bar_title);
        btn_time = findViewById(R.id.btn_time);
        btn_type = findViewById(R.id.btn_type);
        rg_21 = findViewById(R.id.rg_21);

        ll_table1 = findViewById(R.id.ll_table1);
        ll_table2 = findViewById(R.id.ll_table2);
        tv_table_name = findViewById(R.id.tv_table_name);
        web = findViewById(R.id.web);

        rv_041 = findViewById(R.id.rv_041);
        rv_042 = findViewById(R.id.rv_042);


        String title = getIntent().getStringExtra("title");
        stationId = getIntent().getStringExtra("stationId");
        bar_title.setText(title);
        // end is today and start ten days earlier, both as yyyy-MM-dd, so once getData2 widens
        // them to 00:00 and 23:59 the first query covers eleven calendar days.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        end = simpleDateFormat.format(calendar.getTime());
        calendar.add(Calendar.DATE, -10);
        start = simpleDateFormat.format(calendar.getTime());
        btn_time.setText(start+" ~ "+end);
        LogUtil.e(start+" _ "+end);


        findViewById(R.id.btn_type).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showType();
            }
        });
        findViewById(R.id.bar_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_time).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTime();
            }
        });
        // Reruns the current mode's query with the current range and typeChart; changing the
        // interval or range alone sends nothing.
        findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(type == 1){
                    getData2();
                }else if(type == 2){
                    getData3();
                }
            }
        });
        // rb_21 shows the chart and hides the table of the current mode; rb_22 does the reverse.
        // Only that mode's table is touched, so the other one stays hidden.
        rg_21.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i){
                    case R.id.rb_21: {
                        tv_table_name.setText("实时数据");
                        web.setVisibility(View.VISIBLE);

                        if(type == 1){
                            ll_table1.setVisibility(View.GONE);
                        }else if(type == 2){
                            ll_table2.setVisibility(View.GONE);
                        }
                    }break;
                    case R.id.rb_22: {
                        tv_table_name.setText("数据表");
                        web.setVisibility(View.GONE);

                        if(type == 1){
                            ll_table1.setVisibility(View.VISIBLE);
                        }else if(type == 2){
                            ll_table2.setVisibility(View.VISIBLE);
                        }
                    }break;
                }
            }
        });

        // Both adapters are built whatever the mode, so each table can be filled later without
        // further setup.
        rectifyDetailsAdapter = new RectifyDetailsAdapter2(HistoryDataActivity.this , mChartList);
        // Vertical scrolling is switched off in each list's layout manager, so the lists do not
        // scroll by themselves.
        LinearLayoutManager ll0 = new LinearLayoutManager(HistoryDataActivity.this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv_041.setLayoutManager(ll0);
        rv_041.setAdapter(rectifyDetailsAdapter);

        rectifyDetailsAdapter3 = new RectifyDetailsAdapter3(HistoryDataActivity.this , mChartList2);
        LinearLayoutManager ll3 = new LinearLayoutManager(HistoryDataActivity.this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv_042.setLayoutManager(ll3);
        rv_042.setAdapter(rectifyDetailsAdapter3);

        // Both tables start hidden; only the radio group's rb_22 choice makes one visible.
        ll_table1.setVisibility(View.GONE);
        ll_table2.setVisibility(View.GONE);

        // initData runs no query. The first fetch starts when the chart page reports that it has
        // loaded, so getData2 only passes chart data to a page that has finished loading.
        web.setWebViewLoadfinishListener(new YouYanWebView1.WebViewLoadfinishListener(){
            @Override
            public void onWebViewLoadfinishListener() {
                if(type == 1){
                    getData2();
                }else if(type == 2){
                    getData3();
                }
            }
        }); //获取网页是否加载完成的监听

    }

    @Override
    protected void initData() {

    }

    /**
     * Dialog indexes map to typeChart as 0 to 1 (minute), 1 to 5 (hour) and 2 to 6 (day). Mode 2
     * lists only the first two entries, so case 2 can occur only in mode 1. The choice is stored,
     * and no query runs until send is pressed.
     */
    private void showType(){
        String[] typeList;
        if(type == 1){
            typeList = new String[]{"分钟", "小时", "天"};
        }else {
            typeList = new String[]{"分钟", "小时"};
        }

        final AlertDialog.Builder builder = new AlertDialog.Builder(HistoryDataActivity.this);
        builder.setTitle("选择数据类型");

        builder.setItems(typeList, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:{
                        typeChart = 1;
                        btn_type.setText("分钟");
                    }
                    break;
                    case 1:{
                        typeChart =  5;
                        btn_type.setText("小时");
                    }
                    break;
                    case 2:{
                        typeChart = 6;
                        btn_type.setText("天");
                    }
                    break;
                }
            }
        });
        //创建并显示选择对话框
        builder.create().show();
    }

    /**
     * The range picker opens with today preselected; the chosen days come back through onDateSet
     * on this activity.
     */
    private void showTime(){

        Calendar now = Calendar.getInstance();
        DatePickerDialog dpd = DatePickerDialog.newInstance(
                HistoryDataActivity.this,
                now.get(Calendar.YEAR), // Initial year selection
                now.get(Calendar.MONTH), // Initial month selection
                now.get(Calendar.DAY_OF_MONTH) // Initial day selection
        );
        dpd.setStartTitle("开始时间"); //设置标题
        dpd.setEndTitle("结束时间");
        dpd.show(getFragmentManager(), "Datetimepicker");
    }

    /**
     * Sends the same getHistoricalData query as getData2, but with the raw day strings start and
     * end, pageSize 9999 and a plain Gson parse. On code 200 with records it only replaces and
     * reverses mChartList; neither the adapter nor the chart is touched.
     */
    private void getData2___() {
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        if(!loadingDialog.isShowing()){
            loadingDialog.show();
        }

        final OkHttpClient client = new OkHttpClient();
        // Token, tenant id and platform type come from SharedUtils and default to an empty string
        // when nothing is stored.
        String token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenantId = SharedUtils.singleton().get("LoginKeys_tenant_id", "");

        HttpUrl.Builder httpBuilder = HttpUrl.parse(MyApp.baseUrl + "jeecgboot/lampblack/lbrealtimedata/getHistoricalData").newBuilder();
        httpBuilder.addQueryParameter("ptId", stationId);
        httpBuilder.addQueryParameter("dataType", String.valueOf(typeChart));
        httpBuilder.addQueryParameter("startTime", start);
        httpBuilder.addQueryParameter("endTime", end);
        httpBuilder.addQueryParameter("pageNo", "1");
        httpBuilder.addQueryParameter("pageSize", "9999");
        httpBuilder.addQueryParameter("platformType", SharedUtils.singleton().get("LoginKeys_platform_type", ""));

        LogUtil.e(MyApp.baseUrl + "jeecgboot/lampblack/lbrealtimedata/getHistoricalData  HttpUrl  " + httpBuilder.toString());

        Request request = new Request.Builder()
                .url(httpBuilder.build())
                .get()
                .addHeader("X-Access-Token", token)
                .addHeader("tenant-id", tenantId)
                .build();

        // enqueue runs the callbacks on an OkHttp worker thread, so toasts and list changes are
        // posted to the main thread with runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                LogUtil.e(MyApp.baseUrl + "jeecgboot/lampblack/lbrealtimedata/getHistoricalData  onFailure  " + e.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(e.toString());
                    }
                });
                if(loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if(loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                String responseString = response.body().string();
                LogUtil.e(MyApp.baseUrl + "jeecgboot/lampblack/lbrealtimedata/getHistoricalData  responseString  " + responseString);
                Gson gson = new Gson();
                final GetHistoricalDataBean bean = gson.fromJson(responseString, GetHistoricalDataBean.class);
                int code = bean.getCode();
                String message = bean.getMessage();
                if(code==200){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(bean.getResult()!=null && bean.getResult().getRecords()!=null && bean.getResult().getRecords().size()>0){
                                mChartList.clear();
                                mChartList.addAll(bean.getResult().getRecords());

                                Collections.reverse(mChartList);
                            }
                        }
                    });
                }else if(code == 401){
                    // On a 401 the server message is shown and the login screen opens with
                    // NEW_TASK and CLEAR_TASK, which removes this activity and the rest of its
                    // task from the back stack.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            startActivity(new Intent(HistoryDataActivity.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));                        }
                    });
                }else {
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


    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth, int yearEnd, int monthOfYearEnd, int dayOfMonthEnd) {
        // monthOfYear is zero-based, hence the +1. The parts are not zero-padded, so month index 2
        // and day 5 give a string ending "-3-5", and start and end keep that form.
        String pickedStart = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
        long startTime = TimeUtils.string2Millis(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth, "yyyy-MM-dd");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String pickedEnd = yearEnd + "-" + (monthOfYearEnd + 1) + "-" + dayOfMonthEnd;
        long endTime = TimeUtils.string2Millis(yearEnd + "-" + (monthOfYearEnd + 1) + "-" + dayOfMonthEnd, "yyyy-MM-dd");
        try {
            // If the end day comes before the start, a toast is shown and the previous range
            // stays. Equal days are accepted as a one-day range.
            if (startTime > endTime) {
                ToastUtils.showShort("结束时间不能小于开始时间");
                return;
            }
            start = pickedStart;
            end = pickedEnd;
            btn_time.setText(start+" ~ "+end);
        }catch (Exception e){
            ToastUtils.showShort("选择时间的有误");
        }

    }

    /**
     * Builds the time window from typeChart and the chosen days, queries getHistoricalData, then
     * fills the table and sends one chart model to the web view, or clears both when no records
     * return.
     */
    private void getData2() {
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        if(!loadingDialog.isShowing()){
            loadingDialog.show();
        }
        // The local start and end hide the fields of the same name. By default end is now and
        // start is now minus 10 minutes (typeChart 1), now minus 10 hours (typeChart 5), or now as
        // well for any other value.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH");
        Calendar calendar = Calendar.getInstance();
        String start = simpleDateFormat.format(calendar.getTime());
        String end = simpleDateFormat.format(calendar.getTime());
        if(typeChart == 1){
            calendar.add(Calendar.MINUTE, -10);
            start = simpleDateFormat.format(calendar.getTime());
        }else if(typeChart ==  5){
            calendar.add(Calendar.HOUR_OF_DAY, -10);
            start = simpleDateFormat.format(calendar.getTime());
        }
        // When both fields hold a day, they replace those defaults: start day S and end day E
        // become "S 00:00" and "E 23:59", so the whole end day is included. initUI and onDateSet
        // both set non-empty days, so this branch is taken on each call made from this activity.
        if (!TextUtils.isEmpty(this.start) && !TextUtils.isEmpty(this.end)) {
            start = this.start + " 00:00";
            end = this.end + " 23:59";
        }
        LogUtil.e(start + " _ " + end);

        final OkHttpClient client = new OkHttpClient();
        String token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenantId = SharedUtils.singleton().get("LoginKeys_tenant_id", "");

        HttpUrl.Builder httpBuilder = HttpUrl.parse(MyApp.baseUrl + "jeecgboot/lampblack/lbrealtimedata/getHistoricalData").newBuilder();
        httpBuilder.addQueryParameter("ptId", stationId);
        httpBuilder.addQueryParameter("dataType", String.valueOf(typeChart));
        httpBuilder.addQueryParameter("startTime", start);
        httpBuilder.addQueryParameter("endTime", end);
        httpBuilder.addQueryParameter("pageNo", "1");
        // Only page 1 is requested, so at most 999 records reach the table and chart.
        httpBuilder.addQueryParameter("pageSize", "999");
        httpBuilder.addQueryParameter("platformType", SharedUtils.singleton().get("LoginKeys_platform_type", ""));

        LogUtil.e(MyApp.baseUrl + "jeecgboot/lampblack/lbrealtimedata/getHistoricalData  HttpUrl  " + httpBuilder.toString());

        Request request = new Request.Builder()
                .url(httpBuilder.build())
                .get()
                .addHeader("X-Access-Token", token)
                .addHeader("tenant-id", tenantId)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                LogUtil.e(MyApp.baseUrl + "jeecgboot/lampblack/lbrealtimedata/getHistoricalData  onFailure  " + e.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(e.toString());
                    }
                });
                if(loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The loading dialog is dismissed before the body is read, so it also closes when
                // parsing fails.
                if(loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                String responseString = response.body().string();
                LogUtil.e(MyApp.baseUrl + "jeecgboot/lampblack/lbrealtimedata/getHistoricalData  responseString  " + responseString);
                Gson gson = new Gson();
                // A null result from fromJsonOrNull counts as a parse failure: a toast appears and
                // the table and chart stay unchanged.
                final GetHistoricalDataBean bean = JsonUtils.fromJsonOrNull(gson, responseString, GetHistoricalDataBean.class);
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
                if(code==200){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A missing or empty record list clears the table and the chart.
                            if(bean.getResult()!=null && bean.getResult().getRecords()!=null && bean.getResult().getRecords().size()>0){
                                // The table shows the records reversed, so the last record the
                                // server sent becomes the first row.
                                mChartList.clear();
                                mChartList.addAll(bean.getResult().getRecords());

                                Collections.reverse(mChartList);
                                rectifyDetailsAdapter.notifyDataSetChanged();

                                NowDataChartBean nowDataChartBean = new NowDataChartBean();
                                List<NowDataChartBean.MsgBean> msgBeanList = new ArrayList<>();
                                List<GetHistoricalDataBean.ResultDTO.RecordsDTO> list = bean.getResult().getRecords();

                                // The series are built from the response list itself, not from
                                // mChartList, walking it from its end. That gives the same order
                                // as the table: records A, B, C give rows and points C, B, A.
                                List<String> timesList = new ArrayList<>();
                                List<String> dataList1 = new ArrayList<>();
                                List<String> dataList2 = new ArrayList<>();
                                List<String> dataList3 = new ArrayList<>();
                                List<String> dataList4 = new ArrayList<>();
                                List<String> dataList5 = new ArrayList<>();


                                // records were reversed above; iterate backwards to chart them in original order
                                for(int i = list.size()-1 ; i >= 0 ; i --) {
                                    timesList.add(list.get(i).getDatetime());
                                    dataList1.add(String.valueOf(list.get(i).getLampblackZc01()));
                                    dataList2.add(String.valueOf(list.get(i).getParticulateMatterZc01()));
                                    dataList3.add(String.valueOf(list.get(i).getVocZc01()));
                                    dataList4.add(String.valueOf(list.get(i).getPurState01()));
                                    dataList5.add(String.valueOf(list.get(i).getFanState01()));

                                }
                                // The times list and the five named series share one index per
                                // record, so every series has exactly as many entries as there are
                                // times.
                                nowDataChartBean.setTimes(timesList);
                                NowDataChartBean.MsgBean msgBean2;

                                msgBean2 = new NowDataChartBean.MsgBean();
                                msgBean2.setName("油烟");
                                msgBean2.setData(dataList1);
                                msgBeanList.add(msgBean2);

                                msgBean2 = new NowDataChartBean.MsgBean();
                                msgBean2.setName("颗粒物");
                                msgBean2.setData(dataList2);
                                msgBeanList.add(msgBean2);

                                msgBean2 = new NowDataChartBean.MsgBean();
                                msgBean2.setName("VOC");
                                msgBean2.setData(dataList3);
                                msgBeanList.add(msgBean2);

                                msgBean2 = new NowDataChartBean.MsgBean();
                                msgBean2.setName("净化器");
                                msgBean2.setData(dataList4);
                                msgBeanList.add(msgBean2);

                                msgBean2 = new NowDataChartBean.MsgBean();
                                msgBean2.setName("风机");
                                msgBean2.setData(dataList5);
                                msgBeanList.add(msgBean2);

                                nowDataChartBean.setMsgBeanList(msgBeanList);
                                LogUtil.e("web.initData   "+new Gson().toJson(nowDataChartBean));
                                // The chart model is serialised to JSON and passed to the web view
                                // in a single call.
                                web.initData(new Gson().toJson(nowDataChartBean));
                            }else {
                                clearChartData();
                            }
                        }
                    });
                }else if(code == 401){
                    // Same 401 handling as in getData2___: the message is shown and the task is
                    // restarted at the login screen.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            startActivity(new Intent(HistoryDataActivity.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));                        }
                    });
                }else {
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
     * Empties the table and sends the web view the same JSON shape as getData2, but with empty
     * times and series lists.
     */
    private void clearChartData() {
        mChartList.clear();
        rectifyDetailsAdapter.notifyDataSetChanged();
        NowDataChartBean emptyChart = new NowDataChartBean();
        emptyChart.setTimes(new ArrayList<String>());
        emptyChart.setMsgBeanList(new ArrayList<NowDataChartBean.MsgBean>());
        web.initData(new Gson().toJson(emptyChart));
    }

    /**
     * Ignores typeChart and the chosen range: it always queries the eight hours up to now, with
     * seconds in the time format, and fills only the mode-2 table.
     */
    private void getData3() {
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        if(!loadingDialog.isShowing()){
            loadingDialog.show();
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH");
        Calendar calendar = Calendar.getInstance();
        String end = simpleDateFormat.format(calendar.getTime());
        // end is taken before the calendar is moved back, so the window is exactly eight hours
        // ending at the time of the call.
        calendar.add(Calendar.HOUR_OF_DAY, -8);
        String start = simpleDateFormat.format(calendar.getTime());

        LogUtil.e(start + " _ " + end);

        final OkHttpClient client = new OkHttpClient();
        String token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenantId = SharedUtils.singleton().get("LoginKeys_tenant_id", "");

        HttpUrl.Builder httpBuilder = HttpUrl.parse(MyApp.baseUrl + "jeecgboot/lampblack/lbrealtimedata/getRtHotHisData").newBuilder();
        httpBuilder.addQueryParameter("ptId", stationId);
        httpBuilder.addQueryParameter("endTime", end);
        httpBuilder.addQueryParameter("startTime", start);
        httpBuilder.addQueryParameter("pageNo", "1");
        httpBuilder.addQueryParameter("pageSize", "999");
        httpBuilder.addQueryParameter("platformType", SharedUtils.singleton().get("LoginKeys_platform_type", ""));

        LogUtil.e(MyApp.baseUrl + "jeecgboot/lampblack/lbrealtimedata/getRtHotHisData  HttpUrl  " + httpBuilder.toString());

        Request request = new Request.Builder()
                .url(httpBuilder.build())
                .get()
                .addHeader("X-Access-Token", token)
                .addHeader("tenant-id", tenantId)
                .build();



        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                LogUtil.e(MyApp.baseUrl + "jeecgboot/lampblack/lbrealtimedata/getRtHotHisData  onFailure  " + e.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(e.toString());
                    }
                });
                // The failure toast is only queued, and the dialog is dismissed right away on the
                // OkHttp thread.
                if(loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if(loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                String responseString = response.body().string();
                LogUtil.e(MyApp.baseUrl + "jeecgboot/lampblack/lbrealtimedata/getRtHotHisData  responseString  " + responseString);
                Gson gson = new Gson();
                final GetRtHotHisDataBean bean = JsonUtils.fromJsonOrNull(gson, responseString, GetRtHotHisDataBean.class);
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
                if(code==200){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Clearing before the record check means rows from an earlier query
                            // never survive a new code 200 response.
                            mChartList2.clear();
                            if(bean.getResult()!=null && bean.getResult().getRecords()!=null && bean.getResult().getRecords().size()>0){
                                List<GetRtHotHisDataBean.ResultDTO.RecordsDTO> list = bean.getResult().getRecords();

                                mChartList2.addAll(bean.getResult().getRecords());
                            }
                            // The table is refreshed even when no records came back, and then
                            // shows no rows.
                            rectifyDetailsAdapter3.notifyDataSetChanged();
                        }
                    });
                }else if(code == 401){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            startActivity(new Intent(HistoryDataActivity.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));                        }
                    });
                }else {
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




}
