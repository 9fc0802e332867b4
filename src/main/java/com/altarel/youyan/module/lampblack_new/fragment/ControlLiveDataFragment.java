/*
 * Shows a paged list of real-time station control records from a backend endpoint, with filters
 * chosen in a full-screen popup. initUI wires up the views, the list adapter, pull-to-refresh and
 * load-more, then starts the first list request and the region tree request. The filter fields and
 * the page counter num are shared state that listGet reads to build its query. listGet sends the
 * request through OkHttp on a background thread and appends the returned records on the UI thread.
 * regionAllTreeGet fills regionAllTreeList, which showMDialog walks one level at a time so the
 * user can pick an area whose id becomes the installArea filter.
 */
package com.altarel.youyan.module.lampblack_new.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirio.andlibrary.base.BaseFragment;
import com.garvirio.andlibrary.util.LogUtil;
import com.garvirio.andlibrary.util.RetrofitUtil;
import com.garvirio.andlibrary.util.SharedUtils;
import com.garvirio.andlibrary.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.altarel.youyan.R;
import com.altarel.youyan.activity.LoginActivityNew;
import com.altarel.youyan.adapter.DriverListAdapter2;
import com.altarel.youyan.base.MyApp;
import com.altarel.youyan.module.lampblack_qrcode.bean.RegionAllTreeBean;
import com.altarel.youyan.module.lampblack_new.activity.SiteDetailsActivityControl;
import com.altarel.youyan.module.lampblack_new.adapter.ControlLiveDataAdapter;
import com.altarel.youyan.module.lampblack_new.bean.ControlRealtimeviewVOBean;
import com.altarel.youyan.view.AreaDialog2;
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
 * Works with the host through mContext, which must be an Activity, since it is used for
 * findViewById, runOnUiThread and startActivity.
 */
public class ControlLiveDataFragment extends BaseFragment {

    RecyclerView rv_01_2;
    SmartRefreshLayout fresh_2;
    LinearLayout ll_12_2;
    LinearLayout ll_root;
    ControlLiveDataAdapter mAdapter;
    PopupWindow mPW1;
    TextView tv_opration_point_street;
    /**
     * Id of the chosen region, copied from the area text view's tag when a search runs; it is sent
     * as installArea only when non-empty.
     */
    String streetId;
    /**
     * Collects the titles of the tree levels the user passes through, joined with "/", and is
     * rebuilt from empty each time the area field is tapped.
     */
    StringBuilder stringBuilder;
    List<RegionAllTreeBean.ResultDTO> regionAllTreeList = new ArrayList<>();
    AlertDialog alertDialog;
    AlertDialog.Builder builder;
    AreaDialog2 areaDialogView;
    /**
     * Each of these four filters uses -1 for "no filter" and is added to the query only when above
     * -1; a spinner sets it to its position minus one.
     */
    int izOnLine = -1;
    int isauto = -1;
    int purifierstate = -1;
    int fanstate = -1;
    String stationName = "";
    /**
     * The adapter is given this list in initUI, so every clear or addAll here is followed by
     * notifyDataSetChanged.
     */
    List<ControlRealtimeviewVOBean.ResultDTO.VoPageDTO.RecordsDTO> beanListBean = new ArrayList<>();//RecyclerView数据集合
    /**
     * One-based page number sent as pageNo; refresh and search reset it to 1, load-more raises it,
     * and a failed load-more lowers it again.
     */
    int num = 1;

