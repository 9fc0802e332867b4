/*
 * Shows a table ranking regions by registered restaurant count, with today's and yesterday's new
 * registrations and a total row, and lets the user filter it by a region picked from a tree.
 * initData starts two independent asynchronous requests: one fills listDicPtType1 with the region
 * tree, the other fills the table through creatTable. The filter popup holds the chosen region's
 * path as tv_01's text and the region id as its tag. The confirm button re-runs getData, which
 * adds that id as regionCode. stringBuilder and alertDialog carry state across the nested picker
 * dialogs opened recursively by showMDialog.
 */
package com.altarel.youyan.module.lampblack_qrcode.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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
import com.bin.david.form.data.format.bg.IBackgroundFormat;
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

public class AreaRankingActivityRegister extends BaseActivity {

    /**
     * SmartTable view from the layout; creatTable gives it a new TableData after every successful
     * load.
     */
    SmartTable table;
    TableData<PointMenuTable6> tableData;
    /**
     * Rows backing tableData; creatTable clears and rebuilds it, so a filtered reload replaces the
     * old rows instead of adding to them.
     */
    List<PointMenuTable6> list = new ArrayList<>();
    LinearLayout ll_root;
    /**
     * Filter popup; showSearch2 builds a new one each time the filter is opened.
     */
    PopupWindow mPW1;
    /**
     * Region field inside the current popup; it stays null until the popup is first shown, and
     * getData only filters when it is non-null, has non-blank text and carries a tag.
     */
    TextView tv_01;

    AlertDialog.Builder builder;
    //主AlertDialog对象
    AlertDialog alertDialog;
    /**
     * Path typed into tv_01 while drilling down: it is reset when tv_01 is clicked, then gets
     * "name/" for each level entered and the bare name of the final pick.
     */
    StringBuilder stringBuilder;

    /**
     * Top-level region nodes for the picker; addAll appends, and the tree request runs once from
     * initData.
     */
    List<GetTreeByCurrRegionVersion3Bean.ResultDTO> listDicPtType1 = new ArrayList<>();

    @Override
    protected int setOnCreate() {
        return R.layout.activity_street_ranking_registered;
    }

    @Override
    protected void initData() {

        // Both requests are enqueued and return at once, so they may finish in either order, and
        // each callback dismisses the one shared loadingDialog.
        getTreeByCurrRegionVersion3();//城镇村名
        getData();//加载表格数据
    }

