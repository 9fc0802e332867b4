/*
 * Shows a paged list of real-time online records fetched over HTTP, with a full-screen search
 * popup that sets filters and a chain of region dialogs for picking an area. initUI binds views,
 * wires row clicks to a detail activity, wires pull-to-refresh and load-more to the page counter
 * num, then requests page 1 and the region tree; loadData fetches the dictionary items that fill
 * the online-status spinner. All three requests send token and tenant headers read from
 * SharedUtils, parse the body with Gson and switch to the UI thread before touching lists or
 * views. The filter fields are shared state that listGet reads each time it builds its URL, where
 * -1 or empty means the parameter is left out.
 */
package com.altarel.youyan.module.lampblack_new.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirio.andlibrary.base.BaseFragment;
import com.garvirio.andlibrary.util.LogUtil;
import com.garvirio.andlibrary.util.RetrofitUtil;
import com.garvirio.andlibrary.util.SharedUtils;
import com.garvirio.andlibrary.util.ToastUtil;
import com.google.gson.Gson;
import com.altarel.youyan.R;
import com.altarel.youyan.activity.LoginActivityNew;
import com.altarel.youyan.adapter.DriverListAdapter2;
import com.altarel.youyan.base.MyApp;
import com.altarel.youyan.module.lampblack_qrcode.bean.DictItemListAirBean2;
import com.altarel.youyan.module.lampblack_qrcode.bean.RegionAllTreeBean;
import com.altarel.youyan.module.lampblack_new.activity.SiteDetailsActivityOnLine;
import com.altarel.youyan.module.lampblack_new.adapter.LampblackLiveDataAdapter;
import com.altarel.youyan.module.lampblack_new.bean.OnlineRealtimeviewDateBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * 油烟在线管理-在线实时数据
 */
public class LampblackLiveDataFragment extends BaseFragment {

    /**
     * The list view for the records. The adapter holds the same beanListBean instance, so rows
     * change only after notifyDataSetChanged.
     */
    RecyclerView                  rv_01;
    SmartRefreshLayout            fresh;
    LampblackLiveDataAdapter      mAdapter;
    /**
     * Top-level region nodes, filled by regionAllTreeGet. showMDialog starts from this list and
     * walks down through getChildren. Until the response arrives it is empty, so the first dialog
     * has no rows.
     */
    List<RegionAllTreeBean.ResultDTO>                       regionAllTreeList    = new ArrayList();
    /**
     * Area text inside the search popup. Its tag holds the chosen region id, which the search
     * button copies into streetId.
     */
    TextView                      tv_opration_point_street;
    /**
     * Rebuilt on every showSearch call, so each opening gets fresh views and listeners.
     */
    PopupWindow                   mPW1;
    /**
     * Online-status filter. -1 leaves izOnLine out of the query; other values come from the item
     * value of the sp_03 row that is selected.
     */
    int                           izOnLine             = -1;
    LinearLayout                  ll_12;
    LinearLayout                  ll_root;
    /**
     * Region id sent as installArea when non-empty. It can be null after a search with no region
     * picked, and TextUtils.isEmpty treats null as empty.
     */
    String                        streetId;
    /**
     * Path of region titles built up across nested dialogs, such as "A/B". It is reset each time
     * the area text is tapped.
     */
    StringBuilder                 stringBuilder;
    /**
     * Holds the region dialog currently shown, so the adapter click can dismiss that dialog before
     * opening the next level.
     */
    AlertDialog.Builder           builder;
    AlertDialog                   alertDialog;
    /**
     * Purifier and fan state filters: -1 for all, or 0 and 1 from the spinner position minus one.
     */
    int                           purState01           = -1;
    int                           fanState01           = -1;
    /**
     * Dictionary items for the online-status spinner. They are read only when the popup is built,
     * so a popup opened before the response arrives lists just the "all" row.
     */
    List<DictItemListAirBean2.ResultDTO>                    listDicPtType1       = new ArrayList();
    String                        stationName          = "";
    /**
     * Rows shown in the list, shared with the adapter. Page 1 clears it, and each later page is
     * appended to the end.
     */
    List<OnlineRealtimeviewDateBean.ResultDTO.VoPageDTO.RecordsDTO> beanListBean = new ArrayList();
    /**
     * Page number sent as pageNo. Load-more raises it, refresh and search reset it to 1, and
     * failed requests roll it back.
     */
    int                           num                  = 1;


