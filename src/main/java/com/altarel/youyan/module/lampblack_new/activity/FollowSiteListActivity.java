/*
 * Shows a paged list of the user's favourite stations, optionally filtered by station name. initUI
 * wires mList into PointListAdapterLampblackNew and loads page 1. The search button resets num to
 * 1 and reloads. getData clears mList, sends an OkHttp GET to the favorite endpoint with the page,
 * a page size of 20 and the name filter, and on the UI thread adds the returned records and
 * notifies the adapter. A 401 code sends the user to a fresh login task, and any other non-200
 * code shows the server's message.
 */
package com.altarel.youyan.module.lampblack_new.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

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
import com.altarel.youyan.module.lampblack_new.adapter.PointListAdapterLampblackNew;
import com.altarel.youyan.module.lampblack_new.bean.LbrealtimedataFavoriteBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FollowSiteListActivity extends BaseActivity {

    private RecyclerView rv_01;
    private EditText et_name;

    private View mBarBackBtn;
    private View mBtnOperationPointSend;

    @Override
    protected int setOnCreate() {
        return R.layout.activity_follow_site_list;
    }

    @Override
    protected void initUI(Bundle bundle) {
        bindView((ViewGroup) this.getWindow().getDecorView());
        // The adapter is given mList. getData later clears and refills mList and calls
        // notifyDataSetChanged, so the same list instance must be kept.
        mAdapter = new PointListAdapterLampblackNew(this, mList);
        linearLayoutManager = new LinearLayoutManager(this);
        rv_01.setLayoutManager(linearLayoutManager);
        rv_01.setAdapter(mAdapter);
        // Item clicks reported by the adapter are ignored on this screen.
        mAdapter.setOnClickListener(new PointListAdapterLampblackNew.OnClickListener() {
            @Override

            public void onclick(int position, int type) {

            }
        });

        // The first load uses page num (1) and whatever text et_name holds, which is normally
        // empty at this point.
        getData();
    }

    @Override
    protected void initData() {

    }

    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_back_btn:
                finish();
                break;
            case R.id.btn_operation_point_send:
                // Resets to the first page so a new search does not start from a later page.
                num = 1;
                getData();
                break;
        }
    }

    PointListAdapterLampblackNew mAdapter;
    List<LbrealtimedataFavoriteBean.ResultDTO.RecordsDTO> mList = new ArrayList<>();
    LinearLayoutManager linearLayoutManager;
    /**
     * Sent as pageNo on each request.
     */
    int num = 1;

    private void getData() {
        // Without a network, this returns before clearing, so the current rows stay and no request
        // is made.
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
            return;
        }
        if (!loadingDialog.isShowing()) loadingDialog.show();
        // Cleared before the request, so each response replaces the rows rather than adding to
        // them.
        mList.clear();
        OkHttpClient okHttpClient = new OkHttpClient();
        String token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenantId = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        HttpUrl.Builder urlBuilder = HttpUrl.parse(MyApp.baseUrl + "jeecgboot/lampblack/lbrealtimedata/favorite").newBuilder();
        urlBuilder.addQueryParameter("pageNo", String.valueOf(num));
        // Twenty records per page are requested.
        urlBuilder.addQueryParameter("pageSize", String.valueOf(20));
        // The typed station name is sent as is; an empty field sends an empty stationName value.
        urlBuilder.addQueryParameter("stationName", et_name.getText().toString());
        urlBuilder.addQueryParameter("platformType", SharedUtils.singleton().get("LoginKeys_platform_type", ""));

        LogUtil.e(MyApp.baseUrl + "jeecgboot/lampblack/lbrealtimedata/favorite  HttpUrl  " + urlBuilder.toString());
        final Request request = new Request.Builder()
                .url(urlBuilder.build())
                .get()
                .addHeader("X-Access-Token", token)
                .addHeader("tenant-id", tenantId)
                .build();
        Call call = okHttpClient.newCall(request);
        // These callbacks run on an OkHttp background thread, so each adapter and toast update is
        // posted with runOnUiThread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(MyApp.baseUrl + "jeecgboot/lampblack/lbrealtimedata/favorite  onFailure  " + e.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(e.toString());
                    }
                });

                if (loadingDialog.isShowing()) loadingDialog.dismiss();

            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // Dismissed before parsing, so the dialog closes whatever the outcome.
                if (loadingDialog.isShowing()) loadingDialog.dismiss();

                String responseString = response.body().string();
                LogUtil.e(MyApp.baseUrl + "jeecgboot/lampblack/lbrealtimedata/favorite  responseString  " + responseString);
                Gson gson = new Gson();
                LbrealtimedataFavoriteBean parsed = null;
                try {
                    parsed = gson.fromJson(responseString, LbrealtimedataFavoriteBean.class);
                } catch (JsonParseException e) {
                    LogUtil.e(MyApp.baseUrl + "jeecgboot/lampblack/lbrealtimedata/favorite  parse  " + e.toString());
                }
                // A null parse result, whether from a caught exception or a null return, shows
                // net_error and leaves mList cleared.
                if (parsed == null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(R.string.net_error);
                        }
                    });
                    return;
                }
                final LbrealtimedataFavoriteBean bean = parsed;
                int code_bean = bean.getCode();
                final String message = bean.getMessage();
                if (code_bean == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Records are added only when the list is non-empty. The notify runs
                            // either way, so an empty result shows the cleared list.
                            List<LbrealtimedataFavoriteBean.ResultDTO.RecordsDTO> listData = bean.getResult().getRecords();
                            if (listData != null && listData.size() > 0) {
                                mList.addAll(listData);
                            }
                            mAdapter.notifyDataSetChanged();

                        }
                    });
                } else if (code_bean == 401) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            // CLEAR_TASK together with NEW_TASK makes login the only activity in a
                            // new task.
                            startActivity(new Intent(FollowSiteListActivity.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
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

    public static int see = 0;
    public static int edit = 0;

    /**
     * Looks up the views and routes both buttons to onViewClicked, which dispatches on the view
     * id.
     */
    private void bindView(View view) {
        rv_01 = view.findViewById(R.id.rv_01);
        et_name = view.findViewById(R.id.et_name);
        mBarBackBtn = view.findViewById(R.id.bar_back_btn);
        mBtnOperationPointSend = view.findViewById(R.id.btn_operation_point_send);
        mBarBackBtn.setOnClickListener(v -> onViewClicked(v));
        mBtnOperationPointSend.setOnClickListener(v -> onViewClicked(v));
    }
}
