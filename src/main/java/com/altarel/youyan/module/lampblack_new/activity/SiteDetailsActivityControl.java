/*
 * Shows one lampblack monitoring station. It displays the control mode and the fan, purifier and
 * valve status rows from the launching intent, a follow toggle, a permission-driven grid of
 * feature tiles, and a chart plus table of recent purifier and fan states. Requests go through
 * OkHttp with the stored token and tenant id as headers, and the callbacks post toasts, label
 * changes and activity starts through runOnUiThread. getData2 and getData3 fetch a one-hour and a
 * ten-hour window into the shared mChartList and the web chart, and each applies its result only
 * while rg_01 still selects its range. The follow state lives in the button label: the click
 * handlers test it, and finish() turns it back into izConcern for the caller's result.
 */
package com.altarel.youyan.module.lampblack_new.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
import com.github.mikephil.charting.data.BarDataSet;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.altarel.youyan.R;
import com.altarel.youyan.activity.LoginActivityNew;
import com.altarel.youyan.module.lampblack_qrcode.module.device.adapter.MoreFeaturesFragmentMenuAdapter2;
import com.altarel.youyan.base.MyApp;
import com.altarel.youyan.bean.BeanBese;
import com.altarel.youyan.bean.EntryBean;
import com.altarel.youyan.bean.GetUserPermissionByTokenBean;
import com.altarel.youyan.bean.NowDataChartBean;
import com.altarel.youyan.bean.SelectRealDataByStationIdBean;
import com.altarel.youyan.module.lampblack_new.activity.station_info.StationInfoActivity;
import com.altarel.youyan.module.lampblack_new.adapter.RectifyDetailsAdapter3;
import com.altarel.youyan.module.lampblack_new.bean.GetRtHotHisDataBean;
import com.altarel.youyan.utils.GpsUtils;
import com.altarel.youyan.view.YouYanWebView2;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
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

public class SiteDetailsActivityControl extends BaseActivity {

    TextView bar_title;
    TextView tv_11;
    TextView bar_check_btn;
    TextView tv_state;
    TextView tv_time;
    RadioGroup rg_01;
    RadioGroup rg_21;
    RecyclerView rv_03;
    YouYanWebView2 web;
    RecyclerView rv_04;
    LinearLayout ll_table;
    TextView tv_table_name;
    List<SelectRealDataByStationIdBean.ResultDTO> mList = new ArrayList<>();
    /**
     * Grid adapter for the feature tiles, built on the menuList field.
     */
    MoreFeaturesFragmentMenuAdapter2 mAdapter3;
    /**
     * Filled once from the stored permission tree in initUI; the tap handler looks entries up here
     * and dispatches on their image id.
     */
    List<EntryBean> menuList = new ArrayList<>();

    /**
     * Sent as stationId in the follow and unfollow requests and as ptId in both data queries.
     */
    String stationId = "";
    /**
     * Follow flag as text, "0" or "1", taken from the intent; finish() rewrites it from the button
     * label before returning it.
     */
    String izConcern = "";
    /**
     * Passed in by the caller and handed back unchanged in finish().
     */
    String index = "";
    /**
     * Coordinates from the intent, 0 when absent, used only by the navigation dialog.
     */
    double latitude = 0;
    double longitude = 0;
    double sceneryLat = 39.936713;
    double sceneryLng = 116.386475;

    String[] arrayTitle = {"站点信息", "小时数据", "日数据", "周数据", "月数据", "历史报警","关联点位","周边勘探","导航到站点","分享","历史数据","实时视频"};
    int[] arrayMp = {R.mipmap.site_detail1,R.mipmap.site_detail2,R.mipmap.site_detail3,R.mipmap.site_detail4, R.mipmap.site_detail5, R.mipmap.site_detail6
                ,R.mipmap.site_detail7,R.mipmap.site_detail8,R.mipmap.site_detail9,R.mipmap.site_detail10,R.mipmap.site_detail11,R.mipmap.site_detail12};
    RectifyDetailsAdapter3 rectifyDetailsAdapter;
    Map<String, List<Integer>> mapChar = new HashMap<>();
    String[] name = new String[]{"风机","净化器"};
    String[] cloreArray = new String[]{"#FF0000","#00FF00"};

    TextView tv_31;
    ImageView iv_31;
    TextView tv_32;
    ImageView iv_32;
    TextView tv_33;
    ImageView iv_33;
    TextView tv_41;
    ImageView iv_41;
    /**
     * Backing list for the table adapter and source for the chart. Whichever range response is
     * applied clears and refills it on the UI thread.
     */
    List<GetRtHotHisDataBean.ResultDTO.RecordsDTO> mChartList = new ArrayList<>();


