/*
 * Shows the start list of modules the user can open. A local table of known modules, keyed by
 * component name, is filled first. Then the server's permission tree is requested with the stored
 * token and tenant id. The response is merged with that table into an ordered map of entries.
 * initView marks entries as open using a permission menu already saved in shared preferences, then
 * builds the list. Tapping an open entry starts its activity and stores its platform type. Tapping
 * the title button five times reveals a support panel that is unlocked with a time-based code.
 */
package com.altarel.youyan.activity;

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
import com.garvirio.andlibrary.util.SharedUtils;
import com.garvirio.andlibrary.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.altarel.youyan.R;
import com.altarel.youyan.adapter.EntryActivityAdapter;
import com.altarel.youyan.base.MyApp;
import com.altarel.youyan.bean.EntryBean;
import com.altarel.youyan.bean.GetUserPermissionByTokenBean;
import com.altarel.youyan.bean.QueryTreeListBean;
import com.altarel.youyan.module.lampblack_new.activity.MainActivity;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class EntryActivityNew extends BaseActivity {
    RecyclerView rv_01;
    EntryActivityAdapter mAdapter;
    List<EntryBean> mList = new ArrayList<>();
    TextView bar_check_btn;
    /**
     * Counts taps on the title button; it goes back to 0 each time it reaches 5.
     */
    int num = 0;
    EditText et_01;
    LinearLayout ll_support;
    AlertDialog.Builder builderDialogState;


    @Override
    protected int setOnCreate() {
        return R.layout.activity_entry;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        bar_check_btn = findViewById(R.id.bar_check_btn);
        ll_support = findViewById(R.id.ll_support);
        et_01 = findViewById(R.id.et_01);
        rv_01 = findViewById(R.id.rv_01);
        // The local table is filled before the request, because the response handler looks each
        // component key up in imageMap.
        behindActivityViewData();
        getUserPermissionByToken();
    }

    /**
     * Insertion-ordered, so the list rows follow the order in which keys were first put. initView
     * relies on this to map row i to keyList.get(i).
     */
    private Map<String, EntryBean> mapEntryBean = new LinkedHashMap<String, EntryBean>();

    /**
     * Local lookup of icon, target activity and platform type by component key.
     */
    private Map<String, EntryBean> imageMap = new HashMap<String, EntryBean>();

    //支持
    private void showDialogSupport() {

        // Shown only after the support code is accepted. Choosing an item runs the empty handler,
        // so the dialog simply closes.
        String[] items = {"图片上传", "技术支持……", "技术支持……", "技术支持……", "技术支持……", "技术支持……", "技术支持……", "技术支持……",
                "技术支持……", "技术支持……", "技术支持……", "技术支持……", "技术支持……", "技术支持……", "技术支持……", "技术支持……"};
        builderDialogState = new AlertDialog.Builder(EntryActivityNew.this)
                .setTitle("技术支持")
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        builderDialogState.create().show();
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions,
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void behindActivityViewData() {
        imageMap.put("lampblack", new EntryBean("油烟排放智能监控系统", R.mipmap.entry_lampblack, MainActivity.class, "3"));
        imageMap.put("LampblackQRCode", new EntryBean("油烟二维码", R.mipmap.entry_lampblack_qrcode, com.altarel.youyan.module.lampblack_qrcode.MainActivity.class, "4"));
    }

    private void getUserPermissionByToken() {
        // The loading dialog is shown before the request and dismissed in both callbacks.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        String token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenantId = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        OkHttpClient client = new OkHttpClient();
        // Asks for the tree with systemType 1. The token and tenant id go as headers and are empty
        // strings if nothing was saved.
        HttpUrl.Builder builder = HttpUrl.parse(MyApp.baseUrl + "jeecgboot/system/sysPermissionApp/queryTreeList").newBuilder();
        builder.addQueryParameter("systemType", "1");
        LogUtil.e(MyApp.baseUrl + "jeecgboot/system/sysPermissionApp/queryTreeList  HttpUrl  " + builder.toString());

        Request request = new Request.Builder()
                .url(builder.build())
                .get()
                .addHeader("X-Access-Token", token)
                .addHeader("tenant-id", tenantId)
                .build();
        // enqueue runs the callbacks off the main thread, so all view work below is posted through
        // runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(MyApp.baseUrl + "real-boot/mobile/lampblack/app/getLoginContact  onFailure  " + e.toString());
                runOnUiThread(new Runnable() {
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
                String s = response.body().string();
                LogUtil.e(MyApp.baseUrl + "jeecgboot/system/sysPermissionApp/queryTreeList  responseString  " + s);
                Gson gson = new Gson();
                // parseTreeList returns null for a body Gson cannot parse. Then a toast shows the
                // HTTP status and nothing is built.
                QueryTreeListBean bean = parseTreeList(gson, s);
                if (bean == null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show("请求失败：" + response.code());
                        }
                    });
                    return;
                }
                bean.getCode();
                String msg = bean.getMessage();
                if (bean.isSuccess()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Each tree item takes its title from the server. A known key copies
                            // icon, class and platform type from imageMap; an unknown key gets the
                            // launcher icon, this activity and an empty platform type. Only the
                            // two known keys are put into mapEntryBean, so the beans built for
                            // others are dropped. A repeated key replaces the bean but keeps its
                            // first position. Example: a tree of LampblackQRCode, lampblack, other
                            // gives two rows, QR code first.
                            List<QueryTreeListBean.ResultDTO.TreeListDTO> mList = bean.getResult().getTreeList();
                            for (int i = 0; i < mList.size(); i++) {
                                String key = mList.get(i).getComponent();
                                String title = mList.get(i).getSlotTitle();
                                EntryBean bean1 = imageMap.get(key);
                                EntryBean bean2 = new EntryBean();
                                bean2.setTitle(title);
                                if (bean1 != null) {
                                    bean2.setImage(imageMap.get(key).getImage());
                                    bean2.setaClass(imageMap.get(key).getaClass());
                                    bean2.setPlatformType(imageMap.get(key).getPlatformType());
                                } else {
                                    bean2.setImage(R.mipmap.ic_launcher);
                                    bean2.setaClass(EntryActivityNew.class);
                                    bean2.setPlatformType("");
                                }
                                if (TextUtils.equals(key, "lampblack")) {
                                    mapEntryBean.put(key, bean2);
                                } else if (TextUtils.equals(key, "LampblackQRCode")) {
                                    mapEntryBean.put(key, bean2);
                                }
                            }
                            initView();
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(msg);
                        }
                    });
                }
            }
        });
    }

    private QueryTreeListBean parseTreeList(Gson gson, String s) {
        try {
            return gson.fromJson(s, QueryTreeListBean.class);
        } catch (JsonParseException e) {
            return null;
        }
    }

    private void initView() {
        // Reads a permission menu that was saved earlier under this preference key and parses it
        // with Gson.
        String permissionByTokenStr = SharedUtils.singleton().get("LoginKeys_splash_getUserPermissionByToken", "");
        Gson gson1 = new Gson();
        GetUserPermissionByTokenBean permissionByTokenBean = gson1.fromJson(permissionByTokenStr, GetUserPermissionByTokenBean.class);
        List<GetUserPermissionByTokenBean.GetUserPermissionByTokenBeanResult.Menu> MenuList = permissionByTokenBean.getResult().getMenu();
        for (int i = 0; i < MenuList.size(); i++) {
            String key = MenuList.get(i).getComponent();
            EntryBean bean = mapEntryBean.get(key);
            if (bean != null) {
                // Entries whose key appears in the menu get open set to 1. Others keep their
                // default value, and the click handler treats 0 as not enabled.
                mapEntryBean.get(key).setOpen(1);
            }
        }
        // keyList and the values copy come from the same map in the same order, so row i and
        // keyList.get(i) name the same entry.
        List<String> keyList = new ArrayList<>();
        keyList.addAll(mapEntryBean.keySet());
        Collection<EntryBean> colEntryBeans = mapEntryBean.values();
        ArrayList<EntryBean> entryBeanList = new ArrayList<EntryBean>(colEntryBeans);
        mList.addAll(entryBeanList);
        mAdapter = new EntryActivityAdapter(this, mList);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv_01.setLayoutManager(manager);
        rv_01.setAdapter(mAdapter);
        mAdapter.setOnClickListener(new EntryActivityAdapter.OnClickListener() {
            @Override
            public void onclick(int i, int j) {
                int open = mapEntryBean.get(keyList.get(i)).getOpen();
                if (open == 0) {
                    ToastUtil.show("您暂未开通此功能");
                } else {
                    startActivity(new Intent(EntryActivityNew.this, mapEntryBean.get(keyList.get(i)).getaClass()));
                    // The chosen entry's platform type is saved under a shared-preferences key
                    // after its activity is started.
                    SharedUtils.singleton().put("LoginKeys_platform_type", mapEntryBean.get(keyList.get(i)).getPlatformType());
                }
            }
        });
        bar_check_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                num++;
                // The fifth tap shows the panel and restarts the count.
                if (num == 5) {
                    ll_support.setVisibility(View.VISIBLE);
                    num = 0;
                }
            }
        });
        findViewById(R.id.bt_01).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The expected code is today's date as yyyyMMdd followed by hour plus minute as a
                // plain decimal with no padding. For example, at 9:05 the sum is 14, so the input
                // must be the date string plus "14". The sum ranges from 0 to 82.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                long dateLong = new Date().getTime() + 0;
                Date curDate = new Date(dateLong); // 通过日期管理器获得当前日期
                String str = sdf.format(curDate);
                Calendar calendar = Calendar.getInstance(); // 获得一个日历
                int hour = calendar.get(Calendar.HOUR_OF_DAY); // 小时
                int min = calendar.get(Calendar.MINUTE); // 分钟
                int qw = hour + min;
                if (TextUtils.equals(et_01.getText().toString(), str + qw)) {
                    // On a match, the box is cleared and the panel is hidden before the support
                    // dialog opens.
                    et_01.setText("");
                    ll_support.setVisibility(View.GONE);
                    showDialogSupport();
                } else {
                    ToastUtil.showShort("密码错误");
                }
            }
        });
        findViewById(R.id.bt_02).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the panel without touching the tap counter.
                ll_support.setVisibility(View.GONE);
            }
        });
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initData() {

    }
}
