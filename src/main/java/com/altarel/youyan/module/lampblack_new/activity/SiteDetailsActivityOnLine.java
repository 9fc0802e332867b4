/*
 * Shows one monitoring station's details. Readings and on/off states from the launching Intent
 * fill the header. A grid of shortcuts is built from the user's stored permission menu. getData2
 * fetches recent records that feed both a web-page chart and a table. typeChart, chosen in rg_01,
 * sets the time window and dataType of each fetch, and dataRequestSeq lets only the newest reply
 * reach the views. The follow button's text is the follow state: concernStation and
 * deleteConcernStation change it on success, and finish reads it back to return izConcern and
 * index to the caller.
 */
package com.altarel.youyan.module.lampblack_new.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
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
import com.altarel.youyan.module.lampblack_new.activity.station_info.StationInfoActivity;
import com.altarel.youyan.module.lampblack_new.adapter.RectifyDetailsAdapter2;
import com.altarel.youyan.module.lampblack_new.bean.GetHistoricalDataBean;
import com.altarel.youyan.utils.GpsUtils;
import com.altarel.youyan.view.YouYanWebView1;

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

/**
 * loadingDialog, which every request below shows and dismisses, is not declared in this class and
 * is inherited from BaseActivity.
 */
public class SiteDetailsActivityOnLine extends BaseActivity {
    TextView tv_11;
    TextView tv_31;
    TextView tv_32;
    TextView tv_33;
    TextView tv_41;
    ImageView iv_41;
    TextView tv_42;
    ImageView iv_42;
    /**
     * Shows the fan's fanEle01 value from the Intent; tv_421_purEle01 below does the same for
     * purEle01.
     */
    TextView tv_411_fanEle01;
    TextView tv_421_purEle01;
    TextView tv_state;
    TextView tv_time;
    /**
     * After initUI, this button's text is the only record of whether the station is followed. The
     * click handler and finish compare it against the same two exact labels, so any label change
     * must be made in every place together.
     */
    TextView bar_check_btn;
    /**
     * Switched by rg_21 between the real-time chart title and the data-table title.
     */
    TextView tv_table_name;

    RadioGroup rg_01;
    RadioGroup rg_21;

    RecyclerView rv_03;
    RecyclerView rv_04;

    /**
     * Receives chart data as a JSON string through initData. Its load-finished listener, set in
     * initUI, starts a fetch.
     */
    YouYanWebView1 youYanWebView;

    LinearLayout ll_table;

    /**
     * Shortcut entries shown by mAdapter3. Each entry's title comes from the server menu, but its
     * icon resource id is also what the click handler uses to pick an action.
     */
    List<EntryBean> menuList = new ArrayList<>();
    MoreFeaturesFragmentMenuAdapter2 mAdapter3;

    /**
     * Sent as the ptId query parameter by getData2 and as a form field by the follow requests. It
     * is also passed to the screens opened from the shortcut grid.
     */
    String stationId = "";
    /**
     * Holds "0" or "1" from the Intent. finish overwrites it from the button label before
     * returning it.
     */
    String izConcern = "";
    /**
     * Not used on this screen; finish returns it unchanged so the caller can find the item that
     * opened this screen.
     */
    String index = "";
    /**
     * Both coordinates default to 0 when the Intent lacks them and are passed as-is to
     * GpsUtils.showDialogList.
     */
    double latitude = 0;
    double longitude = 0;
    double sceneryLat = 39.936713;
    double sceneryLng = 116.386475;

    String[] arrayTitle = new String[]{"站点信息", "小时数据", "日数据", "周数据", "月数据", "历史报警", "关联点位", "周边勘探", "导航到站点", "分享", "历史数据", "实时视频"};
    int[] arrayMp = new int[]{R.mipmap.site_detail1, R.mipmap.site_detail2, R.mipmap.site_detail3, R.mipmap.site_detail4,
            R.mipmap.site_detail5, R.mipmap.site_detail6, R.mipmap.site_detail7, R.mipmap.site_detail8,
            R.mipmap.site_detail9, R.mipmap.site_detail10, R.mipmap.site_detail11, R.mipmap.site_detail12};


    /**
     * Maps a series name to its values. initChartList fills it under the same keys as name[], so
     * showChart can look up each series by index.
     */
    Map<String, List<Double>> mapChar = new HashMap<>();
    /**
     * Runs parallel to name and cloreArray: a 1 at an index draws that series. With {1, 0, 0},
     * only the first name's series is built, in the first color.
     */
    int[] show = {1, 0, 0};
    String[] name = {"油烟", "颗粒物", "VOC"};
    String[] cloreArray = {"#FF0000", "#00FF00", "#0000FF"};

