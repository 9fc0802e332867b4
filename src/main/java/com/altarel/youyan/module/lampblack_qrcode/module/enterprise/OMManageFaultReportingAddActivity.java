/*
 * Runs a form that registers a new outlet for an enterprise and saves it to the server. Enterprise
 * id, name, address, install area, point info and coordinates arrive as Intent extras; the user
 * supplies a name, two groups of photos, a remark and a manager's name and phone. On submit, `add`
 * validates the form and flattens both photo lists into one tagged queue. `upImage` then uploads
 * the queued photos one at a time, each upload starting the next from its callback, while
 * `imagenum` tracks the position and the returned references collect per group. After the last
 * upload, `saveData` posts one JSON record that carries the comma-joined references.
 */
package com.altarel.youyan.module.lampblack_qrcode.module.enterprise;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.altarel.youyan.module.lampblack_qrcode.bean.PointUploadImgBean2;
import com.altarel.youyan.utils.GlideEngine;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OMManageFaultReportingAddActivity extends BaseActivity {

    /**
     * tv_01 and tv_02 show the enterprise name and address from the Intent; et_10 is the required
     * outlet name.
     */
    TextView tv_01, tv_02;
    EditText et_10;
    RecyclerView rv_01, rv_02;
    /**
     * Optional free text, sent as restaurantPrincipalRemark; `add` never checks it.
     */
    EditText et_13;

    /**
     * Prefilled from the Intent extras and editable; both must be non-blank before submitting.
     */
    EditText et_20, et_21;

    /**
     * Each adapter is built on the matching list instance, so the grids change only when that list
     * is edited and notifyDataSetChanged is called.
     */
    ImageShowAdapter imageShowAdapter1, imageShowAdapter2;
    List<String> imageList1 = new ArrayList<>();
    List<String> imageList2 = new ArrayList<>();
    /**
     * Receive the message string of each successful upload, in upload order; group 1 becomes
     * stationPic and group 2 becomes stationCircumPic.
     */
    List<String> uploadMinioImageList1 = new ArrayList<>();
    List<String> uploadMinioImageList2 = new ArrayList<>();

    /**
     * Upload queue: the title holds a local path and the image field holds the group number, 1 or
     * 2.
     */
    List<EntryBean> imageUrlListAll = new ArrayList<>();
    /**
     * Index into imageUrlListAll of the photo being uploaded; `add` resets it to 0 and the upload
     * callback advances it.
     */
    int imagenum = 0;

    /**
     * Holds the "enterpriseId" extra and is sent back as enterpriseId.
     */
    String equipmentId = "";
    String install_area = "";
    String ptInfo = "";
    /**
     * Default to 0.0 when the launching Intent has no coordinate extras; sent as given.
     */
    double latitude = 0, longitude = 0;


    @Override
    protected int setOnCreate() {
        // Supplies the layout id for this screen.
        return R.layout.activity_om_manage_fault_reporting2;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.bar_title)).setText("新增排口");
        findViewById(R.id.bar_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_01 = findViewById(R.id.tv_01);
        tv_02 = findViewById(R.id.tv_02);

        et_10 = findViewById(R.id.et_10);
        // iv_01 picks an outlet photo into group 1, iv_02 a surrounding photo into group 2.
        findViewById(R.id.iv_01).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkImage(1);
            }
        });
        rv_01 = findViewById(R.id.rv_01);
        findViewById(R.id.iv_02).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkImage(2);
            }
        });
        rv_02 = findViewById(R.id.rv_02);
        et_13 = findViewById(R.id.et_13);
        et_20 = findViewById(R.id.et_20);
        et_21 = findViewById(R.id.et_21);
        // tv_31 leaves without saving; tv_32 runs validation and the upload chain.
        findViewById(R.id.tv_31).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_32).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                add();
            }
        });

        imageShowAdapter1 = new ImageShowAdapter(OMManageFaultReportingAddActivity.this, imageList1, 0);
        rv_01.setAdapter(imageShowAdapter1);
        // Three columns, with vertical scrolling turned off on the grid itself.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3) {
            @Override//禁止滚动
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv_01.setLayoutManager(gridLayoutManager);
        // Removes the tapped position from the list only; delflag is not read and the local file
        // is not touched.
        imageShowAdapter1.setOnClickListener(new ImageShowAdapter.OnClickListener() {
            @Override
            public void onclick(int num, int delflag) {
                String path = imageList1.get(num);
                imageList1.remove(num);
                imageShowAdapter1.notifyDataSetChanged();
            }
        });

        imageShowAdapter2 = new ImageShowAdapter(OMManageFaultReportingAddActivity.this, imageList2, 0);
        rv_02.setAdapter(imageShowAdapter2);
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(this, 3) {
            @Override//禁止滚动
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv_02.setLayoutManager(gridLayoutManager2);
        imageShowAdapter2.setOnClickListener(new ImageShowAdapter.OnClickListener() {
            @Override
            public void onclick(int num, int delflag) {
                String path = imageList2.get(num);
                imageList2.remove(num);
                imageShowAdapter2.notifyDataSetChanged();
            }
        });

        // A missing string extra leaves null, which TextView.setText shows as empty text.
        String enterprise_name = getIntent().getStringExtra("enterpriseName");
        String addr = getIntent().getStringExtra("businessAddress");

        equipmentId = getIntent().getStringExtra("enterpriseId");
        install_area = getIntent().getStringExtra("install_area");
        ptInfo = getIntent().getStringExtra("ptInfo");
        latitude = getIntent().getDoubleExtra("Latitude", 0.0);
        longitude = getIntent().getDoubleExtra("Longitude", 0.0);
        String zhuguan = getIntent().getStringExtra("getEnterpriseContacts");
        String phone = getIntent().getStringExtra("getPhone");

        et_20.setText(zhuguan);
        et_21.setText(phone);

        tv_01.setText(enterprise_name);
        tv_02.setText(addr);
    }

    /**
     * Each pick returns at most one photo because of setCount(1), so repeated taps append more;
     * there is no cap on the list size here.
     */
    private void checkImage(int num) {//1添加排口照片；2添加排口周边照片
        EasyPhotos.createAlbum(OMManageFaultReportingAddActivity.this, true, false, GlideEngine.getInstance())
                .setFileProviderAuthority("com.altarel.youyan.fileprovider")
                .setCount(1).start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean b) {
                        // A num other than 1 or 2 discards the chosen photo.
                        if (num == 1) {
                            imageList1.add(photos.get(0).path);
                            imageShowAdapter1.notifyDataSetChanged();
                        } else if (num == 2) {
                            imageList2.add(photos.get(0).path);
                            imageShowAdapter2.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Checks run in order and the first failure shows a toast and returns, so only one message
     * appears per tap.
     */
    private void add() {
        if (TextUtils.isEmpty(et_10.getText().toString().trim())) {
            ToastUtil.show("请输入排口名称");
            return;
        }
        if (imageList1.size() == 0) {
            ToastUtil.show("请选择排口照片");
            return;
        }
        if (imageList2.size() == 0) {
            ToastUtil.show("请选择排口周边照片");
            return;
        }
        if (TextUtils.isEmpty(et_20.getText().toString().trim())) {
            ToastUtil.show("请输入 负责人姓名");
            return;
        }
        if (TextUtils.isEmpty(et_21.getText().toString().trim())) {
            ToastUtil.show("请输入 负责人电话");
            return;
        }

        // Resets all upload state so a repeat submit after a failure starts over; without the
        // clears, earlier references would be joined twice.
        imageUrlListAll.clear();
        uploadMinioImageList1.clear();
        uploadMinioImageList2.clear();
        imagenum = 0;
        // Group 1 is queued before group 2. For example, two outlet photos and one surrounding
        // photo give the queue [g1, g1, g2], and upload starts at index 0.
        makeImageUrlListAll(imageList1, 1);
        makeImageUrlListAll(imageList2, 2);
        if (imageUrlListAll.size() > 0) {
            upImage(imageUrlListAll.get(imagenum));
        } else {
            saveData();
        }
    }

    /**
     * Appends one tagged entry per path and keeps the list order.
     */
    private void makeImageUrlListAll(List<String> imageList, int type) {
        for (int i = 0; i < imageList.size(); i++) {
            EntryBean entryBean = new EntryBean();
            entryBean.setTitle(imageList.get(i));
            entryBean.setImage(type);
            imageUrlListAll.add(entryBean);
        }
    }

    /**
     * Uploads a single queue entry; the next upload starts only from this call's success callback,
     * so one request is in flight at a time.
     */
    private void upImage(EntryBean entryBean) {
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        if (!loadingDialog.isShowing())
            loadingDialog.show();

        // Decodes the chosen image and re-encodes it at quality 20 of 100 into one shared file
        // that is overwritten each time, which works because uploads never overlap.
        String path = getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath() + "temp.jpg";
        FileIOUtils.writeFileFromBytesByChannel(path, ImageUtils.compressByQuality(ImageUtils.getBitmap(entryBean.getTitle()), 20), true);

        // Multipart form with the image under "file" and an empty "biz" field.
        RequestBody requestBody = new MultipartBody.Builder()
                .addFormDataPart("file", "imageName.png", RequestBody.create(new File(path), MediaType.parse("image/png")))
                .addFormDataPart("biz", "")
                .build();
        OkHttpClient client = new OkHttpClient();
        // Both headers fall back to an empty string if nothing was stored at login.
        String token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        String url = MyApp.baseUrl + "jeecgboot/sys/upload/uploadMinio";
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .addHeader("X-Access-Token", token)
                .addHeader("tenant-id", tenant_id)
                .build();
        // OkHttp runs these callbacks on a background thread, so toasts, list edits and the next
        // upload are posted with runOnUiThread.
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
                if (loadingDialog.isShowing())
                    loadingDialog.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The upload result decides by its success flag, and its message field carries the
                // stored file reference.
                if (loadingDialog.isShowing())
                    loadingDialog.dismiss();
                String responseString = response.body().string();
                LogUtil.e(url + "  responseString  " + responseString);
                PointUploadImgBean2 pointUploadImgBean = new Gson().fromJson(responseString, PointUploadImgBean2.class);
                int code = pointUploadImgBean.getCode();
                String message = pointUploadImgBean.getMessage();
                if (pointUploadImgBean.isSuccess()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Sorts the reference into its group, then continues. With 3 entries,
                            // success at imagenum 2 equals size − 1 and triggers saveData; at 0 or
                            // 1 it increments and uploads the next entry.
                            if (entryBean.getImage() == 1) {
                                uploadMinioImageList1.add(message);
                            } else if (entryBean.getImage() == 2) {
                                uploadMinioImageList2.add(message);
                            }
                            if (imagenum == imageUrlListAll.size() - 1) {//全部上传完成则保存数据
                                saveData();
                            } else {
                                imagenum++;
                                upImage(imageUrlListAll.get(imagenum));
                            }
                        }
                    });
                } else {
                    // Code 401 sends the user to login; NEW_TASK with CLEAR_TASK clears the
                    // current task, this screen included. Any other failure only shows the message
                    // and ends the chain.
                    if (code == 401) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show(message);
                                startActivity(new Intent(OMManageFaultReportingAddActivity.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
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
            }
        });
    }

    /**
     * Builds and posts the record after every photo upload has succeeded.
     */
    private void saveData() {
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        if (!loadingDialog.isShowing())
            loadingDialog.show();

        JsonObject requestBodyJson = new JsonObject();
        // Joins references with commas and no trailing comma: ["a","b"] gives "a,b", and a single
        // entry gives "a" alone.
        StringBuffer picb = new StringBuffer();
        for (int i = 0; i < uploadMinioImageList1.size(); i++) {
            String img = uploadMinioImageList1.get(i);
            picb.append(img);
            if (i < uploadMinioImageList1.size() - 1) {
                picb.append(",");
            }
        }
        requestBodyJson.addProperty("enterpriseId", equipmentId);
        requestBodyJson.addProperty("installArea", install_area);
        // izLocation and remarksContent are fixed values for every record created here.
        requestBodyJson.addProperty("izLocation", "1");
        requestBodyJson.addProperty("latitude", latitude);
        requestBodyJson.addProperty("longitude", longitude);
        requestBodyJson.addProperty("ptInfo", ptInfo);
        requestBodyJson.addProperty("remarksContent", "添加排口");
        requestBodyJson.addProperty("name", et_10.getText().toString().trim());
        requestBodyJson.addProperty("stationPic", picb.toString());

        StringBuffer picb2 = new StringBuffer();
        for (int i = 0; i < uploadMinioImageList2.size(); i++) {
            String img = uploadMinioImageList2.get(i);
            picb2.append(img);
            if (i < uploadMinioImageList2.size() - 1) {
                picb2.append(",");
            }
        }
        requestBodyJson.addProperty("stationCircumPic", picb2.toString());
        // May be an empty string, since the remark is optional.
        requestBodyJson.addProperty("restaurantPrincipalRemark", et_13.getText().toString().trim());
        requestBodyJson.addProperty("siteManager", et_20.getText().toString().trim());
        requestBodyJson.addProperty("siteManagerTelephone", et_21.getText().toString().trim());

        String token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        String url = MyApp.baseUrl + "jeecgboot/lampblack/raLampblackMoniotrPt/defaultAdd";
        // Sent as a JSON body with the same token and tenant headers as the uploads.
        RequestBody requestBody = RequestBody.create(requestBodyJson.toString(), MediaType.parse("application/json"));
        OkHttpClient client = new OkHttpClient();
        LogUtil.e(url + "  requestBody  " + requestBodyJson.toString());
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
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
                if (loadingDialog.isShowing())
                    loadingDialog.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (loadingDialog.isShowing())
                    loadingDialog.dismiss();
                String responseString = response.body().string();
                LogUtil.e(url + "  responseString  " + responseString);
                BeanBese beanBese = new Gson().fromJson(responseString, BeanBese.class);
                int code = beanBese.getCode();
                String message = beanBese.getMessage();
                // Success here is judged by code 200, not by a success flag; the screen closes
                // after showing the message.
                if (code == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            finish();
                        }
                    });
                } else {
                    // On failure the form stays open; a new submit uploads every photo again
                    // because `add` rebuilds the queue.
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
     * Nothing to load; all setup happens in initUI.
     */
    @Override
    protected void initData() {

    }
}
