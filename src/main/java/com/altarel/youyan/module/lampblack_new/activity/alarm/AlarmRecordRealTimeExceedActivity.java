/*
 * Shows a paged list of real-time alarm records and lets the user narrow it by date range, alarm
 * type, area or street, and station name, then attach a remark to a record. The filters live in
 * activity fields. The pickers write them and getData reads them when it builds its query, so a
 * picker change takes effect only on the next send, refresh or load-more. Every server call is an
 * OkHttp GET queued on a background thread, parsed with Gson and handed back through runOnUiThread
 * before the list or labels change. A 401 response sends the user to the login screen in a fresh
 * task; other failures show the server message or exception as a toast.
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

public class AlarmRecordRealTimeExceedActivity extends BaseActivity {
    TextView btn_warn_date;
    TextView btn_status;
    TextView btn_send;
     SmartRefreshLayout fresh;
     RecyclerView rv_01;
    ImageView search_btn;
    EditText search_name;
    TextView tv_opration_point_street;
    /**
     * Starts as the "title" intent extra and is cleared by refresh and by the send button. getData
     * never reads it; its only effect is that load-more asks for another page only while it is
     * empty. TextUtils.isEmpty treats null as empty, so a missing extra still allows paging.
     */
    String title = "";
     String busId = "";
     String sendTime = "";


    /**
     * Area tree that showStreet builds from the server response; once it holds at least one area
     * it is reused and no further request is made.
     */
    List<MyAreaResult> pt_street = new ArrayList<>();
    /**
     * -1 means no street filter. The area dialog listener keeps at most one of streetId and areaId
     * above -1, and getData adds each one only when it is above -1.
     */
    int streetId = -1;
    int areaId = -1;

    /**
     * List passed to mAdapter. Pages are appended to it and it is cleared before each page-1
     * reload, each change followed by notifyDataSetChanged.
     */
    List<LbalarmdataBean.ResultDTO> mList = new ArrayList<>();
    /**
     * One-based page number sent as pageNo. Load-more increments it before requesting, and a
     * failed request steps it back so the same page is asked for again.
     */
    int num = 1 ;

    /**
     * Start and end days of the query range, without a time of day; getData appends the first and
     * last second of the day. Values set in initView are zero-padded yyyy-MM-dd, while those from
     * showTime carry month and day without padding.
     */
    String startTime= "";
    String endTime = "";
    /**
     * Alarm type sent as alarmType on every list request, even when empty. The pickers set it from
     * their value arrays, and in stateShow2 the empty string stands for all types.
     */
    String auditStatus ="";



    /**
     * Popup builder created once in initView and reused by showAreaDialog each time the area
     * dialog opens.
     */
    XPopup.Builder builder;
    AbnormalAlarmActivityAdapter2 mAdapter;

    LinearLayoutManager linearLayoutManager;
    @Override
    protected int setOnCreate() {
        return R.layout.activity_abnormal_alarm2;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        initView();
    }

    @Override
    protected void initData() {

    }
    /**
     * Station names from the station list endpoint. It stays null until the first successful
     * fetch, and later searches reuse it without another request.
     */
    String [] oniotrPtList;
    private void initView(){
        // getStringExtra returns null for a missing extra, so these fields can be null here
        // despite their "" initial values.
        title = getIntent().getStringExtra("title");
        busId = getIntent().getStringExtra("busId");
        sendTime = getIntent().getStringExtra("sendTime");
        search_name = findViewById(R.id.search_name);
        search_btn =findViewById(R.id.search_btn);
        btn_warn_date =findViewById(R.id.btn_warn_date);
        btn_status =findViewById(R.id.btn_status);
        btn_send =findViewById(R.id.btn_send);
        fresh =findViewById(R.id.fresh);
        rv_01 =findViewById(R.id.rv_01);
        tv_opration_point_street =findViewById(R.id.tv_opration_point_street);

        // The search button opens a station picker rather than running a query; the chosen name
        // only fills the search box until send calls getData.
        search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getOniotrPtList();
            }
        });


        btn_warn_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTime();
            }
        });

        btn_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stateShow2();
            }
        });

        tv_opration_point_street.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showStreet();
            }
        });


        // Send applies the current filters from page 1. The list is emptied and the adapter
        // notified before getData, so the new results do not follow the old ones; clearing title
        // also lets load-more page through them.
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        bar_title.setText("实时超标");
        bar_back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mAdapter = new AbnormalAlarmActivityAdapter2(AlarmRecordRealTimeExceedActivity.this,mList);
        linearLayoutManager = new LinearLayoutManager(this);
        rv_01.setLayoutManager(linearLayoutManager);
        rv_01.setAdapter(mAdapter);
        // Pull-to-refresh also empties the search box, which drops the station-name filter but
        // keeps the date, type and area filters. finishRefresh runs right after the request is
        // queued, not when it completes.
        fresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                title = "";
                search_name.setText(title);
                num =1;
                mList.clear();
                mAdapter.notifyDataSetChanged();
                getData();
                fresh.finishRefresh();
            }
        });
        // finishLoadMore is called at once in both branches, so the footer stops spinning at once;
        // the list grows later when the response arrives.
        fresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if(TextUtils.isEmpty(title)){
                    num +=1;
                    getData();
                    fresh.finishLoadMore();
                }else {
                    fresh.finishLoadMore();
                }

            }
        });
        // The adapter reports the tapped row position, which is looked up in mList to get the
        // record id for the remark dialog; the type argument is not used here.
        mAdapter.setOnClickListener(new AbnormalAlarmActivityAdapter2.OnClickListener() {
            @Override
            public void onclick(int pos, int type) {
                showEditDialog(mList.get(pos).getId());
            }
        });

        // The default range is the last ten days including today. The end is formatted first, then
        // the calendar moves back ten days, and Calendar rolls that across month and year
        // boundaries.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        endTime = df.format(calendar.getTime());
        calendar.add(Calendar.DATE,-10);
        startTime = df.format(calendar.getTime());

        btn_warn_date.setText(startTime + " ~ " + endTime);
        builder = new XPopup.Builder(this);
        areaDialogView = new AreaDialog3(this);
        // Type 1 selects an area and clears the street, type 2 selects a street and clears the
        // area, and -1 resets both, so getData never sends both ids.
        areaDialogView.setSearchDialogListener(new AreaDialog3.OnItemAreaCheckListener() {
            @Override
            public void setOnItemAreaCheckListener(int type, int value, String name) {
                //类型1是区域 2是街道
                if(type ==1){
                    areaId = value;
                    streetId = -1;
                    tv_opration_point_street.setText(name);
                }else if(type ==2){
                    areaId = -1;
                    streetId = value;
                    tv_opration_point_street.setText(name);
                }else if(type ==-1){
                    areaId = -1;
                    streetId = -1;
                    tv_opration_point_street.setText("全部");
                }
            }
        });
        // The first load uses page 1, the default date range and empty type, area and name
        // filters.
        getData();
    }


    //提交备注
    private void showEditDialog(String id) {
        // A local builder, separate from the field of the same name, so this input popup shares no
        // settings with the area dialog; touches outside it do not close it.
        XPopup.Builder builder = new XPopup.Builder(this);
        builder.dismissOnTouchOutside(false);

        builder.asInputConfirm("是否属实！", "请输入备注",
                        new OnInputConfirmListener() {
                            @Override
                            public void onConfirm(String text) {
                                // An empty remark only shows a toast and no request is made.
                                if(TextUtils.isEmpty(text)){
                                    ToastUtils.showShort("请输入备注");
                                }else {
                                    sendRrmarker(id,text);
                                }
                            }
                        })
                .show();

    }



    //提交备注
    private void sendRrmarker(String id,String remark){
        // Repeats the empty check made in showEditDialog, so this method refuses an empty remark
        // whatever calls it.
        if (TextUtils.isEmpty(remark)) {
            ToastUtil.show( "请输入备注");
            return;
        }
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        if(!loadingDialog.isShowing()){
            loadingDialog.show();
        }
        OkHttpClient client = new OkHttpClient();
        String token = SharedUtils.singleton().get("LoginKeys_splash_login_token","");
        // The record id and remark travel as query parameters of a GET, with the login token in
        // the Authorization header; the HttpUrl builder percent-encodes the remark text.
        HttpUrl.Builder httpBuilder = HttpUrl.parse(MyApp.baseUrl +"real-boot/mobile/lampblack/app/addRemark").newBuilder();
        httpBuilder.addQueryParameter("id",id);
        httpBuilder.addQueryParameter("remark",remark);
        httpBuilder.addQueryParameter("platformType",SharedUtils.singleton().get("LoginKeys_platform_type",""));

        LogUtil.e(MyApp.baseUrl+"real-boot/mobile/lampblack/app/addRemark  HttpUrl  " + httpBuilder.toString());
        Request request = new Request.Builder().url(httpBuilder.build()).get().addHeader("Authorization",token).build();
        // OkHttp runs these callbacks off the main thread, which is why toasts and the activity
        // switch below are posted with runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(MyApp.baseUrl+"real-boot/sys/loginApp  onFailure  " + e.toString());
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

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if(loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
                // The body is read once into a string, and Gson maps it to BeanBese, whose code
                // picks a success toast, a login redirect on 401, or an error toast.
                String responseString = response.body().string();
                LogUtil.e(MyApp.baseUrl+"real-boot/mobile/lampblack/app/addRemark  responseString  " + responseString);

                BeanBese beanBese = new Gson().fromJson(responseString, BeanBese.class);
                int code = beanBese.getCode();
                String message = beanBese.getMessage();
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
                            Intent intent = new Intent(AlarmRecordRealTimeExceedActivity.this, LoginActivityNew.class);
                            // NEW_TASK together with CLEAR_TASK removes this activity and
                            // everything under it, so Back does not return to the screens of the
                            // expired session.
                            startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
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



    AreaDialog3 areaDialogView;

    //设置街道
    private void showStreet() {

        // The area tree is fetched only while the cache is empty. An empty server result leaves it
        // empty, so the next tap requests it again.
        if(pt_street.isEmpty()){
            if (!RetrofitUtil.isNetworkAvailable()) {
                ToastUtil.show(R.string.net_error);
            }
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
            OkHttpClient client = new OkHttpClient();
            String token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
            HttpUrl.Builder httpBuilder = HttpUrl.parse(MyApp.baseUrl + "real-boot/mobile/lampblack/app/selectMyAreaStreet").newBuilder();
            httpBuilder.addQueryParameter("platformType", SharedUtils.singleton().get("LoginKeys_platform_type", ""));
            LogUtil.e(MyApp.baseUrl + "real-boot/mobile/lampblack/app/selectMyAreaStreet  HttpUrl  " + httpBuilder.toString());
            Request request = new Request.Builder()
                    .url(httpBuilder.build())
                    .get()
                    .addHeader("Authorization", token)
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
                    LogUtil.e(MyApp.baseUrl + "real-boot/mobile/lampblack/app/selectMyAreaStreet  responseString  " + responseString);

                    GetAreaBean bean = new Gson().fromJson(responseString, GetAreaBean.class);

                    int code = bean.getCode();
                    String message = bean.getMessage();
                    if (code == 200) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Runs on the UI thread, so pt_street is rebuilt on the same
                                // thread that then reads it to show the dialog.
                                List<GetAreaBean.ResultDTO.AreaListDTO> areaList =  bean.getResult().getAreaList();
                                pt_street.clear();
                                List<MyAreaResult> myAreaResults = new ArrayList<>();
                                for (int i = 0; i < areaList.size(); i++) {
                                    List<GetAreaBean.ResultDTO.AreaListDTO.StretListDTO> stretListTemp = areaList.get(i).getStretList();
                                    List<MyAreaResult.Children> childrenList = new ArrayList<>();
                                    for (int j = 0; j < stretListTemp.size(); j++) {
                                        // Only streets whose streetAttribute is "1" become
                                        // children; the others are left out of the dialog.
                                        if (TextUtils.equals("1", stretListTemp.get(j).getStreetAttribute())) {
                                            MyAreaResult.Children children = new MyAreaResult.Children();
                                            children.setTitle(stretListTemp.get(j).getStreetName());
                                            children.setValue(stretListTemp.get(j).getId());
                                            childrenList.add(children);
                                        }
                                    }

                                    // The area value is the rgId of the first street in the raw
                                    // list, taken before the attribute filter, and 0 when the area
                                    // has no streets. For example, an area with streets of
                                    // attribute "2" then "1" takes its value from the "2" street
                                    // but lists only the "1" street.
                                    int rgId = 0;
                                    if (!stretListTemp.isEmpty()) {
                                        rgId = stretListTemp.get(0).getRgId();
                                    }
                                    MyAreaResult myAreaResult = new MyAreaResult();
                                    myAreaResult.setChildren(childrenList);
                                    myAreaResult.setTitle(areaList.get(i).getAreaName());
                                    myAreaResult.setValue(rgId);
                                    myAreaResults.add(myAreaResult);
                                }

                                // only areas that have at least one street are offered
                                for (int i = 0; i < myAreaResults.size(); i++) {
                                    // Emptiness is checked after the attribute filter, so an area
                                    // whose streets all lack attribute "1" is dropped as well.
                                    if (!myAreaResults.get(i).getChildren().isEmpty()) {
                                        pt_street.add(myAreaResults.get(i));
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
                                Intent intent = new Intent(AlarmRecordRealTimeExceedActivity.this, LoginActivityNew.class);
                                startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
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

        }else {
            showAreaDialog(pt_street);
        }
    }

    /**
     * Hands the tree to the reused AreaDialog3 and shows it through the shared builder, with its
     * height capped at half the screen height.
     */
    private void showAreaDialog(List<MyAreaResult> pt_street) {
        areaDialogView.setAreaData(pt_street);
        builder.maxHeight(ScreenUtils.getScreenHeight()/2).
                asCustom(areaDialogView)
                .show();
    }


    /**
     * Station names are fetched once, with pageSize 999 so the list arrives in a single page, and
     * then cached in oniotrPtList.
     */
    private void getOniotrPtList() {
        if (oniotrPtList==null){
            if (!RetrofitUtil.isNetworkAvailable()) {
                ToastUtil.show(R.string.net_error);
            }
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
            OkHttpClient client = new OkHttpClient();
            String token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
            HttpUrl.Builder httpBuilder = HttpUrl.parse(MyApp.baseUrl + "real-boot/mobile/lampblack/app/raLampblackMoniotrPt/list").newBuilder();
            httpBuilder.addQueryParameter("pageSize", String.valueOf(999));
            httpBuilder.addQueryParameter("platformType", SharedUtils.singleton().get("LoginKeys_platform_type", ""));
            LogUtil.e(MyApp.baseUrl + "real-boot/mobile/lampblack/app/raLampblackMoniotrPt/list  HttpUrl  " + httpBuilder.toString());
            Request request = new Request.Builder()
                    .url(httpBuilder.build())
                    .get()
                    .addHeader("Authorization", token)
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
                    LogUtil.e(MyApp.baseUrl + "real-boot/mobile/lampblack/app/raLampblackMoniotrPt/list  responseString  " + responseString);

                    AllZhanDianBean baseInspectionTasksBean = new Gson().fromJson(responseString, AllZhanDianBean.class);

                    int code = baseInspectionTasksBean.getCode();
                    String message = baseInspectionTasksBean.getMessage();
                    if (code == 200) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                List<AllZhanDianBean.ResultDTO.RecordsDTO> recordsDTOSTemp = baseInspectionTasksBean.getResult().getRecords();
                                // The array is sized to the returned records and filled in order,
                                // so each picker index matches the record order.
                                oniotrPtList = new String[recordsDTOSTemp.size()];
                                for (int i = 0; i < recordsDTOSTemp.size(); i++) {
                                    oniotrPtList[i] = recordsDTOSTemp.get(i).getPtName();
                                }
                                oniotrPtListShow();
                            }
                        });
                    } else if (code == 401) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show(message);
                                Intent intent = new Intent(AlarmRecordRealTimeExceedActivity.this, LoginActivityNew.class);
                                startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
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
        }else {
            oniotrPtListShow();
        }
    }

    /**
     * Picking a station only writes its name into the search box; the list is not reloaded.
     */
    private void oniotrPtListShow() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("站点选择");
        builder.setItems(oniotrPtList, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String item = oniotrPtList[which];
                search_name.setText(item);
            }
        });

        AlertDialog create = builder.create();
        create.show();
    }

    /**
     * Loads one page of alarm records for the current date range, alarm type, area or street,
     * station name and page number, then appends it to mList.
     */
    private void getData() {
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        if(!loadingDialog.isShowing()){
            loadingDialog.show();
        }
        // On the first page the no-more-data flag is cleared, so paging works again after an
        // earlier query ran out of results.
        if(num==1){
            fresh.setNoMoreData(false);
        }
        OkHttpClient client = new OkHttpClient();
        String token = SharedUtils.singleton().get("LoginKeys_splash_login_token","");
        HttpUrl.Builder httpBuilder = HttpUrl.parse( MyApp.baseUrl + "jeecgboot/lampblack/lbalarmdata/list").newBuilder();
        // The label is set in initView and by showTime, so the range is normally sent. Each bound
        // gets a time of day so both whole days are included: the start gets 00:00:00 and the end
        // 23:59:59.
        if(!TextUtils.isEmpty(btn_warn_date.getText().toString().trim())){
            httpBuilder.addQueryParameter("startTime",startTime + " 00:00:00");
            httpBuilder.addQueryParameter("endTime",endTime + " 23:59:59");
        }
        httpBuilder.addQueryParameter("alarmType",auditStatus);
        // -1 marks an unset filter; any id of 0 or above is sent.
        if (areaId > -1) httpBuilder.addQueryParameter("areaId", String.valueOf(areaId));
        if (streetId > -1) httpBuilder.addQueryParameter("streetId", String.valueOf(streetId));
        // The trimmed search text is sent as name only when it is not empty.
        if (!TextUtils.isEmpty(search_name.getText().toString().trim())) httpBuilder.addQueryParameter("name", search_name.getText().toString().trim());
        httpBuilder.addQueryParameter("platformType",SharedUtils.singleton().get("LoginKeys_platform_type",""));

        // Pages hold 20 records, and num selects which page is returned.
        httpBuilder.addQueryParameter("pageNo",String.valueOf(num));
        httpBuilder.addQueryParameter("pageSize",String.valueOf(20));
        // This endpoint authenticates with X-Access-Token and a tenant-id header, while the other
        // requests here send the token as Authorization.
        String tenantId = SharedUtils.singleton().get("LoginKeys_tenant_id","");
        LogUtil.e(MyApp.baseUrl+"jeecgboot/lampblack/lbalarmdata/list  HttpUrl  " + httpBuilder.toString());
        Request request = new Request.Builder()
                .url(httpBuilder.build())
                .get()
                .addHeader("X-Access-Token",token)
                .addHeader("tenant-id",tenantId)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(MyApp.baseUrl+"jeecgboot/lampblack/lbalarmdata/list  onFailure  " + e.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Undoes the load-more increment so the next attempt requests the same
                        // page; page 1 is never reduced.
                        if (num > 1) {
                            num -= 1;
                        }
                        ToastUtil.show(e.toString());
                    }
                });
                if(loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if(loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
                String responseString = response.body().string();
                LogUtil.e(MyApp.baseUrl+"jeecgboot/lampblack/lbalarmdata/list  responseString  " + responseString);

                LbalarmdataBean beanBese = new Gson().fromJson(responseString, LbalarmdataBean.class);

                int code = beanBese.getCode();
                String message = beanBese.getMessage();
                if (code == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            List<LbalarmdataBean.ResultDTO> result =    beanBese.getResult();
                            // A null or empty page marks the end of the data, and
                            // setNoMoreData(true) stops further load-more. num stays at the page
                            // that came back empty.
                            if(result!=null&&result.size()>0){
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
                            Intent intent = new Intent(AlarmRecordRealTimeExceedActivity.this, LoginActivityNew.class);
                            startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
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
     * Range picker whose callback gives zero-based months, so 1 is added. For example, monthOfYear
     * 0 with dayOfMonth 5 yields "year-1-5", without zero padding.
     */
    private void showTime() {
        final Calendar calendar = Calendar.getInstance();
        DatePickerDialog dpd = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener(){
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth, int yearEnd, int monthOfYearEnd, int dayOfMonthEnd) {
                String start =(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                // Both bounds are parsed with the pattern yyyy-MM-dd only to compare them. An end
                // earlier than the start is rejected with a toast and the previous range stays; an
                // equal start and end is accepted.
                long millisStart = TimeUtils.string2Millis(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth, "yyyy-MM-dd");
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                String end =(yearEnd + "-" + (monthOfYearEnd + 1) + "-" + dayOfMonthEnd);
                long millisEnd = TimeUtils.string2Millis(yearEnd + "-" + (monthOfYearEnd + 1) + "-" + dayOfMonthEnd, "yyyy-MM-dd");
                try {
                    // startTime and endTime are assigned only when the range passes this check,
                    // together with the label.
                    if ((millisStart - millisEnd) > 0) {
                        ToastUtils.showShort("结束时间不能小于开始时间");
                    }else {
                        startTime = start;
                        endTime = end;
                        btn_warn_date.setText(startTime + " ~ " + endTime);
                    }
                }catch (Exception e){
                    ToastUtils.showShort("选择时间的有误");
                }

            }
        },calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH));
        dpd.setStartTitle("开始时间");
        dpd.setEndTitle("结束时间");
        // Picking a range only updates the label and the fields; the list reloads on send or
        // refresh.
        dpd.show(getFragmentManager(),"Datetimepicker");

    }



    String []items ;
    String []states ;
    /**
     * Fixed alarm-type options. statesTemp and items are parallel arrays, so the tapped index
     * picks both label and value: index 1 shows "超标报警" and sets auditStatus to "1", and index 0
     * sets it to the empty string.
     */
    private void stateShow2() {
        String []statesTemp = {"","1","8"};
        String items[] = {"全部", "超标报警","离线报警"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("报警类型");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String item = items[which];
                btn_status.setText(item);
                // Only the filter value changes here; the list keeps its current rows until the
                // next getData.
                auditStatus = statesTemp[which];
            }
        });

        AlertDialog create = builder.create();
        create.show();
    }
    /**
     * Builds the same alarm-type picker from a dictionary endpoint instead of fixed values,
     * filling the items and states fields in parallel from itemText and itemValue.
     */
    private void stateShow() {
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        OkHttpClient client = new OkHttpClient();
        String token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        HttpUrl.Builder httpBuilder = HttpUrl.parse(MyApp.baseUrl + "jeecgboot/sys/dictItem/getSystemItemByCode").newBuilder();
        httpBuilder.addQueryParameter("dictId", "1600665606334730241");
        httpBuilder.addQueryParameter("platformType", SharedUtils.singleton().get("LoginKeys_platform_type", ""));
        LogUtil.e(MyApp.baseUrl + "real-boot/sys/dictItem/list  HttpUrl  " + httpBuilder.toString());
        Request request = new Request.Builder()
                .url(httpBuilder.build())
                .get()
                .addHeader("Authorization", token)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(MyApp.baseUrl + "jeecgboot/sys/dictItem/getSystemItemByCode  onFailure  " + e.toString());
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
                LogUtil.e(MyApp.baseUrl + "jeecgboot/sys/dictItem/getSystemItemByCode  responseString  " + responseString);
                DictItemListBean dictItemListBean = new Gson().fromJson(responseString, DictItemListBean.class);

                int code = dictItemListBean.getCode();
                String message = dictItemListBean.getMessage();
                // Success is judged here by the isSuccess flag, while the 401 branch still reads
                // code.
                if (dictItemListBean.isSuccess()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            List<DictItemListBean.ResultDTO.RecordsDTO> recordsDTOSTemp = dictItemListBean.getResult().getRecords();
                            // Both arrays are sized from the same record list, so the index the
                            // dialog reports is valid for states as well as items.
                            items = new String[recordsDTOSTemp.size()];
                            states = new String[recordsDTOSTemp.size()];
                            for (int i = 0; i < recordsDTOSTemp.size(); i++) {
                                items[i] = recordsDTOSTemp.get(i).getItemText();
                                states[i] = recordsDTOSTemp.get(i).getItemValue();
                            }
                            AlertDialog.Builder builder = new AlertDialog.Builder(AlarmRecordRealTimeExceedActivity.this);
                            builder.setTitle("报警类型");
                            builder.setItems(items, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    String item = items[which];
                                    btn_status.setText(item);
                                    auditStatus = states[which];
                                }
                            });

                            AlertDialog create = builder.create();
                            create.show();
                        }
                    });
                } else if (code == 401) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            Intent intent = new Intent(AlarmRecordRealTimeExceedActivity.this, LoginActivityNew.class);
                            startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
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
