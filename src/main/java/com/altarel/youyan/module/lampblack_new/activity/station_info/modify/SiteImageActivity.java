/*
 * Lets the user view and edit the photos of one station record, at most three, shown in a
 * non-scrolling three-column grid. On start, initUI binds the views and getData fetches the record
 * by the intent's id. The record's comma-separated stationPic ids go into imageList1, and
 * selectMinioByIds turns them into download URLs in imageUrlList1, the list the adapter displays.
 * Picking a photo appends a local path to imageUrlList1, and tapping a grid item removes it from
 * both lists. On send, upImage walks imageUrlListAll one entry at a time, uploads only local picks
 * that have no id yet and appends each returned id to imageList1; saveData then writes the joined
 * ids back with a PUT, and every request carries the stored access token and tenant id.
 */
package com.altarel.youyan.module.lampblack_new.activity.station_info.modify;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.altarel.youyan.R;
import com.altarel.youyan.activity.LoginActivityNew;
import com.altarel.youyan.adapter.ImageShowAdapter;
import com.altarel.youyan.utils.GlideEngine;
import com.altarel.youyan.base.MyApp;
import com.altarel.youyan.bean.BeanBese;
import com.altarel.youyan.bean.EntryBean;
import com.altarel.youyan.module.lampblack_qrcode.bean.PointUploadImgBean2;
import com.altarel.youyan.module.lampblack_qrcode.module.station_info.SelectMinioByIdsBean;
import com.altarel.youyan.module.lampblack_qrcode.module.station_info.StationInfoQueryByIdBean3;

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

/**
 * Uses the inherited loadingDialog, which is shown before each request and dismissed in that
 * request's callbacks.
 */
public class SiteImageActivity extends BaseActivity {
    private View mBarBackBtn;
    private View mBtnSend;
    private View mIvAddPhoto1;
    private RecyclerView rv_photo1;
    /**
     * Entries the grid shows, in order: download URLs built from server ids, then local file paths
     * of new picks. The adapter holds this same list, so each change to it is followed by
     * notifyDataSetChanged.
     */
    List<String> imageUrlList1 = new ArrayList<>();
    /**
     * Stored file ids in stationPic order; saveData joins them with commas. Its first entries line
     * up by index with the server entries of imageUrlList1.
     */
    List<String> imageList1 = new ArrayList<>();
    private ImageView iv_add_photo1;
    /**
     * Station record id taken from the intent extra "id" and sent as a query parameter by getData.
     */
    String id = "";
    ImageShowAdapter imageShowAdapter1;
    /**
     * Record loaded by getData. send refuses to run while it is null, and saveData changes its
     * stationPic and remarksContent and then sends the whole object back.
     */
    StationInfoQueryByIdBean3.ResultDTO mBean;

    @Override
    protected int setOnCreate() {
        return R.layout.activity_site_image;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        bindView((ViewGroup) getWindow().getDecorView());

        id = getIntent().getStringExtra("id");

        imageShowAdapter1 = new ImageShowAdapter(this, imageUrlList1, 0);
        rv_photo1.setAdapter(imageShowAdapter1);
        // Three columns and no vertical scroll, so at most three photos form a single row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3) {//创建一个三列的行布局
            @Override

            public boolean canScrollVertically() {
                return false;////可以禁止RecycleView滚动
            }
        };
        rv_photo1.setLayoutManager(gridLayoutManager);
        imageShowAdapter1.setOnClickListener(new ImageShowAdapter.OnClickListener() {
            @Override
            public void onclick(int pos, int n) {
                // Entries starting with "http" came from the server and are also listed, by id, in
                // imageList1. Local picks are added to imageList1, in order, once they are
                // uploaded. The shared index pos holds only while the entries with ids sit first
                // in both lists and in the same order.
                String s = imageUrlList1.get(pos);
                imageUrlList1.remove(pos);
                if (pos < imageList1.size()) {
                    imageList1.remove(pos);
                }
                imageShowAdapter1.notifyDataSetChanged();
                // After a removal the count is below three again, so the add button, which is
                // hidden at three, is shown again.
                if (imageUrlList1.size() < 3) {
                    iv_add_photo1.setVisibility(View.VISIBLE);
                }

            }
        });

