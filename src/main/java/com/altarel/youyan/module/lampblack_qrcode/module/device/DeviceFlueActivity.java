/*
 * Shows, creates or edits one flue record of a station, chosen by the intent's type extra together
 * with the equipmentId, stationId and name extras. initUI binds the form and two photo grids of up
 * to three pictures each, and locks every input in view mode; initData loads the stored record
 * through getData for viewing and editing. Each photo group keeps two lists: what its grid
 * displays (local file paths or server download URLs) and the server file ids that get saved.
 * Saving runs send, then upImage walks the combined photo list one entry at a time, uploading only
 * local files and collecting their ids, and finally saveData validates the form and posts it as
 * JSON. Every request carries the stored token and tenant id as headers, and a 401 reply sends the
 * user to login with the task cleared.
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
import com.altarel.youyan.R;
import com.altarel.youyan.activity.LoginActivityNew;
import com.altarel.youyan.adapter.ImageShowAdapter;
import com.altarel.youyan.base.MyApp;
import com.altarel.youyan.bean.BeanBese;
import com.altarel.youyan.bean.EntryBean;
import com.altarel.youyan.module.lampblack_qrcode.bean.DictItemListAirBean2;
import com.altarel.youyan.module.lampblack_qrcode.bean.PointUploadImgBean2;
import com.altarel.youyan.module.lampblack_qrcode.module.device.bean.PtFlueQueryByIdBean;
import com.altarel.youyan.module.lampblack_qrcode.module.station_info.SelectMinioByIdsBean;
import com.altarel.youyan.utils.GlideEngine;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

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

public class DeviceFlueActivity extends BaseActivity {
    /**
     * Sent with a new flue (type 1) as stationId; the edit request replaces the wrapper that holds
     * it, so editing does not send it.
     */
    String stationId = "";
    /**
     * Id of the flue that getData loads and, in edit mode, the id written into the saved object.
     */
    String equipmentId = "";
    int type = 0;//0查看，1添加，2编辑

    /**
     * Form fields. saveData sends et_01 as flueName, et_08 as proNum, et_10 as executiveStandard,
     * et_11 as remarksContent and et_12 as remark. It sends et_16 to et_23 as frontPipeLen,
     * backPipeLen, preposition, postposition, flowVelocity, flueArea, flueWide and flueLen.
     * getData fills them from the same keys.
     */
    EditText et_01;
    EditText et_08;
    EditText et_10;
    EditText et_11;
    EditText et_12;
    /**
     * Add buttons of the two photo groups: group 1 holds the whole-flue photos sent as flueImgs,
     * group 2 the comparison-hole photos sent as holeImgs.
     */
    ImageView iv_add_photo1;
    ImageView iv_add_photo2;
    EditText et_16;
    EditText et_17;
    EditText et_18;
    EditText et_19;
    EditText et_20;
    EditText et_21;
    EditText et_22;
    EditText et_23;
    RecyclerView rv_photo1;
    RecyclerView rv_photo2;
    ImageShowAdapter imageShowAdapter1;
    ImageShowAdapter imageShowAdapter2;

    /**
     * Receives the values picked in showDialog2, indexed by that method's posion argument.
     */
    String[] strings;
    @Override
    protected int setOnCreate() {
        return R.layout.activity_device_flue;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        // The mode falls back to 0, view only, when the extra is missing; equipmentId and
        // stationId become null if their extras are absent, replacing the empty-string defaults.
        type = getIntent().getIntExtra("type",0);
        equipmentId = getIntent().getStringExtra("equipmentId");
        stationId = getIntent().getStringExtra("stationId");
        ((TextView) findViewById(R.id.bar_title)).setText("烟道");
        findViewById(R.id.bar_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // bt_11 closes the page without saving, while bt_12 starts the save chain through send.
        findViewById(R.id.bt_11).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.bt_12).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                send();
            }
        });

        et_01 = findViewById(R.id.et_01);
        et_08 = findViewById(R.id.et_08);
        et_10 = findViewById(R.id.et_10);
        et_11 = findViewById(R.id.et_11);
        et_12 = findViewById(R.id.et_12);
        iv_add_photo1 = findViewById(R.id.iv_add_photo1);
        iv_add_photo2 = findViewById(R.id.iv_add_photo2);
        et_16 = findViewById(R.id.et_16);
        et_17 = findViewById(R.id.et_17);
        et_18 = findViewById(R.id.et_18);
        et_19 = findViewById(R.id.et_19);
        et_20 = findViewById(R.id.et_20);
        et_21 = findViewById(R.id.et_21);
        et_22 = findViewById(R.id.et_22);
        et_23 = findViewById(R.id.et_23);
        rv_photo1 = findViewById(R.id.rv_photo1);
        rv_photo2 = findViewById(R.id.rv_photo2);
        // View mode hides both action buttons and both add-photo buttons and disables every input,
        // so the page only shows what getData loads.
        if (type == 0) {
            findViewById(R.id.bt_11).setVisibility(View.GONE);
            findViewById(R.id.bt_12).setVisibility(View.GONE);
            et_01.setEnabled(false);
            et_08.setEnabled(false);
            et_10.setEnabled(false);
            et_11.setEnabled(false);
            et_12.setEnabled(false);
            iv_add_photo1.setVisibility(View.GONE);
            iv_add_photo2.setVisibility(View.GONE);
            et_16.setEnabled(false);
            et_17.setEnabled(false);
            et_18.setEnabled(false);
            et_19.setEnabled(false);
            et_20.setEnabled(false);
            et_21.setEnabled(false);
            et_22.setEnabled(false);
            et_23.setEnabled(false);
            imageShowAdapter1 = new ImageShowAdapter(DeviceFlueActivity.this,imageUrlList1,1);
            imageShowAdapter2 = new ImageShowAdapter(DeviceFlueActivity.this,imageUrlList2,1);
        } else if (type == 1 || type == 2) {
            findViewById(R.id.bt_11).setVisibility(View.VISIBLE);
            findViewById(R.id.bt_12).setVisibility(View.VISIBLE);
            iv_add_photo1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkImage("烟道整体照片");
                }
            });
            iv_add_photo2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkImage("对比孔照片");
                }
            });
            imageShowAdapter1 = new ImageShowAdapter(DeviceFlueActivity.this,imageUrlList1,0);
            imageShowAdapter2 = new ImageShowAdapter(DeviceFlueActivity.this,imageUrlList2,0);
        }
        rv_photo1.setAdapter(imageShowAdapter1);
        // Three photos per row, with vertical scrolling turned off so the grid itself never
        // scrolls. Only modes 0 to 2 create imageShowAdapter1 and imageShowAdapter2, which this
        // part goes on to use.
        GridLayoutManager layoutManager = new GridLayoutManager(DeviceFlueActivity.this, 3) {
            @Override
            public boolean canScrollVertically() {
                //禁止滚动
                return false;
            }
        };
        rv_photo1.setLayoutManager(layoutManager);
        // Removal handler of the first grid; the callback's first argument is used as the index of
        // the tapped photo in imageUrlList1.
        imageShowAdapter1.setOnClickListener(new ImageShowAdapter.OnClickListener() {
            @Override
            public void onclick(int type, int position) {
                String url = imageUrlList1.get(type);
                imageUrlList1.remove(type);
                // Only http entries have an id in imageList1, and the removal uses the same index
                // for both lists. It relies on stored photos sitting at matching positions:
                // getData fills imageList1 with their ids and selectMinioByIds then appends their
                // URLs. Local paths gain an id only when uploaded, so removing one leaves
                // imageList1 untouched.
                if (url.startsWith("http")){
                    imageList1.remove(type);
                }
                imageShowAdapter1.notifyDataSetChanged();
                // Dropping below three photos shows the add button again, undoing the hide done
                // when the third photo arrived.
                if (imageUrlList1.size()<3){
                    iv_add_photo1.setVisibility(View.VISIBLE);
                }
            }
        });
        rv_photo2.setAdapter(imageShowAdapter2);
        GridLayoutManager layoutManager2 = new GridLayoutManager(DeviceFlueActivity.this, 3) {
            @Override
            public boolean canScrollVertically() {
                //禁止滚动
                return false;
            }
        };
        rv_photo2.setLayoutManager(layoutManager2);
        // Same removal rule for the second group, pairing imageUrlList2 with imageList2 by index.
        imageShowAdapter2.setOnClickListener(new ImageShowAdapter.OnClickListener() {
            @Override
            public void onclick(int type, int position) {
                String url = imageUrlList2.get(type);
                imageUrlList2.remove(type);
                if (url.startsWith("http")){
                    imageList2.remove(type);
                }
                imageShowAdapter2.notifyDataSetChanged();
                if (imageUrlList2.size()<3){
                    iv_add_photo2.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Add mode loads nothing and only pre-fills the name; edit mode pre-fills it and then
        // getData overwrites it with the stored flueName when the reply succeeds.
        if (type == 0) {
            getData();
        } else if (type == 1) {
            String name = getIntent().getStringExtra("name");
            et_01.setText(name);
        } else if (type == 2) {
            String name = getIntent().getStringExtra("name");
            et_01.setText(name);
            getData();
        }
    }

    /**
     * Loads the flue by equipmentId with a GET and fills the form on the UI thread. Stored photo
     * ids are kept and turned into viewable URLs by selectMinioByIds. Replies are handled as in
     * every request here: 200 fills the page, 401 opens login with a fresh task, and any other
     * code shows the server message.
     */
    private void getData() {
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        String url = MyApp.baseUrl + "jeecgboot/flue/ptFlue/queryById";
        OkHttpClient client = new OkHttpClient();
        // Token and tenant id saved at login; empty strings are sent when they are absent.
        String token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        // addQueryParameter encodes each value, so the id and platformType are sent as given.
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
        // enqueue runs the call on an OkHttp background thread, so each view change below is
        // posted back with runOnUiThread.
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
                // The loading dialog is dismissed on failure as well, so it does not stay up after
                // a failed call.
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // The body can be read only once; the whole JSON string is parsed into
                // PtFlueQueryByIdBean with Gson.
                String responseString = response.body().string();
                LogUtil.e(url + "  responseString  " + responseString);
                PtFlueQueryByIdBean bean = new Gson().fromJson(responseString, PtFlueQueryByIdBean.class);
                int code = bean.getCode();
                String message = bean.getMessage();
                if (code == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            bean.getResult();
                            et_01.setText(bean.getResult().getFlueName());
                            et_08.setText(bean.getResult().getProNum());
                            et_10.setText(bean.getResult().getExecutiveStandard());
                            et_11.setText(bean.getResult().getRemarksContent());
                            et_12.setText(bean.getResult().getRemark());
                            // Photo ids arrive comma separated, so "a1,b2" makes imageList1 [a1,
                            // b2]; the same string then goes to selectMinioByIds to fetch their
                            // URLs. An empty or null value adds nothing.
                            String flueImgs = bean.getResult().getFlueImgs();
                            if (!TextUtils.isEmpty(flueImgs)) {
                                String[] split = flueImgs.split(",");
                                for (int i = 0; i < split.length; i++) {
                                    imageList1.add(split[i]);
                                }
                                selectMinioByIds(flueImgs, 1);
                            }
                            String holeImgs = bean.getResult().getHoleImgs();
                            if (!TextUtils.isEmpty(holeImgs)) {
                                String[] split = holeImgs.split(",");
                                for (int i = 0; i < split.length; i++) {
                                    imageList2.add(split[i]);
                                }
                                selectMinioByIds(holeImgs, 2);
                            }
                            // Pipe lengths and flue measures are filled as text under the same
                            // keys that saveData posts.
                            et_16.setText(bean.getResult().getFrontPipeLen());
                            et_17.setText(bean.getResult().getBackPipeLen());
                            et_18.setText(bean.getResult().getPreposition());
                            et_19.setText(bean.getResult().getPostposition());
                            et_20.setText(bean.getResult().getFlowVelocity());
                            et_21.setText(bean.getResult().getFlueArea());
                            et_22.setText(bean.getResult().getFlueWide());
                            et_23.setText(bean.getResult().getFlueLen());
                        }
                    });
                } else if (code == 401) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            // These two flags clear the back stack, so the login screen becomes
                            // the only page left.
                            startActivity(new Intent(DeviceFlueActivity.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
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
     * Fetches the dictionary items of dictCode and, on success, appends them to the given list on
     * the UI thread, so the list is filled only after the reply arrives, not when the method
     * returns.
     */
    private void getDataDictCode(String dictCode, List<DictItemListAirBean2.ResultDTO> list) {
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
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
                DictItemListAirBean2 bean = new Gson().fromJson(responseString, DictItemListAirBean2.class);
                int code = bean.getCode();
                String message = bean.getMessage();
                if (code == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            List<DictItemListAirBean2.ResultDTO> result = bean.getResult();
                            list.addAll(result);
                        }
                    });
                } else if (code == 401) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            startActivity(new Intent(DeviceFlueActivity.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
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
     * Same dictionary fetch as getDataDictCode, but it also shows the text of a stored value.
     * After appending the items, it sets textView to the itemText of the first item whose
     * itemValue equals itemVaule.
     */
    private void getDataDictCode2(String dictCode, String itemVaule, TextView textView, List<DictItemListAirBean2.ResultDTO> list) {
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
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
                DictItemListAirBean2 bean = new Gson().fromJson(responseString, DictItemListAirBean2.class);
                int code = bean.getCode();
                String message = bean.getMessage();
                if (code == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            List<DictItemListAirBean2.ResultDTO> result = bean.getResult();
                            list.addAll(result);
                            // Example: items ("1", "A") and ("2", "B") with itemVaule "2" set the
                            // text to "B"; when nothing matches, the text stays as it was.
                            for (int i = 0; i < result.size(); i++) {
                                if (TextUtils.equals(result.get(i).getItemValue(), itemVaule)) {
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
                            startActivity(new Intent(DeviceFlueActivity.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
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
     * Shows the items of listDTO as a pick list. The two arrays are built in parallel, so the
     * index which maps a tapped row to both its text and its value.
     */
    private void showDialog(TextView textView, String title, List<DictItemListAirBean2.ResultDTO> listDTO) {
        String[] textNames = new String[listDTO.size()];
        String[] texVaules = new String[listDTO.size()];
        for (int i = 0; i < listDTO.size(); i++) {
            textNames[i] = listDTO.get(i).getItemText();
            texVaules[i] = listDTO.get(i).getItemValue();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(DeviceFlueActivity.this);
        builder.setTitle(title);
        builder.setItems(textNames, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                textView.setText(textNames[which]);
                // The visible text goes into the view and the code value into its tag, where other
                // code can read the value without looking the text up again.
                textView.setTag(texVaules[which]);
            }
        });
        builder.create().show();
    }

    /**
     * Pick list built from given parallel name and value arrays. The choice shows its name in
     * textView and stores its value in strings at posion, so strings must hold at least posion
     * plus one slots.
     */
    private void showDialog2(String[] names,String[] texVaules,String title,TextView textView,int posion) {
        AlertDialog.Builder builder = new AlertDialog.Builder(DeviceFlueActivity.this);
        builder.setTitle(title);
        builder.setItems(names, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                textView.setText(names[which]);
                strings[posion] = texVaules[which];
            }
        });
        builder.create().show();
    }

    /**
     * Photos of both groups in upload order, each tagged with its group number 1 or 2, rebuilt by
     * every send.
     */
    List<EntryBean> imageUrlListAll = new ArrayList<>();
    /**
     * Index into imageUrlListAll of the entry that upImage is handling.
     */
    int imagenum = 0;

    /**
     * Starts saving: rebuilds the photo queue and either uploads its first entry or, with no
     * photos at all, validates and posts the form at once.
     */
    private void send() {
        imageUrlListAll.clear();
        imagenum = 0;
        // Ids added by an earlier attempt's uploads are taken back out, because every local photo
        // is uploaded again below. Without this, a save that failed validation followed by another
        // tap would send each such photo's id twice.
        imageList1.removeAll(uploadedIds);
        imageList2.removeAll(uploadedIds);
        uploadedIds.clear();
        // Group 1 entries go first, then group 2. Example: grid 1 [http URL, local b] and grid 2
        // [local c] give the queue URL(1), b(1), c(2).
        makeImageUrlListAll(imageUrlList1, 1);
        makeImageUrlListAll(imageUrlList2, 2);
        if (imageUrlListAll.size() > 0) {
            upImage(imageUrlListAll.get(imagenum));
        } else {
            saveData();
        }
    }

    /**
     * Appends one EntryBean per displayed photo, with the path or URL as title and the group
     * number as image.
     */
    private void makeImageUrlListAll(List<String> imageUrlList, int image) {
        for (int i = 0; i < imageUrlList.size(); i++) {
            EntryBean entryBean = new EntryBean();
            entryBean.setTitle(imageUrlList.get(i));
            entryBean.setImage(image);
            imageUrlListAll.add(entryBean);
        }
    }

    /**
     * Checks the required fields in order and stops at the first blank one with a toast; et_10,
     * et_11 and et_12 are optional. It runs after the uploads, so a validation stop leaves the
     * uploaded ids in the lists for send to strip on the next attempt.
     */
    private void saveData() {
        if(TextUtils.isEmpty(et_01.getText().toString().trim())){
            ToastUtils.showShort("请填写设备名称");
            return;
        }
        if(TextUtils.isEmpty(et_08.getText().toString().trim())){
            ToastUtils.showShort("请填写出厂编号");
            return;
        }
        if(TextUtils.isEmpty(et_16.getText().toString().trim())){
            ToastUtils.showShort("请填写净化器前置管长");
            return;
        }
        if(TextUtils.isEmpty(et_17.getText().toString().trim())){
            ToastUtils.showShort("请填写净化器后直管长");
            return;
        }
        if(TextUtils.isEmpty(et_18.getText().toString().trim())){
            ToastUtils.showShort("请填写对比孔前直管长");
            return;
        }
        if(TextUtils.isEmpty(et_19.getText().toString().trim())){
            ToastUtils.showShort("请填写对比孔后直管长");
            return;
        }
        if(TextUtils.isEmpty(et_20.getText().toString().trim())){
            ToastUtils.showShort("请填写实测流速");
            return;
        }
        if(TextUtils.isEmpty(et_21.getText().toString().trim())){
            ToastUtils.showShort("请填写烟道面积");
            return;
        }
        if(TextUtils.isEmpty(et_22.getText().toString().trim())){
            ToastUtils.showShort("请填写烟道宽");
            return;
        }
        if(TextUtils.isEmpty(et_23.getText().toString().trim())){
            ToastUtils.showShort("请填写烟道长");
            return;
        }

        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // Joins the ids with commas and no trailing comma, so [a, b] gives "a,b"; an empty list
        // gives an empty string, which is still sent.
        StringBuffer flueImgsBuffer = new StringBuffer();
        for (int i=0;i<imageList1.size();i++){
            flueImgsBuffer.append(imageList1.get(i));
            if (i<imageList1.size()-1){
                flueImgsBuffer.append(",");
            }
        }
        StringBuffer imgsBuffer = new StringBuffer();
        for (int i=0;i<imageList2.size();i++){
            imgsBuffer.append(imageList2.get(i));
            if (i<imageList2.size()-1){
                imgsBuffer.append(",");
            }
        }
        // Flue fields, keyed by the same names getData reads back.
        JsonObject json = new JsonObject();
        json.addProperty("flueName", et_01.getText().toString().trim());
        json.addProperty("proNum", et_08.getText().toString().trim());
        if(!(TextUtils.isEmpty(et_10.getText().toString().trim()))){
            json.addProperty("executiveStandard", et_10.getText().toString().trim());
        }
        // The executive standard is included only when it is not blank.
        json.addProperty("remarksContent", et_11.getText().toString().trim());
        json.addProperty("remark", et_12.getText().toString().trim());
        json.addProperty("flueImgs", flueImgsBuffer.toString());
        json.addProperty("holeImgs", imgsBuffer.toString());
        json.addProperty("frontPipeLen", et_16.getText().toString().trim());
        json.addProperty("backPipeLen", et_17.getText().toString().trim());
        json.addProperty("preposition", et_18.getText().toString().trim());
        json.addProperty("postposition", et_19.getText().toString().trim());
        json.addProperty("flowVelocity", et_20.getText().toString().trim());
        json.addProperty("flueArea", et_21.getText().toString().trim());
        json.addProperty("flueWide", et_22.getText().toString().trim());
        json.addProperty("flueLen", et_23.getText().toString().trim());
        // Add mode wraps the flue object as equipment next to stationId. Edit mode replaces that
        // wrapper with the flat flue object carrying the id.
        JsonObject jsonObject = new JsonObject();
        jsonObject.add("equipment",json);
        jsonObject.addProperty("stationId",stationId);
        String url = "";
        if (type == 1) {
            url = MyApp.baseUrl + "jeecgboot/flue/ptFlue/addAndBinding";
            jsonObject.addProperty("stationId",stationId);
        } else if (type == 2) {
            url = MyApp.baseUrl + "jeecgboot/flue/ptFlue/edit";
            json.addProperty("id", equipmentId);
            jsonObject = json;
        }
        // The body is the JSON text sent as UTF-8.
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(jsonObject.toString(), JSON);
        OkHttpClient client = new OkHttpClient();
        String token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        LogUtil.e(url + "  json  " + jsonObject.toString());
        String finalUrl = url;
        Request request = new Request.Builder()
                .url(finalUrl)
                .post(body)
                .addHeader("X-Access-Token", token)
                .addHeader("tenant-id", tenant_id)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(finalUrl + "  onFailure  " + e.toString());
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
                BeanBese bean = new Gson().fromJson(responseString, BeanBese.class);
                int code = bean.getCode();
                String message = bean.getMessage();
                // A saved record closes the page; other codes leave the form open so the user can
                // correct it and tap save again.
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
                            startActivity(new Intent(DeviceFlueActivity.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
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
     * Display list of group 1: local paths of picked photos and download URLs of stored ones, as
     * shown by imageShowAdapter1.
     */
    List<String> imageUrlList1 = new ArrayList<>();
    /**
     * Server file ids of group 1, joined into flueImgs on save; holds the ids loaded by getData
     * and those returned by uploads.
     */
    List<String> imageList1 = new ArrayList<>();
    /**
     * Display list and id list of group 2, used the same way and sent as holeImgs.
     */
    List<String> imageUrlList2 = new ArrayList<>();
    List<String> imageList2 = new ArrayList<>();
    // Ids that uploads of an earlier save attempt appended to imageList1 or imageList2.
    List<String> uploadedIds = new ArrayList<>();

    /**
     * Opens the EasyPhotos album with a camera button for a single photo, and appends the photo's
     * local path to the group named by checkType; a cancel changes nothing.
     */
    private void checkImage(String checkType) {
        EasyPhotos.createAlbum(DeviceFlueActivity.this, true, false, GlideEngine.getInstance())//参数说明：上下文，是否显示相机按钮，是否使用宽高数据（false时宽高数据为0，扫描速度更快），[配置Glide为图片加载引擎]
                .setFileProviderAuthority("com.altarel.youyan.fileprovider")
                .setCount(1)//参数说明：最大可选数，默认1(当设置为1的时候就是单选了)
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {//参数说明：选择结果回调
                        // checkType must equal one of the two labels set in initUI, and any other
                        // string adds nothing. Reaching three photos hides that group's add
                        // button.
                        switch (checkType){
                            case "烟道整体照片":
                                imageUrlList1.add(photos.get(0).path);
                                imageShowAdapter1.notifyDataSetChanged();
                                if (imageUrlList1.size()==3){
                                    iv_add_photo1.setVisibility(View.GONE);
                                }
                                break;
                            case "对比孔照片":
                                imageUrlList2.add(photos.get(0).path);
                                imageShowAdapter2.notifyDataSetChanged();
                                if (imageUrlList2.size()==3){
                                    iv_add_photo2.setVisibility(View.GONE);
                                }
                                break;
                        }
                    }

                    @Override
                    public void onCancel() {//参数说明：取消选择回调
                    }
                });
    }

    /**
     * Turns a comma-separated id string into download URLs. It posts the ids as a form and appends
     * each returned url, with baseUrl plus "download" in front, to the display list of the group
     * given by type. Here type is the photo group, not the activity mode field it hides.
     */
    private void selectMinioByIds(String ids,int type) {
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
                .add("ids", ids)
                .add("platformType", platformType)
                .build();
        String tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .addHeader("X-Access-Token", token)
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
                SelectMinioByIdsBean bean = new Gson().fromJson(responseString, SelectMinioByIdsBean.class);
                int code = bean.getCode();
                String message = bean.getMessage();
                if (code == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (type==1){
                                if (bean.getResult() == null || bean.getResult().size() <= 0) {

                                } else {
                                    for (int i = 0; i < bean.getResult().size(); i++) {
                                        // Example: a returned url "/x.jpg" becomes baseUrl
                                        // followed by "download/x.jpg". Such entries start with
                                        // http only when baseUrl does, and the removal handlers
                                        // and upImage rely on that prefix.
                                        imageUrlList1.add(MyApp.baseUrl + "download" + bean.getResult().get(i).getUrl());
                                    }
                                    imageShowAdapter1.notifyDataSetChanged();
                                    // A result of zero items leaves the grid alone; reaching three
                                    // photos hides the add button.
                                    if (imageUrlList1.size()==3){
                                        iv_add_photo1.setVisibility(View.GONE);
                                    }
                                }
                            }else if (type==2){
                                if (bean.getResult() == null || bean.getResult().size() <= 0) {

                                } else {
                                    for (int i = 0; i < bean.getResult().size(); i++) {
                                        imageUrlList2.add(MyApp.baseUrl + "download" + bean.getResult().get(i).getUrl());
                                    }
                                    imageShowAdapter2.notifyDataSetChanged();
                                    if (imageUrlList2.size()==3){
                                        iv_add_photo2.setVisibility(View.GONE);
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
                            startActivity(new Intent(DeviceFlueActivity.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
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
     * Handles queue entry imagenum and then moves to the next, so uploads run strictly one after
     * another, each started from the previous one's success. Trace for the queue URL(1), b(1),
     * c(2): the URL is skipped, b is uploaded and its id added to imageList1, then c is uploaded
     * and its id added to imageList2. At that point imagenum equals 2, the last index, so saveData
     * runs.
     */
    private void upImage(EntryBean entryBean) {
        // Entries starting with http are stored photos whose ids are already in imageList1 or
        // imageList2, so they are skipped rather than uploaded.
        if (entryBean.getTitle().startsWith("http")) {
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
            // Each local photo is decoded, recompressed at quality 20 and written to one fixed
            // temp path. Reusing the path works because only one upload runs at a time.
            String path = DeviceFlueActivity.this.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath() + "temp" + ".jpg";
            Bitmap bitmap = ImageUtils.getBitmap(entryBean.getTitle());
            byte[] bytes = ImageUtils.compressByQuality(bitmap, 20);
            FileIOUtils.writeFileFromBytesByChannel(path, bytes, true);
            File file = new File(path);
            // Multipart form with the file under "file" and an empty "biz" field.
            MultipartBody imgBody = new MultipartBody.Builder()
                    .addFormDataPart("file", "imageName.png",
                            RequestBody.create(file, MediaType.parse("image/png")))
                    .addFormDataPart("biz", "")
                    .build();
            OkHttpClient client = new OkHttpClient();
            String token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
            String tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
            String url = MyApp.baseUrl + "jeecgboot/sys/upload/uploadMinio";
            Request request = new Request.Builder()
                    .url(url)
                    .post(imgBody)
                    .addHeader("X-Access-Token", token)
                    .addHeader("tenant-id", tenant_id)
                    .build();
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
                    PointUploadImgBean2 bean = new Gson().fromJson(responseString, PointUploadImgBean2.class);
                    int code = bean.getCode();
                    String message = bean.getMessage();
                    // A failed upload, or a 401, stops the chain: imagenum stays where it is and
                    // saveData is not called, so nothing is saved until send runs again.
                    if (bean.isSuccess()) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On success, the message field is taken as the new file id and
                                // added to its group's id list.
                                if (entryBean.getImage()==1){
                                    imageList1.add(message);
                                }else if (entryBean.getImage()==2){
                                    imageList2.add(message);
                                }
                                // Recorded so that the next send can strip these ids before
                                // uploading the same local photos again.
                                uploadedIds.add(message);
                                // Reaching the last queue index is the only point where saveData
                                // runs after uploads.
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
                                startActivity(new Intent(DeviceFlueActivity.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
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
