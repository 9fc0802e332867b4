/*
 * Shows the details of one overdue disposal order together with its linked inspection records.
 * initData reads the order id from the "DFId" intent extra and getData queries the order by that
 * id, then writes four of its fields into the text views. The order's comma-separated inspection
 * ids are stored in split, and raLampblackOpsInspectionQueryById fetches them one at a time,
 * appending each result to mList, which the expandable list adapter displays. Each request runs
 * off the main thread and hands view work back through runOnUiThread; a 401 reply sends the user
 * to the login screen.
 */
package com.altarel.youyan.module.lampblack_qrcode.module.disposalForm.restaurant;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garvirio.andlibrary.base.BaseActivity;
import com.garvirio.andlibrary.util.LogUtil;
import com.garvirio.andlibrary.util.RetrofitUtil;
import com.garvirio.andlibrary.util.SharedUtils;
import com.garvirio.andlibrary.util.ToastUtil;
import com.garvirio.andlibrary.view.SuperExpandableListView;
import com.google.gson.Gson;
import com.altarel.youyan.R;
import com.altarel.youyan.activity.LoginActivityNew;
import com.altarel.youyan.base.MyApp;
import com.altarel.youyan.module.lampblack_qrcode.bean.DictItemListAirBean2;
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

public class DFRDetailsActivity extends BaseActivity {

    TextView tv_01;
    TextView tv_02;
    TextView tv_03;
    TextView tv_04;
    SuperExpandableListView elv_01;
    /**
     * Holds one particulars result per inspection id that loaded successfully, in the same order
     * as split. The adapter is built over this same list instance, so it must be changed in place
     * with add rather than replaced, or notifyDataSetChanged would not show the new rows.
     */
    List<GetParticularsByIdBean.ResultDTO> mList = new ArrayList<>();
    DFRDetailsAdapter mAdapter;
    List<DictItemListAirBean2.ResultDTO> listDicPtType1 = new ArrayList<>();
    List<DictItemListAirBean2.ResultDTO> listDicPtType2 = new ArrayList<>();
    List<DictItemListAirBean2.ResultDTO> listDicPtType3 = new ArrayList<>();
    List<DictItemListAirBean2.ResultDTO> listDicPtType4 = new ArrayList<>();
    List<DictItemListAirBean2.ResultDTO> listDicPtType5 = new ArrayList<>();
    String id = "";

