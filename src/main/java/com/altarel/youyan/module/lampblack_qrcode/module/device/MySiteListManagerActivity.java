/*
 * Lists stations from a paged backend endpoint, lets the user narrow them by name, region and
 * three dictionary-coded fields, and opens MyDeviceActivity for a tapped row. initData loads page
 * 1 along with the region tree and three dictionaries, which fill the lists the filter dialogs
 * read. Each dialog stores the user's pick as the text and tag of a label. getData reads those
 * labels and the name box each time it builds a query, then appends the results to mList, which
 * the adapter shows. num is the page counter shared by refresh, load-more, search and the request
 * callbacks, and the callbacks roll it back when a later page fails.
 */
package com.altarel.youyan.module.lampblack_qrcode.module.device;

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
import com.google.gson.JsonParseException;
import com.altarel.youyan.R;
import com.altarel.youyan.activity.LoginActivityNew;
import com.altarel.youyan.base.MyApp;
import com.altarel.youyan.module.lampblack_qrcode.adapter.DriverListAdapter2;
import com.altarel.youyan.module.lampblack_qrcode.bean.DictItemListAirBean2;
import com.altarel.youyan.module.lampblack_qrcode.bean.RegionAllTreeBean;
import com.altarel.youyan.module.lampblack_qrcode.module.device.adapter.MySiteListAdapter;
import com.altarel.youyan.module.lampblack_qrcode.bean.LampblackRaLampblackMoniotrPtListBean;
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

/**
 * setOnCreate, initUI and initData override hooks declared by BaseActivity, and loadingDialog is
 * inherited from it as well.
 */
public class MySiteListManagerActivity extends BaseActivity {

    MySiteListAdapter mAdapter;
    SmartRefreshLayout fresh;
    RecyclerView rv_01;

    TextView bt_11, bt_12, tv_11, tv_13, tv_14, tv_15;
    EditText et_12;
    LinearLayout ll_11, ll_12, ll_02;

    /**
     * Dictionary items for the three coded filters (tv_13, tv_14, tv_15). getDataDictCode fills
     * them from initData, and showDialog2 reads them.
     */
    List<DictItemListAirBean2.ResultDTO> listDicPtType2 = new ArrayList<>();
    List<DictItemListAirBean2.ResultDTO> listDicPtType3 = new ArrayList<>();
    List<DictItemListAirBean2.ResultDTO> listDicPtType4 = new ArrayList<>();

    /**
     * One-based page number of the latest list request. Every request asks for 20 rows, so page 3
     * covers rows 41 to 60.
     */
    int num = 1;
    /**
     * Rows shown by mAdapter. It is passed to the adapter at creation and after that is only
     * cleared or appended, never reassigned.
     */
    List<LampblackRaLampblackMoniotrPtListBean.ResultDTO.RecordsDTO> mList = new ArrayList<>();
    /**
     * Root nodes of the region tree loaded by regionAllTree and shown by the first level of the
     * region dialog.
     */
    List<RegionAllTreeBean.ResultDTO> listDicPtType1 = new ArrayList<>();

    /**
     * The builder, the dialog and the path text of the region dialog that is currently open. The
     * item listener in showMDialog uses them to dismiss that dialog and extend the path.
     */
    AlertDialog.Builder builder;
    AlertDialog alertDialog;
    StringBuilder stringBuilder;

    @Override
    protected int setOnCreate() {
        return R.layout.activity_my_site_list;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        TextView barTitle = findViewById(R.id.bar_title);
        barTitle.setText("设备管理");

        findViewById(R.id.bar_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        fresh = findViewById(R.id.fresh);
        rv_01 = findViewById(R.id.rv_01);
        mAdapter = new MySiteListAdapter(this, mList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_01.setLayoutManager(linearLayoutManager);
        rv_01.setAdapter(mAdapter);
        mAdapter.setOnClickListener(new MySiteListAdapter.OnClickListener() {
            @Override
            public void onclick(int position, int type) {
                // position indexes mList, the list the adapter was built with.
                String title = mList.get(position).getName();
                String stationId = mList.get(position).getId();
                // Passes the row's name and id, plus the type value the adapter reported for the
                // click.
                startActivity(new Intent(MySiteListManagerActivity.this, MyDeviceActivity.class).putExtra("title", title)
                        .putExtra("id", stationId)
                        .putExtra("type", type)
                );
            }
        });

        fresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts at page 1. getData clears again for page 1, so the list is
                // empty before the new rows arrive.
                num = 1;
                mList.clear();
                getData();
                // finishRefresh runs right after the request is enqueued, so the pull spinner
                // stops before the response arrives. The loading dialog covers the wait.
                fresh.finishRefresh();
            }
        });

        fresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page advances before the request. Failure callbacks decrement it, so the
                // next load-more asks for the same page again.
                num++;
                getData();
                fresh.finishLoadMore();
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
        // The search panel starts hidden. Tapping ll_12 opens it.
        ll_02.setVisibility(View.GONE);

        bt_11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only empties the labels and the name box. No request is sent, and the list keeps
                // its current rows.
                clearSearch();
            }
        });

        bt_12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Search reloads from page 1 with whatever filters the labels currently show.
                num = 1;
                mList.clear();
                getData();

                ll_02.setVisibility(View.GONE);
                // ll_12 is dimmed to half opacity while the panel is closed and shown fully while
                // it is open.
                ll_12.setAlpha(0.5f);
            }
        });

        ll_12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_12.setAlpha(1);
                ll_02.setVisibility(View.VISIBLE);
            }
        });
        ll_02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_02.setVisibility(View.GONE);
                ll_12.setAlpha(0.5f);

                // Closing the panel this way also drops every filter, but the list is not reloaded
                // until the next search or refresh.
                clearSearch();
            }
        });

        tv_11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new path for each region pick, so titles from an earlier pick do not prefix
                // the new one.
                stringBuilder = new StringBuilder("");
                showMDialog(listDicPtType1);
            }
        });

        tv_13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each dictionary dialog writes the chosen item's text and numeric value into the
                // label passed here.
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
        num = 1;
        getData();
        // The region and dictionary loads are asynchronous. A filter dialog opened before its
        // response arrives has no items to show.
        regionAllTree();

        getDataDictCode("lampblack_qrcode_station_type", listDicPtType2);
        getDataDictCode("lampblack_qrcode_approve_status", listDicPtType3);
        getDataDictCode("lampblack_qrcode_operation_type", listDicPtType4);
    }

    private void getData() {
        // Offline, this only shows a toast. The request is still built and sent, and it then fails
        // through onFailure.
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        // Both callbacks below dismiss this dialog.
        if (!loadingDialog.isShowing()) loadingDialog.show();

        // Page 1 resets the no-more-data flag so load-more works again, empties the list, and
        // makes the list visible again in case an earlier empty result hid it.
        if (num == 1) {
            fresh.setNoMoreData(false);
            mList.clear();
            mAdapter.notifyDataSetChanged();
            fresh.setVisibility(View.VISIBLE);
        }

        OkHttpClient mOkHttpClient = new OkHttpClient();
        String token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenantId = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        String url = MyApp.baseUrl + "jeecgboot/lampblack/raLampblackMoniotrPt/list";

        HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
        urlBuilder.addQueryParameter("platformType", SharedUtils.singleton().get("LoginKeys_platform_type", ""));
        urlBuilder.addQueryParameter("pageNo", String.valueOf(num));  //查询页码。
        urlBuilder.addQueryParameter("pageSize", String.valueOf(20));  //查询分页条数。
        // The typed name is wrapped in asterisks, so "abc" is sent as "*abc*". The parameter is
        // added even when the box is empty.
        urlBuilder.addQueryParameter("name", "*" + et_12.getText().toString() + "*");
        // A picked filter is sent only while its label shows text, so clearSearch turns it off.
        if (!TextUtils.isEmpty(tv_11.getText().toString().trim()) && tv_11.getTag() != null) {
            // The region filter sends the picked node's id followed by one asterisk.
            urlBuilder.addQueryParameter("installArea", tv_11.getTag() + "*");
        }
        if (!TextUtils.isEmpty(tv_13.getText().toString().trim()) && tv_13.getTag() != null) {
            // The cast needs an Integer tag, which is what showDialog2 stores.
            urlBuilder.addQueryParameter("stationType", String.valueOf((int) tv_13.getTag()));
        }
        if (!TextUtils.isEmpty(tv_14.getText().toString().trim()) && tv_14.getTag() != null) {
            urlBuilder.addQueryParameter("approveStatus", String.valueOf((int) tv_14.getTag()));
        }
        if (!TextUtils.isEmpty(tv_15.getText().toString().trim()) && tv_15.getTag() != null) {
            urlBuilder.addQueryParameter("operationType", String.valueOf((int) tv_15.getTag()));
        }

        LogUtil.e(url + "  HttpUrl  " + urlBuilder.toString());

        final Request request = new Request.Builder()
                .url(urlBuilder.build())
                .get()
                .addHeader("X-Access-Token", token)
                .addHeader("tenant-id", tenantId)
                .build();
        final Call call = mOkHttpClient.newCall(request);
        // OkHttp runs these callbacks off the main thread, so every change to mList, num or the
        // views is posted through runOnUiThread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(url + "  onFailure  " + e.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Rolls back the page: if page 3 fails, num returns to 2, so the next
                        // load-more requests page 3 again. Page 1 is never decremented.
                        if (num > 1) num--;
                        ToastUtil.show(e.toString());
                    }
                });
                if (loadingDialog.isShowing()) loadingDialog.dismiss();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                if (loadingDialog.isShowing()) loadingDialog.dismiss();

                // Reads the whole body as text. A Gson parse error is logged and leaves parsed
                // null instead of escaping the callback.
                String responseString = response.body().string();
                LogUtil.e(url + "  responseString  " + responseString);
                Gson gson = new Gson();
                LampblackRaLampblackMoniotrPtListBean parsed = null;
                try {
                    parsed = gson.fromJson(responseString, LampblackRaLampblackMoniotrPtListBean.class);
                } catch (JsonParseException e) {
                    LogUtil.e(url + "  parse error  " + e.toString());
                }
                final LampblackRaLampblackMoniotrPtListBean bean = parsed;
                // An unparseable body is handled like a network error, with the same page
                // rollback.
                if (bean == null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (num > 1) num--;
                            ToastUtil.show(R.string.net_error);
                        }
                    });
                    return;
                }
                int code = bean.getCode();
                String message = bean.getMessage();
                // The code comes from the JSON body, not from the HTTP status.
                if (code == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            List<LampblackRaLampblackMoniotrPtListBean.ResultDTO.RecordsDTO> records = bean.getResult().getRecords();
                            // A non-empty page is appended. An empty or missing page marks the end
                            // so load-more stops, and on page 1 it hides the whole list.
                            if (records != null && records.size() > 0) {
                                mList.addAll(records);
                                mAdapter.notifyDataSetChanged();
                            } else {
                                fresh.setNoMoreData(true);
                                if (num == 1) fresh.setVisibility(View.GONE);
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    });
                } else if (code == 401) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            // On 401, the server's message is shown and the login screen opens.
                            // NEW_TASK with CLEAR_TASK removes the existing activities from the
                            // task. num is not rolled back here.
                            startActivity(new Intent(MySiteListManagerActivity.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Any other code shows the server's message and undoes the page
                            // advance.
                            if (num > 1) num--;
                            ToastUtil.show(message);
                        }
                    });
                }
            }
        });
    }

    /**
     * Tags are left in place. getData sends a filter only while its label has text, so emptying
     * the text is enough to turn the filter off.
     */
    private void clearSearch() {
        tv_11.setText("");
        et_12.setText("");
        tv_13.setText("");
        tv_14.setText("");
        tv_15.setText("");
    }

    /**
     * Fetches the whole region tree in one request. Only the roots land in listDicPtType1, and
     * children stay nested in each node.
     */
    private void regionAllTree() {
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        String url = MyApp.baseUrl + "jeecgboot/sys/region/all-tree";

        OkHttpClient mOkHttpClient = new OkHttpClient();
        String token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenantId = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
        // Same platform type, token and tenant headers as the list request.
        urlBuilder.addQueryParameter("platformType", SharedUtils.singleton().get("LoginKeys_platform_type", ""));

        LogUtil.e(url + "  HttpUrl  " + urlBuilder.toString());

        final Request request = new Request.Builder()
                .url(urlBuilder.build())
                .get()
                .addHeader("X-Access-Token", token)
                .addHeader("tenant-id", tenantId)
                .build();
        final Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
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
            public void onResponse(Call call, final Response response) throws IOException {
                String responseString = response.body().string();
                LogUtil.e(url + "  responseString  " + responseString);
                Gson gson = new Gson();
                RegionAllTreeBean bean = gson.fromJson(responseString, RegionAllTreeBean.class);
                int code = bean.getCode();
                String message = bean.getMessage();
                if (code == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            List<RegionAllTreeBean.ResultDTO> result = bean.getResult();

                            // The roots are appended, not replaced, and this request is made only
                            // from initData.
                            listDicPtType1.addAll(result);
                        }
                    });
                } else if (code == 401) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            startActivity(new Intent(MySiteListManagerActivity.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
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
     * Shows one level of the region tree and calls itself for deeper levels. Each call creates a
     * new dialog and overwrites builder and alertDialog before any click can happen, so
     * alertDialog always refers to the level on screen.
     */
    private void showMDialog(List<RegionAllTreeBean.ResultDTO> mlist) {
        View inflate = View.inflate(this, R.layout.dialog_region_list, null);
        RecyclerView rv_01 = inflate.findViewById(R.id.rv_01);
        DriverListAdapter2 adapter2 = new DriverListAdapter2(this, mlist);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_01.setLayoutManager(linearLayoutManager);
        rv_01.setAdapter(adapter2);
        adapter2.setOnClickListener(new DriverListAdapter2.OnClickListener() {
            @Override
            public void onclick(int position, int type) {
                // Type 1 picks this node and type 2 descends into it. Example: descending into "A"
                // and then picking "B" leaves tv_11 showing "A/B" with B's id as its tag.
                if (type == 1) {
                    stringBuilder.append(mlist.get(position).getTitle());
                    tv_11.setText(stringBuilder.toString());
                    tv_11.setTag(mlist.get(position).getId());
                    alertDialog.dismiss();
                } else if (type == 2) {
                    stringBuilder.append(mlist.get(position).getTitle() + "/");
                    // A node is descended into only when it has children; its dialog is closed
                    // first, then the child level opens.
                    if (mlist.get(position).getChildren() != null && mlist.get(position).getChildren().size() > 0) {
                        alertDialog.dismiss();
                        showMDialog(mlist.get(position).getChildren());
                    }
                }
            }
        });
        builder = new AlertDialog.Builder(this);
        builder.setView(inflate).setTitle("所属区域");
        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Fetches one dictionary by code and appends its items to the given list in place. initData
     * calls it once for each of the three coded filters.
     */
    private void getDataDictCode(String dictCode, List<DictItemListAirBean2.ResultDTO> lists) {
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        String url = MyApp.baseUrl + "jeecgboot/sys/dictItem/getSystemItemByCode";

        OkHttpClient mOkHttpClient = new OkHttpClient();
        String token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenantId = SharedUtils.singleton().get("LoginKeys_tenant_id", "");

        HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
        // dictCode selects which dictionary the endpoint returns.
        urlBuilder.addQueryParameter("dictCode", dictCode);
        urlBuilder.addQueryParameter("platformType", SharedUtils.singleton().get("LoginKeys_platform_type", ""));

        LogUtil.e(url + "  HttpUrl  " + urlBuilder.toString());

        final Request request = new Request.Builder()
                .url(urlBuilder.build())
                .get()
                .addHeader("X-Access-Token", token)
                .addHeader("tenant-id", tenantId)
                .build();
        final Call call = mOkHttpClient.newCall(request);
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
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                String responseString = response.body().string();
                LogUtil.e(url + "  responseString  " + responseString);
                Gson gson = new Gson();
                DictItemListAirBean2 bean = gson.fromJson(responseString, DictItemListAirBean2.class);
                int code = bean.getCode();
                String message = bean.getMessage();
                if (code == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            List<DictItemListAirBean2.ResultDTO> result = bean.getResult();
                            // The items are appended on the main thread, the same thread
                            // showDialog2 reads them on.
                            lists.addAll(result);
                        }
                    });
                } else if (code == 401) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            startActivity(new Intent(MySiteListManagerActivity.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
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
     * Builds one choice dialog from a dictionary list. An empty list gives a dialog with no items.
     */
    private void showDialog2(List<DictItemListAirBean2.ResultDTO> list, String title, TextView tv) {
        String[] texts = new String[list.size()];
        String[] vals = new String[list.size()];
        // texts and vals are parallel arrays, so the clicked index in texts also finds the item's
        // value.
        for (int i = 0; i < list.size(); i++) {
            texts[i] = list.get(i).getItemText();
            vals[i] = list.get(i).getItemValue();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setItems(texts, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                tv.setText(texts[which]);
                // Integer.parseInt throws NumberFormatException for a value that is not numeric.
                // The stored Integer is what getData casts back to int.
                tv.setTag(Integer.parseInt(vals[which]));
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
