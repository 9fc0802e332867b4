/*
 * Shows a table ranking streets by how many restaurants have completed their information, with an
 * optional region filter. The data comes from a backend statistics endpoint. On start it requests
 * both the region tree, stored in listDicPtType1, and the ranking rows; both calls run
 * asynchronously through OkHttp and hand their results to the UI thread. Tapping the filter area
 * opens a full-screen popup whose region field starts a dialog that drills down through the region
 * tree and stores the chosen id in that field's tag. Confirming the popup calls getData again,
 * which sends that tag as regionCode, and creatTable turns the response into numbered rows plus a
 * totals row.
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

public class StreetRankingActivityPerfect extends BaseActivity {

    /**
     * Filter popup; showSearch2 creates a new one on each call, and its confirm button dismisses
     * it.
     */
    PopupWindow mPW1;
    /**
     * Rows backing the table; creatTable clears and refills it, so each load replaces the previous
     * content instead of appending to it.
     */
    List<PointMenuTable7> list=new ArrayList<>();
    LinearLayout ll_root;
    TableData tableData;
    SmartTable table;


    /**
     * The region dialog currently on screen; showMDialog overwrites it at every tree level, so the
     * item click listener always dismisses the newest one.
     */
    AlertDialog alertDialog;
    AlertDialog.Builder builder;
    //区域列表
    List<GetTreeByCurrRegionVersion3Bean.ResultDTO> listDicPtType1=new ArrayList<>();
    /**
     * Collects the names picked across nested region dialogs, e.g. "A/" then "B", giving "A/B"; it
     * is reset each time the region field is tapped.
     */
    StringBuilder stringBuilder;
    /**
     * Region field inside the popup, null until showSearch2 first runs, which getData checks. Its
     * tag holds the selected region id.
     */
    TextView tv_01;

    @Override
    protected int setOnCreate() {
        return R.layout.activity_street_ranking_registered;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        TextView title=findViewById(R.id.bar_title);
        title.setText("已完善信息排名");
        // The back arrow in the title bar closes this screen.
        findViewById(R.id.bar_back_btn).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }
        );

        table=findViewById(R.id.table);
        ll_root=findViewById(R.id.ll_root);

        // The filter area opens the search popup; the popup later dims this same view again when
        // confirmed.
        findViewById(R.id.ll_12).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showSearch2(v);
                    }
                }
        );

    }

    @Override
    protected void initData() {
        // Both requests are enqueued at once, so their callbacks may arrive in either order; the
        // region list is read only when the user opens the region dialog.
        getTreeByCurrRegionVersion3();

        getData();

        }

    //街道排名数据
    private void getData() {
        // Only a toast is shown when offline; execution continues to the request below.
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        if (!loadingDialog.isShowing()){
            loadingDialog.show();
        }

        String url = MyApp.baseUrl+"jeecgboot/qygl/statistics/synthesize/streetRanking";
        OkHttpClient okHttpClient = new OkHttpClient();
        // Token and tenant id come from shared preferences, default to an empty string, and are
        // sent as the X-Access-Token and tenant-id headers.
        String toKen = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String currentCode = SharedUtils.singleton().get("LoginKeys_tenant_id", "");

        HttpUrl parse = HttpUrl.parse(url);
        HttpUrl.Builder urlBuilder = parse.newBuilder();
        urlBuilder.addQueryParameter("platformType", SharedUtils.singleton().get("LoginKeys_platform_type", ""));
        // izEnable is always sent as 1.
        urlBuilder.addQueryParameter("izEnable",String.valueOf(1));
        LogUtil.e(url+"  HttpUrl  "+urlBuilder.toString());


        // regionCode is added only when the popup has been opened, the field shows non-blank text
        // and a tag is set. The reset button empties the text without touching the tag, so after a
        // reset the filter is left out.
        if (tv_01!=null){//所属区域
            if (!TextUtils.isEmpty(tv_01.getText().toString().trim())){
                if (tv_01.getTag()!=null){
                    urlBuilder.addQueryParameter("regionCode", (String) tv_01.getTag());
                }

            }
        }




        // enqueue runs the callbacks on an OkHttp background thread, which is why every UI change
        // below goes through runOnUiThread.
        okHttpClient.newCall(new Request.Builder()
                .url(urlBuilder.build())
                .get()
                .addHeader("X-Access-Token",toKen)
                .addHeader("tenant-id",currentCode)
                .build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(url+"  onFailure  "+e.toString());
                // The exception text is shown to the user as a toast on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(e.toString());
                    }
                });

                if (loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // The loading dialog is closed before parsing, so it goes away whether or not the
                // body parses.
                if (loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
                String responseString = response.body().string();
                LogUtil.e(url+"  responseString  "+responseString);
                StreetRankingBean2 bean = parseStreetRanking(responseString);
                // An unparseable body ends here after parseStreetRanking has logged it, and no
                // message is shown.
                if (bean == null) {
                    return;
                }
                int code = bean.getCode();
                String message = bean.getMessage();

                // 200 builds the table, 401 sends the user to login, and any other code shows the
                // server's message.
                if (code == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            List<StreetRankingBean2.ResultDTO> result = bean.getResult();
                            creatTable(result);



                        }
                    });
                }  else if (code==401){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            // NEW_TASK together with CLEAR_TASK removes the existing activities,
                            // so back cannot return to this screen after re-login.
                            startActivity(new Intent(
                                    StreetRankingActivityPerfect.this,
                                    LoginActivityNew.class
                            ).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        }
                    });

                }else {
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
     * Returns null instead of throwing when Gson rejects the JSON, and the caller treats null as
     * "nothing to show".
     */
    private StreetRankingBean2 parseStreetRanking(String responseString) {
        try {
            return new Gson().fromJson(responseString, StreetRankingBean2.class);
        } catch (JsonParseException e) {
            LogUtil.e("parseStreetRanking  " + e.toString());
            return null;
        }
    }

    /**
     * Rank is the position in the list the server returned, starting at 1. Counts are summed as
     * rows are built: two streets with passCnt 3 and 5 become rows "1" and "2", followed by a
     * totals row with passCnt 8. The result must not be null, since size() is called on it.
     */
    private void creatTable(List<StreetRankingBean2.ResultDTO> result) {
        list.clear();
        int passCnt=0;
        int rejectCnt=0;
        int todayCount=0;
        int yestodayCount=0;

        for (int i = 0; i <result.size(); i++) {
            int index=i+1;
            passCnt=passCnt+result.get(i).getPassCnt();
            rejectCnt=rejectCnt+result.get(i).getRejectCnt();
            todayCount=todayCount+result.get(i).getTodayCount();
            yestodayCount=yestodayCount+result.get(i).getYestodayCount();
            PointMenuTable7 table7=new PointMenuTable7(String.valueOf(index),
                    result.get(i).getRegionName(),
                    result.get(i).getPassCnt(),
                    result.get(i).getRejectCnt(),
                    result.get(i).getTodayCount(),
                    result.get(i).getYestodayCount());
            list.add(table7);
        }

         // The totals row puts its label in the rank column and a blank street name, so it reads
         // as a footer under the ranked rows.
         PointMenuTable7 table7=new PointMenuTable7("合计",
                 "  ",
                 passCnt,
                 rejectCnt,
                todayCount,
                 yestodayCount);
            list.add(table7);


        // The second Column argument is the PointMenuTable7 field that SmartTable reads for that
        // column, so it must match the bean's field names.
        Column<String> column2 = new Column<>("排名", "index");
        Column<String> column3 = new Column<>("街道名称", "streetName");
        Column<String> column4 = new Column<>("已完善信息饭店数", "passCnt");
        Column<String> column5 = new Column<>("审核驳回总数", "rejectCnt");
        Column<String> column6 = new Column<>("今日新增完善", "todayCount");
        Column<String> column7 = new Column<>("昨日新增完善", "yestodayCount");

        // The table title is empty because the title row is hidden below anyway.
        tableData = new TableData("", list, column2, column3, column4,column5,column6,column7);
        table.setTableData(tableData);



        //缩放
        table.setZoom(true, 3, 1);

        // Hides the table title and the X and Y sequence headers, leaving only the column titles
        // and the data.
        table.getConfig().setShowTableTitle(false);
        table.getConfig().setShowXSequence(false);
        table.getConfig().setShowYSequence(false);
        table.getConfig().setFixedYSequence(true);

        // Column titles are painted on a solid light-blue fill.
        table.getConfig().setColumnTitleBackground((canvas, rect, paint) -> {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.parseColor("#4BBAE9"));
            canvas.drawRect(rect, paint);
        });
        // Header text is white at 16dp converted to pixels.
        table.getConfig().setColumnTitleStyle(new FontStyle(UIUtil.dp2px(16),
                Color.WHITE));

    }



    /**
     * Restores the trigger view to full opacity while the popup is open; the confirm button dims
     * it to 0.5 again.
     */
    private void showSearch2(View view) {
        view.setAlpha(1);

        //创建对象
        mPW1 = new PopupWindow(this);

        //加载视图
        View pope = LayoutInflater.from(this).inflate(R.layout.pop_search14, null);

        //设置宽高(铺满)
        mPW1.setWidth(-1);
        // Width and height of -1 are MATCH_PARENT, so the popup covers the whole window. Making it
        // focusable lets it take key events and close when touched outside.
        mPW1.setHeight(-1);
        //设置显示内容
        mPW1.setContentView(pope);
        //设置背景图片
        mPW1.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置是否需要响应外面的点击事件(这里设置点哪都回收)
        mPW1.setFocusable(true);


        // tv_01 is reassigned to the field of the newly inflated popup, so each popup starts from
        // the layout's initial field rather than the previous selection.
        tv_01=pope.findViewById(R.id.tv_01);
        tv_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts a fresh path before the top level of the region tree is shown.
                stringBuilder=new StringBuilder("");
                showMDialog(listDicPtType1);
            }
        });



        // The reset button clears only the visible text; getData then skips regionCode because the
        // text is empty.
        pope.findViewById(R.id.bt_11).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_01.setText("");
            }
        });


        // The confirm button closes the popup, reloads the ranking with the current filter and
        // dims the trigger view.
        pope.findViewById(R.id.bt_12).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPW1.dismiss();
                        getData();
                        view.setAlpha(0.5f);
                    }
                }
        );
        // The popup is centred over the root layout.
        mPW1.showAtLocation(ll_root,  Gravity.CENTER, 0,0);


    }

    /**
     * Shows one level of the region tree as a list in a dialog. Status 1 from the adapter
     * finalizes a pick, and status 2 descends into that node's children.
     */
    private void showMDialog(List<GetTreeByCurrRegionVersion3Bean.ResultDTO> list) {

        View inflate = View.inflate(this, R.layout.dialog_region_list, null);
        RecyclerView rv_01=inflate.findViewById(R.id.rv_01);
        DriverListAdapter4 driverListAdapter= new DriverListAdapter4(this,list);
        rv_01.setLayoutManager(new LinearLayoutManager(this));
        rv_01.setAdapter(driverListAdapter);

        driverListAdapter.setOnClickListener(new DriverListAdapter4.OnClickListener() {
            @Override
            public void onclick(int position, int statue) {
                // Final pick: the name is appended, the whole path is shown, and the node id
                // becomes the field's tag. For example, choosing A with status 2 and then B with
                // status 1 shows "A/B" with B's id as the tag.
                if (statue==1){
                    stringBuilder.append(list.get(position).getName());
                    tv_01.setText(stringBuilder.toString());
                    tv_01.setTag(list.get(position).getId());
                    alertDialog.dismiss();

                }else if (statue==2){
                    // Descending: the name is appended with "/". The current dialog is closed and
                    // a new one opened for the children only when the node has any.
                    stringBuilder.append(list.get(position).getName()+"/");
                    if (list.get(position).getChildren()!=null&&list.get(position).getChildren().size()>0){
                        alertDialog.dismiss();
                        showMDialog(list.get(position).getChildren());
                    }


                }

            }
        });


        // The builder and dialog fields are replaced for every level, so alertDialog always refers
        // to the dialog just shown.
        builder = new AlertDialog.Builder(this);
        builder.setView(inflate)
                .setTitle("所属区域");
        alertDialog = builder.create();
        alertDialog.show();



    }




    //区域选择列表
    private void getTreeByCurrRegionVersion3() {
        // Uses the same headers and platformType parameter as getData, without izEnable or
        // regionCode.
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        if (!loadingDialog.isShowing()){
            loadingDialog.show();
        }

        String url = MyApp.baseUrl+"jeecgboot/sys/region/getTreeByCurrRegionVersion3";
        OkHttpClient okHttpClient = new OkHttpClient();
        String toKen = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String currentCode = SharedUtils.singleton().get("LoginKeys_tenant_id", "");

        HttpUrl parse = HttpUrl.parse(url);
        HttpUrl.Builder urlBuilder = parse.newBuilder();
        urlBuilder.addQueryParameter("platformType", SharedUtils.singleton().get("LoginKeys_platform_type", ""));
        LogUtil.e(url+"  HttpUrl  "+urlBuilder.toString());

        okHttpClient.newCall(new Request.Builder()
                .url(urlBuilder.build())
                .get()
                .addHeader("X-Access-Token",toKen)
                .addHeader("tenant-id",currentCode)
                .build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(url+"  onFailure  "+e.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(e.toString());
                    }
                });

                if (loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                if (loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
                String responseString = response.body().string();
                LogUtil.e(url+"  responseString  "+responseString);
                // This response is parsed directly, without the JsonParseException handling used
                // for the ranking data.
                GetTreeByCurrRegionVersion3Bean bean = new Gson().fromJson(responseString, GetTreeByCurrRegionVersion3Bean.class);
                int code = bean.getCode();
                String message = bean.getMessage();

                if (code == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // The top-level nodes are appended to listDicPtType1, which the region
                            // dialog reads; a null or empty result leaves that list unchanged.
                            List<GetTreeByCurrRegionVersion3Bean.ResultDTO> resultDTOList =bean.getResult();
                            if (resultDTOList!=null){
                                if (resultDTOList.size()>0){
                                    listDicPtType1.addAll(resultDTOList);


                                }
                            }
                        }
                    });
                }  else if (code==401){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            startActivity(new Intent(
                                    StreetRankingActivityPerfect.this,
                                    LoginActivityNew.class
                            ).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        }
                    });

                }else {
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