    @Override
    protected int setOnCreate() {
        // This layout supplies every view looked up in initUI: bar_title, bar_back_btn, tv_01 to
        // tv_04 and elv_01.
        return R.layout.activity_add_enterprise2;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {

        TextView titleText = findViewById(R.id.bar_title);
        titleText.setText("处理记录");

        findViewById(R.id.bar_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tv_01 = findViewById(R.id.tv_01);
        tv_02 = findViewById(R.id.tv_02);
        tv_03 = findViewById(R.id.tv_03);
        tv_04 = findViewById(R.id.tv_04);
        elv_01 = findViewById(R.id.elv_01);

        // The adapter gets the mList reference itself, which is why the later appends plus
        // notifyDataSetChanged are enough to refresh the list.
        mAdapter = new DFRDetailsAdapter(this, mList);

        mAdapter.setOnItemClickLingsenner(new DFRDetailsAdapter.OnItemClickLingsenner() {
            @Override
            public void onItemClick(int parentPostion, int childPostion) {
            }
        });
        elv_01.setAdapter(mAdapter);

    }

    @Override
    protected void initData() {

        // The "DFId" extra names the disposal order to load; it is passed on as the id query
        // parameter of the queryById request.
        String id = getIntent().getStringExtra("DFId");

        getData(id);

    }

    /**
     * Looks up the dictionary for dict_url and shows, in tView, the itemText of the first item
     * whose itemValue equals m1. For example, with items (1, "A") and (2, "B") and m1 "2", tView
     * shows "B". If nothing matches, tView keeps its current text.
     */
    private void getDataDictCode2(String dict_url, String m1, TextView tView) {
        // Without a network this only shows a toast; the request below is still built and sent.
        if (!RetrofitUtil.isNetworkAvailable())
            ToastUtil.show(R.string.net_error);
        // One loading dialog serves all three request methods, and each callback dismisses it as
        // soon as a response or failure arrives.
        if (!loadingDialog.isShowing()) loadingDialog.show();
        final String url = MyApp.baseUrl + "jeecgboot/sys/dictItem/getSystemItemByCode";
        OkHttpClient okHttpClient = new OkHttpClient();

        // Token and tenant id come from shared preferences, with "" when absent, and go out as the
        // X-Access-Token and tenant-id headers.
        String token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenantId = SharedUtils.singleton().get("LoginKeys_tenant_id", "");

        HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
        urlBuilder.addQueryParameter("dictCode", dict_url);
        urlBuilder.addQueryParameter("platformType", SharedUtils.singleton().get("LoginKeys_platform_type", ""));
        LogUtil.e(url + "  HttpUrl  " + urlBuilder.toString());
        // enqueue runs the callbacks on an OkHttp background thread, so every toast, view update
        // and activity start below is posted with runOnUiThread.
        okHttpClient.newCall(new Request.Builder().url(urlBuilder.build()).get().addHeader("X-Access-Token", token).addHeader("tenant-id", tenantId).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                LogUtil.e(url + "  onFailure  " + e.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(e.toString());
                    }
                });
                if (loadingDialog.isShowing()) loadingDialog.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (loadingDialog.isShowing()) loadingDialog.dismiss();
                // string() reads the whole body and closes it, so it can be called only once per
                // response.
                String responseString = response.body().string();
                LogUtil.e(url + "  responseString  " + responseString);
                Gson gson = new Gson();
                final DictItemListAirBean2 bean = gson.fromJson(responseString, DictItemListAirBean2.class);
                int code = bean.getCode();
                final String message = bean.getMessage();
                // The server code picks one of three branches: 200 uses the result, 401 means the
                // session is no longer valid, and anything else shows the server's message.
                if (code == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            List<DictItemListAirBean2.ResultDTO> list = bean.getResult();
                            for (int i = 0; i < list.size(); i++) {
                                // TextUtils.equals is null-tolerant, so an item with a null
                                // itemValue matches only a null m1.
                                if (TextUtils.equals(list.get(i).getItemValue(), m1)) {
                                    tView.setText(list.get(i).getItemText());
                                    break;
                                }
                            }
                        }
                    });

                } else if (code == 401) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            // NEW_TASK with CLEAR_TASK clears the existing task, so back
                            // navigation from the login screen does not return here.
                            startActivity(new Intent(DFRDetailsActivity.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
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
     * Inspection ids of the current order; raLampblackOpsInspectionQueryById reads split[index]
     * for each request in the chain.
     */
    String[] split;
    /**
     * Loads the order with the given id, fills the header text views and, if it lists inspections,
     * starts the sequential inspection fetch.
     */
    private void getData(String id) {
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        OkHttpClient okHttpClient = new OkHttpClient();
        final String token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        final String url = MyApp.baseUrl + "jeecgboot/overdueDisposal/ptOverdueDisposalOrder/queryById";
        HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
        final String platformType = SharedUtils.singleton().get("LoginKeys_platform_type", "");
        urlBuilder.addQueryParameter("platformType", platformType);
        urlBuilder.addQueryParameter("id", id);
        String tenantId = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        LogUtil.e(url + "  HttpUrl  " + urlBuilder.toString() + "_______ tenantID _______ " + tenantId + "_______ platformType _______ " + platformType);
        okHttpClient.newCall(new Request.Builder().url(urlBuilder.build()).get().addHeader("X-Access-Token", token).addHeader("tenant-id", tenantId).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                LogUtil.e(url + "  onFailure  " + e.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(e.toString());
                    }
                });
                if (loadingDialog.isShowing()) loadingDialog.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (loadingDialog.isShowing()) loadingDialog.dismiss();
                String responseString = response.body().string();
                LogUtil.e(url + "  responseString  " + responseString);
                Gson gson = new Gson();
                final PtOverdueDisposalOrderQueryById bean = gson.fromJson(responseString, PtOverdueDisposalOrderQueryById.class);
                int code = bean.getCode();
                final String message = bean.getMessage();
                if (code == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tv_01.setText(bean.getResult().getEnterpriseName());
                            tv_02.setText(bean.getResult().getStationName());
                            // Appending "" turns the duration into a String, so setText shows it
                            // as text.
                            tv_03.setText(bean.getResult().getOverdueDuration() +"");
                            tv_04.setText(bean.getResult().getCode());

                            // The ids arrive as one comma-separated string. For example, "a1,b2"
                            // splits into ["a1", "b2"]. The length check is still needed because
                            // "," alone splits into an empty array, and the fetch would then read
                            // split[0] out of range.
                            String opsInspectionIds = bean.getResult().getOpsInspectionIds();

                            if (!TextUtils.isEmpty(opsInspectionIds)) {
                                split = opsInspectionIds.split(",");
                                if (split.length > 0) {
                                    // index must be reset to 0 before the chain starts, because
                                    // raLampblackOpsInspectionQueryById reads split[index]
                                    // straight away.
                                    index = 0;
                                    raLampblackOpsInspectionQueryById();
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
                            startActivity(new Intent(DFRDetailsActivity.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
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


    /*
     * Loads the inspection details for split[index]; on success moves on to the next id.
     * */
    int  index=0;
    /**
     * Precondition: split is set and index < split.length, which getData guarantees before the
     * first call. Any failure or non-200 reply ends the chain, so later ids are not loaded while
     * earlier results stay in mList.
     */
    private void raLampblackOpsInspectionQueryById() {
        if (!RetrofitUtil.isNetworkAvailable())
            ToastUtil.show(R.string.net_error);
        if (!loadingDialog.isShowing()) loadingDialog.show();
        final String url = MyApp.baseUrl + "jeecgboot/opsinspection/raLampblackOpsInspection/getParticularsById";
        OkHttpClient okHttpClient = new OkHttpClient();
        String token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenantId = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
        urlBuilder.addQueryParameter("platformType", SharedUtils.singleton().get("LoginKeys_platform_type", ""));
        // The id is read when the URL is built, so incrementing index later does not change this
        // request.
        urlBuilder.addQueryParameter("id", split[index]);

        LogUtil.e(url + "  HttpUrl  " + urlBuilder.toString());

        okHttpClient.newCall(new Request.Builder().url(urlBuilder.build()).get().addHeader("X-Access-Token", token).addHeader("tenant-id", tenantId).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                LogUtil.e(MyApp.baseUrl + "real-boot/sys/loginApp  onFailure  " + e.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(e.toString());
                    }
                });
                if (loadingDialog.isShowing()) loadingDialog.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (loadingDialog.isShowing()) loadingDialog.dismiss();
                String responseString = response.body().string();
                LogUtil.e(url + "  responseString  " + responseString);
                Gson gson = new Gson();
                final GetParticularsByIdBean bean = gson.fromJson(responseString, GetParticularsByIdBean.class);
                int code = bean.getCode();
                final String message = bean.getMessage();
                if (code == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The next request starts before the current result is added. Its
                            // reply can only be handled in a later runnable on the UI thread, so
                            // results are still appended in id order. With "a1,b2": after a1,
                            // index becomes 1 and b2 is requested; after b2, index becomes 2 and
                            // the chain stops.
                            index++;
                            if (index < split.length) {
                                raLampblackOpsInspectionQueryById();
                            }

                            GetParticularsByIdBean.ResultDTO resultDTO = bean.getResult();
                            // Each successful reply adds exactly one entry, so mList ends up with
                            // one row per loaded id.
                            mList.add(resultDTO);

                            // Refreshes after every append, so rows appear one by one as their
                            // replies arrive instead of all at once.
                            mAdapter.notifyDataSetChanged();
                        }
                    });
                } else if (code == 401) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            startActivity(new Intent(DFRDetailsActivity.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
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


}