    //获取区域树列表
    private void getTreeByCurrRegionVersion3() {
        // When offline it returns before any request, so listDicPtType1 stays empty and the picker
        // opens with no entries.
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
            return;
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        String baseUrl = MyApp.baseUrl + "jeecgboot/sys/region/getTreeByCurrRegionVersion3";

        OkHttpClient client = new OkHttpClient();
        // Token and tenant id saved at login go out as request headers; a missing key sends an
        // empty string.
        String lastToken = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");//token值
        String tantId = SharedUtils.singleton().get("LoginKeys_tenant_id", "");//tenant-id值


        // 添加请求参数
        HttpUrl.Builder httpBuilder = HttpUrl.parse(baseUrl).newBuilder();
        String platformType = SharedUtils.singleton().get("LoginKeys_platform_type", "");
        httpBuilder.addQueryParameter("platformType", platformType);
        LogUtil.e(baseUrl + "  HttpUrl  " + httpBuilder.toString());

        Request request = new Request.Builder()
                .url(httpBuilder.build())
                .get()
                .addHeader("X-Access-Token", lastToken)
                .addHeader("tenant-id", tantId)
                .build();

        // OkHttp calls these methods on a background thread, so toasts and list changes are posted
        // with runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // 请求失败的处理
                LogUtil.e(baseUrl + "  onFailure  " + e.toString());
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
                // 请求成功的处理
                String responseBody = response.body().string();
                LogUtil.e(baseUrl + "  responseString  " + responseBody);

                Gson gson = new Gson();
                GetTreeByCurrRegionVersion3Bean parsed = null;
                // Malformed JSON is only logged; both that case and a null parse end the callback
                // with no toast.
                try {
                    parsed = gson.fromJson(responseBody, GetTreeByCurrRegionVersion3Bean.class);
                } catch (JsonParseException e) {
                    LogUtil.e(baseUrl + "  parse error  " + e.toString());
                }
                if (parsed == null) {
                    return;
                }
                final GetTreeByCurrRegionVersion3Bean bean3 = parsed;

                int code = bean3.getCode();
                String message = bean3.getMessage();

                // 200 fills the region list, 401 shows the message and opens the login screen with
                // the task cleared, and any other code only shows the server message.
                if (code == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            List<GetTreeByCurrRegionVersion3Bean.ResultDTO> result = bean3.getResult();
                            // A null or empty result leaves the list as it was.
                            if (result != null && result.size() > 0) {
                                listDicPtType1.addAll(result);
                            }

                        }
                    });
                } else if (code == 401) {
                    AreaRankingActivityRegister.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            // NEW_TASK together with CLEAR_TASK removes this activity from the
                            // back stack, so Back cannot return here after logging in again.
                            startActivity(new Intent(AreaRankingActivityRegister.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        }
                    });
                } else {
                    AreaRankingActivityRegister.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                        }
                    });
                }
            }
        });
    }

    private void getData() {
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        String baseUrl = MyApp.baseUrl + "jeecgboot/qygl/statistics/synthesize/regionRanking";

        OkHttpClient client = new OkHttpClient();
        String lastToken = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");//token值
        String tantId = SharedUtils.singleton().get("LoginKeys_tenant_id", "");//tenant-id值


        // 添加请求参数
        HttpUrl.Builder httpBuilder = HttpUrl.parse(baseUrl).newBuilder();
        String platformType = SharedUtils.singleton().get("LoginKeys_platform_type", "");
        httpBuilder.addQueryParameter("platformType", platformType);
        // Every request asks for izEnable=1 in addition to the platform type.
        httpBuilder.addQueryParameter("izEnable", String.valueOf(1));
        LogUtil.e(baseUrl + "  HttpUrl  " + httpBuilder.toString());

        //按所选区域筛选
        if (tv_01 != null && !TextUtils.isEmpty(tv_01.getText().toString().trim()) && tv_01.getTag() != null) {
            // The tag is set from the picked node's getId() in showMDialog and is cast to String
            // here.
            String streetCode = (String) tv_01.getTag();
            httpBuilder.addQueryParameter("regionCode", streetCode);
        }


        Request request = new Request.Builder()
                .url(httpBuilder.build())
                .get()
                .addHeader("X-Access-Token", lastToken)
                .addHeader("tenant-id", tantId)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // 请求失败的处理
                LogUtil.e(baseUrl + "  onFailure  " + e.toString());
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
                // 请求成功的处理
                String responseString = response.body().string();
                LogUtil.e(baseUrl + "  responseString  " + responseString);

                Gson gson = new Gson();
                StreetRankingBean2 parsed = null;
                try {
                    parsed = gson.fromJson(responseString, StreetRankingBean2.class);
                } catch (JsonParseException e) {
                    LogUtil.e(baseUrl + "  parse error  " + e.toString());
                }
                if (parsed == null) {
                    return;
                }
                final StreetRankingBean2 bean2 = parsed;

                int code = bean2.getCode();
                String message = bean2.getMessage();

                if (code == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            List<StreetRankingBean2.ResultDTO> result = bean2.getResult();
                            // Runs on the UI thread because creatTable changes the table view.
                            creatTable(result);
                        }
                    });
                } else if (code == 401) {
                    AreaRankingActivityRegister.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            startActivity(new Intent(AreaRankingActivityRegister.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        }
                    });
                } else {
                    AreaRankingActivityRegister.this.runOnUiThread(new Runnable() {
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
     * Ranks rows in the order the server returns them, so the rank is i + 1, and builds a trailing
     * "合计" row from the summed counts. For example, regions with cnt 5 and 3, today 1 and 0, and
     * yesterday 2 and 1 give rows "1" and "2", then a total row of 8, 1 and 3.
     */
    private void creatTable(List<StreetRankingBean2.ResultDTO> result) {
        list.clear();
        int regNum = 0;
        int todayAddNum = 0;
        int yesterdayAddNum = 0;

        for (int i = 0; i < result.size(); i++) {
            regNum += result.get(i).getCnt();
            todayAddNum += result.get(i).getTodayCreateCount();
            yesterdayAddNum += result.get(i).getYestodayCreateCount();

            PointMenuTable6 payTable = new PointMenuTable6(String.valueOf(i + 1), result.get(i).getRegionName(),
                    result.get(i).getCnt(),
                    result.get(i).getTodayCreateCount(), result.get(i).getYestodayCreateCount());
            list.add(payTable);
        }
        // The total row has a blank region name and is added last, so it always sits below every
        // ranked row.
        PointMenuTable6 payTable = new PointMenuTable6("合计", "  ", regNum, todayAddNum, yesterdayAddNum);
        list.add(payTable);

        // Each column's second argument names the PointMenuTable6 field it reads, so renaming a
        // bean field requires the same change here.
        Column<String> idColumn = new Column<String>("排名", "index");
        Column<String> nameColumn = new Column<String>("区域名称", "streetName");
        Column<Integer> typeColumn = new Column<Integer>("注册饭店数", "regNum");
        Column<Integer> statusColumn = new Column<Integer>("今日新增", "todayAddNum");
        Column<Integer> yesterdayAddNum2 = new Column<Integer>("昨日新增", "yesterdayAddNum");

        tableData = new TableData<PointMenuTable6>("", list, idColumn, nameColumn, typeColumn, statusColumn, yesterdayAddNum2);


        table.setTableData(tableData);

        // Enables pinch zoom with a maximum scale of 3 and a minimum of 1.
        table.setZoom(true, 3, 1);

        // The table title and the row/column sequence headers are hidden, so only the column
        // titles and data cells are drawn.
        table.getConfig().setShowTableTitle(false);

        table.getConfig().setShowXSequence(false);
        table.getConfig().setShowYSequence(false);
        table.getConfig().setFixedYSequence(true);
        //设置列标题的背景色
        table.getConfig().setColumnTitleBackground(new IBackgroundFormat() {
            @Override
            public void drawBackground(Canvas canvas, Rect rect, Paint paint) {
                paint.setStyle(Paint.Style.FILL);
                // The color string is parsed on every header draw.
                paint.setColor(Color.parseColor("#4BBAE9"));
                canvas.drawRect(rect, paint);
            }
        });
        // Column titles use 16dp white text, sized for the filled blue header.
        table.getConfig().setColumnTitleStyle(new FontStyle(UIUtil.dp2px(16), Color.WHITE));

    }

    /**
     * view is the ll_12 button: its alpha is set to 1 when the popup opens and to 0.5 after a
     * search is confirmed. The popup fills the screen, has a transparent background and takes
     * focus so it receives input.
     */
    private void showSearch2(View view) {
        view.setAlpha(1f);
        mPW1 = new PopupWindow(AreaRankingActivityRegister.this);
        View view2 = LayoutInflater.from(AreaRankingActivityRegister.this)
                .inflate(R.layout.pop_search14, null);
        mPW1.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);//设置宽度
        mPW1.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);//设置高度
        mPW1.setContentView(view2);//设置显示的布局
        mPW1.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//设置背景色透明
        mPW1.setFocusable(true);//设置获取焦点

        // tv_01 now points to the new popup's field, which has no text or tag, so reopening the
        // filter and confirming without picking again reloads with no region.
        tv_01 = view2.findViewById(R.id.tv_01);

        tv_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                stringBuilder = new StringBuilder("");
                // The picker always starts from the top-level list filled by the tree request.
                showMDialog(listDicPtType1);
            }
        });

        view2.findViewById(R.id.bt_11).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears only the text; the tag stays, but getData ignores it while the text is
                // blank.
                tv_01.setText("");
            }
        });

        view2.findViewById(R.id.bt_12).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view2) {
                // The popup is closed first, then the table reloads using whatever tv_01 holds.
                mPW1.dismiss();
                getData();
                view.setAlpha(0.5f);

            }
        });
        // Shown centered over ll_root, the activity's root layout.
        mPW1.showAtLocation(ll_root, Gravity.CENTER, 0, 0);
    }

    /**
     * Opens one level of the region picker for listDicPtType. action 1 picks that node; action 2
     * adds its name and a slash to the path, then opens a new dialog for its children. The dialog
     * only moves to the next level when the node has children.
     */
    private void showMDialog(List<GetTreeByCurrRegionVersion3Bean.ResultDTO> listDicPtType) {

        //内部布局
        View view = View.inflate(this, R.layout.dialog_region_list, null);
        //列表，adapter绑定
        RecyclerView recyclerViewList = view.findViewById(R.id.rv_01);
        DriverListAdapter4 listAdapter = new DriverListAdapter4(this, listDicPtType);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerViewList.setLayoutManager(manager);
        recyclerViewList.setAdapter(listAdapter);
        listAdapter.setOnClickListener(new DriverListAdapter4.OnClickListener() {
            @Override
            public void onclick(int position, int action) {
                if (action == 1) {
                    // For example, drilling into "Town" and then picking "Village" gives the text
                    // "Town/Village" and a tag holding the village's id.
                    stringBuilder.append(listDicPtType.get(position).getName());
                    tv_01.setText(stringBuilder.toString());
                    tv_01.setTag(listDicPtType.get(position).getId());
                    // alertDialog always refers to the dialog shown most recently, because each
                    // call reassigns it before showing.
                    alertDialog.dismiss();
                } else if (action == 2) {
                    stringBuilder.append(listDicPtType.get(position).getName() + "/");
                    if (listDicPtType.get(position).getChildren() != null && listDicPtType.get(position).getChildren().size() > 0) {
                        // The current level is dismissed before the child level is built and
                        // shown.
                        alertDialog.dismiss();
                        showMDialog(listDicPtType.get(position).getChildren());
                    }
                }
            }
        });

        //主Dialog容器
        builder = new AlertDialog.Builder(this);
        //设置布局
        builder.setView(view);
        //设置Dialog标题
        builder.setTitle("所属区域");
        //创建主AlertDialog对象
        alertDialog = builder.create();
        //显示主AlertDialog
        alertDialog.show();
    }

    /**
     * Binds the title bar, the table and the root layout; ll_12 opens the filter popup, which
     * needs ll_root as its anchor.
     */
    @Override
    protected void initUI(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.bar_title)).setText("注册饭店排名");
        findViewById(R.id.bar_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // table and ll_root must be bound here before any load result or popup uses them.
        table = findViewById(R.id.table);
        ll_root = findViewById(R.id.ll_root);

        findViewById(R.id.ll_12).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSearch2(view);
            }
        });
    }
}
