/*
 * Lets a user view, pick, delete and save up to nine photos of a station's surroundings, laid out
 * as a 3x3 grid. On start, getData reads the station record by id and splits its comma-separated
 * picture id field into imageIDList. selectMinioByIds then resolves those ids to download paths
 * and loads them into the grid. Tapping an empty cell opens an album picker, tapping a filled cell
 * opens a viewer, and a delete button clears that slot. Saving walks the nine slots in order,
 * uploads each local file one at a time and records the id it gets back, then joins the ids and
 * PUTs the whole record back. The four lists imageViewList, delViewList, imageUrlList and
 * imageIDList are parallel and indexed 0 to 8 by grid position.
 */
package com.altarel.youyan.module.lampblack_qrcode.module.station_info.modify;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.garvirio.andlibrary.base.BaseActivity;
import com.garvirio.andlibrary.util.LogUtil;
import com.garvirio.andlibrary.util.RetrofitUtil;
import com.garvirio.andlibrary.util.SharedUtils;
import com.garvirio.andlibrary.util.StringUtil;
import com.garvirio.andlibrary.util.ToastUtil;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.altarel.youyan.R;
import com.altarel.youyan.activity.LoginActivityNew;
import com.altarel.youyan.base.MyApp;
import com.altarel.youyan.bean.BeanBese;
import com.altarel.youyan.bean.EntryBean;
import com.altarel.youyan.module.lampblack_qrcode.bean.PointUploadImgBean2;
import com.altarel.youyan.module.lampblack_qrcode.module.station_info.SelectMinioByIdsBean;
import com.altarel.youyan.module.lampblack_qrcode.module.station_info.StationInfoQueryByIdBean3;
import com.altarel.youyan.utils.GlideEngine;
import com.altarel.youyan.utils.ImageLoader;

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
 * 站点周边图片查看拍照
 */
public class PicturesAroundSiteActivity extends BaseActivity {
    /**
     * The ivs_ views display the pictures and the ivd_ views act as per-cell delete buttons; the
     * two-digit suffix is row then column, so ivs_23 is row 2, column 3 and slot index 5.
     */
    ImageView ivs_11; ImageView ivs_12; ImageView ivs_13; ImageView ivs_21; ImageView ivs_22; ImageView ivs_23; ImageView ivs_31; ImageView ivs_32; ImageView ivs_33;
    ImageView ivd_11; ImageView ivd_12; ImageView ivd_13; ImageView ivd_21; ImageView ivd_22; ImageView ivd_23; ImageView ivd_31; ImageView ivd_32; ImageView ivd_33;

    /**
     * Station record returned by getData. send does nothing while it is null, and saveData writes
     * the joined picture ids into it before sending it back.
     */
    StationInfoQueryByIdBean3.ResultDTO mBean;
    /**
     * Per slot, one of three things: a local file path chosen in the picker, a server download
     * url, or empty. An empty entry makes that cell's click open the picker instead of the viewer.
     * Entries starting with "http" are skipped when uploading.
     */
    List<String> imageUrlList=new ArrayList();//图片地址
    /**
     * Server file ids per slot. They are filled from the record on load and from upload responses
     * on save, cleared by delete, and joined with commas by saveData.
     */
    List<String> imageIDList=new ArrayList();//图片ID
    String id="";

    //显示图片控件
    List<ImageView>imageViewList=new ArrayList<>();
    /**
     * Both view lists are filled in initUI in the same order as the slot indices, so index i in
     * every list refers to the same grid cell.
     */
    List<ImageView>delViewList=new ArrayList<>();

    //集合情况下
    List<EntryBean> imageUpListAll = new ArrayList<>();
    /**
     * Position in imageUpListAll of the entry currently being uploaded. send resets it to 0 and
     * upImage advances it by one per step; its value is also the slot index whose id is replaced.
     */
    int imagenum = 0;