    /**
     * Builds the screen in one pass. It reads the intent extras, paints the status rows, wires the
     * bar buttons and both radio groups, fires the first one-hour request, builds the tile grid
     * from stored permissions, and attaches the table adapter. It ends in chart mode.
     */
    @Override
    protected void initUI(Bundle savedInstanceState) {
        // Attaches onViewClicked to the back and follow buttons found under the window's decor
        // view.
        bindView(((ViewGroup) getWindow().getDecorView()));

        // Missing extras fall back to -1, which matches none of the tested values. An absent
        // isauto therefore shows manual mode, and an absent fanstate or purifierstate shows the
        // closed icon. The valve row below shows 关闭, because -1 is not 0.
        String title = getIntent().getStringExtra("title");
        int isauto = getIntent().getIntExtra("isauto",-1);
        int fanstate = getIntent().getIntExtra("fanstate",-1);
        int purifierstate = getIntent().getIntExtra("purifierstate",-1);


        tv_31 = findViewById(R.id.tv_31);
        iv_31 =findViewById(R.id.iv_31);
        tv_32 = findViewById(R.id.tv_32);
        iv_32 =findViewById(R.id.iv_32);
        tv_33 = findViewById(R.id.tv_33);
        iv_33 =findViewById(R.id.iv_33);

        tv_41 = findViewById(R.id.tv_41);
        iv_41 =findViewById(R.id.iv_41);
        // Only isauto == 1 selects the auto icon and the 自动 label. A value of 0, -1 or any other
        // shows 手动, and share() later copies whichever label is set.
        if (isauto ==1){
            iv_31.setImageResource(R.mipmap.control_mode_auto);
            tv_31.setText("自动");
        }else {
            iv_31.setImageResource(R.mipmap.control_mode_hand);
            tv_31.setText("手动");
        }


        // fanstate drives the fan row and purifierstate the purifier row. The share text reads these
        // two labels back.
        if (fanstate ==1){
            iv_32.setImageResource(R.mipmap.fan_open_icon);
            tv_32.setText("开");
            tv_32.setTextColor(Color.parseColor("#4CBB17"));
        }else {
            iv_32.setImageResource(R.mipmap.fan_close_icon);
            tv_32.setTextColor(Color.parseColor("#656366"));
            tv_32.setText("关");
        }
        // Uses the same 1-means-open test as the fan row, with the same green #4CBB17 and grey
        // #656366 text colours.
        if (purifierstate ==1){
            iv_33.setImageResource(R.mipmap.purifier_open_icon);
            tv_33.setText("开");
            tv_33.setTextColor(Color.parseColor("#4CBB17"));
        }else {
            iv_33.setImageResource(R.mipmap.purifier_close_icon);
            tv_33.setTextColor(Color.parseColor("#656366"));
            tv_33.setText("关");
        }

        // Here 0 means open, which is the reverse of the 1-means-on test used for isauto,
        // fanstate and the purifier row.
        if (purifierstate ==0){
            iv_41.setImageResource(R.mipmap.valve_on);
            tv_41.setText("开启");
            tv_41.setTextColor(Color.parseColor("#4CBB17"));
        }else {
            iv_41.setImageResource(R.mipmap.valve_off);
            tv_41.setText("关闭");
            tv_41.setTextColor(Color.parseColor("#656366"));
        }

        tv_11 = findViewById(R.id.tv_11);
        bar_check_btn = findViewById(R.id.bar_check_btn);
        tv_state = findViewById(R.id.tv_state);
        tv_time = findViewById(R.id.tv_time);
        rg_01 = findViewById(R.id.rg_01);
        rg_21 = findViewById(R.id.rg_21);
        rv_03 = findViewById(R.id.rv_03);
        web = findViewById(R.id.web);
        rv_04 = findViewById(R.id.rv_04);
        ll_table = findViewById(R.id.ll_table);
        bar_title = findViewById(R.id.bar_title);

        // The title fills both the bar and tv_11. bar_title's text is later read back as the
        // station name for the detail screens, the navigation dialog and share().
        bar_title.setText(title);
        tv_11.setText(title);
        tv_table_name = findViewById(R.id.tv_table_name);

        // getStringExtra gives null for a missing key, so these fields hold whatever the caller
        // actually put in the intent.
        stationId = getIntent().getStringExtra("stationId");
        izConcern = getIntent().getStringExtra("izConcern");
        index = getIntent().getStringExtra("index");
        latitude = getIntent().getDoubleExtra("latitude", 0);
        longitude = getIntent().getDoubleExtra("longitude", 0);
        LogUtil.e("_________________" + izConcern );

        findViewById(R.id.bar_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The follow state is carried by the button label alone. +关注 calls concernStation, -已关注
        // calls deleteConcernStation, and any other text does nothing, so the labels set below and
        // in the request callbacks keep the toggle working.
        findViewById(R.id.bar_check_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.equals("+关注", bar_check_btn.getText().toString())) {
                    concernStation();
                } else if (TextUtils.equals("-已关注", bar_check_btn.getText().toString())){
                    deleteConcernStation();
                }
            }
        });

        // izConcern must be exactly "0" or "1". Any other value, null included, leaves the
        // layout's own label, which neither click branch matches.
        if (TextUtils.equals("0", izConcern)) {
            bar_check_btn.setText("+关注");
        } else if (TextUtils.equals("1", izConcern)) {
            bar_check_btn.setText("-已关注");
        }

        // datetime is shown verbatim. A missing extra is null, and the time label is then empty.
        String datetime = getIntent().getStringExtra("datetime");
        tv_time.setText(datetime);

        // izOnLine defaults to 0, so a missing extra shows the station as offline; any non-zero
        // value counts as online.
        if (getIntent().getIntExtra("izOnLine",0) == 0){
            tv_state.setText("离线");
            tv_state.setBackgroundResource(R.drawable.bg_status_offline);
        }else {
            tv_state.setText("在线");
            tv_state.setBackgroundResource(R.drawable.bg_status_open);
        }


        // Loads the one-hour window up front. getData2 applies the result unless rb_02 is checked
        // when it arrives.
        getData2();

        // Each radio choice sends a new request. Both requests fill the same chart and table, and
        // a response is applied only while its range is still the selected one.
        rg_01.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // rb_01 asks getRtHotHisData for the last 60 minutes, and rb_02 asks getRtHotData
                // for the last 10 hours. Tapping the already checked button raises no change
                // event, so it does not fetch again.
                switch (checkedId) {
                    //近一小时数据
                    case R.id.rb_01:

                        getData2();

                        break;
                    //近十小时数据
                    case R.id.rb_02:

                        getData3();
                        break;
                }
            }
        });

        rg_21.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only switches which view is visible and the caption. The chart and the table
                // both keep the data from the last applied response, so switching sends no new
                // request.
                switch (checkedId) {
                    //图表
                    case R.id.rb_21:
                        web.setVisibility(View.VISIBLE);
                        ll_table.setVisibility(View.GONE);
                        tv_table_name.setText("实时数据");
                        break;
                    //数据表
                    case R.id.rb_22:
                        web.setVisibility(View.GONE);
                        ll_table.setVisibility(View.VISIBLE);
                        tv_table_name.setText("数据表");
                        break;
                }
            }
        });


        // The adapter is given the menuList field, which stays empty until the permission walk
        // below fills it and calls notifyDataSetChanged.
        mAdapter3 = new MoreFeaturesFragmentMenuAdapter2(this, menuList);

        // Lays the tiles out four per row.
        GridLayoutManager manager = new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;//禁止RecyclerView滑动
            }
        };

        rv_03.setLayoutManager(manager);
        rv_03.setAdapter(mAdapter3);

        mAdapter3.setOnClickListener(new MoreFeaturesFragmentMenuAdapter2.OnClickListener() {
            @Override
            public void onclick(int index, int position) {
                // Tiles are told apart by their image resource, not their position, because the
                // grid's order follows the server's permission list. Here menuList is the field,
                // since the local of the same name is declared after this listener.
                if (menuList.get(index).getImage() == R.mipmap.site_detail1){
                    //站点信息
                    String name = bar_title.getText().toString();
                    // Each detail screen receives the current bar title and stationId as extras.
                    startActivity(new Intent(SiteDetailsActivityControl.this, StationInfoActivity.class)
                            .putExtra("title",name)
                            .putExtra("stationId",stationId));
                }else if (menuList.get(index).getImage() == R.mipmap.site_detail2){
                    //小时数据
                    String name = bar_title.getText().toString();
                    startActivity(new Intent(SiteDetailsActivityControl.this, HourlyDataActivity.class)
                            .putExtra("title",name)
                            .putExtra("stationId",stationId));
                }else if (menuList.get(index).getImage() == R.mipmap.site_detail3){
                    //日数据
                    String name = bar_title.getText().toString();
                    startActivity(new Intent(SiteDetailsActivityControl.this, DailyDataActivity.class)
                            .putExtra("title",name)
                            .putExtra("stationId",stationId));
                }
                else if (menuList.get(index).getImage() == R.mipmap.site_detail10){
                    //分享
                    share();
                }else if (menuList.get(index).getImage() == R.mipmap.site_detail9){
                    //导航
                    checkInstalledPackage();
                }else if (menuList.get(index).getImage() == R.mipmap.site_detail11){
                    //历史数据
                    String name = bar_title.getText().toString();
                    startActivity(new Intent(SiteDetailsActivityControl.this, HistoryDataActivity2.class)
                            .putExtra("title",name)
                            .putExtra("stationId",stationId));
                }
            }
        });


        // The permission tree is stored as JSON under LoginKeys_splash_getUserPermissionByToken
        // and is parsed on every open of this screen.
        String getUserPermissionByToken = SharedUtils.singleton().get("LoginKeys_splash_getUserPermissionByToken", "");
        Gson getUserPermissionByTokenGson = new Gson();
        GetUserPermissionByTokenBean getUserPermissionByTokenBean = getUserPermissionByTokenGson.fromJson(getUserPermissionByToken, GetUserPermissionByTokenBean.class);
        // This local menuList shadows the field, so tiles are appended through this.menuList
        // further down.
        List<GetUserPermissionByTokenBean.GetUserPermissionByTokenBeanResult.Menu> menuList = getUserPermissionByTokenBean.getResult().getMenu();
        List<GetUserPermissionByTokenBean.GetUserPermissionByTokenBeanResult.Menu> menuList2 = null;
        // The walk goes lampblack, then SiteDistributionFragment, then SiteDetailsActivity, and
        // each step replaces menuList2 with the matched node's children. If lampblack is absent,
        // menuList2 stays null and no tiles are added.
        for (int i = 0; i < menuList.size(); i++) {
            if (menuList.get(i).getComponent().equals("lampblack")) {
                menuList2 = menuList.get(i).getChildren();
                break;
            }
        }
        if (menuList2 != null && menuList2.size() > 0) {
            for (int i = 0; i < menuList2.size(); i++) {
                if (menuList2.get(i).getComponent().equals("SiteDistributionFragment")) {
                    menuList2 = menuList2.get(i).getChildren();
                    break;
                }
            }
        }
        if (menuList2 != null && menuList2.size() > 0) {
            for (int i = 0; i < menuList2.size(); i++) {
                if (menuList2.get(i).getComponent().equals("SiteDetailsActivity")) {
                    menuList2 = menuList2.get(i).getChildren();
                    break;
                }
            }
        }
        // Each recognised component becomes one tile, titled with the server's menu name and
        // paired with a fixed mipmap. Unrecognised components are skipped, and tile order follows
        // the server list. Example: children SiteInformation, Share and Foo give two tiles,
        // site_detail1 then site_detail10.
        if (menuList2 != null && menuList2.size() > 0) {
            for (int i = 0; i < menuList2.size(); i++) {
                if (menuList2.get(i).getComponent().equals("SiteInformation")) {
                    EntryBean entryBean = new EntryBean();
                    entryBean.setTitle(menuList2.get(i).getMenuName());
                    entryBean.setImage(R.mipmap.site_detail1);
                    this.menuList.add(entryBean);
                } else if (menuList2.get(i).getComponent().equals("HourlyData")) {
                    EntryBean entryBean = new EntryBean();
                    entryBean.setTitle(menuList2.get(i).getMenuName());
                    entryBean.setImage(R.mipmap.site_detail2);
                    this.menuList.add(entryBean);
                } else if (menuList2.get(i).getComponent().equals("DailyData")) {
                    EntryBean entryBean = new EntryBean();
                    entryBean.setTitle(menuList2.get(i).getMenuName());
                    entryBean.setImage(R.mipmap.site_detail3);
                    this.menuList.add(entryBean);
                } else if (menuList2.get(i).getComponent().equals("WeeklyData")) {
                    EntryBean entryBean = new EntryBean();
                    entryBean.setTitle(menuList2.get(i).getMenuName());
                    entryBean.setImage(R.mipmap.site_detail4);
                    this.menuList.add(entryBean);
                } else if (menuList2.get(i).getComponent().equals("MonthlyData")) {
                    EntryBean entryBean = new EntryBean();
                    entryBean.setTitle(menuList2.get(i).getMenuName());
                    entryBean.setImage(R.mipmap.site_detail5);
                    this.menuList.add(entryBean);
                } else if (menuList2.get(i).getComponent().equals("HistoricalAlarm")) {
                    EntryBean entryBean = new EntryBean();
                    entryBean.setTitle(menuList2.get(i).getMenuName());
                    entryBean.setImage(R.mipmap.site_detail6);
                    this.menuList.add(entryBean);
                } else if (menuList2.get(i).getComponent().equals("AssociatedPoint")) {
                    EntryBean entryBean = new EntryBean();
                    entryBean.setTitle(menuList2.get(i).getMenuName());
                    entryBean.setImage(R.mipmap.site_detail7);
                    this.menuList.add(entryBean);
                } else if (menuList2.get(i).getComponent().equals("PeripheralExploration")) {
                    EntryBean entryBean = new EntryBean();
                    entryBean.setTitle(menuList2.get(i).getMenuName());
                    entryBean.setImage(R.mipmap.site_detail8);
                    this.menuList.add(entryBean);
                } else if (menuList2.get(i).getComponent().equals("NavigateToSite")) {
                    EntryBean entryBean = new EntryBean();
                    entryBean.setTitle(menuList2.get(i).getMenuName());
                    entryBean.setImage(R.mipmap.site_detail9);
                    this.menuList.add(entryBean);
                } else if (menuList2.get(i).getComponent().equals("Share")) {
                    EntryBean entryBean = new EntryBean();
                    entryBean.setTitle(menuList2.get(i).getMenuName());
                    entryBean.setImage(R.mipmap.site_detail10);
                    this.menuList.add(entryBean);
                } else if (menuList2.get(i).getComponent().equals("HistoricalData")) {
                    EntryBean entryBean = new EntryBean();
                    entryBean.setTitle(menuList2.get(i).getMenuName());
                    entryBean.setImage(R.mipmap.site_detail11);
                    this.menuList.add(entryBean);
                } else if (menuList2.get(i).getComponent().equals("RealVideo")) {
                    EntryBean entryBean = new EntryBean();
                    entryBean.setTitle(menuList2.get(i).getMenuName());
                    entryBean.setImage(R.mipmap.site_detail12);
                    this.menuList.add(entryBean);
                }
            }
        }
        // Refreshes the grid once, after all tiles have been added.
        mAdapter3.notifyDataSetChanged();

        // Each time the chart page reports that it has finished loading, the one-hour window is
        // fetched again, so chart data is sent after the page is ready. The usual rb_02 check
        // still applies to that response.
        web.setWebViewLoadfinishListener(new YouYanWebView2.WebViewLoadfinishListener() {
            @Override
            public void onWebViewLoadfinishListener() {
                getData2();
            }
        });


        // The table adapter reads mChartList, the list that both data requests clear and refill.
        rectifyDetailsAdapter = new RectifyDetailsAdapter3(this, mChartList);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;//禁止RecyclerView滑动
            }
        };

        rv_04.setLayoutManager(linearLayoutManager);
        rv_04.setAdapter( rectifyDetailsAdapter);

        // Starts in chart mode with the 实时数据 caption, the same state that rb_21 sets.
        web.setVisibility(View.VISIBLE);
        ll_table.setVisibility(View.GONE);
        tv_table_name.setText("实时数据");
    }

    /**
     * Builds a plain-text summary from the labels currently on screen, so it reflects what the
     * title and status rows show rather than the raw extras. The chooser offers any app that
     * accepts ACTION_SEND with a text type.
     */
    private void share() {
        StringBuffer sBuffer = new StringBuffer("");
        sBuffer.append("站点：" + bar_title.getText().toString().trim() + "\n");
        sBuffer.append("状态：" + tv_state.getText().toString().trim() + "\n");
        sBuffer.append("更新时间：" + tv_time.getText().toString().trim() + "\n");
        sBuffer.append("控制方式:" + tv_31.getText().toString().trim() + "  风机状态:"  +tv_32.getText().toString().trim() + "  净化器状态:" +tv_33.getText().toString().trim() + "\n");
        Intent textIntent = new Intent();
        textIntent.setAction(Intent.ACTION_SEND);
        textIntent.putExtra(Intent.EXTRA_TEXT, sBuffer.toString());
        textIntent.setType("text/*");
        startActivity(Intent.createChooser(textIntent, "分享到"));
    }


    /**
     * Looks up the two bar buttons under the given root and routes their clicks to onViewClicked.
     */
    private void bindView(View rootView) {
        mBarBackBtn = rootView.findViewById(R.id.bar_back_btn);
        mBarCheckBtn = rootView.findViewById(R.id.bar_check_btn);
        mBarBackBtn.setOnClickListener(v -> onViewClicked(v));
        mBarCheckBtn.setOnClickListener(v -> onViewClicked(v));
    }

    /**
     * Back calls finish(), which reports the follow state. The follow button uses the same label
     * test as the listener set in initUI.
     */
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_back_btn:
                finish();
                break;
            case R.id.bar_check_btn:
                if (TextUtils.equals("+关注", bar_check_btn.getText().toString())) {
                    concernStation();
                } else if (TextUtils.equals("-已关注", bar_check_btn.getText().toString())) {
                    deleteConcernStation();

                }
                break;
        }
    }

    /**
     * Unfollows the station with an HTTP DELETE. The form body carries stationId, userId and
     * platformType 1, and the stored token and tenant id go as headers. On code 200 the label
     * flips to +关注, which finish() reports back as izConcern 0.
     */
    private void deleteConcernStation() {
        //判断网络是否连接
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        //判断加载框是否显示
        if (!loadingDialog.isShowing()) {
            this.loadingDialog.show();
        }
        OkHttpClient okHttpClient = new OkHttpClient();
        // Stored login values default to an empty string when missing.
        String token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        String userId = SharedUtils.singleton().get("LoginKeys_splash_login_op_id", "");
        String url = MyApp.baseUrl + "jeecgboot/system/sysConcernStation/deleteConcernStation";
        FormBody requestBody = new FormBody.Builder()
                .add("stationId", stationId)
                .add("userId", userId)
                .add("platformType", "1")
                .build();

        LogUtil.e(MyApp.baseUrl + "jeecgboot/system/sysConcernStation/deleteConcernStation" + "  stationId  " + stationId);
        Request request = new Request.Builder().url(url).delete(requestBody)
                .addHeader("X-Access-Token", token)
                .addHeader("tenant-id", tenant_id)
                .build();
        // OkHttp runs these callbacks on a background thread, which is why toasts, label changes
        // and activity starts are posted with runOnUiThread.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(MyApp.baseUrl + "real-boot/sys/loginApp" + "  onFailure  " + e.toString());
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
                // The body can be read only once, so it is kept in responseString for both logging
                // and parsing.
                String responseString = response.body().string();

                LogUtil.e(MyApp.baseUrl + "jeecgboot/system/sysConcernStation/deleteConcernStation" + "  responseString  " + responseString);
                Gson gson = new Gson();
                // The reply is read as a BeanBese code and message. Code 200 updates the label,
                // 401 shows the message and opens login, and any other code only shows the
                // message.
                BeanBese beanBese = gson.fromJson(responseString, BeanBese.class);
                int code = beanBese.getCode();
                String message = beanBese.getMessage();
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
                            // NEW_TASK together with CLEAR_TASK starts login in a fresh task,
                            // removing this screen and every activity under it.
                            startActivity(new Intent(SiteDetailsActivityControl.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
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
     * Follows the station with an HTTP POST that uses the same form fields and headers as
     * deleteConcernStation. On code 200 the label becomes -已关注, which finish() reports as
     * izConcern 1.
     */
    private void concernStation() {
        //判断网络是否连接
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        //判断加载框是否显示
        if (!loadingDialog.isShowing()) {
            this.loadingDialog.show();
        }
        OkHttpClient okHttpClient = new OkHttpClient();
        String token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        String userId = SharedUtils.singleton().get("LoginKeys_splash_login_op_id", "");
        String url = MyApp.baseUrl + "jeecgboot/system/sysConcernStation/concernStation";
        //创建Formbody.Bulider对象，传入键值对参数
        FormBody requestBody = new FormBody.Builder()
                .add("stationId", stationId)
                .add("userId", userId)
                .add("platformType", "1")
                .build();

        LogUtil.e(MyApp.baseUrl + "jeecgboot/system/sysConcernStation/concernStation" + "  stationId  " + stationId + "  userId  " + userId);
        Request request = new Request.Builder().url(url).post(requestBody)
                .addHeader("X-Access-Token", token)
                .addHeader("tenant-id", tenant_id)
                .build();
        LogUtil.e("");
        // Same callback shape as the unfollow request: dismiss the dialog, parse BeanBese, then
        // branch on 200, 401 or any other code.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(MyApp.baseUrl + "real-boot/sys/loginApp" + "  onFailure  " + e.toString());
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

                LogUtil.e(MyApp.baseUrl + "jeecgboot/system/sysConcernStation/concernStation" + "  responseString  " + responseString);
                Gson gson = new Gson();
                BeanBese beanBese = gson.fromJson(responseString, BeanBese.class);
                int code = beanBese.getCode();
                String message = beanBese.getMessage();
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
                            startActivity(new Intent(SiteDetailsActivityControl.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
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
     * Fetches the last 60 minutes of purifier and fan states for this station. If rb_02 is not
     * checked when the reply arrives, the states fill both the table and the chart.
     */
    private void getData2() {
        //判断网络是否连接
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        //判断加载框是否显示
        if (!loadingDialog.isShowing()) {
            this.loadingDialog.show();
        }
        // Times go to the server as yyyy-MM-dd HH:mm:ss in the device's default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat format0 = new SimpleDateFormat("yyyy-MM-dd HH");
        Calendar calendar = Calendar.getInstance();
        format.format(calendar.getTime());
        String date = format.format(calendar.getTime());
        String endTime = date; // 获取当前时间

        // The window ends now and starts one hour earlier. At 14:05:30 it runs from 13:05:30 to
        // 14:05:30. At 00:20:00 the start rolls back to 23:20:00 on the previous day, because
        // Calendar carries the borrow into the date.
        calendar.add(Calendar.MINUTE, -60); // 当前时间减去60分钟
        String date0 = format.format(calendar.getTime());
        String startTime = date0;
        LogUtil.e(startTime + " _ " + endTime);
        OkHttpClient okHttpClient = new OkHttpClient();
        String token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        // addQueryParameter percent-encodes each value, including the space inside the time
        // strings.
        HttpUrl.Builder urlBuilder = HttpUrl.parse(MyApp.baseUrl + "jeecgboot/lampblack/lbrealtimedata/getRtHotHisData").newBuilder();
        urlBuilder.addQueryParameter("ptId", stationId);
        urlBuilder.addQueryParameter("endTime", endTime);
        urlBuilder.addQueryParameter("startTime", startTime);
        urlBuilder.addQueryParameter("pageNo", "1");
        // Asks for one page of up to 999 rows; no further pages are requested.
        urlBuilder.addQueryParameter("pageSize", "999");
        // platformType here comes from storage, unlike the fixed 1 that the follow requests send.
        urlBuilder.addQueryParameter("platformType", SharedUtils.singleton().get("LoginKeys_platform_type", ""));

        LogUtil.e(MyApp.baseUrl + "jeecgboot/lampblack/lbrealtimedata/getRtHotHisData" + "  HttpUrl  " + urlBuilder.toString());
        Request.Builder builer = new Request.Builder().get()
                .url(urlBuilder.build())
                .addHeader("X-Access-Token", token)
                .addHeader("tenant-id", tenant_id);
        okHttpClient.newCall(builer.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(MyApp.baseUrl + "jeecgboot/lampblack/lbrealtimedata/getRtHotHisData" + "  onFailure  " + e.toString());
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
                // The dialog is dismissed before parsing, so a reply that is dropped below still
                // clears it.
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                String responseString = response.body().string();

                LogUtil.e(MyApp.baseUrl + "jeecgboot/lampblack/lbrealtimedata/getRtHotHisData" + "  responseString  " + responseString);
                Gson gson = new Gson();
                // A body that is not JSON of this shape is dropped without touching the screen.
                GetRtHotHisDataBean bean = parseHotHisData(gson, responseString);
                if (bean == null) {
                    return;
                }
                int code = bean.getCode();
                String message = bean.getMessage();
                // Only a 200 reply touches the chart and table. Other codes show the server's
                // message, and 401 also sends the user to login.
                if (code == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A one-hour reply that lands while rb_02 is checked is dropped, so it
                            // cannot overwrite the ten-hour data.
                            if (rg_01.getCheckedRadioButtonId() == R.id.rb_02) {
                                return;
                            }
                            // A null or empty result clears the table and chart. No message is
                            // shown.
                            if (bean.getResult() != null && bean.getResult().getRecords() != null
                                    && bean.getResult().getRecords().size() > 0) {

                                // The table receives the records in server order, replacing
                                // whatever the previous range loaded.
                                mChartList.clear();
                                List<GetRtHotHisDataBean.ResultDTO.RecordsDTO> resultList = bean.getResult().getRecords();
                                mChartList.addAll(bean.getResult().getRecords());
                                rectifyDetailsAdapter.notifyDataSetChanged();

                                NowDataChartBean nowDataChartBean = new NowDataChartBean();
                                List<NowDataChartBean.MsgBean> msgBeanList = new ArrayList<>();
                                List<String> timeList = new ArrayList<>();
                                List<String> dataList1 = new ArrayList<>();
                                List<String> dataList2 = new ArrayList<>();

                                List<GetRtHotHisDataBean.ResultDTO.RecordsDTO> records = bean.getResult().getRecords();
                                // The chart series are built back to front, so the x axis runs in
                                // the reverse of server order. Records r0, r1, r2 give times r2,
                                // r1, r0, and the two state lists stay aligned with those times
                                // index by index.
                                for (int i = records.size() - 1; i >= 0; i--) {
                                    timeList.add(records.get(i).getCollecttime());
                                    dataList1.add(String.valueOf(records.get(i).getPurifierstate()));
                                    dataList2.add(String.valueOf(records.get(i).getFanstate()));
                                }
                                nowDataChartBean.setTimes(timeList);
                                // Two series are sent: 净化器 from purifierstate and 风机 from
                                // fanstate, each value converted to a string. web.initData
                                // receives the JSON form of this bean.
                                NowDataChartBean.MsgBean msgBean1 = new NowDataChartBean.MsgBean();
                                msgBean1.setName("净化器");
                                msgBean1.setData(dataList1);
                                msgBeanList.add(msgBean1);
                                NowDataChartBean.MsgBean msgBean2 = new NowDataChartBean.MsgBean();
                                msgBean2.setName("风机");
                                msgBean2.setData(dataList2);
                                msgBeanList.add(msgBean2);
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
                            ToastUtil.show(message);
                            startActivity(new Intent(SiteDetailsActivityControl.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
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
     * 初始化BarDataSet（柱状图每个柱子的句柄）
     *
     * @param barDataSet BarDataSet
     * @param color      柱子颜色
     */
    private void initBarDataSet(BarDataSet barDataSet, int color) {
        //设置柱子颜色
        barDataSet.setColor(color);
        //设置图例线宽
        barDataSet.setFormLineWidth(1f);
        //设置图例大小
        barDataSet.setFormSize(15.f);
        //不在柱子上方显示数值
        barDataSet.setDrawValues(false);
    }

    /**
     * Turns a malformed body into null instead of letting Gson's JsonParseException escape the
     * callback, so the caller can simply return.
     */
    private GetRtHotHisDataBean parseHotHisData(Gson gson, String json) {
        try {
            return gson.fromJson(json, GetRtHotHisDataBean.class);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * Runs when a 200 reply has no records. It empties the table and sends the chart a bean whose
     * times and series lists are empty, so neither view keeps showing the previous range.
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
     * Layout resource for this screen.
     */
    @Override
    protected int setOnCreate() {
        return R.layout.activity_site_details_lampblack_new_control;
    }

    @Override
    protected void initData() {

    }


    /**
     * Every exit through finish() reports the current follow state. The button label is turned
     * back into izConcern "0" or "1" and returned with RESULT_OK, together with index unchanged
     * from the intent. If the label is neither, izConcern keeps the value it arrived with.
     */
    @Override
    public void finish() {
        //返回上个页面
        if (TextUtils.equals("+关注", bar_check_btn.getText().toString())) {
            izConcern = "0";
        } else if (TextUtils.equals("-已关注", bar_check_btn.getText().toString())) {
            izConcern = "1";
        }
        Intent intent = new Intent();
        intent.putExtra("izConcern", izConcern);
        intent.putExtra("index", index);
        this.setResult(RESULT_OK, intent);
        super.finish();
    }

    /**
     * Set only by bindView.
     */
    private View mBarBackBtn;
    private View mBarCheckBtn;

    /**
     * 判断地图是否安装
     */
    private void checkInstalledPackage() {
        // GpsUtils lists the installed map apps. With at least one installed, the station's
        // coordinates and title go to GpsUtils.showDialogList; otherwise a short toast says that
        // no map tool is installed.
        if (GpsUtils.checkInstalledPackage(this).size() > 0) {
            GpsUtils.showDialogList(this, latitude, longitude, bar_title.getText().toString());
        } else {
            Toast.makeText(this, "您手机上未安装地图工具", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Follows the same flow as getData2, but calls getRtHotData with a ten-hour window. Its result
     * is applied only while rb_02 is checked, the reverse of getData2's test.
     */
    private void getData3() {
        //判断网络是否连接
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        //判断加载框是否显示
        if (!loadingDialog.isShowing()) {
            this.loadingDialog.show();
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat format0 = new SimpleDateFormat("yyyy-MM-dd HH");
        Calendar calendar = Calendar.getInstance();
        format.format(calendar.getTime());
        String date = format.format(calendar.getTime());
        String endTime = date; // 获取当前时间

        // At 14:05:30 the window runs from 04:05:30 to 14:05:30. At 06:00:00 the start rolls back
        // to 20:00:00 on the previous day.
        calendar.add(Calendar.HOUR_OF_DAY, -10); // 当前时间减去10个小时
        String date0 = format.format(calendar.getTime());
        String startTime = date0;
        LogUtil.e(startTime + " _ " + endTime);
        OkHttpClient okHttpClient = new OkHttpClient();
        String token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        HttpUrl.Builder urlBuilder = HttpUrl.parse(MyApp.baseUrl + "jeecgboot/lampblack/lbrealtimedata/getRtHotData").newBuilder();
        urlBuilder.addQueryParameter("ptId", stationId);
        urlBuilder.addQueryParameter("endTime", endTime);
        urlBuilder.addQueryParameter("startTime", startTime);
        urlBuilder.addQueryParameter("pageNo", "1");
        urlBuilder.addQueryParameter("pageSize", "999");
        urlBuilder.addQueryParameter("platformType", SharedUtils.singleton().get("LoginKeys_platform_type", ""));

        LogUtil.e(MyApp.baseUrl + "jeecgboot/lampblack/lbrealtimedata/getRtHotHisData" + "  HttpUrl  " + urlBuilder.toString());
        Request.Builder builer = new Request.Builder().get()
                .url(urlBuilder.build())
                .addHeader("X-Access-Token", token)
                .addHeader("tenant-id", tenant_id);
        okHttpClient.newCall(builer.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(MyApp.baseUrl + "jeecgboot/lampblack/lbrealtimedata/getRtHotHisData" + "  onFailure  " + e.toString());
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

                LogUtil.e(MyApp.baseUrl + "jeecgboot/lampblack/lbrealtimedata/getRtHotData" + "  responseString  " + responseString);
                Gson gson = new Gson();
                // Parsed into the same GetRtHotHisDataBean shape as the one-hour reply, so the
                // chart and table code below matches getData2's.
                GetRtHotHisDataBean bean = parseHotHisData(gson, responseString);
                if (bean == null) {
                    return;
                }
                int code = bean.getCode();
                String message = bean.getMessage();
                if (code == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A reply that lands after the user has switched back to rb_01 is
                            // dropped, so it cannot overwrite the one-hour data.
                            if (rg_01.getCheckedRadioButtonId() != R.id.rb_02) {
                                return;
                            }
                            if (bean.getResult() != null && bean.getResult().getRecords() != null
                                    && bean.getResult().getRecords().size() > 0) {

                                mChartList.clear();
                                List<GetRtHotHisDataBean.ResultDTO.RecordsDTO> resultList = bean.getResult().getRecords();
                                mChartList.addAll(bean.getResult().getRecords());
                                rectifyDetailsAdapter.notifyDataSetChanged();

                                NowDataChartBean nowDataChartBean = new NowDataChartBean();
                                // The series and time lists are rebuilt from scratch for each
                                // applied reply, so nothing from the previous range leaks into the
                                // chart.
                                List<NowDataChartBean.MsgBean> msgBeanList = new ArrayList<>();
                                List<String> timeList = new ArrayList<>();
                                List<String> dataList1 = new ArrayList<>();
                                List<String> dataList2 = new ArrayList<>();

                                List<GetRtHotHisDataBean.ResultDTO.RecordsDTO> records = bean.getResult().getRecords();
                                for (int i = records.size() - 1; i >= 0; i--) {
                                    timeList.add(records.get(i).getCollecttime());
                                    dataList1.add(String.valueOf(records.get(i).getPurifierstate()));
                                    dataList2.add(String.valueOf(records.get(i).getFanstate()));
                                }
                                nowDataChartBean.setTimes(timeList);
                                NowDataChartBean.MsgBean msgBean1 = new NowDataChartBean.MsgBean();
                                msgBean1.setName("净化器");
                                msgBean1.setData(dataList1);
                                msgBeanList.add(msgBean1);
                                NowDataChartBean.MsgBean msgBean2 = new NowDataChartBean.MsgBean();
                                msgBean2.setName("风机");
                                msgBean2.setData(dataList2);
                                msgBeanList.add(msgBean2);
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
                            ToastUtil.show(message);
                            startActivity(new Intent(SiteDetailsActivityControl.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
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
