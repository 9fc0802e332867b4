/*
 * Shows a paged, filterable list of inspection records and loads the lookup data its filter panel
 * needs. loadData starts three independent requests: the first page of records, the region tree
 * into listDicPtType1, and the approve-status dictionary into listDicPtType2. getData reads the
 * filter views (tv_01, et_01, tv_02, tv_03, et_02, tv_05) and their tags, builds a query URL and
 * appends the returned records to mList, which the adapter shows. num is the page counter; it is
 * stepped back when a later page fails. The pickers only write text and tags onto those views, so
 * nothing is searched until bt_12 or a refresh calls getData. Each request runs on an OkHttp
 * background thread and hands list updates and toasts to the UI thread with runOnUiThread.
 */
package com.altarel.youyan.module.lampblack_qrcode.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirio.andlibrary.base.BaseFragment;
import com.garvirio.andlibrary.util.LogUtil;
import com.garvirio.andlibrary.util.RetrofitUtil;
import com.garvirio.andlibrary.util.SharedUtils;
import com.garvirio.andlibrary.util.ToastUtil;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.borax12.materialdaterangepicker.date.DatePickerDialog;
import com.google.gson.Gson;
import com.altarel.youyan.utils.JsonUtils;
import com.altarel.youyan.R;
import com.altarel.youyan.activity.LoginActivityNew;
import com.altarel.youyan.base.MyApp;
import com.altarel.youyan.module.lampblack_qrcode.adapter.DriverListAdapter2;
import com.altarel.youyan.module.lampblack_qrcode.bean.DictItemListAirBean2;
import com.altarel.youyan.module.lampblack_qrcode.bean.RaLampblackOpsCompanyInfoListBean;
import com.altarel.youyan.module.lampblack_qrcode.bean.RegionAllTreeBean;
import com.altarel.youyan.module.lampblack_qrcode.module.OMManage.OperationManagementActivityAdapter;
import com.altarel.youyan.module.lampblack_qrcode.module.account.OperationManagementDetailsActivity;
import com.altarel.youyan.module.lampblack_qrcode.module.account.bean.RaLampblackOpsInspectionBean;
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
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Lists inspection records 20 per page, with a slide-in filter panel (ll_02) whose values are read
 * back from the views each time getData builds a page-1 request; later pages repeat that query.
 */
public class OMManageDataFragment extends BaseFragment {
    /**
     * Main record list; its adapter is bound to mList and listDicPtType2 in initUI.
     */
    RecyclerView rv_01;
    /**
     * Pull-to-refresh and load-more container; its no-more-data flag is set when a page comes back
     * empty and cleared again on each page-1 request.
     */
    SmartRefreshLayout fresh;
    /**
     * Holds the same mList instance this fragment fills, so every change to mList must be followed
     * by notifyDataSetChanged.
     */
    OperationManagementActivityAdapter mAdapter;
    /**
     * The region dialog for the level currently open; showMDialog overwrites it for each level, so
     * a click listener always dismisses the newest dialog.
     */
    AlertDialog alertDialog;

    /**
     * Reused by showMDialog to build each region dialog.
     */
    AlertDialog.Builder builder;
    /**
     * Collects the region path across nested levels, for example "A/" after drilling into A and
     * then "A/B" once B is picked; it is reset on every tv_01 tap.
     */
    StringBuilder stringBuilder;
    TextView bar_title;
    /**
     * tv_02 shows the approve status and carries an Integer tag, tv_03 shows the date range, and
     * tv_05 shows the company name with its id as a String tag.
     */
    TextView tv_02, tv_03, tv_05;
    /**
     * ll_02 is the filter panel; ll_12 opens it, and its alpha marks the state: 1 while the panel
     * is open, 0.5 once it is closed.
     */
    LinearLayout ll_02, ll_11, ll_12;
    /**
     * bt_11 clears the filter texts; bt_12 runs the search.
     */
    TextView bt_11, bt_12;
    /**
     * Approve-status items filled by getDataDictCode; the adapter and the status picker both read
     * this same list.
     */
    List<DictItemListAirBean2.ResultDTO> listDicPtType2 = new ArrayList<>();
    //TextView
    TextView tv_01;
    //EditText
    EditText et_01, et_02;
    /**
     * Region tree roots filled by getData2; items are only appended, never cleared.
     */
    List<RegionAllTreeBean.ResultDTO> listDicPtType1 = new ArrayList<>();


