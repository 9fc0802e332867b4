/*
 * Shows historical readings for one station over a date range, both as a line chart and as a
 * table. initUI reads the title and the "stationId" extra, sets a default range ending today, and
 * calls getData2. getData2 sends an OkHttp GET and, back on the UI thread, fills mChartList.
 * initChartList then splits that list into mapChar series, and showChart and creatTable render
 * them. Three checkboxes set flags in show, and each change redraws the chart from mapChar.
 * Picking dates in onDateSet only updates start and end; pressing the send button calls getData2
 * again to fetch data for the new range.
 */
package com.altarel.youyan.module.lampblack_new.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvirio.andlibrary.base.BaseActivity;
import com.garvirio.andlibrary.util.LogUtil;
import com.garvirio.andlibrary.util.RetrofitUtil;
import com.garvirio.andlibrary.util.SharedUtils;
import com.garvirio.andlibrary.util.ToastUtil;
import com.bin.david.form.core.SmartTable;
import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.bg.BaseCellBackgroundFormat;
import com.bin.david.form.data.table.TableData;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.borax12.materialdaterangepicker.date.DatePickerDialog;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.altarel.youyan.R;
import com.altarel.youyan.activity.LoginActivityNew;
import com.altarel.youyan.base.MyApp;
import com.altarel.youyan.module.lampblack_new.bean.GetHistoricalDataBean;
import com.altarel.youyan.module.lampblack_new.bean.TableDataAlarmBean4;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DailyDataActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener {

    private TextView bar_title;

    private LineChart lc_01;
    private CheckBox cb_01, cb_02, cb_03;
    private LinearLayout ll_01;
    private TextView btn_time;
    private SmartTable table;

    private View mBarBackBtn;
    private View mBtnTime;
    private View mBtnSend;

    /**
     * start and end are sent as the startTime and endTime query values. initUI sets them as
     * zero-padded "yyyy-MM-dd" strings, and onDateSet replaces them when the user picks a valid
     * range.
     */
    String start = "";
    String end = "";
    /**
     * Filled from the "stationId" intent extra and sent as ptId, so every request in this screen
     * is for that one station.
     */
    String stationCode = "";

    @Override
    protected int setOnCreate() {
        return R.layout.activity_daily_data_lampblack_new;
    }

    @Override
    protected void initUI(Bundle bundle) {
        // bindView must run before anything else here touches a view field, because every view
        // reference is assigned there.
        bindView((ViewGroup) this.getWindow().getDecorView());
        String title = getIntent().getStringExtra("title");
        stationCode = getIntent().getStringExtra("stationId");
        bar_title.setText(title);

        // end is today and start is ten calendar days earlier, so the default range spans eleven
        // dates counting both ends.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar1 = Calendar.getInstance();
        end = sdf.format(calendar1.getTime());
        calendar1.add(Calendar.DATE, -10);
        start = sdf.format(calendar1.getTime());
        btn_time.setText(start + " ~ " + end);
        LogUtil.e(start + " _ " + end);

        // The first fetch uses the default range. Its response arrives asynchronously on the UI
        // thread, after the checkbox listeners below are attached.
        getData2();

        lc_01.setNoDataText("暂无数据");
        // Each box writes 1 or 0 into one slot of show and redraws: cb_01 maps to index 0 (油烟),
        // cb_02 to 1 and cb_03 to 2. Attaching a listener does not fire it, so the initial {1,0,0}
        // in show stands until the user toggles a box.
        cb_01.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    show[0] = 1;
                } else {
                    show[0] = 0;
                }
                showChart();
            }
        });
        cb_02.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    show[1] = 1;
                } else {
                    show[1] = 0;
                }
                showChart();
            }
        });
        cb_03.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    show[2] = 1;
                } else {
                    show[2] = 0;
                }
                showChart();
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * Every click listener set in bindView lands here, and the view id picks the action.
     */
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_back_btn:
                finish();
                break;
            case R.id.btn_send:
                // Fetches again with whatever start and end currently hold, including a range
                // chosen in onDateSet.
                getData2();
                break;
            case R.id.btn_time:
                showTime();
                break;
        }
    }

    /**
     * Opens a range picker with today preselected. Because this activity is passed as the
     * listener, the chosen range arrives in onDateSet.
     */
    private void showTime() {
        // Launch the datetime picker
        final Calendar now = Calendar.getInstance();
        DatePickerDialog dpd = DatePickerDialog.newInstance(
                this,
                now.get(Calendar.YEAR), // Initial year selection
                now.get(Calendar.MONTH), // Initial month selection
                now.get(Calendar.DAY_OF_MONTH) // Initial day selection

        );
        dpd.setStartTitle("开始时间");
        dpd.setEndTitle("结束时间");

        dpd.show(getFragmentManager(), "Datetimepicker");
    }

    private void getData2() {
        // When the network is unavailable this only shows a toast; execution continues and the
        // request below is still sent.
        if (!RetrofitUtil.isNetworkAvailable()) ToastUtil.show(R.string.net_error);
        if (!loadingDialog.isShowing()) loadingDialog.show();

        OkHttpClient mOkHttpClient = new OkHttpClient();
        // The token and tenant id default to "" when not stored, and they travel as the
        // X-Access-Token and tenant-id headers.
        final String token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        final String tenantId = SharedUtils.singleton().get("LoginKeys_tenant_id", "");

        HttpUrl.Builder urlBuilder = HttpUrl.parse(MyApp.baseUrl + "jeecgboot/lampblack/lbrealtimedata/getHistoricalData").newBuilder();
        urlBuilder.addQueryParameter("ptId", stationCode);
        // typeChart is sent as dataType on every request.
        urlBuilder.addQueryParameter("dataType", String.valueOf(typeChart));
        urlBuilder.addQueryParameter("startTime", start);
        urlBuilder.addQueryParameter("endTime", end);
        urlBuilder.addQueryParameter("pageNo", "1");
        // Asks for one page of up to 999 records; no later pages are requested, so any records
        // beyond that are not shown.
        urlBuilder.addQueryParameter("pageSize", "999");
        urlBuilder.addQueryParameter("platformType", SharedUtils.singleton().get("LoginKeys_platform_type", ""));

        LogUtil.e(MyApp.baseUrl + "jeecgboot/lampblack/lbrealtimedata/getHistoricalData  HttpUrl  " + urlBuilder.toString());
        final Request request = new Request.Builder()
                .url(urlBuilder.build())
                .get()
                .addHeader("X-Access-Token", token)
                .addHeader("tenant-id", tenantId)
                .build();
        Call call = mOkHttpClient.newCall(request);
        // enqueue runs these callbacks on an OkHttp background thread, which is why each view
        // update is posted through runOnUiThread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(MyApp.baseUrl + "jeecgboot/lampblack/lbrealtimedata/getHistoricalData  onFailure  " + e.toString());

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(e.toString());
                    }
                });

                if (loadingDialog.isShowing()) loadingDialog.dismiss();

            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The dialog is dismissed before parsing, so it closes whether parsing succeeds,
                // fails or returns an error code.
                if (loadingDialog.isShowing()) loadingDialog.dismiss();

                String responseString = response.body().string();
                LogUtil.e(MyApp.baseUrl + "jeecgboot/lampblack/lbrealtimedata/getHistoricalData  responseString  " + responseString);

                Gson gson = new Gson();
                // parsed stays null both when Gson throws (the exception is caught and logged) and
                // when it returns null. Either way the user sees the net_error toast and nothing
                // else changes.
                GetHistoricalDataBean parsed = null;
                try {
                    parsed = gson.fromJson(responseString, GetHistoricalDataBean.class);
                } catch (JsonParseException e) {
                    LogUtil.e(MyApp.baseUrl + "jeecgboot/lampblack/lbrealtimedata/getHistoricalData  parse  " + e.toString());
                }
                if (parsed == null) {
                    runOnUiThread(() -> ToastUtil.show(R.string.net_error));
                    return;
                }
                final GetHistoricalDataBean bean = parsed;
                int code_bean = bean.getCode();
                final String message = bean.getMessage();
                // 200 renders the data, 401 sends the user to login, and any other code shows the
                // server's message.
                if (code_bean == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (bean.getResult() != null &&
                                    bean.getResult().getRecords() != null && bean.getResult().getRecords().size() > 0) {
                                mChartList.clear();
                                mChartList.addAll(bean.getResult().getRecords());
                                // Reverses the list in place. From here on, a record's list index
                                // is both its chart x value and its table row, so the chart and
                                // table share this order.
                                Collections.reverse(mChartList);
                                // initChartList must run before anything reads mapChar; creatTable
                                // reads mChartList directly.
                                initChartList();
                                creatTable();
                            } else {
                                // On an empty result the previous rows are dropped from the
                                // chart, mapChar and the table.
                                mChartList.clear();
                                mapChar.clear();
                                creatTable();
                                lc_01.clear();
                                lc_01.invalidate();
                            }

                        }
                    });
                } else if (code_bean == 401) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            // CLEAR_TASK together with NEW_TASK starts login in a fresh task and
                            // removes this screen and the rest of the old back stack.
                            startActivity(new Intent(DailyDataActivity.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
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
     * Shared by the chart values, the x-axis labels and the table rows; all three index into it by
     * position.
     */
    List<GetHistoricalDataBean.ResultDTO.RecordsDTO> mChartList = new ArrayList<>();
    /**
     * Keys are the exact strings in name, because showChart looks each series up with name[i].
     */
    Map<String, List<Double>> mapChar = new HashMap<>();
    int typeChart = 6;
    /**
     * show, name and cloreArray are parallel by index. A 1 in show means that series is drawn when
     * data for it exists.
     */
    int[] show = new int[]{1, 0, 0};
    String[] name = new String[]{"油烟", "颗粒物", "VOC"};
    String[] cloreArray = new String[]{"#FF0000", "#00FF00", "#0000FF"};

    /**
     * Builds three parallel lists with one value per record, in mChartList order. Position t in
     * every series therefore belongs to record t.
     */
    private void initChartList() {
        // The chart container is made visible only once a non-empty result has arrived.
        ll_01.setVisibility(View.VISIBLE);

        List<Double> dataList1 = new ArrayList<>();
        List<Double> dataList2 = new ArrayList<>();
        List<Double> dataList3 = new ArrayList<>();
        for (int i = 0; i < mChartList.size(); i++) {
            GetHistoricalDataBean.ResultDTO.RecordsDTO bean = mChartList.get(i);
            dataList1.add(Double.valueOf(bean.getLampblack01()));
            dataList2.add(Double.valueOf(bean.getParticulateMatter01()));
            dataList3.add(Double.valueOf(bean.getVoc01()));
        }
        mapChar.put("油烟", dataList1);
        mapChar.put("颗粒物", dataList2);
        mapChar.put("VOC", dataList3);
        showChart();

    }

    /**
     * Builds a new LineData on each call, so turning a series off removes it simply by leaving it
     * out. Each drawn point has x equal to the record index t and y equal to that record's value.
     */
    private void showChart() {
        LineData lineData = new LineData();
        for (int i = 0; i < show.length; i++) {
            if (show[i] == 1) {
                final String name1 = name[i];
                final List<Double> pmList = mapChar.get(name1);
                // no data loaded yet for this series
                if (pmList == null) continue;

                List<Entry> entries = new ArrayList<Entry>();
                for (int t = 0; t < pmList.size(); t++) {
                    Double pm = pmList.get(t);
                    // x is the index into mChartList, which the axis formatter below uses to look
                    // up the date label.
                    entries.add(new Entry(t, pm.floatValue()));
                }
//设置chart样式
                LineDataSet set_01;
                set_01 = new LineDataSet(entries, name1);
                set_01.setColor(Color.parseColor(cloreArray[i]));//设置颜色
                lineData.addDataSet(set_01);
            }

        }
        lc_01.setDragEnabled(false);
        lc_01.setScaleEnabled(false);//设置不可缩放
        lc_01.setData(lineData);

        XAxis bottomAxis = lc_01.getXAxis();
        // A granularity of 1 keeps labels on whole indices, so each label matches exactly one
        // record.
        bottomAxis.setGranularity(1.0f);
        bottomAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The float is truncated to an index into mChartList. The text before the first
                // space is kept, and then everything up to and including the first '-' is dropped,
                // so "yyyy-MM-dd HH:mm:ss" becomes "MM-dd".
                int index = (int) value;
                if (index < mChartList.size() && index >= 0) {
                    String time = mChartList.get(index).getDatetime();
                    int maohao = time.indexOf(" ");
                    String result = time.substring(0, maohao);
                    LogUtil.e("getFormattedValue1__" + result);
                    result = result.substring(result.indexOf("-") + 1);
                    return result;
                } else {
                    return "";
                }


            }
        });

        lc_01.invalidate();
    }

    /**
     * @desc 创建表格
     */
    private void creatTable() {
        // The current table data is cleared, then a new TableData is built from mChartList. An
        // empty list yields a table with headers only.
        List<TableDataAlarmBean4> dataList = new ArrayList<>();
        TableData<TableDataAlarmBean4> tableData = table.getTableData();
        if (tableData != null) tableData.clear();

        for (int i = 0; i < mChartList.size(); i++) {
            TableDataAlarmBean4 bean = new TableDataAlarmBean4();
            bean.setDatetime(mChartList.get(i).getDatetime());
            bean.setLampblack01(mChartList.get(i).getLampblack01());
            bean.setParticulateMatter01(mChartList.get(i).getParticulateMatter01());
            bean.setVoc01(mChartList.get(i).getVoc01());
            dataList.add(bean);
        }
        // The second argument names the field of TableDataAlarmBean4 that fills each cell, so it
        // must match that bean's field names.
        Column<String> columnId = new Column<>("时间", "datetime");
        // A fixed time column stays visible while the other columns scroll sideways.
        columnId.setFixed(true);
        Column<String> columnTitle = new Column<>("油烟", "lampblack01");
        Column<String> columnContent = new Column<>("颗粒物", "particulateMatter01");
        Column<String> columnContent2 = new Column<>("VOC", "voc01");
        TableData<TableDataAlarmBean4> tableData2 = new TableData<>("报警数据", dataList,
                columnId, columnTitle, columnContent, columnContent2);
        table.setTableData(tableData2);
        //是否允许放大缩小
        table.setZoom(true, 3, 1);

        table.getConfig().setShowTableTitle(false);//隐藏第一行
        table.getConfig().setShowXSequence(false);//隐藏X轴的序号
        table.getConfig().setShowYSequence(false);
        //使竖向的滚动条绑定到第一列
        table.getConfig().setFixedYSequence(true);
        //固定在垂直方向的计数行
        table.getConfig().setFixedCountRow(true);


        // Returns 0, which as an ARGB colour is fully transparent, for every content cell.
        table.getConfig().setContentCellBackgroundFormat(new BaseCellBackgroundFormat<CellInfo>() {

            @Override
            public int getBackGroundColor(CellInfo data) {
                return 0;
            }
        });


    }

    /**
     * Picker months are zero-based, hence the +1. The strings are not zero-padded, so month 3 and
     * day 7 give "-3-7", and start and end are stored in that form. A valid range only updates the
     * label; the data is refetched when the send button is pressed.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int yearStart, int monthOfYearStart, int dayOfMonthStart, int yearEnd, int monthOfYearEnd, int dayOfMonthEnd) {
        monthOfYearStart = monthOfYearStart + 1;

        String dateStart = yearStart + "-" + monthOfYearStart + "-" + dayOfMonthStart;
        long timeStart = TimeUtils.string2Millis(dateStart, "yyyy-MM-dd");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());


        monthOfYearEnd = monthOfYearEnd + 1;
        String dateEnd = yearEnd + "-" + monthOfYearEnd + "-" + dayOfMonthEnd;
        long timeEnd = TimeUtils.string2Millis(dateEnd, "yyyy-MM-dd");

        try {
            // A start later than the end shows a toast and keeps the previous start, end and
            // label.
            if (timeStart > timeEnd) {
                ToastUtils.showShort("结束时间不能小于开始时间");
                return;
            } else {
                start = dateStart;
                end = dateEnd;
                btn_time.setText(start + " ~ " + end);
            }
        } catch (Exception e) {
            ToastUtils.showShort("选择时间的有误");
        }

    }

    /**
     * btn_time and mBtnTime come from the same id, so one view is both the range label and the
     * picker's click target.
     */
    private void bindView(View view) {
        bar_title = view.findViewById(R.id.bar_title);
        lc_01 = view.findViewById(R.id.lc_01);
        cb_01 = view.findViewById(R.id.cb_01);
        cb_02 = view.findViewById(R.id.cb_02);
        cb_03 = view.findViewById(R.id.cb_03);
        ll_01 = view.findViewById(R.id.ll_01);
        btn_time = view.findViewById(R.id.btn_time);
        table = view.findViewById(R.id.table);
        mBarBackBtn = view.findViewById(R.id.bar_back_btn);
        mBtnTime = view.findViewById(R.id.btn_time);
        mBtnSend = view.findViewById(R.id.btn_send);
        // All three buttons share onViewClicked, which dispatches on the view id.
        mBarBackBtn.setOnClickListener(v -> onViewClicked(v));
        mBtnTime.setOnClickListener(v -> onViewClicked(v));
        mBtnSend.setOnClickListener(v -> onViewClicked(v));
    }
}