    /**
     * Either 1 or 5, and sent as dataType. 1 asks for the last 10 minutes and 5 for the last 10
     * hours, as worked out in getData2.
     */
    int typeChart = 1;
    // Raised by each getData2 call; only the reply to the latest call updates the views.
    int dataRequestSeq = 0;

    RectifyDetailsAdapter2 rectifyDetailsAdapter;
    /**
     * Handed to rectifyDetailsAdapter when it is created. It is only changed in place (clear,
     * addAll, reverse) and then followed by notifyDataSetChanged.
     */
    List<GetHistoricalDataBean.ResultDTO.RecordsDTO> mChartList = new ArrayList<>();
    TextView bar_title;

    @Override
    protected int setOnCreate() {
        return R.layout.activity_site_details_lampblack_new;
    }

    /**
     * Reads the Intent extras that describe the station, fills the header, wires the listeners,
     * builds the shortcut grid from the permission menu, and starts the first data fetch.
     */
    @Override
    protected void initUI(Bundle savedInstanceState) {
        String title = getIntent().getStringExtra("title");
        String lampblack01 = getIntent().getStringExtra("lampblack01");
        String particulateMatter01 = getIntent().getStringExtra("particulateMatter01");
        String voc01 = getIntent().getStringExtra("voc01");

        // The -1 default means a missing extra shows the closed state, because only 1 counts as
        // open below.
        int fanState01 = getIntent().getIntExtra("fanState01", -1);
        int purState01 = getIntent().getIntExtra("purState01", -1);
        String fanEle01 = getIntent().getStringExtra("fanEle01");
        String purEle01 = getIntent().getStringExtra("purEle01");

        tv_31 = findViewById(R.id.tv_31);
        tv_32 = findViewById(R.id.tv_32);
        tv_33 = findViewById(R.id.tv_33);
        tv_31.setText(lampblack01);
        tv_32.setText(particulateMatter01);
        tv_33.setText(voc01);

        tv_41 = findViewById(R.id.tv_41);
        iv_41 = findViewById(R.id.iv_41);
        tv_42 = findViewById(R.id.tv_42);
        iv_42 = findViewById(R.id.iv_42);
        tv_411_fanEle01 = findViewById(R.id.tv_411);
        tv_421_purEle01 = findViewById(R.id.tv_421);

        // Only the value 1 shows the open icon and green text. 0, -1 or any other value shows the
        // closed icon and grey text. The purifier block below follows the same rule.
        if (fanState01 == 1) {
            iv_41.setImageResource(R.mipmap.fan_open_icon);
            tv_41.setText("开");
            tv_41.setTextColor(Color.parseColor("#4CBB17"));
        } else {
            iv_41.setImageResource(R.mipmap.fan_close_icon);
            tv_41.setTextColor(Color.parseColor("#656366"));
            tv_41.setText("关");
        }
        if (purState01 == 1) {
            iv_42.setImageResource(R.mipmap.purifier_open_icon);
            tv_42.setText("开");
            tv_42.setTextColor(Color.parseColor("#4CBB17"));
        } else {
            iv_42.setImageResource(R.mipmap.purifier_close_icon);
            tv_42.setTextColor(Color.parseColor("#656366"));
            tv_42.setText("关");
        }

        tv_411_fanEle01.setText(fanEle01);
        tv_421_purEle01.setText(purEle01);

        tv_11 = findViewById(R.id.tv_11);
        bar_check_btn = findViewById(R.id.bar_check_btn);
        tv_state = findViewById(R.id.tv_state);
        tv_time = findViewById(R.id.tv_time);

        rg_01 = findViewById(R.id.rg_01);
        rg_21 = findViewById(R.id.rg_21);

        rv_03 = findViewById(R.id.rv_03);

        youYanWebView = findViewById(R.id.web);

        rv_04 = findViewById(R.id.rv_04);

        ll_table = findViewById(R.id.ll_table);

        bar_title = findViewById(R.id.bar_title);
        bar_title.setText(title);
        tv_11.setText(title);
        tv_table_name = findViewById(R.id.tv_table_name);

        // Any of these strings is null when the extra is missing. TextUtils.equals treats null
        // safely, so a null izConcern leaves the button with its layout text.
        stationId = getIntent().getStringExtra("stationId");
        izConcern = getIntent().getStringExtra("izConcern");
        index = getIntent().getStringExtra("index");
        latitude = getIntent().getDoubleExtra("latitude", 0);
        longitude = getIntent().getDoubleExtra("longitude", 0);

        LogUtil.e("_________________" + izConcern);

        findViewById(R.id.bar_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.bar_check_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The label decides which request runs. Any other text, such as when izConcern was
                // neither "0" nor "1", makes the click do nothing unless the layout's own text
                // matches one of the two labels.
                if (TextUtils.equals("+关注", bar_check_btn.getText().toString())) {
                    concernStation();;
                }
                else if (TextUtils.equals("-已关注", bar_check_btn.getText().toString())){
                    deleteConcernStation();
                }
            }
        });

        // "0" shows the follow label and "1" shows the followed label. Any other value leaves the
        // label as the layout set it.
        if (TextUtils.equals("0", izConcern)){
            bar_check_btn.setText("+关注");
        }
        else if (TextUtils.equals("1", izConcern)){
            bar_check_btn.setText("-已关注");
        }


        String datetime = getIntent().getStringExtra("datetime");
        tv_time.setText(datetime);

        // A missing extra defaults to 0, so the station shows as offline unless the caller says
        // otherwise.
        int izOnLine = getIntent().getIntExtra("izOnLine", 0);
        if (izOnLine == 0) {
            tv_state.setText("离线");
            tv_state.setBackgroundResource(R.drawable.bg_status_offline);
        } else {
            tv_state.setText("在线");
            tv_state.setBackgroundResource(R.drawable.bg_status_open);
        }

        // The first fetch uses the initial typeChart of 1, the 10-minute window. It runs before
        // the radio listeners are attached.
        getData2();

        // typeChart is set before getData2 runs because getData2 reads it to build the time window
        // and dataType. A reply to the previous type still in flight is then dropped by the
        // sequence check.
        rg_01.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                switch (id) {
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

        // Only changes which view is visible and the caption. No fetch is needed, because each
        // getData2 reply fills both the web chart and the table.
        rg_21.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                switch (id) {
                    case R.id.rb_21:
                        youYanWebView.setVisibility(View.VISIBLE);
                        ll_table.setVisibility(View.GONE);
                        tv_table_name.setText("实时数据");
                        break;
                    case R.id.rb_22:
                        youYanWebView.setVisibility(View.GONE);
                        ll_table.setVisibility(View.VISIBLE);
                        tv_table_name.setText("数据表");
                        break;
                }
            }
        });

        //4列的网格布局
        mAdapter3 = new MoreFeaturesFragmentMenuAdapter2(this, menuList);
        // Four columns with vertical scrolling turned off, so the grid does not scroll on its own.
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv_03.setLayoutManager(gridLayoutManager2);
        rv_03.setAdapter(mAdapter3);
        // Actions are matched on the entry's icon id, not on its position, because the order and
        // content of menuList depend on the permission menu the server returned. i indexes
        // menuList.
        mAdapter3.setOnClickListener(new MoreFeaturesFragmentMenuAdapter2.OnClickListener() {
            @Override
            public void onclick(int i, int position) {
                if (menuList.get(i).getImage() == R.mipmap.site_detail1) {
                    String title = bar_title.getText().toString();
                    startActivity(new Intent(SiteDetailsActivityOnLine.this, StationInfoActivity.class).putExtra("title", title).putExtra("stationId", stationId));
                } else if (menuList.get(i).getImage() == R.mipmap.site_detail2) {
                    String title = bar_title.getText().toString();
                    startActivity(new Intent(SiteDetailsActivityOnLine.this, HourlyDataActivity.class).putExtra("title", title).putExtra("stationId", stationId));
                } else if (menuList.get(i).getImage() == R.mipmap.site_detail3) {
                    String title = bar_title.getText().toString();
                    startActivity(new Intent(SiteDetailsActivityOnLine.this, DailyDataActivity.class).putExtra("title", title).putExtra("stationId", stationId));
                } else if (menuList.get(i).getImage() == R.mipmap.site_detail10) {
                    share();
                } else if (menuList.get(i).getImage() == R.mipmap.site_detail9) {
                    checkInstalledPackage();
                } else if (menuList.get(i).getImage() == R.mipmap.site_detail11) {
                    String title = bar_title.getText().toString();
                    // Unlike the hourly and daily screens, the history screen also gets an int
                    // extra "type" set to 1.
                    startActivity(new Intent(SiteDetailsActivityOnLine.this, HistoryDataActivity.class).putExtra("type", 1).putExtra("title", title).putExtra("stationId", stationId));
                }
            }
        });


        // The stored permission JSON is parsed and its menu tree walked three levels deep
        // (lampblack, SiteDistributionFragment, SiteDetailsActivity) to reach the shortcut entries
        // for this screen.
        String getUserPermissionByToken = SharedUtils.singleton().get("LoginKeys_splash_getUserPermissionByToken", "");
        Gson gson = new Gson();
        GetUserPermissionByTokenBean getUserPermissionByTokenBean = gson.fromJson(getUserPermissionByToken, GetUserPermissionByTokenBean.class);
        List<GetUserPermissionByTokenBean.GetUserPermissionByTokenBeanResult.Menu> menu = getUserPermissionByTokenBean.getResult().getMenu();
        List<GetUserPermissionByTokenBean.GetUserPermissionByTokenBeanResult.Menu> children = null;
        //油烟

        for (int i = 0; i < menu.size(); i++) {
            if (menu.get(i).getComponent().equals("lampblack")) {
                children = menu.get(i).getChildren();
                break;
            }
        }
        //站点
        if (children != null && children.size() > 0) {
            for (int i = 0; i < children.size(); i++) {
                if (children.get(i).getComponent().equals("SiteDistributionFragment")) {
                    children = children.get(i).getChildren();
                    break;
                }
            }
        }

        //站点详情

        if (children != null && children.size() > 0) {
            for (int i = 0; i < children.size(); i++) {
                if (children.get(i).getComponent().equals("SiteDetailsActivity")) {
                    children = children.get(i).getChildren();
                    break;
                }
            }
        }

        // Each child whose component matches one of the twelve known names adds one entry, with
        // the server's menuName as its title and a fixed icon. Unknown components are skipped, and
        // entries keep the server's order.
        if (children != null && children.size() > 0) {


            for (int i = 0; i < children.size(); i++) {

                if (children.get(i).getComponent().equals("SiteInformation")) {
                    EntryBean entryBean = new EntryBean();
                    entryBean.setTitle(children.get(i).getMenuName());
                    entryBean.setImage(R.mipmap.site_detail1);
                    menuList.add(entryBean);
                } else if (children.get(i).getComponent().equals("HourlyData")) {
                    EntryBean entryBean = new EntryBean();
                    entryBean.setTitle(children.get(i).getMenuName());
                    entryBean.setImage(R.mipmap.site_detail2);
                    menuList.add(entryBean);
                } else if (children.get(i).getComponent().equals("DailyData")) {
                    EntryBean entryBean = new EntryBean();
                    entryBean.setTitle(children.get(i).getMenuName());
                    entryBean.setImage(R.mipmap.site_detail3);
                    menuList.add(entryBean);
                } else if (children.get(i).getComponent().equals("WeeklyData")) {
                    EntryBean entryBean = new EntryBean();
                    entryBean.setTitle(children.get(i).getMenuName());
                    entryBean.setImage(R.mipmap.site_detail4);
                    menuList.add(entryBean);
                } else if (children.get(i).getComponent().equals("MonthlyData")) {
                    EntryBean entryBean = new EntryBean();
                    entryBean.setTitle(children.get(i).getMenuName());
                    entryBean.setImage(R.mipmap.site_detail5);
                    menuList.add(entryBean);
                } else if (children.get(i).getComponent().equals("HistoricalAlarm")) {
                    EntryBean entryBean = new EntryBean();
                    entryBean.setTitle(children.get(i).getMenuName());
                    entryBean.setImage(R.mipmap.site_detail6);
                    menuList.add(entryBean);
                } else if (children.get(i).getComponent().equals("AssociatedPoint")) {
                    EntryBean entryBean = new EntryBean();
                    entryBean.setTitle(children.get(i).getMenuName());
                    entryBean.setImage(R.mipmap.site_detail7);
                    menuList.add(entryBean);
                } else if (children.get(i).getComponent().equals("PeripheralExploration")) {
                    EntryBean entryBean = new EntryBean();
                    entryBean.setTitle(children.get(i).getMenuName());
                    entryBean.setImage(R.mipmap.site_detail8);
                    menuList.add(entryBean);
                } else if (children.get(i).getComponent().equals("NavigateToSite")) {
                    EntryBean entryBean = new EntryBean();
                    entryBean.setTitle(children.get(i).getMenuName());
                    entryBean.setImage(R.mipmap.site_detail9);
                    menuList.add(entryBean);
                } else if (children.get(i).getComponent().equals("Share")) {
                    EntryBean entryBean = new EntryBean();
                    entryBean.setTitle(children.get(i).getMenuName());
                    entryBean.setImage(R.mipmap.site_detail10);
                    menuList.add(entryBean);
                } else if (children.get(i).getComponent().equals("HistoricalData")) {
                    EntryBean entryBean = new EntryBean();
                    entryBean.setTitle(children.get(i).getMenuName());
                    entryBean.setImage(R.mipmap.site_detail11);
                    menuList.add(entryBean);
                } else if (children.get(i).getComponent().equals("RealVideo")) {
                    EntryBean entryBean = new EntryBean();
                    entryBean.setTitle(children.get(i).getMenuName());
                    entryBean.setImage(R.mipmap.site_detail12);
                    menuList.add(entryBean);
                }
            }
        }

        // One notification after the whole list is built, rather than one per entry.
        mAdapter3.notifyDataSetChanged();

        // When the page finishes loading, getData2 runs again, so chart data is sent to a page
        // that is ready. This can supersede the call made earlier in initUI, and that call's reply
        // is then dropped by the sequence check.
        youYanWebView.setWebViewLoadfinishListener(new YouYanWebView1.WebViewLoadfinishListener() {
            @Override
            public void onWebViewLoadfinishListener() {
                getData2();
            }
        });

        // The table shows mChartList in a vertical list with scrolling turned off, in the same way
        // as the shortcut grid.
        rectifyDetailsAdapter = new RectifyDetailsAdapter2(this, mChartList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv_04.setLayoutManager(linearLayoutManager);
        rv_04.setAdapter(rectifyDetailsAdapter);

        // Sets the same state as the rb_21 branch of rg_21: chart shown, table hidden, real-time
        // caption.
        youYanWebView.setVisibility(View.VISIBLE);
        ll_table.setVisibility(View.GONE);
        tv_table_name.setText("实时数据");
    }

    private void share() {

        StringBuffer contentText = new StringBuffer("");
        contentText = contentText.append("站点：" + bar_title.getText().toString().trim() + "\n")
                .append("状态：" + tv_state.getText().toString().trim() + "\n")
                .append("更新时间：" + tv_time.getText().toString().trim() + "\n")
                .append("油烟:" + tv_31.getText().toString().trim() + "mg/m3" +
                        "  颗粒物:" + tv_32.getText().toString().trim() + "mg/m3" +
                        "  VOC:" + tv_33.getText().toString().trim() + "mg/m3" + "\n")
                .append("风机状态:" + tv_41.getText().toString().trim() + "  净化器状态:" + tv_42.getText().toString().trim() + "\n");

        Intent textIntent = new Intent(Intent.ACTION_SEND);
        textIntent.putExtra(Intent.EXTRA_TEXT, contentText.toString());
        textIntent.setType("text/*");
        startActivity(Intent.createChooser(textIntent, "分享到"));
    }

    /**
     * Sends a DELETE with a form body of stationId, userId and platformType "1", plus token and
     * tenant headers read from SharedUtils. Code 200 switches the button to the follow label, 401
     * opens login in a cleared task, and any other code shows the server's message.
     */
    private void deleteConcernStation() {
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }

        // Shown before the request and dismissed in both onResponse and onFailure, so every
        // finished call closes it.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        // A new OkHttpClient is built for each request; the follow requests and getData2 all work
        // this way.
        OkHttpClient okHttpClient = new OkHttpClient();
        String Access_Token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");

        String userId = SharedUtils.singleton().get("LoginKeys_splash_login_op_id", "");

        String httpUrl = MyApp.baseUrl + "jeecgboot/system/sysConcernStation/deleteConcernStation";

        FormBody body = new FormBody.Builder()
                .add("stationId", stationId)
                .add("userId", userId)
                .add("platformType", "1")
                .build();
        LogUtil.e(MyApp.baseUrl + "jeecgboot/system/sysConcernStation/deleteConcernStation  stationId  " + stationId);
        // OkHttp's delete(RequestBody) sends the form fields as the DELETE body, not as query
        // parameters.
        Request request = new Request.Builder()
                .url(httpUrl)
                .delete(body)
                .addHeader("X-Access-Token", Access_Token)
                .addHeader("tenant-id", tenant_id)
                .build();

        Call call = okHttpClient.newCall(request);
        // enqueue runs the callback on an OkHttp background thread, so the toasts and the button
        // update are posted with runOnUiThread.
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // An OkHttp response body can be read only once, so the string is kept and reused
                // for the log and for parsing.
                String responseString = response.body().string();
                LogUtil.e(MyApp.baseUrl + "jeecgboot/system/sysConcernStation/deleteConcernStation  responseString  " + responseString);
                Gson gson = new Gson();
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
                            // NEW_TASK with CLEAR_TASK starts login in a fresh task and removes
                            // this screen and the rest of the back stack, so Back does not return
                            // to a screen whose token was rejected.
                            startActivity(new Intent(SiteDetailsActivityOnLine.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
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
        });
    }

    /**
     * Same flow as deleteConcernStation, but it POSTs to the concern endpoint and, on code 200,
     * switches the button to the followed label.
     */
    private void concernStation() {
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }

        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        OkHttpClient okHttpClient = new OkHttpClient();
        String Access_Token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");

        String userId = SharedUtils.singleton().get("LoginKeys_splash_login_op_id", "");

        String httpUrl = MyApp.baseUrl + "jeecgboot/system/sysConcernStation/concernStation";

        FormBody body = new FormBody.Builder()
                .add("stationId", stationId)
                .add("userId", userId)
                .add("platformType", "1")
                .build();
        LogUtil.e(MyApp.baseUrl + "jeecgboot/system/sysConcernStation/concernStation  stationId  " + stationId + "  userId  " + userId);
        Request request = new Request.Builder()
                .url(httpUrl)
                .post(body)
                .addHeader("X-Access-Token", Access_Token)
                .addHeader("tenant-id", tenant_id)
                .build();

        LogUtil.e("");

        // The callback runs off the UI thread; the button and toast changes go through
        // runOnUiThread just as in deleteConcernStation.
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                String responseString = response.body().string();
                LogUtil.e(MyApp.baseUrl + "jeecgboot/system/sysConcernStation/concernStation  responseString  " + responseString);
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
                            // Same cleared-task login jump as for a rejected delete.
                            startActivity(new Intent(SiteDetailsActivityOnLine.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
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
        });
    }

    /**
     * Fetches records for the window chosen by typeChart and, on success, fills the table and
     * sends the same records to the web chart. Each call raises dataRequestSeq, and only the reply
     * to the latest call may touch the views.
     */
    private void getData2() {
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }

        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        SimpleDateFormat simpleDateFormatStart = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        SimpleDateFormat simpleDateFormatStart_day = new SimpleDateFormat("yyyy-MM-dd HH");
        Calendar calendar = Calendar.getInstance();
        // Both times are formatted before the calendar is moved, so endTime stays at the current
        // minute while only startTime moves back.
        String startTime = simpleDateFormatStart.format(calendar.getTime());
        String endTime = simpleDateFormatStart.format(calendar.getTime());

        // Example at 14:30: typeChart 1 gives startTime 14:20, and typeChart 5 gives 04:30 on the
        // same day. Both end at 14:30, at minute resolution.
        if (typeChart == 1) {
            calendar.add(Calendar.MINUTE, -10);
            startTime = simpleDateFormatStart.format(calendar.getTime());
        } else if (typeChart == 5) {
            calendar.add(Calendar.HOUR_OF_DAY, -10);
            startTime = simpleDateFormatStart.format(calendar.getTime());
        }

        LogUtil.e(startTime + " _ " + endTime);
        // The pre-increment value is captured as a final local so the callback can later compare
        // it with the field.
        final int requestSeq = ++dataRequestSeq;

        OkHttpClient okHttpClient = new OkHttpClient();
        String Access_Token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        String httpUrl = MyApp.baseUrl + "jeecgboot/lampblack/lbrealtimedata/getHistoricalData";
        // HttpUrl.Builder encodes each query value, including the space inside the date-time
        // strings.
        HttpUrl.Builder builder = HttpUrl.parse(httpUrl).newBuilder();
        builder.addQueryParameter("ptId", stationId);
        builder.addQueryParameter("dataType", String.valueOf(typeChart));
        builder.addQueryParameter("startTime", startTime);
        builder.addQueryParameter("endTime", endTime);
        // A single page of up to 999 records is requested; later pages are never fetched.
        builder.addQueryParameter("pageNo", "1");
        builder.addQueryParameter("pageSize", "999");
        // platformType comes from a stored value here, while both follow requests send the literal
        // "1".
        builder.addQueryParameter("platformType", SharedUtils.singleton().get("LoginKeys_platform_type", ""));
        LogUtil.e(MyApp.baseUrl + "jeecgboot/lampblack/lbrealtimedata/getHistoricalData  HttpUrl  " + builder.toString());
        Request request = new Request.Builder()
                .url(builder.build())
                .get()
                .addHeader("X-Access-Token", Access_Token)
                .addHeader("tenant-id", tenant_id)
                .build();

        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                String responseString = response.body().string();
                LogUtil.e(MyApp.baseUrl + "jeecgboot/lampblack/lbrealtimedata/getHistoricalData  responseString  " + responseString);
                Gson gson = new Gson();
                // A reply that is not valid JSON yields null and the method returns quietly. The
                // loading dialog has already been dismissed, and no toast is shown.
                GetHistoricalDataBean beanBese = parseHistoricalData(gson, responseString);
                if (beanBese == null) {
                    return;
                }
                int code = beanBese.getCode();
                String message = beanBese.getMessage();
                if (code == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Runs on the UI thread. If getData2 was called again after this
                            // request, the counter has moved and the reply is dropped, so a slow
                            // 10-minute reply cannot overwrite a newer 10-hour view.
                            if (requestSeq != dataRequestSeq) {
                                return;
                            }
                            // A null or empty result clears the table and the chart.
                            if (beanBese.getResult() == null || beanBese.getResult().getRecords() == null
                                    || beanBese.getResult().getRecords().size() == 0) {
                                clearChartData();
                                return;
                            }
                            if (beanBese.getResult() != null) {
                                if (beanBese.getResult().getRecords() != null) {
                                    if (beanBese.getResult().getRecords().size() > 0) {
                                        // The table gets the records in reverse of server order.
                                        // Example: server records A, B, C show as C, B, A.
                                        mChartList.clear();
                                        mChartList.addAll(beanBese.getResult().getRecords());
                                        Collections.reverse(mChartList);
                                        rectifyDetailsAdapter.notifyDataSetChanged();

                                        NowDataChartBean nowDataChartBean = new NowDataChartBean();
                                        List<NowDataChartBean.MsgBean> msgBean = new ArrayList<>();
                                        List<String> times = new ArrayList<>();

                                        List<String> lampblackList = new ArrayList<>();
                                        List<String> particulateMatterList = new ArrayList<>();
                                        List<String> vocList = new ArrayList<>();

                                        List<String> pur01List = new ArrayList<>();
                                        List<String> fan01List = new ArrayList<>();

                                        List<GetHistoricalDataBean.ResultDTO.RecordsDTO> dtoList = beanBese.getResult().getRecords();
                                        if (dtoList != null) {
                                            // Walks the records from last to first, so the chart's
                                            // order matches the reversed table. Each record adds
                                            // exactly one value to times and to each of the five
                                            // series at the same index, which keeps all lists the
                                            // same length.
                                            for (int i = dtoList.size() - 1; i >= 0; i--) {
                                                String timeStr = dtoList.get(i).getDatetime();
                                                times.add(timeStr);

                                                String lampblackListStr = String.valueOf(dtoList.get(i).getLampblackZc01());
                                                lampblackList.add(lampblackListStr);

                                                String particulateMatterListStr = String.valueOf(dtoList.get(i).getParticulateMatterZc01());
                                                particulateMatterList.add(particulateMatterListStr);

                                                String vocListStr = String.valueOf(dtoList.get(i).getVocZc01());
                                                vocList.add(vocListStr);

                                                String pur01ListStr = String.valueOf(dtoList.get(i).getPurState01());
                                                pur01List.add(pur01ListStr);

                                                String fan01ListStr = String.valueOf(dtoList.get(i).getFanState01());
                                                fan01List.add(fan01ListStr);
                                            }
                                        }

                                        nowDataChartBean.setTimes(times);

                                        // Five series are sent in a fixed order: three readings
                                        // from the Zc01 getters, then the purifier and fan states.
                                        // Each name is the series label in the JSON.
                                        NowDataChartBean.MsgBean bean = new NowDataChartBean.MsgBean();
                                        bean.setName("油烟");
                                        bean.setData(lampblackList);

                                        msgBean.add(bean);

                                        bean = new NowDataChartBean.MsgBean();
                                        bean.setName("颗粒物");
                                        bean.setData(particulateMatterList);
                                        msgBean.add(bean);

                                        bean = new NowDataChartBean.MsgBean();
                                        bean.setName("VOC");
                                        bean.setData(vocList);
                                        msgBean.add(bean);

                                        bean = new NowDataChartBean.MsgBean();
                                        bean.setName("净化器");
                                        bean.setData(pur01List);
                                        msgBean.add(bean);

                                        bean = new NowDataChartBean.MsgBean();
                                        bean.setName("风机");
                                        bean.setData(fan01List);
                                        msgBean.add(bean);

                                        nowDataChartBean.setMsgBeanList(msgBean);

                                        LogUtil.e("web.initData   " + new Gson().toJson(nowDataChartBean));

                                        // The chart only ever gets data through this JSON string
                                        // of NowDataChartBean. clearChartData uses the same path
                                        // with empty lists.
                                        youYanWebView.initData(new Gson().toJson(nowDataChartBean));
                                    }
                                }
                            }
                        }
                    });
                } else if (code == 401) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            // A rejected token during a fetch is handled the same way as in the
                            // follow requests.
                            startActivity(new Intent(SiteDetailsActivityOnLine.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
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

            @Override
            public void onFailure(Call call, IOException e) {
                // On network failure, the exception text is shown as a toast and the dialog is
                // closed. The views keep their previous data.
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
        });
    }

    /**
     * Empties the table and sends a chart with no times and no series, so neither view keeps the
     * previous window's data when the new window has no records.
     */
    private void clearChartData() {
        mChartList.clear();
        rectifyDetailsAdapter.notifyDataSetChanged();
        NowDataChartBean emptyChart = new NowDataChartBean();
        emptyChart.setTimes(new ArrayList<String>());
        emptyChart.setMsgBeanList(new ArrayList<NowDataChartBean.MsgBean>());
        youYanWebView.initData(new Gson().toJson(emptyChart));
    }

    /**
     * Turns parse errors into null for the caller to check. Gson's JsonSyntaxException is a
     * subclass of JsonParseException, so malformed JSON is caught here.
     */
    private GetHistoricalDataBean parseHistoricalData(Gson gson, String json) {
        try {
            return gson.fromJson(json, GetHistoricalDataBean.class);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * Reads the lampblack01, particulateMatter01 and voc01 fields of each table record, not the
     * Zc01 fields the web chart uses. It converts them with Double.valueOf and stores them in
     * mapChar under the keys in name[], then builds the line data with showChart.
     */
    private void initChartList() {
        List<Double> list_00 = new ArrayList<>();
        List<Double> list_01 = new ArrayList<>();
        List<Double> list_02 = new ArrayList<>();

        for (int i = 0; i < mChartList.size(); i++) {
            GetHistoricalDataBean.ResultDTO.RecordsDTO dto = mChartList.get(i);
            Double lampblack001 = Double.valueOf(dto.getLampblack01());
            list_00.add(lampblack001);

            Double particulateMatter001 = Double.valueOf(dto.getParticulateMatter01());
            list_01.add(particulateMatter001);

            Double voc001 = Double.valueOf(dto.getVoc01());
            list_02.add(voc001);
        }

        mapChar.put("油烟", list_00);
        mapChar.put("颗粒物", list_01);
        mapChar.put("VOC", list_02);

        showChart();


    }

    /**
     * For each series flagged in show, builds entries with x set to the list index and y to the
     * value, labels the set with that series' name, and colors it with cloreArray at the same
     * index. Example: values 0.2 and 0.5 become entries (0, 0.2) and (1, 0.5).
     */
    private void showChart() {
        LineData lineData = new LineData();
        for (int i = 0; i < show.length; i++) {
            if (show[i] == 1) {
                String names = name[i];
                List<Double> list_00 = mapChar.get(names);
                //建立数据集合
                List<Entry> valsComp1 = new ArrayList<Entry>();
                Entry entry1;
                for (int l = 0; l < list_00.size(); l++) {
                    Double aDouble = list_00.get(l);
                    entry1 = new Entry(l, aDouble.floatValue());
                    valsComp1.add(entry1);
                }
                LineDataSet lineDataSet = new LineDataSet(valsComp1, names);
                lineDataSet.setColor(Color.parseColor(cloreArray[i]));
                lineData.addDataSet(lineDataSet);
            }
        }
        lineData.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                // Two fixed decimals, so 0.5 shows as "0.50" and 3.14159 as "3.14".
                DecimalFormat mFormat = new DecimalFormat("#0.00");
                return mFormat.format(value);
            }
        });
    }



    @Override
    protected void initData() {

    }

    /**
     * Derives izConcern from the button label and returns it with index as RESULT_OK, so the
     * caller sees any follow change made here. If the label matches neither text, the value from
     * the Intent is returned unchanged.
     */
    @Override
    public void finish() {
        if (TextUtils.equals("+关注", bar_check_btn.getText().toString())){
            izConcern = "0";
        }
        else if (TextUtils.equals("-已关注", bar_check_btn.getText().toString())){
            izConcern = "1";
        }
        Intent intent = new Intent();
        intent.putExtra("izConcern", izConcern);
        intent.putExtra("index", index);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    /**
     * Opens the map-app chooser from GpsUtils with the station coordinates and title only when
     * GpsUtils finds at least one installed package. Otherwise it shows a short toast.
     */
    private void checkInstalledPackage() {

        List<String> appPacks = GpsUtils.checkInstalledPackage(this);
        if (appPacks.size() > 0) {
            GpsUtils.showDialogList(this, latitude, longitude
                    , bar_title.getText().toString());
        } else {
            Toast.makeText(this, "您手机上未安装地图工具", Toast.LENGTH_SHORT).show();
        }
    }
}
