/*
 * Shows a point's devices as a three-column grid and lets a manager add or unbind them. getData
 * fetches the point, flattens its four device lists into two parallel lists: mList for tiles and
 * devices for ids and kinds. It adds a trailing add tile when type is 2. Tile clicks arrive with a
 * clickType: 2 opens the add-device chooser, 3 confirms an unbinding, and anything else opens the
 * device's screen. The static delete flag is shared with the adapter and is reset on both create
 * and destroy. onRestart reloads the grid, and so does a successful removeBinding.
 */
package com.altarel.youyan.module.lampblack_qrcode.module.device;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirio.andlibrary.base.BaseActivity;
import com.garvirio.andlibrary.util.LogUtil;
import com.garvirio.andlibrary.util.RetrofitUtil;
import com.garvirio.andlibrary.util.SharedUtils;
import com.garvirio.andlibrary.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.altarel.youyan.R;
import com.altarel.youyan.activity.LoginActivityNew;
import com.altarel.youyan.base.Constant;
import com.altarel.youyan.base.MyApp;
import com.altarel.youyan.bean.EntryBean;
import com.altarel.youyan.module.lampblack_qrcode.module.device.adapter.MoreFeaturesFragmentMenuAdapter2;
import com.altarel.youyan.module.lampblack_qrcode.module.station_info.StationInfoQueryByIdBean3;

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

/**
 * The devices bound to one point (extras title, id = the point, type): purifiers, fans, flues and
 * carbon devices on a grid. A tile opens the device's screen; with type 2 the point is managed: the
 * last tile adds a device, and bar_check_btn switches the unbinding badges on and off.
 */
public class MyDeviceActivity extends BaseActivity {

    /** Read by MoreFeaturesFragmentMenuAdapter2 when binding: shows the unbinding badges. */
    public static boolean delete = false;

    /**
     * KINDS, SCREENS and ICONS are parallel arrays indexed by kind: 0 purifier, 1 fan, 2 flue, 3
     * carbon. getData's list order and removeBinding's kind + 1 both rely on this order.
     */
    static final String[] KINDS = {"净化装置", "风机", "烟道管", "碳吸附装置"};
    static final Class<?>[] SCREENS = {DevicePurifierActivity.class, DeviceFanActivity.class, DeviceFlueActivity.class, DeviceCarbonActivity.class};
    static final int[] ICONS = {R.drawable.device_purifier, R.drawable.device_fan, R.drawable.device_flue, R.drawable.device_carbon};

    String stationId = "";
    /**
     * The default is 1 when the extra is absent; only 2 turns on managing.
     */
    int type;
    /**
     * Tile i corresponds to devices entry i. The trailing add tile is the exception and has no
     * devices entry.
     */
    List<EntryBean> mList = new ArrayList<>();
    /** The device behind each tile of mList: its id and kind (index into KINDS). */
    List<String[]> devices = new ArrayList<>();
    MoreFeaturesFragmentMenuAdapter2 mAdapter;

    @Override
    protected void initUI(Bundle savedInstanceState) {
        // delete is static, so it is reset here in case another instance left it set to true.
        delete = false;
        stationId = getIntent().getStringExtra("id");
        type = getIntent().getIntExtra("type", 1);
        ((TextView) findViewById(R.id.bar_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.bar_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView bar_check_btn = findViewById(R.id.bar_check_btn);
        // The unbinding toggle is shown only in manage mode.
        bar_check_btn.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
        bar_check_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flipping the shared flag and then rebinding every tile makes the adapter show or
                // hide the badges; the label reads 完成 (done) while they show.
                delete = !delete;
                bar_check_btn.setText(delete ? "完成" : "解绑");
                mAdapter.notifyDataSetChanged();
            }
        });

