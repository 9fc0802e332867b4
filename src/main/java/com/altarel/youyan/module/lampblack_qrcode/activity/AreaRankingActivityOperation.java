/*
 * Shows a table that ranks regions by how many restaurants have been serviced, with today's and
 * yesterday's new counts and a totals row. initData asks the server for the region tree. On
 * success, the first region's id is passed to getData2, which fetches the ranking, and creatTable
 * renders it into the SmartTable. A full-screen search popup lets the user walk the region tree
 * through nested dialogs. The chosen region's id is stored as the tag of tv_01, and getData2 reads
 * it once the popup exists. Network callbacks run off the UI thread and hand all UI work to
 * runOnUiThread.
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

public class AreaRankingActivityOperation extends BaseActivity {

    /**
     * A new popup is built each time the search area is tapped, so this always refers to the most
     * recent one.
     */
    PopupWindow mPW1;
    SmartTable table;
    /**
     * Holds the label path ("name/" per level descended) while the user walks the region dialogs;
     * it is reset each time tv_01 is tapped.
     */
    StringBuilder stringBuilder;
    /**
     * Stays null until showSearch2 first runs; getData2 branches on that null to decide where
     * regionCode comes from.
     */
    TextView tv_01;
    LinearLayout ll_root;
    AlertDialog.Builder builder;
    /**
     * Each showMDialog call overwrites this, so the adapter listener always dismisses the dialog
     * currently on screen.
     */
    AlertDialog alertDialog;

    TableData tableData;

    /**
     * Table rows; refilled by creatTable with one row per region followed by a final totals row.
     */
    List<PointMenuTable8> list = new ArrayList<PointMenuTable8>();

    /**
     * Top-level region nodes from the tree call, fed to the first region dialog; children are read
     * from these nodes when descending.
     */
    List<GetTreeByCurrRegionVersion3Bean.ResultDTO> listDicPtType1 = new ArrayList<>();

    @Override
    protected void initUI(Bundle savedInstanceState) {
        TextView tv_title_text = findViewById(R.id.bar_title);
        tv_title_text.setText("运维情况排名");


        View bar_back_btn = findViewById(R.id.bar_back_btn);
        bar_back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        table = findViewById(R.id.table);
        ll_root = findViewById(R.id.ll_root);

        // The ll_12 area opens the region search popup.
        findViewById(R.id.ll_12).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSearch2(v);
            }
        });
    }

    @Override
    protected int setOnCreate() {
        return R.layout.activity_street_ranking_registered;
    }

    @Override
    protected void initData() {
        // Starts the load chain: region tree first, then the ranking for the first region.
        getTreeByCurrRegionVersion3();
    }

    private void getTreeByCurrRegionVersion3() {
        // With no network the chain stops here, so no ranking request is made either.
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
            return;
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        String url = MyApp.baseUrl + "jeecgboot/sys/region/getTreeByCurrRegionVersion3";
        OkHttpClient base = new OkHttpClient();
        // Login token and tenant id come from shared preferences with empty defaults and are sent
        // as headers on every request.
        String key = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenantid = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        HttpUrl.Builder httpBuilder = HttpUrl.parse(url).newBuilder();

        httpBuilder.addQueryParameter("platformType", SharedUtils.singleton().get("LoginKeys_platform_type", ""));

        LogUtil.e(url + "  HttpUrl  " + httpBuilder.toString());

        Call call = base.newCall(new Request.Builder().url(httpBuilder.build()).get().addHeader("X-Access-Token", key).addHeader("tenant-id", tenantid).build());
        call.enqueue(new Callback() {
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
                // string() reads the whole body at once; parsing happens on the OkHttp callback
                // thread.
                String responseString = response.body().string();
                LogUtil.e(url + "  responseString  " + responseString);

                Gson gson = new Gson();
                GetTreeByCurrRegionVersion3Bean parsed = null;
                try {
                    parsed = gson.fromJson(responseString, GetTreeByCurrRegionVersion3Bean.class);
                } catch (JsonParseException e) {
                    LogUtil.e(url + "  parse error  " + e.toString());
                }
                if (parsed == null) {
                    return;
                }
                final GetTreeByCurrRegionVersion3Bean bean = parsed;
                int code = bean.getCode();
                String message = bean.getMessage();
                switch (code) {
                    case 200:
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                List<GetTreeByCurrRegionVersion3Bean.ResultDTO> result = bean.getResult();
                                if (result != null && result.size() > 0) {
                                    // The id of the first region in the tree seeds the initial
                                    // ranking query; an empty or null result means no ranking is
                                    // requested.
                                    getData2(result.get(0).getId());
                                    listDicPtType1.addAll(result);
                                }
                            }
                        });
                        break;
                    // Session expired: shows the server message and restarts at the login screen
                    // with the task cleared, so Back cannot return here.
                    case 401://登录过期
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show(message);
                                startActivity(new Intent(AreaRankingActivityOperation.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            }
                        });
                        break;
                    default:
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show(message);
                            }
                        });
                        break;
                }
            }
        });
    }


    /**
     * Fetches the ranking for one region. When offline it shows the toast but still goes on to
     * send the request.
     */
    private void getData2(String code) {
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        String url = MyApp.baseUrl + "jeecgboot/lampblack/regionSort/regionRanking";
        OkHttpClient base = new OkHttpClient();
        String key = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenantid = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        HttpUrl.Builder httpBuilder = HttpUrl.parse(url).newBuilder();

        httpBuilder.addQueryParameter("platformType", SharedUtils.singleton().get("LoginKeys_platform_type", ""));
        // The request always asks with izEnable=1.
        httpBuilder.addQueryParameter("izEnable", String.valueOf(1));

        LogUtil.e(url + "  HttpUrl  " + httpBuilder.toString());

        // Before the search popup exists, use the given region; afterwards, the selected one (if any)
        if (tv_01 == null) {
            httpBuilder.addQueryParameter("regionCode", code);
        } else {
            // Once the popup exists, the code argument is ignored. regionCode is added only when
            // tv_01 shows non-blank text and carries a tag. For example, after bt_11 clears the
            // text, the request goes out with no regionCode at all.
            if (tv_01 != null) {
                if (!TextUtils.isEmpty(tv_01.getText().toString().trim())) {
                    if (tv_01.getTag() != null) {
                        httpBuilder.addQueryParameter("regionCode", (String) tv_01.getTag());
                    }
                }
            }
        }

        Call call = base.newCall(new Request.Builder().url(httpBuilder.build()).get().addHeader("X-Access-Token", key).addHeader("tenant-id", tenantid).build());
        call.enqueue(new Callback() {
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
                String responseString = response.body().string();
                LogUtil.e(url + "  responseString  " + responseString);

                Gson gson = new Gson();
                // The body is parsed directly into the ranking bean; getCode decides which branch
                // below runs.
                final RegionSortStreetRankingBean bean = gson.fromJson(responseString, RegionSortStreetRankingBean.class);
                int code = bean.getCode();
                String message = bean.getMessage();
                switch (code) {
                    case 200:
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                List<RegionSortStreetRankingBean.ResultDTO> result = bean.getResult();

                                // Rebuilds the whole table on the UI thread from the returned
                                // list.
                                creatTable(result);

                            }
                        });
                        break;
                    case 401://登录过期
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show(message);
                                startActivity(new Intent(AreaRankingActivityOperation.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            }
                        });
                        break;
                    default:
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show(message);
                            }
                        });
                        break;
                }
            }
        });
    }

    /**
     * Builds one row per region with a 1-based rank string, while summing the three counts for the
     * totals row. For example, regions with cnt 3 and 5 produce ranks "1" and "2" and a totals cnt
     * of 8. The list is cleared first, so repeated queries do not stack rows.
     */
    private void creatTable(List<RegionSortStreetRankingBean.ResultDTO> dtoList) {
        list.clear();

        int integer0=0;
        int integer=0;
        int integer1=0;

        for (int i = 0; i < dtoList.size(); i++) {
            integer0+= dtoList.get(i).getCnt();
            integer+= dtoList.get(i).getTodayCount();
            integer1+= dtoList.get(i).getYestodayCount();

            PointMenuTable8 table = new PointMenuTable8(String.valueOf((i + 1)), dtoList.get(i).getRegionName(), dtoList.get(i).getCnt(), dtoList.get(i).getTodayCount(), dtoList.get(i).getYestodayCount());
            list.add(table);
        }
        // The totals row is appended last and has a blank name, so it always sits at the bottom,
        // below the ranked rows.
        PointMenuTable8 hj = new PointMenuTable8("合计","  ", integer0, integer, integer1);
        list.add(hj);

        // The second argument of each Column names the PointMenuTable8 field that SmartTable reads
        // for that column, so these strings must match the bean's field names.
        Column<String> column0 = new Column<>("排名", "index");
        Column<String> column1 = new Column<>("区域名称", "streetName");
        Column<Integer> column2 = new Column<>("已运维饭店", "cnt");
        Column<Integer> column3 = new Column<>("今日运维新增", "todayCount");
        Column<Integer> column4 = new Column<>("昨日运维新增", "yestodayCount");

        // A fresh TableData replaces the previous one on every query.
        tableData = new TableData<>("", list, column0, column1, column2, column3, column4);

        table.setTableData(tableData);
        // Enables pinch zoom, limited to between 1x and 3x.
        table.setZoom(true, 3, 1);
        table.getConfig().setShowTableTitle(false);
        table.getConfig().setShowXSequence(false);
        table.getConfig().setShowYSequence(false);
        table.getConfig().setFixedYSequence(true);

        // Fills the header row background with a solid colour; the next line pairs it with white
        // 16dp header text.
        table.getConfig().setColumnTitleBackground((c, rect, paint) -> {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.parseColor("#4BBAE9"));
            c.drawRect(rect, paint);
        });
        table.getConfig().setColumnTitleStyle(new FontStyle(UIUtil.dp2px(16), Color.WHITE));
    }

    /**
     * Opens a full-screen, focusable popup with a transparent background, anchored to ll_root. The
     * tapped view is shown fully opaque while searching and dimmed to half alpha once a search is
     * run.
     */
    private void showSearch2(View v) {
        v.setAlpha(1f);
        mPW1 = new PopupWindow(this);
        View inflate = LayoutInflater.from(this).inflate(R.layout.pop_search14, null);
        mPW1.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPW1.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        mPW1.setContentView(inflate);
        mPW1.setBackgroundDrawable(new ColorDrawable(0));
        mPW1.setFocusable(true);
        // Each opening inflates a fresh layout, so tv_01 now points at a new view with no tag; an
        // earlier selection is not carried over.
        tv_01 = inflate.findViewById(R.id.tv_01);

        tv_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the path before opening the root-level dialog, so labels from earlier
                // browsing do not leak in.
                stringBuilder = new StringBuilder("");
                showMDialog(listDicPtType1);
            }
        });

        inflate.findViewById(R.id.bt_11).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears only the text; the tag stays, but getData2 skips regionCode when the text
                // is empty, so the next search is unfiltered.
                tv_01.setText("");
            }
        });
        inflate.findViewById(R.id.bt_12).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v1) {
                mPW1.dismiss();
                // tv_01 is non-null at this point, so the empty argument is unused and the region
                // comes from tv_01.
                getData2("");
                v.setAlpha(0.5f);
            }
        });

        mPW1.showAtLocation(ll_root, Gravity.CENTER, 0, 0);
    }

    /**
     * Shows one level of the region tree in a list dialog and calls itself with a node's children
     * to go one level deeper. For example, descending into "A" and then selecting "B" sets tv_01
     * to "A/B" and its tag to B's id.
     */
    private void showMDialog(final List<GetTreeByCurrRegionVersion3Bean.ResultDTO> list) {
        View view = View.inflate(this, R.layout.dialog_region_list, null);
        final RecyclerView recyclerView = view.findViewById(R.id.rv_01);

        DriverListAdapter4 adapter = new DriverListAdapter4(this, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        adapter.setOnClickListener(new DriverListAdapter4.OnClickListener() {
            @Override
            public void onclick(int position, int type) {
                // type 1 selects the region, type 2 descends into its children
                if (type == 1) {
                    stringBuilder.append(list.get(position).getName());
                    tv_01.setText(stringBuilder.toString());
                    tv_01.setTag(list.get(position).getId());

                    alertDialog.dismiss();
                } else if (type == 2) {
                    stringBuilder.append(list.get(position).getName() + "/");
                    // When the node has no children, its name and slash stay appended and this
                    // dialog stays open. A later pick on this level then adds to that path.
                    if (list.get(position).getChildren() != null && list.get(position).getChildren().size() > 0) {
                        alertDialog.dismiss();

                        showMDialog(list.get(position).getChildren());
                    }
                }
            }
        });
        // The builder and dialog fields are replaced at each level, which is what the listener's
        // alertDialog.dismiss() relies on.
        builder = new AlertDialog.Builder(this);
        builder.setView(view).setTitle("所属区域");
        alertDialog = builder.create();
        alertDialog.show();
    }
}
