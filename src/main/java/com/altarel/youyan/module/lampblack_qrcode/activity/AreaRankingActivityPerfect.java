/*
 * Shows a table ranking regions by counts of restaurants with completed information, with a popup
 * filter for narrowing the table to one region. initData sends two asynchronous OkHttp GET
 * requests. One loads the region tree into listDicPtType1 for the picker dialog. The other loads
 * ranking rows that creatTable turns into SmartTable data plus a totals row. The picked region's
 * path is kept as tv_01's text and its id as tv_01's tag, and getData adds that id only when the
 * text is non-blank. Both requests share loadingDialog, and on a 401 code both open the login
 * screen and clear the task stack.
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
import android.view.WindowManager;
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
import com.altarel.youyan.module.lampblack_qrcode.bean.PointMenuTable7;
import com.altarel.youyan.module.lampblack_qrcode.bean.StreetRankingBean2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 已完善信息排名（区域排名）
 */
public class AreaRankingActivityPerfect extends BaseActivity {

    /**
     * Receives a new TableData on every successful ranking response in creatTable.
     */
    SmartTable table;
    TableData tableData;
    LinearLayout ll_root;
    /**
     * Stays null until the filter popup is first shown, so the first getData call sends no
     * regionCode.
     */
    TextView tv_01;
    /**
     * A new instance is built on every showSearch2 call.
     */
    PopupWindow mPW1;
    /**
     * Collects the picked path across nested region dialogs, such as "A/B". It is reset each time
     * tv_01 is tapped.
     */
    StringBuilder stringBuilder;
    /**
     * Always refers to the most recently shown region dialog, so the adapter listener dismisses
     * the current level.
     */
    AlertDialog alertDialog;
    AlertDialog.Builder builder;

    /**
     * Rows backing the table. They are cleared and rebuilt on every creatTable call, with the
     * totals row always last.
     */
    List<PointMenuTable7> list = new ArrayList<>();

    /**
     * Top-level region nodes. Successful tree responses append to this list and never clear it.
     */
    List<GetTreeByCurrRegionVersion3Bean.ResultDTO> listDicPtType1 = new ArrayList<>();

