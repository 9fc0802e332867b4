/*
 * Shows one inspection record fetched by the id extra. initUI wires the views and the adapter,
 * then starts getData. getData sends an authenticated GET and parses the reply with Gson. On the
 * UI thread it routes 401 to login, shows the message for any other non-200 code, and otherwise
 * fills six text fields and the maintenance-item list. The list instance is shared with
 * RectifyListActivityAdapter3 and refilled in place.
 */
package com.altarel.youyan.module.lampblack_qrcode.module.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.altarel.youyan.base.Constant;
import com.altarel.youyan.base.MyApp;
import com.altarel.youyan.module.lampblack_qrcode.module.account.adapter.RectifyListActivityAdapter3;
import com.altarel.youyan.module.lampblack_qrcode.module.account.bean.GetParticularsByIdBean;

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
 * An inspection record's details (extras tag, id, approveStatus): the point, who did it and when,
 * its approval state, and each maintenance item with its pictures.
 */
public class OperationManagementDetailsActivity extends BaseActivity {

    /**
     * The adapter holds this exact instance, so loads clear and refill it rather than replacing
     * it.
     */
    List<GetParticularsByIdBean.ResultDTO.MaintenanceRecordVOListDTO> mList = new ArrayList<>();
    RectifyListActivityAdapter3 mAdapter;
    TextView tv_01, tv_02, tv_03, tv_04, tv_05, tv_06;

    @Override
    protected void initUI(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.bar_title)).setText("运维记录详情");
        findViewById(R.id.bar_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_01 = findViewById(R.id.tv_01);
        tv_02 = findViewById(R.id.tv_02);
        tv_03 = findViewById(R.id.tv_03);
        tv_04 = findViewById(R.id.tv_04);
        tv_05 = findViewById(R.id.tv_05);
        tv_06 = findViewById(R.id.tv_06);
        RecyclerView rv_01 = findViewById(R.id.rv_01);
        rv_01.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RectifyListActivityAdapter3(this, mList);
        rv_01.setAdapter(mAdapter);
        // Only the id extra is read here; the record's contents come from the server response.
        getData(getIntent().getStringExtra("id"));
    }

    /**
     * The mapping is 1 → 审核通过 (approved), 2 → 审核驳回 (rejected), and every other value, including 0,
     * → 待审核 (pending); for example, 3 yields the pending text.
     */
    private static String approveText(int approveStatus) {
        return approveStatus == 1 ? "审核通过" : approveStatus == 2 ? "审核驳回" : "待审核";
    }

    private void getData(String id) {
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        // HttpUrl encodes the query values; platformType comes from the stored login data, with an
        // empty string if none is stored.
        HttpUrl.Builder urlBuilder = HttpUrl.parse(MyApp.baseUrl + Constant.getParticularsById).newBuilder();
        urlBuilder.addQueryParameter("platformType", SharedUtils.singleton().get("LoginKeys_platform_type", ""));
        urlBuilder.addQueryParameter("id", id);
        // The token and tenant headers are read from shared preferences on each call, and an empty
        // string is sent when a key is missing.
        Request request = new Request.Builder().url(urlBuilder.build()).get()
                .addHeader("X-Access-Token", SharedUtils.singleton().get("LoginKeys_splash_login_token", ""))
                .addHeader("tenant-id", SharedUtils.singleton().get("LoginKeys_tenant_id", "")).build();
        // enqueue runs the call on a background thread and its callbacks arrive there too, so all
        // view and toast work is posted with runOnUiThread.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(Constant.getParticularsById + "  onFailure  " + e);
                runOnUiThread(() -> ToastUtil.show(e.toString()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // OkHttp's body().string() consumes the body, so it is read once and kept in this
                // variable.
                String responseString = response.body().string();
                LogUtil.e(Constant.getParticularsById + "  responseString  " + responseString);
                GetParticularsByIdBean bean = new Gson().fromJson(responseString, GetParticularsByIdBean.class);
                runOnUiThread(() -> {
                    if (bean.getCode() == 401) {
                        ToastUtil.show(bean.getMessage());
                        // NEW_TASK with CLEAR_TASK starts login in a fresh task and removes this
                        // screen from the back stack.
                        startActivity(new Intent(OperationManagementDetailsActivity.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        return;
                    }
                    // For any other non-200 code, only the server message is shown and the views
                    // keep their previous content.
                    if (bean.getCode() != 200) {
                        ToastUtil.show(bean.getMessage());
                        return;
                    }
                    GetParticularsByIdBean.ResultDTO.OpsInspectionDTO ops = bean.getResult().getOpsInspection();
                    tv_01.setText(ops.getStationName());
                    tv_02.setText(ops.getEnterpriseName());
                    tv_03.setText(ops.getFullAreaName());
                    // The executor's name and the completion time share one view, separated by two
                    // spaces.
                    tv_04.setText(ops.getExecutePersonName() + "  " + ops.getAccomplishTime());
                    tv_05.setText(approveText(ops.getApproveStatus()));
                    tv_06.setText(ops.getOpsRemark());
                    // Clearing first stops a repeated load from appending duplicates; if the
                    // server list is null, the adapter shows no items.
                    mList.clear();
                    if (bean.getResult().getMaintenanceRecordVOList() != null) {
                        mList.addAll(bean.getResult().getMaintenanceRecordVOList());
                    }
                    mAdapter.notifyDataSetChanged();
                });
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setOnCreate() {
        return R.layout.activity_operation_management_details;
    }
}
