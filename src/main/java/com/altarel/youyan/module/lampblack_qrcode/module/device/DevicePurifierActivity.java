/*
 * Shows one purifier record in a form and, depending on the integer "type" extra, leaves it
 * read-only, creates a new record tied to a station, or edits an existing one. initData loads the
 * dictionary lists for the pickers. For detail or edit it also fetches the record by id, then
 * turns its stored image ids into download URLs. Saving runs send, which queues every shown
 * picture; upImage uploads the local ones one at a time, and then saveData checks required fields
 * and posts JSON. Every request goes through OkHttp's enqueue with the stored token and tenant
 * headers, posts its form updates through runOnUiThread, and shares the inherited loadingDialog.
 */
package com.altarel.youyan.module.lampblack_qrcode.module.device;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.altarel.youyan.module.lampblack_qrcode.module.device.bean.PtPurifierQueryByIdBean;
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
 * The callbacks share the screen state held in fields: two parallel image lists, an upload queue
 * with its cursor, and three dictionary lists that fill asynchronously, so a picker opened before
 * its response arrives shows an empty list.
 */
public class DevicePurifierActivity extends BaseActivity {
    EditText et_01, et_02, et_04, et_05, et_08, et_10, et_11, et_12, et_13, et_15;
    TextView tv_03, tv_09, tv_14;
    /**
     * Picker sources for brand, voltage and model. getDataDictCode fills each list in place, so
     * the click listeners read whatever has arrived by the time they are tapped.
     */
    List<DictItemListAirBean2.ResultDTO> et_02_list_dic = new ArrayList<>();
    List<DictItemListAirBean2.ResultDTO> tv_03_list_dic = new ArrayList<>();
    List<DictItemListAirBean2.ResultDTO> et_05_list_dic = new ArrayList<>();
    List<DictItemListAirBean2.ResultDTO> listDicPtType7 = new ArrayList<>();
    /**
     * Written only by showDialog2, at the position its caller passes.
     */
    String[] strings;
    /**
     * Both come from intent extras in initUI. equipmentId selects the record for getData and is
     * sent as the id on edit; stationId is sent only when creating.
     */
    String stationId = "", equipmentId = "";
    int type = 0;//0详情，1新增，2编辑
    ImageView iv_add_photo1;
    RecyclerView rv_photo1;
    ImageShowAdapter imageShowAdapter1;
    /**
     * Upload queue rebuilt by send: one EntryBean per shown picture, with the title holding its
     * path or URL and the image holding the group number.
     */
    List<EntryBean> imageUrlListAll = new ArrayList<>();
    /**
     * Cursor into imageUrlListAll. upImage advances it after each skipped or uploaded entry and
     * calls saveData once it reaches the last index.
     */
    int imagenum = 0;
    /**
     * Display list given to the adapter. It holds local file paths for new picks and full download
     * URLs for images already on the server, and is capped at three by hiding the add button.
     */
    List<String> imageUrlList1 = new ArrayList<>();
    /**
     * Stored image values joined into purifierImgs on save: ids read from the loaded record plus
     * values returned by uploads.
     */
    List<String> imageList1 = new ArrayList<>();
    /**
     * Stored image values added to imageList1 by uploads of the current save.
     */
    private List<String> uploadedList1 = new ArrayList<>();

    @Override
    protected int setOnCreate() {
        return R.layout.activity_device_purifier;
    }

