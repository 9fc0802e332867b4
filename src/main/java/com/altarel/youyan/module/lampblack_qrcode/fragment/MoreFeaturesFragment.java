/*
 * Builds a grid of feature tiles from the permission tree saved at login. When that tree grants
 * the enterprise notice, it also fills a vertical pager with the user's enterprises and their
 * operation status. initUI reads the saved JSON, walks the LampblackQRCode children and then the
 * MoreFeaturesFragment children, and turns each known component into an EntryBean keyed by an
 * icon; the click listener maps that icon back to an activity. loadData and onHiddenChanged start
 * the notice refresh only while rl_notice is visible. getDataMyListVersion3 fetches enterprises
 * into mList1, then queryPtOperationSituationByEnterpriseId merges operation data into them and
 * copies the result into mList2 for the pager.
 */
package com.altarel.youyan.module.lampblack_qrcode.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.garvirio.andlibrary.base.BaseFragment;
import com.garvirio.andlibrary.util.LogUtil;
import com.garvirio.andlibrary.util.RetrofitUtil;
import com.garvirio.andlibrary.util.SharedUtils;
import com.garvirio.andlibrary.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.altarel.youyan.R;
import com.altarel.youyan.activity.LoginActivityNew;
import com.altarel.youyan.activity.SetActivity;
import com.altarel.youyan.base.MyApp;
import com.altarel.youyan.bean.EntryBean;
import com.altarel.youyan.bean.GetUserPermissionByTokenBean;
import com.altarel.youyan.module.lampblack_qrcode.activity.AreaRankingActivity;
import com.altarel.youyan.module.lampblack_qrcode.activity.StreetRankingActivity;
import com.altarel.youyan.adapter.MoreFeaturesFragmentMenuAdapter;
import com.altarel.youyan.module.lampblack_qrcode.adapter.ViewpagerAdapter;
import com.altarel.youyan.module.lampblack_qrcode.bean.MyListVersion3Bean3;
import com.altarel.youyan.module.lampblack_qrcode.bean.QueryPtOperationSituationByEnterpriseIdBean;
import com.altarel.youyan.module.lampblack_qrcode.module.account.PurifierCleaningAccountListActivity;
import com.altarel.youyan.module.lampblack_qrcode.module.device.MySiteListActivity2;
import com.altarel.youyan.module.lampblack_qrcode.module.device.MySiteListManagerActivity;
import com.altarel.youyan.module.lampblack_qrcode.module.disposalForm.restaurant.DFRListActivity;
import com.altarel.youyan.module.lampblack_qrcode.module.enterprise.EnterpriseListActivity;
import com.altarel.youyan.module.lampblack_qrcode.module.enterpriseManager.EnterpriseManagerListActivity;
import com.altarel.youyan.module.lampblack_qrcode.module.station_info.PtListActivity2;
import com.altarel.youyan.module.lampblack_qrcode.module.station_info.PtListManagerActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class MoreFeaturesFragment extends BaseFragment {
    RecyclerView rv_more;
    MoreFeaturesFragmentMenuAdapter moreFeaturesFragmentMenuAdapter;

    /**
     * Tile entries in server order, filled once in initUI and passed to the grid adapter; the
     * click handler's position indexes into this same list.
     */
    List<EntryBean> menuList = new ArrayList<>();
    ViewpagerAdapter viewpagerAdapter;
    ViewPager2 viewPager;

    /**
     * Working list of enterprise records from the first request; the second request patches
     * operation fields into these same objects before they reach the pager.
     */
    List<MyListVersion3Bean3.ResultDTO.RecordsDTO> mList1 = new ArrayList<>();
    /**
     * List handed to the pager adapter in initUI; it is only ever changed with clear and addAll,
     * so the object given to ViewpagerAdapter is the one that gets updated.
     */
    List<MyListVersion3Bean3.ResultDTO.RecordsDTO> mList2 = new ArrayList<>();

    /**
     * Notice banner whose visibility also works as the flag that decides whether the enterprise
     * requests run at all.
     */
    RelativeLayout rl_notice;

    /**
     * Layout containing rl_notice, rv_more and viewPager, which initUI looks up by id.
     */
    @Override
    public int setOnCreateView() {
        return R.layout.fragment_more_features3;
    }

    @Override
    protected void initUI() {
        rl_notice = getView().findViewById(R.id.rl_notice);
        rv_more = getView().findViewById(R.id.rv_more);
        viewPager = getView().findViewById(R.id.viewPager);
        // Notices page up and down rather than sideways.
        viewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);

        moreFeaturesFragmentMenuAdapter = new MoreFeaturesFragmentMenuAdapter(mContext, menuList);
        // Four columns; vertical scrolling is turned off so the grid does not scroll on its own
        // inside the layout.
        GridLayoutManager mLayoutManager = new GridLayoutManager(mContext, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv_more.setLayoutManager(mLayoutManager);
        rv_more.setAdapter(moreFeaturesFragmentMenuAdapter);
        moreFeaturesFragmentMenuAdapter.setOnClickListener(new MoreFeaturesFragmentMenuAdapter.OnClickListener() {
            @Override
            public void onclick(int position, int what) {
                // Tiles carry only a title and an icon, so the icon resource id is the key that
                // picks the activity. It must match the icon given to the same component in the
                // loop further down, and two components given one icon would open the same screen.
                // A tile whose icon matches no branch does nothing when tapped.
                if (menuList.get(position).getImage() == R.mipmap.mf_10) {
                    //场站信息
                    startActivity(new Intent(mContext, PtListActivity2.class));

                } else if (menuList.get(position).getImage() == R.mipmap.mine_set) {
                    //设置
                    startActivity(new Intent(mContext, SetActivity.class));

                } else if (menuList.get(position).getImage() == R.mipmap.mf_6) {
                    //我的设备
                    startActivity(new Intent(mContext, MySiteListActivity2.class));

                } else if (menuList.get(position).getImage() == R.mipmap.purifier_cleaning_account) {
                    //净化器清洗台账
                    startActivity(new Intent(mContext, PurifierCleaningAccountListActivity.class));

                } else if (menuList.get(position).getImage() == R.mipmap.mf_11) {
                    //我的企业
                    startActivity(new Intent(mContext, EnterpriseListActivity.class));

                } else if (menuList.get(position).getImage() == R.mipmap.mf_12) {
                    //企业管理
                    startActivity(new Intent(mContext, EnterpriseManagerListActivity.class));

                } else if (menuList.get(position).getImage() == R.mipmap.mf_13) {
                    //设备管理
                    startActivity(new Intent(mContext, MySiteListManagerActivity.class));

                } else if (menuList.get(position).getImage() == R.mipmap.mf_14) {
                    //场站信息
                    startActivity(new Intent(mContext, PtListManagerActivity.class));

                } else if (menuList.get(position).getImage() == R.mipmap.mf_15) {
                    //餐饮处置单
                    startActivity(new Intent(mContext, DFRListActivity.class));

                } else if (menuList.get(position).getImage() == R.mipmap.ranking_street) {
                    //街道排行榜
                    startActivity(new Intent(mContext, StreetRankingActivity.class));

                }
                else if (menuList.get(position).getImage() == R.mipmap.ranking_area) {
                    //区域排行榜
                    startActivity(new Intent(mContext, AreaRankingActivity.class));

                }
            }
        });

        // mList2 is still empty here; it is filled only after both enterprise requests succeed.
        viewpagerAdapter = new ViewpagerAdapter(mList2);
        viewPager.setAdapter(viewpagerAdapter);

        // Hidden by default; only an enterprise_notice permission turns it on below, and that in
        // turn enables loading.
        rl_notice.setVisibility(View.GONE);
        // The permission tree is read from local storage under this key rather than fetched from
        // the network.
        String json = SharedUtils.singleton().get("LoginKeys_splash_getUserPermissionByToken", "");
        Gson gson = new Gson();
        // Fields used below are result.menu and, on each menu, component, menuName and children.
        GetUserPermissionByTokenBean getUserPermissionByTokenBean = gson.fromJson(json, GetUserPermissionByTokenBean.class);
        GetUserPermissionByTokenBean.GetUserPermissionByTokenBeanResult getUserPermissionByTokenBeanResult = getUserPermissionByTokenBean.getResult();
        List<GetUserPermissionByTokenBean.GetUserPermissionByTokenBeanResult.Menu> menuList1 = getUserPermissionByTokenBeanResult.getMenu();
        List<GetUserPermissionByTokenBean.GetUserPermissionByTokenBeanResult.Menu> menuList2 = null;
        // Takes the first top-level menu whose component is LampblackQRCode; if none matches,
        // menuList2 stays null and no tiles are built.
        for (int i = 0; i < menuList1.size(); i++) {
            if (menuList1.get(i).getComponent().equals("LampblackQRCode")) {
                menuList2 = menuList1.get(i).getChildren();
                break;
            }
        }
        // Falls back to the LampblackQRCode children when no MoreFeaturesFragment entry exists
        List<GetUserPermissionByTokenBean.GetUserPermissionByTokenBeanResult.Menu> menuList3 = menuList2;
        // Narrows to the children of the MoreFeaturesFragment entry. Example: children
        // [MoreFeaturesFragment{[MyEquipment, SystemSettings]}, X] give two tiles, the equipment
        // tile and then settings; without such an entry the whole LampblackQRCode child list is
        // scanned.
        if (menuList2 != null && menuList2.size() > 0) {
            for (int i = 0; i < menuList2.size(); i++) {
                if (menuList2.get(i).getComponent().equals("MoreFeaturesFragment")) {
                    menuList3 = menuList2.get(i).getChildren();
                    break;
                }
            }
        }
        // Each child with a known component adds one tile, in server order. Unknown components are
        // skipped, and a component that repeats adds a second tile. The icon set here is what the
        // click listener compares against.
        if (menuList3 != null && menuList3.size() > 0) {
            for (int i = 0; i < menuList3.size(); i++) {
                if (menuList3.get(i).getComponent().equals("SystemSettings")) {
                    EntryBean entryBean = new EntryBean();
                    entryBean.setTitle(menuList3.get(i).getMenuName());
                    entryBean.setImage(R.mipmap.mine_set);
                    menuList.add(entryBean);
                } else if (menuList3.get(i).getComponent().equals("PtListActivity")) {
                    EntryBean entryBean = new EntryBean();
                    entryBean.setTitle(menuList3.get(i).getMenuName());
                    entryBean.setImage(R.mipmap.mf_10);
                    menuList.add(entryBean);
                } else if (menuList3.get(i).getComponent().equals("MyEquipment")) {
                    EntryBean entryBean = new EntryBean();
                    entryBean.setTitle(menuList3.get(i).getMenuName());
                    entryBean.setImage(R.mipmap.mf_6);
                    menuList.add(entryBean);
                } else if (menuList3.get(i).getComponent().equals("MyEnterprise")) {
                    EntryBean entryBean = new EntryBean();
                    entryBean.setTitle(menuList3.get(i).getMenuName());
                    entryBean.setImage(R.mipmap.mf_11);
                    menuList.add(entryBean);
                } else if (menuList3.get(i).getComponent().equals("PurifierCleaningAccount")) {
                    EntryBean entryBean = new EntryBean();
                    entryBean.setTitle(menuList3.get(i).getMenuName());
                    entryBean.setImage(R.mipmap.purifier_cleaning_account);
                    menuList.add(entryBean);
                } else if (menuList3.get(i).getComponent().equals("EnterpriseManager")) {
                    EntryBean entryBean = new EntryBean();
                    entryBean.setTitle(menuList3.get(i).getMenuName());
                    entryBean.setImage(R.mipmap.mf_12);
                    menuList.add(entryBean);
                } else if (menuList3.get(i).getComponent().equals("EquipmentManager")) {
                    EntryBean entryBean = new EntryBean();
                    entryBean.setTitle(menuList3.get(i).getMenuName());
                    entryBean.setImage(R.mipmap.mf_13);
                    menuList.add(entryBean);
                } else if (menuList3.get(i).getComponent().equals("PtListManager")) {
                    EntryBean entryBean = new EntryBean();
                    entryBean.setTitle(menuList3.get(i).getMenuName());
                    entryBean.setImage(R.mipmap.mf_14);
                    menuList.add(entryBean);
                } else if (menuList3.get(i).getComponent().equals("disposalFormRestaurant")) {
                    EntryBean entryBean = new EntryBean();
                    entryBean.setTitle(menuList3.get(i).getMenuName());
                    entryBean.setImage(R.mipmap.mf_15);
                    menuList.add(entryBean);
                }else if (menuList3.get(i).getComponent().equals("enterprise_notice")) {
                    // Adds no tile; it only shows the notice banner so that loadData and
                    // onHiddenChanged will fetch enterprises.
                    rl_notice.setVisibility(View.VISIBLE);
                }else if (menuList3.get(i).getComponent().equals("StreetRankingActivity")) {
                    EntryBean entryBean = new EntryBean();
                    entryBean.setTitle(menuList3.get(i).getMenuName());
                    entryBean.setImage(R.mipmap.ranking_street);
                    menuList.add(entryBean);
                } else if (menuList3.get(i).getComponent().equals("AreaRankingActivity")) {
                    EntryBean entryBean = new EntryBean();
                    entryBean.setTitle(menuList3.get(i).getMenuName());
                    entryBean.setImage(R.mipmap.ranking_area);
                    menuList.add(entryBean);
                }
            }
        }
        // Tiles were appended after the adapter was built, so the adapter must be told to rebind.
        moreFeaturesFragmentMenuAdapter.notifyDataSetChanged();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A false value for hidden means the fragment was switched back into view, so the notices
        // are refreshed each time, but only while the banner is visible.
        if (!hidden) {
            //不隐藏 ， 代表切换到当前页面
            if (rl_notice.getVisibility() == View.VISIBLE){
                getDataMyListVersion3();
            }
        }
    }

    @Override
    protected void loadData() {
        // Same guard as onHiddenChanged; it relies on initUI having already assigned rl_notice.
        if (rl_notice.getVisibility() == View.VISIBLE){
            getDataMyListVersion3();
        }
    }

    /**
     * First of two chained requests: a GET for the user's enterprises under the stored platform
     * type, whose ids are then passed to queryPtOperationSituationByEnterpriseId. The shared
     * loading dialog is shown here and dismissed when a callback arrives.
     */
    private void getDataMyListVersion3() {
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        // Shown only if it is not already up, because both requests use the same dialog.
        if (!loadingDialog.isShowing()) loadingDialog.show();
        OkHttpClient okHttpClient = new OkHttpClient();
        String token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        // The endpoint is relative to the app-wide base URL.
        String url = MyApp.baseUrl + "jeecgboot/qygl/enterprise/myListVersion3";
        HttpUrl.Builder httpBuilder = HttpUrl.parse(url).newBuilder();
        String platformType = SharedUtils.singleton().get("LoginKeys_platform_type", "");
        httpBuilder.addQueryParameter("platformType", platformType);
        // Page 1 with a page size of 99999 asks for the whole list in a single response.
        httpBuilder.addQueryParameter("pageNo", "1");
        httpBuilder.addQueryParameter("pageSize", "99999");
        String tenantID = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        LogUtil.e(url + "  HttpUrl  " + httpBuilder.toString() + "_______ tenantID _______ " + tenantID + "_______ platformType _______ " + platformType);
        // The auth token and tenant id from storage go in headers, the same way on both requests.
        Request request = new Request.Builder().url(httpBuilder.build()).get().addHeader("X-Access-Token", token).addHeader("tenant-id", tenantID).build();
        Call call = okHttpClient.newCall(request);
        // OkHttp delivers these callbacks on a background thread, so every UI change is posted
        // through runOnUiThread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                LogUtil.e(url + "  onFailure  " + e.toString());
                mContext.runOnUiThread(new Runnable() {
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
                // The body is read once here, because an OkHttp response body can be consumed only
                // a single time.
                String responseString = response.body().string();
                LogUtil.e(url + "  responseString  " + responseString);
                Gson gson = new Gson();
                MyListVersion3Bean3 parsed = null;
                // A body that is not valid JSON is logged and dropped; an empty body makes Gson
                // return null, which also stops at the next check.
                try {
                    parsed = gson.fromJson(responseString, MyListVersion3Bean3.class);
                } catch (JsonParseException e) {
                    LogUtil.e(url + "  parse error  " + e.toString());
                }
                if (parsed == null) return;
                // Copied into a local that is never reassigned so that the posted Runnables can
                // capture it.
                MyListVersion3Bean3 bean = parsed;
                int code = bean.getCode();
                String message = bean.getMessage();
                // A code of 200 means success, 401 means the session is no longer valid, and any
                // other code shows the server message.
                if (code == 200) {
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Cleared before refilling so repeated refreshes do not duplicate
                            // records. If the result is empty, no second request is sent and
                            // mList2 keeps what it showed before.
                            mList1.clear();
                            List<MyListVersion3Bean3.ResultDTO.RecordsDTO> list = bean.getResult().getRecords();
                            if (list != null && list.size() > 0) {
                                mList1.addAll(list);
                                // Joins the ids with commas and no trailing separator: ids a, b
                                // and c give "a,b,c".
                                StringBuilder enterpriseId = new StringBuilder();
                                for (int i = 0; i < list.size(); i++) {
                                    enterpriseId.append(list.get(i).getId());
                                    if (i < list.size() - 1) {
                                        enterpriseId.append(",");
                                    }
                                }
                                String s = enterpriseId.toString();
                                queryPtOperationSituationByEnterpriseId(s);
                            }
                        }
                    });
                } else if (code == 401) {
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            // NEW_TASK together with CLEAR_TASK drops the current task, so
                            // pressing back after the login screen opens does not return here.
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
     * Second request: POSTs the comma-joined enterprise ids as a form, merges the returned
     * operation records into mList1, then publishes the result to the pager.
     */
    private void queryPtOperationSituationByEnterpriseId(String id) {
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        if (!loadingDialog.isShowing()) loadingDialog.show();
        OkHttpClient okHttpClient = new OkHttpClient();
        String token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String url = MyApp.baseUrl + "jeecgboot/lampblack/operationSituation/queryPtOperationSituationByEnterpriseId";
        String platformType = SharedUtils.singleton().get("LoginKeys_platform_type", "");
        String tenantID = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        FormBody formBody = new FormBody.Builder()
                .add("enterpriseId", id)
                .add("platformType", platformType)
                .build();
        LogUtil.e(url + "  HttpUrl  " + formBody.toString() + "_______ tenantID _______ " + tenantID + "_______ platformType _______ " + platformType);
        // Same headers as the first request; the ids travel in the form body, not in the URL.
        Request request = new Request.Builder().url(url).post(formBody).addHeader("X-Access-Token", token).addHeader("tenant-id", tenantID).build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                LogUtil.e(url + "  onFailure  " + e.toString());
                mContext.runOnUiThread(new Runnable() {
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
                QueryPtOperationSituationByEnterpriseIdBean bean = gson.fromJson(responseString, QueryPtOperationSituationByEnterpriseIdBean.class);
                int code = bean.getCode();
                String message = bean.getMessage();
                if (code == 200) {
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A nested scan matches each operation record to enterprises by id and
                            // copies name, beforePresent and operationState onto them. If two
                            // records share an enterprise id, the later one wins, and enterprises
                            // without a record keep their previous values.
                            List<QueryPtOperationSituationByEnterpriseIdBean.ResultDTO.RecordsDTO> list = bean.getResult().getRecords();
                            if (list != null && list.size() > 0) {
                                for (int i = 0; i < list.size(); i++) {
                                    for (int j = 0; j < mList1.size(); j++) {
                                        if (TextUtils.equals(list.get(i).getEnterpriseId(), mList1.get(j).getId())) {
                                            mList1.get(j).setName(list.get(i).getName());
                                            mList1.get(j).setBeforePresent(list.get(i).getBeforePresent());
                                            mList1.get(j).setOperationState(list.get(i).getOperationState());
                                        }
                                    }
                                }
                            }
                            // Updates in place: mList2 is emptied and refilled from mList1 so the
                            // list given to the pager adapter is the one that changes, then the
                            // pager rebinds. This also runs when no operation records came back.
                            mList2.clear();
                            mList2.addAll(mList1);
                            viewpagerAdapter.notifyDataSetChanged();
                        }
                    });
                } else if (code == 401) {
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            // Same logout path as in the first request.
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
