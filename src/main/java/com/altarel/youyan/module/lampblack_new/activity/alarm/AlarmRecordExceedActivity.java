/*
 * Shows a paged list of alarm records from a remote list endpoint, filtered by date range, alarm
 * type, area or street, and station name, and lets the user attach a remark to any record.
 * initView wires the views, sets a default ten-day range and makes the first request. Each filter
 * control only updates a field or a text view; a new query runs only from the send button,
 * pull-to-refresh or load-more. Every request goes through OkHttp's enqueue, is parsed with Gson
 * on the callback thread, then hops to the UI thread; a 401 code sends the user to the login
 * screen in a cleared task. The area list and the station-name list are fetched on first use and
 * kept for later dialogs.
 */
package com.altarel.youyan.module.lampblack_new.activity.alarm;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirio.andlibrary.base.BaseActivity;
import com.garvirio.andlibrary.util.LogUtil;
import com.garvirio.andlibrary.util.RetrofitUtil;
import com.garvirio.andlibrary.util.SharedUtils;
import com.garvirio.andlibrary.util.ToastUtil;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.borax12.materialdaterangepicker.date.DatePickerDialog;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import com.altarel.youyan.R;
import com.altarel.youyan.activity.LoginActivityNew;
import com.altarel.youyan.base.MyApp;
import com.altarel.youyan.bean.AllZhanDianBean;
import com.altarel.youyan.bean.BeanBese;
import com.altarel.youyan.bean.DictItemListBean;
import com.altarel.youyan.bean.GetAreaBean;
import com.altarel.youyan.bean.MyAreaResult;
import com.altarel.youyan.module.lampblack_new.adapter.AbnormalAlarmActivityAdapter2;
import com.altarel.youyan.module.lampblack_new.bean.LbalarmdataBean;
import com.altarel.youyan.view.AreaDialog3;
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

//超标报警记录
public class AlarmRecordExceedActivity extends BaseActivity {
    /**
     * This screen lists over-limit alarm records with filters for date range, alarm type, area and
     * station name. title comes from the intent, and while it is non-empty, load-more does nothing.
     */
    String title = "";
    String busId = "";
    /**
     * busId and sendTime are read from the intent in initView; getStringExtra gives null when an
     * extra is absent.
     */
    String sendTime = "";
    EditText search_name;
    ImageView search_btn;
    TextView btn_warn_date;
    TextView btn_status;
    TextView btn_send;
    SmartRefreshLayout fresh;
    RecyclerView rv_01;
    /**
     * Station names for the picker. They stay null until the first successful fetch in
     * getOniotrPtList, which then reuses them without another request.
     */
    String[] oniotrPtList;

    TextView tv_opration_point_street;
    /**
     * Area tree for AreaDialog3, built by showStreet. It holds only areas that have at least one
     * qualifying street, and it is reused once filled.
     */
    List<MyAreaResult> pt_street = new ArrayList<>();
    /**
     * -1 means "no filter". The area dialog callback sets at most one of streetId and areaId above
     * -1, and getData adds a query parameter only for a value above -1.
     */
    int streetId = -1;
    int areaId = -1;
    /**
     * Built once in initView and reused by showAreaDialog, together with the single areaDialogView
     * instance, so earlier choices stay in the same dialog object.
     */
    XPopup.Builder builder;
    AreaDialog3 areaDialogView;

    AbnormalAlarmActivityAdapter2 mAdapter;
    /**
     * Backing list given to the adapter in initView. getData appends each page to it, and every
     * reset to page 1 clears it first.
     */
    List<LbalarmdataBean.ResultDTO> mList = new ArrayList<>();
    LinearLayoutManager linearLayoutManager;
    /**
     * 1-based page number sent as pageNo. Load-more raises it before the request, and a failed
     * request lowers it again.
     */
    int num = 1;


    @Override
    protected int setOnCreate() {
        return R.layout.activity_alarm_record_exceed;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        initView();
    }

    /**
     * Nothing to do here; the first request is made at the end of initView.
     */
    @Override
    protected void initData() {

    }

