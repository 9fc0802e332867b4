/*
 * Shows a monitoring station's purifier and fan state history for a chosen date range, either as a
 * chart in a YouYanWebView2 or as a table in a RecyclerView. The range defaults to the two days
 * before today through today, and the data type defaults to 2. The user can change the range with
 * a range picker and the type with a list dialog. The send button calls getData2 when typeChart is
 * 1 and getData3 when it is 2. Both methods make an authenticated OkHttp GET, parse the reply into
 * GetRtHotHisDataBean, refill the shared mChartList2 and rebuild the chart JSON on the UI thread.
 * A 401 reply sends the user to the login screen.
 */
package com.altarel.youyan.module.lampblack_new.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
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
import com.google.gson.JsonParseException;
import com.altarel.youyan.R;
import com.altarel.youyan.activity.LoginActivityNew;
import com.altarel.youyan.base.MyApp;
import com.altarel.youyan.bean.NowDataChartBean;
import com.altarel.youyan.module.lampblack_new.adapter.RectifyDetailsAdapter3;
import com.altarel.youyan.module.lampblack_new.bean.GetRtHotHisDataBean;
import com.altarel.youyan.view.YouYanWebView2;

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
 * Also acts as the range picker's listener, so a confirmed selection comes back through onDateSet.
 */
public class HistoryDataActivity2 extends BaseActivity implements DatePickerDialog.OnDateSetListener {

    TextView bar_title;

    /**
     * Range bounds sent as the startTime and endTime query parameters. initUI writes them
     * zero-padded as yyyy-MM-dd, while onDateSet writes them unpadded, for example month index 2
     * and day 5 become "-3-5".
     */
    String start = "";
    String end = "";

    /**
     * Read from the "stationId" intent extra and sent unchanged as the ptId query parameter on
     * both endpoints.
     */
    String stationId = "";
    int typeChart = 2; //1是分钟  2是小时
    TextView btn_type;
    TextView btn_time;
    RadioGroup rg_21;
    YouYanWebView2 web;

    /**
     * Rows for the table, handed to rectifyDetailsAdapter3 when it is built. The list is only
     * changed in place with clear and addAll, each time followed by notifyDataSetChanged, so the
     * adapter and this field keep pointing at the same object.
     */
    List<GetRtHotHisDataBean.ResultDTO.RecordsDTO> mChartList2 = new ArrayList<>();
    RectifyDetailsAdapter3 rectifyDetailsAdapter3;
    LinearLayout ll_table2;
    TextView tv_table_name;
    RecyclerView rv_042;

    @Override
    protected int setOnCreate() {
        return R.layout.activity_daily_data3_lampblack_new2;
    }


    @Override
    protected void initData() {

    }