    /**
     * Reads the mode and ids from the intent, wires the toolbar and bottom buttons, and sets up
     * the field pickers and the picture grid for that mode. bt_11 just finishes, while bt_12
     * starts the send pipeline.
     */
    @Override
    protected void initUI(Bundle savedInstanceState) {
        type = getIntent().getIntExtra("type", 0);
        equipmentId = getIntent().getStringExtra("equipmentId");
        stationId = getIntent().getStringExtra("stationId");
        ((TextView) findViewById(R.id.bar_title)).setText("净化器");
        findViewById(R.id.bar_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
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
        // Detail mode hides both buttons and the add-picture button, disables most text fields,
        // and strips the picker arrows and hints from the voltage and date views. The brand and
        // model fields are not disabled here, but their picker icons get no listener in this mode.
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
            // The last argument selects the adapter's mode; this screen passes 1 for detail and 0
            // for create and edit.
            imageShowAdapter1 = new ImageShowAdapter(this, imageUrlList1, 1);
        } else if (type == 1 || type == 2) {
            findViewById(R.id.bt_11).setVisibility(View.VISIBLE);
            findViewById(R.id.bt_12).setVisibility(View.VISIBLE);
            // In create and edit modes the brand and model fields stay typeable, and the icons
            // beside them open a picker that only copies the chosen text. Voltage and both dates
            // are set through pickers instead.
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
            imageShowAdapter1 = new ImageShowAdapter(DevicePurifierActivity.this, imageUrlList1, 0);
        }
        rv_photo1.setAdapter(imageShowAdapter1);
        // Three columns with vertical scrolling turned off, so the grid itself never scrolls its
        // at most three pictures.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv_photo1.setLayoutManager(gridLayoutManager);
        // Tapping picture i removes it. Outside a save, only remote (http) entries have a stored
        // value in imageList1, so local picks are dropped from the display list alone. Showing the
        // add button again below three keeps the cap at three pictures.
        imageShowAdapter1.setOnClickListener(new ImageShowAdapter.OnClickListener() {
            @Override
            public void onclick(int i, int t) {
                String imageUrl = imageUrlList1.get(i);
                imageUrlList1.remove(i);
                if (imageUrl.startsWith("http")) {
                    imageList1.remove(i);
                }
                imageShowAdapter1.notifyDataSetChanged();
                if (imageUrlList1.size() < 3) {
                    iv_add_photo1.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Detail mode only fetches the record. Create and edit request the three picker lists at the
     * same time and prefill the name from the "name" extra. Edit then also fetches the record,
     * whose name replaces the prefill when it arrives.
     */
    @Override
    protected void initData() {
        if (type == 0) {
            getData();
        } else if (type == 1 || type == 2) {
            // Each request shows the shared loadingDialog if it is hidden and dismisses it on its
            // own reply, so the first reply to arrive hides it while the others may still be
            // pending.
            getDataDictCode("lampblack_standbyName", et_02_list_dic);
            getDataDictCode("lampblack_powerSupply", tv_03_list_dic);
            getDataDictCode("lampblack-facilityModel", et_05_list_dic);
            String namee = getIntent().getStringExtra("name");
            et_01.setText(namee);
            if (type == 2) {
                getData();
            }
        }
    }

    /**
     * Loads the record for equipmentId and fills the form on the UI thread. Voltage needs a second
     * request, because getDataDictCode2 has to translate the stored value into display text.
     * Stored image ids go straight into imageList1 while selectMinioByIds fetches their URLs for
     * display.
     */
    private void getData() {
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        String url = MyApp.baseUrl + "jeecgboot/purifier/ptPurifier/queryById";
        OkHttpClient client = new OkHttpClient();
        String token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenantId = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        // platformType from the login preferences is sent with every query, alongside the id.
        HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
        urlBuilder.addQueryParameter("id", equipmentId);
        urlBuilder.addQueryParameter("platformType", SharedUtils.singleton().get("LoginKeys_platform_type", ""));
        LogUtil.e(url + "  HttpUrl  " + urlBuilder.toString());
        Call call1 = client.newCall(
                new Request.Builder()
                        .url(urlBuilder.build())//地址
                        .get()
                        .addHeader("X-Access-Token", token)
                        .addHeader("tenant-id", tenantId)
                        .build());//创建一个Call
        // OkHttp runs these callbacks on a worker thread, so every form update below is posted
        // with runOnUiThread.
        call1.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // The body is read once as text and parsed with Gson; the code field inside the
                // JSON, not the HTTP status, picks the branch.
                String result = response.body().string();
                LogUtil.e(url + "  responseString  " + result);
                Gson gson = new Gson();
                PtPurifierQueryByIdBean bean = gson.fromJson(result, PtPurifierQueryByIdBean.class);
                int code = bean.getCode();
                String message = bean.getMessage();
                // 200 fills the form, 401 sends the user to login, and any other code only shows
                // the server message.
                if (code == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            bean.getResult();
                            et_01.setText(bean.getResult().getPurifierName());
                            et_02.setText(bean.getResult().getBrand());
                            // The voltage view gets dictionary text here but no tag; only the
                            // picker dialog sets the tag that saveData sends as powerSupply.
                            getDataDictCode2("lampblack_powerSupply", bean.getResult().getPowerSupply(), tv_03, tv_03_list_dic);
                            et_04.setText(bean.getResult().getPower());
                            et_05.setText(bean.getResult().getModel());
                            et_08.setText(bean.getResult().getProNum());
                            tv_09.setText(bean.getResult().getProDate());
                            et_10.setText(bean.getResult().getExecutiveStandard());
                            et_11.setText(bean.getResult().getRemarksContent());
                            et_12.setText(bean.getResult().getRemark());
                            et_13.setText(bean.getResult().getVolume());
                            tv_14.setText(bean.getResult().getWarExpirDate());
                            et_15.setText(bean.getResult().getWorkPhone());
                            String purifierImgs = bean.getResult().getPurifierImgs();
                            if (!TextUtils.isEmpty(purifierImgs)) {
                                // A value such as "a,b" becomes two entries in imageList1, in
                                // order; an empty or null value adds nothing and skips the URL
                                // lookup. This local array hides the strings field.
                                String[] strings = purifierImgs.split(",");
                                for (int i = 0; i < strings.length; i++) {
                                    imageList1.add(strings[i]);
                                }
                                selectMinioByIds(purifierImgs, 2);
                            }
                        }
                    });
                } else if (code == 401) {
                    // The flags start login in a new task and clear the current one, so pressing
                    // back does not return to this form.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            startActivity(new Intent(DevicePurifierActivity.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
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

            // A transport failure shows the exception text and dismisses the dialog from this
            // worker thread.
            @Override
            public void onFailure(Call call, final IOException e) {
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
        });
    }

    /**
     * Fills a dictionary list used by the picker dialogs. Items replace the list's contents, so
     * calling it twice for one list does not duplicate entries.
     */
    private void getDataDictCode(String s, List<DictItemListAirBean2.ResultDTO> list) {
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
        HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
        urlBuilder.addQueryParameter("dictCode", s);
        urlBuilder.addQueryParameter("platformType", SharedUtils.singleton().get("LoginKeys_platform_type", ""));
        LogUtil.e(url + "  HttpUrl  " + urlBuilder.toString());
        Call call1 = client.newCall(
                new Request.Builder()
                        .url(urlBuilder.build())//地址
                        .get()
                        .addHeader("X-Access-Token", token)
                        .addHeader("tenant-id", tenantId)
                        .build());//创建一个Call
        call1.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                String result = response.body().string();
                LogUtil.e(url + "  responseString  " + result);
                Gson gson = new Gson();
                DictItemListAirBean2 bean = gson.fromJson(result, DictItemListAirBean2.class);
                int code = bean.getCode();
                String message = bean.getMessage();
                if (code == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            List<DictItemListAirBean2.ResultDTO> result = bean.getResult();
                            list.clear();
                            list.addAll(result);
                        }
                    });
                } else if (code == 401) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            startActivity(new Intent(DevicePurifierActivity.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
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

            @Override
            public void onFailure(Call call, final IOException e) {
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
        });
    }

