/*
 * Shows a table that ranks streets by number of registered restaurants, with columns for today's
 * and yesterday's additions and a final totals row. At start it sends two asynchronous GET
 * requests: one for a region tree and one for the ranking. The region tree fills listDicPtType1.
 * The search popup's region picker walks that tree one dialog per level, builds a slash-separated
 * path in tv_01 and stores the chosen region id in its tag. Confirming the popup requests the
 * ranking again, with a regionCode filter taken from tv_01. Both requests send token and tenant
 * headers read from shared preferences, and a 401 reply sends the user to the login screen.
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
import com.altarel.youyan.module.lampblack_qrcode.bean.PointMenuTable6;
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
 * 注册饭店排名
 * */
public class StreetRankingActivityRegister extends BaseActivity {

    /**
     * Null until the search popup is first shown, so the first ranking request carries no region
     * filter. Each showSearch2 call rebinds it to a newly inflated view, so a selection from an
     * earlier popup is not carried into a new one.
     */
    TextView  tv_01;

    SmartTable table;
    TableData tableData;
    /**
     * Rows behind the table. creatTable clears and refills it each time, and the last row is
     * always the totals row.
     */
    List<PointMenuTable6>list = new ArrayList<>();

    PopupWindow mPW1;
    LinearLayout ll_root;
    AlertDialog.Builder builder;
    /**
     * Holds the region path as the user descends through nested dialogs. It is reset each time
     * tv_01 is tapped, and showMDialog appends to it.
     */
    StringBuilder stringBuilder;
    /**
     * Top-level region nodes shared with the picker dialog. Only the region-tree response appends
     * to it, on the UI thread, and nothing here clears it.
     */
    List<GetTreeByCurrRegionVersion3Bean.ResultDTO> listDicPtType1 =  new ArrayList<>();
    /**
     * Holds the most recently created region dialog. Each showMDialog call overwrites it, so the
     * click listener dismisses whichever level is currently showing.
     */
    AlertDialog alertDialog;