    /**
     * Binds the views, reads the intent extras, sets the default range and registers every
     * listener. The adapter is created before the web load listener is registered, so getData3
     * finds rectifyDetailsAdapter3 non-null when that callback fires.
     */
    @Override
    protected void initUI(Bundle savedInstanceState) {

        bar_title = findViewById(R.id.bar_title);
        btn_time = findViewById(R.id.btn_time);
        btn_type = findViewById(R.id.btn_type);
        rg_21 = findViewById(R.id.rg_21);
        ll_table2 = findViewById(R.id.ll_table2);
        tv_table_name = findViewById(R.id.tv_table_name);
        web = findViewById(R.id.web);
        rv_042 = findViewById(R.id.rv_042);

        String title = getIntent().getStringExtra("title");
        stationId = getIntent().getStringExtra("stationId");


        bar_title.setText(title);


        // Calendar moves back two days from today, so the default range covers three calendar
        // days: an end on the 10th gives a start on the 8th, and an end on the 1st rolls back into
        // the previous month.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        end = sdf.format(c.getTime());
        c.add(Calendar.DATE, -2);
        start = sdf.format(c.getTime());
        btn_time.setText(start + " ~ " + end);

        LogUtil.e(start + " _ " + end);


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


        // Only showType changes typeChart, and only to 1 or 2, so one of the two fetches always
        // runs. Any other value would make the button do nothing.
        findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (typeChart == 1) {
                    getData2();
                } else if (typeChart == 2) {
                    getData3();
                }
            }
        });


        // Switches between the chart and the table without fetching again, because both show the
        // same last response. rb_21 shows the web view and rb_22 shows ll_table2.
        rg_21.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_21:
                        tv_table_name.setText("实时数据");
                        web.setVisibility(View.VISIBLE);
                        ll_table2.setVisibility(View.GONE);
                        break;
                    case R.id.rb_22:
                        tv_table_name.setText("数据表");
                        web.setVisibility(View.GONE);
                        ll_table2.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }
        });


        rectifyDetailsAdapter3 = new RectifyDetailsAdapter3(this, mChartList2);
        // Turns off vertical scrolling in the RecyclerView itself, so its up to 999 rows do not
        // scroll inside it.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv_042.setLayoutManager(linearLayoutManager);
        rv_042.setAdapter(rectifyDetailsAdapter3);


        // The table starts hidden, so the web chart shows until rb_22 is checked.
        ll_table2.setVisibility(View.GONE);


        // The first request is made only after the web view reports that it has finished loading,
        // so the first web.initData call comes after that point. This path always uses getData3,
        // which matches typeChart's default of 2.
        web.setWebViewLoadfinishListener(new YouYanWebView2.WebViewLoadfinishListener() {
            @Override
            public void onWebViewLoadfinishListener() {
                getData3();
            }
        });



    }


    /**
     * Choosing an item only updates typeChart and the button label. Nothing is fetched until send
     * is pressed, and closing the dialog without choosing leaves both unchanged.
     */
    private void showType() {
        String[] items = {"分钟", "小时"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("选择数据类型");    //设置对话框标题
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    typeChart = 1;
                    btn_type.setText("分钟");
                } else if (which == 1) {
                    typeChart = 2;
                    btn_type.setText("小时");
                }
            }
        });
        builder.create().show();
    }


    /**
     * Opens the range picker at today's date with this activity as its listener. Pressing send
     * afterwards fetches with whatever start and end hold.
     */
    private void showTime() {
        final Calendar calendar = Calendar.getInstance();
        DatePickerDialog dpd = DatePickerDialog.newInstance(
                HistoryDataActivity2.this,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        );
        dpd.setStartTitle("开始时间");
        dpd.setEndTitle("结束时间");
        dpd.show(getFragmentManager(), "Datetimepicker");

    }


    /**
     * Month values arrive zero-based, so both halves add 1 before the string is built. Both
     * strings are parsed with yyyy-MM-dd into milliseconds only to compare them. A rejected range
     * leaves the previous start, end and button label unchanged.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int yearStart, int monthStart, int dayStart, int yearEnd, int monthEnd, int dayEnd) {

        String newStart = yearStart + "-" + (monthStart + 1) + "-" + dayStart;
        long startTime = TimeUtils.string2Millis(yearStart + "-" + (monthStart + 1) + "-" + dayStart, "yyyy-MM-dd");

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        String newEnd = yearEnd + "-" + (monthEnd + 1) + "-" + dayEnd;
        long endTime = TimeUtils.string2Millis(yearEnd + "-" + (monthEnd + 1) + "-" + dayEnd, "yyyy-MM-dd");

        try {
            // Equal times pass this check, so a range that starts and ends on the same day is
            // accepted.
            if (startTime > endTime) {
                ToastUtils.showShort("结束时间不能小于开始时间");
            } else {
                start = newStart;
                end = newEnd;
                btn_time.setText(start + " ~ " + end);
            }
        } catch (Exception e) {
            ToastUtils.showShort("选择时间的有误");
        }

    }



    /**
     * Returns null when the JSON is malformed, and Gson also yields null for an empty body.
     * Callers treat null as "ignore this response" and show nothing.
     */
    private GetRtHotHisDataBean parseBean(Gson gson, String responseString) {
        try {
            return gson.fromJson(responseString, GetRtHotHisDataBean.class);
        } catch (JsonParseException e) {
            return null;
        }
    }


    /**
     * Clears both views when a successful reply has no records: the table is emptied, and the
     * chart gets a bean whose times and series lists are empty rather than null, so the previous
     * result does not linger. It touches views, so callers run it through runOnUiThread.
     */
    private void clearChartData() {
        mChartList2.clear();
        rectifyDetailsAdapter3.notifyDataSetChanged();
        NowDataChartBean emptyChart = new NowDataChartBean();
        emptyChart.setTimes(new ArrayList<String>());
        emptyChart.setMsgBeanList(new ArrayList<NowDataChartBean.MsgBean>());
        web.initData(new Gson().toJson(emptyChart));
    }


    /**
     * Requests the getRtHotHisData endpoint. Apart from the path and one log label, it is built
     * the same way as getData3.
     */
    private void getData2() {
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        OkHttpClient client = new OkHttpClient();
        // Login values saved in SharedUtils, with an empty string as the default. They go out as
        // the X-Access-Token and tenant-id headers.
        String token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");

        HttpUrl.Builder urlBuilder = HttpUrl.parse(MyApp.baseUrl + "jeecgboot/lampblack/lbrealtimedata/getRtHotHisData").newBuilder();

        urlBuilder.addQueryParameter("ptId", stationId);
        urlBuilder.addQueryParameter("endTime", end);
        urlBuilder.addQueryParameter("startTime", start);
        // Asks for one page of at most 999 records, and no further pages are requested, so any
        // records beyond that never reach the table or the chart.
        urlBuilder.addQueryParameter("pageNo", "1");
        urlBuilder.addQueryParameter("pageSize", "999");
        urlBuilder.addQueryParameter("platformType", SharedUtils.singleton().get("LoginKeys_platform_type", ""));

        LogUtil.e(MyApp.baseUrl + "jeecgboot/lampblack/lbrealtimedata/getRtHotHisData  HttpUrl  " + urlBuilder.toString());

        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .get()
                .addHeader("X-Access-Token", token)
                .addHeader("tenant-id", tenant_id)
                .build();

        // enqueue returns at once and runs both callbacks on an OkHttp worker thread. Each view or
        // list change below is therefore posted with runOnUiThread.
        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(MyApp.baseUrl + "jeecgboot/lampblack/lbrealtimedata/getRtHotHisData  onFailure  " + e.toString());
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

                // Reads the whole body into a string, and the body can be consumed only once. The
                // same string is then logged and parsed.
                String responseString = response.body().string();
                LogUtil.e(MyApp.baseUrl + "jeecgboot/lampblack/lbrealtimedata/getRtHotHisData  responseString  " + responseString);


                Gson gson = new Gson();
                GetRtHotHisDataBean bean = parseBean(gson, responseString);
                if (bean == null) {
                    return;
                }
                int code = bean.getCode();
                String msg = bean.getMessage();

                // code and msg come from the JSON body, not from the HTTP status line.
                if (code == 200) {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // An empty or missing record list clears the table and the chart.
                            if (bean.getResult() != null && bean.getResult().getRecords() != null && bean.getResult().getRecords().size() > 0) {
                                mChartList2.clear();
                                List<GetRtHotHisDataBean.ResultDTO.RecordsDTO> beanRecords = bean.getResult().getRecords();
                                mChartList2.addAll(bean.getResult().getRecords());

                                rectifyDetailsAdapter3.notifyDataSetChanged();


                                NowDataChartBean nowDataChartBean = new NowDataChartBean();
                                List<NowDataChartBean.MsgBean> msgBeanList = new ArrayList<>();

                                List<String> Times = new ArrayList<>();
                                List<String> mlPurifierstate = new ArrayList<>();
                                List<String> mlFanstate = new ArrayList<>();


                                List<GetRtHotHisDataBean.ResultDTO.RecordsDTO> timeList = bean.getResult().getRecords();
                                // Walks the records from last to first, so the chart's time axis
                                // runs in the reverse of server order while the table keeps server
                                // order. For example, records r0, r1, r2 give Times t2, t1, t0.
                                for (int i = timeList.size() - 1; i >= 0; i--) {
                                    Times.add(timeList.get(i).getCollecttime());
                                    mlPurifierstate.add(String.valueOf(timeList.get(i).getPurifierstate()));
                                    mlFanstate.add(String.valueOf(timeList.get(i).getFanstate()));
                                }



                                nowDataChartBean.setTimes(Times);

                                // Builds two series in a fixed order, purifier then fan. Each
                                // series has one value per entry in Times, so the series stay
                                // aligned with the time axis.
                                NowDataChartBean.MsgBean bean1 = new NowDataChartBean.MsgBean();
                                bean1.setName("净化器");
                                bean1.setData(mlPurifierstate);
                                msgBeanList.add(bean1);
                                NowDataChartBean.MsgBean bean3 = new NowDataChartBean.MsgBean();
                                bean3.setName("风机");
                                bean3.setData(mlFanstate);
                                msgBeanList.add(bean3);

                                nowDataChartBean.setMsgBeanList(msgBeanList);

                                LogUtil.e("web.initData   " + new Gson().toJson(nowDataChartBean));


                                web.initData(new Gson().toJson(nowDataChartBean));
                            } else {
                                clearChartData();
                            }
                        }
                    });

                } else if (code == 401) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(msg);
                            Intent intent = new Intent(HistoryDataActivity2.this, LoginActivityNew.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    });
                } else {

                    // Any other code shows only the server message, and the table and chart keep
                    // their previous contents.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(msg);
                        }
                    });


                }
            }
        });
    }


    /**
     * Requests the getRtHotData endpoint, with the same parameters, headers and reply handling as
     * getData2. It runs both from the send button in hour mode and from the web view's
     * load-finished callback.
     */
    private void getData3() {
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        OkHttpClient client = new OkHttpClient();
        String token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");

        // Only this path differs from getData2's request. The query parameters give the same
        // one-page, 999-record limit.
        HttpUrl.Builder urlBuilder = HttpUrl.parse(MyApp.baseUrl + "jeecgboot/lampblack/lbrealtimedata/getRtHotData").newBuilder();

        urlBuilder.addQueryParameter("ptId", stationId);
        urlBuilder.addQueryParameter("endTime", end);
        urlBuilder.addQueryParameter("startTime", start);
        urlBuilder.addQueryParameter("pageNo", "1");
        urlBuilder.addQueryParameter("pageSize", "999");
        urlBuilder.addQueryParameter("platformType", SharedUtils.singleton().get("LoginKeys_platform_type", ""));

        LogUtil.e(MyApp.baseUrl + "jeecgboot/lampblack/lbrealtimedata/getRtHotHisData  HttpUrl  " + urlBuilder.toString());

        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .get()
                .addHeader("X-Access-Token", token)
                .addHeader("tenant-id", tenant_id)
                .build();

        // These callbacks also run off the UI thread, so the handling below mirrors getData2 step
        // by step.
        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(MyApp.baseUrl + "jeecgboot/lampblack/lbrealtimedata/getRtHotHisData  onFailure  " + e.toString());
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
                LogUtil.e(MyApp.baseUrl + "jeecgboot/lampblack/lbrealtimedata/getRtHotData  responseString  " + responseString);


                Gson gson = new Gson();
                // A null result from parseBean ends the callback silently, and the loading dialog
                // has already been dismissed above.
                GetRtHotHisDataBean bean = parseBean(gson, responseString);
                if (bean == null) {
                    return;
                }
                int code = bean.getCode();
                String msg = bean.getMessage();

                if (code == 200) {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A missing result, a missing record list or an empty one all fall
                            // through to clearChartData.
                            if (bean.getResult() != null && bean.getResult().getRecords() != null && bean.getResult().getRecords().size() > 0) {
                                mChartList2.clear();
                                List<GetRtHotHisDataBean.ResultDTO.RecordsDTO> beanRecords = bean.getResult().getRecords();
                                mChartList2.addAll(bean.getResult().getRecords());

                                rectifyDetailsAdapter3.notifyDataSetChanged();


                                NowDataChartBean nowDataChartBean = new NowDataChartBean();
                                List<NowDataChartBean.MsgBean> msgBeanList = new ArrayList<>();

                                List<String> Times = new ArrayList<>();
                                List<String> mlPurifierstate = new ArrayList<>();
                                List<String> mlFanstate = new ArrayList<>();


                                List<GetRtHotHisDataBean.ResultDTO.RecordsDTO> timeList = bean.getResult().getRecords();
                                // Uses the same reverse walk as getData2, so either endpoint
                                // builds its chart axis oldest-last from server order in the same
                                // way.
                                for (int i = timeList.size() - 1; i >= 0; i--) {
                                    Times.add(timeList.get(i).getCollecttime());
                                    mlPurifierstate.add(String.valueOf(timeList.get(i).getPurifierstate()));
                                    mlFanstate.add(String.valueOf(timeList.get(i).getFanstate()));
                                }



                                nowDataChartBean.setTimes(Times);

                                NowDataChartBean.MsgBean bean1 = new NowDataChartBean.MsgBean();
                                bean1.setName("净化器");
                                bean1.setData(mlPurifierstate);
                                msgBeanList.add(bean1);
                                NowDataChartBean.MsgBean bean3 = new NowDataChartBean.MsgBean();
                                bean3.setName("风机");
                                bean3.setData(mlFanstate);
                                msgBeanList.add(bean3);

                                nowDataChartBean.setMsgBeanList(msgBeanList);

                                LogUtil.e("web.initData   " + new Gson().toJson(nowDataChartBean));


                                web.initData(new Gson().toJson(nowDataChartBean));
                            } else {
                                clearChartData();
                            }
                        }
                    });

                } else if (code == 401) {
                    // Follows the same logout path as getData2, so the token check behaves the
                    // same on both endpoints.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(msg);
                            Intent intent = new Intent(HistoryDataActivity2.this, LoginActivityNew.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    });
                } else {

                    // Other codes leave the existing table and chart untouched and show only the
                    // message.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(msg);
                        }
                    });


                }
            }
        });
    }


}
