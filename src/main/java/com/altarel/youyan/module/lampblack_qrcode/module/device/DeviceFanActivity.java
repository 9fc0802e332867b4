/*
 * Shows one fan device record and, depending on the launch mode, lets the user view it, create it
 * for a station, or edit it, talking to the backend through OkHttp with the stored login token and
 * tenant id as headers. `initUI` wires the widgets for the mode and `initData` starts the loads:
 * dictionary lists that feed the pick dialogs, and for view or edit the record itself, whose image
 * ids are then resolved to download URLs. Saving runs as a chain: `send` queues every shown photo,
 * `upImage` uploads local files one at a time and collects their returned ids, and the last step
 * calls `saveData`, which validates the form and posts it. The photo list, the id list and the
 * upload cursor are shared fields that this chain and the delete and pick callbacks all change.
 * Every network callback moves UI work onto the main thread, and a 401 reply sends the user to the
 * login screen with the task cleared.
 */
package com.altarel.youyan.module.lampblack_qrcode.module.device;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirio.andlibrary.base.BaseActivity;
import com.garvirio.andlibrary.util.LogUtil;
import com.garvirio.andlibrary.util.RetrofitUtil;
import com.garvirio.andlibrary.util.SharedUtils;
import com.garvirio.andlibrary.util.ToastUtil;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.loper7.date_time_picker.dialog.CardDatePickerDialog;
import com.altarel.youyan.R;
import com.altarel.youyan.activity.LoginActivityNew;
import com.altarel.youyan.adapter.ImageShowAdapter;
import com.altarel.youyan.base.MyApp;
import com.altarel.youyan.bean.BeanBese;
import com.altarel.youyan.bean.EntryBean;
import com.altarel.youyan.module.lampblack_qrcode.bean.DictItemListAirBean2;
import com.altarel.youyan.module.lampblack_qrcode.bean.PointUploadImgBean2;
import com.altarel.youyan.module.lampblack_qrcode.module.device.bean.PtFanQueryByIdBean;
import com.altarel.youyan.module.lampblack_qrcode.module.station_info.SelectMinioByIdsBean;
import com.altarel.youyan.utils.GlideEngine;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Each request builds its own OkHttpClient and reads the token, tenant id and platform type from
 * shared preferences at call time, so a fresh login is picked up without restarting this screen.
 */
public class DeviceFanActivity extends BaseActivity {

    /**
     * The numbered widget fields match layout ids. The `tv_` fields are pick-only views filled by
     * dialogs; the `et_` fields are typed into, and `et_02` and `et_05` can also be filled from a
     * dictionary dialog.
     */
    EditText et_01, et_02, et_04, et_05, et_08, et_10, et_11, et_12, et_13, et_15;
    ImageShowAdapter imageShowAdapter1;
    RecyclerView rv_photo1;
    ImageView iv_add_photo1;

    /**
     * Dictionary items for brand, voltage and model. Each list starts empty and is filled in place
     * by a dictionary request, so a picker opened before its reply arrives shows no choices.
     */
    List<DictItemListAirBean2.ResultDTO> et_02_list_dic = new ArrayList<>();
    List<DictItemListAirBean2.ResultDTO> tv_03_list_dic = new ArrayList<>();
    List<DictItemListAirBean2.ResultDTO> et_05_list_dic = new ArrayList<>();
    List<DictItemListAirBean2.ResultDTO> listDicPtType7 = new ArrayList<>();
    TextView tv_03, tv_09, tv_14;

    /**
     * Both ids come from the launching Intent: `stationId` is sent when a new fan is bound, and
     * `equipmentId` selects the record to load or edit.
     */
    String stationId = "";
    String equipmentId = "";
    int type = 0;    //0只查看，1添加，2编辑




