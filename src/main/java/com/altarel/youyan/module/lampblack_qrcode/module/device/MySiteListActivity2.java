/*
 * Shows the signed-in user's monitoring sites as a paged list: getData builds an authenticated GET
 * for one page of 20 records, parses the JSON with Gson on OkHttp's background thread, and applies
 * the result on the UI thread. Pull-to-refresh and load-more change the shared page counter num
 * before each fetch. The generation counter lets callbacks ignore responses from before the latest
 * refresh. Tapping a row opens MyDeviceActivity for that site.
 */
package com.altarel.youyan.module.lampblack_qrcode.module.device;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

public class MySiteListActivity2 extends BaseActivity {
    @Override
    protected void initUI(Bundle savedInstanceState) {
        TextView bar_title = findViewById(R.id.bar_title);
        bar_title.setText("我的设备");
        findViewById(R.id.bar_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        fresh=findViewById(R.id.fresh);
        rv_01=findViewById(R.id.rv_01);
        findViewById(R.id.ll_top).setVisibility(View.GONE);
        findViewById(R.id.ll_02).setVisibility(View.GONE);

        mAdapter = new MySiteListAdapter(MySiteListActivity2.this,mList);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(MySiteListActivity2.this);
        rv_01.setLayoutManager(mLayoutManager);
        rv_01.setAdapter(mAdapter);
        // The adapter reports the tapped position plus an extra int, which is forwarded unchanged
        // as the "type" extra next to the record's name and id.
        mAdapter.setOnClickListener(new MySiteListAdapter.OnClickListener() {
            @Override
            public void onclick(int position, int ist) {
                String title = mList.get(position).getName();
                String id = mList.get(position).getId();
                startActivity(new Intent(MySiteListActivity2.this, MyDeviceActivity.class)
                        .putExtra("title",title).putExtra("id",id).putExtra("type",ist));
            }
        });

        fresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Bumping generation first means any request still in flight from before this
                // refresh is ignored when it returns, so old pages cannot be appended to the new
                // list.
                generation++;
                num = 1;
                mList.clear();
                mAdapter.notifyDataSetChanged();
                getData();
                // The spinner is stopped right away, not when the response arrives; the loading
                // dialog shows progress instead.
                fresh.finishRefresh();
            }
        });

        fresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the fetch; the failure paths roll it back so the
                // same page is asked for again next time.
                num++;
                getData();
                fresh.finishLoadMore();
            }
        });

    }

    /**
     * One-based number of the page most recently requested; it is sent as pageNo.
     */
    int num = 1;
    /**
     * Incremented on every refresh so that responses to earlier requests can be told apart.
     */
    int generation = 0;
    SmartRefreshLayout fresh;

    RecyclerView rv_01;
    MySiteListAdapter mAdapter;
    /**
     * The list handed to the adapter; every change to it here is followed by notifyDataSetChanged.
     */
    List<LampblackRaLampblackMoniotrPtListBean.ResultDTO.RecordsDTO> mList = new ArrayList<>();
    @Override
    protected void initData() {
        // First load, with num still at its initial 1.
        getData();
    }

    private void getData() {
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        if (!loadingDialog.isShowing()){
            loadingDialog.show();
        }

        // Page 1 starts a fresh list: it clears the no-more-data flag, empties the list and shows
        // the view again in case an earlier empty result hid it.
        if (num == 1){
            fresh.setNoMoreData(false);
            mList.clear();
            fresh.setVisibility(View.VISIBLE);
        }

        OkHttpClient client = new OkHttpClient();
        // Token and tenant come from stored login values and default to empty strings when absent.
        String X_Access_Token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        String url =MyApp.baseUrl + "jeecgboot/lampblack/raLampblackMoniotrPt/myPageList";

        HttpUrl.Builder okHttpUrl = HttpUrl.parse(url).newBuilder();
        okHttpUrl.addQueryParameter("platformType", SharedUtils.singleton().get("LoginKeys_platform_type",""));
        okHttpUrl.addQueryParameter("pageNo", num + "");
        // With pageSize 20, page 3 asks for records 41 to 60.
        okHttpUrl.addQueryParameter("pageSize", 20 + "");

        LogUtil.e(url+"  HttpUrl  "+okHttpUrl.toString());

        Request request = new Request.Builder()
                .url(okHttpUrl.build())
                .get()
                .addHeader("X-Access-Token",X_Access_Token)
                .addHeader("tenant-id",tenant_id)
                .build();
        // Page and generation are captured at send time so the callbacks can check whether this
        // request is still the current one.
        final int page = num;
        final int gen = generation;
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(url+"  onFailure  "+e.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Example: load-more sends page 3 and it fails with no refresh in between,
                        // so num goes from 3 back to 2 and the next load-more retries page 3. A
                        // failed page 1 leaves num at 1, and after a refresh generation differs,
                        // so the reset num is left alone.
                        if (gen == generation && page > 1 && page == num) {
                            num--;
                        }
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
                // The body is read and parsed here on the background thread; only the view updates
                // are posted to the UI thread.
                String responseString = response.body().string();
                LogUtil.e(url+"  responseString  "+ responseString);
                Gson gson = new Gson();
                LampblackRaLampblackMoniotrPtListBean bean = gson.fromJson(responseString, LampblackRaLampblackMoniotrPtListBean.class);
                int code = bean.getCode();
                String message = bean.getMessage();
                if (code == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A response from before the latest refresh is dropped without
                            // touching the list.
                            if (gen != generation) {
                                return;
                            }
                            List<LampblackRaLampblackMoniotrPtListBean.ResultDTO.RecordsDTO> records = bean.getResult().getRecords();
                            if (records == null || records.size() <=0 ){
                                // empty page: no more data; hide the list if even the first page is empty
                                fresh.setNoMoreData(true);
                                // This tests the current num, so an empty first page hides the
                                // whole list, while an empty later page only marks the end.
                                if (num == 1){
                                    fresh.setVisibility(View.GONE);
                                }
                            }else {
                                mList.addAll(records);
                                mAdapter.notifyDataSetChanged();
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    });


                }else if (code == 401){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            // Clearing the task together with the new task flag removes this
                            // screen from the back stack, so going back from login does not return
                            // here.
                            startActivity(new Intent(MySiteListActivity2.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        }
                    });
                }else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Same page rollback as in onFailure, for a reply whose code is
                            // neither 200 nor 401.
                            if (gen == generation && page > 1 && page == num) {
                                num--;
                            }
                            ToastUtil.show(message);
                        }
                    });
                }
            }
        });
    }

    @Override
    protected int setOnCreate() {
        // Layout inflated for this screen by the base activity.
        return R.layout.activity_my_site_list;
    }
}
