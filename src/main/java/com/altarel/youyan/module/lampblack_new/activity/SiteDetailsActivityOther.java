/*
 * Shows one monitoring station: a status header taken from the launching intent, a grid of current
 * pollutant readings, a line chart of recent history with three switchable series, and a menu grid
 * filtered by the user's cached permissions. initUI binds the views and reads the extras, then
 * wires the adapters and listeners and starts getData (current readings) and getData2 (chart
 * history). Each request runs on OkHttp's background thread and posts its view updates back with
 * runOnUiThread. getData2, initChartList and showChart share chart state through mChartList,
 * mapChar, show and typeChart, and chartRequestSeq drops late chart replies. The follow state is
 * kept only as the text of bar_check_btn: the two follow requests change it, and finish() turns it
 * back into izConcern for the caller.
 */
package com.altarel.youyan.module.lampblack_new.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirio.andlibrary.base.BaseActivity;
import com.garvirio.andlibrary.util.LogUtil;
import com.garvirio.andlibrary.util.RetrofitUtil;
import com.garvirio.andlibrary.util.SharedUtils;
import com.garvirio.andlibrary.util.ToastUtil;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.altarel.youyan.R;
import com.altarel.youyan.activity.LoginActivityNew;
import com.altarel.youyan.module.lampblack_qrcode.module.device.adapter.MoreFeaturesFragmentMenuAdapter2;
import com.altarel.youyan.adapter.PlanAdapter3;
import com.altarel.youyan.adapter.SiteDetailsAdapter;
import com.altarel.youyan.base.MyApp;
import com.altarel.youyan.bean.BeanBese;
import com.altarel.youyan.bean.EntryBean;
import com.altarel.youyan.bean.GetUserPermissionByTokenBean;
import com.altarel.youyan.bean.SelectRealDataByStationIdBean;
import com.altarel.youyan.bean.TodayPeakBean;
import com.altarel.youyan.module.lampblack_new.activity.station_info.StationInfoActivity;
import com.altarel.youyan.module.lampblack_new.bean.GetHistoricalDataBean;
import com.altarel.youyan.utils.GpsUtils;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class SiteDetailsActivityOther extends BaseActivity {

    /**
     * Two-column grid of current readings, backed by mList through mAdapter.
     */
    private RecyclerView rv_01;
    /**
     * Current readings from getData; share() also reads this list to build its text.
     */
    List<SelectRealDataByStationIdBean.ResultDTO> mList = new ArrayList<>();
    SiteDetailsAdapter mAdapter;

    /**
     * Layout for rv_01; set up in initUI and not read again.
     */
    GridLayoutManager gridLayoutManager;

    /**
     * rv_02 shows mList2 in a single column; rv_03 shows the permission menu in four columns.
     */
    private RecyclerView rv_02;
    private RecyclerView rv_03;

    /**
     * The online/offline text set in initUI; share() copies it into the shared text.
     */
    private TextView tv_state;
    private ImageView iv_online;

    /**
     * Shows the "datetime" extra as given; share() reads it back as the update time.
     */
    private TextView tv_time;

    private LineChart lc_01;
    /**
     * Radio group whose two buttons set typeChart and reload the chart.
     */
    private RadioGroup rg_01;
    /**
     * Chart container: hidden when a chart reply has no records, shown again by initChartList.
     */
    private LinearLayout ll_01;


    /**
     * bar_check_btn is the follow toggle; its text is the only record of whether the station is
     * followed.
     */
    private TextView bar_title;
    private TextView bar_check_btn;
    /**
     * mBarCheckBtn is found by the same id as bar_check_btn, so both fields point at one view.
     */
    private View mBarBackBtn;
    private View mBarCheckBtn;

    /**
     * Each checkbox sets the matching slot of show (cb_01 to show[0], and so on) and redraws the
     * chart.
     */
    private CheckBox cb_01;
    private CheckBox cb_02;
    private CheckBox cb_03;

    LinearLayoutManager linearLayoutManager2;

    /**
     * mList2 is filled only by getData3 and shown through mAdapter2 in rv_02.
     */
    PlanAdapter3 mAdapter2;
    List<TodayPeakBean.ResultDTO> mList2 = new ArrayList<>();

    /**
     * menuList is built in initUI from the permission tree. Each entry's image resource id also
     * acts as its action key in the click handler.
     */
    MoreFeaturesFragmentMenuAdapter2 mAdapter3;
    List<EntryBean> menuList = new ArrayList<>();

    /**
     * stationCode is sent only by getData3; every other request and screen uses stationId.
     */
    String stationCode="";
    String stationId="";
    /**
     * izConcern arrives as "0" or "1" and is rebuilt from the button text in finish(). index is
     * passed back unchanged.
     */
    String izConcern = "";
    String index = "";

    /**
     * Station coordinates from the intent, defaulting to 0 when absent, passed to the map-app
     * dialog.
     */
    double latitude = 0;
    double longitude = 0;
    double sceneryLat = 39.936713;
    double sceneryLng = 116.386475;
    String[] arrayTitle = {"站点信息","小时数据","日数据","周数据","月数据","历史报警","关联点位","周边勘探","导航到站点","分享","历史数据","实时视频"};

    int[] arrayMp = {R.mipmap.site_detail1, R.mipmap.site_detail2, R.mipmap.site_detail3,R.mipmap.site_detail4, R.mipmap.site_detail5, R.mipmap.site_detail6, R.mipmap.site_detail7, R.mipmap.site_detail8, R.mipmap.site_detail9, R.mipmap.site_detail10, R.mipmap.site_detail11, R.mipmap.site_detail12};

    /**
     * Maps a series name to its values. The keys must equal the entries of name exactly, because
     * showChart looks each series up by name[i].
     */
    Map<String, List<Double>> mapChar = new HashMap<>();
    /**
     * show, name and cloreArray are parallel arrays indexed 0 to 2. A 1 in show[i] draws series
     * name[i] in colour cloreArray[i].
     */
    int[] show = {1,0,0};
    String[] name = {"油烟","颗粒物","VOC"};
    String[] cloreArray = {"#FF0000", "#00FF00", "#0000FF"};
    /**
     * Sent as dataType. It also picks the time window in getData2: 1 gives a 10-minute window, 5 a
     * 10-hour window.
     */
    int typeChart = 1;
    /**
     * Incremented for each chart request; only the response of the latest request is shown.
     */
    private int chartRequestSeq = 0;

    /**
     * History records in reversed server order. A chart x value k names mChartList.get(k), both
     * for the plotted point and for its axis label.
     */
    List<GetHistoricalDataBean.ResultDTO.RecordsDTO> mChartList = new ArrayList<>();

    @Override
    protected int setOnCreate() {
        // Layout resource that BaseActivity inflates for this screen.
        return R.layout.activity_site_details_lampblack_new_other;
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        // Must run first: every view field used below is assigned inside bindView.
        bindView((ViewGroup) getWindow().getDecorView());
        String title = getIntent().getStringExtra("title");
        stationCode = getIntent().getStringExtra("stationCode");
        stationId = getIntent().getStringExtra("stationId");
        izConcern = getIntent().getStringExtra("izConcern");
        index = getIntent().getStringExtra("index");
        latitude = getIntent().getDoubleExtra("latitude",0);
        longitude = getIntent().getDoubleExtra("longitude",0);
        LogUtil.e("_________________" + izConcern);
        // If the izConcern extra is missing or holds another value, neither branch runs and the
        // button keeps the text from the layout.
        if(TextUtils.equals("0", izConcern)){
            bar_check_btn.setText("+关注");
        }else if(TextUtils.equals("1", izConcern)){
            bar_check_btn.setText("-已关注");
        }
        bar_title.setText(title);
        String datetime = getIntent().getStringExtra("datetime");
        tv_time.setText(datetime);
        // Only 0, which is also the default when the extra is missing, counts as offline; any
        // other number shows online.
        int izOnLine = getIntent().getIntExtra("izOnLine",0);
        if(izOnLine == 0){
            tv_state.setText("离线");
            iv_online.setImageResource(R.mipmap.site_offline);
        }else {
            tv_state.setText("在线");
            iv_online.setImageResource(R.mipmap.site_online);
        }

        mAdapter = new SiteDetailsAdapter(this,mList);
        // The two-column grid is kept from scrolling vertically on its own.
        gridLayoutManager = new GridLayoutManager(this, 2){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv_01.setLayoutManager(gridLayoutManager);
        rv_01.setAdapter(mAdapter);
        // Only action 1 does anything here: it opens MainActivity, which is not imported and so
        // resolves to this package.
        mAdapter.setOnClickListener(new SiteDetailsAdapter.OnClickListener() {
            @Override
            public void onclick(int actionId, int position) {
                if (actionId == 0) {

                } else if (actionId == 1) {
                    startActivity(new Intent(SiteDetailsActivityOther.this, MainActivity.class));
                }
            }
        });

        // Both requests start now. Their replies reach the views only through runOnUiThread, which
        // runs after initUI returns, so the adapters and listeners set below exist by then.
        getData();
        getData2();

        // Text the chart shows while it has no data set.
        lc_01.setNoDataText("暂无数据");
        // Only rb_01 (type 1) and rb_02 (type 5) are handled. Each change stores the type and
        // sends a new history request; chartRequestSeq keeps a late reply for the old type from
        // overwriting the new one.
        rg_01.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_01:
                        typeChart = 1;
                        getData2();
                        break;
                    case R.id.rb_02:
                        typeChart = 5;
                        getData2();
                        break;
                }
            }
        });

        // Toggling a series only redraws from the values already in mapChar; no request is sent.
        cb_01.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    show[0] = 1;
                }else{
                    show[0] = 0;
                }
                showChart();

            }
        });
        cb_02.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    show[1] = 1;
                }else{
                    show[1] = 0;
                }
                showChart();
            }
        });
        cb_03.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    show[2] = 1;
                }else{
                    show[2] = 0;
                }
                showChart();
            }
        });

        // Single-column, non-scrolling list for the PlanAdapter3 rows.
        mAdapter2 = new PlanAdapter3(this,mList2);
        linearLayoutManager2 = new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv_02.setLayoutManager(linearLayoutManager2);
        rv_02.setAdapter(mAdapter2);

        // Four-column, non-scrolling menu grid. It is filled further down in this method, after
        // the permission tree has been read.
        mAdapter3 = new MoreFeaturesFragmentMenuAdapter2(this,menuList);
        GridLayoutManager gridLayoutManager3  = new GridLayoutManager(this, 4){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv_03.setLayoutManager(gridLayoutManager3);
        rv_03.setAdapter(mAdapter3);
        // The action is picked by the entry's image id, not by position, because which entries
        // exist and in what order depends on the server permissions.
        mAdapter3.setOnClickListener(new MoreFeaturesFragmentMenuAdapter2.OnClickListener() {
            @Override
            public void onclick(int position, int actionId) {
                //站点信息
                if(menuList.get(position).getImage() == R.mipmap.site_detail1){
                    // The station title and id are passed on so the next screen can name the
                    // station and load its data.
                    String title = bar_title.getText().toString();
                    startActivity(new Intent(SiteDetailsActivityOther.this, StationInfoActivity.class).putExtra("title",title).putExtra("stationId",stationId));

                    //小时数据
                }else if(menuList.get(position).getImage() == R.mipmap.site_detail2){
                    String title = bar_title.getText().toString();
                    startActivity(new Intent(SiteDetailsActivityOther.this,HourlyDataActivity.class).putExtra("title",title).putExtra("stationId",stationId));

                    //日数据
                }else if(menuList.get(position).getImage() == R.mipmap.site_detail3){
                    String title = bar_title.getText().toString();
                    startActivity(new Intent(SiteDetailsActivityOther.this,DailyDataActivity.class).putExtra("title",title).putExtra("stationId",stationId));

                    //分享
                }else if(menuList.get(position).getImage() == R.mipmap.site_detail10){
                    share();

                    //导航到站点
                }else if(menuList.get(position).getImage() == R.mipmap.site_detail9){
                    checkInstalledPackage();

                    //历史数据
                }else if(menuList.get(position).getImage() == R.mipmap.site_detail11){
                    String title = bar_title.getText().toString();
                    // The history screen also gets type 1, the same dataType value the chart uses
                    // for its minute view.
                    startActivity(new Intent(SiteDetailsActivityOther.this,HistoryDataActivity.class).putExtra("type", 1).putExtra("title",title).putExtra("stationId",stationId));

                }
            }
        });

        // Walks the cached permission JSON down three levels by component name (lampblack, then
        // SiteDistributionFragment, then SiteDetailsActivity), taking the first match at each
        // level. Its children become the candidate menu items.
        String getUserPermissionByToken = SharedUtils.singleton().get("LoginKeys_splash_getUserPermissionByToken", "");
        Gson gson = new Gson();
        List<GetUserPermissionByTokenBean.GetUserPermissionByTokenBeanResult.Menu> list = new ArrayList<>();
        GetUserPermissionByTokenBean mGetUserPermissionByTokenBean = gson.fromJson(getUserPermissionByToken,GetUserPermissionByTokenBean.class);
        List<GetUserPermissionByTokenBean.GetUserPermissionByTokenBeanResult.Menu> menu = mGetUserPermissionByTokenBean.getResult().getMenu();
        // If no top-level menu is "lampblack", list stays the empty ArrayList made above, and
        // every later block is skipped.
        for (int i = 0; i < menu.size(); i++) {
            if(menu.get(i).getComponent().equals("lampblack")){
                list = menu.get(i).getChildren();
                break;
            }
        }
        // When no child matches at a level, list is left unchanged, so the next level's search
        // runs over the same list.
        if(list != null && list.size() > 0){
            for (int i = 0; i < list.size(); i++) {
                if(list.get(i).getComponent().equals("SiteDistributionFragment")){
                    list = list.get(i).getChildren();
                    break;
                }
            }
        }
        if(list != null && list.size() > 0){
            for (int i = 0; i < list.size(); i++) {
                if(list.get(i).getComponent().equals("SiteDetailsActivity")){
                    list = list.get(i).getChildren();
                    break;
                }
            }
        }

        // Each known component name becomes one entry, titled with the server's menuName and given
        // a fixed icon. Unknown names are skipped, and the entries keep the server's order.
        if(list != null && list.size() > 0){
            for (int i = 0; i < list.size(); i++) {
                if(list.get(i).getComponent().equals("SiteInformation")){
                    EntryBean mEntryBean = new EntryBean();
                    mEntryBean.setTitle(list.get(i).getMenuName());
                    mEntryBean.setImage(R.mipmap.site_detail1);
                    menuList.add(mEntryBean);

                }else if(list.get(i).getComponent().equals("HourlyData")){
                    EntryBean mEntryBean = new EntryBean();
                    mEntryBean.setTitle(list.get(i).getMenuName());
                    mEntryBean.setImage(R.mipmap.site_detail2);
                    menuList.add(mEntryBean);

                }else if(list.get(i).getComponent().equals("DailyData")){
                    EntryBean mEntryBean = new EntryBean();
                    mEntryBean.setTitle(list.get(i).getMenuName());
                    mEntryBean.setImage(R.mipmap.site_detail3);
                    menuList.add(mEntryBean);

                }else if(list.get(i).getComponent().equals("WeeklyData")){
                    EntryBean mEntryBean = new EntryBean();
                    mEntryBean.setTitle(list.get(i).getMenuName());
                    mEntryBean.setImage(R.mipmap.site_detail4);
                    menuList.add(mEntryBean);

                }else if(list.get(i).getComponent().equals("MonthlyData")){
                    EntryBean mEntryBean = new EntryBean();
                    mEntryBean.setTitle(list.get(i).getMenuName());
                    mEntryBean.setImage(R.mipmap.site_detail5);
                    menuList.add(mEntryBean);

                }else if(list.get(i).getComponent().equals("HistoricalAlarm")){
                    EntryBean mEntryBean = new EntryBean();
                    mEntryBean.setTitle(list.get(i).getMenuName());
                    mEntryBean.setImage(R.mipmap.site_detail6);
                    menuList.add(mEntryBean);

                }else if(list.get(i).getComponent().equals("AssociatedPoint")){
                    EntryBean mEntryBean = new EntryBean();
                    mEntryBean.setTitle(list.get(i).getMenuName());
                    mEntryBean.setImage(R.mipmap.site_detail7);
                    menuList.add(mEntryBean);

                }else if(list.get(i).getComponent().equals("PeripheralExploration")){
                    EntryBean mEntryBean = new EntryBean();
                    mEntryBean.setTitle(list.get(i).getMenuName());
                    mEntryBean.setImage(R.mipmap.site_detail8);
                    menuList.add(mEntryBean);

                }else if(list.get(i).getComponent().equals("NavigateToSite")){
                    EntryBean mEntryBean = new EntryBean();
                    mEntryBean.setTitle(list.get(i).getMenuName());
                    mEntryBean.setImage(R.mipmap.site_detail9);
                    menuList.add(mEntryBean);

                }else if(list.get(i).getComponent().equals("Share")){
                    EntryBean mEntryBean = new EntryBean();
                    mEntryBean.setTitle(list.get(i).getMenuName());
                    mEntryBean.setImage(R.mipmap.site_detail10);
                    menuList.add(mEntryBean);

                }else if(list.get(i).getComponent().equals("HistoricalData")){
                    EntryBean mEntryBean = new EntryBean();
                    mEntryBean.setTitle(list.get(i).getMenuName());
                    mEntryBean.setImage(R.mipmap.site_detail11);
                    menuList.add(mEntryBean);

                }else if(list.get(i).getComponent().equals("RealVideo")){
                    EntryBean mEntryBean = new EntryBean();
                    mEntryBean.setTitle(list.get(i).getMenuName());
                    mEntryBean.setImage(R.mipmap.site_detail12);
                    menuList.add(mEntryBean);

                }
            }
        }

        // One refresh after the whole list is built, since the adapter was attached while menuList
        // was still empty.
        mAdapter3.notifyDataSetChanged();

    }

    /**
     * Builds plain text with station, status and update time, then one "param:valueunit" line per
     * reading in mList. If getData has not replied yet, only the three header lines are sent.
     */
    private void share() {
//---------------得到数据
        StringBuffer stringBuffer = new StringBuffer("");
        stringBuffer.append("站点：" + bar_title.getText().toString().trim()+"\n");
        stringBuffer.append("状态：" + tv_state.getText().toString().trim()+"\n");
        stringBuffer.append("更新时间：" + tv_time.getText().toString().trim()+"\n");
        for (int i = 0; i < mList.size(); i++) {
            stringBuffer.append(mList.get(i).getPollutionParam() + ":" + mList.get(i).getConcentration() + mList.get(i).getUnit()+"\n");
        }

        Intent shareIntent = new Intent();

        shareIntent.setAction(Intent.ACTION_SEND);//设置分享行为
        shareIntent.putExtra(Intent.EXTRA_TEXT, stringBuffer.toString());//添加分享内容

        // The chooser lets the user pick any app that accepts an ACTION_SEND of text.
        shareIntent.setType("text/*");//设置分享内容的类型

        //创建分享的Dialog
        shareIntent = Intent.createChooser(shareIntent, "分享到");
        startActivity(shareIntent);

    }

    /**
     * The follow toggle picks its request from the button text. That text must match the two
     * labels set in initUI and in the request callbacks exactly, or a tap does nothing.
     */
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_back_btn:
                finish();
                break;
            case R.id.bar_check_btn:
                if(TextUtils.equals("+关注", bar_check_btn.getText().toString())){
                    concernStation();
                }else if(TextUtils.equals("-已关注", bar_check_btn.getText().toString())){
                    deleteConcernStation();
                }

                break;
        }
    }

    /**
     * Sends a DELETE with a form body of stationId, userId (the stored op_id) and platformType
     * "1", authenticated by the stored token and tenant headers. On code 200 the button turns back
     * to the follow label.
     */
    private void deleteConcernStation() {
        if(RetrofitUtil.isNetworkAvailable() == false){
            ToastUtil.show(R.string.net_error);
        }
        // The shared loading dialog is shown before the call, and whichever callback runs first
        // dismisses it.
        if (loadingDialog.isShowing() == false) {
            loadingDialog.show();
        }
        OkHttpClient okHttpBuilder = new OkHttpClient();
        String token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        String op_id = SharedUtils.singleton().get("LoginKeys_splash_login_op_id", "");

        String url = MyApp.baseUrl + "jeecgboot/system/sysConcernStation/deleteConcernStation";
        FormBody formBody = new FormBody.Builder()
                .add("stationId", stationId)
                .add("userId", op_id)
                .add("platformType", "1")
                .build();
        LogUtil.e(MyApp.baseUrl + "jeecgboot/system/sysConcernStation/deleteConcernStation  stationId  " + stationId);
        Request.Builder builder = new Request.Builder()
                .url(url)
                .delete(formBody)
                .addHeader("X-Access-Token", token)
                .addHeader("tenant-id", tenant_id);
        Request mRequest = builder.build();
        okHttpBuilder.newCall(mRequest)
                .enqueue(new Callback() {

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
                        // The body is read once into a string; OkHttp response bodies cannot be
                        // read a second time.
                        final String responseString = response.body().string();
                        LogUtil.e(MyApp.baseUrl + "jeecgboot/system/sysConcernStation/deleteConcernStation  responseString  " + responseString);
                        Gson gson = new Gson();
                        BeanBese bean = gson.fromJson(responseString, BeanBese.class);
                        int code = bean.getCode();
                        final String message = bean.getMessage();
                        // Every view change goes through runOnUiThread because enqueue delivers
                        // this callback on a background thread.
                        if (code == 200) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show(message);
                                    bar_check_btn.setText("+关注");
                                }
                            });

                        } else if (code == 401) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show(message);
                                    // These flags clear the whole task, so the login screen
                                    // becomes the only activity left.
                                    startActivity(new Intent(SiteDetailsActivityOther.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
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
     * Same request shape and result handling as deleteConcernStation, but a POST to
     * concernStation. On code 200 the button switches to the followed label.
     */
    private void concernStation() {
        if(RetrofitUtil.isNetworkAvailable() == false){
            ToastUtil.show(R.string.net_error);
        }
        if (loadingDialog.isShowing() == false) {
            loadingDialog.show();
        }
        OkHttpClient okHttpBuilder = new OkHttpClient();
        String token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        String op_id = SharedUtils.singleton().get("LoginKeys_splash_login_op_id", "");

        String url = MyApp.baseUrl + "jeecgboot/system/sysConcernStation/concernStation";
        FormBody formBody = new FormBody.Builder()
                .add("stationId", stationId)
                .add("userId", op_id)
                .add("platformType", "1")
                .build();
        LogUtil.e(MyApp.baseUrl + "jeecgboot/system/sysConcernStation/concernStation" + "  stationId  " + stationId + "  userId  " + op_id);
        Request.Builder builder = new Request.Builder()
                .url(url)
                .post(formBody)
                .addHeader("X-Access-Token", token)
                .addHeader("tenant-id", tenant_id);
        Request mRequest = builder.build();
        LogUtil.e("");
        okHttpBuilder.newCall(mRequest)
                .enqueue(new Callback() {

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
                        final String responseString = response.body().string();
                        LogUtil.e(MyApp.baseUrl + "jeecgboot/system/sysConcernStation/concernStation" + "  responseString  " + responseString);
                        Gson gson = new Gson();
                        BeanBese bean = gson.fromJson(responseString, BeanBese.class);
                        int code = bean.getCode();
                        final String message = bean.getMessage();
                        if (code == 200) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show(message);
                                    bar_check_btn.setText("-已关注");
                                }
                            });

                        } else if (code == 401) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show(message);
                                    startActivity(new Intent(SiteDetailsActivityOther.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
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
     * GETs the station's current readings (stationId, belonging "1", platformType from
     * preferences). On code 200 they replace mList; code 401 sends the user to login, and any
     * other code shows the server message.
     */
    private void getData() {
        if(RetrofitUtil.isNetworkAvailable() == false){
            ToastUtil.show(R.string.net_error);
        }
        if (loadingDialog.isShowing() == false) {
            loadingDialog.show();
        }
        OkHttpClient okHttpBuilder = new OkHttpClient();
        String token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");

        // HttpUrl.Builder percent-encodes each query value, so a station id with special
        // characters is still sent intact.
        HttpUrl httpUrl = HttpUrl.parse(MyApp.baseUrl + "jeecgboot/lampblack/lbrealtimedata/selectRealDataByStationId").newBuilder()
                .addQueryParameter("stationId", stationId)
                .addQueryParameter("belonging", "1")
                .addQueryParameter("platformType", SharedUtils.singleton().get("LoginKeys_platform_type", ""))
                .build();
        LogUtil.e(MyApp.baseUrl + "jeecgboot/lampblack/lbrealtimedata/selectRealDataByStationId  HttpUrl  " + httpUrl.toString());
        Request mRequest = new Request.Builder()
                .url(httpUrl)
                .get()
                .addHeader("X-Access-Token", token)
                .addHeader("tenant-id", tenant_id)
                .build();
        okHttpBuilder.newCall(mRequest)
                .enqueue(new Callback() {

                    @Override
                    public void onFailure(Call call, IOException e) {
                        LogUtil.e(MyApp.baseUrl + "jeecgboot/lampblack/lbrealtimedata/selectRealDataByStationId  onFailure  " + e.toString());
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
                        final String responseString = response.body().string();
                        LogUtil.e(MyApp.baseUrl + "jeecgboot/lampblack/lbrealtimedata/selectRealDataByStationId  responseString  " + responseString);
                        Gson gson = new Gson();
                        SelectRealDataByStationIdBean bean = gson.fromJson(responseString, SelectRealDataByStationIdBean.class);
                        int code = bean.getCode();
                        final String message = bean.getMessage();
                        if (code == 200) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    List<SelectRealDataByStationIdBean.ResultDTO> list = bean.getResult();
                                    for (int i = 0; i < list.size(); i++) {
                                        TextUtils.equals(list.get(i).getPollutionParam(), "AQI");
                                    }
                                    // mList is cleared and refilled rather than reassigned, so the
                                    // list object handed to the SiteDetailsAdapter constructor is
                                    // the one that changes.
                                    mList.clear();
                                    mList.addAll(list);
                                    mAdapter.notifyDataSetChanged();
                                }
                            });
                        } else if (code == 401) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show(message);
                                    startActivity(new Intent(SiteDetailsActivityOther.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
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
     * Loads chart history ending now. At 14:30 with typeChart 1, startTime is 14:20 of the same
     * day; with typeChart 5 it is 04:30. Calendar carries the subtraction across midnight, and
     * both times use "yyyy-MM-dd HH:mm".
     */
    private void getData2() {
        if(RetrofitUtil.isNetworkAvailable() == false){
            ToastUtil.show(R.string.net_error);
        }
        if (loadingDialog.isShowing() == false) {
            loadingDialog.show();
        }

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        SimpleDateFormat simpleDateFormat_h = new SimpleDateFormat("yyyy-MM-dd HH");
        Calendar calendar = Calendar.getInstance();
        String startTime = simpleDateFormat.format(calendar.getTime());
        String endTime = simpleDateFormat.format(calendar.getTime());

        if (typeChart == 1) {
            calendar.add(Calendar.MINUTE, -(10));
            startTime = simpleDateFormat.format(calendar.getTime());

        } else if (typeChart == 5) {
            calendar.add(Calendar.HOUR_OF_DAY, -(10));
            startTime = simpleDateFormat.format(calendar.getTime());
        }

        LogUtil.e(startTime + " _ " + endTime);
        // Each call takes a new number before sending, and its callback keeps that number to check
        // later.
        final int requestSeq = ++chartRequestSeq;

        OkHttpClient okHttpBuilder = new OkHttpClient();
        String token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");

        // pageNo 1 with pageSize 999 asks for the whole window in one page.
        HttpUrl httpUrl = HttpUrl.parse(MyApp.baseUrl + "jeecgboot/lampblack/lbrealtimedata/getHistoricalData").newBuilder()
                .addQueryParameter("ptId", stationId)
                .addQueryParameter("dataType", String.valueOf(typeChart))
                .addQueryParameter("startTime", startTime)
                .addQueryParameter("endTime", endTime)
                .addQueryParameter("pageNo", "1")
                .addQueryParameter("pageSize", "999")
                .addQueryParameter("platformType", SharedUtils.singleton().get("LoginKeys_platform_type", ""))
                .build();
        LogUtil.e(MyApp.baseUrl + "jeecgboot/lampblack/lbrealtimedata/getHistoricalData  HttpUrl  " + httpUrl.toString());
        Request mRequest = new Request.Builder()
                .url(httpUrl)
                .get()
                .addHeader("X-Access-Token", token)
                .addHeader("tenant-id", tenant_id)
                .build();
        okHttpBuilder.newCall(mRequest)
                .enqueue(new Callback() {

                    @Override
                    public void onFailure(Call call, IOException e) {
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
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        final String responseString = response.body().string();
                        LogUtil.e(MyApp.baseUrl + "jeecgboot/lampblack/lbrealtimedata/getHistoricalData  responseString  " + responseString);
                        Gson gson = new Gson();
                        // A malformed reply gives null and the callback stops. The loading dialog
                        // has already been dismissed above, and the chart keeps what it showed
                        // before.
                        GetHistoricalDataBean bean = parseHistoricalData(gson, responseString);
                        if (bean == null) {
                            return;
                        }
                        int code = bean.getCode();
                        final String message = bean.getMessage();
                        if (code == 200) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Both the counter's increment and this check happen on the UI
                                    // thread. If the user switches rb_02 then rb_01, requests 2
                                    // and 3 are in flight; a reply from request 2 that arrives
                                    // after 3 was issued sees 2 != 3 and is dropped.
                                    if (requestSeq != chartRequestSeq) {
                                        return;
                                    }
                                    // A missing result, missing records or an empty page clears
                                    // the chart and hides its container. mChartList and mapChar
                                    // are not cleared here.
                                    if(bean.getResult() == null ||bean.getResult().getRecords() == null || bean.getResult().getRecords().size() <= 0){
                                        lc_01.clear();
                                        lc_01.invalidate();
                                        ll_01.setVisibility(View.GONE);
                                    }else {
                                        mChartList.clear();
                                        mChartList.addAll(bean.getResult().getRecords());
                                        //需要反转一下
                                        Collections.reverse(mChartList);
                                        initChartList();

                                    }
                                }
                            });
                        } else if (code == 401) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show(message);
                                    startActivity(new Intent(SiteDetailsActivityOther.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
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
     * Returns null instead of throwing when Gson rejects the text. JsonParseException also covers
     * Gson's syntax errors, and the caller treats null as "no usable reply".
     */
    private GetHistoricalDataBean parseHistoricalData(Gson gson, String json) {
        try {
            return gson.fromJson(json, GetHistoricalDataBean.class);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * Turns each record into three values at the same index, so all three series are as long as
     * mChartList. The values are stored under the exact names in name, then the chart is redrawn.
     */
    private void initChartList(){
        // Needed because an empty reply in getData2 hides this container.
        ll_01.setVisibility(View.VISIBLE);
        List<Double> listY1 = new ArrayList<>();
        List<Double> listY2 = new ArrayList<>();
        List<Double> listY3 = new ArrayList<>();
        for (int i = 0; i < mChartList.size(); i++) {
            GetHistoricalDataBean.ResultDTO.RecordsDTO mRecordsDTO = mChartList.get(i);
            listY1.add(Double.valueOf(mRecordsDTO.getLampblack01()));
            listY2.add(Double.valueOf(mRecordsDTO.getParticulateMatter01()));
            listY3.add(Double.valueOf(mRecordsDTO.getVoc01()));
        }
        mapChar.put("油烟",listY1);
        mapChar.put("颗粒物",listY2);
        mapChar.put("VOC",listY3);

        showChart();
    }

    /**
     * Rebuilds the chart's data from scratch on every call, using only the series whose show flag
     * is 1. With show {1,0,1} it adds two data sets: the first name in red (#FF0000) and VOC in
     * blue (#0000FF).
     */
    private void showChart(){
        LineData mLineData = new LineData();
        for (int i = 0; i < show.length; i++) {
            if(show[i] == 1){
                String showName = name[i];
                // A name whose show flag is 1 may have no list in mapChar yet; a missing key
                // gives null here and that series is skipped. mapChar is only filled by
                // initChartList, so a checkbox toggled before the first chart load reaches this
                // with no data.
                List<Double> list = mapChar.get(showName);
                if (list == null) {
                    continue;
                }
                List<Entry> listme1 = new ArrayList<>();
                for (int i1 = 0; i1 < list.size(); i1++) {
                    Double mValue = list.get(i1);
                    // The x value is the list position i1, which is the index of the same record
                    // in mChartList. The axis labels depend on this.
                    listme1.add(new Entry(i1, mValue.floatValue()));
                }
                LineDataSet set1 = new LineDataSet(listme1, showName);
                // The colour comes from the same index i as the name, so series and colour stay
                // paired whichever flags are set.
                set1.setColor(Color.parseColor(cloreArray[i]));
                mLineData.addDataSet(set1);
            }
        }
        //设置保留几位小数
        mLineData.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                DecimalFormat mFormat = new DecimalFormat("#0.00");
                String format = mFormat.format(value);
                return format;
            }
        });
        //禁止滑动和缩放
        lc_01.setDragEnabled(false);
        // setData replaces whatever data set the chart held before, so series that were unchecked
        // vanish on redraw.
        lc_01.setScaleEnabled(false);
        lc_01.setData(mLineData);
        //X轴设置
        XAxis xAxis = lc_01.getXAxis();
        xAxis.setGranularity(1f); // 设置最小间隔，防止当放大时，出现重复标签。
        // Makes the axis label for x value k from mChartList.get(k).getDatetime(). It keeps the
        // text after the first space, then cuts before the second colon, so "<date> 08:15:00"
        // shows "08:15". The time part is expected to contain two colons.
        xAxis.setValueFormatter(new IAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                //value是请求的下标
                int index = (int) value;
                // The chart can ask for labels at positions outside the data; those get an empty
                // label instead of an index error.
                if (index >= mChartList.size() || index < 0) {
                    return "";
                }
                String datetime = mChartList.get(index).getDatetime();
                datetime = datetime.substring(datetime.indexOf(" ") + 1);
                datetime = datetime.substring(0, datetime.indexOf(":", datetime.indexOf(":") + 1));
                return datetime;
            }
        });
        // Redraws the chart now with the new data and formatters.
        lc_01.invalidate();
    }

    /**
     * Every exit, including the back button, returns RESULT_OK with the follow state rebuilt from
     * the button text ("0" or "1") and the unchanged index. If the text matches neither label,
     * izConcern stays as it was received.
     */
    @Override
    public void finish() {
        if(TextUtils.equals("+关注", bar_check_btn.getText().toString())){
            izConcern = "0";
        }else if(TextUtils.equals("-已关注", bar_check_btn.getText().toString())){
            izConcern = "1";
        }
        Intent intent = new Intent();
        intent.putExtra("izConcern",izConcern);
        intent.putExtra("index",index);
        setResult(RESULT_OK,intent);
        super.finish();
    }

    /**
     * GETs the last 24 hours of peak data at hour precision. At 14:xx it sends currentTime as
     * today's hour 14 and hoursAgo24Time as the previous day's hour 14. It uses stationCode and
     * the shown title, belonging "2"; on code 200 the result replaces mList2.
     */
    private void getData3() {
        if(RetrofitUtil.isNetworkAvailable() == false){
            ToastUtil.show(R.string.net_error);
        }
        if (loadingDialog.isShowing() == false) {
            loadingDialog.show();
        }

        SimpleDateFormat simpleDateFormat_h = new SimpleDateFormat("yyyy-MM-dd HH");
        Calendar calendar = Calendar.getInstance();
        String endTime = simpleDateFormat_h.format(calendar.getTime());
        String currentTime = simpleDateFormat_h.format(calendar.getTime());

        // HOUR_OF_DAY arithmetic crosses the day boundary, so the start falls on the previous
        // calendar day.
        calendar.add(Calendar.HOUR_OF_DAY, -(24));
        String hoursAgo24Time = simpleDateFormat_h.format(calendar.getTime());

        LogUtil.e(hoursAgo24Time + " _ " + endTime);

        String url = MyApp.baseUrl + "jeecgboot/information/airStationInfoDate/todayPeak";

        OkHttpClient okHttpBuilder = new OkHttpClient();
        String token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");

        HttpUrl httpUrl = HttpUrl.parse(url).newBuilder()
                .addQueryParameter("stationId", stationCode)
                .addQueryParameter("stationName", bar_title.getText().toString())
                .addQueryParameter("hoursAgo24Time", hoursAgo24Time)
                .addQueryParameter("currentTime", currentTime)
                .addQueryParameter("belonging", "2")
                .addQueryParameter("platformType", SharedUtils.singleton().get("LoginKeys_platform_type", ""))
                .build();
        LogUtil.e(url + "  HttpUrl  " + httpUrl.toString());
        Request mRequest = new Request.Builder()
                .url(httpUrl)
                .get()
                .addHeader("X-Access-Token", token)
                .addHeader("tenant-id", tenant_id)
                .build();
        okHttpBuilder.newCall(mRequest)
                .enqueue(new Callback() {

                    @Override
                    public void onFailure(Call call, IOException e) {
                        LogUtil.e(url + "  onFailure  " + e.toString());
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
                        final String responseString = response.body().string();
                        LogUtil.e(url + "  responseString  " + responseString);
                        Gson gson = new Gson();
                        TodayPeakBean bean = gson.fromJson(responseString, TodayPeakBean.class);
                        int code = bean.getCode();
                        final String message = bean.getMessage();
                        if (code == 200) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // mList2 is refilled in place, like mList in getData, so the
                                    // list passed to PlanAdapter3 is the one that changes.
                                    List<TodayPeakBean.ResultDTO> list = bean.getResult();
                                    mList2.clear();
                                    mList2.addAll(list);
                                    mAdapter2.notifyDataSetChanged();
                                }
                            });
                        } else if (code == 401) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show(message);
                                    startActivity(new Intent(SiteDetailsActivityOther.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));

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
     * If GpsUtils reports at least one entry, it opens a dialog with the station coordinates and
     * title; otherwise a short toast says no map app is installed.
     */
    private void checkInstalledPackage() {

        List<?> checkInstalledPackage = GpsUtils.checkInstalledPackage(this);
        if(checkInstalledPackage.size() > 0){
            GpsUtils.showDialogList(SiteDetailsActivityOther.this,latitude,longitude, bar_title.getText().toString());

        }else {
            Toast.makeText(SiteDetailsActivityOther.this,"您手机上未安装地图工具", Toast.LENGTH_SHORT).show();

        }

    }



    /**
     * bind view and views' onclick listeners
     *
     * @param parentView
     */
    private void bindView(ViewGroup parentView) {
        // Every view is looked up from the window's decor view, which holds the inflated layout,
        // so the ids must exist in that layout.
        bar_title =parentView.findViewById(R.id.bar_title);
        tv_state = parentView.findViewById(R.id.tv_state);
        tv_time = parentView.findViewById(R.id.tv_time);
        rv_01 = parentView.findViewById(R.id.rv_01);
        lc_01 = parentView.findViewById(R.id.lc_01);
        rg_01 = parentView.findViewById(R.id.rg_01);
        cb_01 = parentView.findViewById(R.id.cb_01);
        cb_02 = parentView.findViewById(R.id.cb_02);
        cb_03 = parentView.findViewById(R.id.cb_03);
        rv_02 = parentView.findViewById(R.id.rv_02);
        rv_03 = parentView.findViewById(R.id.rv_03);
        ll_01 = parentView.findViewById(R.id.ll_01);
        bar_check_btn = parentView.findViewById(R.id.bar_check_btn);
        iv_online = parentView.findViewById(R.id.iv_online);

        mBarBackBtn = parentView.findViewById(R.id.bar_back_btn);
        mBarCheckBtn = parentView.findViewById(R.id.bar_check_btn);

        // The back and follow buttons both go through onViewClicked, which tells them apart by
        // view id.
        mBarBackBtn.setOnClickListener(v -> onViewClicked(v));
        mBarCheckBtn.setOnClickListener(v -> onViewClicked(v));
    }
}