    /**
     * Sends the same dictionary request as getDataDictCode. After refilling list, it also finds
     * the entry whose value equals itemValue and shows that entry's text in textView. Example:
     * with one item (text "A", value "1") and itemValue "1", textView shows "A". With no match,
     * the view keeps its current text.
     */
    private void getDataDictCode2(String s, final String itemValue, final TextView textView, final List<DictItemListAirBean2.ResultDTO> list) {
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
        HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
        urlBuilder.addQueryParameter("dictCode", s);
        urlBuilder.addQueryParameter("platformType", SharedUtils.singleton().get("LoginKeys_platform_type", ""));
        LogUtil.e(url + "  HttpUrl  " + urlBuilder.toString());
        Call call1 = client.newCall(
                new Request.Builder()
                        .url(urlBuilder.build())//地址
                        .get()
                        .addHeader("X-Access-Token", token)
                        .addHeader("tenant-id", tenantId)
                        .build());//创建一个Call
        call1.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                String result = response.body().string();
                LogUtil.e(url + "  responseString  " + result);
                Gson gson = new Gson();
                DictItemListAirBean2 bean = gson.fromJson(result, DictItemListAirBean2.class);
                int code = bean.getCode();
                String message = bean.getMessage();
                if (code == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            List<DictItemListAirBean2.ResultDTO> result = bean.getResult();
                            list.clear();
                            list.addAll(result);
                            // TextUtils.equals treats two nulls as equal, so a null itemValue
                            // matches the first item whose value is also null. The loop stops at
                            // the first match.
                            for (int i = 0; i < result.size(); i++) {
                                if (TextUtils.equals(result.get(i).getItemValue(), itemValue)) {
                                    textView.setText(result.get(i).getItemText());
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
                            startActivity(new Intent(DevicePurifierActivity.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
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

            @Override
            public void onFailure(Call call, final IOException e) {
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
        });
    }

    /**
     * Builds parallel text and value arrays from list, so dialog row i maps to entry i. Choosing a
     * row shows its text and keeps its value as the view's tag, which saveData reads for
     * powerSupply.
     */
    private void showDialog(final TextView textView, String s, List<DictItemListAirBean2.ResultDTO> list) {
        String[] strings = new String[list.size()];
        final String[] strings2 = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            strings[i] = list.get(i).getItemText();
            strings2[i] = list.get(i).getItemValue();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(s);
        builder.setItems(strings, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                textView.setText(strings[i]);
                textView.setTag(strings2[i]);
            }
        });
        builder.create().show();
    }

    /**
     * EditText variant that copies only the chosen text, so brand and model are saved as display
     * text whether they were picked or typed.
     */
    private void showDialog(final EditText editText, String s, List<DictItemListAirBean2.ResultDTO> list) {
        String[] strings = new String[list.size()];
        final String[] strings2 = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            strings[i] = list.get(i).getItemText();
            strings2[i] = list.get(i).getItemValue();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(s);
        builder.setItems(strings, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                editText.setText(strings[i]);
            }
        });
        builder.create().show();
    }