    @Override
    public int setOnCreateView() {
        return R.layout.fragment_om_data;
    }


    String streetId = "";
    /**
     * Records shown by the adapter; page 1 empties it and later pages append to it.
     */
    List<RaLampblackOpsInspectionBean.ResultDTO.RecordsDTO> mList = new ArrayList<>();
    /**
     * Page number of the request in flight or last sent. It starts at 1, goes up on load-more, is
     * reset to 1 by refresh and search, and is stepped back when a later page fails.
     */
    int num = 1;
    /**
     * The last page-1 query with its filters. Later pages send it again with only pageNo changed,
     * so clearing or editing the panel after a search does not change what load-more appends.
     */
    HttpUrl searchUrl;
    /**
     * Binds the views, wires the adapter and refresh callbacks, and connects the filter panel
     * buttons and pickers; the panel starts hidden.
     */
    @Override
    protected void initUI() {
        //recycleview
        rv_01 = mContext.findViewById(R.id.rv_01);
        //刷新控件
        fresh = mContext.findViewById(R.id.fresh);

        /**
         * recycleview
         *
         */
        mAdapter = new OperationManagementActivityAdapter(mContext, mList, 0, listDicPtType2);
        /**
         * 点击事件
         *
         */
        mAdapter.setOnClickListener(new OperationManagementActivityAdapter.OnClickListener() {
            @Override
            public void onclick(int position, int action) {
                // Actions 1 and 2 both open the details screen and differ only in the "tag" extra;
                // position indexes mList directly, so mList must match what the adapter is
                // showing.
                if (action == 1) {
                    startActivity(new Intent(mContext, OperationManagementDetailsActivity.class).putExtra("tag", 1).putExtra("id", mList.get(position).getId())
                    .putExtra("approveStatus",mList.get(position).getApproveStatus()));
                } else if (action == 2) {
                    startActivity(new Intent(mContext, OperationManagementDetailsActivity.class).putExtra("tag", 2).putExtra("id", mList.get(position).getId())
                            .putExtra("approveStatus",mList.get(position).getApproveStatus()));
                }
            }
        });
        /**
         * recycleview布局管理器
         *
         */
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        // Vertical list layout for the records.
        rv_01.setLayoutManager(manager);
        /**
         * recycleview 绑定adapter
         *
         */
        rv_01.setAdapter(mAdapter);
        /**
         * 下拉刷新，上拉加载
         *
         */

        fresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing the filter texts first means a pull-to-refresh always loads the
                // unfiltered first page, because getData skips every filter whose text is empty.
                clearSearch();
                // With num at 1, getData rebuilds searchUrl from the now-empty panel.
                num = 1;
                mList.clear();
                getData();
                // Called right after the request is queued, so the spinner stops before the
                // response arrives; the loading dialog shown by getData stays up during the wait.
                fresh.finishRefresh();

            }
        });
        fresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances the page before the request; if that page fails, the callbacks move num
                // back so the same page can be asked for again.
                num++;
                getData();
                // Ends the load-more animation at once; records are appended later, when the
                // response arrives.
                fresh.finishLoadMore();
            }
        });
        tv_02 = mContext.findViewById(R.id.tv_02);

        //搜索
        bt_11 = mContext.findViewById(R.id.bt_11);
        bt_12 = mContext.findViewById(R.id.bt_12);
        ll_11 = mContext.findViewById(R.id.ll_11);
        ll_12 = mContext.findViewById(R.id.ll_12);

        ll_02 = mContext.findViewById(R.id.ll_02);

        //安装区域
        tv_01 = mContext.findViewById(R.id.tv_show_alltree);

        //安装场所
        et_01 = mContext.findViewById(R.id.et_01);

        //审核状态
        tv_02 = mContext.findViewById(R.id.tv_02);

        //保养时间
        tv_03 = mContext.findViewById(R.id.tv_03);

        //保养人员
        et_02 = mContext.findViewById(R.id.et_02);

        //保养公司
        tv_05 = mContext.findViewById(R.id.tv_05);


        // Panel hidden until ll_12 is tapped.
        ll_02.setVisibility(View.GONE);

        bt_12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Resetting to page 1 makes getData read the panel again and store a new
                // searchUrl, so the values on screen now become the filters used for load-more.
                num = 1;
                mList.clear();
                getData();
                ll_02.setVisibility(View.GONE);
                // Dims the toggle to mark the panel as closed.
                ll_12.setAlpha(0.5f);

            }
        });

        bt_11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only empties the texts and does not reload; the list keeps its current results
                // until the next search or refresh.
                clearSearch();
            }
        });

        ll_12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Full alpha marks the panel as open.
                ll_12.setAlpha(1f);
                ll_02.setVisibility(View.VISIBLE);
            }
        });
        // Tapping outside the panel closes it and clears the filter texts without reloading, so
        // the list keeps showing the last filtered result and load-more keeps its filters.
        ll_02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_02.setVisibility(View.GONE);
                ll_12.setAlpha(0.5f);
                clearSearch();
            }
        });
        //区域----请求数据选择
        tv_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh builder makes each region pick start from the top of the path.
                stringBuilder = new StringBuilder("");

                // Passes whatever roots getData2 has added so far; if the region request has not
                // returned yet, the list is still empty.
                showMDialog(listDicPtType1);
            }
        });

        tv_05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fetches the company list on every tap; the picker opens only when records come
                // back.
                raLampblackOpsCompanyInfoList();
            }
        });
        tv_02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker writes the item text and an Integer tag onto tv_02, and getData sends
                // that tag as approveStatus.
                showDialog(listDicPtType2, "审核状态", tv_02);

            }
        });
        tv_03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTime();
            }
        });

    }


    @Override
    protected void loadData() {
        // The three requests run in parallel and share one loadingDialog, so whichever response
        // arrives first dismisses it.
        getData();
        getData2();
        // Fills listDicPtType2, the list the adapter and the status picker use.
        getDataDictCode("lampblack_qrcode_approve_status", listDicPtType2);
    }

    /**
     * dialog-------区域
     *
     */
    private void showMDialog(List<RegionAllTreeBean.ResultDTO> list) {
        // Shows one level of the region tree; drilling down calls this again with the children, so
        // every level gets its own dialog.
        View view = View.inflate(mContext, R.layout.dialog_region_list, null);
        RecyclerView rv_01 = view.findViewById(R.id.rv_01);
        DriverListAdapter2 adapter = new DriverListAdapter2(mContext, list);
        /**
         * recycleview布局管理器
         *
         */
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        rv_01.setLayoutManager(manager);
        /**
         * recycleview 绑定adapter
         *
         */
        rv_01.setAdapter(adapter);
        /**
         * 点击事件
         *
         */
        adapter.setOnClickListener(new DriverListAdapter2.OnClickListener() {
            @Override
            public void onclick(int position, int action) {

                // Action 1 picks this region: its title completes the path in stringBuilder, the
                // full path becomes tv_01's text, and the region id goes into the tag that getData
                // sends.
                if (action == 1) {
                    stringBuilder.append(list.get(position).getTitle());

                    tv_01.setText(stringBuilder.toString());

                    tv_01.setTag(list.get(position).getId());
                    alertDialog.dismiss();

                } else if (action == 2) {
                    // Action 2 drills down. The title and a "/" are appended first; if the item
                    // has no children, the dialog stays open and the path keeps that extra
                    // segment.
                    stringBuilder.append(list.get(position).getTitle() + "/");

                    if (list.get(position).getChildren() != null) {

                        if (list.get(position).getChildren().size() > 0) {
                            // The current level is dismissed before the next opens, because
                            // alertDialog is then pointed at the new dialog.
                            alertDialog.dismiss();
                            showMDialog(list.get(position).getChildren());
                        }
                    }

                }
            }
        });
        // Builder and alertDialog are replaced for each level, so the listener above always closes
        // the dialog created last.
        builder = new AlertDialog.Builder(mContext);
        builder.setView(view).setTitle("所属区域");
        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Clears only the texts. Tags and startTime/endTime stay, but getData checks each text first,
     * so they are ignored until a picker sets them again.
     */
    private void clearSearch() {
        tv_01.setText("");
        et_01.setText("");
        tv_02.setText("");
        tv_03.setText("");
        et_02.setText("");
        tv_05.setText("");
    }
    /**
     * Builds and sends the record query for page num. Page 1 reads the filters from the views and
     * stores them in searchUrl; later pages reuse searchUrl and change only pageNo.
     */
    private void getData() {
        // Captures the page this call asks for, so the callbacks can tell whether num still points
        // at it before stepping it back.
        final int page = num;

        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);

        }
        // Shown for the whole request and dismissed in either callback.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // Page 1 empties the list at once and clears the no-more-data flag that an earlier empty
        // page may have set.
        if (num == 1) {
            mList.clear();
            mAdapter.notifyDataSetChanged();
            /**
             * 刷新
             *
             */
            fresh.setNoMoreData(false);//恢复上拉状态
        }

        OkHttpClient client = new OkHttpClient();
        String token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String platformType = SharedUtils.singleton().get("LoginKeys_platform_type", "");
        String url = MyApp.baseUrl + "jeecgboot/opsinspection/raLampblackOpsInspection/list";
        // pageNo set here is replaced below from num; pageSize is fixed at 20.
        HttpUrl.Builder httpUrl = HttpUrl.parse(url).newBuilder()
                .addQueryParameter("platformType", platformType)
                .addQueryParameter("pageNo", String.valueOf(num))
                .addQueryParameter("pageSize", "20");
        // Sent only when both the text and the region tag are present; the id gets a trailing "*",
        // so a tag of 12 sends installArea=12*.
        if (!TextUtils.isEmpty(tv_01.getText().toString().trim())) {
            if (tv_01.getTag()!=null){

                httpUrl.addQueryParameter("installArea", (String) tv_01.getTag()+"*");
            }

        }

        // The trimmed text is wrapped in "*" on both sides, so "  Park " sends stationName=*Park*.
        if (!TextUtils.isEmpty(et_01.getText().toString().trim())) {


                httpUrl.addQueryParameter("stationName", "*"+et_01.getText().toString().trim()+"*");


        }
        // The company id comes from the tag set by the company picker; a name typed without a tag
        // is not sent.
        if (!TextUtils.isEmpty(tv_05.getText().toString().trim())) {
            if (tv_05.getTag() != null) {
                httpUrl.addQueryParameter("inspectCompanyId", (String) tv_05.getTag());
            }
        }
        // The person name is trimmed and wrapped in "*", the same way as stationName.
        if (!TextUtils.isEmpty(et_02.getText().toString().trim())) {


                httpUrl.addQueryParameter("scanPersonRealname", "*"+et_02.getText().toString().trim()+"*");


        }

        // The tag must be an Integer, as showDialog sets it, or the cast throws; status 2 sends
        // approveStatus=2.
        if (!TextUtils.isEmpty(tv_02.getText().toString().trim())) {
            if (tv_02.getTag() != null) {
                httpUrl.addQueryParameter("approveStatus", String.valueOf((int)tv_02.getTag()));
            }
        }

        // Sends whole days: startTime followed by " 00:00:00" and endTime followed by " 23:59:59".
        // Months and days keep the unpadded form that showTime builds.
        if (!TextUtils.isEmpty(tv_03.getText().toString().trim())) {

            httpUrl.addQueryParameter("createTime_begin", startTime + " 00:00:00");
            httpUrl.addQueryParameter("createTime_end", endTime + " 23:59:59");


        }
        // Only a page-1 call stores the query; on later pages the filters built above are
        // discarded.
        if (num == 1) {
            searchUrl = httpUrl.build();
        }
        // setQueryParameter replaces the one pageNo value, so load-more to page 3 sends the stored
        // filters with pageNo=3.
        HttpUrl pageUrl = searchUrl.newBuilder().setQueryParameter("pageNo", String.valueOf(num)).build();
        // Sent as the tenant-id header next to the token.
        String tenantId = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        LogUtil.e(url + "  HttpUrl  " + pageUrl.toString());
        Request request = new Request.Builder()
                .url(pageUrl)
                .get()
                .addHeader("X-Access-Token", token).addHeader("tenant-id", tenantId)
                .build();
        // Callbacks run on an OkHttp thread, which is why each one posts its UI work with
        // runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(url + "  onFailure  " + e.toString());
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The page is moved back only if num has not changed since this request
                        // and the request was past page 1. A failed page 3 sets num to 2, so the
                        // next load-more asks for page 3 again; if a refresh has already reset num
                        // to 1, it is left alone.
                        if (num == page && page > 1) {
                            num = page - 1;
                        }
                        ToastUtil.show(e.toString());
                    }
                });
                // Dismissed so the dialog does not stay up after a failure.
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Dismissed before the body is read, so parse errors and server errors also end
                // the loading state.
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

                // The body can be read only once, so it is kept in a string that is used for both
                // the log and the parse.
                String string = response.body().string();
                LogUtil.e(url + "  responseString  " + string);
                Gson gson = new Gson();

                // An error page or empty body parses to null, shown as a failed load.
                RaLampblackOpsInspectionBean bean = JsonUtils.fromJsonOrNull(gson, string, RaLampblackOpsInspectionBean.class);

                if (bean == null) {
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Same step-back as in onFailure, for a body that would not parse.
                            if (num == page && page > 1) {
                                num = page - 1;
                            }
                            ToastUtil.show(R.string.net_error);
                        }
                    });
                    return;
                }

                // Code 200 means success, 401 sends the user to log in, and any other code shows
                // the server message.
                int code = bean.getCode();
                String message = bean.getMessage();
                if (code == 200) {
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // An empty or missing records list marks the end of the data and stops
                            // load-more until the next page-1 call clears the flag.
                            List<RaLampblackOpsInspectionBean.ResultDTO.RecordsDTO> records = bean.getResult().getRecords();
                            if (records != null && records.size() > 0) {
                                // Appends to whatever earlier pages left; page 1 has already
                                // emptied the list.
                                mList.addAll(records);
                            } else {
                                fresh.setNoMoreData(true);
                            }


                            /**
                             * 刷新
                             *
                             */
                            mAdapter.notifyDataSetChanged();
                        }
                    });

                } else if (code == 401) {
                    // On 401 the login screen is opened with NEW_TASK and CLEAR_TASK, which
                    // removes the current task's activities from the back stack.
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            /**
                             * token 过期的话，跳转到登录界面
                             *
                             */
                            startActivity(new Intent(mContext, LoginActivityNew.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        }
                    });
                } else {
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Any other server code is treated like a failure: the page goes back
                            // and the server message is shown.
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
     * Loads the whole region tree once for the region picker; the request carries only the token
     * header and no query parameters.
     */
    private void getData2() {

        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);

        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        String url = MyApp.baseUrl + "jeecgboot/sys/region/all-tree";
        OkHttpClient client = new OkHttpClient();
        String token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenantId = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        HttpUrl.Builder httpUrl = HttpUrl.parse(url).newBuilder();
        String platformType = SharedUtils.singleton().get("LoginKeys_platform_type", "");


        LogUtil.e(url + "  HttpUrl  " + httpUrl.toString());
        Request request = new Request.Builder()
                .url(httpUrl.build())
                .get()
                .addHeader("X-Access-Token", token)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(MyApp.baseUrl + "real-boot/sys/loginApp  onFailure  " + e.toString());
                mContext.runOnUiThread(new Runnable() {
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

                // Body read once and kept for both the log and the parse.
                String string = response.body().string();
                LogUtil.e(url + "  responseString  " + string);
                Gson gson = new Gson();

                RegionAllTreeBean bean = JsonUtils.fromJsonOrNull(gson, string, RegionAllTreeBean.class);

                if (bean == null) {
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(R.string.net_error);
                        }
                    });
                    return;
                }

                int code = bean.getCode();
                String message = bean.getMessage();
                // On success the roots are appended on the UI thread, the same thread where
                // showMDialog later reads the list.
                if (code == 200) {
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            List<RegionAllTreeBean.ResultDTO> result = bean.getResult();
                            // Added to the list the tv_01 tap passes to showMDialog, so the picker
                            // shows whatever has arrived by the time it opens.
                            listDicPtType1.addAll(result);

                        }
                    });

                } else if (code == 401) {
                    // A 401 here also sends the user to log in, even though this request only
                    // feeds the picker.
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            /**
                             * token 过期的话，跳转到登录界面
                             *
                             */
                            startActivity(new Intent(mContext, LoginActivityNew.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        }
                    });
                } else {
                    mContext.runOnUiThread(new Runnable() {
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
     * Fetches the company list for the company picker: page 1 with pageSize 999, so one page is
     * expected to hold them all.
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
        String token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenantId = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        HttpUrl.Builder httpUrl = HttpUrl.parse(url).newBuilder();
        httpUrl.addQueryParameter("platformType", SharedUtils.singleton().get("LoginKeys_platform_type", ""));
        httpUrl.addQueryParameter("pageNo", "1");
        httpUrl.addQueryParameter("pageSize", "999");
        LogUtil.e(url + "  HttpUrl  " + httpUrl.toString());
        Request request = new Request.Builder()
                .url(httpUrl.build())
                .get()
                .addHeader("X-Access-Token", token)
                .addHeader("tenant-id", tenantId)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(MyApp.baseUrl + "real-boot/sys/loginApp  onFailure  " + e.toString());
                mContext.runOnUiThread(new Runnable() {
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

                // Body read once, then parsed or logged.
                String string = response.body().string();
                LogUtil.e(url + "  responseString  " + string);
                Gson gson = new Gson();

                RaLampblackOpsCompanyInfoListBean bean = JsonUtils.fromJsonOrNull(gson, string, RaLampblackOpsCompanyInfoListBean.class);

                if (bean == null) {
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(R.string.net_error);
                        }
                    });
                    return;
                }

                int code = bean.getCode();
                String message = bean.getMessage();
                if (code == 200) {
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The picker opens only when the result has at least one record; an
                            // empty or missing list shows nothing and sends no toast.
                            if (bean.getResult() != null) {
                                if (bean.getResult().getRecords() != null) {

                                    if (bean.getResult().getRecords().size()>0) {
                                        showDialogRaLampblackOpsCompanyInfoList(bean.getResult().getRecords());
                                    }
                                }
                            }

                        }
                    });

                } else if (code == 401) {
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            /**
                             * token 过期的话，跳转到登录界面
                             *
                             */
                            startActivity(new Intent(mContext, LoginActivityNew.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        }
                    });
                } else {
                    mContext.runOnUiThread(new Runnable() {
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
     * Shows company names in list order; a tap puts the name on tv_05 and the company id in its
     * tag, which getData sends as inspectCompanyId.
     */
    private void showDialogRaLampblackOpsCompanyInfoList(List<RaLampblackOpsCompanyInfoListBean.ResultDTO.RecordsDTO> list) {
        String[] items = new String[list.size()];
        String[] itemto = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            items[i] = list.get(i).getInspectCompanyName();
            itemto[i] = list.get(i).getId();
        }
        AlertDialog.Builder sad = new AlertDialog.Builder(mContext);
        sad.setTitle("运维公司");
        sad.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Index i is the same in the dialog items and the list, because the names array is
                // filled in list order.
                tv_05.setText(list.get(i).getInspectCompanyName());
                tv_05.setTag(list.get(i).getId());



            } });
                AlertDialog b = sad.create();
        b.show();
    }

    /**
     * The last valid range chosen in showTime, as unpadded "year-month-day" text; getData uses it
     * only while tv_03 shows text.
     */
    String startTime = "";
    String endTime  ="";
    /**
     * Opens a start/end date picker that begins at today on both ends; a valid choice updates
     * tv_03 and the two range fields.
     */
    private  void showTime(){
        Calendar calendar = Calendar.getInstance();

        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear,
                                  int dayOfMonth, int yearEnd, int monthOfYearEnd,
                                  int dayOfMonthEnd) {



                // monthOfYear counts from 0, so 1 is added; January 5 in a given year gives year +
                // "-1-5", with no zero padding.
                String start = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                // Both ends are parsed to milliseconds with the "yyyy-MM-dd" pattern only so they
                // can be compared.
                long l = TimeUtils.string2Millis(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth, "yyyy-MM-dd");


                SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());


                String end = yearEnd + "-" + (monthOfYearEnd + 1) + "-" + dayOfMonthEnd;
                long l1 = TimeUtils.string2Millis(yearEnd + "-" + (monthOfYearEnd + 1) + "-" + dayOfMonthEnd, "yyyy-MM-dd");

                try{

                    // Only an end before the start is rejected; the same day on both ends is
                    // allowed and covers that whole day.
                    if (l>l1){

                        ToastUtils.showShort("结束时间不能小于开始时间");
                        return;
                    }
                    // tv_03, startTime and endTime are changed only for a valid range. getData
                    // uses startTime and endTime only while this text is non-empty.
                    startTime = start;
                    endTime = end;
                    tv_03.setText(startTime + " ~ " + endTime);
                }catch (Exception e){
                    // Any exception while the range is stored shows a toast and leaves the earlier
                    // range in place.
                    ToastUtils.showShort("选择时间的有误");
                }



            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setStartTitle("开始时间");
        datePickerDialog.setEndTitle("结束时间");
        datePickerDialog.show(getActivity().getFragmentManager(), "Datetimepicker");

    }

    /**
     * Fetches the dictionary items for dictCode and appends them to the given list. loadData
     * passes listDicPtType2, the list the adapter and the status picker both hold.
     */
    private void getDataDictCode(String dictCode,List<DictItemListAirBean2.ResultDTO> list) {

        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);

        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        String url = MyApp.baseUrl + "jeecgboot/sys/dictItem/getSystemItemByCode";
        OkHttpClient client = new OkHttpClient();
        String token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenantId = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        HttpUrl.Builder httpUrl = HttpUrl.parse(url).newBuilder();
        httpUrl.addQueryParameter("platformType", SharedUtils.singleton().get("LoginKeys_platform_type", ""));
        httpUrl.addQueryParameter("dictCode", dictCode);
        LogUtil.e(url + "  HttpUrl  " + httpUrl.toString());
        Request request = new Request.Builder()
                .url(httpUrl.build())
                .get()
                .addHeader("X-Access-Token", token)
                .addHeader("tenant-id", tenantId)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(url + "  onFailure  " + e.toString());
                mContext.runOnUiThread(new Runnable() {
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

                // Body read once and kept for both the log and the parse.
                String string = response.body().string();
                LogUtil.e(url + "  responseString  " + string);
                Gson gson = new Gson();

                DictItemListAirBean2 bean = JsonUtils.fromJsonOrNull(gson, string, DictItemListAirBean2.class);

                if (bean == null) {
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(R.string.net_error);
                        }
                    });
                    return;
                }

                int code = bean.getCode();
                String message = bean.getMessage();
                // On success the items are added on the UI thread, the thread where the adapter
                // and the picker read the list.
                if (code == 200) {
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            List<DictItemListAirBean2.ResultDTO> result = bean.getResult();
                            // The caller's list gets the new items appended to what it already
                            // holds.
                            list.addAll(result);

                        }
                    });

                } else if (code == 401) {
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            /**
                             * token 过期的话，跳转到登录界面
                             *
                             */
                            startActivity(new Intent(mContext, LoginActivityNew.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        }
                    });
                } else {
                    mContext.runOnUiThread(new Runnable() {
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
     * Generic dictionary picker: each entry shows its itemText, and a tap writes that text and the
     * itemValue parsed as an int onto the given TextView.
     */
    private void showDialog(List<DictItemListAirBean2.ResultDTO> list, String dicttitle, TextView textView) {
        String[] items = new String[list.size()];
        String[] itemto = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            items[i] = list.get(i).getItemText();
            // itemValue must be integer text; "2" becomes tag 2, while any non-numeric value makes
            // parseInt throw when that entry is tapped.
            itemto[i] = list.get(i).getItemValue();
        }
        AlertDialog.Builder sad = new AlertDialog.Builder(mContext);
        sad.setTitle(dicttitle);
        sad.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                textView.setText(items[i]);
                // Stored as an Integer, which is the type getData's approveStatus cast expects.
                textView.setTag(Integer.parseInt(itemto[i]));
            } });
        AlertDialog b = sad.create();
        b.show();
    }


}
