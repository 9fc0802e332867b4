/*
 * Shows a paged list of overdue disposal orders for one enterprise, with total, read and unread
 * counts above it and popups for filtering. Loading is a chain: initData fetches the user's
 * enterprises and takes the first id, a counts request for that id follows, and its 200 reply
 * requests page 1 of orders. Confirming the advanced filter or marking an order read restarts at
 * the counts step. getData builds each query from shared fields: num, enterpriseId, the date range
 * and the code and status filters. Every request sends the stored token and tenant id as headers,
 * and a 401 reply opens login in a cleared task.
 */
package com.altarel.youyan.module.lampblack_qrcode.module.disposalForm.restaurant;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirio.andlibrary.base.BaseActivity;
import com.garvirio.andlibrary.util.LogUtil;
import com.garvirio.andlibrary.util.RetrofitUtil;
import com.garvirio.andlibrary.util.SharedUtils;
import com.garvirio.andlibrary.util.ToastUtil;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.borax12.materialdaterangepicker.date.DatePickerDialog;
import com.google.gson.Gson;
import com.altarel.youyan.R;
import com.altarel.youyan.activity.LoginActivityNew;
import com.altarel.youyan.base.MyApp;
import com.altarel.youyan.bean.BeanBese;
import com.altarel.youyan.module.lampblack_qrcode.bean.DictItemListAirBean2;
import com.altarel.youyan.module.lampblack_qrcode.bean.RaLampblackOpsCompanyInfoListBean;
import com.altarel.youyan.module.lampblack_qrcode.module.OMManage.FilterTaskActivity;
import com.altarel.youyan.module.lampblack_qrcode.module.enterprise.bean.MyListVersion3Bean;
import com.altarel.youyan.utils.NumbersUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/*
 * 处置单
 * */
public class DFRListActivity extends BaseActivity {
    /**
     * Enterprises offered by the "选择企业" dialog in the advanced filter. getDataMyListVersion3
     * appends the records it receives, and its first record also supplies the starting
     * enterpriseId.
     */
    List<MyListVersion3Bean.ResultDTO.RecordsDTO> enterpriseList = new ArrayList<>();
    /**
     * Activity-level view that receives the company name chosen in
     * showDialogRaLampblackOpsCompanyInfoList, with the company id as its tag. showSearch2
     * declares a local of the same name for the popup's enterprise field, which hides this one
     * inside that method.
     */
    TextView tv_05;
    String streetId = "";
    /**
     * Sent as the "status" query parameter. It starts as null, and TextUtils.isEmpty treats null
     * like "", so the parameter is left out until the filter popup sets a value.
     */
    String disposal_status;
    /**
     * Sent as "enterpriseStatus" under the same rule: null or empty leaves the parameter out.
     */
    String enterpriseStatus;
    /**
     * Holds the popup most recently built by showSearch1, showSearch2 or showTip. Each of them
     * replaces it, and the confirm buttons dismiss the popup through this field.
     */
    PopupWindow mPW1;
    LinearLayout ll_02;
    RecyclerView rv_01;
    EditText et_02;
    /**
     * Enterprise whose counts and orders are requested. It is null until the enterprise list
     * returns, then holds the first enterprise's id, and showDialogLT2 replaces it as soon as a
     * row is picked.
     */
    String enterpriseId;

    /**
     * Order-code filter typed in the advanced popup. An empty value keeps it out of the query.
     */
    String disposalCode, disposalType;
    OperationManagementActivityAdapter5 mAdapter;
    SmartRefreshLayout fresh;
    /**
     * Rows shown by mAdapter. getData appends each page here, and the num == 1 path clears it
     * first.
     */
    List<PtOverdueDisposalOrderEnterpriseList.ResultDTO.RecordsDTO> mList = new ArrayList<>();
    /**
     * One-based page number shared by getData and the counts request. Load-more raises it before
     * asking, and a failed page request lowers it again.
     */
    int num = 1;
    LinearLayout ll_root;
    /**
     * Date-range bounds as "yyyy-M-d" strings with no zero padding, set by the range pickers.
     * While either one is empty, getData falls back to a window covering the last 30 days.
     */
    String startTime = "";
    String endTime = "";
    /**
     * tv_01, tv_02 and tv_03 hold the total, read and unread counts from
     * getDataStatisticsByEnterpriseId. The no-argument showTime also writes its range text into
     * tv_03.
     */
    TextView bt_11, bt_12, tv_02, tv_01, tv_03;

    @Override
    protected int setOnCreate() {
        return R.layout.activity_df_r;
    }

