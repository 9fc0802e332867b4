/*
 * Shows, creates or edits one carbon equipment record, chosen by the intent's "type" extra:
 * read-only view, a new record bound to a station, or an edit of an existing one. initData starts
 * asynchronous OkHttp requests for the record and for two dictionary lists; the record response
 * fills the fields and the image id list imageList1, then selectMinioByIds turns those ids into
 * download URLs in the display list imageUrlList1. On save, send walks imageUrlList1 and uploads
 * local paths one at a time through upImage, appending each returned id to imageList1; only after
 * the last entry does saveData validate the form and post the JSON. Response handlers switch to
 * the UI thread before touching fields or lists, and every request carries the token and tenant
 * headers read from SharedUtils and shares the single loadingDialog.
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
import com.altarel.youyan.module.lampblack_qrcode.module.device.bean.PtCarbonQueryByIdBean;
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

public class DeviceCarbonActivity extends BaseActivity {

    /**
     * Form inputs. tv_09 and tv_14 are plain texts filled only by the date picker; et_02 and et_05
     * are filled by picking from a dictionary dialog; the rest are typed.
     */
    EditText et_01, et_02, et_05, et_08, et_10, et_11, et_12, et_15;
    TextView tv_09, tv_14;
    RecyclerView rv_photo1;
    ImageView iv_add_photo1;
    ImageShowAdapter imageShowAdapter1;
    /**
     * Display list for the photo grid. It holds server download URLs (starting with "http") for
     * stored images and local file paths for newly picked ones. It is kept at three entries or
     * fewer by hiding the add button when the size reaches 3.
     */
    List<String> imageUrlList1 = new ArrayList<>();

    /**
     * Filled asynchronously by getDataDictCode in initData and read by showDialog. A dialog opened
     * before the response arrives therefore shows no items.
     */
    List<DictItemListAirBean2.ResultDTO> et_02_list_dic = new ArrayList<>();
    List<DictItemListAirBean2.ResultDTO> et_05_list_dic = new ArrayList<>();
    List<DictItemListAirBean2.ResultDTO> listDicPtType7 = new ArrayList<>();
    /**
     * Both come from the intent. equipmentId is the record id used by queryById and sent as "id"
     * on edit; stationId is sent only on add so that the new record is bound to that station.
     */
    String equipmentId = "";
    String stationId = "";
    /**
     * Set once in initUI, before initData runs; initUI, initData and saveData all branch on it.
     */
    int type = 0;//0：查看；1：新增；2：编辑

    @Override
    protected int setOnCreate() {
        return R.layout.activity_device_carbon;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        // A missing "type" extra defaults to 0, which opens the screen read-only.
        type = this.getIntent().getIntExtra("type", 0);
        equipmentId = this.getIntent().getStringExtra("equipmentId");
        stationId = this.getIntent().getStringExtra("stationId");
        TextView bar_title = findViewById(R.id.bar_title);
        bar_title.setText("活性炭");
        findViewById(R.id.bar_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // bt_11 only closes the screen, so it discards edits just as the back button does; bt_12
        // starts the save sequence.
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
        et_05 = findViewById(R.id.et_05);
        et_08 = findViewById(R.id.et_08);
        tv_09 = findViewById(R.id.tv_09);
        et_10 = findViewById(R.id.et_10);
        et_11 = findViewById(R.id.et_11);
        et_12 = findViewById(R.id.et_12);
        iv_add_photo1 = findViewById(R.id.iv_add_photo1);
        tv_14 = findViewById(R.id.tv_14);
        et_15 = findViewById(R.id.et_15);
        rv_photo1 = findViewById(R.id.rv_photo1);

        // In view mode the action buttons and the add-photo button are hidden and the typed fields
        // are disabled, so nothing can reach send.
        if (type == 0) {
            findViewById(R.id.bt_11).setVisibility(View.GONE);
            findViewById(R.id.bt_12).setVisibility(View.GONE);
            et_01.setEnabled(false);
            et_08.setEnabled(false);
            // Clearing the compound drawables and the hint removes the picker look from the date
            // texts; no click listener is set on them in this mode.
            tv_09.setCompoundDrawables(null, null, null, null);
            tv_09.setHint("");
            et_10.setEnabled(false);
            et_11.setEnabled(false);
            et_12.setEnabled(false);
            iv_add_photo1.setVisibility(View.GONE);
            tv_14.setCompoundDrawables(null, null, null, null);
            tv_14.setHint("");
            et_15.setEnabled(false);
            imageShowAdapter1 = new ImageShowAdapter(DeviceCarbonActivity.this, imageUrlList1, 1);
        } else if (type == 1 || type == 2) {
            findViewById(R.id.bt_11).setVisibility(View.VISIBLE);
            findViewById(R.id.bt_12).setVisibility(View.VISIBLE);
            // The dictionary pickers are wired up only in add and edit mode. Their lists are the
            // ones initData asks getDataDictCode to fill.
            findViewById(R.id.iv_02).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialog(et_02, "设备品牌", et_02_list_dic);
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
            // The adapter gets mode 0 here and mode 1 in view mode; the click listener below
            // handles taps from either.
            imageShowAdapter1 = new ImageShowAdapter(DeviceCarbonActivity.this, imageUrlList1, 0);
        }
        rv_photo1.setAdapter(imageShowAdapter1);
        // Three columns, with vertical scrolling turned off on the grid itself. With at most three
        // photos, the images fit in one row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv_photo1.setLayoutManager(gridLayoutManager);
        // Removes the tapped photo from the display list and, for a stored image, also removes its
        // id so the next save no longer sends it.
        imageShowAdapter1.setOnClickListener(new ImageShowAdapter.OnClickListener() {
            @Override
            public void onclick(int posion, int type) {
                String image = imageUrlList1.get(posion);
                imageUrlList1.remove(posion);
                // Removing by the same index relies on the stored images' URLs being the leading
                // entries of imageUrlList1, in the same order as their ids in imageList1.
                // selectMinioByIds adds them before any picked local path is appended.
                if (image.startsWith("http")) {
                    imageList1.remove(posion);
                }
                imageShowAdapter1.notifyDataSetChanged();
                // Below the limit of 3 again, so the add button comes back.
                if (imageUrlList1.size() < 3) {
                    iv_add_photo1.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // View mode only needs the record. Add and edit load both dictionary lists; edit also
        // loads the record. The requests run at the same time and finish in any order.
        if (type == 0) {
            getData();
        } else if (type == 1 || type == 2) {
            getDataDictCode("lampblack_standbyName", et_02_list_dic);
            getDataDictCode("lampblack-facilityModel", et_05_list_dic);
            // For a new record, the name passed by the caller pre-fills the name field. In edit
            // mode getData later overwrites it with the stored name.
            String name = this.getIntent().getStringExtra("name");
            et_01.setText(name);
            if (type == 2) {
                getData();
            }
        }
    }

    private void getData() {
        // The network check only shows a toast. The request below is still sent, and a failure
        // then arrives through onFailure.
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(com.altarel.youyan.R.string.net_error);
        }
        // One dialog is shared by all requests, so whichever request finishes first dismisses it
        // even if others are still running.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        String url = MyApp.baseUrl + "jeecgboot/carbon/ptCarbon/queryById";
        OkHttpClient client = new OkHttpClient();
        // Token and tenant id are read fresh from shared preferences for each request. An empty
        // default still sends the headers, just with empty values.
        String token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        HttpUrl.Builder httpBuilder = HttpUrl.parse(url).newBuilder();
        httpBuilder.addQueryParameter("id", equipmentId);
        httpBuilder.addQueryParameter("platformType", SharedUtils.singleton().get("LoginKeys_platform_type", ""));

        LogUtil.e(url + "  HttpUrl  " + httpBuilder.toString());
        Request request = new Request.Builder()
                .url(httpBuilder.build())
                .get()
                .addHeader("X-Access-Token", token)
                .addHeader("tenant-id", tenant_id)
                .build();
        // enqueue runs the callbacks on an OkHttp background thread. That is why every view or
        // list change below is posted through runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(MyApp.baseUrl + "real-boot/sys/loginApp  onFailure  " + e.toString());
                DeviceCarbonActivity.this.runOnUiThread(new Runnable() {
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
                // The body can be read only once, so it is kept in responseString for both logging
                // and parsing.
                String responseString = response.body().string();
                LogUtil.e(url + "  responseString  " + responseString);

                Gson gson = new Gson();
                PtCarbonQueryByIdBean bean = gson.fromJson(responseString, PtCarbonQueryByIdBean.class);
                int code = bean.getCode();
                String message = bean.getMessage();
                // The server's code field, not the HTTP status, decides the branch: 200 fills the
                // form, 401 sends the user to login, and anything else only shows the message.
                if (code == 200) {
                    DeviceCarbonActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            bean.getResult();
                            et_01.setText(bean.getResult().getCarbonName());
                            et_02.setText(bean.getResult().getBrand());
                            et_05.setText(bean.getResult().getModel());
                            et_08.setText(bean.getResult().getProNum());
                            tv_09.setText(bean.getResult().getProDate());
                            et_10.setText(bean.getResult().getExecutiveStandard());
                            et_11.setText(bean.getResult().getRemarksContent());
                            et_12.setText(bean.getResult().getRemark());
                            tv_14.setText(bean.getResult().getWarExpirDate());
                            et_15.setText(bean.getResult().getWorkPhone());
                            String path = bean.getResult().getCarbonImgs();
                            // carbonImgs is a comma-separated list of stored file ids. For
                            // example, "a,b" puts "a" and "b" into imageList1 for the next save,
                            // then asks selectMinioByIds (type 2) to resolve both into display
                            // URLs.
                            if (!TextUtils.isEmpty(path)) {
                                String[] sourceStrArray = path.split(",");
                                for (int i = 0; i < sourceStrArray.length; i++) {
                                    imageList1.add(sourceStrArray[i]);
                                }
                                selectMinioByIds(path, 2);
                            }
                        }
                    });
                } else if (code == 401) {
                    // On 401 the login screen is started with NEW_TASK and CLEAR_TASK, which
                    // clears the existing task so that login becomes the only screen.
                    DeviceCarbonActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            startActivity(new Intent(DeviceCarbonActivity.this, LoginActivityNew.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        }
                    });
                } else {
                    DeviceCarbonActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                        }
                    });
                }
            }
        });
    }

    //按字典编码获取字典项
    private void getDataDictCode(String dictCode, List<DictItemListAirBean2.ResultDTO> list) {
        // Fetches the items of one dictionary by its code and appends them to the given list. The
        // caller passes the field-backed list, so later reads in showDialog see the items once the
        // response has been handled.
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(com.altarel.youyan.R.string.net_error);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        String url = MyApp.baseUrl + "jeecgboot/sys/dictItem/getSystemItemByCode";
        OkHttpClient client = new OkHttpClient();
        String token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        HttpUrl.Builder httpBuilder = HttpUrl.parse(url).newBuilder();
        httpBuilder.addQueryParameter("dictCode", dictCode);
        httpBuilder.addQueryParameter("platformType", SharedUtils.singleton().get("LoginKeys_platform_type", ""));

        LogUtil.e(url + "  HttpUrl  " + httpBuilder.toString());
        Request request = new Request.Builder()
                .url(httpBuilder.build())
                .get()
                .addHeader("X-Access-Token", token)
                .addHeader("tenant-id", tenant_id)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(MyApp.baseUrl + "real-boot/sys/loginApp  onFailure  " + e.toString());
                DeviceCarbonActivity.this.runOnUiThread(new Runnable() {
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
                DictItemListAirBean2 bean = gson.fromJson(responseString, DictItemListAirBean2.class);
                int code = bean.getCode();
                String message = bean.getMessage();
                if (code == 200) {
                    DeviceCarbonActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            List<DictItemListAirBean2.ResultDTO> result = bean.getResult();
                            // Appended, not replaced. Calling this twice for the same list would
                            // show every item twice in the picker.
                            list.addAll(result);
                        }
                    });
                } else if (code == 401) {
                    DeviceCarbonActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            startActivity(new Intent(DeviceCarbonActivity.this, LoginActivityNew.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        }
                    });
                } else {
                    DeviceCarbonActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                        }
                    });
                }
            }
        });
    }

    //按字典编码获取字典项，并显示与值对应的文本
    private void getDataDictCode2(String dictCode, String dictValue, TextView textView, List<DictItemListAirBean2.ResultDTO> list) {
        // Same request as getDataDictCode. In addition, it puts into textView the display text of
        // the first item whose value equals dictValue. If no item matches, the text view is left
        // unchanged.
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(com.altarel.youyan.R.string.net_error);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        String url = MyApp.baseUrl + "jeecgboot/sys/dictItem/getSystemItemByCode";
        OkHttpClient client = new OkHttpClient();
        String token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        HttpUrl.Builder httpBuilder = HttpUrl.parse(url).newBuilder();
        httpBuilder.addQueryParameter("dictCode", dictCode);
        httpBuilder.addQueryParameter("platformType", SharedUtils.singleton().get("LoginKeys_platform_type", ""));

        LogUtil.e(url + "  HttpUrl  " + httpBuilder.toString());
        Request request = new Request.Builder()
                .url(httpBuilder.build())
                .get()
                .addHeader("X-Access-Token", token)
                .addHeader("tenant-id", tenant_id)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(MyApp.baseUrl + "real-boot/sys/loginApp  onFailure  " + e.toString());
                DeviceCarbonActivity.this.runOnUiThread(new Runnable() {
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
                DictItemListAirBean2 bean = gson.fromJson(responseString, DictItemListAirBean2.class);
                int code = bean.getCode();
                String message = bean.getMessage();
                if (code == 200) {
                    DeviceCarbonActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            List<DictItemListAirBean2.ResultDTO> result = bean.getResult();
                            list.addAll(result);
                            // TextUtils.equals treats two nulls as equal and stops at the first
                            // match. Later items with the same value are ignored.
                            for (int i = 0; i < result.size(); i++) {
                                if (TextUtils.equals(result.get(i).getItemValue(), dictValue)) {
                                    textView.setText(result.get(i).getItemText());
                                    break;
                                }
                            }
                        }
                    });
                } else if (code == 401) {
                    DeviceCarbonActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            startActivity(new Intent(DeviceCarbonActivity.this, LoginActivityNew.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        }
                    });
                } else {
                    DeviceCarbonActivity.this.runOnUiThread(new Runnable() {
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
     * Builds parallel text and value arrays from the dictionary list and shows the texts as a
     * single-choice dialog. With an empty list, the dialog has only its title.
     */
    private void showDialog(EditText editText, String title, List<DictItemListAirBean2.ResultDTO> list) {
        String[] strings = new String[list.size()];
        String[] strings2 = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            strings[i] = list.get(i).getItemText();
            strings2[i] = list.get(i).getItemValue();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(DeviceCarbonActivity.this);
        builder.setTitle(title);
        builder.setItems(strings, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the display text goes into the field, and saveData sends that text as brand
                // or model. The value array built above is not consulted here.
                editText.setText(strings[which]);
            }
        });
        builder.create().show();
    }

    //选择日期
    private void showTime(String type, TextView tv) {
        // The picker opens on the current time. The title is the caller's label, for example
        // "出厂日期" for tv_09.
        long date = new Date().getTime();
        // Digits and colons are not pattern letters in SimpleDateFormat, so "00:00:00" is copied
        // literally. Every chosen day becomes year-month-day followed by midnight, whatever time
        // the picker returned.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
        CardDatePickerDialog cardDatePickerDialog = new CardDatePickerDialog.Builder(DeviceCarbonActivity.this)
                .setTitle(type)
                .setDisplayType(0, 1, 2)
                .setDefaultTime(date)
                .showBackNow(false)
                .setOnChoose("确定", new Function1<Long, Unit>() {
                    @Override
                    public Unit invoke(Long aLong) {
                        // The chosen epoch milliseconds are formatted into the text view. saveData
                        // later sends that exact string as proDate or warExpirDate.
                        tv.setText(sdf.format(aLong));
                        return null;
                    }
                })
                .build();
        cardDatePickerDialog.show();
    }

    /**
     * Opens the album picker limited to one photo. The chosen local path is appended to
     * imageUrlList1, and it is uploaded only later, when send runs.
     */
    private void checkImage(String tag) {
        EasyPhotos.createAlbum(DeviceCarbonActivity.this, true, false, GlideEngine.getInstance())
                .setFileProviderAuthority("com.altarel.youyan.fileprovider")
                .setCount(1)
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                        // Only the "设备照片" tag adds the photo. Any other tag skips the add but
                        // still runs the size check below.
                        switch (tag) {
                            case "设备照片":
                                imageUrlList1.add(photos.get(0).path);
                                imageShowAdapter1.notifyDataSetChanged();
                                break;
                        }
                        // Hiding the add button at exactly three entries enforces the photo limit,
                        // since one photo is added per pick.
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
     * Value slots written by showDialog2. Each slot is indexed by the caller's position and holds
     * the item value chosen for it.
     */
    String[] strings;

    /**
     * Shows the texts as choices. The chosen text goes into textView, and the matching value from
     * strings2 is stored at slot posion of the field array.
     */
    private void showDialog2(String[] strings, String[] strings2, String title, TextView textView, int posion) {
        AlertDialog.Builder builder = new AlertDialog.Builder(DeviceCarbonActivity.this);
        builder.setTitle(title);
        builder.setItems(strings, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                textView.setText(strings[which]);
                // The parameter is also called strings, so the qualified name is needed to reach
                // the field. Without it, the value would overwrite an entry of the dialog's own
                // text array.
                DeviceCarbonActivity.this.strings[posion] = strings2[which];
            }
        });
        builder.create().show();
    }

    /**
     * Stored file ids for the record's images. saveData joins them into carbonImgs. They come from
     * the loaded record and from uploads in send, and deleting a stored photo removes its id.
     */
    List<String> imageList1 = new ArrayList<>();

    /**
     * Ids appended to imageList1 by uploads of the current or an earlier save attempt.
     */
    List<String> uploadedIds = new ArrayList<>();

    //保存数据
    private void send() {
        // Drops the ids added by an earlier, unfinished save. The same local photos are uploaded
        // again below, so without this their ids would appear twice in carbonImgs.
        imageList1.removeAll(uploadedIds);
        uploadedIds.clear();
        // The upload queue is rebuilt from the current display list on every save, so deletions
        // and new picks since the last attempt are included.
        imageUrlListAll.clear();
        makeImageUrlListAll(imageUrlList1, 1);
        if (imageUrlListAll.size() > 0) {
            // imagenum is the walk position in imageUrlListAll and starts from the first entry.
            imagenum = 0;
            upImage(imageUrlListAll.get(imagenum));
        } else {
            saveData();
        }
    }

    /**
     * Upload queue built by send. Each entry's title is a display-list entry (URL or local path),
     * and upImage walks the queue in order.
     */
    List<EntryBean> imageUrlListAll = new ArrayList<>();

    /**
     * Wraps each path in an EntryBean, with the path as title and the list number (1 for the only
     * list here) as image.
     */
    private void makeImageUrlListAll(List<String> list1, int position) {
        for (int i = 0; i < list1.size(); i++) {
            EntryBean bean = new EntryBean();
            bean.setTitle(list1.get(i));
            bean.setImage(position);
            imageUrlListAll.add(bean);
        }
    }

    /**
     * Stops at the first empty required field, checking name, brand, model, serial number,
     * production date, warranty date and phone, in that order. Only one toast is shown per
     * attempt. et_10, et_11 and et_12 may be left empty.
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
        if (TextUtils.isEmpty(tv_14.getText().toString().trim())) {
            ToastUtils.showShort("请选择质保到期");
            return;
        }
        if (TextUtils.isEmpty(et_15.getText().toString().trim())) {
            ToastUtils.showShort("请填写联系电话");
            return;
        }
        // Like the other requests, a failed check only shows a toast, and the save is still
        // posted.
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(com.altarel.youyan.R.string.net_error);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // Joins the ids with commas and no trailing separator. For example, ids "a","b","c" give
        // "a,b,c"; an empty list gives an empty string.
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < imageList1.size(); i++) {
            stringBuffer.append(imageList1.get(i));
            if (i < imageList1.size() - 1) {
                stringBuffer.append(",");
            }
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("carbonName", et_01.getText().toString().trim());
        jsonObject.addProperty("brand", et_02.getText().toString().trim());
        jsonObject.addProperty("model", et_05.getText().toString().trim());
        jsonObject.addProperty("proNum", et_08.getText().toString().trim());
        jsonObject.addProperty("proDate", tv_09.getText().toString().trim());
        // executiveStandard is left out of the JSON when blank, while the other optional texts are
        // always sent, possibly as empty strings.
        if (!TextUtils.isEmpty(et_10.getText().toString().trim())) {
            jsonObject.addProperty("executiveStandard", et_10.getText().toString().trim());
        }
        jsonObject.addProperty("remarksContent", et_11.getText().toString().trim());
        jsonObject.addProperty("remark", et_12.getText().toString().trim());
        jsonObject.addProperty("carbonImgs", stringBuffer.toString());
        jsonObject.addProperty("warExpirDate", tv_14.getText().toString().trim());
        jsonObject.addProperty("workPhone", et_15.getText().toString().trim());

        JsonObject jsonObject2 = new JsonObject();
        jsonObject2.add("equipment", jsonObject);
        jsonObject2.addProperty("stationId", stationId);
        // Add (type 1) posts the wrapper {"equipment": {...}, "stationId": ...} to addAndBinding.
        // Edit (type 2) posts the flat equipment object plus "id" to edit, without the station.
        JsonObject json = null;
        String url = "";
        if (type == 1) {
            url = MyApp.baseUrl + "jeecgboot/carbon/ptCarbon/addAndBinding";
            jsonObject2.addProperty("stationId", stationId);
            json = jsonObject2;
        } else if (type == 2) {
            url = MyApp.baseUrl + "jeecgboot/carbon/ptCarbon/edit";
            jsonObject.addProperty("id", equipmentId);
            json = jsonObject;
        } else {
            json = jsonObject2;
        }
        OkHttpClient client = new OkHttpClient();
        // This local named type shadows the int field from here on. The branch above still reads
        // the field because it runs before this declaration.
        MediaType type = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(json.toString(), type);
        String token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        LogUtil.e(url + "  json  " + json.toString());
        // Copied into an effectively final local because url is reassigned above and the callback
        // needs to capture it.
        String finalUrl = url;
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .addHeader("X-Access-Token", token)
                .addHeader("tenant-id", tenant_id)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(MyApp.baseUrl + "real-boot/mobile/lampblack/app/getMyInspectionList  onFailure  " + e.toString());
                DeviceCarbonActivity.this.runOnUiThread(new Runnable() {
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
                BeanBese bese = gson.fromJson(responseString, BeanBese.class);
                int code = bese.getCode();
                String message = bese.getMessage();
                // On success the screen closes. Any other code leaves the form open with its
                // contents, so the user can try again.
                if (code == 200) {
                    DeviceCarbonActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            finish();
                        }
                    });
                } else if (code == 401) {
                    DeviceCarbonActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            startActivity(new Intent(DeviceCarbonActivity.this, LoginActivityNew.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        }
                    });
                } else {
                    DeviceCarbonActivity.this.runOnUiThread(new Runnable() {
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
     * Asks the server to resolve comma-separated file ids into file records. With type 2, it
     * appends a download URL for each record to the display list. Other type values fetch the
     * records but change nothing.
     */
    private void selectMinioByIds(String path, int type) {
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(com.altarel.youyan.R.string.net_error);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        String platformType = SharedUtils.singleton().get("LoginKeys_platform_type", "");
        String url = MyApp.baseUrl + "jeecgboot/sys/upload/selectMinioByIdsNull";
        OkHttpClient client = new OkHttpClient();
        String token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        FormBody formBody = new FormBody.Builder()
                .add("ids", path)
                .add("platformType", platformType)
                .build();
        String tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .addHeader("X-Access-Token", token)
                .addHeader("tenant-id", tenant_id)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(MyApp.baseUrl + "real-boot/sys/loginApp  onFailure  " + e.toString());
                DeviceCarbonActivity.this.runOnUiThread(new Runnable() {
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
                SelectMinioByIdsBean bean = gson.fromJson(responseString, SelectMinioByIdsBean.class);
                int code = bean.getCode();
                String message = bean.getMessage();
                if (code == 200) {
                    DeviceCarbonActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Each URL is built as baseUrl + "download" + the record's url. The
                            // result starts with "http" whenever baseUrl does, and that prefix is
                            // how the delete handler and upImage recognize stored images.
                            if (type == 2) {
                                if (bean.getResult() != null && bean.getResult().size() > 0) {
                                    for (int i = 0; i < bean.getResult().size(); i++) {
                                        SelectMinioByIdsBean.ResultDTO resultDTO = (SelectMinioByIdsBean.ResultDTO) bean.getResult().get(i);
                                        imageUrlList1.add(MyApp.baseUrl + "download" + resultDTO.getUrl());
                                    }
                                    imageShowAdapter1.notifyDataSetChanged();
                                    // Stored images can fill all three slots, in which case adding
                                    // is blocked, just as when the third photo is picked.
                                    if (imageUrlList1.size() == 3) {
                                        iv_add_photo1.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    });
                } else if (code == 401) {
                    DeviceCarbonActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            startActivity(new Intent(DeviceCarbonActivity.this, LoginActivityNew.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        }
                    });
                } else {
                    DeviceCarbonActivity.this.runOnUiThread(new Runnable() {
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
     * Index of the upload-queue entry being processed. It is advanced only after the current entry
     * is done, so at most one upload runs at a time.
     */
    int imagenum = 0;

    /**
     * Processes queue entry imagenum. Stored images (http URLs) are skipped, since their ids are
     * already in imageList1; local paths are compressed and uploaded. After the last entry,
     * saveData runs. For example, queue [url, pathA, pathB] skips index 0, uploads A, then B, and
     * saves once index 2 completes.
     */
    private void upImage(EntryBean path) {
        // Skipping calls upImage directly, so a run of stored images is passed over in one call
        // chain without any network request.
        if (path.getTitle().startsWith("http")) {
            if (imagenum == imageUrlListAll.size() - 1) {
                saveData();
            } else {
                imagenum += 1;
                upImage(imageUrlListAll.get(imagenum));
            }
        } else {
            if (!RetrofitUtil.isNetworkAvailable()) {
                ToastUtil.show(com.altarel.youyan.R.string.net_error);
            }
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
            // One fixed file path is reused for every upload. This works only because the next
            // image is written after the previous upload's response has arrived.
            String outputImagePath = getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath() + "temp" + ".jpg";
            // The bitmap is re-encoded at quality 20 to shrink the upload. The result goes to the
            // temp file that the multipart body then reads.
            byte[] compressedBytes = ImageUtils.compressByQuality(ImageUtils.getBitmap(path.getTitle()), 20);
            FileIOUtils.writeFileFromBytesByChannel(outputImagePath, compressedBytes, true);
            MultipartBody body2 = new MultipartBody.Builder()
                    .addFormDataPart("file", "imageName.png", RequestBody.create(new File(outputImagePath), MediaType.parse("image/png")))
                    .addFormDataPart("biz", "")
                    .build();
            OkHttpClient client = new OkHttpClient();
            String token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
            String tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
            String url = MyApp.baseUrl + "jeecgboot/sys/upload/uploadMinio";
            Request request = new Request.Builder()
                    .url(url)
                    .post(body2)
                    .addHeader("X-Access-Token", token)
                    .addHeader("tenant-id", tenant_id)
                    .build();
            // A failed upload stops the chain, so saveData is never reached; the next send starts
            // the walk again from the first entry.
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    LogUtil.e(url + "  onFailure  " + e.toString());
                    DeviceCarbonActivity.this.runOnUiThread(new Runnable() {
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
                    PointUploadImgBean2 bean = gson.fromJson(responseString, PointUploadImgBean2.class);
                    int code = bean.getCode();
                    String message = bean.getMessage();
                    // Success is judged by the bean's success flag rather than by code == 200, and
                    // the 401 check applies only when that flag is false.
                    if (bean.isSuccess()) {
                        DeviceCarbonActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // 上传成功时 message 为文件标识
                                imageList1.add(message);
                                uploadedIds.add(message);
                                // When the last entry is done, the form is saved with the newly
                                // added ids. Otherwise the next entry is processed from this
                                // UI-thread callback.
                                if (imagenum == imageUrlListAll.size() - 1) {
                                    saveData();
                                } else {
                                    imagenum += 1;
                                    upImage(imageUrlListAll.get(imagenum));
                                }
                            }
                        });
                    } else if (code == 401) {
                        DeviceCarbonActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show(message);
                                startActivity(new Intent(DeviceCarbonActivity.this, LoginActivityNew.class)
                                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            }
                        });
                    } else {
                        DeviceCarbonActivity.this.runOnUiThread(new Runnable() {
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
