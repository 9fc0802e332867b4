/*
 * Shows one station's hourly readings for three pollutants as a line chart and a table. On
 * creation it sets a ten-hour window ending at the current whole hour and fetches records from
 * getHistoricalData over OkHttp. The network callback passes the records to the UI thread, which
 * reverses them into mChartList. From there they are split into per-series lists in mapChar for
 * the chart and copied into table rows. The checkboxes toggle flags in show and redraw from
 * mapChar without refetching. The time pickers only change start and end, so the send button must
 * be pressed to fetch the new window.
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
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.loper7.date_time_picker.dialog.CardDatePickerDialog;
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
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HourlyDataActivity extends BaseActivity {


    private TextView bar_title;
    private LineChart lc_01;
    private CheckBox cb_01, cb_02, cb_03;
    private LinearLayout ll_01;
    private TextView btn_time;
    private TextView btn_time_end;
    private SmartTable table;
    private View mBarBackBtn;
    private View mBtnTime;
    private View mBtnTimeEnd;
    private View mBtnSend;

    /**
     * start and end hold "yyyy-MM-dd HH:00:00" strings sent as startTime and endTime, and
     * stationCode is sent as ptId; all three are read at request time, so changing them does
     * nothing until getData2 runs again.
     */
    String start = "", end = "", stationCode = "";
    /**
     * Keys are the strings in name; each list is aligned with mChartList, so element j of every
     * series belongs to record j.
     */
    Map<String, List<Double>> mapChar = new HashMap<>();
    /**
     * Sent as the dataType query parameter; nothing in this class changes it, so every request
     * uses 5.
     */
    int typeChart = 5;
    /**
     * One flag per series, where 1 means draw it; index i matches name[i] and cloreArray[i], so
     * the three arrays must stay the same length and order.
     */
    int[] show = {1, 0, 0};
    String[] name = {"油烟", "颗粒物", "VOC"};
    String[] cloreArray = {"#FF0000", "#00FF00", "#0000FF"};

    /**
     * Shared by the chart, the x-axis formatter and the table; it holds records in reversed server
     * order, so chart x value j and table row j both point at element j.
     */
    List<GetHistoricalDataBean.ResultDTO.RecordsDTO> mChartList = new ArrayList<>();


    @Override
    protected void initUI(Bundle savedInstanceState) {
        // Must run before any view field is used below, because it fills every view field and
        // attaches the click listeners.
        bindView((ViewGroup) getWindow().getDecorView());

        String name = getIntent().getStringExtra("title");
        stationCode = getIntent().getStringExtra("stationId");
        bar_title.setText(name);


        // The pattern writes literal zeros for minutes and seconds, so both ends snap to the whole
        // hour: at 14:37 end ends in 14:00:00 and the end label ends in 14.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:00:00");
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH");

        Calendar calendar = Calendar.getInstance();
        end = sdf.format(calendar.getTime());
        btn_time_end.setText(sdf2.format(calendar.getTime()));

        // Calendar rolls back across midnight, so at 03:20 start becomes 17:00:00 on the previous
        // day.
        calendar.add(Calendar.HOUR_OF_DAY, -10);
        start = sdf.format(calendar.getTime());
        btn_time.setText(sdf2.format(calendar.getTime()));


        LogUtil.e(start + " _ " + end);
        // The first fetch starts before the checkbox listeners exist; its results are applied
        // later on the UI thread, so the order does not matter.
        getData2();

        lc_01.setNoDataText("暂无数据");
        // Each checkbox writes only its own slot in show and then redraws from cached mapChar, so
        // toggling a series never calls the server.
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

    /**
     * Picking a start or end time only stores it; btn_send is the only view that reloads data for
     * the chosen window.
     */
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_time:
                showTime(1);
                break;
            case R.id.btn_time_end:
                showTime(2);
                break;
            case R.id.btn_send:
                getData2();
                break;
            case R.id.bar_back_btn:
                finish();
                break;
        }
    }


    /**
     * tag 1 sets the start and tag 2 sets the end. The dialog always opens at the current time
     * rather than the stored value. The chosen milliseconds pass through the same hour patterns,
     * so any minutes picked are dropped.
     */
    private void showTime(int tag) {
        Date now = new Date();
        long time = now.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:00:00");
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH");

        new CardDatePickerDialog.Builder(HourlyDataActivity.this)
                .setTitle("选择日期")
                .setDisplayType(0, 1, 2, 3)
                .setDefaultTime(time)
                .showBackNow(false)
                .setOnChoose("确定", new Function1<Long, Unit>() {
                    @Override
                    public Unit invoke(Long aLong) {
                        if (tag == 1) {
                            btn_time.setText(sdf2.format(aLong));
                            start = sdf.format(aLong);
                        } else if (tag == 2) {
                            btn_time_end.setText(sdf2.format(aLong));
                            end = sdf.format(aLong);
                        }

                        // Function1 must return Unit; the result of this callback is not used
                        // here, so null is returned.
                        return null;
                    }
                })
                .build()
                .show();
    }

    /**
     * Sends one asynchronous GET for the current start, end and station. OkHttp calls back on a
     * worker thread, so every view and list change is posted with runOnUiThread. Page 1 with
     * pageSize 999 asks for up to 999 records at once, and the chart and table show only what this
     * single page returns.
     */
    private void getData2() {
        // The check only shows a toast; the request below is still built and sent.
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        OkHttpClient okHttpClient = new OkHttpClient();
        // Token and tenant id come from shared preferences; if either key is missing, its header
        // is sent with an empty value.
        String token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenantId = SharedUtils.singleton().get("LoginKeys_tenant_id", "");

        HttpUrl.Builder builder = HttpUrl.parse(MyApp.baseUrl + "jeecgboot/lampblack/lbrealtimedata/getHistoricalData").newBuilder();
        builder.addQueryParameter("ptId", stationCode);
        builder.addQueryParameter("dataType", String.valueOf(typeChart));
        builder.addQueryParameter("startTime", start);
        builder.addQueryParameter("endTime", end);
        builder.addQueryParameter("pageNo", "1");
        builder.addQueryParameter("pageSize", "999");
        builder.addQueryParameter("platformType", SharedUtils.singleton().get("LoginKeys_platform_type", ""));

        LogUtil.e(MyApp.baseUrl + "jeecgboot/lampblack/lbrealtimedata/getHistoricalData  HttpUrl  " + builder.toString());
        Request request = new Request.Builder()
                .url(builder.build())
                .get()
                .addHeader("X-Access-Token", token)
                .addHeader("tenant-id", tenantId)
                .build();

        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                //也就是在子线程中执行，所以需要切换到主线程中操作UI
                LogUtil.e(MyApp.baseUrl + "jeecgboot/lampblack/lbrealtimedata/getHistoricalData  onFailure  " + e.toString());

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
                //也就是在子线程中执行，所以需要切换到主线程中操作UI
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                String string = response.body().string();
                LogUtil.e(MyApp.baseUrl + "jeecgboot/lampblack/lbrealtimedata/getHistoricalData  responseString  " + string);

                // parseBean returns null for JSON that Gson rejects; the loading dialog was
                // already dismissed above, so the screen keeps its previous data and shows
                // nothing.
                GetHistoricalDataBean bean = parseBean(string);
                if (bean == null) {
                    return;
                }


                int code = bean.getCode();
                String message = bean.getMessage();
                // 200 updates the chart and table, 401 shows the message and opens login, and any
                // other code only shows the server message.
                if (code == 200) {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (bean.getResult() != null && bean.getResult().getRecords() != null && bean.getResult().getRecords().size() > 0) {
                                // The list is replaced when records are non-empty. Otherwise
                                // the chart, mChartList, mapChar and the table are all cleared.
                                mChartList.clear();
                                mChartList.addAll(bean.getResult().getRecords());
                                // After reversal, the record the server returned last becomes x
                                // value 0 in the chart and the first table row.
                                Collections.reverse(mChartList);

                                // Both methods read mChartList, so it must be filled before either
                                // is called.
                                initChartList();
                                creatTable();
                            } else {
                                mChartList.clear();
                                mapChar.clear();
                                creatTable();
                                // Clearing removes the old datasets so the chart falls back to its
                                // no-data text; the invalidate call redraws it.
                                lc_01.clear();
                                lc_01.invalidate();

                            }

                        }
                    });
                } else if (code == 401) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            // NEW_TASK with CLEAR_TASK removes this screen and the rest of the
                            // task, so Back from login does not return here.
                            startActivity(new Intent(HourlyDataActivity.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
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
     * Catches only JsonParseException, which includes Gson's syntax errors; the caller treats null
     * as nothing to show.
     */
    private GetHistoricalDataBean parseBean(String string) {
        try {
            return new Gson().fromJson(string, GetHistoricalDataBean.class);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * Builds one value list per pollutant in mChartList order and stores them under the same
     * strings as name, because showChart looks them up by name[i]. It also makes ll_01 visible,
     * which the empty-result branch does not undo.
     */
    private void initChartList() {
        ll_01.setVisibility(View.VISIBLE);
        List<Double> list01 = new ArrayList<>();
        List<Double> list02 = new ArrayList<>();
        List<Double> list03 = new ArrayList<>();
        for (int i = 0; i < mChartList.size(); i++) {
            GetHistoricalDataBean.ResultDTO.RecordsDTO item = mChartList.get(i);
            list01.add(Double.valueOf(item.getLampblack01()));
            list02.add(Double.valueOf(item.getParticulateMatter01()));
            list03.add(Double.valueOf(item.getVoc01()));
        }

        mapChar.put("油烟", list01);
        mapChar.put("颗粒物", list02);
        mapChar.put("VOC", list03);
        showChart();
    }

    /**
     * Builds a fresh LineData on every call from the flags in show. A checked series with no list
     * in mapChar is skipped, so before the first load, or after an empty result, nothing is drawn.
     * With no boxes checked, the chart gets an empty LineData.
     */
    private void showChart() {
        LineData lineData = new LineData();

        for (int i = 0; i < show.length; i++) {
            if (show[i] == 1) {
                String legend = name[i];
                List<Double> list = mapChar.get(legend);
                if (list == null) {
                    continue;
                }


                List<Entry> entries = new ArrayList<>();
                for (int j = 0; j < list.size(); j++) {
                    Double aDouble = list.get(j);
                    // The x value is the record index, not a time; the axis formatter below turns
                    // that index back into a label from mChartList.
                    entries.add(new Entry(j, aDouble.floatValue()));
                }
                LineDataSet lineDataSet = new LineDataSet(entries, legend);
                lineDataSet.setColor(Color.parseColor(cloreArray[i]));//线条颜色
                lineData.addDataSet(lineDataSet);
            }

        }

        // Drag and scale are off, so the whole window is always shown at once and every index
        // stays on screen.
        lc_01.setDragEnabled(false);
        lc_01.setScaleEnabled(false);


        lc_01.setData(lineData);
        XAxis xAxis = lc_01.getXAxis();

// 设置X轴的最小间隔，这里设为1表示每个数据点都会显示刻度
        xAxis.setGranularity(1f);

// 设置X轴的格式化器，用于格式化日期时间字符串
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The axis may ask for values outside the data range, hence the bounds check. For
                // a datetime such as "<date> 14:00:00", the first substring keeps "14:00:00" and
                // the second cuts before the second colon, giving "14:00".
                int index = (int) value; // 获取X轴的刻度索引
                if (index < mChartList.size() && index >= 0) {
                    String dateTimeStr = mChartList.get(index).getDatetime(); // 获取对应位置的日期时间字符串
                    dateTimeStr = dateTimeStr.substring(dateTimeStr.indexOf(" ") + 1);
                    dateTimeStr = dateTimeStr.substring(0, dateTimeStr.indexOf(":", dateTimeStr.indexOf(":") + 1));

                    return dateTimeStr;
                }
                return ""; // 如果索引不在范围内，则返回空字符串
            }
        });

// 刷新图表使其生效
        lc_01.invalidate();
    }


    /**
     * Rebuilds the table from mChartList with one row per record in the same order as the chart,
     * clearing any previous data first. With an empty list it sets a table with headers and no
     * rows.
     */
    private void creatTable() {
        List<TableDataAlarmBean4> transMissionData = new ArrayList<>();

        TableData<TableDataAlarmBean4> tableData3 = table.getTableData();
        if (null != tableData3) {
            tableData3.clear();
        }
        for (int i = 0; i < mChartList.size(); i++) {
            GetHistoricalDataBean.ResultDTO.RecordsDTO item = mChartList.get(i);
            String datetime = item.getDatetime();
            TableDataAlarmBean4 bean = new TableDataAlarmBean4();
            bean.setDatetime(datetime);
            bean.setLampblack01(mChartList.get(i).getLampblack01());
            bean.setParticulateMatter01(mChartList.get(i).getParticulateMatter01());
            bean.setVoc01(mChartList.get(i).getVoc01());

            transMissionData.add(bean);
        }

        // The second Column argument names the TableDataAlarmBean4 field the column reads, so
        // these strings must match that bean's fields.
        Column<String> column = new Column<>("时间", "datetime");
        Column<String> column2 = new Column<>("油烟", "lampblack01");
        Column<String> column3 = new Column<>("颗粒物", "particulateMatter01");
        Column<String> column4 = new Column<>("VOC", "voc01");


        TableData<TableDataAlarmBean4> tableData = new TableData<>("报警数据", transMissionData, column, column2, column3, column4);
        table.setTableData(tableData);
        // A fixed first column keeps the time visible while the value columns scroll sideways.
        column.setFixed(true);
        // Zoom is on, with the 3 and 1 arguments giving the zoom limits.
        table.setZoom(true, 3, 1);


        table.getConfig().setShowTableTitle(false);
        table.getConfig().setShowXSequence(false);
        table.getConfig().setShowYSequence(false);//显示行号
        table.getConfig().setFixedYSequence(true);//是否固定序号
        table.getConfig().setFixedCountRow(true);


        // Every content cell returns 0, which is a fully transparent color, so no cell gets a
        // colored background.
        table.getConfig().setContentCellBackgroundFormat(new BaseCellBackgroundFormat<CellInfo>() {
            @Override
            public int getBackGroundColor(CellInfo cellInfo) {

                return 0;
            }
        });
    }

    @Override
    protected void initData() {

    }


    @Override
    protected int setOnCreate() {
        return R.layout.activity_hourly_data_lampblack_new;
    }

    /**
     * btn_time and btn_time_end are each looked up twice and stored in two fields that point at
     * the same views. All four clickable views send their clicks to onViewClicked.
     */
    private void bindView(final View view) {
        bar_title = view.findViewById(R.id.bar_title);
        lc_01 = view.findViewById(R.id.lc_01);
        cb_01 = view.findViewById(R.id.cb_01);
        cb_02 = view.findViewById(R.id.cb_02);
        cb_03 = view.findViewById(R.id.cb_03);
        ll_01 = view.findViewById(R.id.ll_01);
        btn_time = view.findViewById(R.id.btn_time);
        btn_time_end = view.findViewById(R.id.btn_time_end);
        table = view.findViewById(R.id.table);

        mBarBackBtn = view.findViewById(R.id.bar_back_btn);
        mBtnTime = view.findViewById(R.id.btn_time);
        mBtnTimeEnd = view.findViewById(R.id.btn_time_end);
        mBtnSend = view.findViewById(R.id.btn_send);

        mBarBackBtn.setOnClickListener(clickedView -> onViewClicked(clickedView));
        mBtnTime.setOnClickListener(clickedView -> onViewClicked(clickedView));
        mBtnTimeEnd.setOnClickListener(clickedView -> onViewClicked(clickedView));
        mBtnSend.setOnClickListener(clickedView -> onViewClicked(clickedView));
    }
}
