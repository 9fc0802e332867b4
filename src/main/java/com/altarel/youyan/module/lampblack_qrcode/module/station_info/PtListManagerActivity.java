/*
 * Shows a paged, filterable list of monitoring points fetched over HTTP, with view and edit
 * actions gated by the user's stored permission menu. initUI reads the permission flags, builds
 * the adapter over the shared mList, and wires the refresh, paging, search-panel and filter-picker
 * listeners. initData then loads page 1 and, in parallel, the region tree and three dictionaries
 * that feed the filter pickers. Each request is an OkHttp call that sends the saved token and
 * tenant headers, parses the JSON with Gson on the callback thread, and applies results through
 * runOnUiThread. The filter views carry their chosen id in their view tag, and getData reads those
 * tags when it builds the query.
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

public class PtListManagerActivity extends BaseActivity {
    RecyclerView rv_01;
    PointListAdapter2 mAdapter;
    SmartRefreshLayout fresh;
    LinearLayoutManager linearLayoutManager;
    /**
     * Backing list shared with mAdapter. getData appends each page to it, and refresh and search
     * clear it, so the adapter always renders this same instance.
     */
    List<LampblackRaLampblackMoniotrPtListBean.ResultDTO.RecordsDTO> mList = new ArrayList<>();

    /**
     * Current page number sent as pageNo. It is reset to 1 by refresh, search and initData, and
     * increased by one on each load-more.
     */
    int num = 1;
    /**
     * Permission flags, 0 or 1, set in initUI from the menu children named "edit" and "see" and
     * passed to the adapter when it is created.
     */
    int edit = 0;
    int see = 0;

    TextView bt_11;
    TextView bt_12;
    LinearLayout ll_11;
    LinearLayout ll_12;
    LinearLayout ll_02;

    TextView tv_11;
    EditText et_12;
    TextView tv_13;
    TextView tv_14;
    TextView tv_15;

    /**
     * Dictionary items for the station type, approve status and operation type pickers, in that
     * order. They are filled asynchronously by getDataDictCode, so a picker opened before its
     * reply arrives shows no items.
     */
    List<DictItemListAirBean2.ResultDTO> listDicPtType2 = new ArrayList<>();
    List<DictItemListAirBean2.ResultDTO> listDicPtType3 = new ArrayList<>();
    List<DictItemListAirBean2.ResultDTO> listDicPtType4 = new ArrayList<>();


    /**
     * Top level of the region tree loaded by regionAllTree. Nested levels are reached through each
     * node's children in showMDialog.
     */
    List<RegionAllTreeBean.ResultDTO> listDicPtType1 = new ArrayList<>();
    /**
     * Holds the most recently shown region dialog, so a tap inside it can dismiss it before
     * opening the next level.
     */
    AlertDialog alertDialog;
    AlertDialog.Builder builder;
    /**
     * Accumulates the region path chosen across nested dialogs. It is reset each time the region
     * field is tapped.
     */
    StringBuilder stringBuilder;

    @Override
    protected int setOnCreate() {
        return R.layout.activity_pt_list_grid_atmosphere;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.bar_title)).setText("排口管理");
        rv_01 = findViewById(R.id.rv_01);
        fresh = findViewById(R.id.fresh);

        findViewById(R.id.bar_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Pull-to-refresh restarts from page 1 with an emptied list. The refresh indicator is
        // closed as soon as the request is queued, not when the reply arrives.
        fresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                num = 1;
                mList.clear();
                getData();
                fresh.finishRefresh();
            }
        });

        // Load-more requests the next page, whose records getData appends to mList.
        fresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                num++;
                getData();
                fresh.finishLoadMore();
            }
        });


        // Walks the saved permission menu down three levels by component name: LampblackQRCode,
        // then MoreFeaturesFragment, then PtListActivity. The last level's children then set the
        // see and edit flags.
        String getUserPermissionByTokenStr = SharedUtils.singleton().get("LoginKeys_splash_getUserPermissionByToken", "");
        Gson permissionByTokenGson = new Gson();
        GetUserPermissionByTokenBean getUserPermissionByTokenBean = permissionByTokenGson.fromJson(getUserPermissionByTokenStr, GetUserPermissionByTokenBean.class);
        List<GetUserPermissionByTokenBean.GetUserPermissionByTokenBeanResult.Menu> menu = getUserPermissionByTokenBean.getResult().getMenu();
        List<GetUserPermissionByTokenBean.GetUserPermissionByTokenBeanResult.Menu> list01 = null;

        // The stored JSON must parse to a bean with a result and a menu, or the code above throws
        // before the walk starts.
        for (int m = 0; m < menu.size(); m++) {
            if (menu.get(m).getComponent().equals("LampblackQRCode")) {
                list01 = menu.get(m).getChildren();
                break;
            }
        }

        // If a level has no matching child, list01 keeps the list it already had, so the next
        // search runs over that same list.
        if (list01 != null && list01.size() > 0) {
            for (int m01 = 0; m01 < list01.size(); m01++) {
                if (list01.get(m01).getComponent().equals("MoreFeaturesFragment")) {
                    list01 = list01.get(m01).getChildren();
                    break;
                }
            }
        }

        if (list01 != null && list01.size() > 0) {
            for (int m02 = 0; m02 < list01.size(); m02++) {
                if (list01.get(m02).getComponent().equals("PtListActivity")) {
                    list01 = list01.get(m02).getChildren();
                    break;
                }
            }
        }

        // Each child is checked on its own, so both flags can end up set to 1.
        if (list01 != null && list01.size() > 0) {
            for (int m03 = 0; m03 < list01.size(); m03++) {
                if (list01.get(m03).getComponent().equals("see")) {
                    see = 1;
                } else if (list01.get(m03).getComponent().equals("edit")) {
                    edit = 1;
                }
            }
        }

        // The flags are copied into the adapter here, after the permission walk, so the walk must
        // finish before the adapter is built.
        mAdapter = new PointListAdapter2(PtListManagerActivity.this, mList, see, edit);
        linearLayoutManager = new LinearLayoutManager(this);
        rv_01.setLayoutManager(linearLayoutManager);//这里用线性显示 类似于listview
        rv_01.setAdapter(mAdapter);

        mAdapter.setOnClickListener(new PointListAdapter2.OnClickListener() {
            @Override
            public void onclick(int position, int onclickType) {
                // Click type 1 opens the detail screen with the point's name and id. Type 2 opens
                // the modify screen with the id alone.
                if (onclickType == 1) {
                    String title = mList.get(position).getName();
                    String mId = mList.get(position).getId();
                    startActivity(new Intent(PtListManagerActivity.this, StationInfoDetailActivity.class).putExtra("title", title).putExtra("stationId", mId));
                } else if (onclickType == 2) {
                    String mId = mList.get(position).getId();
                    startActivity(new Intent(PtListManagerActivity.this, StationInfoModifyActivity.class).putExtra("id", mId));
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

        // The search panel starts hidden. It is shown by tapping ll_12.
        ll_02.setVisibility(View.GONE);

        bt_11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearSearch();
            }
        });

        // Runs a fresh search from page 1 with the current filters, then hides the panel and dims
        // ll_12 back to half opacity.
        bt_12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                num = 1;
                mList.clear();

                getData();
                ll_02.setVisibility(View.GONE);
                ll_12.setAlpha(0.5f);
            }
        });

        // Opens the search panel and brings ll_12 to full opacity as a sign that it is active.
        ll_12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_12.setAlpha(1.0f);
                ll_02.setVisibility(View.VISIBLE);
            }
        });

        // Tapping the panel itself closes it and clears the filter fields without issuing a new
        // request.
        ll_02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_02.setVisibility(View.GONE);
                ll_12.setAlpha(0.5f);
                clearSearch();
            }
        });

        tv_11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts a new empty path before the region dialog opens, so an earlier choice is
                // not carried into the new one.
                stringBuilder = new StringBuilder();
                stringBuilder.append("");
                showMDialog(listDicPtType1);

            }
        });

        // Each picker writes its choice into the given TextView, with the item text as its text
        // and the parsed value as its tag.
        tv_13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog2(listDicPtType2, "站点类型", tv_13);
            }
        });

        tv_14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog2(listDicPtType3, "审核状态", tv_14);
            }
        });

        tv_15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog2(listDicPtType4, "运维类型", tv_15);
            }
        });
    }

    @Override
    protected void initData() {
        // Loads the first page first. The region tree and dictionaries are requested at the same
        // time, and their replies can arrive in any order.
        num = 1;
        getData();
        regionAllTree();
        getDataDictCode("lampblack_qrcode_station_type", listDicPtType2);
        getDataDictCode("lampblack_qrcode_approve_status", listDicPtType3);
        getDataDictCode("lampblack_qrcode_operation_type", listDicPtType4);
    }

    /**
     * Builds and sends the list query for page num with a page size of 20. When the reply has
     * records, they are appended to mList.
     */
    private void getData() {
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        // Page 1 resets the no-more-data state, empties the list and makes the refresh layout
        // visible again, in case an earlier empty result hid it.
        if (num == 1) {
            fresh.setNoMoreData(false);
            mList.clear();
            mAdapter.notifyDataSetChanged();
            fresh.setVisibility(View.VISIBLE);
        }

        OkHttpClient okHttpClient = new OkHttpClient();
        String LoginKeys_splash_login_token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        String url = MyApp.baseUrl + "jeecgboot/lampblack/raLampblackMoniotrPt/list";
        HttpUrl parse = HttpUrl.parse(url);
        HttpUrl.Builder builder = parse.newBuilder();
        // The name filter is always sent with an asterisk on each side. An empty search box gives
        // "**".
        builder.addQueryParameter("platformType", SharedUtils.singleton().get("LoginKeys_platform_type", ""));
        builder.addQueryParameter("pageNo", String.valueOf(num));
        builder.addQueryParameter("pageSize", String.valueOf(20));
        builder.addQueryParameter("name", "*" + et_12.getText().toString() + "*");

        // Each filter is sent only when its view has non-blank text and a tag. clearSearch empties
        // the text, which turns the filter off even though the tag remains.
        if (!TextUtils.isEmpty(tv_11.getText().toString().trim()) && tv_11.getTag() != null) {
            // The region id from the tag is sent with a trailing asterisk. An id of "abc" is sent
            // as "abc*".
            builder.addQueryParameter("installArea", tv_11.getTag() + "*");
        }

        // These tags were stored as Integer by showDialog2, so the int cast holds. A stored value
        // of 3 is sent as "3".
        if (!TextUtils.isEmpty(tv_13.getText().toString().trim()) && tv_13.getTag() != null) {
            builder.addQueryParameter("stationType", String.valueOf(((int) tv_13.getTag())));
        }

        if (!TextUtils.isEmpty(tv_14.getText().toString().trim()) && tv_14.getTag() != null) {
            builder.addQueryParameter("approveStatus", String.valueOf(((int) tv_14.getTag())));
        }

        if (!TextUtils.isEmpty(tv_15.getText().toString().trim()) && tv_15.getTag() != null) {
            builder.addQueryParameter("operationType", String.valueOf(((int) tv_15.getTag())));
        }

        LogUtil.e(url + "  HttpUrl  " + builder.toString());
        // Every call in this class uses the same two headers: the saved login token and the tenant
        // id.
        Request build1 = new Request.Builder().url(builder.build()).get()
                .addHeader("X-Access-Token", LoginKeys_splash_login_token)
                .addHeader("tenant-id", tenant_id).build();
        okHttpClient.newCall(build1).enqueue(new Callback() {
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
                // The loading dialog is dismissed before the body is read, so it closes on any
                // HTTP reply, whatever its code.
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                String string = response.body().string();
                LogUtil.e(url + "  responseString  " + string);
                Gson gson = new Gson();
                LampblackRaLampblackMoniotrPtListBean bean = gson.fromJson(string, LampblackRaLampblackMoniotrPtListBean.class);
                int code = bean.getCode();
                String message = bean.getMessage();
                // The body is parsed as JSON, and the result code inside it decides the branch,
                // not the HTTP status.
                if (code == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            List<LampblackRaLampblackMoniotrPtListBean.ResultDTO.RecordsDTO> records = bean.getResult().getRecords();
                            // A non-empty page is appended. An empty or null page marks the end of
                            // paging, and on page 1 the whole list area is hidden, since there is
                            // nothing to show.
                            if (records != null && records.size() > 0) {
                                mList.addAll(records);
                                mAdapter.notifyDataSetChanged();
                            } else {
                                fresh.setNoMoreData(true);
                                if (num == 1) {
                                    fresh.setVisibility(View.GONE);
                                }
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    });
                } else if (code == 401) {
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
        });
    }

    /**
     * Clears only the visible text of the filters and the name box, and leaves the view tags
     * alone. It does not reload; the next search or refresh picks up the cleared fields.
     */
    private void clearSearch() {
        tv_11.setText("");
        et_12.setText("");
        tv_13.setText("");
        tv_14.setText("");
        tv_15.setText("");
    }

    /**
     * Fetches the region tree once, on the platform type, and appends the top-level nodes to
     * listDicPtType1 on the UI thread.
     */
    private void regionAllTree() {
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }

        String url = MyApp.baseUrl + "jeecgboot/sys/region/all-tree";
        OkHttpClient okHttpClient = new OkHttpClient();
        String LoginKeys_splash_login_token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");

        HttpUrl parse = HttpUrl.parse(url);
        HttpUrl.Builder builder = parse.newBuilder();
        builder.addQueryParameter("platformType", SharedUtils.singleton().get("LoginKeys_platform_type", ""));
        LogUtil.e(url + "  HttpUrl  " + builder.toString());

        Request build1 = new Request.Builder().url(builder.build()).get()
                .addHeader("X-Access-Token", LoginKeys_splash_login_token)
                .addHeader("tenant-id", tenant_id).build();
        okHttpClient.newCall(build1).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(MyApp.baseUrl + "real-boot/sys/loginApp  onFailure  " + e.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(e.toString());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();
                LogUtil.e(url + "  responseString  " + string);
                Gson gson = new Gson();
                RegionAllTreeBean bean = gson.fromJson(string, RegionAllTreeBean.class);
                int code = bean.getCode();
                String message = bean.getMessage();
                if (code == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            List<RegionAllTreeBean.ResultDTO> list = bean.getResult();
                            listDicPtType1.addAll(list);
                        }
                    });


                } else if (code == 401) {
                    // A 401 shows the message and opens the login screen. The new-task and
                    // clear-task flags drop this screen from the back stack.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            startActivity(new Intent(PtListManagerActivity.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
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
     * Shows one level of the region tree in a list dialog. Choosing a branch opens its children in
     * a new dialog, and choosing a leaf fills tv_11. Each call creates a new dialog and adapter,
     * and replaces alertDialog and builder.
     */
    private void showMDialog(List<RegionAllTreeBean.ResultDTO> list) {
        View inflate = View.inflate(PtListManagerActivity.this, R.layout.dialog_region_list, null);

        RecyclerView rv_01 = inflate.findViewById(R.id.rv_01);
        DriverListAdapter2 adapter2 = new DriverListAdapter2(PtListManagerActivity.this, list);
        rv_01.setLayoutManager(new LinearLayoutManager(PtListManagerActivity.this));//这里用线性显示 类似于listview
        rv_01.setAdapter(adapter2);

        adapter2.setOnClickListener(new DriverListAdapter2.OnClickListener() {
            @Override
            public void onclick(int position, int dataType) {
                // Type 1 ends the choice: the path gets the node's title, tv_11 shows the full
                // path, and the tag takes this node's id. For example, choosing branch "North" and
                // then leaf "East" shows "North/East" with East's id as the tag.
                if (dataType == 1) {
                    stringBuilder.append(list.get(position).getTitle());
                    tv_11.setText(stringBuilder.toString());
                    tv_11.setTag(list.get(position).getId());
                    alertDialog.dismiss();

                } else if (dataType == 2) {
                    // Type 2 adds the title and a slash, and opens a dialog for the children only
                    // when there are some. With no children the dialog stays open, but the title
                    // has already been added to the path.
                    stringBuilder.append(list.get(position).getTitle() + "/");
                    if (list.get(position).getChildren() != null && list.get(position).getChildren().size() > 0) {
                        alertDialog.dismiss();
                        showMDialog(list.get(position).getChildren());
                    }
                }
            }
        });

        // Stored in fields so the click handler above, which runs later, can reach the dialog it
        // is in.
        builder = new AlertDialog.Builder(PtListManagerActivity.this);
        builder.setView(inflate).setTitle("所属区域");
        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Loads the dictionary items for dictCode and appends them to the given list, which is one of
     * the picker lists. The same list object is filled in later on the UI thread, so callers must
     * pass a list they keep.
     */
    private void getDataDictCode(String dictCode, List<DictItemListAirBean2.ResultDTO> list) {
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }

        String url = MyApp.baseUrl + "jeecgboot/sys/dictItem/getSystemItemByCode";
        OkHttpClient okHttpClient = new OkHttpClient();
        String LoginKeys_splash_login_token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");

        HttpUrl parse = HttpUrl.parse(url);
        HttpUrl.Builder builder = parse.newBuilder();
        builder.addQueryParameter("dictCode", dictCode);
        builder.addQueryParameter("platformType", SharedUtils.singleton().get("LoginKeys_platform_type", ""));
        LogUtil.e(url + "  HttpUrl  " + builder.toString());

        Request build1 = new Request.Builder().url(builder.build()).get()
                .addHeader("X-Access-Token", LoginKeys_splash_login_token)
                .addHeader("tenant-id", tenant_id).build();
        okHttpClient.newCall(build1).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(url + "  onFailure  " + e.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(e.toString());
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();
                LogUtil.e(url + "  responseString  " + string);
                Gson gson = new Gson();
                DictItemListAirBean2 bean = gson.fromJson(string, DictItemListAirBean2.class);
                int code = bean.getCode();
                String message = bean.getMessage();
                if (code == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            List<DictItemListAirBean2.ResultDTO> list1 = bean.getResult();
                            // Items are appended, not replaced, so calling this twice with one
                            // list would show each item twice.
                            list.addAll(list1);
                        }
                    });
                } else if (code == 401) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            startActivity(new Intent(PtListManagerActivity.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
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
     * Builds matching item text and value arrays in list order, so the index the dialog reports
     * selects both. The value must parse as an int; getData later casts the tag back to int.
     */
    private void showDialog2(List<DictItemListAirBean2.ResultDTO> list, String dialogType, TextView textView) {
        final String[] items = new String[list.size()];
        final String[] itemValue = new String[list.size()];
        for (int m = 0; m < list.size(); m++) {
            items[m] = list.get(m).getItemText();
            itemValue[m] = list.get(m).getItemValue();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(PtListManagerActivity.this);
        builder.setTitle(dialogType);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                textView.setText(items[which]);
                // Parsing here lets getData cast the tag to int directly. An item value of "2" is
                // stored as Integer 2.
                textView.setTag(Integer.parseInt(itemValue[which]));
            }
        });
        builder.create().show();

    }

}