    @Override
    protected int setOnCreate() {
        // Layout holding the nine picture cells, their delete buttons, the save button and the
        // back button.
        return R.layout.activity_site_image2;
    }

    @Override
    protected void initData() {
    }

    /**
     * The order of steps matters. Listeners and callbacks call set() on imageUrlList and
     * imageIDList by index, which throws on an empty list. For that reason the nine blank entries
     * are seeded before getData starts the first request.
     */
    @Override
    protected void initUI(Bundle savedInstanceState) {
        ivs_11=findViewById(R.id.ivs_11);
        ivs_12=findViewById(R.id.ivs_12);
        ivs_13=findViewById(R.id.ivs_13);
        ivs_21=findViewById(R.id.ivs_21);
        ivs_22=findViewById(R.id.ivs_22);
        ivs_23=findViewById(R.id.ivs_23);
        ivs_31=findViewById(R.id.ivs_31);
        ivs_32=findViewById(R.id.ivs_32);
        ivs_33=findViewById(R.id.ivs_33);
        ivd_11=findViewById(R.id.ivd_11);
        ivd_12=findViewById(R.id.ivd_12);
        ivd_13=findViewById(R.id.ivd_13);
        ivd_21=findViewById(R.id.ivd_21);
        ivd_22=findViewById(R.id.ivd_22);
        ivd_23=findViewById(R.id.ivd_23);
        ivd_31=findViewById(R.id.ivd_31);
        ivd_32=findViewById(R.id.ivd_32);
        ivd_33=findViewById(R.id.ivd_33);
        // Insertion order defines the slot index: row by row, left to right, so ivs_11 is 0 and
        // ivs_33 is 8.
        imageViewList.add(ivs_11);        imageViewList.add(ivs_12);        imageViewList.add(ivs_13);
        imageViewList.add(ivs_21);        imageViewList.add(ivs_22);        imageViewList.add(ivs_23);
        imageViewList.add(ivs_31);        imageViewList.add(ivs_32);        imageViewList.add(ivs_33);
        delViewList.add(ivd_11);        delViewList.add(ivd_12);        delViewList.add(ivd_13);
        delViewList.add(ivd_21);        delViewList.add(ivd_22);        delViewList.add(ivd_23);
        delViewList.add(ivd_31);        delViewList.add(ivd_32);        delViewList.add(ivd_33);


        //保存按钮
        findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        //关闭该页面
        findViewById(R.id.bar_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //查看图片
        findViewById(R.id.ivs_11).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(imageUrlList.get(0))){
                    checkImage(1);
                }else {
                    showWindows(ivs_11,0);
                }
            }
        });
        findViewById(R.id.ivs_12).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(imageUrlList.get(1))){
                    checkImage(2);
                }else {
                    showWindows(ivs_12,1);
                }
            }
        });
        findViewById(R.id.ivs_13).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(imageUrlList.get(2))){
                    checkImage(3);
                }else {
                    showWindows(ivs_13,2);
                }

            }
        });
        findViewById(R.id.ivs_21).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(imageUrlList.get(3))){
                    checkImage(4);
                }else {
                    showWindows(ivs_21,3);
                }
            }
        });
        findViewById(R.id.ivs_22).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(imageUrlList.get(4))){
                    checkImage(5);
                }else {
                    showWindows(ivs_22,4);
                }
            }
        });
        findViewById(R.id.ivs_23).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(imageUrlList.get(5))){
                    checkImage(6);
                }else {
                    showWindows(ivs_23,5);
                }
            }
        });
        findViewById(R.id.ivs_31).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(imageUrlList.get(6))){
                    checkImage(7);
                }else {
                    showWindows(ivs_31,6);
                }
            }
        });
        findViewById(R.id.ivs_32).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(imageUrlList.get(7))){
                    checkImage(8);
                }else {
                    showWindows(ivs_32,7);
                }
            }
        });

        findViewById(R.id.ivs_33).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(imageUrlList.get(8))){
                    checkImage(9);
                }else {
                    showWindows(ivs_33,8);
                }
            }
        });
        //删除图片
        findViewById(R.id.ivd_11).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageIDList.set(0, "");
                imageUrlList.set(0, "");
                ivs_11.setImageResource(R.mipmap.open_photo);
                ivd_11.setVisibility(View.GONE);
            }
        });
        findViewById(R.id.ivd_12).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageIDList.set(1, "");
                imageUrlList.set(1, "");
                ivs_12.setImageResource(R.mipmap.open_photo);
                ivd_12.setVisibility(View.GONE);
            }
        });
        findViewById(R.id.ivd_13).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageIDList.set(2, "");
                imageUrlList.set(2, "");
                ivs_13.setImageResource(R.mipmap.open_photo);
                ivd_13.setVisibility(View.GONE);
            }
        });
        findViewById(R.id.ivd_21).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageIDList.set(3, "");
                imageUrlList.set(3, "");
                ivs_21.setImageResource(R.mipmap.open_photo);
                ivd_21.setVisibility(View.GONE);
            }
        });
        findViewById(R.id.ivd_22).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageIDList.set(4, "");
                imageUrlList.set(4, "");
                ivs_22.setImageResource(R.mipmap.open_photo);
                ivd_22.setVisibility(View.GONE);
            }
        });
        findViewById(R.id.ivd_23).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageIDList.set(5, "");
                imageUrlList.set(5, "");
                ivs_23.setImageResource(R.mipmap.open_photo);
                ivd_23.setVisibility(View.GONE);
            }
        });
        findViewById(R.id.ivd_31).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageIDList.set(6, "");
                imageUrlList.set(6, "");
                ivs_31.setImageResource(R.mipmap.open_photo);
                ivd_31.setVisibility(View.GONE);
            }
        });
        findViewById(R.id.ivd_32).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageIDList.set(7, "");
                imageUrlList.set(7, "");
                ivs_32.setImageResource(R.mipmap.open_photo);
                ivd_32.setVisibility(View.GONE);
            }
        });
        findViewById(R.id.ivd_33).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageIDList.set(8, "");
                imageUrlList.set(8, "");
                ivs_33.setImageResource(R.mipmap.open_photo);
                ivd_33.setVisibility(View.GONE);
            }
        });



        //传值的源ID
        id=getIntent().getStringExtra("id");

        //初始化数据
        for (int i=0;i<delViewList.size();i++){
            imageIDList.add("");
            imageUrlList.add("");
        }
        //初始化点击图标
        for (int i=0;i<delViewList.size();i++){
            delViewList.get(i).setVisibility(View.GONE);
        }

        //获取数据
        getData();
    }
    /**
     * Opens a full-screen viewer over the tapped cell, starting at position. All nine urls are
     * passed, empty ones included, so the viewer's position matches the slot index. ImageLoader
     * loads each entry, and the save button in the viewer is hidden.
     */
    private void showWindows(ImageView iv,int position) {
        // 实现图片浏览器
        XPopup.Builder builder = new XPopup.Builder(PicturesAroundSiteActivity.this);
        List<Object> objects = new ArrayList<>();

        for (int i = 0; i < imageUrlList.size(); i++) {
            objects.add(imageUrlList.get(i));
        }
        builder.asImageViewer(iv, position , objects, new OnSrcViewUpdateListener() {
            @Override
            public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {
            }
        }, new ImageLoader())
                .isShowSaveButton(false)
                .show();
    }
    //获取图片checkType:图片位置 1-9
    private void checkImage(int checkType) {
        EasyPhotos.createAlbum(PicturesAroundSiteActivity.this, true, false, GlideEngine.getInstance())
                .setFileProviderAuthority("com.altarel.youyan.fileprovider")
                .setCount(1)
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                        switch (checkType){
                            case 1:
                                imageUrlList.set( 0,photos.get(0).path);
                                ivd_11.setVisibility(View.VISIBLE);
                                break;
                            case 2:
                                imageUrlList.set( 1,photos.get(0).path);
                                ivd_12.setVisibility(View.VISIBLE);
                                break;
                            case 3:
                                imageUrlList.set( 2,photos.get(0).path);
                                ivd_13.setVisibility(View.VISIBLE);
                                break;
                            case 4:
                                imageUrlList.set( 3,photos.get(0).path);
                                ivd_21.setVisibility(View.VISIBLE);
                                break;
                            case 5:
                                imageUrlList.set( 4,photos.get(0).path);
                                ivd_22.setVisibility(View.VISIBLE);
                                break;
                            case 6:
                                imageUrlList.set( 5,photos.get(0).path);
                                ivd_23.setVisibility(View.VISIBLE);
                                break;
                            case 7:
                                imageUrlList.set( 6,photos.get(0).path);
                                ivd_31.setVisibility(View.VISIBLE);
                                break;
                            case 8:
                                imageUrlList.set( 7,photos.get(0).path);
                                ivd_32.setVisibility(View.VISIBLE);
                                break;
                            case 9:
                                imageUrlList.set( 8,photos.get(0).path);
                                ivd_33.setVisibility(View.VISIBLE);
                                break;
                        }
                        // The cell is chosen by the same 1-based to 0-based mapping; for example,
                        // checkType 5 loads into imageViewList.get(4), which is ivs_22.
                        Glide.with(PicturesAroundSiteActivity.this)
                                .load(photos.get(0).path)
                                .error(R.mipmap.error)
                                .into(imageViewList.get(checkType-1));
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }


    /**
     * GETs the station record with the id and platformType query parameters. The login token and
     * tenant id are read from SharedUtils and sent as headers. The network check only shows a
     * toast; the request is still sent. The loading dialog shown here is dismissed in whichever
     * callback runs.
     */
    private void getData() {
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        if(!loadingDialog.isShowing()){
            loadingDialog.show();
        }
        String url =  MyApp.baseUrl+"jeecgboot/lampblack/raLampblackMoniotrPt/getById";
        OkHttpClient client = new OkHttpClient();
        String LoginKeys_splash_login_token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");

        HttpUrl.Builder httpBuilder = HttpUrl.parse(url).newBuilder();
        httpBuilder.addQueryParameter("id", id);
        httpBuilder.addQueryParameter("platformType", SharedUtils.singleton().get("LoginKeys_platform_type", ""));

        LogUtil.e(url+ "  HttpUrl  " + httpBuilder.toString());

        Request request = new Request.Builder()
                .url(httpBuilder.build())
                .get() //默认就是GET请求，可以不写
                .addHeader("X-Access-Token", LoginKeys_splash_login_token)
                .addHeader("tenant-id", tenant_id)
                .build();
        // OkHttp delivers these callbacks off the main thread, so every view or toast change below
        // is posted through runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                LogUtil.e(MyApp. baseUrl+"real-boot/sys/loginApp  onFailure  " + e.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(e.toString());
                    }
                });
                if(loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if(loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
                // The body is read once into a string and parsed with Gson into
                // StationInfoQueryByIdBean3.
                String responseString = response.body().string();
                LogUtil.e(url+ "  responseString  " + responseString);

                StationInfoQueryByIdBean3 bean = new Gson().fromJson(responseString, StationInfoQueryByIdBean3.class);
                int code = bean.getCode();
                String message = bean.getMessage();
                // 200 fills the grid, 401 shows the message and opens LoginActivityNew in a
                // cleared task, and any other code only shows the message.
                if (code == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mBean = bean.getResult();
                            String stationCircumPic = mBean.getStationCircumPic();
                            // Only the first nine ids are kept. For example, "a,b" sets slots 0
                            // and 1 and leaves slots 2 to 8 blank, while a twelve-id string fills
                            // all nine and drops the last three. In both branches the full unsplit
                            // string goes to selectMinioByIds with type 3 to fetch the image
                            // paths.
                            if(!TextUtils.isEmpty(stationCircumPic)){
                                String[] split = new String[0];
                                if (stationCircumPic != null && !TextUtils.isEmpty(stationCircumPic)) {
                                    split = StringUtil.split2(stationCircumPic, ",");
                                }
                                if (split.length>9) {
                                    for (int i = 0; i < 9; i++) {
                                        imageIDList.set(i,split[i]);
                                    }
                                    selectMinioByIds(stationCircumPic,3);
                                }else{
                                    for (int i = 0; i < split.length; i++) {
                                        imageIDList.set(i,split[i]);
                                    }
                                    selectMinioByIds(stationCircumPic,3);
                                }


                            }
                        }
                    });
                }else if (code == 401) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            startActivity(new Intent(PicturesAroundSiteActivity.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        }
                    });
                } else{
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
     * Starts an upload chain over all nine slots from index 0. upImage calls itself slot by slot
     * and ends in saveData, so the record is PUT only after every local file has been uploaded and
     * its id stored.
     */
    private void send() {
        if (mBean == null) {
            return;
        }
        // Clearing the list and the counter allows a second tap after a failed chain to start
        // again from slot 0.
        imageUpListAll.clear();
        imagenum = 0;
        makeImageUrlListAll(imageUrlList, 1);
        if (imageUpListAll.size()>0){
            upImage(imageUpListAll.get(imagenum));
        }else {
            saveData();
        }
    }
    /**
     * Wraps each url as the title of an EntryBean, keeping slot order so that an entry's index in
     * imageUpListAll equals its slot index. The image flag is set to the given value but is not
     * read in this class.
     */
    private void makeImageUrlListAll(List<String>imageUrlList,int image){
        for (int i = 0; i < imageUrlList.size(); i++) {
            EntryBean entrybean=new EntryBean();
            entrybean.setTitle(imageUrlList.get(i));
            entrybean.setImage(image);
            imageUpListAll.add(entrybean);
        }
    }
    /**
     * Handles the entry at imagenum. A non-empty title not starting with "http" is a local file:
     * it is compressed, uploaded, and on success its returned id is stored, and the chain then
     * moves on from the response callback. Empty or "http" entries are skipped at once. After
     * index 8, saveData runs. For example, with local files in slots 0 and 3, slot 0 uploads,
     * slots 1 and 2 are skipped, slot 3 uploads, slots 4 to 8 are skipped, and then saveData runs.
     */
    private void upImage(EntryBean mentrybean) {
        if (!TextUtils.isEmpty(mentrybean.getTitle()) && !mentrybean.getTitle().startsWith("http")){
            if (!RetrofitUtil.isNetworkAvailable()) {
                ToastUtil.show(R.string.net_error);
            }
            if(!loadingDialog.isShowing()){
                loadingDialog.show();
            }
            OkHttpClient client = new OkHttpClient();
            //MediaType  设置Content-Type 标头中包含的媒体类型值
            File mFile = null;
            // Every upload reuses the same temp file path. This is possible only because the chain
            // sends one file at a time and writes the next file after the previous response. The
            // bitmap is re-encoded at quality 20 to shrink the upload, and true forces the write.
            String path = getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath() + "temp.jpg";
            FileIOUtils.writeFileFromBytesByChannel(path, ImageUtils.compressByQuality(ImageUtils.getBitmap(mentrybean.getTitle()), 20),true);
            mFile = new File(path);
            RequestBody fileBody = RequestBody.create(mFile, MediaType.parse("image/png"));
            // Multipart form with the compressed bytes as "file" and an empty "biz" field.
            RequestBody requestBody = new MultipartBody.Builder()
                    .addFormDataPart("file", "imageName.png", fileBody)
                    .addFormDataPart("biz", "")
                    .build();

            String LoginKeys_splash_login_token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
            String tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");


            String url =   MyApp.baseUrl+"jeecgboot/sys/upload/uploadMinio";
            Request request = new Request.Builder()
                    .url(url)
                    .post(requestBody)
                    .addHeader("X-Access-Token", LoginKeys_splash_login_token)
                    .addHeader("tenant-id", tenant_id)
                    .build();
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, final IOException e) {
                    LogUtil.e(MyApp.baseUrl+"real-boot/mobile/lampblack/app/getMyInspectionList  onFailure  " + e.toString());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(e.toString());
                        }
                    });
                    if(loadingDialog.isShowing()){
                        loadingDialog.dismiss();
                    }
                }
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if(loadingDialog.isShowing()){
                        loadingDialog.dismiss();
                    }
                    String responseString = response.body().string();
                    LogUtil.e(url+ "  responseString  " + responseString);

                    PointUploadImgBean2 bean = new Gson().fromJson(responseString, PointUploadImgBean2.class);
                    int code = bean.getCode();
                    String message = bean.getMessage();
                    // Success is read from isSuccess() here, not from code 200 as in the other
                    // requests.
                    if (bean.isSuccess()) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The response message carries the new file id. It is stored at
                                // imagenum, which is also the slot index, replacing whatever id
                                // that slot held. The chain then either finishes with saveData or
                                // recurses on the next slot. A failure or non-success response
                                // stops the chain, so nothing is saved.
                                imageIDList.set(imagenum, message);
                                if (imagenum == imageUpListAll.size()-1){
                                    saveData();
                                }else {
                                    imagenum = imagenum + 1;
                                    upImage(imageUpListAll.get(imagenum));
                                }
                            }
                        });
                    }else if (code == 401) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show(message);
                                startActivity(new Intent(PicturesAroundSiteActivity.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            }
                        });
                    } else{
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show(message);
                            }
                        });
                    }
                }
            });

        }else {
            //空地址或已上传的网络地址跳过
            if (imagenum == imageUpListAll.size()-1){
                saveData();
            }else {
                imagenum = imagenum + 1;
                upImage(imageUpListAll.get(imagenum));
            }
        }



    }
    /**
     * Joins all nine ids with commas and keeps empty slots, so positions line up with the grid on
     * the next load. For example, ids ["a","","b", then six blanks] become "a,,b,,,,,,". The
     * record is then PUT in full with remarksContent set to "android".
     */
    private void saveData() {
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        if(!loadingDialog.isShowing()){
            loadingDialog.show();
        }
        StringBuffer sb=new StringBuffer();
        for (int i = 0; i < imageIDList.size(); i++) {
            sb.append(imageIDList.get(i));
            if (i<imageIDList.size()-1){
                sb.append(",");
            }
        }
        mBean.setStationCircumPic(sb.toString());
        mBean.setRemarksContent("android");

        OkHttpClient client = new OkHttpClient();
        //MediaType  设置Content-Type 标头中包含的媒体类型值
        final MediaType JSON;
        JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody;
        // The whole mBean, including the new picture id string, is serialized as the JSON body of
        // the edit request.
        requestBody = RequestBody.create(new Gson().toJson(mBean), JSON);
        String LoginKeys_splash_login_token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");

        String url =  MyApp.baseUrl+"jeecgboot/lampblack/raLampblackMoniotrPt/edit";
        LogUtil.e(url + "  json  " + new Gson().toJson(mBean));
        Request request = new Request.Builder()
                .url(url)
                .put(requestBody)//使用put请求
                .addHeader("X-Access-Token", LoginKeys_splash_login_token)
                .addHeader("tenant-id", tenant_id)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                LogUtil.e(MyApp.baseUrl+"real-boot/mobile/lampblack/app/getMyInspectionList  onFailure  " + e.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(e.toString());
                    }
                });
                if(loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if(loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
                String responseString = response.body().string();
                LogUtil.e(url+ "  responseString  " + responseString);
                BeanBese bean = new Gson().fromJson(responseString, BeanBese.class);
                int code = bean.getCode();
                String message = bean.getMessage();
                // On 200 the server message is shown and the screen closes. A 401 sends the user
                // back to login like the other requests.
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
                            startActivity(new Intent(PicturesAroundSiteActivity.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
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
 * Posts the comma-joined picture id string as the form field "ids"; this id parameter shadows the
 * station id field. On a 200 response with type 3, it maps the returned entries onto the grid by
 * position and records each resulting url in imageUrlList. Both the loading dialog and the token
 * and tenant headers are handled the same way as in getData.
 */
private void selectMinioByIds(String id,int type) {
    if (!RetrofitUtil.isNetworkAvailable()) {
        ToastUtil.show(R.string.net_error);
    }
    if(!loadingDialog.isShowing()){
        loadingDialog.show();
    }

    String url =  MyApp.baseUrl+"jeecgboot/sys/upload/selectMinioByIdsNull";
    OkHttpClient client = new OkHttpClient();
    String LoginKeys_splash_login_token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
    FormBody body = new FormBody.Builder()
            .add("ids", id)
            .build();
    String tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
    Request request = new Request.Builder()
            .url(url)
            .post(body)
            .addHeader("X-Access-Token", LoginKeys_splash_login_token)
            .addHeader("tenant-id", tenant_id)
            .build();
    client.newCall(request).enqueue(new Callback() {
        @Override
        public void onFailure(Call call, final IOException e) {
            LogUtil.e(MyApp.baseUrl+"real-boot/sys/loginApp  onFailure  " + e.toString());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.show(e.toString());
                }
            });
            if(loadingDialog.isShowing()){
                loadingDialog.dismiss();
            }
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            if(loadingDialog.isShowing()){
                loadingDialog.dismiss();
            }
            String responseString = response.body().string();
            LogUtil.e(url+ "  responseString  " + responseString);
            SelectMinioByIdsBean bean = new Gson().fromJson(responseString, SelectMinioByIdsBean.class);
            int code = bean.getCode();
            String message = bean.getMessage();
            if (code == 200) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (type == 3) {
                            if (bean.getResult() != null) {
                                if (bean.getResult().size() > 0) {
                                    // Entries are matched to cells only by position, so a result
                                    // whose size is not exactly nine leaves the grid and
                                    // imageUrlList unchanged.
                                    if(bean.getResult().size()!= delViewList.size()){
                                        return;
                                    }
                                    for (int i = 0; i < bean.getResult().size(); i++) {
                                        // This local url shadows the request url. A non-empty
                                        // server path becomes baseUrl + "download" + path before
                                        // loading.
                                        String url = bean.getResult().get(i).getUrl();
                                        if (!TextUtils.isEmpty(url)) {
                                            url=MyApp.baseUrl + "download" + url;
                                            Glide.with(PicturesAroundSiteActivity.this)
                                                    .load(url)
                                                    .error(R.mipmap.error)
                                                    .into(imageViewList.get(i));
                                        }else {
                                            // An empty path resets the cell to the placeholder and
                                            // stores "", so tapping that cell opens the picker.
                                            url="";
                                            //没有数据，就加载默认图片
                                            delViewList.get(i).setVisibility(View.GONE);
                                            imageViewList.get(i).setImageResource(R.mipmap.open_photo);
                                        }
                                        // Stored for every slot so that showWindows and the cell
                                        // click rule see the same state the grid shows.
                                        imageUrlList.set(i, url);

                                        LogUtil.e("url_______ " + url);
                                    }

                                }
                            }
                        }
                    }
                });
            }else if (code == 401) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(message);
                        startActivity(new Intent(PicturesAroundSiteActivity.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    }
                });
            } else{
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