    @Override
    protected void initUI(Bundle savedInstanceState) {
        TextView tv_barTitle = findViewById(R.id.bar_title);
        tv_barTitle.setText("已完善信息排名");
        findViewById(R.id.bar_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        table = findViewById(R.id.table);
        ll_root = findViewById(R.id.ll_root);

        findViewById(R.id.ll_12).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSearch2(v);
            }
        });
    }

    @Override
    protected void initData() {


        // The two requests run concurrently and either may finish first. Whichever callback
        // arrives first dismisses the shared loadingDialog.
        getTreeByCurrRegionVersion3();//得到所属区域


       getData();
    }

    /**
     * Fetches the ranking data and hands the result list to creatTable on the UI thread.
     */
    private void getData() {
        // Unlike getTreeByCurrRegionVersion3, this check does not return, so the request is still
        // sent after the toast.
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        String url = MyApp.baseUrl + "jeecgboot/qygl/statistics/synthesize/regionRanking";
        final  OkHttpClient client = new OkHttpClient();
        String token = SharedUtils.singleton().get("LoginKeys_splash_login_token","");
        String tenantID = SharedUtils.singleton().get("LoginKeys_tenant_id", "");


        HttpUrl.Builder urlBuilder  = HttpUrl.parse(url).newBuilder();
        urlBuilder.addQueryParameter("platformType", SharedUtils.singleton().get("LoginKeys_platform_type",""));
        // izEnable is always sent as "1".
        urlBuilder.addQueryParameter("izEnable", String.valueOf(1));
        LogUtil.e(url+"  HttpUrl  "+urlBuilder.toString());

        // regionCode is sent only when tv_01 exists, its trimmed text is non-empty and it has a
        // tag. After bt_11 clears the text, the stale tag is ignored and the full ranking is
        // requested.
        if (tv_01 != null &&!TextUtils.isEmpty(tv_01.getText().toString().trim())) {
            if (tv_01.getTag() != null) {
                urlBuilder.addQueryParameter("regionCode", (String) tv_01.getTag());
            }
        }


        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .get()
                .addHeader("X-Access-Token", token)
                .addHeader("tenant-id", tenantID)
                .build();
        // Both callbacks run on an OkHttp background thread, so toasts, table changes and
        // navigation are posted through runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(url+"  onFailure  "+e.toString());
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
                LogUtil.e(url+"  responseString  "+responseString);
                Gson gson = new Gson();
                // If the JSON is malformed, or the body is empty so Gson yields null, the callback
                // returns silently and the table stays as it was.
                StreetRankingBean2 parsed = null;
                try {
                    parsed = gson.fromJson(responseString, StreetRankingBean2.class);
                } catch (JsonParseException e) {
                    LogUtil.e(url + "  parse error  " + e.toString());
                }
                if (parsed == null) {
                    return;
                }
                final StreetRankingBean2 bean = parsed;
                int code = bean.getCode();
                String message = bean.getMessage();
                // Code 200 rebuilds the table. 401 shows the message and restarts at login. Any
                // other code only shows the server message.
                if (code == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            List<StreetRankingBean2.ResultDTO> result = bean.getResult();
                            creatTable(result);
                        }
                    });

                }else if (code == 401) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            startActivity(new Intent(AreaRankingActivityPerfect.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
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
     * Builds one row per result, ranked by position, then appends a totals row. For example, two
     * regions with passCnt 5 and 3 give rows "1" and "2" and a "合计" row with 8. An empty list
     * gives only a totals row of zeros.
     */
    private void creatTable(List<StreetRankingBean2.ResultDTO> resultList) {
        list.clear();


        int passTotal = 0;
        int rejectTotal = 0;
        int todayTotal = 0;
        int yestodayTotal = 0;
        for (int i = 0; i < resultList.size(); i++) {
            passTotal += resultList.get(i).getPassCnt();
            rejectTotal += resultList.get(i).getRejectCnt();
            todayTotal += resultList.get(i).getTodayCount();
            yestodayTotal += resultList.get(i).getYestodayCount();
            // The rank is the list index plus one, so the ranking follows the server's order with
            // no sorting here.
            PointMenuTable7 dataNtn = new PointMenuTable7((i + 1) + "", resultList.get(i).getRegionName(), resultList.get(i).getPassCnt(), resultList.get(i).getRejectCnt(), resultList.get(i).getTodayCount(), resultList.get(i).getYestodayCount());
            list.add(dataNtn);
        }
        // The totals row sums the same four counters as the per-region rows. Its name cell is
        // blank.
        PointMenuTable7 dataNtn1 = new PointMenuTable7("合计", "  ", passTotal, rejectTotal, todayTotal, yestodayTotal);
        list.add(dataNtn1);

        // The second argument is the field key each column reads from PointMenuTable7 rows, so it
        // must match that class's field names. The region name is read through "streetName".
        Column<String> column = new Column<>("排名", "index");
        Column<String> column0 = new Column<>("区域名称", "streetName");
        Column<Integer> column1 = new Column<>("已完善信息饭店数", "passCnt");
        Column<Integer> column2 = new Column<>("审核驳回总数", "rejectCnt");

        Column<Integer> column3 = new Column<>("今日新增完善", "todayCount");
        Column<Integer> column4 = new Column<>("昨日新增完善", "yestodayCount");


        // A fresh TableData replaces the previous contents entirely, including the old totals row.
        tableData = new TableData<>("", list, column, column0, column1, column2, column3, column4);
        table.setTableData(tableData);
        // Enables pinch zoom with a maximum scale of 3 and a minimum of 1.
        table.setZoom(true, 3, 1);
        table.getConfig().setShowTableTitle(false);
        table.getConfig().setShowXSequence(false);
        table.getConfig().setShowYSequence(false);
        table.getConfig().setFixedYSequence(true);
        // Paints every column header cell with a solid blue fill before its text is drawn.
        table.getConfig().setColumnTitleBackground((canvas, rect, paint) -> {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.parseColor("#4BBAE9"));
            canvas.drawRect(rect, paint);
        });

        table.getConfig().setColumnTitleStyle(new FontStyle(UIUtil.dp2px(16), Color.WHITE));
    }

    /**
     * 显示筛选pop
     */
    private void showSearch2(View view1) {
        // The trigger is fully opaque while the popup is open and dims to 0.5 after confirming.
        view1.setAlpha(1);
        // Each call inflates a new layout and rebinds tv_01, so reopening shows an empty
        // selection. Confirming without a new pick then drops the region filter.
        mPW1 = new PopupWindow(this);
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_search14, null);
        mPW1.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        mPW1.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        mPW1.setContentView(contentView);
        mPW1.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Being focusable lets the full-screen popup take touches and the back key until it is
        // dismissed.
        mPW1.setFocusable(true);
        tv_01 = contentView.findViewById(R.id.tv_01);
        tv_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts a new path so a second pick does not append to the first.
                stringBuilder = new StringBuilder("");
                showMDialog(listDicPtType1);
            }
        });
        // Clears only the text. getData then ignores the tag because the text is empty.
        contentView.findViewById(R.id.bt_11).setOnClickListener(v -> {
            tv_01.setText("");

        });
        // Confirm closes the popup and reloads the ranking with whatever region tv_01 currently
        // holds.
        contentView.findViewById(R.id.bt_12).setOnClickListener(v -> {
            mPW1.dismiss();
            getData();
            view1.setAlpha(0.5f);
        });
        mPW1.showAtLocation(ll_root, Gravity.CENTER, 0, 0);
    }


    /**
     * Shows one level of the region tree. Clicks with iWho 1 finish the pick, and iWho 2 opens the
     * node's children in a new dialog.
     */
    private void showMDialog(List<GetTreeByCurrRegionVersion3Bean.ResultDTO> list) {
        View view = View.inflate(this, R.layout.dialog_region_list, null);

        RecyclerView rv_01;
        rv_01 = view.findViewById(R.id.rv_01);


        DriverListAdapter4 driverListAdapter = new DriverListAdapter4(this, list);
        rv_01.setLayoutManager(new LinearLayoutManager(this));
        rv_01.setAdapter(driverListAdapter);
        driverListAdapter.setOnClickListener(new DriverListAdapter4.OnClickListener() {
            @Override
            public void onclick(int iFlag,int iWho) {
                if (iWho ==1) {

                    // A final pick appends the node name to the accumulated path, shows it, and
                    // stores the node id as the tag that getData sends. For example, drilling into
                    // "A" and then picking "B" gives the text "A/B".
                    stringBuilder.append(list.get(iFlag).getName());
                    tv_01.setText(stringBuilder.toString());
                    tv_01.setTag(list.get(iFlag).getId());
                    alertDialog.dismiss();
                }else if (iWho == 2) {
                    // The segment and "/" are appended before checking for children. If the node
                    // has none, the dialog stays open with the path already extended, and the next
                    // click appends after it.
                    stringBuilder.append(list.get(iFlag).getName()+"/");
                    if (list.get(iFlag).getChildren() != null) {
                        if (list.get(iFlag).getChildren().size() > 0) {
                            alertDialog.dismiss();
                            showMDialog(list.get(iFlag).getChildren());
                        }
                    }
                }

            }

        });

        // Builder and dialog are replaced on every level, so the fields always point at the newest
        // dialog.
        builder = new AlertDialog.Builder(this);
        builder.setView(view).setTitle("所属区域");
        alertDialog = builder.create();
        alertDialog.show();


    }


    /**
     * 得到所属区域
     */
    private void getTreeByCurrRegionVersion3() {
        // Returns when offline, so listDicPtType1 stays empty and the picker shows no regions.
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
            return;
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        String url = MyApp.baseUrl + "jeecgboot/sys/region/getTreeByCurrRegionVersion3";
        final  OkHttpClient client = new OkHttpClient();
        String token = SharedUtils.singleton().get("LoginKeys_splash_login_token","");
        String tenantID = SharedUtils.singleton().get("LoginKeys_tenant_id", "");


        HttpUrl.Builder urlBuilder  = HttpUrl.parse(url).newBuilder();
        // Only platformType is sent. The server decides the tree from the token and tenant
        // headers.
        urlBuilder.addQueryParameter("platformType", SharedUtils.singleton().get("LoginKeys_platform_type",""));
        LogUtil.e(url+"  HttpUrl  "+urlBuilder.toString());
        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .get()
                .addHeader("X-Access-Token", token)
                .addHeader("tenant-id", tenantID)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(url+"  onFailure  "+e.toString());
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
                LogUtil.e(url+"  responseString  "+responseString);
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
                if (code == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            List<GetTreeByCurrRegionVersion3Bean.ResultDTO> result = bean.getResult();


                            // A null or empty result leaves the picker list unchanged.
                            if (result != null && result.size() > 0) {
                                // Appends rather than replaces, so it relies on this request
                                // running once per activity from initData.
                                listDicPtType1.addAll(result);
                            }

                        }
                    });

                }else if (code == 401) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            startActivity(new Intent(AreaRankingActivityPerfect.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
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

    @Override
    protected int setOnCreate() {
        // The layout must contain the bar views, table, ll_root and ll_12 that initUI looks up.
        return R.layout.activity_street_ranking_registered;
    }

}
