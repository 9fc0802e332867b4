/*
 * Shows a table that ranks streets by counts of restaurants with operation and maintenance
 * records, and offers a popup filter for choosing the region. On load it first fetches the region
 * tree, then requests the ranking for the first top-level region; the tree is kept so the filter
 * dialog can walk it one level at a time. Both requests run on OkHttp's background thread and use
 * runOnUiThread before touching views or starting activities. The filter's text view tv_01 is
 * shared state: whether it exists, its text and its tag decide which regionCode the ranking
 * request sends. creatTable rebuilds the shared row list and the SmartTable after each successful
 * ranking response.
 */
package com.altarel.youyan.module.lampblack_qrcode.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirio.andlibrary.base.BaseActivity;
import com.garvirio.andlibrary.util.LogUtil;
import com.garvirio.andlibrary.util.RetrofitUtil;
import com.garvirio.andlibrary.util.SharedUtils;
import com.garvirio.andlibrary.util.ToastUtil;
import com.garvirio.andlibrary.util.UIUtil;
import com.bin.david.form.core.SmartTable;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.style.FontStyle;
import com.bin.david.form.data.table.TableData;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.altarel.youyan.R;
import com.altarel.youyan.activity.LoginActivityNew;
import com.altarel.youyan.adapter.DriverListAdapter4;
import com.altarel.youyan.base.MyApp;
import com.altarel.youyan.module.lampblack_qrcode.bean.GetTreeByCurrRegionVersion3Bean;
import com.altarel.youyan.module.lampblack_qrcode.bean.PointMenuTable8;
import com.altarel.youyan.module.lampblack_qrcode.bean.RegionSortStreetRankingBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class StreetRankingActivityOperation extends BaseActivity {

    /**
     * table is bound in initUI; tableData is replaced on every creatTable call.
     */
    SmartTable table;
    TableData tableData;
    /**
     * Rows behind the table; creatTable clears and refills it, so it holds the latest response's
     * streets followed by one totals row.
     */
    List<PointMenuTable8> list = new ArrayList<>();

    @Override
    protected int setOnCreate() {
        return R.layout.activity_street_ranking_registered;
    }

    /**
     * ll_root anchors the filter popup; mPW1 is recreated on each open; tv_01 stays null until the
     * popup first opens, and getData2 relies on that null.
     */
    LinearLayout ll_root;
    PopupWindow mPW1;
    TextView tv_01;

    @Override
    protected void initUI(Bundle savedInstanceState) {
        TextView bar_title = findViewById(R.id.bar_title);
        bar_title.setText("运维情况排名");

        findViewById(R.id.bar_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        table = findViewById(R.id.table);
        ll_root = findViewById(R.id.ll_root);

        // The tapped view is passed on so showSearch2 can change its alpha to show whether a
        // filtered search ran.
        findViewById(R.id.ll_12).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSearch2(view);
            }
        });

    }

    //获取数据的地方
    @Override
    protected void initData() {
        // Only the region tree is requested here; the first ranking request is chained from its
        // success callback, so the table stays empty if the tree request fails or returns no
        // regions.
        getTreeByCurrRegionVersion3();
    }

    // 获取所属城市的方法   默认第一个区域id获取第一级，来弹框选择
    private void getTreeByCurrRegionVersion3() {
        // Without a network only a toast is shown; the request below is still built and sent, and
        // any failure then reaches onFailure.
        if (!RetrofitUtil.isNetworkAvailable()) ToastUtil.show(R.string.net_error);

        // The check keeps the dialog from being shown twice when getData2 is chained from the tree
        // callback while it is still up.
        if (!loadingDialog.isShowing()) loadingDialog.show();

        String url = MyApp.baseUrl + "jeecgboot/sys/region/getTreeByCurrRegionVersion3";
        OkHttpClient okHttpClient = new OkHttpClient();

        SharedUtils share = SharedUtils.singleton();
        // Missing preferences fall back to empty strings, which are then sent as empty header
        // values.
        String token = share.get("LoginKeys_splash_login_token", "");
        String tenantId = share.get("LoginKeys_tenant_id", "");

        HttpUrl httpurl = HttpUrl.parse(url).newBuilder()
                .addQueryParameter("platformType", SharedUtils.singleton().get("LoginKeys_platform_type", ""))
                .build();
        LogUtil.e(url + "  HttpUrl  " + httpurl.toString());

        final Request request = new Request.Builder()
                .url(httpurl).get()
                .addHeader("X-Access-Token", token)
                .addHeader("tenant-id", tenantId)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(url + "  onFailure  " + e.toString());
                // Callbacks run off the UI thread, so the toast is posted to it; the dialog is
                // dismissed right away without waiting for the toast.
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
                // Dismissed before the body is read, so the spinner goes away even when parsing
                // fails.
                if (loadingDialog.isShowing()) loadingDialog.dismiss();
                // string() consumes the whole body; it can be read only once.
                final String responseString = response.body().string();
                LogUtil.e(url + "  responseString  " + responseString);

                Gson gson = new Gson();
                GetTreeByCurrRegionVersion3Bean parsed = null;
                // Gson returns null for an empty body and throws JsonParseException for malformed
                // JSON; both end with a null bean and the net_error toast.
                try {
                    parsed = gson.fromJson(responseString, GetTreeByCurrRegionVersion3Bean.class);
                } catch (JsonParseException e) {
                    LogUtil.e(url + "  parse error  " + e.toString());
                }
                final GetTreeByCurrRegionVersion3Bean bean = parsed;
                if (bean == null) {
                    runOnUiThread(() -> ToastUtil.show(R.string.net_error));
                    return;
                }
                final int code = bean.getCode();
                final String message = bean.getMessage();

                // 200 builds the data, 401 sends the user to login, any other code shows the
                // server's message.
                if (code == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            List<GetTreeByCurrRegionVersion3Bean.ResultDTO> result = bean.getResult();

                            // An empty or missing result sends no ranking request and leaves
                            // listDicPtType1 empty, so the filter dialog then lists nothing.
                            if (result != null && result.size() > 0) {
                                // This id reaches the server only while tv_01 is null; once the
                                // popup has been opened getData2 ignores it.
                                getData2(result.get(0).getId());//1、默认运维情况 第一个区域的id
                                // The regions are appended, not replaced: each successful tree
                                // response adds to the list.
                                listDicPtType1.addAll(result);
                            }
                        }
                    });
                } else if (code == 401) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            Intent intent = new Intent(StreetRankingActivityOperation.this, LoginActivityNew.class);
                            // NEW_TASK with CLEAR_TASK empties the task, so this activity is gone
                            // and Back cannot return to it.
                            startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));  //没有登录跳入登录界面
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
     * Top-level regions, each with nested children; showMDialog receives this list as the root
     * level.
     */
    List<GetTreeByCurrRegionVersion3Bean.ResultDTO> listDicPtType1 = new ArrayList<>();

    private void getData2(String id) {
        if (!RetrofitUtil.isNetworkAvailable()) ToastUtil.show(R.string.net_error);

        if (!loadingDialog.isShowing()) loadingDialog.show();

        String url = MyApp.baseUrl + "jeecgboot/lampblack/regionSort/streetRanking";
        OkHttpClient okHttpClient = new OkHttpClient();

        SharedUtils share = SharedUtils.singleton();
        String token = share.get("LoginKeys_splash_login_token", "");
        String tenantId = share.get("LoginKeys_tenant_id", "");

        HttpUrl httpurl = HttpUrl.parse(url).newBuilder()
                .addQueryParameter("platformType", SharedUtils.singleton().get("LoginKeys_platform_type", ""))
                .addQueryParameter("izEnable", String.valueOf(1))
                .build();
        // The logged URL does not include regionCode yet. regionCode is added below in one of
        // three cases: popup never opened gives id; popup opened with a picked region (text not
        // blank and tag set) gives the tag's id; otherwise no regionCode is sent. For example,
        // picking "A/B" and tapping bt_12 sends B's id, while tapping bt_11 then bt_12 sends none.
        LogUtil.e(url + "  HttpUrl  " + httpurl.toString());

        // 未打开过筛选时使用传入的区域id
        if (tv_01 == null) {
            httpurl = httpurl.newBuilder()
                    .addQueryParameter("regionCode", id)
                    .build();
        } else if (tv_01 != null && !TextUtils.isEmpty(tv_01.getText().toString().trim()) && tv_01.getTag() != null) {
            //搜索查询
            httpurl = httpurl.newBuilder()
                    .addQueryParameter("regionCode", (String) tv_01.getTag())
                    .build();
        }

        final Request request = new Request.Builder()
                .url(httpurl).get()
                .addHeader("X-Access-Token", token)
                .addHeader("tenant-id", tenantId)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {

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
                // Same parse and status handling as the tree request, but on success the table is
                // redrawn.
                if (loadingDialog.isShowing()) loadingDialog.dismiss();
                final String responseString = response.body().string();
                LogUtil.e(url + "  responseString  " + responseString);

                Gson gson = new Gson();
                RegionSortStreetRankingBean parsed = null;
                try {
                    parsed = gson.fromJson(responseString, RegionSortStreetRankingBean.class);
                } catch (JsonParseException e) {
                    LogUtil.e(url + "  parse error  " + e.toString());
                }
                final RegionSortStreetRankingBean bean = parsed;
                if (bean == null) {
                    runOnUiThread(() -> ToastUtil.show(R.string.net_error));
                    return;
                }
                final int code = bean.getCode();
                final String message = bean.getMessage();

                if (code == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            List<RegionSortStreetRankingBean.ResultDTO> result = bean.getResult();
                            // A null result becomes an empty list, so the table still redraws with
                            // a single totals row of zeros.
                            creatTable(result != null ? result : new ArrayList<RegionSortStreetRankingBean.ResultDTO>());
                        }
                    });
                } else if (code == 401) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            Intent intent = new Intent(StreetRankingActivityOperation.this, LoginActivityNew.class);
                            startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));  //没有登录跳入登录界面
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
     * Ranks are positions in the server's order; nothing is sorted here. Example: streets X (cnt
     * 5, today 1, yesterday 2) and Y (3, 0, 1) give rows "1" X and "2" Y, then a totals row with
     * 8, 1, 3.
     */
    private void creatTable(List<RegionSortStreetRankingBean.ResultDTO> result) {
        list.clear();

        // Running sums for the totals row, added in the same pass that builds each street row.
        int countCnt = 0;
        int countTodayCount = 0;
        int countYestodayCount = 0;
        for (int i = 0; i < result.size(); i++) {
            countCnt = countCnt + result.get(i).getCnt();
            countTodayCount = countTodayCount + result.get(i).getTodayCount();
            countYestodayCount = countYestodayCount + result.get(i).getYestodayCount();

            PointMenuTable8 pointMenuTable = new PointMenuTable8(String.valueOf(i + 1),
                    result.get(i).getRegionName(),
                    result.get(i).getCnt(),
                    result.get(i).getTodayCount(),
                    result.get(i).getYestodayCount()
            );
            list.add(pointMenuTable);
        }

        // The totals row is always appended, even for an empty result; its rank cell reads "合计"
        // and its street name is blank.
        PointMenuTable8 pointMenuTable = new PointMenuTable8("合计", "  ",
                countCnt,
                countTodayCount,
                countYestodayCount
        );
        list.add(pointMenuTable);

        // The second argument is the field name read from each PointMenuTable8 row, so it must
        // match that class's fields.
        Column<String> column1 = new Column<>("排名", "index");
        Column<String> column2 = new Column<>("街道名称", "streetName");
        Column<Integer> column3 = new Column<>("已运维饭店", "cnt");
        Column<Integer> column4 = new Column<>("今日运维新增", "todayCount");
        Column<Integer> column5 = new Column<>("昨日运维新增", "yestodayCount");

        // A new TableData on each call replaces the previous table contents completely.
        tableData = new TableData<>("", list, column1, column2, column3, column4, column5);
        table.setTableData(tableData);
        // Pinch zoom is enabled between 1x and 3x.
        table.setZoom(true, 3, 1);
        table.getConfig().setShowTableTitle(false);//不显示表名.
        table.getConfig().setShowXSequence(false);
        table.getConfig().setShowYSequence(false);
        table.getConfig().setFixedYSequence(true);
        // The column header background is drawn as a filled rectangle in this color behind every
        // header cell.
        table.getConfig().setColumnTitleBackground((c, rect, paint) -> {
            paint.setStyle(Paint.Style.FILL);//充满
            paint.setColor(Color.parseColor("#4BBAE9"));
            c.drawRect(rect, paint);
        });
        // dp2px converts 16dp to pixels, so header text scales with screen density.
        table.getConfig().setColumnTitleStyle(new FontStyle((int) UIUtil.dp2px(16f), Color.WHITE));
    }

    /**
     * builder and alertDialog hold the latest region dialog, which the adapter listener dismisses;
     * stringBuilder accumulates the picked path across nested dialogs and is reset on each tap of
     * tv_01.
     */
    AlertDialog.Builder builder;
    AlertDialog alertDialog;
    StringBuilder stringBuilder;

    // 筛选
    private void showSearch2(View view) {
        // Alpha goes back to full while the popup is open and drops to 0.5 once a search is run.
        view.setAlpha(1.0f);
        // A new popup and view are built on each open, and tv_01 is rebound to the new empty text
        // view. An earlier pick is therefore not carried over, and searching without a pick sends
        // no regionCode.
        mPW1 = new PopupWindow(this);
        View v2 = LayoutInflater.from(this).inflate(R.layout.pop_search14, null);
        mPW1.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPW1.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        mPW1.setContentView(v2);
        // A transparent background plus focusable lets the full-screen popup take Back and touch
        // input.
        mPW1.setBackgroundDrawable(new ColorDrawable(0));
        mPW1.setFocusable(true);

        tv_01 = v2.findViewById(R.id.tv_01);
        tv_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stringBuilder = new StringBuilder("");
                // The root list is empty until the tree request has succeeded.
                showMDialog(listDicPtType1);
            }
        });

        v2.findViewById(R.id.bt_11).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the text is cleared; the tag stays, but getData2 checks the text first, so
                // the old tag is ignored.
                tv_01.setText("");
            }
        });

        v2.findViewById(R.id.bt_12).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                mPW1.dismiss();
                // The empty id is never sent, because tv_01 is non-null here; regionCode comes
                // from tv_01's tag or is left out.
                getData2("");
                view.setAlpha(0.5f);
            }
        });

        mPW1.showAtLocation(ll_root, Gravity.CENTER, 0, 0);
    }

    /**
     * 区域
     */
    private void showMDialog(List<GetTreeByCurrRegionVersion3Bean.ResultDTO> listDicPtType) {
        // Shows one level of the region tree; deeper levels are shown by calling itself with a
        // child list, so position always indexes the list of the current level.
        View view = View.inflate(this, R.layout.dialog_region_list, null);
        RecyclerView rv_01 = view.findViewById(R.id.rv_01);

        DriverListAdapter4 driverListAdapter4 = new DriverListAdapter4(this, listDicPtType);

        rv_01.setLayoutManager(new LinearLayoutManager(this));
        rv_01.setAdapter(driverListAdapter4); //条件点击   展开收缩
        driverListAdapter4.setOnClickListener(new DriverListAdapter4.OnClickListener() {
            @Override
            public void onclick(int position, int i) {
                // Value 1 ends the pick: the last name completes the path shown in tv_01, and the
                // tag carries that region's id for getData2.
                if (i == 1) {
                    stringBuilder.append(listDicPtType.get(position).getName());
                    tv_01.setText(stringBuilder.toString());
                    tv_01.setTag(listDicPtType.get(position).getId());
                    alertDialog.dismiss();
                } else if (i == 2) {
                    // Value 2 appends the name and "/" before checking for children. On a region
                    // with no children the dialog stays open and the segment stays in the path, so
                    // a later pick is appended after it. Example: tapping A with 2, then B with 1,
                    // shows "A/B".
                    stringBuilder.append(listDicPtType.get(position).getName() + "/");
                    if (listDicPtType.get(position).getChildren() != null
                            && listDicPtType.get(position).getChildren().size() > 0) {
                        alertDialog.dismiss();
                        // The nested call replaces builder and alertDialog, so later clicks
                        // dismiss the child dialog, not this one.
                        showMDialog(listDicPtType.get(position).getChildren());
                    }
                }
            }
        });

        builder = new AlertDialog.Builder(this)
                .setView(view)
                .setTitle("所属区域");
        // alertDialog is assigned before show, and the listener reads the field at click time, so
        // it always closes the dialog on screen.
        alertDialog = builder.create();
        alertDialog.show();
    }

}