    /**
     * Binds the header views, the pull-to-refresh handlers, the two filter buttons and the list
     * adapter. No request is sent here; loading begins from initData.
     */
    @Override
    protected void initUI(Bundle savedInstanceState) {
        //返回
        findViewById(R.id.bar_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //标题
        TextView bar_title = findViewById(R.id.bar_title);
        rv_01 = findViewById(R.id.rv_01);
        fresh = findViewById(R.id.fresh);
        bar_title.setText("处置单");
        ll_root = findViewById(R.id.ll_root);
        // Pull-to-refresh drops every filter and reloads page 1 of orders for the current
        // enterpriseId.
        fresh.setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                        // clearSearch keeps enterpriseId, so a refresh stays on the chosen
                        // enterprise. Only getData runs here, so the counts in the header are not
                        // fetched again.
                        clearSearch();
                        num = 1;
                        mList.clear();
                        getData();
                        // The spinner closes at once, without waiting for the reply. The loading
                        // dialog shown by getData covers the request instead.
                        fresh.finishRefresh();
                    }
                }
        );
        fresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number is raised before the request is sent. For example, 2 becomes 3,
                // and if that request fails, getData's callback puts it back to 2 so the next pull
                // asks for page 3 again.
                num = num + 1;
                getData();
                fresh.finishLoadMore();
            }
        });
        tv_02 = findViewById(R.id.tv_02);
        bt_11 = findViewById(R.id.bt_11);
        bt_12 = findViewById(R.id.bt_12);
        ll_02 = findViewById(R.id.ll_02);
        tv_01 = findViewById(R.id.tv_01);
        tv_02 = findViewById(R.id.tv_02);
        tv_03 = findViewById(R.id.tv_03);
        et_02 = findViewById(R.id.et_02);
        tv_05 = findViewById(R.id.tv_05);
        //筛选
        findViewById(R.id.ll_11).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSearch1(v);
            }
        });
        findViewById(R.id.ll_12).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSearch2(v);
            }
        });

        // mList is handed to the adapter, so rows that getData appends appear once
        // notifyDataSetChanged runs.
        mAdapter = new OperationManagementActivityAdapter5(DFRListActivity.this, mList, 1);
        mAdapter.setOnClickListener(new OperationManagementActivityAdapter5.OnClickListener() {
            @Override
            public void onclick(int position, int type) {
                //1确认已读，2滤网任务，3处置单详情
                if (type == 1) {
                    // Marks the tapped row's order as read, using its code rather than its id.
                    enterpriseRead(mList.get(position).getCode());
                } else if (type == 2) {
                    startActivity(new Intent(DFRListActivity.this, FilterTaskActivity.class));
                } else if (type == 3) {
                    // The details screen receives the row's id under the extra key "DFId".
                    startActivity(new Intent(DFRListActivity.this, DFRDetailsActivity.class).putExtra("DFId", mList.get(position).getId()));
                }
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(DFRListActivity.this);
        rv_01.setLayoutManager(layoutManager);
        rv_01.setAdapter(mAdapter);
    }

    /*
     * 确定已经阅读
     *                 */

    private void enterpriseRead(String ss) {
        // Marks one order as read by POSTing its code together with platformType. A 200 reply
        // reloads the counts and the first page.
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }

        // The loading dialog is shown here and dismissed by whichever callback runs first.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }


        String url = MyApp.baseUrl + "jeecgboot/overdueDisposal/ptOverdueDisposalOrder/enterpriseRead";
        OkHttpClient client = new OkHttpClient();
        String LoginKeys_splash_login_token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String LoginKeys_tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        String LoginKeys_platform_type = SharedUtils.singleton().get("LoginKeys_platform_type", "");
        // This is a form-encoded body. The other requests on this screen send their parameters in
        // the query string instead.
        FormBody formBody = new FormBody.Builder()
                .add("disposalCode", ss)
                .add("platformType", LoginKeys_platform_type)
                .build();
        LogUtil.e(url + "  HttpUrl  " + formBody.toString());
        // The token and tenant id are read from SharedUtils on every call, so a fresh login takes
        // effect without restarting the screen.
        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .addHeader("X-Access-Token", LoginKeys_splash_login_token)
                .addHeader("tenant-id", LoginKeys_tenant_id)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(MyApp.baseUrl + "real-boot/sys/loginApp  onFailure  " + e.toString());

                runOnUiThread(new Runnable() {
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
                // The body is read once, and the JSON is parsed as BeanBese just for its code and
                // message.
                String responseString = response.body().string();
                LogUtil.e(url + "  responseString  " + responseString);
                Gson gson = new Gson();
                BeanBese bean = gson.fromJson(responseString, BeanBese.class);
                int code = bean.getCode();
                String message = bean.getMessage();
                if (code == 200) {

                    runOnUiThread(new Runnable() {
                        public void run() {
                            ToastUtil.show(message);
                            // Reloads the counts and page 1 so the read state comes back from the
                            // server.
                            num=1;
                            getDataStatisticsByEnterpriseId();
                        }
                    });
                } else if (code == 401) {

                    // NEW_TASK together with CLEAR_TASK empties the task before login opens, so
                    // this screen is not left on the back stack.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            ToastUtil.show(message);
                            startActivity(new Intent(DFRListActivity.this, LoginActivityNew.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));

                        }
                    });

                } else {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            ToastUtil.show(message);
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void initData() {

        getDataMyListVersion3();


    }

    /**
     * Resets the order-code, date and status filters to "". enterpriseId and num are left as they
     * are.
     */
    private void clearSearch() {
        disposalCode = "";
        startTime = "";
        endTime = "";
        disposal_status = "";
        enterpriseStatus = "";

    }

    /**
     * Requests one page of 20 orders for enterpriseId, using the current filters and date range,
     * and appends the rows to mList.
     */
    private void getData() {
        // The page this call asked for is kept so the callbacks can tell whether num has moved on
        // since then.
        final int page = num;
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }

        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        // A first-page request empties the list and re-enables load-more before sending. This is
        // what lets the refresh, filter and mark-read paths start from an empty list.
        if (num == 1) {
            mList.clear();
            mAdapter.notifyDataSetChanged();
            fresh.setNoMoreData(false);
        }
        OkHttpClient client = new OkHttpClient();
        String LoginKeys_splash_login_token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");

        String url = MyApp.baseUrl + "jeecgboot/overdueDisposal/ptOverdueDisposalOrder/enterpriseList";
        HttpUrl.Builder httpBuilder = HttpUrl.parse(url).newBuilder();
        String LoginKeys_platform_type = SharedUtils.singleton().get("LoginKeys_platform_type", "");
        httpBuilder.addQueryParameter("platformType", LoginKeys_platform_type);
        httpBuilder.addQueryParameter("pageNo", String.valueOf(num));
        httpBuilder.addQueryParameter("pageSize", "20");
        httpBuilder.addQueryParameter("enterpriseId", enterpriseId);

        // Both bounds are needed to use the picked range. If only one is set, the default window
        // is used instead.
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            // Full-day bounds are appended to the picked dates. For example, month index 2 and day
            // 5 are stored as "-3-5", so the query gets "...-3-5 00:00:00" to "...-3-5 23:59:59".
            httpBuilder.addQueryParameter("endTime", endTime + " 23:59:59");
            httpBuilder.addQueryParameter("startTime", startTime + " 00:00:00");
        } else {

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Calendar calendar = Calendar.getInstance();
            String nowTime = sdf.format(calendar.getTime());
            // 365 / 12 is integer division and gives 30, so the default window runs from 30 days
            // ago to this moment.
            calendar.add(Calendar.DAY_OF_MONTH, -1 * (365 / 12));
            String formatTime = sdf.format(calendar.getTime());
            httpBuilder.addQueryParameter("endTime", nowTime);
            httpBuilder.addQueryParameter("startTime", formatTime);
        }


        // The code and status filters are added to the query only when set.
        if (!TextUtils.isEmpty(disposalCode)) {
            httpBuilder.addQueryParameter("disposalCode", disposalCode);
        }

        if (!TextUtils.isEmpty(disposal_status)) {
            httpBuilder.addQueryParameter("status", disposal_status);
        }

        if (!TextUtils.isEmpty(enterpriseStatus)) {
            httpBuilder.addQueryParameter("enterpriseStatus", enterpriseStatus);
        }
        String LoginKeys_tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        LogUtil.e(url + "  HttpUrl  " + httpBuilder.toString() + "_______ tenantID _______ " + LoginKeys_tenant_id + "_______ platformType _______ " + LoginKeys_platform_type);
        Request request = new Request.Builder()
                .url(httpBuilder.build())
                .get()
                .addHeader("X-Access-Token", LoginKeys_splash_login_token)
                .addHeader("tenant-id", LoginKeys_tenant_id)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(url + "  onFailure  " + e.toString());

                runOnUiThread(new Runnable() {
                    public void run() {
                        // This undoes the load-more increment only when no newer request has
                        // changed num since this one was sent. For example, page 3 fails and num
                        // drops to 2, but if a refresh has already set num to 1, num no longer
                        // equals page and stays at 1. Page 1 is never lowered.
                        if (num == page && page > 1) {
                            num = page - 1;
                        }
                        ToastUtil.show(e.toString());
                    }
                });
                // The dialog is dismissed here on the OkHttp thread, after the toast has been
                // posted.
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                String responseString = response.body().string();
                LogUtil.e(url + "  responseString  " + responseString);
                Gson gson = new Gson();
                PtOverdueDisposalOrderEnterpriseList bean = gson.fromJson(responseString, PtOverdueDisposalOrderEnterpriseList.class);
                int code = bean.getCode();
                String message = bean.getMessage();
                if (code == 200) {

                    runOnUiThread(new Runnable() {
                        public void run() {
                            // Only an empty page turns off load-more. A short page of 7 rows
                            // leaves load-more on, and the following pull returns the empty page
                            // that turns it off.
                            List<PtOverdueDisposalOrderEnterpriseList.ResultDTO.RecordsDTO> records = bean.getResult().getRecords();
                            if (records != null && records.size() > 0) {
                                mList.addAll(records);
                            } else {
                                fresh.setNoMoreData(true);
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    });
                } else if (code == 401) {

                    runOnUiThread(new Runnable() {
                        public void run() {
                            ToastUtil.show(message);
                            startActivity(new Intent(DFRListActivity.this, LoginActivityNew.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));

                        }
                    });

                } else {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            // Any non-200, non-401 reply rolls the page number back in the same
                            // way as a network failure.
                            if (num == page && page > 1) {
                                num = page - 1;
                            }
                            ToastUtil.show(message);
                        }
                    });
                }
            }
        });
    }

    /**
     * Fetches the operations companies and shows them in a pick list.
     */
    private void raLampblackOpsCompanyInfoList() {
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }

        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        String url = MyApp.baseUrl + "jeecgboot/company/raLampblackOpsCompanyInfo/list";
        OkHttpClient client = new OkHttpClient();
        String LoginKeys_splash_login_token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String LoginKeys_tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        HttpUrl.Builder httpBuilder = HttpUrl.parse(url).newBuilder();
        String LoginKeys_platform_type = SharedUtils.singleton().get("LoginKeys_platform_type", "");
        httpBuilder.addQueryParameter("platformType", LoginKeys_platform_type);
        // One request with page 1 and size 999 is used to get the whole list at once.
        httpBuilder.addQueryParameter("pageNo", "1");
        httpBuilder.addQueryParameter("pageSize", "999");

        LogUtil.e(url + "  HttpUrl  " + httpBuilder.toString());
        Request request = new Request.Builder()
                .url(httpBuilder.build())
                .get()
                .addHeader("X-Access-Token", LoginKeys_splash_login_token)
                .addHeader("tenant-id", LoginKeys_tenant_id)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(MyApp.baseUrl + "real-boot/sys/loginApp  onFailure  " + e.toString());

                runOnUiThread(new Runnable() {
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
                String responseString = response.body().string();
                LogUtil.e(url + "  responseString  " + responseString);
                Gson gson = new Gson();
                RaLampblackOpsCompanyInfoListBean bean = gson.fromJson(responseString, RaLampblackOpsCompanyInfoListBean.class);
                int code = bean.getCode();
                String message = bean.getMessage();
                if (code == 200) {

                    runOnUiThread(new Runnable() {
                        public void run() {
                            // The dialog opens only when the reply has at least one record. An
                            // empty result shows nothing.
                            if (bean.getResult() != null && bean.getResult().getRecords() != null && bean.getResult().getRecords().size() > 0) {
                                showDialogRaLampblackOpsCompanyInfoList(bean.getResult().getRecords());
                            }
                        }
                    });
                } else if (code == 401) {

                    runOnUiThread(new Runnable() {
                        public void run() {
                            ToastUtil.show(message);
                            startActivity(new Intent(DFRListActivity.this, LoginActivityNew.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));

                        }
                    });

                } else {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            ToastUtil.show(message);
                        }
                    });
                }
            }
        });
    }

    /**
     * Builds a list dialog of company names. The pick writes the name into the activity-level
     * tv_05 and the company id into its tag.
     */
    private void showDialogRaLampblackOpsCompanyInfoList(List<RaLampblackOpsCompanyInfoListBean.ResultDTO.RecordsDTO> list) {
        String[] text = new String[list.size()];
        String[] value = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            text[i] = list.get(i).getInspectCompanyName();
            value[i] = list.get(i).getId();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("运维公司");
        builder.setItems(text, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The 'which' argument contains the index position
                // of the selected item
                tv_05.setText(list.get(which).getInspectCompanyName());
                tv_05.setTag(list.get(which).getId());
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Opens a start/end date-range picker that starts on today. An ordered pick stores startTime
     * and endTime and writes the range text into the activity's tv_03.
     */
    private void showTime() {

        Calendar now = Calendar.getInstance();
        final DatePickerDialog dpd = DatePickerDialog.newInstance(
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth, int yearEnd, int monthOfYearEnd, int dayOfMonthEnd) {


                        String start = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;


                        // Both ends are parsed back to millis at midnight so that their order can
                        // be compared as numbers.
                        long lleavetime = TimeUtils.string2Millis(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth, "yyyy-MM-dd");

                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());


                        String end = yearEnd + "-" + (monthOfYearEnd + 1) + "-" + dayOfMonthEnd;

                        long llLeavetime2 = TimeUtils.string2Millis(yearEnd + "-" + (monthOfYearEnd + 1) + "-" + dayOfMonthEnd, "yyyy-MM-dd");
                        try {
                            // Equal days are accepted. If the end day comes before the start, a
                            // toast is shown and the stored range is kept.
                            if (lleavetime > llLeavetime2) {
                                ToastUtils.showShort("结束时间不能小于开始时间");
                                return;
                            }

                            startTime = start;
                            endTime = end;
                            tv_03.setText(startTime + " ~ " + endTime);

                        } catch (Exception e) {
                            ToastUtils.showShort("选择时间的有误");
                        }

                    }
                },
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH)

        );
        dpd.setStartTitle("开始时间");
        dpd.setEndTitle("结束时间");

        // The picker is shown through the platform fragment manager, and its listener runs once
        // the user confirms both dates.
        dpd.show(getFragmentManager(), "Datetimepicker");

    }

    /**
     * Loads the dictionary items for dictCode into the caller's list, then reloads the orders.
     * This request does not show the loading dialog.
     */
    private void getDataDictCode1(String dictCode, List<DictItemListAirBean2.ResultDTO> list) {
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }

        String url = MyApp.baseUrl + "jeecgboot/sys/dictItem/getSystemItemByCode";
        OkHttpClient client = new OkHttpClient();
        String LoginKeys_splash_login_token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String LoginKeys_tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        HttpUrl.Builder httpBuilder = HttpUrl.parse(url).newBuilder();
        String LoginKeys_platform_type = SharedUtils.singleton().get("LoginKeys_platform_type", "");
        httpBuilder.addQueryParameter("platformType", LoginKeys_platform_type);
        // dictCode chooses which dictionary the server returns, and platformType goes with it as
        // on the other requests.
        httpBuilder.addQueryParameter("dictCode", dictCode);
        LogUtil.e(url + "  HttpUrl  " + httpBuilder.toString());
        Request request = new Request.Builder()
                .url(httpBuilder.build())
                .get()
                .addHeader("X-Access-Token", LoginKeys_splash_login_token)
                .addHeader("tenant-id", LoginKeys_tenant_id)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(url + "  onFailure  " + e.toString());

                runOnUiThread(new Runnable() {
                    public void run() {
                        ToastUtil.show(e.toString());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {


                String responseString = response.body().string();
                LogUtil.e(url + "  responseString  " + responseString);
                Gson gson = new Gson();
                DictItemListAirBean2 bean = gson.fromJson(responseString, DictItemListAirBean2.class);
                int code = bean.getCode();
                String message = bean.getMessage();
                if (code == 200) {

                    runOnUiThread(new Runnable() {
                        public void run() {
                            List<DictItemListAirBean2.ResultDTO> result1 = bean.getResult();
                            // Items are appended without clearing, so calling this twice with the
                            // same list doubles its entries. getData then runs with whatever num
                            // currently holds.
                            list.addAll(result1);

                            getData();
                        }
                    });
                } else if (code == 401) {

                    runOnUiThread(new Runnable() {
                        public void run() {
                            ToastUtil.show(message);
                            startActivity(new Intent(DFRListActivity.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));

                        }
                    });

                } else {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            ToastUtil.show(message);
                        }
                    });
                }
            }
        });
    }

    /**
     * Shows the dictionary items by their text. The picked item's text goes into tv and its value
     * into tv's tag, where a confirm step can read it.
     */
    private void showDialogLT(List<DictItemListAirBean2.ResultDTO> list, String msg, TextView tv) {
        String[] text = new String[list.size()];
        String[] value = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            text[i] = list.get(i).getItemText();
            value[i] = list.get(i).getItemValue();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(msg);
        builder.setItems(text, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The 'which' argument contains the index position
                // of the selected item
                tv.setText(text[which]);
                // The tag holds the value the server expects, while the text is only for display.
                tv.setTag(value[which]);
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Same pattern as showDialogLT, applied to enterprises: the name goes into the text and the id
     * into the tag.
     */
    private void showDialogLT2(List<MyListVersion3Bean.ResultDTO.RecordsDTO> list, String msg, TextView tv) {
        String[] text = new String[list.size()];
        String[] value = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            text[i] = list.get(i).getEnterpriseName();
            value[i] = list.get(i).getId();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(msg);
        builder.setItems(text, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The 'which' argument contains the index position
                // of the selected item
                tv.setText(text[which]);
                tv.setTag(value[which]);
                // enterpriseId changes as soon as a row is picked, before the filter is confirmed.
                // A load-more sent in the meantime would already use the new enterprise.
                enterpriseId = value[which];

            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /*
     * 高级筛选
     *                 */
    private void showSearch2(View v2) {

        // The filter button is fully opaque while the popup is open and is set to half opacity
        // after confirm.
        v2.setAlpha(1.0f);
        // A fresh layout is inflated each time the popup opens, so its fields start blank even
        // while the filter fields still hold earlier values.
        mPW1 = new PopupWindow(this);
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_search11, null);
        mPW1.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);    //必须要设置宽和高
        mPW1.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        mPW1.setContentView(popView);
        ColorDrawable colorDrawable = new ColorDrawable(0);    //点击区域外可自动消失(加这两句)
        mPW1.setBackgroundDrawable(colorDrawable);
        mPW1.setFocusable(true);
        // tv_02 to tv_05 here are the popup's own views. They hide the activity fields of the same
        // names inside this method.
        EditText et_01 = popView.findViewById(R.id.et_01);
        TextView tv_02 = popView.findViewById(R.id.tv_02);
        tv_02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker stores startTime and endTime straight away. Closing the popup without
                // confirming still leaves the new range in place for the next getData.
                showTime(popView.findViewById(R.id.tv_02));
            }
        });
        TextView tv_03 = popView.findViewById(R.id.tv_03);
        tv_03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // On confirm, tv_03's tag is cast to String and used as the status, so whatever
                // fills this text must also set a String tag.
                NumbersUtils.showDialogSSV("lampblack_disposal_status", "处置单状态", tv_03, DFRListActivity.this);
            }
        });

        TextView tv_04 = popView.findViewById(R.id.tv_04);
        tv_04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                NumbersUtils.showDialogSSV("lampblack_disposal_enterpriseStatus", "饭店状态", tv_04, DFRListActivity.this);
            }
        });
        TextView tv_05 = popView.findViewById(R.id.tv_05);
        tv_05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Offers the enterprises loaded at start. If that request returned nothing, the
                // list is empty.
                showDialogLT2(enterpriseList, "选择企业", tv_05);
            }
        });
        View.OnClickListener onClickListener;
        popView.findViewById(R.id.bt_11).setOnClickListener(onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset blanks the popup fields and every filter except enterpriseId, and sets num
                // to 1. The popup stays open and nothing is requested until confirm.
                et_01.setText("");
                tv_02.setText("");
                tv_03.setText("");
                tv_04.setText("");
                tv_05.setText("");
                num = 1;
                disposalCode = "";
                startTime = "";
                endTime = "";
                disposal_status = "";
                enterpriseStatus = "";
            }
        });

        popView.findViewById(R.id.bt_12).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed first, and the filter fields are then read from its
                // views.
                mPW1.dismiss();
                // A blank code box keeps any earlier disposalCode, because only non-empty input
                // overwrites it. Reset and refresh are the ways to clear it.
                if (!TextUtils.isEmpty(et_01.getText().toString().trim())) {
                    String s = et_01.getText().toString().trim();
                    disposalCode = s;
                }
                // Blank range text clears the dates. When text is present, the values the picker
                // already stored are used.
                if (TextUtils.isEmpty(tv_02.getText().toString())) {
                    startTime = "";
                    endTime = "";
                }
                // Blank status text keeps the earlier status. When text is present, the status
                // comes from the tag set by the picker.
                if (!TextUtils.isEmpty(tv_03.getText().toString())) {
                    disposal_status = (String) tv_03.getTag();
                }
                if (!TextUtils.isEmpty(tv_04.getText().toString())) {
                    enterpriseStatus = (String) tv_04.getTag();
                }

                // Any confirmed filter restarts at page 1. The counts are fetched again, since the
                // enterprise may have changed, and their answer requests the list.
                num = 1;
                getDataStatisticsByEnterpriseId();
                v2.setAlpha(0.5f);
            }
        });
        // The popup fills the screen and is centred over ll_root.
        mPW1.showAtLocation(ll_root, Gravity.CENTER, 0, 0);
    }

    /*
     * 选择条件
     *                 */
    private void showSearch1(View v) {
        // Simple condition popup. Its confirm reloads page 1 with the filters as they stand.
        v.setAlpha(1.0f);
        mPW1 = new PopupWindow(this);
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_search12, null);
        mPW1.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);    //必须要设置宽和高
        mPW1.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        mPW1.setContentView(popView);
        ColorDrawable colorDrawable = new ColorDrawable(0);    //点击区域外可自动消失(加这两句)
        mPW1.setBackgroundDrawable(colorDrawable);
        mPW1.setFocusable(true);


        RadioGroup rg_01 = popView.findViewById(R.id.rg_01);
        rg_01.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

            }
        });
        // The cancel button only resets num to 1. It leaves the popup open and sends no request.
        popView.findViewById(R.id.bt_11).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消

                num = 1;
            }
        });
        popView.findViewById(R.id.bt_12).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the advanced filter, this calls getData directly, so the counts above the
                // list are not fetched again.
                mPW1.dismiss();
                num = 1;
                getData();
                v.setAlpha(0.5f);
            }
        });
        mPW1.showAtLocation(ll_root, Gravity.CENTER, 0, 0);
    }

    private void showTime(TextView tv) {

        // The picker opens on today's date, and the chosen range is written into the passed view
        // instead of a fixed field.
        Calendar now = Calendar.getInstance();
        final DatePickerDialog dpd = DatePickerDialog.newInstance(
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth, int yearEnd, int monthOfYearEnd, int dayOfMonthEnd) {

                        // monthOfYear is zero-based, hence the +1. Values are not zero-padded, so
                        // month index 2 and day 5 give "-3-5". startTime and endTime are assigned
                        // after the order check below, before the popup is confirmed.
                        String start = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;

                        long lleavetime = TimeUtils.string2Millis(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth, "yyyy-MM-dd");


                        String end = yearEnd + "-" + (monthOfYearEnd + 1) + "-" + dayOfMonthEnd;

                        long llLeavetime2 = TimeUtils.string2Millis(yearEnd + "-" + (monthOfYearEnd + 1) + "-" + dayOfMonthEnd, "yyyy-MM-dd");
                        try {
                            // Equal days pass. When the end precedes the start, the text view,
                            // startTime and endTime are left unchanged.
                            if (lleavetime > llLeavetime2) {
                                ToastUtils.showShort("结束时间不能小于开始时间");
                                return;
                            }
                            startTime = start;
                            endTime = end;
                            tv.setText(startTime + " ~ " + endTime);
                        } catch (Exception e) {
                            ToastUtils.showShort("选择时间的有误");
                        }
                    }
                },
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH)

        );
        dpd.setStartTitle("开始时间");
        dpd.setEndTitle("结束时间");

        // Uses the same fragment tag as the other range picker.
        dpd.show(getFragmentManager(), "Datetimepicker");

    }

    /*
     * 提示
     *                 */
    private void showTip() {
        // Shows the pop_tip1 layout full screen. No buttons are wired, so it relies on the focus
        // and background set below to close on an outside tap.
        mPW1 = new PopupWindow(this);
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_tip1, null);
        mPW1.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);    //必须要设置宽和高
        mPW1.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        mPW1.setContentView(popView);
        ColorDrawable colorDrawable = new ColorDrawable(0);    //点击区域外可自动消失(加这两句)
        mPW1.setBackgroundDrawable(colorDrawable);
        mPW1.setFocusable(true);

        mPW1.showAtLocation(ll_root, Gravity.CENTER, 0, 0);
    }

    /*
     * 按照企业统计
     *                 */

    private void getDataStatisticsByEnterpriseId() {
        // Fetches the total, read and unread order counts for enterpriseId. A 200 reply fills the
        // header and then runs getData, which is the step that connects the counts to the list.
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }

        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        OkHttpClient client = new OkHttpClient();
        String LoginKeys_splash_login_token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String url = MyApp.baseUrl + "jeecgboot/overdueDisposal/ptOverdueDisposalOrder/statisticsByEnterpriseId";
        HttpUrl.Builder httpBuilder = HttpUrl.parse(url).newBuilder();
        String LoginKeys_platform_type = SharedUtils.singleton().get("LoginKeys_platform_type", "");
        httpBuilder.addQueryParameter("platformType", LoginKeys_platform_type);
        // The current num is sent here too. Every caller in this class sets num to 1 before
        // calling.
        httpBuilder.addQueryParameter("pageNo", String.valueOf(num));
        httpBuilder.addQueryParameter("pageSize", "20");
        httpBuilder.addQueryParameter("enterpriseId", enterpriseId);
        String LoginKeys_tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        LogUtil.e(url + "  HttpUrl  " + httpBuilder.toString() + "_______ tenantID _______ " + LoginKeys_tenant_id + "_______ platformType _______ " + LoginKeys_platform_type);
        Request request = new Request.Builder()
                .url(httpBuilder.build())
                .get()
                .addHeader("X-Access-Token", LoginKeys_splash_login_token)
                .addHeader("tenant-id", LoginKeys_tenant_id)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(url + "  onFailure  " + e.toString());

                runOnUiThread(new Runnable() {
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
                String responseString = response.body().string();
                LogUtil.e(url + "  responseString  " + responseString);
                Gson gson = new Gson();
                StatisticsByEnterpriseIdBean bean = gson.fromJson(responseString, StatisticsByEnterpriseIdBean.class);
                int code = bean.getCode();
                String message = bean.getMessage();
                if (code == 200) {

                    runOnUiThread(new Runnable() {
                        public void run() {
                            try{
                                // The counts are turned into text by concatenating them with "".
                                // If the result is missing, the exception is swallowed and the
                                // views keep their previous text.
                                tv_01.setText("" + bean.getResult().getAllCount());
                                tv_02.setText("" + bean.getResult().getEnterpriseReadCount());
                                tv_03.setText("" + bean.getResult().getEnterpriseNotReadCount());
                            }catch (Exception e){

                            }

                            // This runs even when the counts above could not be shown, so the list
                            // still loads once the statistics request returns 200. getData shows
                            // the loading dialog again and its response dismisses it.
                            getData();
                        }
                    });
                } else if (code == 401) {

                    runOnUiThread(new Runnable() {
                        public void run() {
                            ToastUtil.show(message);
                            startActivity(new Intent(DFRListActivity.this, LoginActivityNew.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));

                        }
                    });

                } else {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            ToastUtil.show(message);
                        }
                    });
                }
            }
        });
    }

    /*
     * 获取企业
     *                 */

    private void getDataMyListVersion3() {
        // Loads the user's enterprises in a single request. The first one becomes the default
        // enterpriseId and starts the counts-then-list chain.
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }

        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        // Prepares an empty first page before anything is known about the enterprise.
        if (num == 1) {
            mList.clear();
            mAdapter.notifyDataSetChanged();
            fresh.setNoMoreData(false);
        }
        OkHttpClient client = new OkHttpClient();
        String LoginKeys_splash_login_token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");

        String url = MyApp.baseUrl + "jeecgboot/qygl/enterprise/myListVersion3";
        HttpUrl.Builder httpBuilder = HttpUrl.parse(url).newBuilder();
        String LoginKeys_platform_type = SharedUtils.singleton().get("LoginKeys_platform_type", "");
        httpBuilder.addQueryParameter("platformType", LoginKeys_platform_type);
        httpBuilder.addQueryParameter("pageNo", "1");
        // Page 1 with size 99999 is meant to fit the whole enterprise list in one reply.
        httpBuilder.addQueryParameter("pageSize", "99999");
        String LoginKeys_tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        LogUtil.e(url + "  HttpUrl  " + httpBuilder.toString() + "_______ tenantID _______ " + LoginKeys_tenant_id + "_______ platformType _______ " + LoginKeys_platform_type);
        Request request = new Request.Builder()
                .url(httpBuilder.build())
                .get()
                .addHeader("X-Access-Token", LoginKeys_splash_login_token)
                .addHeader("tenant-id", LoginKeys_tenant_id)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(url + "  onFailure  " + e.toString());

                runOnUiThread(new Runnable() {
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
                String responseString = response.body().string();
                LogUtil.e(url + "  responseString  " + responseString);
                Gson gson = new Gson();
                MyListVersion3Bean bean = gson.fromJson(responseString, MyListVersion3Bean.class);
                int code = bean.getCode();
                String message = bean.getMessage();
                if (code == 200) {

                    runOnUiThread(new Runnable() {
                        public void run() {
                            List<MyListVersion3Bean.ResultDTO.RecordsDTO> records = bean.getResult().getRecords();
                            if (records != null && records.size() > 0) {
                                // Records are appended to the picker list. The first record's id
                                // becomes enterpriseId, replacing any earlier value.
                                enterpriseList.addAll(records);
                                enterpriseId = records.get(0).getId();
                                getDataStatisticsByEnterpriseId();

                            } else {
                                // With no enterprises, the chain stops here: load-more is turned
                                // off, no counts are requested and the order list stays empty.
                                fresh.setNoMoreData(true);
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    });
                } else if (code == 401) {

                    runOnUiThread(new Runnable() {
                        public void run() {
                            ToastUtil.show(message);
                            startActivity(new Intent(DFRListActivity.this, LoginActivityNew.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));

                        }
                    });

                } else {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            ToastUtil.show(message);
                        }
                    });
                }
            }
        });
    }
}