    @Override
    protected int setOnCreate() {
        return R.layout.activity_street_ranking_registered;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.bar_title)).setText("注册饭店排名");
        findViewById(R.id.bar_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        table = findViewById(R.id.table);

        ll_root = findViewById(R.id.ll_root);

        // Tapping ll_12 opens the full-screen region search popup.
        findViewById(R.id.ll_12).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSearch2(v);
            }
        });
    }

    @Override
     protected void initData() {
        // Both requests are asynchronous and share loadingDialog, so whichever response arrives
        // first dismisses the dialog. The region list may still be empty when the first ranking is
        // drawn.
        getTreeByCurrRegionVersion3();//有关于地区Id的的

        getData();
    }

    //获取表格信息
    private void getData() {
        // This only warns the user. The request is still built and sent, and a network failure
        // then arrives in onFailure.
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        String url = MyApp.baseUrl + "jeecgboot/qygl/statistics/synthesize/streetRanking";
        final OkHttpClient okHttpClient = new OkHttpClient();
        String loginKeys_splash_login_token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String loginKeys_tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        HttpUrl.Builder httpUrl = HttpUrl.parse(url).newBuilder();
        httpUrl.addQueryParameter("platformType", SharedUtils.singleton().get("LoginKeys_platform_type", ""));
        httpUrl.addQueryParameter("izEnable", String.valueOf(1));
        LogUtil.e(url + "  HttpUrl  " + httpUrl.toString());
        // regionCode is added only when the popup has been created, tv_01 has non-blank text and a
        // tag is set. Clearing with bt_11 empties the text but keeps the tag, and the text check
        // is what drops the filter.
        if (tv_01 != null && !TextUtils.isEmpty(tv_01.getText().toString().trim()) &&
                tv_01.getTag() != null){
            httpUrl.addQueryParameter("regionCode", (String) tv_01.getTag());
        }

        Request request = new Request.Builder()
                //请求的url
                .url(httpUrl.build())
                .get()
                .addHeader("X-Access-Token", loginKeys_splash_login_token)
                .addHeader("tenant-id", loginKeys_tenant_id)
                .build();

        Call call = okHttpClient.newCall(request);
        // enqueue runs the callbacks on an OkHttp background thread, which is why every toast,
        // table update and activity start is posted with runOnUiThread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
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
                // The body is read in full as one string. OkHttp allows it to be consumed only
                // once, so it is kept for both logging and parsing.
                final String responseString = response.body().string();
                LogUtil.e(url + "  responseString  " + responseString);
                StreetRankingBean2 parsed = null;
                try {
                    parsed = new Gson().fromJson(responseString, StreetRankingBean2.class);
                } catch (JsonParseException e) {
                    LogUtil.e(url + "  parse error  " + e.toString());
                }
                // A body that fails to parse, or an empty body (Gson returns null for it), ends
                // handling here silently, with no toast and no table change.
                if (parsed == null) {
                    return;
                }
                final StreetRankingBean2 bean = parsed;
                int code = bean.getCode();
                String message = bean.getMessage();

                if (code == 200) {//200成功
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            List<StreetRankingBean2.ResultDTO> result = bean.getResult();
                            creatTable(result);
                        }
                    });
                } else if (code == 401) {//401token过期
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);

                            Intent intent = new Intent(StreetRankingActivityRegister.this, LoginActivityNew.class);
                            // Clearing the task means pressing back from the login screen cannot
                            // return to this screen with an expired token.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    });
                } else {//其他错误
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

    //添加表格
    private void creatTable(List<StreetRankingBean2.ResultDTO> result) {
        // Ranks follow the order of the result list as received, because nothing here sorts it.
        // For example, two streets with cnt 5 and 3, today 1 and 0 and yesterday 2 and 1 give rows
        // "1" and "2", then a totals row of 8, 1 and 3.
        list.clear();
        int in1 = 0;
        int in2 = 0;
        int in3 = 0;
        for (int i = 0; i < result.size(); i++) {
            in1 = in1 + result.get(i).getCnt();

            in2 = in2 + result.get(i).getTodayCreateCount();

            in3 = in3 + result.get(i).getYestodayCreateCount();

            PointMenuTable6 bean = new PointMenuTable6(
                    String.valueOf(i + 1), result.get(i).getRegionName(),
                    result.get(i).getCnt(), result.get(i).getTodayCreateCount(), result.get(i).getYestodayCreateCount());
            list.add(bean);
        }
        // The totals row uses "合计" in the rank column and a blank street name, and it is appended
        // after all ranked rows.
        PointMenuTable6 bean = new PointMenuTable6("合计", "  ", in1, in2, in3);
        list.add(bean);//合计的栏目

        // The second argument names the PointMenuTable6 field that SmartTable reads for the
        // column, so renaming a bean field breaks that column.
        Column<String> index = new Column<>("排名", "index");
        Column<String> name = new Column<>("街道名称", "streetName");
        Column<Integer> hd1 = new Column<>("注册饭店数", "regNum");
        Column<Integer> hd2 = new Column<>("今日新增", "todayAddNum");
        Column<Integer> hd3 = new Column<>("昨日新增", "yesterdayAddNum");

        // A new TableData is built on every call and replaces the previous one. The empty title is
        // not shown anyway, because setShowTableTitle(false) hides it below.
        tableData = new TableData<>("", list, index, name, hd1, hd2, hd3);
        table.setTableData(tableData);

        // Enables pinch zoom between 1x and 3x.
        table.setZoom(true, 3, 1);

        table.getConfig().setShowTableTitle(false);//是否显示表格栏目
        table.getConfig().setShowXSequence(false);//是否显示水平栏目
        table.getConfig().setShowYSequence(false);//是否显示垂直栏目
        table.getConfig().setFixedYSequence(true);//设置Y方向栏目是否固定，false则跟随竖直滚动

        //每一个栏目的背景颜色和字体样式
        table.getConfig().setColumnTitleBackground((canvas, rect, paint) -> {
            paint.setStyle(Paint.Style.FILL);
            // Fills each column header cell with a solid blue before its title text is drawn in
            // the white 16dp style set below.
            paint.setColor(Color.parseColor("#4BBAE9"));
            canvas.drawRect(rect, paint);
        });
        table.getConfig().setColumnTitleStyle(new FontStyle(UIUtil.dp2px(16f), Color.WHITE));
    }

    //区域模糊查询
    private void showSearch2(View ll_12) {
        // The trigger is shown fully opaque while the popup is open and dimmed to 0.5 again only
        // when the user confirms with bt_12.
        ll_12.setAlpha(1.0f);

        // A new popup and content view are created on every open, so no field state from an
        // earlier popup is reused except stringBuilder and listDicPtType1.
        mPW1 = new PopupWindow(this);

        View conentView = LayoutInflater.from(this).inflate(R.layout.pop_search14, null);

        //宽高铺满
        mPW1.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPW1.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的布局
        mPW1.setContentView(conentView);
        //设置背景
        mPW1.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置是否获取焦点
        mPW1.setFocusable(true);

        // From here on, getData reads its region filter from this new view.
        tv_01 = conentView.findViewById(R.id.tv_01);
        tv_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starting a new path here means a fresh pick never appends to the text of an
                // earlier selection.
                stringBuilder = new StringBuilder("");
                showMDialog(listDicPtType1);
            }
        });
        conentView.findViewById(R.id.bt_11).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears only the visible text. The tag remains, but getData ignores it while the
                // text is empty.
                tv_01.setText("");
            }
        });
        conentView.findViewById(R.id.bt_12).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming closes the popup, requests the ranking again with the current tv_01
                // filter and dims the trigger.
                mPW1.dismiss();

                getData();

                ll_12.setAlpha(0.5f);
            }
        });

        // The popup is shown centered over ll_root and fills the screen because of its
        // MATCH_PARENT size.
        mPW1.showAtLocation(ll_root, Gravity.CENTER, 0, 0);
    }

    //对话框
    private void showMDialog(List<GetTreeByCurrRegionVersion3Bean.ResultDTO> list) {
        // Shows one level of the region tree. Descending calls this method again with the
        // children, each time in a new dialog.
        View view = View.inflate(this, R.layout.dialog_region_list, null);
        //声明布局中的控件对象
        RecyclerView rv_01 = view.findViewById(R.id.rv_01);

        //3.创建自定义的适配器对象
        DriverListAdapter4 adapter = new DriverListAdapter4(this, list);
        //4.为RecyclerView设置布局管理器
        rv_01.setLayoutManager(new LinearLayoutManager(this));
        //5.将适配器对象和RecyclerView进行绑定
        rv_01.setAdapter(adapter);
        adapter.setOnClickListener(new DriverListAdapter4.OnClickListener() {
            @Override
            public void onclick(int position, int type) {
                // Type 1 selects the node: it appends the name, stores the id in the tag and
                // closes the dialog. Type 2 appends "name/" and opens the children's dialog if
                // there are any. For example, descending into A and then selecting B gives the
                // text "A/B" and the tag B's id. Type 2 on a node without children adds to the
                // path but keeps the dialog open.
                if (type == 1){
                    stringBuilder.append(list.get(position).getName());
                    tv_01.setText(stringBuilder.toString());
                    tv_01.setTag(list.get(position).getId());

                    // By the time a click arrives, alertDialog already refers to the dialog
                    // created at the end of this call for this level.
                    alertDialog.dismiss();
                }else if (type == 2){
                    stringBuilder.append(list.get(position).getName() + "/");

                    if (list.get(position).getChildren() != null &&
                            list.get(position).getChildren().size() > 0){
                        alertDialog.dismiss();

                        showMDialog(list.get(position).getChildren());
                    }
                }
            }
        });
        // The builder and alertDialog fields are replaced on each level, so only the latest dialog
        // is tracked.
        builder = new AlertDialog.Builder(this);
        builder.setView(view).setTitle("所属区域");
        alertDialog = builder.create();
        alertDialog.show();
    }

    //获取地区Id的数据
    private void getTreeByCurrRegionVersion3() {
        // As in getData, this only warns and the request still goes out.
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // Unlike the ranking request, this one sends only platformType and no region filter.
        String url = MyApp.baseUrl + "jeecgboot/sys/region/getTreeByCurrRegionVersion3";
        final OkHttpClient okHttpClient = new OkHttpClient();
        String loginKeys_splash_login_token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String loginKeys_tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        HttpUrl.Builder httpUrl = HttpUrl.parse(url).newBuilder();
        httpUrl.addQueryParameter("platformType", SharedUtils.singleton().get("LoginKeys_platform_type", ""));
        LogUtil.e(url + "  HttpUrl  " + httpUrl.toString());

        Request request = new Request.Builder()
                //请求的url
                .url(httpUrl.build())
                .get()
                .addHeader("X-Access-Token", loginKeys_splash_login_token)
                .addHeader("tenant-id", loginKeys_tenant_id)
                .build();

        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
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
                // Parsed directly into the tree bean. The code and message decide which of the
                // three branches below runs.
                final GetTreeByCurrRegionVersion3Bean bean = new Gson().fromJson(responseString, GetTreeByCurrRegionVersion3Bean.class);
                int code = bean.getCode();
                String message = bean.getMessage();

                if (code == 200) {//200成功
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            List<GetTreeByCurrRegionVersion3Bean.ResultDTO> result = bean.getResult();
                            // A null or empty result leaves the picker list as it was. Otherwise
                            // the nodes are appended on the UI thread, where the dialogs read
                            // them.
                            if (result != null && result.size() > 0) {
                                listDicPtType1.addAll(result);
                            }
                        }
                    });
                } else if (code == 401) {//401token过期
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);

                            // Same redirect as for the ranking request: an expired token ends this
                            // screen's task and opens the login screen.
                            Intent intent = new Intent(StreetRankingActivityRegister.this, LoginActivityNew.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    });
                } else {//其他错误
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