        // Runs only after the adapter and listener exist, because its callbacks fill imageUrlList1
        // and refresh the adapter.
        getData();

    }

    /**
     * Dispatches by view id. The local id hides the field of the same name, and the field stays
     * untouched.
     */
    private void onViewClicked(View v) {
        int id = v.getId();
        if (id == R.id.bar_back_btn) {
            finish();
        } else if (id == R.id.btn_send) {
            send();
        } else if (id == R.id.iv_add_photo1) {
            checkImage("门面照片");
        }
    }

    /**
     * Opens the EasyPhotos album with a camera button and single selection. The result is handled
     * by the case matching checkType; any other tag only rechecks the count.
     */
    private void checkImage(String checkType) {
        EasyPhotos.createAlbum(this, true, false, GlideEngine.getInstance())//参数说明：上下文，是否显示相机按钮，是否使用宽高数据（false时宽高数据为0，扫描速度更快）
                .setFileProviderAuthority("com.altarel.youyan.fileprovider")
                .setCount(1)//最大选择图片数量（1表示单选）
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {//参数说明：photos -> 选择图片的信息；isOriginal -> 是否选中原图
                        // Only the tag passed by the add button is handled. The first and only
                        // picked photo's path is appended with no id yet, so send will upload it.
                        switch (checkType) {
                            case "门面照片":
                                imageUrlList1.add(photos.get(0).path);
                                imageShowAdapter1.notifyDataSetChanged();
                                break;

                        }


                        // Each pick adds one photo, so the count reaches exactly three; for
                        // example, two server photos plus one pick hide the add button.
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
     * Fetches the station record by id with a GET. On code 200 it resets both lists from the
     * record's stationPic and then resolves the ids to URLs.
     */
    private void getData() {
        // Without a network only a toast is shown, and the request is still sent.
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        final String url = MyApp.baseUrl + "jeecgboot/lampblack/raLampblackMoniotrPt/getById";
        OkHttpClient mOkHttpClient = new OkHttpClient();
        String my_review = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        // platformType comes from the stored login values, like the token and tenant id read
        // above.
        HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
        urlBuilder.addQueryParameter("id", id);
        urlBuilder.addQueryParameter("platformType", SharedUtils.singleton().get("LoginKeys_platform_type", ""));
        com.garvirio.andlibrary.util.LogUtil.e(url + "  HttpUrl  " + urlBuilder.toString());
        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .get()
                .addHeader("X-Access-Token", my_review)
                .addHeader("tenant-id", tenant_id)
                .build();
        Call call = mOkHttpClient.newCall(request);
        // Callbacks run off the main thread, so every list and view change below goes through
        // runOnUiThread.
        call.enqueue(new Callback() {

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // The whole body is read as text and parsed with Gson. Its code and message decide
                // which branch runs.
                String responseString = response.body().string();
                LogUtil.e(url + "  responseString  " + responseString);
                Gson gson = new Gson();
                StationInfoQueryByIdBean3 bean = gson.fromJson(responseString, StationInfoQueryByIdBean3.class);
                int code = bean.getCode();
                final String message = bean.getMessage();

                if (code == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Clearing first means a repeated load replaces the shown photos and
                            // ids instead of appending to them.
                            imageUrlList1.clear();
                            imageList1.clear();
                            mBean = bean.getResult();
                            String stationPic = bean.getResult().getStationPic();
                            // An empty stationPic leaves both lists empty and skips the URL
                            // lookup, so the grid stays empty and the add button stays visible.
                            if (!TextUtils.isEmpty(stationPic)) {
                                String[] split1 = null;
                                if (stationPic == null || TextUtils.isEmpty(stationPic)) {
                                    split1 = new String[]{"", "", ""};
                                } else {
                                    // For example, "a1,b2" yields imageList1 [a1, b2], and the
                                    // whole string is passed on unchanged as the ids to resolve.
                                    split1 = stationPic.split(",");
                                }
                                for (int i = 0; i < split1.length; i++) {
                                    imageList1.add(split1[i]);
                                }
                                // Type 2 is the only type selectMinioByIds acts on; its callback
                                // appends the resolved URLs to imageUrlList1.
                                selectMinioByIds(stationPic, 2);
                            }
                        }
                    });
                } else if (code == 401) {
                    // A 401 sends the user to the login screen. The clear-task and new-task flags
                    // drop this activity together with its back stack.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            Intent intent = new Intent(SiteImageActivity.this, LoginActivityNew.class);
                            startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    | Intent.FLAG_ACTIVITY_NEW_TASK));
                        }
                    });
                } else {

                    // Any other code only shows the server message and leaves the lists empty.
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
                // A transport failure shows the exception text and hides the loading dialog, and
                // the lists stay as they were.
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
     * Starts the save. It rebuilds the upload queue from what the grid shows, then either starts
     * the upload chain at index 0 or, if nothing is shown, saves at once.
     */
    private void send() {
        // Without a loaded record there is nothing to write back, so the network error toast is
        // shown instead.
        if (mBean == null) {
            ToastUtil.show(R.string.net_error);
            return;
        }
        // Resetting here makes a repeated send start over from the first entry, while ids uploaded
        // earlier stay in imageList1.
        imageUrlListAll.clear();
        imagenum = 0;
        makeImageUrlListAll(imageUrlList1, 1);
        if (imageUrlListAll.size() > 0) {
            upImage(imageUrlListAll.get(imagenum));
        } else {
            // An empty grid goes straight to saveData, which then writes an empty stationPic.
            saveData();
        }
    }

    /**
     * Upload queue built by send, with one EntryBean per grid entry in grid order; upImage reads
     * it by imagenum.
     */
    List<EntryBean> imageUrlListAll = new ArrayList<>();

    /**
     * Wraps each path or URL as an EntryBean, with the path as its title and type as its image
     * value; send passes type 1.
     */
    private void makeImageUrlListAll(List<String> multipleImg, int type) {
        for (int i = 0; i < multipleImg.size(); i++) {
            EntryBean bean1 = new EntryBean();
            bean1.setTitle(multipleImg.get(i));
            bean1.setImage(type);
            imageUrlListAll.add(bean1);
        }
    }

    /**
     * Index into imageUrlListAll of the entry upImage is handling. It is also the position
     * compared against imageList1's size.
     */
    int imagenum = 0;

    /**
     * Handles entry imagenum and then moves to the next, so entries are processed strictly one
     * after another and saveData runs after the last. A skipped entry moves on at once, while an
     * uploaded one continues only from its success callback.
     */
    private void upImage(EntryBean bean) {
        // Server images and pictures uploaded by an earlier send are skipped, because their ids
        // are already in imageList1.
        if (bean.getTitle().startsWith("http") || imagenum < imageList1.size()) {
            // Reaching the last index ends the chain with saveData; for example, index 2 of three
            // entries saves instead of advancing.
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
            // Every upload reuses this one temp file. The next write happens only after the
            // previous upload has answered, so one file is enough.
            String imagePath = getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath() + "temp.jpg";
            // The picked image is decoded and re-encoded at quality 20 to shrink the upload, then
            // written to the temp file.
            FileIOUtils.writeFileFromBytesByChannel(imagePath, ImageUtils.compressByQuality(ImageUtils.getBitmap(bean.getTitle()), 20), true);
            // Multipart form with the image under "file" and an empty "biz" field.
            RequestBody requestBody = new MultipartBody.Builder()
                    .addFormDataPart("file", "imageName.png", RequestBody.create(new File(imagePath), MediaType.parse("image/png")))
                    .addFormDataPart("biz", "")
                    .build();

            // 创建OkHttpClient实例
            OkHttpClient client = new OkHttpClient();

            String my_review = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
            String tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
            final String url = MyApp.baseUrl + "jeecgboot/sys/upload/uploadMinio";
            // 创建OkHttpClient请求对象
            Request request = new Request.Builder()
                    .url(url)
                    .post(requestBody)
                    .addHeader("X-Access-Token", my_review)
                    .addHeader("tenant-id", tenant_id)
                    .build();

            // 执行网络请求
            Call call = client.newCall(request);
            // A failure or any unsuccessful reply ends the chain here without saving. imagenum
            // keeps its value, and the ids gained so far stay in imageList1.
            call.enqueue(new Callback() {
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

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // 处理响应
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    String responseString = response.body().string();
                    LogUtil.e(url + "  responseString  " + responseString);
                    Gson gson = new Gson();
                    // Success is judged by isSuccess rather than by the code, and the code is
                    // checked only for 401.
                    PointUploadImgBean2 bean = gson.fromJson(responseString, PointUploadImgBean2.class);
                    int code = bean.getCode();
                    final String message = bean.getMessage();

                    if (bean.isSuccess()) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // The reply's message is taken as the new file id. It is appended
                                // in queue order, so its index equals imagenum, which keeps the
                                // skip test in upImage right on a later send.
                                imageList1.add(message);

                                // Same step as the skip branch: save after the last entry,
                                // otherwise upload the next one, now from the main thread.
                                if (imagenum == imageUrlListAll.size() - 1) {
                                    saveData();
                                } else {
                                    imagenum++;
                                    upImage(imageUrlListAll.get(imagenum));
                                }
                            }
                        });
                    } else if (code == 401) {
                        // An expired login ends the chain and opens the login screen in a fresh
                        // task.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show(message);
                                Intent intent = new Intent(SiteImageActivity.this, LoginActivityNew.class);
                                startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                        | Intent.FLAG_ACTIVITY_NEW_TASK));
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

    /**
     * Writes the edited record back. It joins imageList1 into stationPic, sends the whole bean as
     * JSON with a PUT, and closes the screen on code 200.
     */
    private void saveData() {
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // Comma join with no trailing comma: [a1, b2, c3] gives "a1,b2,c3", a single id gives just
        // that id, and an empty list gives an empty string.
        StringBuffer buffer1 = new StringBuffer();
        for (int i = 0; i < imageList1.size(); i++) {
            buffer1.append(imageList1.get(i));
            if (i < imageList1.size() - 1) {
                buffer1.append(",");
            }
        }

        mBean.setStationPic(buffer1.toString());
        // remarksContent is set to the fixed text "android" on every save.
        mBean.setRemarksContent("android");

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        // 数据 json
        RequestBody body = RequestBody.create(new Gson().toJson(mBean), JSON);
        OkHttpClient okHttpClient = new OkHttpClient();
        String my_review = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        final String url = MyApp.baseUrl + "jeecgboot/lampblack/raLampblackMoniotrPt/edit";
        LogUtil.e(url + "  json  " + new Gson().toJson(mBean));
        final Request request = new Request.Builder()
                .url(url)
                .put(body)
                .addHeader("X-Access-Token", my_review)
                .addHeader("tenant-id", tenant_id)
                .build();

        Call call = okHttpClient.newCall(request);

        call.enqueue(new Callback() {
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

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                String responseString = response.body().string();
                LogUtil.e(url + "  responseString  " + responseString);
                Gson gson = new Gson();
                BeanBese bean = gson.fromJson(responseString, BeanBese.class);
                int code = bean.getCode();
                final String message = bean.getMessage();
                // Only code 200 closes the screen, after showing the server message. Other codes
                // keep the screen open, so send can be tried again.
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
                            Intent intent = new Intent(SiteImageActivity.this, LoginActivityNew.class);
                            startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    | Intent.FLAG_ACTIVITY_NEW_TASK));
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
     * Posts the comma-separated ids as a form. For type 2 it appends one download URL per returned
     * item to imageUrlList1.
     */
    private void selectMinioByIds(String ids, int type) {
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        String platformType = SharedUtils.singleton().get("LoginKeys_platform_type", "");
        final String url = MyApp.baseUrl + "jeecgboot/sys/upload/selectMinioByIdsNull";
        OkHttpClient mOkHttpClient = new OkHttpClient();
        String my_review = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        // The form fields are ids and platformType, and the ids string is sent exactly as it is
        // stored in stationPic.
        FormBody formBody = new FormBody.Builder()
                .add("ids", ids)
                .add("platformType", platformType)
                .build();
        String tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        final Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .addHeader("X-Access-Token", my_review)
                .addHeader("tenant-id", tenant_id)
                .build();
        final Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                String responseString = response.body().string();
                LogUtil.e(url + "  responseString  " + responseString);
                Gson gson = new Gson();
                SelectMinioByIdsBean bean = gson.fromJson(responseString, SelectMinioByIdsBean.class);
                int code = bean.getCode();
                final String message = bean.getMessage();

                if (code == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Any other type ignores the result.
                            if (type == 2) {
                                if (bean.getResult() != null && bean.getResult().size() > 0) {
                                    for (int i = 0; i < bean.getResult().size(); i++) {
                                        // Each URL is baseUrl plus "download" plus the returned
                                        // path. It starts with "http" whenever baseUrl does, and
                                        // upImage uses that prefix to skip server images.
                                        imageUrlList1.add(MyApp.baseUrl + "download" + bean.getResult().get(i).getUrl());
                                    }
                                    imageShowAdapter1.notifyDataSetChanged();
                                    // Three server photos fill the grid, so the add button is
                                    // hidden.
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
                            Intent intent = new Intent(SiteImageActivity.this, LoginActivityNew.class);
                            startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    | Intent.FLAG_ACTIVITY_NEW_TASK));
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
     * Finds the views in the decor view and routes all three clicks through onViewClicked.
     */
    private void bindView(ViewGroup viewGroup) {


        rv_photo1 = viewGroup.findViewById(R.id.rv_photo1);
        iv_add_photo1 = viewGroup.findViewById(R.id.iv_add_photo1);
        mBarBackBtn = viewGroup.findViewById(R.id.bar_back_btn);
        mBtnSend = viewGroup.findViewById(R.id.btn_send);
        // Same view as iv_add_photo1. This reference carries the click listener, while the other
        // is used to show and hide the button.
        mIvAddPhoto1 = viewGroup.findViewById(R.id.iv_add_photo1);
        mBarBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SiteImageActivity.this.onViewClicked(v);
            }
        });
        mBtnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SiteImageActivity.this.onViewClicked(v);
            }
        });
        mIvAddPhoto1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SiteImageActivity.this.onViewClicked(v);
            }
        });
    }


}