    @Override
    protected void initUI(Bundle savedInstanceState) {
        // A missing `type` extra falls back to 0, so a bare launch opens the read-only view.
        type = getIntent().getIntExtra("type", 0);
        equipmentId = getIntent().getStringExtra("equipmentId");
        stationId = getIntent().getStringExtra("stationId");

        ((TextView) findViewById(R.id.bar_title)).setText("风机");
        findViewById(R.id.bar_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // `bt_11` closes without saving; `bt_12` starts the upload-then-save chain in `send`.
        findViewById(R.id.bt_11).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.bt_12).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });


        et_01 = findViewById(R.id.et_01);
        et_02 = findViewById(R.id.et_02);
        tv_03 = findViewById(R.id.tv_03);
        et_04 = findViewById(R.id.et_04);
        et_05 = findViewById(R.id.et_05);
        et_08 = findViewById(R.id.et_08);
        tv_09 = findViewById(R.id.tv_09);
        et_10 = findViewById(R.id.et_10);
        et_11 = findViewById(R.id.et_11);
        et_12 = findViewById(R.id.et_12);
        iv_add_photo1 = findViewById(R.id.iv_add_photo1);
        et_13 = findViewById(R.id.et_13);
        tv_14 = findViewById(R.id.tv_14);
        et_15 = findViewById(R.id.et_15);
        rv_photo1 = findViewById(R.id.rv_photo1);

        // View mode hides both buttons and the add-photo icon, disables the text fields, and
        // removes the arrow drawables and hints from the pick-only views. These views never get
        // click listeners, so their dialogs cannot open.
        if (type == 0) {
            findViewById(R.id.bt_11).setVisibility(View.GONE);
            findViewById(R.id.bt_12).setVisibility(View.GONE);

            et_01.setEnabled(false);
            tv_03.setCompoundDrawables(null, null, null, null);
            tv_03.setHint("");
            et_04.setEnabled(false);
            et_08.setEnabled(false);
            tv_09.setCompoundDrawables(null, null, null, null);
            tv_09.setHint("");
            et_10.setEnabled(false);
            et_11.setEnabled(false);
            et_12.setEnabled(false);
            iv_add_photo1.setVisibility(View.GONE);
            et_13.setEnabled(false);
            tv_14.setCompoundDrawables(null, null, null, null);
            tv_14.setHint("");
            et_15.setEnabled(false);
            imageShowAdapter1 = new ImageShowAdapter(this, imageUrlList1, 1);
        } else if (type == 1 || type == 2) {
            // Add and edit modes attach the pick dialogs. Brand and model open from separate
            // icons, so their EditTexts stay typeable as well.
            findViewById(R.id.bt_11).setVisibility(View.VISIBLE);
            findViewById(R.id.bt_12).setVisibility(View.VISIBLE);


            // `et_02` is declared as an EditText, so this call resolves to the EditText overload
            // of `showDialog`, which sets only the text. `tv_03` below is a TextView and gets the
            // overload that also stores the item value as the view's tag.
            findViewById(R.id.iv_02).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialog(et_02, "设备品牌", et_02_list_dic);
                }
            });

            tv_03.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialog(tv_03, "设备电压", tv_03_list_dic);
                }
            });
            findViewById(R.id.iv_05).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialog(et_05, "设备型号", et_05_list_dic);
                }
            });
            tv_09.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTime("出厂日期", tv_09);
                }
            });
            iv_add_photo1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkImage("设备照片");
                }
            });
            tv_14.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTime("质保到期", tv_14);
                }
            });
            // The adapter is created in both branches with the same backing list and only the last
            // argument differs, so `imageUrlList1` must exist before this point; it is initialised
            // with the field declaration.
            imageShowAdapter1 = new ImageShowAdapter(this, imageUrlList1, 0);
        }
        // The grid has three columns, which matches the three-photo limit applied when photos are
        // added or removed.
        rv_photo1.setAdapter(imageShowAdapter1);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                //是否禁止下滑
                return false;
            }
        };
        rv_photo1.setLayoutManager(gridLayoutManager);


        // Deleting a photo removes it from the display list. If it is a server URL, the id at the
        // same index is also removed from `imageList1`. This index sharing only holds while the
        // loaded server URLs sit at the front of the display list in the same order as their ids,
        // with local picks appended after them.
        imageShowAdapter1.setOnClickListener(new ImageShowAdapter.OnClickListener() {
            @Override
            public void onclick(int position, int i) {
                // The entry is read before removal, so its `http` prefix can still tell a server
                // image apart from a local file path that has no id yet.
                String imgUrl = imageUrlList1.get(position);
                imageUrlList1.remove(position);
                if (imgUrl.startsWith("http")) {
                    imageList1.remove(position);
                }
                imageShowAdapter1.notifyDataSetChanged();
                // Dropping below three entries brings the add icon back after the pick callback or
                // the URL load had hidden it.
                if (imageUrlList1.size() < 3) {
                    iv_add_photo1.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // View mode only loads the record. Add and edit first fetch the three dictionaries so the
        // pick dialogs have entries.
        if (type == 0) {
            getData();
        } else if (type == 1 || type == 2) {
            getDataDictCode("lampblack_standbyName", et_02_list_dic);
            getDataDictCode("lampblack_powerSupply", tv_03_list_dic);
            getDataDictCode("lampblack-facilityModel", et_05_list_dic);
            // In edit mode the launcher's name appears at once, but `getData` runs asynchronously
            // and its reply overwrites `et_01` with the stored fan name.
            String name = getIntent().getStringExtra("name");
            et_01.setText(name);
            if (type == 2) {
                getData();
            }
        }
    }

    @Override
    protected int setOnCreate() {
        return R.layout.activity_device_fan;
    }

    /**
     * Loads one fan record by `equipmentId` and fills every form field from it. The voltage is
     * stored as a dictionary value, so it is translated to display text by a second request, and
     * the image ids are passed on so they can be resolved to URLs.
     */
    private void getData() {
        // Without a network this only shows a toast; the request is still built and sent, and its
        // failure callback reports the error.
        if (!RetrofitUtil.isNetworkAvailable()) ToastUtil.show(R.string.net_error);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        String url = MyApp.baseUrl + "jeecgboot/fan/ptFan/queryById";
        OkHttpClient client = new OkHttpClient();


        String account = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");

        HttpUrl.Builder httpBuilder = HttpUrl.parse(url).newBuilder();

        httpBuilder.addQueryParameter("id", equipmentId);

        httpBuilder.addQueryParameter("platformType", SharedUtils.singleton().get("LoginKeys_platform_type", ""));
        LogUtil.e(url + "  HttpUrl  " + httpBuilder.toString());
        // Every request here carries the same two headers, `X-Access-Token` and `tenant-id`. With
        // no stored login, both fall back to the empty default passed to `get`.
        Request request = new Request.Builder()
                .url(httpBuilder.build())
                .get()
                .addHeader("X-Access-Token", account)
                .addHeader("tenant-id", tenant_id)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(MyApp.baseUrl + "real-boot/sys/loginApp  onFailure  " + e.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(e.toString());
                    }
                });
                // The failure path dismisses the loading dialog from the OkHttp callback thread,
                // unlike the toast, which is posted to the UI thread.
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
                // The body is parsed before the code is checked, so every status branch reads its
                // message from the same parsed object.
                PtFanQueryByIdBean t = gson.fromJson(responseString, PtFanQueryByIdBean.class);
                int code = t.getCode();
                String message = t.getMessage();
                // Widgets may only be touched on the main thread, so all field updates are posted
                // through `runOnUiThread`.
                if (code == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            t.getResult();
                            et_01.setText(t.getResult().getFanName());
                            et_02.setText(t.getResult().getBrand());
                            // The record holds the voltage's stored value, not its label. This
                            // call fetches the voltage dictionary and shows the label whose value
                            // matches. It also refills `tv_03_list_dic`, so in edit mode the
                            // picker uses the same list.
                            getDataDictCode2("lampblack_powerSupply", t.getResult().getPowerSupply(), tv_03, tv_03_list_dic);


                            et_04.setText(t.getResult().getPower());
                            et_05.setText(t.getResult().getModel());
                            et_08.setText(t.getResult().getProNum());
                            tv_09.setText(t.getResult().getProDate());
                            et_10.setText(t.getResult().getExecutiveStandard());
                            et_11.setText(t.getResult().getRemarksContent());
                            et_12.setText(t.getResult().getRemark());
                            et_13.setText(t.getResult().getVolume());
                            tv_14.setText(t.getResult().getWarExpirDate());
                            et_15.setText(t.getResult().getWorkPhone());

                            // `fanImgs` is a comma-separated id list. For example, "a,b" adds "a"
                            // and "b" to `imageList1`, and the same string is sent to
                            // `selectMinioByIds` to get their URLs. An empty or null value skips
                            // both steps and leaves the photo grid empty.
                            String fanImgs = t.getResult().getFanImgs();
                            if (!TextUtils.isEmpty(fanImgs)) {
                                String[] split = fanImgs.split(",");
                                for (int i = 0; i < split.length; i++) {
                                    imageList1.add(split[i]);
                                }
                                selectMinioByIds(fanImgs, 2);
                            }
                        }
                    });
                } else if (code == 401) {
                    // A 401 starts the login screen with NEW_TASK and CLEAR_TASK flags, which
                    // removes this activity and the rest of the current task.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            Intent intent = new Intent(DeviceFanActivity.this, LoginActivityNew.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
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
     * Replaces the given list's contents with the dictionary's items. The list is cleared first,
     * so a later call does not add to what is already there.
     */
    private void getDataDictCode(String dictCode, List<DictItemListAirBean2.ResultDTO> list) {
        // The dictionary is chosen by `dictCode`; the reply's item list replaces the caller's list
        // on the UI thread.
        if (!RetrofitUtil.isNetworkAvailable()) ToastUtil.show(R.string.net_error);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        String url = MyApp.baseUrl + "jeecgboot/sys/dictItem/getSystemItemByCode";
        OkHttpClient client = new OkHttpClient();


        String account = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");

        HttpUrl.Builder httpBuilder = HttpUrl.parse(url).newBuilder();
        httpBuilder.addQueryParameter("dictCode", dictCode);
        httpBuilder.addQueryParameter("platformType", SharedUtils.singleton().get("LoginKeys_platform_type", ""));
        LogUtil.e(url + "  HttpUrl  " + httpBuilder.toString());
        Request request = new Request.Builder()
                .url(httpBuilder.build())
                .get()
                .addHeader("X-Access-Token", account)
                .addHeader("tenant-id", tenant_id)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(MyApp.baseUrl + "real-boot/sys/loginApp  onFailure  " + e.toString());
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

                String responseString = response.body().string();
                LogUtil.e(url + "  responseString  " + responseString);
                Gson gson = new Gson();
                DictItemListAirBean2 t = gson.fromJson(responseString, DictItemListAirBean2.class);
                int code = t.getCode();
                String message = t.getMessage();
                if (code == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Clearing and refilling happen in the same UI-thread step, so a
                            // dialog never sees a half-filled list.
                            List<DictItemListAirBean2.ResultDTO> result = t.getResult();
                            list.clear();
                            list.addAll(result);
                        }
                    });
                } else if (code == 401) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            Intent intent = new Intent(DeviceFanActivity.this, LoginActivityNew.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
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
     * Works like `getDataDictCode`, but after refreshing the list it also writes the label of the
     * item whose value equals `itemValue` into `dictValue1`.
     */
    private void getDataDictCode2(String dictCode, String itemValue, TextView dictValue1, List<DictItemListAirBean2.ResultDTO> list) {
        if (!RetrofitUtil.isNetworkAvailable()) ToastUtil.show(R.string.net_error);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        String url = MyApp.baseUrl + "jeecgboot/sys/dictItem/getSystemItemByCode";
        OkHttpClient client = new OkHttpClient();


        String account = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");

        HttpUrl.Builder httpBuilder = HttpUrl.parse(url).newBuilder();
        httpBuilder.addQueryParameter("dictCode", dictCode);
        httpBuilder.addQueryParameter("platformType", SharedUtils.singleton().get("LoginKeys_platform_type", ""));
        LogUtil.e(url + "  HttpUrl  " + httpBuilder.toString());
        Request request = new Request.Builder()
                .url(httpBuilder.build())
                .get()
                .addHeader("X-Access-Token", account)
                .addHeader("tenant-id", tenant_id)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(MyApp.baseUrl + "real-boot/sys/loginApp  onFailure  " + e.toString());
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

                String responseString = response.body().string();
                LogUtil.e(url + "  responseString  " + responseString);
                Gson gson = new Gson();
                DictItemListAirBean2 t = gson.fromJson(responseString, DictItemListAirBean2.class);
                int code = t.getCode();
                String message = t.getMessage();
                if (code == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            List<DictItemListAirBean2.ResultDTO> result = t.getResult();
                            list.clear();
                            list.addAll(result);
                            // The search stops at the first match. `TextUtils.equals` treats two
                            // nulls as equal, so a null `itemValue` matches an item whose value is
                            // also null. If nothing matches, the view keeps whatever text it had.
                            for (int i = 0; i < result.size(); i++) {
                                if (TextUtils.equals(result.get(i).getItemValue(), itemValue)) {
                                    dictValue1.setText(result.get(i).getItemText());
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
                            Intent intent = new Intent(DeviceFanActivity.this, LoginActivityNew.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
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
     * Builds parallel label and value arrays from the list, so index `arg1` of the clicked row
     * picks both.
     */
    private void showDialog(TextView value1, String s, List<DictItemListAirBean2.ResultDTO> list) {
        String[] strings = new String[list.size()];
        String[] strings1 = new String[list.size()];

        for (int i = 0; i < list.size(); i++) {
            strings[i] = list.get(i).getItemText();
            strings1[i] = list.get(i).getItemValue();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(DeviceFanActivity.this);
        builder.setTitle(s);
        builder.setItems(strings, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                value1.setText(strings[arg1]);
                // The chosen item value is kept as the view's tag, and `saveData` sends that tag,
                // not the label, as `powerSupply`.
                value1.setTag(strings1[arg1]);
            }
        });
        builder.create().show();
    }


    /**
     * Fills an EditText with the chosen label only; no value tag is kept, so brand and model are
     * saved as whatever text the field finally holds, picked or typed.
     */
    private void showDialog(EditText value1, String s, List<DictItemListAirBean2.ResultDTO> list) {
        String[] strings = new String[list.size()];
        String[] strings1 = new String[list.size()];

        for (int i = 0; i < list.size(); i++) {
            strings[i] = list.get(i).getItemText();
            strings1[i] = list.get(i).getItemValue();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(DeviceFanActivity.this);
        builder.setTitle(s);
        builder.setItems(strings, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                value1.setText(strings[arg1]);
            }
        });
        builder.create().show();
    }


    private void showDialog2(String[] strings, String[] strings1, String s, TextView value1, int posion) {
        AlertDialog.Builder builder = new AlertDialog.Builder(DeviceFanActivity.this);
        builder.setTitle(s);
        builder.setItems(strings, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                value1.setText(strings[arg1]);
                DeviceFanActivity.this.strings[posion] = strings1[arg1];
            }
        });
        builder.create().show();
    }

    String[] strings;

    /**
     * Upload queue for one save attempt, with each entry wrapping a display path or URL.
     * `uploadedIds` holds the ids returned during the current attempt, and `imagenum` is the index
     * of the queue entry being processed.
     */
    List<EntryBean> imageUrlListAll = new ArrayList<>();
    List<String> uploadedIds = new ArrayList<>();
    int imagenum = 0;

    /**
     * Starts a save by queueing every shown photo. The upload chain ends in `saveData`, and with
     * no photos the form is saved directly.
     */
    private void send() {
        imageUrlListAll.clear();
        // Each save attempt uploads every local photo again, so ids from an earlier attempt are
        // dropped first. For example, if uploads return A and B and validation then fails, the
        // next press removes A and B from `imageList1` before the fresh uploads add their new ids.
        imageList1.removeAll(uploadedIds);
        uploadedIds.clear();
        makeImageUrlListAll(imageUrlList1, 1);
        // `imagenum` is reset here because `upImage` advances it in place as the chain moves
        // through the queue.
        if (imageUrlListAll.size() > 0) {
            imagenum = 0;
            upImage(imageUrlListAll.get(imagenum));
        } else {
            saveData();
        }
    }

    /**
     * Wraps each path or URL in an EntryBean, with the title as the address and the image field
     * set to the `index` group number; the queue order follows the display order.
     */
    private void makeImageUrlListAll(List<String> imageUrlList, int index) {
        for (int i = 0; i < imageUrlList.size(); i++) {
            EntryBean entryBean = new EntryBean();
            entryBean.setTitle(imageUrlList.get(i));
            entryBean.setImage(index);
            imageUrlListAll.add(entryBean);
        }
    }


    /**
     * Required fields are checked in form order and the first empty one stops the save with its
     * own prompt. Standard, remark content and remark, and the photo list, may stay empty.
     */
    private void saveData() {
        if (TextUtils.isEmpty(et_01.getText().toString().trim())) {
            ToastUtils.showShort("请填写设备名称");
            return;
        }
        if (TextUtils.isEmpty(et_02.getText().toString().trim())) {
            ToastUtils.showShort("请填写设备品牌");
            return;
        }
        if (TextUtils.isEmpty(tv_03.getText().toString().trim())) {
            ToastUtils.showShort("请选择设备电压");
            return;
        }
        if (TextUtils.isEmpty(et_04.getText().toString().trim())) {
            ToastUtils.showShort("请填写设备功率");
            return;
        }
        if (TextUtils.isEmpty(et_05.getText().toString().trim())) {
            ToastUtils.showShort("请填写设备型号");
            return;
        }
        if (TextUtils.isEmpty(et_08.getText().toString().trim())) {
            ToastUtils.showShort("请填写出厂编号");
            return;
        }
        if (TextUtils.isEmpty(tv_09.getText().toString().trim())) {
            ToastUtils.showShort("请选择出厂日期");
            return;
        }
        if (TextUtils.isEmpty(et_13.getText().toString().trim())) {
            ToastUtils.showShort("请填写风量");
            return;
        }
        if (TextUtils.isEmpty(tv_14.getText().toString().trim())) {
            ToastUtils.showShort("请选择质保到期");
            return;
        }
        if (TextUtils.isEmpty(et_15.getText().toString().trim())) {
            ToastUtils.showShort("请填写联系电话");
            return;
        }

        // The loading dialog is shown only after validation passes, so a rejected form never
        // leaves it open.
        if (!RetrofitUtil.isNetworkAvailable()) ToastUtil.show(R.string.net_error);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }


        // Joins the collected ids with commas and no trailing separator. For example, ["a","b"]
        // becomes "a,b", and an empty list becomes "".
        StringBuffer fanImgs = new StringBuffer();
        for (int i = 0; i < imageList1.size(); i++) {
            fanImgs.append(imageList1.get(i));
            if (i < imageList1.size() - 1) {
                fanImgs.append(",");
            }
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("fanName", et_01.getText().toString().trim());
        jsonObject.addProperty("brand", et_02.getText().toString().trim());
        // The voltage uses the tag stored by the TextView overload of `showDialog`, not the
        // visible label.
        jsonObject.addProperty("powerSupply", (String) tv_03.getTag());
        jsonObject.addProperty("power", et_04.getText().toString().trim());
        jsonObject.addProperty("model", et_05.getText().toString().trim());
        jsonObject.addProperty("proNum", et_08.getText().toString().trim());
        jsonObject.addProperty("proDate", tv_09.getText().toString().trim());
        jsonObject.addProperty("executiveStandard", et_10.getText().toString().trim());
        jsonObject.addProperty("remarksContent", et_11.getText().toString().trim());
        jsonObject.addProperty("remark", et_12.getText().toString().trim());
        jsonObject.addProperty("fanImgs", fanImgs.toString());
        jsonObject.addProperty("volume", et_13.getText().toString().trim());
        jsonObject.addProperty("warExpirDate", tv_14.getText().toString().trim());
        jsonObject.addProperty("workPhone", et_15.getText().toString().trim());


        // A wrapper object holds the equipment fields together with the station they will be bound
        // to.
        JsonObject jsonObject2 = new JsonObject();
        jsonObject2.add("equipment", jsonObject);
        jsonObject2.addProperty("stationId", stationId);

        String url = "";
        JsonObject json = null;
        // Creating a fan posts the wrapper to the add-and-bind endpoint. Editing posts the flat
        // equipment object with the record id added to the edit endpoint.
        if (type == 1) {
            url = MyApp.baseUrl + "jeecgboot/fan/ptFan/addAndBinding";
            jsonObject2.addProperty("stationId", stationId);
            json = jsonObject2;
        } else if (type == 2) {
            url = MyApp.baseUrl + "jeecgboot/fan/ptFan/edit";
            jsonObject.addProperty("id", equipmentId);
            json = jsonObject;
        } else {
            json = jsonObject2;
        }
        OkHttpClient client = new OkHttpClient();
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(json.toString(), JSON);

        String account = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        LogUtil.e(url + "  json  " + json.toString());

        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .addHeader("X-Access-Token", account)
                .addHeader("tenant-id", tenant_id)
                .build();

        // `url` is reassigned above, so the anonymous callback reads this effectively final copy
        // instead.
        String finalUrl = url;
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(MyApp.baseUrl + "real-boot/mobile/lampblack/app/getMyInspectionList  onFailure  " + e.toString());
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

                String responseString = response.body().string();
                LogUtil.e(finalUrl + "  responseString  " + responseString);
                Gson gson = new Gson();
                BeanBese basebean = gson.fromJson(responseString, BeanBese.class);
                int code = basebean.getCode();
                String message = basebean.getMessage();
                // A successful save shows the server message and closes the screen.
                if (code == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            finish();
                        }
                    });
                } else if (code == 401) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            Intent intent = new Intent(DeviceFanActivity.this, LoginActivityNew.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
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
     * Opens a date picker that starts at the current moment and writes the chosen day into
     * `value2`.
     */
    private void showTime(String s, TextView value2) {
        long currentTime = new Date().getTime();
        // In this pattern the time part is literal text, not pattern letters, so any pick prints
        // as its year-month-day followed by a fixed 00:00:00.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
        CardDatePickerDialog dialog = new CardDatePickerDialog.Builder(DeviceFanActivity.this)
                .setTitle(s)
                .setDisplayType(0, 1, 2)
                .setDefaultTime(currentTime)
                .showBackNow(false)
                .setOnChoose("确定", new Function1<Long, Unit>() {
                    @Override
                    public Unit invoke(Long millisecond) {
                        // The picker hands back epoch milliseconds, which
                        // `SimpleDateFormat.format` accepts as a Number.
                        value2.setText(sdf.format(millisecond));
                        return null;
                    }
                })
                .build();
        dialog.show();
    }

    List<String> imageUrlList1 = new ArrayList<>();  //网址与下面的映射
    List<String> imageList1 = new ArrayList<>();  //已上传图片的标识

    /**
     * Opens the photo album for a single pick and routes the result by the label `s`; only the
     * device-photo label is handled.
     */
    private void checkImage(String s) {

        // `setCount(1)` limits the pick to one photo, so `get(0)` is the only entry to read.
        EasyPhotos.createAlbum(this, true, false, GlideEngine.getInstance())
                .setFileProviderAuthority("com.altarel.youyan.fileprovider")
                .setCount(1)
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                        switch (s) {
                            case "设备照片":
                                // New picks are local file paths with no server id. They stay out
                                // of `imageList1` until `upImage` uploads them.
                                imageUrlList1.add(photos.get(0).path);
                                imageShowAdapter1.notifyDataSetChanged();
                                break;
                        }
                        // The add icon is hidden at exactly three photos; the delete listener
                        // shows it again below three.
                        if (imageUrlList1.size() == 3) {
                            iv_add_photo1.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onCancel() {

                    }
                });

    }


    /**
     * Sends the comma-separated `ids` as a form post to get each image's stored path. Only the
     * mode `i == 2`, used when a record is loaded, is acted on.
     */
    private void selectMinioByIds(String ids, int i) {
        if (!RetrofitUtil.isNetworkAvailable()) ToastUtil.show(R.string.net_error);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        String platformType = SharedUtils.singleton().get("LoginKeys_platform_type", "");

        String url = MyApp.baseUrl + "jeecgboot/sys/upload/selectMinioByIdsNull";
        OkHttpClient client = new OkHttpClient();


        String account = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        // The ids are posted unchanged, so the caller's comma-joined string is sent as a single
        // form field.
        FormBody formBody = new FormBody.Builder()
                .add("ids", ids)
                .add("platformType", platformType)
                .build();

        String tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");

        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .addHeader("X-Access-Token", account)
                .addHeader("tenant-id", tenant_id)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(MyApp.baseUrl + "real-boot/sys/loginApp  onFailure  " + e.toString());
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

                String responseString = response.body().string();
                LogUtil.e(url + "  responseString  " + responseString);
                Gson gson = new Gson();
                SelectMinioByIdsBean t = gson.fromJson(responseString, SelectMinioByIdsBean.class);
                int code = t.getCode();
                String message = t.getMessage();
                if (code == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Inside `run`, `i` still means the method parameter here; the loop
                            // below declares its own `i`, which hides the parameter only inside
                            // that loop.
                            if (i == 2) {
                                if (t.getResult() != null && t.getResult().size() > 0) {
                                    for (int i = 0; i < t.getResult().size(); i++) {
                                        // Each stored path becomes a full download URL under
                                        // `MyApp.baseUrl`. The `http` prefix of these URLs is what
                                        // later marks them as already uploaded.
                                        imageUrlList1.add(MyApp.baseUrl + "download" + t.getResult().get(i).getUrl());
                                    }
                                    imageShowAdapter1.notifyDataSetChanged();
                                    // Loaded images count toward the three-photo limit the same
                                    // way as picked ones.
                                    if (imageUrlList1.size() == 3) {
                                        iv_add_photo1.setVisibility(View.GONE);
                                    }
                                }
                            }

                        }
                    });

                } else if (code == 401) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            Intent intent = new Intent(DeviceFanActivity.this, LoginActivityNew.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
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
     * Handles queue entry `imagenum`, then either moves on to the next entry or, after the last
     * one, calls `saveData`. Each next step starts only after the current one has finished, so at
     * most one upload runs at a time.
     */
    private void upImage(EntryBean upImg) {
        // Server URLs already have ids in `imageList1`, so they are skipped. For example, with the
        // queue [URL, local path], entry 0 is skipped, `imagenum` becomes 1, and that file is
        // uploaded; since 1 equals size minus 1, its success then calls `saveData`.
        if (upImg.getTitle().startsWith("http")) {
            if (imagenum == (imageUrlListAll.size() - 1)) {
                saveData();
            } else {
                imagenum = imagenum + 1;
                upImage(imageUrlListAll.get(imagenum));
            }
        } else {
            // Same network check as the other requests: the toast does not stop the upload.
            if (!RetrofitUtil.isNetworkAvailable()) ToastUtil.show(R.string.net_error);
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }

            // The photo is decoded, compressed at quality 20, and written to one fixed temp path.
            // Each upload overwrites that file, which works only because the chain never starts
            // the next upload before the previous one has finished.
            Bitmap bitmap1 = ImageUtils.getBitmap(upImg.getTitle());
            String path2 = getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath() + "temp.jpg";
            FileIOUtils.writeFileFromBytesByChannel(path2, ImageUtils.compressByQuality(bitmap1, 20), true);

            // 上传压缩后图片的 RequestBody
            MultipartBody requestBody = new MultipartBody.Builder()
                    .addFormDataPart("file", "imageName.png",
                            RequestBody.create(new File(path2), MediaType.parse("image/png")))
                    .addFormDataPart("biz", "")
                    .build();

            OkHttpClient client = new OkHttpClient();


            String account = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");

            String tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");

            String url = MyApp.baseUrl + "jeecgboot/sys/upload/uploadMinio";

            Request request = new Request.Builder()
                    .url(url)
                    .post(requestBody)
                    .addHeader("X-Access-Token", account)
                    .addHeader("tenant-id", tenant_id)
                    .build();

            // The id comes back in the reply's `message` field. A failure or non-success reply
            // ends the chain without saving, and pressing save again restarts it through `send`.
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    LogUtil.e(url + "  onFailure  " + e.toString());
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

                    String responseString = response.body().string();
                    LogUtil.e(url + "  responseString  " + responseString);


                    Gson gson = new Gson();
                    PointUploadImgBean2 t = gson.fromJson(responseString, PointUploadImgBean2.class);


                    int code = t.getCode();
                    String message = t.getMessage();
                    // Success is judged by the reply's success flag, not by code 200 as in the
                    // other requests.
                    if (t.isSuccess()) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The id goes into `imageList1` for the save request and into
                                // `uploadedIds`, so the next `send` can remove it before uploading
                                // again.
                                imageList1.add(message);
                                uploadedIds.add(message);
                                if (imagenum == (imageUrlListAll.size() - 1)) {
                                    saveData();
                                } else {
                                    imagenum = imagenum + 1;
                                    upImage(imageUrlListAll.get(imagenum));
                                }

                            }
                        });
                    } else if (code == 401) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show(message);
                                Intent intent = new Intent(DeviceFanActivity.this, LoginActivityNew.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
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

}