    @Override
    public int setOnCreateView() {
        return R.layout.fragment_lampblack_new_lampblack_live_data;
    }

    /**
     * Views are looked up on mContext, the host activity, and not on a view the fragment inflated
     * itself.
     */
    @Override
    protected void initUI() {
        rv_01 = mContext.findViewById(R.id.rv_01);
        fresh = mContext.findViewById(R.id.fresh);
        ll_12 = mContext.findViewById(R.id.ll_12);
        ll_root = mContext.findViewById(R.id.ll_root);

        ll_12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSearch(ll_12);
            }
        });
        mAdapter = new LampblackLiveDataAdapter(mContext, beanListBean);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_01.setLayoutManager(layoutManager);
        rv_01.setAdapter(mAdapter);
        // Opens the detail screen for the tapped row, reading the record at that position from
        // beanListBean. The type argument is ignored.
        mAdapter.setOnClickListener(new LampblackLiveDataAdapter.OnClickListener() {
            @Override
            public void onclick(int position, int type) {
                OnlineRealtimeviewDateBean.ResultDTO.VoPageDTO.RecordsDTO recordsDTO = beanListBean.get(position);
                String  title   = recordsDTO.getName();
                String  stationId   = recordsDTO.getStationId();
                String  datetime = recordsDTO.getDatetime();
                int izOnLine = recordsDTO.getIzOnLine();
                Double  fanEle01= recordsDTO.getFanEle01();
                Double  purEle01= recordsDTO.getPurEle01();
                // Null Doubles become empty strings, so the detail screen always gets a String
                // extra for both power values.
                String  fanEle01_1 = fanEle01!=null?fanEle01.toString():"";
                String  purEle01_1 = purEle01!=null?purEle01.toString():"";
                // The fan and purifier states arrive as strings and are parsed to int. izConcern
                // is passed as its string form. The latitude and longitude extras are fixed
                // literals and do not come from the record.
                startActivity(new Intent(mContext,SiteDetailsActivityOnLine.class)
                        .putExtra("title",title)
                        .putExtra("datetime",datetime)
                        .putExtra("izOnLine",izOnLine)
                        .putExtra("lampblack01",recordsDTO.getLampblack01())
                        .putExtra("particulateMatter01",recordsDTO.getParticulateMatter01())
                        .putExtra("voc01",recordsDTO.getVoc01())
                        .putExtra("fanState01",Integer.parseInt(recordsDTO.getFanState01()))
                        .putExtra("purState01",Integer.parseInt(recordsDTO.getPurState01()))
                        .putExtra("fanEle01",fanEle01_1)
                        .putExtra("purEle01",purEle01_1)
                        .putExtra("stationId",stationId)
                        .putExtra("izConcern",String.valueOf(recordsDTO.getIzConcern()))
                        .putExtra("latitude",28.365)
                        .putExtra("longitude",144.365)


                );
            }
        });
        // Refresh resets to page 1 and clears the rows; listGet clears again on page 1 and
        // re-enables load-more. finishRefresh runs as soon as the request is queued, so the
        // indicator stops before the data arrives.
        fresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                num = 1;
                beanListBean.clear();
                listGet();
                fresh.finishRefresh();
            }
        });
        // Load-more asks for the next page. If that request fails, the callbacks lower num again
        // so the same page is requested next time.
        fresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                num++;
                listGet();
                fresh.finishLoadMore();
            }
        });
        // First load: page 1 of the list plus the region tree, started together. Both share the
        // one loadingDialog.
        listGet();
        regionAllTreeGet();
    }

    @Override
    protected void loadData() {
        // Fills listDicPtType1 in place for the sp_03 spinner in the search popup.
        getDataDictCode("lamp_real_onlineStatus", listDicPtType1);
    }

    /**
     * 在线实时数据列表获取
     */
    private void listGet() {
        // Page 1 means a fresh list: drop the old rows, redraw, and clear the no-more-data flag so
        // load-more works again.
        if (num == 1) {
            beanListBean.clear();
            mAdapter.notifyDataSetChanged();
            fresh.setNoMoreData(false);
        }
        // The request is still sent when this check fails; the toast is the only effect.
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        // One loading dialog is shared by all three requests, and the first callback to finish
        // dismisses it.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        String realKey = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String url = MyApp.baseUrl + "jeecgboot/lampblack/lbrealtimedata/onlineRealtimeviewDate";
        OkHttpClient client = new OkHttpClient();
        String token = realKey;


        // Example: num=3 with only the online filter set to 1 gives pageNo=3, pageSize=20,
        // izOnLine=1 and platformType. The state, area and name parameters are left out.
        HttpUrl.Builder httpBuider = HttpUrl.parse(url).newBuilder();
        httpBuider.addQueryParameter("pageNo", String.valueOf(num));
        httpBuider.addQueryParameter("pageSize", String.valueOf(20));
        if (izOnLine > -1) {
            httpBuider.addQueryParameter("izOnLine", String.valueOf(izOnLine));
        }
        if (purState01 > -1) {
            httpBuider.addQueryParameter("purState01", String.valueOf(purState01));
        }
        if (fanState01 > -1) {
            httpBuider.addQueryParameter("fanState01", String.valueOf(fanState01));
        }
        if (!TextUtils.isEmpty(streetId)) {
            httpBuider.addQueryParameter("installArea", streetId);
        }
        if (!TextUtils.isEmpty(stationName)) {
            httpBuider.addQueryParameter("name", stationName);
        }
        // platformType is always sent, as an empty string if none is stored.
        httpBuider.addQueryParameter("platformType", SharedUtils.singleton().get("LoginKeys_platform_type", ""));
        String tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        LogUtil.e(url + "  HttpUrl  " + httpBuider.toString());
        // Remembers which page this request asked for, so the callbacks can compare it with num,
        // which may have changed by then.
        final int page = num;
        client.newCall(new okhttp3.Request.Builder().url(httpBuider.build()).get()
                .addHeader("X-Access-Token", token)
                .addHeader("tenant-id", tenant_id)
                .build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                LogUtil.e(MyApp.baseUrl + "jeecgboot/lampblack/lbrealtimedata/queryPageList  onFailure  " + e.toString());
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A page that did not load is asked for again on the next load-more.
                        if (page > 1 && num == page) {
                            // Example: load-more moves num from 2 to 3 and that request fails, so
                            // num goes back to 2. If a refresh has already set num to 1, num no
                            // longer equals page and is left alone.
                            num = page - 1;
                        }
                        ToastUtil.show(e.toString());
                    }
                });
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                // The dialog is closed before the body is parsed, so a parse error does not leave
                // it showing.
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                String responseString = response.body().string();
                LogUtil.e(url + "  responseString  " + responseString);
                Gson gson = new Gson();
                OnlineRealtimeviewDateBean bean1 = new OnlineRealtimeviewDateBean();
                // Success is judged by the code field inside the JSON body, not by the HTTP
                // status.
                OnlineRealtimeviewDateBean finalBean = gson.fromJson(responseString, OnlineRealtimeviewDateBean.class);
                int code = finalBean.getCode();
                String message = finalBean.getMessage();
                if (code == 200) {
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Each level of the nested result is checked. If any level is null,
                            // nothing is appended and the list is left as it was.
                            if (finalBean != null && finalBean.getResult() != null && finalBean.getResult().getVoPage() != null &&
                                finalBean.getResult().getVoPage().getRecords() != null) {
                                List<OnlineRealtimeviewDateBean.ResultDTO.VoPageDTO.RecordsDTO> recordsDTOList = finalBean.getResult().getVoPage().getRecords();
                                beanListBean.addAll(recordsDTOList);
                                // Only an empty page stops load-more; a short page does not.
                                // Example: 45 records come back as 20, 20 and 5, and the fourth
                                // request returns none, which sets the flag.
                                if (recordsDTOList.isEmpty()) {
                                    fresh.setNoMoreData(true);
                                }
                                mAdapter.notifyDataSetChanged();
                            }

                        }
                    });
                } else if (code == 401) {
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            // A 401 body code opens the login screen. NEW_TASK together with
                            // CLEAR_TASK removes the existing activity stack.
                            mContext.startActivity(new Intent(mContext, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        }
                    });
                } else {
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Server-side errors roll back the page number the same way a network
                            // failure does.
                            if (page > 1 && num == page) {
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
     * Builds the search popup on every call. bt_01 is shown fully opaque while the popup is open
     * and drops to half opacity after a search. The text fields start empty, but streetId and
     * stationName keep their old values until the search button copies new ones.
     */
    private void showSearch(View bt_01) {
        bt_01.setAlpha(1);
        // 创建一个PopupWindow对象
        mPW1 = new PopupWindow(mContext);
        // 加载pop_search布局
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_search, null);
        mPW1.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPW1.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        mPW1.setContentView(contentView);
        mPW1.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 设置PopupWindow的聚焦状态，即是否可以获取焦点和接收事件
        mPW1.setFocusable(true);
        // 获取控件并设置相应的监听器
        tv_opration_point_street = contentView.findViewById(R.id.tv_01);
        EditText et_02 = contentView.findViewById(R.id.et_02);
        // Tapping the area text starts a new title path, then opens the top-level region dialog.
        tv_opration_point_street.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stringBuilder = new StringBuilder("");
                showMDialog(regionAllTreeList);
            }
        });
        // Both arrays are one longer than the dictionary list: slot 0 is "all" with code -1, then
        // one slot per item. Example: with 2 items the arrays have length 3, and position 2 maps
        // to item index 1.
        String[] strings = new String[listDicPtType1.size() + 1];
        String[] levelCode = new String[listDicPtType1.size() + 1];
        strings[0] = "全部";
        levelCode[0] = "-1";
        Spinner sp_03 = contentView.findViewById(R.id.sp_03);
        for (int i = 0; i < listDicPtType1.size(); i++) {
            strings[i + 1] = listDicPtType1.get(i).getItemText();
            levelCode[i + 1] = listDicPtType1.get(i).getItemValue();
        }
        ArrayAdapter<String> proAdapt = new ArrayAdapter<String>(mContext, R.layout.spiner_text_item2, strings);
        sp_03.setAdapter(proAdapt);
        sp_03.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The item value is parsed as an int, so dictionary values are expected to be
                // numeric.
                izOnLine = Integer.parseInt(levelCode[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        Spinner sp_04 = contentView.findViewById(R.id.sp_04);
        // Positions 0, 1 and 2 give -1, 0 and 1, where -1 leaves purState01 out of the query.
        String[] levelCode2 = {"全部", "关闭", "开启",};
        ArrayAdapter<String> proAdapt2 = new ArrayAdapter<String>(mContext, R.layout.spiner_text_item2, levelCode2);
        sp_04.setAdapter(proAdapt2);
        sp_04.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                purState01 = position - 1;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        Spinner sp_05 = contentView.findViewById(R.id.sp_05);
        String[] levelCode3 = {"全部", "关闭", "开启",};
        ArrayAdapter<String> proAdapt3 = new ArrayAdapter<String>(mContext, R.layout.spiner_text_item2, levelCode3);
        sp_05.setAdapter(proAdapt3);
        sp_05.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                fanState01 = position - 1;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Reset clears the area, its tag, the name and all three spinners, and sets num to 1. It
        // does not reload; the list changes only when a search is run.
        View bt_11 = contentView.findViewById(R.id.bt_11);
        bt_11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_opration_point_street.setText("");
                streetId = "";
                tv_opration_point_street.setTag(null);
                et_02.setText("");
                stationName = "";
               sp_03.setSelection(0);
               sp_04.setSelection(0);
               sp_05.setSelection(0);
               num = 1;
            }
        });
        // Search closes the popup, copies the area tag and the trimmed name into the filter
        // fields, and reloads from page 1.
        View bt_12 = contentView.findViewById(R.id.bt_12);
        bt_12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPW1.dismiss();
               streetId = (String) tv_opration_point_street.getTag();
               stationName = et_02.getText().toString().trim();
               num = 1;
               listGet();
                bt_01.setAlpha(0.5f);
            }
        });
        // 显示PopupWindow
        mPW1.showAtLocation(ll_root, Gravity.CENTER, 0, 0);
    }

    /**
     * Shows one level of the region tree. Type 1 picks the node as the final area. Type 2 adds the
     * node's title and a slash, then opens its children in a new dialog. Example: A with type 2,
     * then B with type 1, gives the text "A/B" and B's id as the tag. A type 2 node with no
     * children still adds its title to the path, and the dialog stays open.
     */
    private void showMDialog(List<RegionAllTreeBean.ResultDTO> streetListBeans) {
        View view = View.inflate(mContext, R.layout.dialog_region_list, null);
        // These locals shadow the fields of the same names; the main list and its adapter are
        // untouched.
        RecyclerView rv_01 = view.findViewById(R.id.rv_01);
        DriverListAdapter2 mAdapter = new DriverListAdapter2(mContext, streetListBeans);
        rv_01.setLayoutManager(new LinearLayoutManager(mContext));
        rv_01.setAdapter(mAdapter);
        mAdapter.setOnClickListener(new DriverListAdapter2.OnClickListener() {
            @Override
            public void onclick(int pos,int type) {
                if (type==1) {
                    stringBuilder.append(streetListBeans.get(pos).getTitle());
                    tv_opration_point_street.setText(stringBuilder.toString());
                    tv_opration_point_street.setTag(streetListBeans.get(pos).getId());
                    alertDialog.dismiss();
                }else if (type == 2){
                    stringBuilder.append(streetListBeans.get(pos).getTitle()+"/");
                    if (streetListBeans.get(pos).getChildren()!=null && streetListBeans.get(pos).getChildren().size()>0){
                        alertDialog.dismiss();
                        showMDialog(streetListBeans.get(pos).getChildren());
                    }
                }
            }
        });
        // The fields are overwritten for each level, so the click handler always dismisses the
        // newest dialog.
        builder = new AlertDialog.Builder(mContext);
        builder.setView(view).setTitle("所属区域");
        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * 地区树获取
     */
    private void regionAllTreeGet() {
        // Fetches the whole region tree once, with the same headers and the same code handling as
        // listGet.
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        String realKey = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String url = MyApp.baseUrl + "jeecgboot/sys/region/all-tree";
        OkHttpClient client = new OkHttpClient();
        String token = realKey;
        String tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        HttpUrl.Builder httpBuider = HttpUrl.parse(url).newBuilder();
        httpBuider.addQueryParameter("platformType", SharedUtils.singleton().get("LoginKeys_platform_type", ""));
        LogUtil.e(url + "  HttpUrl  " + httpBuider.toString());
        client.newCall(new okhttp3.Request.Builder().url(httpBuider.build()).get()
                .addHeader("X-Access-Token", token)
                .addHeader("tenant-id", tenant_id)
                .build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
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
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                String responseString = response.body().string();
                LogUtil.e(url + "  responseString  " + responseString);
                Gson gson = new Gson();
                RegionAllTreeBean bean = gson.fromJson(responseString, RegionAllTreeBean.class);
                int code = bean.getCode();
                String message = bean.getMessage();
                if (code == 200) {
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            List<RegionAllTreeBean.ResultDTO> resultDTOList = bean.getResult();
                                // Appends to the list, so each call adds its top-level nodes after
                                // any already there.
                                regionAllTreeList.addAll(resultDTOList);
                        }
                    });
                } else if (code == 401) {
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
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
        });
    }

    /**
     * 字典数据获取
     */
    private void getDataDictCode(String str, List<DictItemListAirBean2.ResultDTO> list) {
        // Fetches the dictionary items for code str and appends them to the list passed in, on the
        // UI thread. The caller owns that list and reads it later.
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        String realKey = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String url = MyApp.baseUrl + "jeecgboot/sys/dictItem/getSystemItemByCode";
        OkHttpClient client = new OkHttpClient();
        String token = realKey;
        String tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        HttpUrl.Builder httpBuider = HttpUrl.parse(url).newBuilder();
        httpBuider.addQueryParameter("dictCode", str);
        httpBuider.addQueryParameter("platformType", SharedUtils.singleton().get("LoginKeys_platform_type", ""));
        LogUtil.e(url + "  HttpUrl  " + httpBuider.toString());
        client.newCall(new okhttp3.Request.Builder().url(httpBuider.build()).get()
                .addHeader("X-Access-Token", token)
                .addHeader("tenant-id", tenant_id)
                .build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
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
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                String responseString = response.body().string();
                LogUtil.e(url + "  responseString  " + responseString);
                Gson gson = new Gson();
                DictItemListAirBean2 bean = gson.fromJson(responseString, DictItemListAirBean2.class);
                int code = bean.getCode();
                String message = bean.getMessage();
                if (code == 200) {
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            List<DictItemListAirBean2.ResultDTO> resultDTOList = bean.getResult();
                            // The list is filled in place, so code that already holds this list
                            // sees the new items without being told.
                            list.addAll(resultDTOList);
                        }
                    });
                } else if (code == 401) {
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            // Same 401 handling as the other requests: show the message, then open
                            // login on a cleared task.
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
        });
    }
}
