/*
 * Shows a paged, filterable list of monitoring points fetched from the server, with view and edit
 * actions on each row that depend on permissions stored at login. initUI finds the views, reads
 * the stored permission JSON to set the see and edit flags for the adapter, and attaches the
 * refresh, paging and filter handlers. initData then loads page one, the region tree and three
 * dictionary lists that feed the filter pickers. The pickers (showMDialog, showDialog2) only store
 * their choice in the filter views' text and tags, and getData reads those views each time it
 * runs, so a search or refresh must follow to apply a choice. Network replies arrive on OkHttp
 * threads and hand list and adapter changes to the UI thread with runOnUiThread.
 */
package com.altarel.youyan.module.lampblack_qrcode.module.station_info;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirio.andlibrary.base.BaseActivity;
import com.garvirio.andlibrary.util.LogUtil;
import com.garvirio.andlibrary.util.RetrofitUtil;
import com.garvirio.andlibrary.util.SharedUtils;
import com.garvirio.andlibrary.util.ToastUtil;
import com.google.gson.Gson;
import com.altarel.youyan.R;
import com.altarel.youyan.activity.LoginActivityNew;
import com.altarel.youyan.base.MyApp;
import com.altarel.youyan.bean.GetUserPermissionByTokenBean;
import com.altarel.youyan.module.lampblack_qrcode.adapter.DriverListAdapter2;
import com.altarel.youyan.module.lampblack_qrcode.bean.DictItemListAirBean2;
import com.altarel.youyan.module.lampblack_qrcode.bean.LampblackRaLampblackMoniotrPtListBean;
import com.altarel.youyan.module.lampblack_qrcode.bean.RegionAllTreeBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PtListActivity2 extends BaseActivity {
    RecyclerView rv_01;
    PointListAdapter2 mAdapter;
    /**
     * Rows backing the adapter. The adapter is built with this same list object, so it is cleared
     * and appended in place and followed by notifyDataSetChanged rather than replaced.
     */
    List<LampblackRaLampblackMoniotrPtListBean.ResultDTO.RecordsDTO> mList = new ArrayList<>();
    LinearLayoutManager linearLayoutManager;
    SmartRefreshLayout fresh;
    /**
     * One-based page number sent as pageNo. It is reset to 1 for refresh and search, raised by
     * load-more, and lowered again when a request fails.
     */
    int num =1;
    TextView tv_11;
    EditText et_12;
    TextView tv_13;
    TextView tv_14;
    TextView tv_15;
    TextView bt_11;
    TextView bt_12;
    LinearLayout ll_11;
    LinearLayout ll_12;
    LinearLayout ll_02;
    /**
     * The three dictionary lists back the station type, approval status and operation type
     * pickers. Each is filled by its own getDataDictCode call and stays empty until that reply
     * arrives.
     */
    List<DictItemListAirBean2.ResultDTO> listDicPtType2 = new ArrayList<>();
    List<DictItemListAirBean2.ResultDTO> listDicPtType3 = new ArrayList<>();
    List<DictItemListAirBean2.ResultDTO> listDicPtType4 = new ArrayList<>();
    AlertDialog.Builder builder;
    AlertDialog alertDialog;
    /**
     * Top level of the region tree shown by the area picker, filled by regionAllTree.
     */
    List<RegionAllTreeBean.ResultDTO> listDicPtType1 = new ArrayList<>();
    /**
     * Permission flags, 0 or 1, set once in initUI from the menu tree and handed to the adapter.
     */
    int edit = 0;
    int see = 0;
    /**
     * Collects the region path while the user drills through nested area dialogs; it is recreated
     * each time the area field is tapped.
     */
    StringBuilder stringBuilder;
    /**
     * Returns the layout resource that the base activity inflates.
     */
    @Override
    protected int setOnCreate() {
        return R.layout.activity_pt_list_grid_atmosphere2;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.bar_title)).setText("我的排口");

        rv_01 = findViewById(R.id.rv_01);

        fresh = findViewById(R.id.fresh);
        findViewById(R.id.ll_top).setVisibility(View.GONE);
        findViewById(R.id.ll_02).setVisibility(View.GONE);

        findViewById(R.id.bar_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Pull-to-refresh restarts at page one. finishRefresh runs right after the request is
        // queued, so the spinner stops before data arrives and the loading dialog shown by getData
        // covers the wait.
        fresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                num =1;
                mList.clear();
                getData();
                fresh.finishRefresh();
            }
        });
        // Load-more requests the next page. If that request fails, getData's failure handler moves
        // num back so the same page is asked for next time.
        fresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                num++;
                getData();
                fresh.finishLoadMore();
            }
        });

        // Walks the stored login menu tree by component name, three levels deep: LampblackQRCode,
        // then MoreFeaturesFragment, then PtListActivity, and finally reads that node's children.
        // Each step replaces mainChildren only when it finds a match, so a missing middle level
        // leaves the next search running over the current level's children.
        String login_getUserPermissionByToken = SharedUtils.singleton().get("LoginKeys_splash_getUserPermissionByToken", "");
        Gson gson = new Gson();
        GetUserPermissionByTokenBean getUserPermissionByTokenBean = gson.fromJson(login_getUserPermissionByToken, GetUserPermissionByTokenBean.class);
        List<GetUserPermissionByTokenBean.GetUserPermissionByTokenBeanResult.Menu> menu = getUserPermissionByTokenBean.getResult().getMenu();
        List<GetUserPermissionByTokenBean.GetUserPermissionByTokenBeanResult.Menu> mainChildren = null;
        for (int j = 0; j < menu.size(); j++) {
            if (menu.get(j).getComponent().equals("LampblackQRCode")) {
                mainChildren = menu.get(j).getChildren();
                break;
            }
        }
        if (mainChildren != null && mainChildren.size() > 0) {
            for (int i = 0; i < mainChildren.size(); i++) {
                if (mainChildren.get(i).getComponent().equals("MoreFeaturesFragment")) {//更多功能
                    mainChildren = mainChildren.get(i).getChildren();
                    break;
                }
            }
        }
        if (mainChildren != null && mainChildren.size() > 0) {
            for (int i = 0; i < mainChildren.size(); i++) {
                if (mainChildren.get(i).getComponent().equals("PtListActivity")) {//我的排口
                    mainChildren = mainChildren.get(i).getChildren();
                    break;
                }
            }
        }
        // Any child whose component is "see" or "edit" turns the matching flag on. If neither is
        // present, both flags stay 0.
        if (mainChildren != null && mainChildren.size() > 0) {
            for (int i = 0; i < mainChildren.size(); i++) {
                if (mainChildren.get(i).getComponent().equals("see")) {//查看
                    see = 1;
                } else if (mainChildren.get(i).getComponent().equals("edit")) {//编辑
                    edit = 1;
                }
            }
        }


        // The flags are passed at construction, so the permission walk above must finish before
        // the adapter is created.
        mAdapter = new PointListAdapter2(this, mList,see,edit);
        linearLayoutManager = new LinearLayoutManager(this);
        rv_01.setLayoutManager(linearLayoutManager);
        rv_01.setAdapter(mAdapter);
        mAdapter.setOnClickListener(new PointListAdapter2.OnClickListener() {
            @Override
            public void onclick(int position, int type) {
                if (type == 1) {//查看
                    String name = mList.get(position).getName();
                    String id = mList.get(position).getId();
                    Intent intent = new Intent(PtListActivity2.this, StationInfoDetailActivity.class)
                            .putExtra("title", name)
                            .putExtra("stationId", id);
                    startActivity(intent);
                } else if (type == 2) {//编辑
                    String id = mList.get(position).getId();
                    Intent intent = new Intent(PtListActivity2.this, StationInfoModifyActivity.class)
                            .putExtra("id", id);
                    startActivity(intent);
                }
            }
        });

        bt_11 = findViewById(R.id.bt_11);
        bt_12 = findViewById(R.id.bt_12);
        ll_11 = findViewById(R.id.ll_11);
        ll_12 = findViewById(R.id.ll_12);
        ll_02 = findViewById(R.id.ll_02);
        tv_11 = findViewById(R.id.tv_11);
        et_12 = findViewById(R.id.et_12);
        tv_13 = findViewById(R.id.tv_13);
        tv_14 = findViewById(R.id.tv_14);
        tv_15 = findViewById(R.id.tv_15);

        // The filter panel starts hidden. The paired alpha values on ll_12 (1.0 open, 0.5 closed)
        // show whether the panel is showing.
        ll_02.setVisibility(View.GONE);

        bt_11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearSearch();
            }
        });
        // Search restarts from page one using the current filter values, then collapses the panel
        // and dims its toggle.
        bt_12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                num = 1;
                mList.clear();
                getData();
                ll_02.setVisibility(View.GONE);
                ll_12.setAlpha(0.5F);
            }
        });
        ll_12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_12.setAlpha(1.0F);
                ll_02.setVisibility(View.VISIBLE);
            }
        });
        // Tapping the panel area closes it and clears the filters without reloading. The list
        // keeps the last results until the next search or refresh.
        ll_02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_02.setVisibility(View.GONE);
                ll_12.setAlpha(0.5F);
                clearSearch();
            }
        });
        // Region picking starts at the top of the tree with an empty path.
        tv_11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stringBuilder = new StringBuilder("");
                showMDialog(listDicPtType1);
            }
        });
        // The three dictionary pickers share showDialog2, each with its own list, title and target
        // view.
        tv_13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog2(listDicPtType2,"站点类型",tv_13);
            }
        });
        tv_14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog2(listDicPtType3,"审核状态",tv_14);
            }
        });
        tv_15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog2(listDicPtType4,"运维类型",tv_15);
            }
        });


    }

    /**
     * Loads page one, then asks for the region tree and the three dictionaries. These requests run
     * at the same time and may complete in any order.
     */
    @Override
    protected void initData() {
        num =1;
        getData();
        regionAllTree();

        getDataDictCode("lampblack_qrcode_station_type", listDicPtType2);
        getDataDictCode("lampblack_qrcode_approve_status", listDicPtType3);
        getDataDictCode("lampblack_qrcode_operation_type", listDicPtType4);
    }

    private void getData() {
        // The network check only shows a toast. The request is still sent, and a failure is
        // handled by onFailure.
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        if (!loadingDialog.isShowing())
            loadingDialog.show();
        // On page one the no-more-data state is reset, the list is emptied and the list layout is
        // shown again. This keeps an end-of-list or empty-result state from carrying into the new
        // query.
        if (num==1){
            fresh.setNoMoreData(false);
            mList.clear();
            fresh.setVisibility(View.VISIBLE);
        }

        OkHttpClient client = new OkHttpClient();
        final String token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        final String url = MyApp.baseUrl + "jeecgboot/lampblack/raLampblackMoniotrPt/myPageList";

        HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder();
        builder.addQueryParameter("platformType", SharedUtils.singleton().get("LoginKeys_platform_type", ""));
        builder.addQueryParameter("pageNo", String.valueOf(num));
        builder.addQueryParameter("pageSize", String.valueOf(20));
        // The name is wrapped in asterisks on both sides. Typing "abc" sends name=*abc*, and an
        // empty box sends "**".
        builder.addQueryParameter("name", "*" + et_12.getText().toString() + "*");
        // Each filter is sent only when its view has both visible text and a tag. clearSearch
        // blanks the text but not the tag, so a cleared field drops out of the query even though
        // its old tag remains. The area tag is the chosen region id as a String, sent with a
        // trailing asterisk; the other three tags are the Integers set by showDialog2.
        if(!TextUtils.isEmpty(tv_11.getText().toString().trim()) && tv_11.getTag()!=null){
            builder.addQueryParameter("installArea", (String) tv_11.getTag() + "*");
        }
        if(!TextUtils.isEmpty(tv_13.getText().toString().trim()) && tv_13.getTag()!=null){
            builder.addQueryParameter("stationType", String.valueOf(((Integer) tv_13.getTag()).intValue()));
        }
        if(!TextUtils.isEmpty(tv_14.getText().toString().trim()) && tv_14.getTag()!=null){
            builder.addQueryParameter("approveStatus", String.valueOf(((Integer) tv_14.getTag()).intValue()));
        }
        if(!TextUtils.isEmpty(tv_15.getText().toString().trim()) && tv_15.getTag()!=null){
            builder.addQueryParameter("operationType", String.valueOf(((Integer) tv_15.getTag()).intValue()));
        }
        LogUtil.e(url + "  HttpUrl  " + builder.toString());
        // Every request in this activity carries the stored login token and tenant id as headers,
        // read fresh from shared preferences for each call.
        Request request = new Request.Builder()
                .url(builder.build())
                .get()
                .addHeader("X-Access-Token", token)
                .addHeader("tenant-id", tenant_id)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {

                if (loadingDialog.isShowing())
                    loadingDialog.dismiss();
                final String responseString = response.body().string();
                LogUtil.e(url + "  responseString  " + responseString);
                Gson gson = new Gson();
                LampblackRaLampblackMoniotrPtListBean bean = gson.fromJson(responseString, LampblackRaLampblackMoniotrPtListBean.class);
                int code = bean.getCode();
                final String message = bean.getMessage();
                if (code == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Records are appended, so pages build up in mList. An empty page
                            // marks the end of the data, and on page one it also hides the list
                            // layout.
                            List<LampblackRaLampblackMoniotrPtListBean.ResultDTO.RecordsDTO> records = bean.getResult().getRecords();
                            if (records != null && records.size() > 0) {
                                mList.addAll(records);
                                mAdapter.notifyDataSetChanged();
                            }else{
                                fresh.setNoMoreData(true);
                                if (num == 1) fresh.setVisibility(View.GONE);
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    });
                } else if (code == 401) {
                    // A 401 reply here only shows the message, unlike the region and dictionary
                    // requests, which also send the user to the login screen.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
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
            public void onFailure(Call call, final IOException e) {
                LogUtil.e(url + "  onFailure  " + e.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(e.toString());
                        // Undoes the page increment from load-more so the same page is requested
                        // again; page one is never lowered.
                        if (num > 1) num--;
                    }
                });
                if (loadingDialog.isShowing())
                    loadingDialog.dismiss();
            }
        });

    }

    /**
     * Blanks only the text of the filter fields. The tags stay, but getData ignores any field
     * whose text is empty.
     */
    private void clearSearch() {
        tv_11.setText("");
        et_12.setText("");
        tv_13.setText("");
        tv_14.setText("");
        tv_15.setText("");
    }

    /**
     * Fetches the whole region tree and appends it to listDicPtType1. Until this reply lands, the
     * area picker opens empty.
     */
    private void regionAllTree() {
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }

        final String url = MyApp.baseUrl + "jeecgboot/sys/region/all-tree";
        OkHttpClient client = new OkHttpClient();
        final String token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder();
        builder.addQueryParameter("platformType", SharedUtils.singleton().get("LoginKeys_platform_type", ""));
        LogUtil.e(url + "  HttpUrl  " + builder.toString());
        Request request = new Request.Builder()
                .url(builder.build())
                .get()
                .addHeader("X-Access-Token", token)
                .addHeader("tenant-id", tenant_id)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {

                final String responseString = response.body().string();
                LogUtil.e(url + "  responseString  " + responseString);
                Gson gson = new Gson();
                RegionAllTreeBean bean = gson.fromJson(responseString, RegionAllTreeBean.class);
                int code = bean.getCode();
                final String message = bean.getMessage();
                if (code == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            List<RegionAllTreeBean.ResultDTO> result = bean.getResult();
                            // Appends rather than replaces, so each successful call adds another
                            // copy of the tree.
                            listDicPtType1.addAll(result);
                        }
                    });
                } else if (code == 401) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            // On 401 the message is shown, and the login screen opens with the
                            // task cleared, so this activity is no longer reachable with back.
                            startActivity(new Intent(PtListActivity2.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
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
            public void onFailure(Call call, final IOException e) {
                LogUtil.e(MyApp.baseUrl + "real-boot/sys/loginApp" + "  onFailure  " + e.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(e.toString());
                    }
                });
            }
        });

    }

    /**
     * Opens one level of the region tree in a dialog. A type 2 pick appends the title and a slash
     * to the path and, if the item has children, replaces the dialog with one for those children.
     * A type 1 pick appends the title, shows the whole path in the area field, stores that item's
     * id as the tag and closes. For example, picking "A" by type 2 and then its child "B" by type
     * 1 shows "A/B" with B's id as the tag. A type 2 pick on a node without children extends the
     * path but leaves the dialog open.
     */
    private void showMDialog(List<RegionAllTreeBean.ResultDTO> list) {
        View view = View.inflate(this, R.layout.dialog_region_list, null);
        RecyclerView rv_01 = view.findViewById(R.id.rv_01);
        DriverListAdapter2 adapter = new DriverListAdapter2(this,list);
        rv_01.setLayoutManager(new LinearLayoutManager(this));
        rv_01.setAdapter(adapter);
        adapter.setOnClickListener(new DriverListAdapter2.OnClickListener() {
            @Override
            public void onclick(int position, int type) {
                if (type == 1){
                    stringBuilder.append(list.get(position).getTitle());
                    tv_11.setText(stringBuilder.toString());
                    tv_11.setTag(list.get(position).getId());
                    alertDialog.dismiss();
                }else if (type == 2){
                    stringBuilder.append(list.get(position).getTitle()+"/");
                    if (list.get(position).getChildren() != null && list.get(position).getChildren().size()>0){
                        alertDialog.dismiss();
                        showMDialog(list.get(position).getChildren());
                    }
                }
            }
        });

        // The alertDialog field always points to the newest dialog, which is the one the click
        // handler dismisses when moving down a level or finishing.
        builder = new AlertDialog.Builder(this);
        builder.setView(view).setTitle("所属区域");
        alertDialog = builder.create();
        alertDialog.show();// 一定要show()出来，否则页面不显示
    }

    /**
     * Fetches one dictionary by its code and appends the items to the given list on the UI thread.
     * Which picker it feeds depends only on the list the caller passes.
     */
    private void getDataDictCode(String dictCode, List<DictItemListAirBean2.ResultDTO> list) {
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }

        final String url = MyApp.baseUrl + "jeecgboot/sys/dictItem/getSystemItemByCode";
        OkHttpClient client = new OkHttpClient();
        final String token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder();
        builder.addQueryParameter("dictCode", dictCode);
        builder.addQueryParameter("platformType", SharedUtils.singleton().get("LoginKeys_platform_type", ""));
        LogUtil.e(url + "  HttpUrl  " + builder.toString());
        Request request = new Request.Builder()
                .url(builder.build())
                .get()
                .addHeader("X-Access-Token", token)
                .addHeader("tenant-id", tenant_id)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {

                final String responseString = response.body().string();
                LogUtil.e(url + "  responseString  " + responseString);
                Gson gson = new Gson();
                DictItemListAirBean2 bean = gson.fromJson(responseString, DictItemListAirBean2.class);
                int code = bean.getCode();
                final String message = bean.getMessage();
                if (code == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            List<DictItemListAirBean2.ResultDTO> result = bean.getResult();
                            list.addAll(result);
                        }
                    });
                } else if (code == 401) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            startActivity(new Intent(PtListActivity2.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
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
            public void onFailure(Call call, final IOException e) {
                LogUtil.e(url + "  onFailure  " + e.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(e.toString());
                    }
                });
            }
        });

    }

    /**
     * Builds parallel arrays of display texts and values from the dictionary items, so index
     * `which` in the click handler maps back to the same item in both arrays.
     */
    private void showDialog2(List<DictItemListAirBean2.ResultDTO> slist,String text, final TextView tv) {
        // 准备选项
        final String[] listItems = new String[slist.size()];
        final String[] listItems2 = new String[slist.size()];
        for (int i = 0; i < slist.size(); i++) {
            listItems[i] = slist.get(i).getItemText();
            listItems2[i] = slist.get(i).getItemValue();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(text);
        builder.setItems(listItems, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                tv.setText(listItems[which]);
                // The value goes through Integer.parseInt, so item values must be decimal integer
                // strings. getData later casts this tag back to Integer.
                tv.setTag(Integer.parseInt(listItems2[which]));
            }
        });
        // With an empty list (dictionary not yet loaded or its request failed), the dialog shows
        // only its title.
        builder.create().show();

    }
}