    /**
     * Left empty; the first requests are started at the end of initUI instead.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected void initUI() {
        // Views are looked up on the host activity, not on a fragment root, so these ids must be
        // in the activity's current view tree once the fragment is attached.
        rv_01_2 = mContext.findViewById(R.id.rv_01_2);
        fresh_2 = mContext.findViewById(R.id.fresh_2);
        ll_12_2 = mContext.findViewById(R.id.ll_12_2);
        ll_root =  mContext.findViewById(R.id.ll_root);

        ll_12_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSearch(ll_12_2);
            }
        });

        //RecyclerView
        mAdapter = new ControlLiveDataAdapter(mContext, beanListBean);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_01_2.setLayoutManager(mLayoutManager);
        rv_01_2.setAdapter(mAdapter);

        // The position indexes beanListBean directly, so it relies on the adapter showing that
        // list in the same order; the type argument is not used.
        mAdapter.setOnClickListener(new ControlLiveDataAdapter.OnClickListener() {
            @Override
            public void onclick(int position, int type) {

                ControlRealtimeviewVOBean.ResultDTO.VoPageDTO.RecordsDTO recordsDTO = beanListBean.get(position);
                String name = recordsDTO.getName();
                String stationId = recordsDTO.getStationId();
                String collecttime = recordsDTO.getCollecttime();
                int izOnLine = recordsDTO.getIzOnLine();
                // izConcern is sent as a String, while the other state fields are sent as the
                // values the record returns.
                startActivity(new Intent(mContext, SiteDetailsActivityControl.class).putExtra("title", name).putExtra("datetime", collecttime).putExtra("izOnLine", izOnLine)
                        .putExtra("isauto", recordsDTO.getIsauto()).putExtra("fanstate", recordsDTO.getFanstate()).putExtra("purifierstate", recordsDTO.getPurifierstate()).putExtra("stationId", stationId)
                        .putExtra("izConcern", String.valueOf(recordsDTO.getIzConcern())));
            }
        });

        fresh_2.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh starts again at page 1; finishRefresh is called at once, so the refresh
                // indicator stops before the reply arrives.
                num = 1;
                beanListBean.clear();
                listGet();
                fresh_2.finishRefresh();//结束刷新
            }
        });

        fresh_2.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The counter is raised before the request goes out, so listGet asks for the next
                // page; onFailure takes it back if that page fails.
                num += 1;
                listGet();
                fresh_2.finishLoadMore();//结束加载
            }
        });
        listGet();
        regionAllTreeGet();
    }

    /**
     * Builds the query from num and the filter fields and sends it asynchronously. On success the
     * records are appended to beanListBean on the UI thread. A 401 code opens the login screen,
     * and any other code shows the server message.
     */
    private void listGet() {

        // A first-page load empties the list and re-enables load-more, because an earlier empty
        // page may have set no-more-data to true.
        if (num == 1) {
            beanListBean.clear();
            mAdapter.notifyDataSetChanged();
            fresh_2.setNoMoreData(false);
        }
        // A missing network only shows a toast here; the request below is still built and sent.
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);

        }
        if (!loadingDialog.isShowing())
            loadingDialog.show();

        String url = MyApp.baseUrl + "jeecgboot/lampblack/lbrealtimedata/controlRealtimeviewVO";
        OkHttpClient okHttpClient = new OkHttpClient();

        String token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");

        HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder();

        // Page size is fixed at 20. For example, a third load with only the online filter set to 1
        // sends pageNo=3, pageSize=20 and izOnLine=1, and leaves out every filter still at -1 or
        // empty.
        builder.addQueryParameter("pageNo", String.valueOf(num));
        builder.addQueryParameter("pageSize", String.valueOf(20));
        if (izOnLine > -1)
            builder.addQueryParameter("izOnLine", String.valueOf(izOnLine));
        if (isauto > -1)
            builder.addQueryParameter("isauto", String.valueOf(isauto));
        if (fanstate > -1)
            builder.addQueryParameter("fanstate", String.valueOf(fanstate));
        if (purifierstate > -1)
            builder.addQueryParameter("purifierstate", String.valueOf(purifierstate));
        if (!TextUtils.isEmpty(streetId))
            builder.addQueryParameter("installArea", streetId);
        if (!TextUtils.isEmpty(stationName))
            builder.addQueryParameter("name", stationName);

        // platformType is always sent, and it is an empty value when nothing is stored under that
        // key.
        builder.addQueryParameter("platformType", SharedUtils.singleton().get("LoginKeys_platform_type", ""));

        LogUtil.e(url + "  HttpUrl  " + builder.toString());

        String tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        Request request = new Request.Builder()
                .url(builder.build())
                .get()
                .addHeader("X-Access-Token", token)
                .addHeader("tenant-id", tenant_id)
                .build();

        // Captures the page this request asked for, because num may have changed by the time the
        // failure callback runs.
        final int page = num;
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (loadingDialog.isShowing())
                    loadingDialog.dismiss();
                // The body can be read only once, so it is kept as a string for both logging and
                // parsing.
                String responseString = response.body().string();
                LogUtil.e(url + "  responseString  " + responseString);
                ControlRealtimeviewVOBean parsed = null;
                try {
                    parsed = new Gson().fromJson(responseString, ControlRealtimeviewVOBean.class);
                } catch (JsonParseException e) {
                    LogUtil.e(url + "  parse error  " + e.toString());
                }
                // When parsing fails, the callback returns quietly and the list is left as it was.
                if (parsed == null)
                    return;
                final ControlRealtimeviewVOBean bean = parsed;

                int code = bean.getCode();
                String message = bean.getMessage();
                // code comes from the JSON body, not from the HTTP status line.
                if (code == 200) {
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // The chain of checks stops at the first missing level, so an
                            // incomplete result leaves the list unchanged.
                            if (bean == null)
                                return;
                            if (bean.getResult() == null)
                                return;
                            if (bean.getResult().getVoPage() == null)
                                return;
                            if (bean.getResult().getVoPage().getRecords() == null)
                                return;

                            List<ControlRealtimeviewVOBean.ResultDTO.VoPageDTO.RecordsDTO> records = bean.getResult().getVoPage().getRecords();
                            beanListBean.addAll(records);

                            // Only an empty page turns load-more off; a short page of fewer than
                            // 20 records still allows another load-more.
                            if (records.isEmpty()) {
                                fresh_2.setNoMoreData(true);
                            }
                            mAdapter.notifyDataSetChanged();

                        }
                    });
                } else if (code == 401) {
                    // The flags clear the current task before the login screen starts, so the back
                    // button does not return to this list.
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            mContext.startActivity(new Intent(mContext, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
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

            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(MyApp.baseUrl + "jeecgboot/lampblack/lbrealtimedata/queryPageList  onFailure  " + e.toString());
                // For example, if a load-more for page 3 fails while num is still 3, num drops to
                // 2 and the next load-more asks for page 3 again; if a refresh has already set num
                // to 1, it is left alone.
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A page that did not load is asked for again on the next load-more.
                        if (page > 1 && num == page)
                            num = page - 1;
                        ToastUtil.show(e.toString());
                    }
                });
                // The loading dialog is closed on failure as well as on any reply.
                if (loadingDialog.isShowing())
                    loadingDialog.dismiss();
            }
        });
    }

    /**
     * Builds a new popup every time it opens, so its spinners and text field do not show earlier
     * choices. Spinner changes write the filter fields at once, but the list is fetched again only
     * when the search button is pressed.
     */
    private void showSearch(View view) {
        // The trigger is shown at full opacity while the popup is open; a search sets it back to
        // 0.5.
        view.setAlpha(1.0f);
        mPW1 = new PopupWindow(mContext);
        View view2 = LayoutInflater.from(mContext).inflate(R.layout.pop_search13, null);
        mPW1.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        mPW1.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        mPW1.setContentView(view2);
        mPW1.setBackgroundDrawable(new ColorDrawable(0x00000000));

        // Focusable so the popup's text field can take keyboard input and touches outside it are
        // handled by the popup.
        mPW1.setFocusable(true);

        tv_opration_point_street = view2.findViewById(R.id.tv_01);
        EditText et_02 = view2.findViewById(R.id.et_02);

        tv_opration_point_street.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starting a fresh builder makes the shown path begin at the top of the region
                // tree on every pick.
                stringBuilder = new StringBuilder("");
                showMDialog(regionAllTreeList);
            }
        });
        Spinner sp_03 = view2.findViewById(R.id.sp_03);
        String[] huanweiStandards = {"全部", "离线", "在线", "调试中"};
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(mContext, R.layout.spiner_text_item2, huanweiStandards);
        sp_03.setAdapter(arrayAdapter);
        sp_03.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The first entry gives -1 and turns the filter off; the next three entries give
                // 0, 1 and 2.
                izOnLine = position - 1;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        Spinner sp_04 = view2.findViewById(R.id.sp_04);
        String[] jkshebeizhuangtais = {"全部", "手动", "自动"};
        ArrayAdapter<String> arrayAdapter2 = new ArrayAdapter<String>(mContext, R.layout.spiner_text_item2, jkshebeizhuangtais);
        sp_04.setAdapter(arrayAdapter2);
        sp_04.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The first entry gives -1 and turns the filter off; the other two give 0 and 1.
                isauto = position - 1;

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        Spinner sp_05 = view2.findViewById(R.id.sp_05);
        String[] jkshebeizhuangtaais = {"全部", "关闭", "开启"};
        ArrayAdapter<String> arrayAdapter3 = new ArrayAdapter<String>(mContext, R.layout.spiner_text_item2, jkshebeizhuangtaais);
        sp_05.setAdapter(arrayAdapter3);
        sp_05.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Same mapping as above: first entry -1, then 0 and 1.
                fanstate = position - 1;

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        Spinner sp_06 = view2.findViewById(R.id.sp_06);
        String[] jkshebeizhuangtaaais = {"全部", "关闭", "开启"};
        ArrayAdapter<String> arrayAdapter4 = new ArrayAdapter<String>(mContext, R.layout.spiner_text_item2, jkshebeizhuangtaaais);
        sp_06.setAdapter(arrayAdapter4);
        sp_06.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same mapping: first entry -1, then 0 and 1.
                purifierstate = position - 1;

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        //重置

        view2.findViewById(R.id.bt_11).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the tag makes the next search read a null streetId, which
                // TextUtils.isEmpty treats as empty, so installArea is dropped. No request is sent
                // here; the list changes only on the next search or refresh.
                tv_opration_point_street.setText("");
                tv_opration_point_street.setTag(null);
                streetId = "";
                et_02.setText("");
                stationName = "";
                sp_03.setSelection(0);
                sp_04.setSelection(0);
                sp_05.setSelection(0);
                sp_06.setSelection(0);

                num = 1;
            }
        });
        //搜索
        view2.findViewById(R.id.bt_12).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the fields are read, but the references to its
                // views stay valid inside this listener.
                mPW1.dismiss();

                // The tag holds the id that showMDialog stored for the chosen region.
                streetId = (String) tv_opration_point_street.getTag();
                stationName = et_02.getText().toString().trim();
                // A new search always starts from page 1, so listGet clears the old results first.
                num = 1;
                listGet();

                view.setAlpha(0.5f);
            }
        });
        // Anchored at the centre of ll_root; the popup fills the window because of the
        // MATCH_PARENT sizes set above.
        mPW1.showAtLocation(ll_root, Gravity.CENTER, 0, 0);//需要以某个控件为依附
    }

    /**
     * Shows one dialog per tree level. Type 1 picks the tapped node as the final area, and type 2
     * goes down into its children. For example, tapping A with type 2 stores "A/" and opens A's
     * children; tapping B there with type 1 shows "A/B" and tags the field with B's id.
     */
    private void showMDialog(List<RegionAllTreeBean.ResultDTO> list) {

        View view = View.inflate(mContext, R.layout.dialog_region_list, null);
        RecyclerView rv_01 = view.findViewById(R.id.rv_01);
        DriverListAdapter2 driverListAdapter = new DriverListAdapter2(mContext, list);
        rv_01.setLayoutManager(new LinearLayoutManager(mContext));
        rv_01.setAdapter(driverListAdapter);
        driverListAdapter.setOnClickListener(new DriverListAdapter2.OnClickListener() {
            @Override
            public void onclick(int position, int type) {
                if (type == 1) {
                    stringBuilder.append(list.get(position).getTitle());
                    tv_opration_point_street.setText(stringBuilder.toString());
                    tv_opration_point_street.setTag(list.get(position).getId());
                    alertDialog.dismiss();
                } else if (type == 2) {
                    stringBuilder.append(list.get(position).getTitle() + "/");
                    // Only a node with at least one child opens a further level and closes the
                    // current dialog.
                    if(list.get(position).getChildren() != null && list.get(position).getChildren().size() > 0){
                        alertDialog.dismiss();
                        showMDialog(list.get(position).getChildren());
                    }
                }
            }
        });
        // builder and alertDialog are overwritten at each level, so the dismiss calls above act on
        // the dialog that is showing.
        builder = new AlertDialog.Builder(mContext);
        builder.setView(view)
                .setTitle("所属区域");
        alertDialog = builder.create();
        alertDialog.show();

    }

    /**
     * Called once from initUI; the tree it loads is the only data source for the area picker, so
     * if it fails the picker opens with an empty list.
     */
    private void regionAllTreeGet() {

        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        if (!loadingDialog.isShowing())
            loadingDialog.show();

        String url = MyApp.baseUrl + "jeecgboot/sys/region/all-tree";
        OkHttpClient okHttpClient = new OkHttpClient();
        // Holds the Request.Builder, which is a different type from the builder field used by
        // showMDialog.
        Request.Builder builder = new Request.Builder();

        String token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");

        HttpUrl.Builder okhttpUrl = HttpUrl.parse(url).newBuilder();
        // Sent the same way as in listGet, with an empty value when nothing is stored.
        okhttpUrl.addQueryParameter("platformType", SharedUtils.singleton().get("LoginKeys_platform_type", ""));
        LogUtil.e(url + "  HttpUrl  " + okhttpUrl.toString());

        Request request = builder.url(okhttpUrl.build()).get()
                .addHeader("X-Access-Token", token)
                .addHeader("tenant-id", tenant_id)
                .build();
        Call call = okHttpClient.newCall(request);

        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (loadingDialog.isShowing())
                    loadingDialog.dismiss();
                String responseString = response.body().string();
                LogUtil.e(url + "  responseString  " + responseString);
                RegionAllTreeBean parsed = null;
                try {
                    parsed = new Gson().fromJson(responseString, RegionAllTreeBean.class);
                } catch (JsonParseException e) {
                    LogUtil.e(url + "  parse error  " + e.toString());
                }
                // When parsing fails, the callback returns quietly and the picker has no regions.
                if (parsed == null)
                    return;
                final RegionAllTreeBean bean = parsed;

                int code = bean.getCode();
                String message = bean.getMessage();
                if (code == 200) {
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            List<RegionAllTreeBean.ResultDTO> result = bean.getResult();
                            // The results are appended, not replaced, so calling this method again
                            // would add the same regions twice.
                            if (result != null)
                                regionAllTreeList.addAll(result);
                        }
                    });
                } else if (code == 401) {
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            // Uses the fragment's startActivity here, while listGet calls it on
                            // the host activity; both clear the task before opening login.
                            startActivity(new Intent(mContext, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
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

            @Override
            public void onFailure(Call call, IOException e) {
                // The logged path text is fixed and is not taken from the request URL above.
                LogUtil.e(MyApp.baseUrl + "real-boot/sys/loginApp  onFailure  " + e.toString());
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(e.toString());
                    }
                });
                // The loading dialog is closed on failure as well as on any reply.
                if (loadingDialog.isShowing())
                    loadingDialog.dismiss();
            }
        });
    }

    /**
     * Supplies the layout that the base fragment inflates; it must hold ll_12_2, the list, the
     * refresh layout and ll_root.
     */
    @Override
    public int setOnCreateView() {
        return R.layout.fragment_lampblack_new_control_live_data;
    }

}