    private void initView() {
        // title may be null when the extra is missing, and TextUtils.isEmpty treats null as empty,
        // so load-more still works in that case.
        title = getIntent().getStringExtra("title");
        busId = getIntent().getStringExtra("busId");
        sendTime = getIntent().getStringExtra("sendTime");
        search_name = findViewById(R.id.search_name);
        search_btn = findViewById(R.id.search_btn);
        btn_warn_date = findViewById(R.id.btn_warn_date);
        btn_status = findViewById(R.id.btn_status);
        btn_send = findViewById(R.id.btn_send);
        fresh = findViewById(R.id.fresh);
        rv_01 = findViewById(R.id.rv_01);
        tv_opration_point_street = findViewById(R.id.tv_opration_point_street);


        // The magnifier does not run a query; it opens the station picker, which only fills
        // search_name. The query runs from btn_send.
        search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getOniotrPtList();
            }
        });
        btn_warn_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTime();
            }
        });
        // Uses the fixed alarm-type list in stateShow2.
        btn_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stateShow2();
            }
        });
        tv_opration_point_street.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showStreet();
            }
        });
        // Clearing title re-enables load-more. Resetting num to 1 and clearing mList first keeps
        // the new filter's results from being appended after the old ones.
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                title = "";
                num = 1;
                mList.clear();
                mAdapter.notifyDataSetChanged();
                getData();
            }
        });

        TextView bar_title = findViewById(R.id.bar_title);
        ImageView bar_back_btn = findViewById(R.id.bar_back_btn);
        rv_01 = findViewById(R.id.rv_01);
        fresh = findViewById(R.id.fresh);
        bar_title.setText("超标报警");
        bar_back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mAdapter = new AbnormalAlarmActivityAdapter2(this, mList);
        linearLayoutManager = new LinearLayoutManager(this);
        rv_01.setLayoutManager(linearLayoutManager);
        rv_01.setAdapter(mAdapter);


        // Pull-to-refresh also wipes the station-name filter. finishRefresh is called right away
        // rather than when the response arrives; the loading dialog covers the wait.
        fresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                title = "";
                search_name.setText("");
                num = 1;
                mList.clear();
                mAdapter.notifyDataSetChanged();
                getData();
                fresh.finishRefresh();
            }
        });
        fresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // num is raised before getData so the request asks for the next page. If the call
                // fails, getData's onFailure steps it back, so the next load-more retries the same
                // page.
                if (TextUtils.isEmpty(title)) {
                    num++;
                    getData();
                    fresh.finishLoadMore();
                } else {
                    fresh.finishLoadMore();
                }

            }
        });
        // pos indexes into mList, which is the adapter's data. The type argument is ignored, so
        // every click kind opens the remark dialog for that record.
        mAdapter.setOnClickListener(new AbnormalAlarmActivityAdapter2.OnClickListener() {
            @Override
            public void onclick(int pos, int type) {
                showEditDialog(mList.get(pos).getId());
            }
        });


        // Default range is today back to ten days ago. Calendar.add rolls across months: on the
        // 5th, when the previous month has 31 days, the start is the 26th of that month. The
        // format is zero-padded here, unlike the strings built in showTime.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar instance = Calendar.getInstance();
        endTime = sdf.format(instance.getTime());
        instance.add(Calendar.DATE, -10);
        startTime = sdf.format(instance.getTime());
        btn_warn_date.setText(startTime + " ~ " + endTime);

        builder = new XPopup.Builder(this);
        areaDialogView = new AreaDialog3(this);

        // type 1 selects a whole area, type 2 a street (areaId then carries the street id), and -1
        // clears both. The text view shows the choice, but no reload happens until btn_send.
        areaDialogView.setSearchDialogListener(new AreaDialog3.OnItemAreaCheckListener() {
            @Override
            public void setOnItemAreaCheckListener(int type, int areaId, String title) {
                if (type == 1) {
                    AlarmRecordExceedActivity.this.areaId = areaId;
                    streetId = -1;
                    tv_opration_point_street.setText(title);
                } else if (type == 2) {
                    AlarmRecordExceedActivity.this.areaId = -1;
                    streetId = areaId;
                    tv_opration_point_street.setText(title);
                } else if (type == -1) {
                    AlarmRecordExceedActivity.this.areaId = -1;
                    streetId = -1;
                    tv_opration_point_street.setText("全部");
                }
            }
        });

        // First load uses page 1, the default date range, an empty alarmType (all types), and no
        // area, street or name filters.
        getData();


    }


    /**
     * The dialog cannot be closed by tapping outside it. An empty entry shows a toast and returns
     * before any request, so only non-empty text reaches sendRrmarker.
     */
    private void showEditDialog(String id) {
        new XPopup.Builder(this).dismissOnTouchOutside(false)
                .asInputConfirm("是否属实！", "请输入备注",
                        new OnInputConfirmListener() {
                            @Override
                            public void onConfirm(String s) {
                                if (TextUtils.isEmpty(s)) {
                                    ToastUtils.showShort("请输入备注");
                                    return;
                                }
                                sendRrmarker(id, s);

                            }
                        })
                .show();
    }

    /**
     * Sends the remark for one record id as query parameters on a GET, with the saved token in the
     * Authorization header. On success it shows the server message only; the list is not reloaded.
     */
    private void sendRrmarker(String id, String remark) {
        if (TextUtils.isEmpty(remark)) {
            ToastUtil.show("请输入备注");
            return;
        }
        // This shows a toast but does not return, so the request below is still built and sent.
        if (!RetrofitUtil.isNetworkAvailable()) {    // 无网络
            ToastUtil.show(R.string.net_error);
        }
        // loadingDialog is shown before the call and dismissed in both callbacks. The isShowing
        // checks keep repeated shows or dismissals from stacking.
        if (!loadingDialog.isShowing()) loadingDialog.show();
        OkHttpClient build = new OkHttpClient();
        // Login token and platform type are read from shared preferences, each with an
        // empty-string default.
        String loginToken = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        HttpUrl parse = HttpUrl.parse(MyApp.baseUrl + "real-boot/mobile/lampblack/app/addRemark");
        HttpUrl.Builder newBuilder = parse.newBuilder();
        newBuilder.addQueryParameter("id", id);
        newBuilder.addQueryParameter("remark", remark);
        newBuilder.addQueryParameter("platformType", SharedUtils.singleton().get("LoginKeys_platform_type", ""));

        LogUtil.e(MyApp.baseUrl + "real-boot/mobile/lampblack/app/addRemark " + " HttpUrl  " + newBuilder.toString());

        final Request request = new Request.Builder()
                .url(newBuilder.build())
                .get()
                .addHeader("Authorization", loginToken)
                .build();
        Call call = build.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // OkHttp delivers enqueue callbacks on a background thread, so the toast is posted
                // with runOnUiThread.
                LogUtil.e(MyApp.baseUrl + "real-boot/sys/loginApp" + "  onFailure  " + e.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(e.toString());
                    }
                });
                if (loadingDialog.isShowing())
                    loadingDialog.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (loadingDialog.isShowing())
                    loadingDialog.dismiss();
                // A response body can be read as a string only once, so the text is kept in result
                // for logging and parsing.
                String result = response.body().string();

                LogUtil.e(MyApp.baseUrl + "real-boot/mobile/lampblack/app/addRemark " + " responseString  " + result);
                final BeanBese dataBean = new Gson().fromJson(result, BeanBese.class);
                int code = dataBean.getCode();
                String message = dataBean.getMessage();


                // 200 shows the server message. 401 also opens the login screen with
                // NEW_TASK|CLEAR_TASK, which removes this activity's task so Back cannot return
                // here. Any other code shows the message only.
                if (code == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                        }
                    });
                } else if (code == 401) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            Intent intent = new Intent(AlarmRecordExceedActivity.this, LoginActivityNew.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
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
     * Once the tree has been built it is shown straight from pt_street, with no network call.
     */
    private void showStreet() {
        if (!pt_street.isEmpty()) {
            /**
             * 显示区域选择弹框
             */
            showAreaDialog(pt_street);
            return;
        }
        if (!RetrofitUtil.isNetworkAvailable()) {    // 无网络
            ToastUtil.show(R.string.net_error);
        }
        if (!loadingDialog.isShowing()) loadingDialog.show();
        OkHttpClient build = new OkHttpClient();
        String loginToken = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        HttpUrl parse = HttpUrl.parse(MyApp.baseUrl + "real-boot/mobile/lampblack/app/selectMyAreaStreet");
        HttpUrl.Builder newBuilder = parse.newBuilder();
        newBuilder.addQueryParameter("platformType", SharedUtils.singleton().get("LoginKeys_platform_type", ""));

        LogUtil.e(MyApp.baseUrl + "real-boot/mobile/lampblack/app/selectMyAreaStreet " + " HttpUrl  " + newBuilder.toString());

        final Request request = new Request.Builder()
                .url(newBuilder.build())
                .get()
                .addHeader("Authorization", loginToken)
                .build();
        Call call = build.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                LogUtil.e(MyApp.baseUrl + "real-boot/sys/loginApp" + "  onFailure  " + e.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(e.toString());
                    }
                });
                if (loadingDialog.isShowing())
                    loadingDialog.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (loadingDialog.isShowing())
                    loadingDialog.dismiss();
                String result = response.body().string();

                LogUtil.e(MyApp.baseUrl + "real-boot/mobile/lampblack/app/selectMyAreaStreet " + " responseString  " + result);
                final GetAreaBean dataBean = new Gson().fromJson(result, GetAreaBean.class);
                int code = dataBean.getCode();
                String message = dataBean.getMessage();


                if (code == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Builds the two-level tree. For each area, the children are only the
                            // streets whose streetAttribute is "1". The area's value is the rgId
                            // of the first street in its list, whatever that street's attribute,
                            // or 0 when the list is empty.
                            List<GetAreaBean.ResultDTO.AreaListDTO> areaList = dataBean.getResult().getAreaList();
                            // Cleared before the rebuild so a repeated fetch does not duplicate
                            // areas.
                            pt_street.clear();
                            List<MyAreaResult> areaData2 = new ArrayList<>();
                            for (int i = 0; i < areaList.size(); i++) {
                                List<GetAreaBean.ResultDTO.AreaListDTO.StretListDTO> stretList = areaList.get(i).getStretList();
                                List<MyAreaResult.Children> childrenList = new ArrayList<>();
                                for (int j = 0; j < stretList.size(); j++) {
                                    if (TextUtils.equals("1", stretList.get(j).getStreetAttribute())) {
                                        MyAreaResult.Children children = new MyAreaResult.Children();
                                        children.setTitle(stretList.get(j).getStreetName());
                                        children.setValue(stretList.get(j).getId());
                                        childrenList.add(children);
                                    }
                                }
                                // Example: streets [A with attribute 0 and rgId 7, B with
                                // attribute 1] give an area with value 7 and one child, B.
                                int rgId = 0;
                                if (!stretList.isEmpty()) {
                                    rgId = stretList.get(0).getRgId();
                                }

                                MyAreaResult myAreaResult = new MyAreaResult();
                                myAreaResult.setChildren(childrenList);
                                myAreaResult.setTitle(areaList.get(i).getAreaName());
                                myAreaResult.setValue(rgId);

                                areaData2.add(myAreaResult);
                            }
                            // Areas left with no children are dropped, so the dialog never lists
                            // an area without streets.
                            for (int i = 0; i < areaData2.size(); i++) {
                                if (!areaData2.get(i).getChildren().isEmpty()) {
                                    pt_street.add(areaData2.get(i));
                                }
                            }

                            showAreaDialog(pt_street);

                        }
                    });
                } else if (code == 401) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            Intent intent = new Intent(AlarmRecordExceedActivity.this, LoginActivityNew.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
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
     * The dialog is capped at half the screen height, and the same AreaDialog3 instance is fed the
     * data each time.
     */
    private void showAreaDialog(List<MyAreaResult> areaData2) {
        areaDialogView.setAreaData(areaData2);
        builder
                .maxHeight(ScreenUtils.getScreenHeight() / 2)
                .asCustom(areaDialogView)
                .show();
    }


    /**
     * All stations are requested in one page of up to 999 records, and only their names are kept.
     * The first tap triggers the fetch; later taps show the cached array.
     */
    private void getOniotrPtList() {
        if (oniotrPtList != null) {
            oniotrPtListShow();//展示站点列表
            return;
        }
        if (!RetrofitUtil.isNetworkAvailable()) {    // 无网络
            ToastUtil.show(R.string.net_error);
        }
        if (!loadingDialog.isShowing()) loadingDialog.show();

        OkHttpClient build = new OkHttpClient();

        String loginToken = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        HttpUrl parse = HttpUrl.parse(MyApp.baseUrl + "real-boot/mobile/lampblack/app/raLampblackMoniotrPt/list");
        HttpUrl.Builder newBuilder = parse.newBuilder();
        newBuilder.addQueryParameter("pageSize", String.valueOf(999));
        newBuilder.addQueryParameter("platformType", SharedUtils.singleton().get("LoginKeys_platform_type", ""));

        LogUtil.e(MyApp.baseUrl + "real-boot/mobile/lampblack/app/raLampblackMoniotrPt/list " + " HttpUrl  " + newBuilder.toString());

        Request request = new Request.Builder()
                .url(newBuilder.build())
                .get()
                .addHeader("Authorization", loginToken)
                .build();
        Call call = build.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                LogUtil.e(MyApp.baseUrl + "real-boot/sys/loginApp" + "  onFailure  " + e.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(e.toString());
                    }
                });
                if (loadingDialog.isShowing())
                    loadingDialog.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (loadingDialog.isShowing())
                    loadingDialog.dismiss();
                String result = response.body().string();

                LogUtil.e(MyApp.baseUrl + "real-boot/mobile/lampblack/app/raLampblackMoniotrPt/list " + " responseString  " + result);
                final AllZhanDianBean dataBean = new Gson().fromJson(result, AllZhanDianBean.class);
                int code = dataBean.getCode();
                String message = dataBean.getMessage();


                if (code == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            List<AllZhanDianBean.ResultDTO.RecordsDTO> records = dataBean.getResult().getRecords();
                            // The array has one slot per record, in server order, so the picker
                            // index maps straight to a name.
                            oniotrPtList = new String[records.size()];
                            for (int i = 0; i < records.size(); i++) {
                                oniotrPtList[i] = records.get(i).getPtName();
                            }

                            oniotrPtListShow();//展示站点列表

                        }
                    });
                } else if (code == 401) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            Intent intent = new Intent(AlarmRecordExceedActivity.this, LoginActivityNew.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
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
     * Picking a station only writes its name into search_name; getData later sends it as the name
     * filter.
     */
    private void oniotrPtListShow() {//展示站点列表
        new AlertDialog.Builder(AlarmRecordExceedActivity.this).setTitle("站点选择")
                .setItems(oniotrPtList, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        String iItem = oniotrPtList[item];
                        search_name.setText(iItem);

                    }
                })
                .create().show();
    }


    /**
     * Builds the list query from the current filter fields and num, then appends the parsed page
     * to mList. The same method serves the first load, filter searches, refresh and load-more; the
     * callers decide whether to clear mList first.
     */
    private void getData() {
        if (!RetrofitUtil.isNetworkAvailable()) {    // 无网络
            ToastUtil.show(R.string.net_error);
        }
        if (!loadingDialog.isShowing()) loadingDialog.show();
        // On page 1 the no-more-data flag is reset, so load-more works again after an earlier
        // query reached its end.
        if(num ==1){
            fresh.setNoMoreData(false);
        }

        OkHttpClient build = new OkHttpClient();

        String loginToken = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        // This endpoint uses X-Access-Token plus a tenant-id header, where the other calls in this
        // class use Authorization.
        HttpUrl parse = HttpUrl.parse(MyApp.baseUrl + "jeecgboot/lampblack/lbalarmdata/list");
        HttpUrl.Builder newBuilder = parse.newBuilder();
        // The check is on the label text, which initView always fills. The dates then gain
        // full-day bounds: a startTime ending in 3-5 becomes "…3-5 00:00:00", and the endTime gets
        // 23:59:59.
        if (!TextUtils.isEmpty(btn_warn_date.getText().toString().trim())) {//异常报警时间
            newBuilder.addQueryParameter("startTime", startTime + " 00:00:00");
            newBuilder.addQueryParameter("endTime", endTime + " 23:59:59");
        }
        // alarmType is always sent, as an empty string when "all" is chosen.
        newBuilder.addQueryParameter("alarmType", auditStatus);
        if (areaId > -1) newBuilder.addQueryParameter("areaId", String.valueOf(areaId));
        if (streetId > -1) newBuilder.addQueryParameter("streetId", String.valueOf(streetId));
        if (!TextUtils.isEmpty(search_name.getText().toString().trim())) newBuilder.addQueryParameter("name", search_name.getText().toString().trim());

        newBuilder.addQueryParameter("pageNo", String.valueOf(num));
        // With 20 per page, num 3 asks for records 41 to 60.
        newBuilder.addQueryParameter("pageSize", String.valueOf(20));
        newBuilder.addQueryParameter("platformType", SharedUtils.singleton().get("LoginKeys_platform_type", ""));
        String tenantId = SharedUtils.singleton().get("LoginKeys_tenant_id", "");

        LogUtil.e(MyApp.baseUrl + "jeecgboot/lampblack/lbalarmdata/list" + "  HttpUrl  " + newBuilder.toString());

        Request request = new Request.Builder()
                .url(newBuilder.build())
                .get()
                .addHeader("X-Access-Token", loginToken)
                .addHeader("tenant-id", tenantId)
                .build();
        Call call = build.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                LogUtil.e(MyApp.baseUrl + "jeecgboot/lampblack/lbalarmdata/list" + "  onFailure  " + e.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Undoes the load-more increment so the failed page is requested again
                        // next time. num never drops below 1.
                        if (num > 1) num--;
                        ToastUtil.show(e.toString());
                    }
                });
                if (loadingDialog.isShowing())
                    loadingDialog.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (loadingDialog.isShowing())
                    loadingDialog.dismiss();
                String result = response.body().string();

                LogUtil.e(MyApp.baseUrl + "jeecgboot/lampblack/lbalarmdata/list" + "  responseString  " + result);
                // A malformed body is logged and parsed stays null. Gson also yields null for an
                // empty body. Both cases end at the early return, with only the loading dialog
                // dismissed.
                LbalarmdataBean parsed = null;
                try {
                    parsed = new Gson().fromJson(result, LbalarmdataBean.class);
                } catch (JsonParseException e) {
                    LogUtil.e(MyApp.baseUrl + "jeecgboot/lampblack/lbalarmdata/list" + "  parse error  " + e.toString());
                }
                final LbalarmdataBean dataBean = parsed;
                if (dataBean == null) {
                    return;
                }
                int code = dataBean.getCode();
                String message = dataBean.getMessage();


                if (code == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            List<LbalarmdataBean.ResultDTO> result = dataBean.getResult();
                            // A non-empty page is appended. An empty or missing page sets
                            // no-more-data, which stops load-more until a page-1 request resets
                            // it; this includes a page-1 request that returns nothing.
                            if (result != null && result.size() > 0) {
                                mList.addAll(result);
                                mAdapter.notifyDataSetChanged();
                            }else {
                                fresh.setNoMoreData(true);
                            }

                        }
                    });
                } else if (code == 401) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            Intent intent = new Intent(AlarmRecordExceedActivity.this, LoginActivityNew.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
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
     * Range bounds hold only the date part; getData adds the time of day.
     */
    String startTime = "";
    String endTime = "";
    /**
     * Value sent as alarmType. It is an empty string until a type is picked, and again when "全部"
     * (all) is chosen.
     */
    String auditStatus = "";//状态


    /**
     * Opens a date-range picker that starts on today. Month values from the picker are 0-based,
     * hence the +1, and they are not zero-padded: month index 2 and day 5 give "…-3-5". The two
     * ends are compared as millis parsed with the yyyy-MM-dd pattern.
     */
    private void showTime() {
        Calendar now = Calendar.getInstance();
        DatePickerDialog dpd = DatePickerDialog.newInstance(
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog view, int year, int monthOfYear,
                                          int dayOfMonth, int yearEnd, int monthOfYearEnd, int dayOfMonthEnd) {

                        String start = (year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                        long startTimeTamp = TimeUtils.string2Millis((year + "-" + (monthOfYear + 1) + "-" + dayOfMonth), "yyyy-MM-dd");
                        new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

                        String end = (yearEnd + "-" + (monthOfYearEnd + 1) + "-" + dayOfMonthEnd);
                        long endTimeTamp = TimeUtils.string2Millis((yearEnd + "-" + (monthOfYearEnd + 1) + "-" + dayOfMonthEnd), "yyyy-MM-dd");

                        try {
                            // A start after the end is refused with a toast, and the previous
                            // range stays. Equal start and end are allowed and cover one full day.
                            if (startTimeTamp > endTimeTamp) {
                                ToastUtils.showShort("结束时间不能小于开始时间");
                                return;
                            }

                            startTime = start;
                            endTime = end;
                            // Only the fields and label change here; the new range is used by the
                            // next getData.
                            btn_warn_date.setText(startTime + " ~ " + endTime);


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
     * Filled only by stateShow. stateShow2 declares local arrays with the same names, so it leaves
     * these fields untouched.
     */
    String[] states;
    String[] items;

    /**
     * Fixed alarm-type picker. Index 0 "全部" maps to "" (all), index 1 "超标报警" (over-limit) to "1",
     * and index 2 "离线报警" (offline) to "8". A choice updates the button label and auditStatus but
     * does not reload.
     */
    private void stateShow2() {
        final String[] states = {"", "1", "8"};
        final String[] items = {"全部", "超标报警", "离线报警"};

        new AlertDialog.Builder(this).setTitle("报警类型")
                .setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        String iItem = items[item];
                        btn_status.setText(iItem);
                        auditStatus = states[item];
                    }
                })
                .create().show();

    }

    /**
     * Alarm-type picker built from a dictionary endpoint instead of fixed arrays. items gets each
     * record's display text and states its value at the same index, so a pick sets the label and
     * auditStatus just as stateShow2 does.
     */
    private void stateShow() {
        if (!RetrofitUtil.isNetworkAvailable()) {    // 无网络
            ToastUtil.show(R.string.net_error);
        }
        if (!loadingDialog.isShowing()) loadingDialog.show();

        OkHttpClient build = new OkHttpClient();

        String loginToken = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        HttpUrl parse = HttpUrl.parse(MyApp.baseUrl + "jeecgboot/sys/dictItem/getSystemItemByCode");
        HttpUrl.Builder newBuilder = parse.newBuilder();
        newBuilder.addQueryParameter("dictId", "1600665606334730241");
        newBuilder.addQueryParameter("platformType", SharedUtils.singleton().get("LoginKeys_platform_type", ""));

        LogUtil.e(MyApp.baseUrl + "real-boot/sys/dictItem/list " + " HttpUrl  " + newBuilder.toString());

        Request request = new Request.Builder()
                .url(newBuilder.build())
                .get()
                .addHeader("Authorization", loginToken)
                .build();
        Call call = build.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                LogUtil.e(MyApp.baseUrl + "jeecgboot/sys/dictItem/getSystemItemByCode" + "  onFailure  " + e.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(e.toString());
                    }
                });
                if (loadingDialog.isShowing())
                    loadingDialog.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (loadingDialog.isShowing())
                    loadingDialog.dismiss();
                String result = response.body().string();

                LogUtil.e(MyApp.baseUrl + "jeecgboot/sys/dictItem/getSystemItemByCode" + "  responseString  " + result);
                final DictItemListBean dataBean = new Gson().fromJson(result, DictItemListBean.class);
                int code = dataBean.getCode();
                String message = dataBean.getMessage();


                // Success is judged by isSuccess rather than by code 200; the 401 and other
                // branches then match the rest of the class.
                if (dataBean.isSuccess()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            List<DictItemListBean.ResultDTO.RecordsDTO> records = dataBean.getResult().getRecords();
                            items = new String[records.size()];
                            states = new String[records.size()];
                            for (int i = 0; i < records.size(); i++) {
                                items[i] = records.get(i).getItemText();
                                states[i] = records.get(i).getItemValue();
                            }

                            new AlertDialog.Builder(AlarmRecordExceedActivity.this).setTitle("报警类型")
                                    .setItems(items, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int item) {
                                            String iItem = items[item];
                                            btn_status.setText(iItem);
                                            auditStatus = states[item];
                                        }
                                    })
                                    .create().show();

                        }
                    });
                } else if (code == 401) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            Intent intent = new Intent(AlarmRecordExceedActivity.this, LoginActivityNew.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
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
}