        RecyclerView rv_01 = findViewById(R.id.rv_01);
        rv_01.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new MoreFeaturesFragmentMenuAdapter2(this, mList);
        rv_01.setAdapter(mAdapter);
        mAdapter.setOnClickListener(new MoreFeaturesFragmentMenuAdapter2.OnClickListener() {
            @Override
            public void onclick(int position, int clickType) {
                // The add tile's position equals devices.size(), so it must return before
                // devices.get, which would otherwise throw.
                if (clickType == 2) {
                    addDevice();
                    return;
                }
                String[] device = devices.get(position);
                // device[1] holds the kind index as text, written in getData and parsed back here.
                int kind = Integer.parseInt(device[1]);
                if (clickType == 3) {
                    new AlertDialog.Builder(MyDeviceActivity.this).setMessage("解除" + mList.get(position).getTitle() + "与该点位的绑定？")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    removeBinding(device[0], kind);
                                }
                            }).show();
                    return;
                }
                // Manage mode passes type 2 to the device screen, and any other mode passes 0; the
                // device id, point id and tile title travel as extras.
                startActivity(new Intent(MyDeviceActivity.this, SCREENS[kind]).putExtra("type", type == 2 ? 2 : 0)
                        .putExtra("equipmentId", device[0]).putExtra("stationId", stationId)
                        .putExtra("name", mList.get(position).getTitle()));
            }
        });
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static flag is cleared so that the next screen to read it starts with the badges
        // off.
        delete = false;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloading here lets changes made on screens opened from this grid show up on return.
        getData();
    }

    private void addDevice() {
        // which is the chosen kind index and selects the screen directly. type 1 with an empty
        // name and no equipmentId opens that screen for a new device.
        new AlertDialog.Builder(this).setTitle("添加设备").setItems(KINDS, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(MyDeviceActivity.this, SCREENS[which]).putExtra("type", 1)
                        .putExtra("stationId", stationId).putExtra("name", ""));
            }
        }).show();
    }

    /**
     * This holds the shared headers only; each caller adds the HTTP method and any body.
     */
    private Request.Builder request(HttpUrl url) {
        return new Request.Builder().url(url)
                .addHeader("X-Access-Token", SharedUtils.singleton().get("LoginKeys_splash_login_token", ""))
                .addHeader("tenant-id", SharedUtils.singleton().get("LoginKeys_tenant_id", ""));
    }

    /** Loads the point and puts each of its devices on the grid. */
    private void getData() {
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        HttpUrl.Builder urlBuilder = HttpUrl.parse(MyApp.baseUrl + Constant.lampblackRaLampblackMoniotrPtGetById).newBuilder();
        urlBuilder.addQueryParameter("id", stationId);
        new OkHttpClient().newCall(request(urlBuilder.build()).get().build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(Constant.lampblackRaLampblackMoniotrPtGetById + "  onFailure  " + e);
                runOnUiThread(() -> ToastUtil.show(e.toString()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseString = response.body().string();
                LogUtil.e(Constant.lampblackRaLampblackMoniotrPtGetById + "  responseString  " + responseString);
                StationInfoQueryByIdBean3 bean = new Gson().fromJson(responseString, StationInfoQueryByIdBean3.class);
                runOnUiThread(() -> {
                    if (bean.getCode() == 401) {
                        ToastUtil.show(bean.getMessage());
                        startActivity(new Intent(MyDeviceActivity.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        return;
                    }
                    if (bean.getCode() != 200) {
                        ToastUtil.show(bean.getMessage());
                        return;
                    }
                    StationInfoQueryByIdBean3.ResultDTO result = bean.getResult();
                    // The four lists are read in KINDS order. Their element types are not used
                    // directly: each list is turned into a JSON tree and read by key.
                    Object[] lists = {result.getPtPurifierLis(), result.getPtFanList(), result.getPtFlueList(), result.getPtCarbonList()};
                    // Both lists are cleared together so their indexes stay aligned.
                    mList.clear();
                    devices.clear();
                    for (int kind = 0; kind < lists.length; kind++) {
                        JsonElement list = new Gson().toJsonTree(lists[kind]);
                        // Gson turns a null list into JSON null rather than an array, so a kind
                        // with no list is skipped.
                        if (!list.isJsonArray()) {
                            continue;
                        }
                        for (JsonElement e : list.getAsJsonArray()) {
                            JsonObject device = e.getAsJsonObject();
                            EntryBean entry = new EntryBean();
                            // When a device has no name key, its tile is titled with the kind
                            // name; for example, an unnamed fan shows 风机.
                            entry.setTitle(device.has("name") ? device.get("name").getAsString() : KINDS[kind]);
                            entry.setImage(ICONS[kind]);
                            mList.add(entry);
                            // Each device is expected to carry an id. The pair is added alongside
                            // its tile to keep index i matched in both lists.
                            devices.add(new String[]{device.get("id").getAsString(), String.valueOf(kind)});
                        }
                    }
                    if (type == 2) {
                        EntryBean last = new EntryBean();
                        // This tile gets only the marker title __last__; it has no image and no
                        // devices entry.
                        last.setTitle("__last__");
                        mList.add(last);
                    }
                    mAdapter.notifyDataSetChanged();
                });
            }
        });
    }

    /** Unbinds one device from this point, then reloads the grid. */
    private void removeBinding(String equipmentId, int kind) {
        // The equipment type is kind + 1, so a purifier (kind 0) sends 1 and a carbon device (kind
        // 3) sends 4.
        FormBody body = new FormBody.Builder().add("equipmentId", equipmentId).add("stationId", stationId)
                .add("equipmentType", String.valueOf(kind + 1)).build();
        new OkHttpClient().newCall(request(HttpUrl.parse(MyApp.baseUrl + Constant.removeBinding)).post(body).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> ToastUtil.show(e.toString()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The reply is read as a raw JsonObject, and only its message and code are used.
                JsonObject bean = new Gson().fromJson(response.body().string(), JsonObject.class);
                runOnUiThread(() -> {
                    ToastUtil.show(bean.get("message").getAsString());
                    // Every reply's message is shown, but only code 200 reloads the grid.
                    if (bean.get("code").getAsInt() == 200) {
                        getData();
                    }
                });
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setOnCreate() {
        return R.layout.activity_my_device;
    }
}