    /**
     * Picks from caller-supplied parallel arrays. The chosen text goes to textView and the
     * matching value to the given position of the activity's strings array; the qualified name is
     * needed because the parameter named strings hides that field.
     */
    private void showDialog2(final String[] strings, final String[] strings2, String s, final TextView textView, final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(s);
        builder.setItems(strings, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                textView.setText(strings[i]);
                DevicePurifierActivity.this.strings[position] = strings2[i];
            }
        });
        builder.create().show();
    }

    /**
     * Restarts the save pipeline on each press. Values uploaded by an earlier attempt are first
     * removed from imageList1, because every local picture is uploaded again and would otherwise
     * be listed twice. Example: with one remote id "a" and one local path, a first attempt adds
     * upload value "u1", then saveData stops on an empty field. The next press removes "u1",
     * re-uploads, and saves "a,u2".
     */
    private void send() {
        imageUrlListAll.clear();
        imagenum = 0;
        imageList1.removeAll(uploadedList1);
        uploadedList1.clear();
        // Group number 1 tags entries of the single picture grid; upImage does not read it.
        makeImageUrlListAll(imageUrlList1, 1);
        // With no pictures at all, validation and saving start right away.
        if (imageUrlListAll.size() > 0) {
            // The chain starts at zero. The recursion in upImage advances imagenum.
            upImage(imageUrlListAll.get(imagenum));
        } else {
            saveData();
        }
    }

    /**
     * Appends without clearing; send clears imageUrlListAll before calling this.
     */
    private void makeImageUrlListAll(List<String> imageList, int index) {
        for (int i = 0; i < imageList.size(); i++) {
            EntryBean entryBean = new EntryBean();
            entryBean.setTitle(imageList.get(i));
            entryBean.setImage(index);
            imageUrlListAll.add(entryBean);
        }
    }

    /**
     * Checks required fields in a fixed order and stops at the first empty one with a toast;
     * executive standard and both remark fields are optional. It then joins imageList1 and posts
     * the record: to the add endpoint with stationId when creating, or to the edit endpoint with
     * the id when editing. Because it runs after the uploads, a failed check leaves uploaded
     * values in imageList1, which send removes on the next press.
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
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // Joins with commas and no trailing comma: ["a","b"] gives "a,b", one item gives "a", and
        // an empty list gives an empty string.
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < imageList1.size(); i++) {
            stringBuffer.append(imageList1.get(i));
            if (i < imageList1.size() - 1) {
                stringBuffer.append(",");
            }
        }
        JsonObject jsonObject = new JsonObject();

        JsonObject equipment = new JsonObject();
        equipment.addProperty("purifierName", et_01.getText().toString().trim());
        equipment.addProperty("brand", et_02.getText().toString().trim());
        // The tag holds the voltage value picked in showDialog, not the visible text; Gson records
        // a missing tag as JSON null.
        equipment.addProperty("powerSupply", (String) tv_03.getTag());
        equipment.addProperty("power", et_04.getText().toString().trim());
        equipment.addProperty("model", et_05.getText().toString().trim());
        equipment.addProperty("proNum", et_08.getText().toString().trim());
        equipment.addProperty("proDate", tv_09.getText().toString().trim());
        // Executive standard is left out of the JSON when blank, whereas the two remark fields are
        // sent even as empty strings.
        if (!TextUtils.isEmpty(et_10.getText().toString().trim())) {
            equipment.addProperty("executiveStandard", et_10.getText().toString().trim());
        }
        equipment.addProperty("remarksContent", et_11.getText().toString().trim());
        equipment.addProperty("remark", et_12.getText().toString().trim());
        equipment.addProperty("purifierImgs", stringBuffer.toString());
        equipment.addProperty("volume", et_13.getText().toString().trim());
        equipment.addProperty("warExpirDate", tv_14.getText().toString().trim());
        equipment.addProperty("workPhone", et_15.getText().toString().trim());

        jsonObject.add("equipment", equipment);

        // Create wraps the record as {"equipment": {...}, "stationId": ...}; edit sends the bare
        // record with its id added.
        JsonObject requestJson = jsonObject;
        String url = "";
        if (type == 1) {
            url = MyApp.baseUrl + "jeecgboot/purifier/ptPurifier/addAndBinding";
            jsonObject.addProperty("stationId", stationId);
        } else if (type == 2) {
            equipment.addProperty("id", equipmentId);
            url = MyApp.baseUrl + "jeecgboot/purifier/ptPurifier/edit";
            //编辑时直接提交设备对象
            requestJson = equipment;
        }

        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(requestJson.toString(), mediaType);
        OkHttpClient client = new OkHttpClient();
        String token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenantId = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        LogUtil.e(url + "  json  " + requestJson.toString());
        // A copy is needed because url is reassigned above, and the callback can only capture
        // effectively final locals.
        String finalUrl = url;
        Call call1 = client.newCall(
                new Request.Builder()
                        .url(url)//地址
                        .post(body)
                        .addHeader("X-Access-Token", token)
                        .addHeader("tenant-id", tenantId)
                        .build());//创建一个Call
        call1.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                String result = response.body().string();
                LogUtil.e(finalUrl + "  responseString  " + result);
                Gson gson = new Gson();
                BeanBese bean = gson.fromJson(result, BeanBese.class);
                int code = bean.getCode();
                String message = bean.getMessage();
                // Success closes the form. Other codes keep it open with the entered data, so the
                // user can press save again.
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
                            startActivity(new Intent(DevicePurifierActivity.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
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

            @Override
            public void onFailure(Call call, final IOException e) {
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
        });

    }

    /**
     * Opens a date picker that starts at the current time and writes the choice into textView;
     * saveData sends that text unchanged for the production and warranty dates.
     */
    private void showTime(String titles, final TextView textView) {
        Date currentDate = new Date();
        long millis = currentDate.getTime();
        final SimpleDateFormat alarmBeginFormat = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
        new CardDatePickerDialog.Builder(DevicePurifierActivity.this)
                .setTitle(titles)
                .setDisplayType(0, 1, 2)
                .setDefaultTime(millis)
                .showBackNow(false)
                .setOnChoose("确定", new Function1<Long, Unit>() {
                    @Override
                    public Unit invoke(Long ss) {
                        // The output is the picked day followed by the fixed text 00:00:00, since
                        // digits and colons are not pattern letters and SimpleDateFormat copies
                        // them literally.
                        textView.setText(alarmBeginFormat.format(ss));
                        return null;
                    }
                })
                .build()
                .show();
    }

    /**
     * Opens the album with a camera option and a limit of one picture, then appends the chosen
     * path to the display list. The tag selects the target list, and only one tag is handled.
     */
    private void checkImage(String tag) {
        EasyPhotos.createAlbum(DevicePurifierActivity.this, true, false, GlideEngine.getInstance())//参数说明：上下文，是否显示相机按钮，是否使用宽高数据，图片加载引擎
                .setFileProviderAuthority("com.altarel.youyan.fileprovider")
                .setCount(1)//参数说明：最大可选数
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                        switch (tag) {
                            case "设备照片": {
                                imageUrlList1.add(photos.get(0).path);
                                imageShowAdapter1.notifyDataSetChanged();
                                break;
                            }
                        }
                        // Hiding the add button at three is the only limit on the count; removing
                        // a picture shows the button again.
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
     * Posts the comma-separated ids as a form and, when type is 2, appends one download URL per
     * result to the display list. The type parameter hides the activity's type field; the call in
     * getData passes 2.
     */
    private void selectMinioByIds(String string, final int type) {
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        String platformType = SharedUtils.singleton().get("LoginKeys_platform_type", "");
        String url = MyApp.baseUrl + "jeecgboot/sys/upload/selectMinioByIdsNull";
        OkHttpClient client = new OkHttpClient();
        String token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        RequestBody body = new FormBody.Builder()
                .add("ids", string)
                .add("platformType", platformType)
                .build();
        String tenantId = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        Call call1 = client.newCall(
                new Request.Builder()
                        .url(url)//地址
                        .post(body)
                        .addHeader("X-Access-Token", token)
                        .addHeader("tenant-id", tenantId)
                        .build());//创建一个Call
        call1.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                String result = response.body().string();
                LogUtil.e(url + "  responseString  " + result);
                Gson gson = new Gson();
                SelectMinioByIdsBean bean = gson.fromJson(result, SelectMinioByIdsBean.class);
                int code = bean.getCode();
                String message = bean.getMessage();
                if (code == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (type == 2) {
                                if (bean.getResult() != null && bean.getResult().size() > 0) {
                                    for (int i = 0; i < bean.getResult().size(); i++) {
                                        // Each URL is baseUrl + "download" + the returned path.
                                        // When baseUrl begins with http, these are the entries
                                        // upImage skips and the remove handler pairs with
                                        // imageList1.
                                        imageUrlList1.add(MyApp.baseUrl + "download" + bean.getResult().get(i).getUrl());
                                    }
                                    imageShowAdapter1.notifyDataSetChanged();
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
                            startActivity(new Intent(DevicePurifierActivity.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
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

            @Override
            public void onFailure(Call call, final IOException e) {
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
        });
    }

    /**
     * Processes the queue entry at imagenum and moves on by calling itself: directly for entries
     * already on the server, and from the upload callback for local ones. The last entry, whether
     * skipped or uploaded, triggers saveData; a failed upload ends the chain without saving.
     * Example: with the queue [http URL, local path], entry 0 is skipped, imagenum becomes 1,
     * entry 1 is uploaded, and its success calls saveData.
     */
    private void upImage(final EntryBean entryBean) {
        if (entryBean.getTitle().startsWith("http")) {
            // The index is checked before incrementing, so a queue of size n calls saveData once,
            // after entry n-1.
            if (imagenum == imageUrlListAll.size() - 1) {
                saveData();
            } else {
                imagenum++;
                upImage(imageUrlListAll.get(imagenum));
            }
        } else {
            if (!RetrofitUtil.isNetworkAvailable()) {
                ToastUtil.show(R.string.net_error);
            }
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
            // Every upload writes to the same file. This works because uploads run one after
            // another, and the next one starts only from the previous callback.
            String path = getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath() + "temp.jpg";
            // Decodes the picked file, recompresses it at quality 20, and writes the bytes to the
            // temp path.
            FileIOUtils.writeFileFromBytesByChannel(path, ImageUtils.compressByQuality(ImageUtils.getBitmap(entryBean.getTitle()), 20), true);
            // The form field "file" carries the bytes under a fixed name with the image/png type,
            // and "biz" is sent empty.
            MultipartBody body = new MultipartBody.Builder()
                    .addFormDataPart("file", "imageName.png", RequestBody.create(new File(path), MediaType.parse("image/png")))
                    .addFormDataPart("biz", "")
                    .build();

            OkHttpClient client = new OkHttpClient();
            String token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
            String tenantId = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
            String url = MyApp.baseUrl + "jeecgboot/sys/upload/uploadMinio";
            Call call1 = client.newCall(
                    new Request.Builder()
                            .url(url)//地址
                            .post(body)
                            .addHeader("X-Access-Token", token)
                            .addHeader("tenant-id", tenantId)
                            .build());//创建一个Call
            call1.enqueue(new Callback() {
                @Override
                public void onResponse(Call call, final Response response) throws IOException {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    String result = response.body().string();
                    LogUtil.e(url + "  responseString  " + result);
                    Gson gson = new Gson();
                    final PointUploadImgBean2 bean = gson.fromJson(result, PointUploadImgBean2.class);
                    int code = bean.getCode();
                    String message = bean.getMessage();
                    // Success is read from the success flag rather than the code, and the stored
                    // value comes back in the message field.
                    if (bean.isSuccess()) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Recorded in both lists: in imageList1 for the purifierImgs
                                // string, and in uploadedList1 so the next send can drop it before
                                // uploading again.
                                imageList1.add(message);
                                uploadedList1.add(message);
                                if (imagenum == imageUrlListAll.size() - 1) {
                                    saveData();
                                } else {
                                    imagenum++;
                                    upImage(imageUrlListAll.get(imagenum));
                                }
                            }
                        });
                    } else if (code == 401) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show(message);
                                startActivity(new Intent(DevicePurifierActivity.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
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

                // A transport failure only reports the error; imagenum stays at the failed entry
                // and saveData is not called.
                @Override
                public void onFailure(Call call, final IOException e) {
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
            });
        }
    }
}
