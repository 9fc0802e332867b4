/*
 * Runs a form screen that collects an enterprise's details, checks them, uploads the chosen photos
 * one at a time and then posts the whole record as JSON. At start, five dictionary lists and a
 * region tree are fetched into fields, and the pickers read those fields to fill a label and keep
 * the chosen value in that view's tag. On submit, add() checks the inputs, queues every local
 * photo path in imageUrlListAll, and upImage() walks that queue by imagenum: each successful
 * upload starts the next one, and the last one calls saveData(). saveData() reads the views plus
 * the collected upload results, so it must only run once the queue has finished. Every request
 * goes through OkHttp callbacks off the main thread, and results reach the views through
 * runOnUiThread.
 */
package com.altarel.youyan.module.lampblack_qrcode.module.enterprise;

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

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.google.gson.JsonParseException;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.loper7.date_time_picker.dialog.CardDatePickerDialog;
import com.altarel.youyan.R;
import com.altarel.youyan.activity.AddMapAddressActivity;
import com.altarel.youyan.activity.LoginActivityNew;
import com.altarel.youyan.adapter.ImageShowAdapter;
import com.altarel.youyan.base.MyApp;
import com.altarel.youyan.bean.BeanBese;
import com.altarel.youyan.bean.EntryBean;
import com.altarel.youyan.module.lampblack_qrcode.adapter.DriverListAdapter2;
import com.altarel.youyan.module.lampblack_qrcode.bean.DictItemListAirBean2;
import com.altarel.youyan.module.lampblack_qrcode.bean.PointUploadImgBean2;
import com.altarel.youyan.module.lampblack_qrcode.bean.RegionAllTreeBean;
import com.altarel.youyan.utils.GlideEngine;
import com.altarel.youyan.utils.Regex_BusinessLicenseNumber;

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
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * loadingDialog and the initUI/initData/setOnCreate hooks come from the parent class; none of them
 * is declared in this class.
 */
public class AddEnterpriseActivity1 extends BaseActivity {

    /**
     * View fields are bound in initUI by id. saveData maps et_01 to enterpriseName, tv_02 to
     * industry, et_03 to socialCreditCode, tv_04 to area and et_05 to businessAddress.
     */
    EditText et_01;
    TextView tv_02;
    EditText et_03;
    TextView tv_04;
    EditText et_05;
    ImageView btn_map;
    EditText fd_lon;//经度
    EditText fd_lat;//纬度
    /**
     * rv_09 shows imageUrlList1 (business licence photos), and et_010 feeds the optional remark.
     */
    RecyclerView rv_09;
    EditText et_010;
    EditText et_11;
    TextView tv_21;
    /**
     * tv_21, tv_22, tv_23 and tv_26 are picker labels. Their tag stays null until showDialog
     * stores the chosen Integer value, and add() treats a null tag as "not chosen".
     */
    TextView tv_22;
    TextView tv_23;
    EditText  et_24;
    EditText  et_25;
    TextView tv_26;
    EditText  et_27;

    RecyclerView rv_29;

    /**
     * et_31 to et_37 feed the optional fields of the sysQytxLampblackOperation sub-object. tv_35
     * and tv_36 get their text only from showTime.
     */
    EditText  et_31;
    EditText  et_32;
    EditText  et_33;
    EditText  et_34;
    TextView tv_35;
    TextView tv_36;
    EditText  et_37;

    /**
     * Each of these sixteen fields becomes one property of enterpriseSupplementalInfo, and only
     * when its trimmed text is not empty.
     */
    EditText et_41;
    EditText et_42;
    EditText et_43;
    EditText et_44;
    EditText et_45;
    EditText et_46;
    EditText et_47;
    EditText et_48;
    EditText et_49;
    EditText et_410;
    EditText et_411;
    EditText et_412;
    EditText et_413;
    EditText et_414;
    EditText et_415;
    EditText et_416;

    /**
     * Local file paths picked in the album: list 1 for licence photos, list 2 for door photos. The
     * adapters display these same lists, so every change is followed by notifyDataSetChanged.
     */
    List<String> imageUrlList1=new ArrayList<>();
    List<String> imageUrlList2=new ArrayList<>();
    /**
     * Values from the message field of each successful upload, kept per photo type in upload
     * order. add() clears both lists at the start of every submit.
     */
    List<String> uploadMinioImageList1=new ArrayList<>();
    List<String> uploadMinioImageList2=new ArrayList<>();

    /**
     * Upload queue for one submit. Each entry's title is a local path and its image number (1 or
     * 2) says which result list gets the upload's answer.
     */
    List<EntryBean> imageUrlListAll =new ArrayList<>();
    /**
     * Index in imageUrlListAll of the upload now in flight. It is read and advanced only inside
     * runOnUiThread blocks and in add().
     */
    int imagenum=0;

    ImageShowAdapter imageShowAdapter1;
    ImageShowAdapter imageShowAdapter2;
    String equipmentId = "";

    /**
     * Dictionary items filled in the background by initData, one dictCode per list. Until a
     * response arrives a list is empty, and its picker dialog shows only the title.
     */
    List<DictItemListAirBean2.ResultDTO> listDicPtType1 = new ArrayList<>();
    List<DictItemListAirBean2.ResultDTO> listDicPtType2 = new ArrayList<>();
    List<DictItemListAirBean2.ResultDTO> listDicPtType3 = new ArrayList<>();
    List<DictItemListAirBean2.ResultDTO> listDicPtType4 = new ArrayList<>();
    List<DictItemListAirBean2.ResultDTO> listDicPtType5 = new ArrayList<>();
    String id="";

    /**
     * The region dialog now on screen. It is replaced at each tree level, so dismissing it always
     * closes the newest level.
     */
    AlertDialog alertDialog;
    AlertDialog.Builder builder;
    /**
     * Top-level region nodes from getAllTree, used as the first level of the region picker.
     */
    List<RegionAllTreeBean.ResultDTO> listDicAllTree = new ArrayList<>();
    /**
     * Region path text built while walking down the tree. It is reset on each click of tv_04, so a
     * second pick does not add to the first path.
     */
    StringBuilder stringBuilder;

    /**
     * Opens the map picker and receives its result. It is registered near the end of initUI.
     */
    ActivityResultLauncher<Intent> intentActivityResultLauncher;

    /**
     * Binds views, wires the click handlers and registers the map result launcher. No network call
     * starts here.
     */
    @Override
    protected void initUI(Bundle savedInstanceState) {

        ((TextView) findViewById(R.id.bar_title)).setText("添加企业");
        findViewById(R.id.bar_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        et_01=findViewById(R.id.et_01);
        tv_02=findViewById(R.id.tv_02);
        et_03=findViewById(R.id.et_03);
        tv_04=findViewById(R.id.tv_04);

        et_05=findViewById(R.id.et_05);
        btn_map=findViewById(R.id.btn_map);
        fd_lon =findViewById(R.id.et_06);
        fd_lat =findViewById(R.id.et_07);


        rv_09=findViewById(R.id.rv_09);
        et_010 =findViewById(R.id.et_010);
        et_11 =findViewById(R.id.et_11);


        tv_21 =findViewById(R.id.tv_21);
        tv_22 =findViewById(R.id.tv_22);
        tv_23 =findViewById(R.id.tv_23);
        et_24 =findViewById(R.id.et_24);
        et_25 =findViewById(R.id.et_25);
        tv_26 =findViewById(R.id.tv_26);
        et_27 =findViewById(R.id.et_27);

        rv_29 =findViewById(R.id.rv_29);


        et_31=findViewById(R.id.et_31);
        et_32=findViewById(R.id.et_32);
        et_33=findViewById(R.id.et_33);
        et_34=findViewById(R.id.et_34);
        tv_35=findViewById(R.id.tv_35);
        tv_36=findViewById(R.id.tv_36);
        et_37=findViewById(R.id.et_37);


        et_41=findViewById(R.id.et_41);
        et_42=findViewById(R.id.et_42);
        et_43=findViewById(R.id.et_43);
        et_44=findViewById(R.id.et_44);
        et_45=findViewById(R.id.et_45);
        et_46=findViewById(R.id.et_46);
        et_47=findViewById(R.id.et_47);
        et_48=findViewById(R.id.et_48);
        et_49=findViewById(R.id.et_49);
        et_410 =findViewById(R.id.et_410);
        et_411 =findViewById(R.id.et_411);
        et_412 =findViewById(R.id.et_412);
        et_413 =findViewById(R.id.et_413);
        et_414 =findViewById(R.id.et_414);
        et_415 =findViewById(R.id.et_415);
        et_416 =findViewById(R.id.et_416);


        // Each picker gets its target label, so the dialog writes both the text and the tag back
        // to that view.
        findViewById(R.id.tv_02).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(listDicPtType1,"行业类型",tv_02);
            }
        });
        findViewById(R.id.tv_04).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stringBuilder=new StringBuilder("");
                showMDialogAllTree(listDicAllTree);
            }
        });

        // The launcher is assigned further down this method, and a click can only arrive after
        // initUI returns, so it is set by then.
        findViewById(R.id.btn_map).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(AddEnterpriseActivity1.this, AddMapAddressActivity.class);
                intentActivityResultLauncher.launch(intent);
            }
        });

        // Adds one business licence photo; see checkImage for how index 1 picks the list.
        findViewById(R.id.iv_08).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkImage(1);
            }
        });
        rv_09 =findViewById(R.id.rv_09);
        findViewById(R.id.tv_21).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(listDicPtType2,"企业类型",tv_21);
            }
        });
        findViewById(R.id.tv_22).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(listDicPtType3,"企业规模",tv_22);
            }
        });
        findViewById(R.id.tv_23).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(listDicPtType4,"菜系",tv_23);
            }
        });
        findViewById(R.id.tv_26).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(listDicPtType5,"营业状态",tv_26);
            }
        });
        // Adds one door photo, which is the only photo kind add() requires.
        findViewById(R.id.iv_28).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkImage(2);
            }
        });
        rv_29 =findViewById(R.id.rv_29);

        // Opening and closing times go through showTime, which writes "HH:mm:00" text into the
        // label.
        findViewById(R.id.tv_35).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTime("开门时间",tv_35);
            }
        });
        findViewById(R.id.tv_36).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTime("闭店时间",tv_36);
            }
        });

        //营业执照
        imageShowAdapter1=new ImageShowAdapter(this,imageUrlList1,0);
        rv_09.setAdapter(imageShowAdapter1);
        // Three columns, and the layout manager refuses vertical scrolling, so the grid does not
        // scroll on its own.
        GridLayoutManager gridLayoutManager1=new GridLayoutManager(this,3){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv_09.setLayoutManager(gridLayoutManager1);
        // A tap removes that path from the list behind the grid, so the photo will not be queued
        // at the next submit.
        imageShowAdapter1.setOnClickListener(new ImageShowAdapter.OnClickListener() {
            @Override
            public void onclick(int position, int type) {
                String data =imageUrlList1.get(position);
                imageUrlList1.remove(position);
                imageShowAdapter1.notifyDataSetChanged();
            }
        });

        //门头照片
        imageShowAdapter2=new ImageShowAdapter(this,imageUrlList2,0);
        rv_29.setAdapter(imageShowAdapter2);
        GridLayoutManager gridLayoutManager2=new GridLayoutManager(this,3){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv_29.setLayoutManager(gridLayoutManager2);
        imageShowAdapter2.setOnClickListener(new ImageShowAdapter.OnClickListener() {
            @Override
            public void onclick(int position, int type) {
                String data =imageUrlList2.get(position);
                imageUrlList2.remove(position);
                imageShowAdapter2.notifyDataSetChanged();
            }
        });


        // Cancel leaves without sending anything, and submit runs the checks and uploads in add().
        findViewById(R.id.tv_51).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_52).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                add();
            }
        });

        // Extras are read from the starting intent, and equipmentId keeps the "enterpriseId"
        // extra, which is null when that extra is absent.
        Intent intent = getIntent();
        String enterpriseName = intent.getStringExtra("enterpriseName");
        String businessAddress = intent.getStringExtra("businessAddress");
        equipmentId = intent.getStringExtra("enterpriseId");

        // registerForActivityResult has to be called before the activity is started, which is why
        // it runs during initUI. Only RESULT_OK results are applied. A missing "lat" or "lon"
        // extra falls back to 0, which add() later rejects as out of range. For example lon 116.4
        // becomes the text "116.4".
        intentActivityResultLauncher =registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                Intent data = result.getData();
                if (result.getResultCode() == RESULT_OK) {
                    double lat=data.getDoubleExtra("lat",0);
                    double lon=data.getDoubleExtra("lon",0);
                    String address=data.getStringExtra("address");


                    fd_lon.setText(lon+"");
                    fd_lat.setText(lat+"");
                    et_05.setText(address);

                }
            }
        });

    }

    /**
     * Opens the photo album limited to one photo. The chosen path is appended to the list for
     * index 1 (licence) or 2 (door); any other index changes nothing, and cancelling leaves both
     * lists as they were.
     */
    private void checkImage(int index) {
        EasyPhotos.createAlbum(AddEnterpriseActivity1.this, true, false, GlideEngine.getInstance())
                .setFileProviderAuthority("com.altarel.youyan.fileprovider")
                .setCount(1)
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                        switch (index){
                            case 1:
                                imageUrlList1.add(photos.get(0).path);
                                imageShowAdapter1.notifyDataSetChanged();
                                break;
                            case 2:
                                imageUrlList2.add(photos.get(0).path);
                                imageShowAdapter2.notifyDataSetChanged();
                                break;
                        }

                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }




    /**
     * Runs the checks in a fixed order. The first failure shows a toast and returns, so nothing is
     * uploaded or saved. Once all checks pass, it builds the upload queue and starts the chain
     * that ends in saveData.
     */
    private void add() {
        if(TextUtils.isEmpty(et_01.getText().toString().trim())){
            ToastUtil.show("请输入企业名称");
            return;
        }
        if (tv_02.getTag() == null){
            ToastUtil.show("请选择行业类型");
            return;
        }
        if(TextUtils.isEmpty(fd_lon.getText().toString().trim())) {
            ToastUtils.showShort("请输入经度");
            return;
        }
        // A lone "." is caught before parseDouble, which would throw NumberFormatException on it.
        // The field is cleared so the user types it again.
        if(fd_lon.getText().toString().trim().equals(".")) {
            ToastUtils.showShort("请输入范围内的经度：113-119");
            fd_lon.setText("");
            return;
        }
        double lon = Double.parseDouble(fd_lon.getText().toString().trim());
        // Both bounds are inclusive: 113 and 119 pass, 119.5 fails. A failing value clears the
        // field so the user enters it again.
        if(lon < 113 || lon > 119) {
            ToastUtils.showShort("请输入范围内的经度：113-119");
            fd_lon.setText("");
            return;
        }

        if(TextUtils.isEmpty(fd_lat.getText().toString().trim())) {
            ToastUtils.showShort("请输入纬度");
            return;
        }
        // Latitude follows the same steps as longitude, with an inclusive 36–42 range: 36 and 42
        // pass, 42.1 fails and clears the field.
        if(fd_lat.getText().toString().trim().equals(".")) {
            ToastUtils.showShort("请输入范围内的纬度：36-42");
            fd_lat.setText("");
            return;
        }
        double lat = Double.parseDouble(fd_lat.getText().toString().trim());
        if(lat < 36 || lat > 42) {
            ToastUtils.showShort("请输入范围内的纬度：36-42");
            fd_lat.setText("");
            return;
        }
        String creditCode = et_03.getText().toString().trim();
        if(TextUtils.isEmpty(creditCode)){
            ToastUtils.showShort("请输入统一社会信用代码");
            return;
        }

        // Picks the check by length. A 15-character code must pass both isBusinesslicense (which
        // returns the string "true") and isLicense15. An 18-character code needs only isLicense18.
        // Any other length, for example 17, gets the length message.
        if (creditCode.length() == 15) {
            if (!TextUtils.equals("true", Regex_BusinessLicenseNumber.isBusinesslicense(creditCode)) || !Regex_BusinessLicenseNumber.isLicense15(creditCode)) {
                ToastUtils.showShort("您输入的营业执照注册号有误，请核对后再输!");
                return;
            }
        } else if (creditCode.length() == 18) {
            if (!Regex_BusinessLicenseNumber.isLicense18(creditCode)) {
                ToastUtils.showShort("您输入的营业执照注册号有误，请核对后再输!");
                return;
            }
        } else {
            ToastUtils.showShort("您输入的营业执照注册号长度有误，请核对后再输!");
            return;
        }

        if (tv_21.getTag() == null){
            ToastUtil.show("请选择 企业类型");
            return;
        }
        if (tv_22.getTag() == null){
            ToastUtil.show("请选择 企业规模");
            return;
        }
        if (tv_23.getTag() == null){
            ToastUtil.show("请选择 菜系");
            return;
        }
        if (TextUtils.isEmpty(et_24.getText().toString().trim())){
            ToastUtils.showShort("请输入 灶头数量");
            return;
        }
        if (TextUtils.isEmpty(et_25.getText().toString().trim())){
            ToastUtils.showShort("请输入 排口数量");
            return;
        }
        if (tv_26.getTag() == null){
            ToastUtil.show("请选择 营业状态");
            return;
        }
        if (TextUtils.isEmpty(et_27.getText().toString().trim())){
            ToastUtils.showShort("请输入 门头名称");
            return;
        }
        // Door photos are required, while licence photos may be left out.
        if (imageUrlList2.size()==0){
            ToastUtils.showShort("请选择 门头照片");
            return;
        }
        // Resets all shared upload state, so a new submit after a failed upload starts from index
        // 0 and keeps no result from the earlier attempt.
        imageUrlListAll.clear();
        imagenum = 0;
        uploadMinioImageList1.clear();
        uploadMinioImageList2.clear();
        // Licence photos are queued before door photos. With two licence photos L1, L2 and one
        // door photo D1, the queue is [L1(1), L2(1), D1(2)] and imagenum goes 0, 1, 2.
        makeImageUrlListAll(imageUrlList1,1);
        makeImageUrlListAll(imageUrlList2,2);

        if (imageUrlListAll.size() > 0) {
            // Starts the chain at index 0; each later step is started by the
            // previous upload's success callback.
            upImage(imageUrlListAll.get(imagenum));
        }else{
            saveData();
        }

    }

    /**
     * Wraps each path in an EntryBean that keeps the path as its title and the list number as its
     * image, and appends it to the queue.
     */
    private void makeImageUrlListAll(List<String> list,int image) {
        for (int i = 0; i < list.size(); i++) {
            EntryBean entryBean = new EntryBean();
            entryBean.setTitle(list.get(i));
            entryBean.setImage(image);
            imageUrlListAll.add(entryBean);
        }
    }

    /**
     * Uploads one queued photo: it compresses the image into a temp file, posts it as multipart to
     * the upload endpoint, and on success files the returned message under the entry's photo type.
     * It then either starts the next entry or, after the last one, calls saveData. Any failure
     * stops the chain.
     */
    private void upImage(EntryBean entryBean) {
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // The same temp path is rewritten for every photo. Running the uploads strictly one after
        // another means the file is not rewritten while an earlier request is still using it.
        String tempPath = getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath() + "temp.jpg";
        // Decodes the picked file and re-compresses it at quality 20 on the 0–100 scale before
        // writing, so smaller bytes are sent.
        FileIOUtils.writeFileFromBytesByChannel(tempPath, ImageUtils.compressByQuality(ImageUtils.getBitmap(entryBean.getTitle()), 20), true);
        RequestBody requestBody = new MultipartBody.Builder()
                .addFormDataPart("file", "imageName.png", RequestBody.create(new File(tempPath), MediaType.parse("image/png")))
                .addFormDataPart("biz", "")
                .build();
        OkHttpClient okHttpClient = new OkHttpClient();
        // The saved login token goes out as the X-Access-Token header and the saved tenant id as
        // tenant-id; both default to "" when nothing is stored.
        String user_agent = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenantId = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        String url = MyApp.baseUrl+"jeecgboot/sys/upload/uploadMinio";
        Request request = new Request.Builder().url(url).post(requestBody).addHeader("X-Access-Token",user_agent).addHeader("tenant-id",tenantId).build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                LogUtil.e(MyApp.baseUrl+"real-boot/mobile/lampblack/app/getMyInspectionList  onFailure  " + e.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(e.toString());
                    }
                });
                // After a transport failure the chain stops: saveData is not called, and the user
                // must submit again, which rebuilds the queue from the photo lists.
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // body().string() reads the whole body, and the parse below works on that string.
                String responseString = response.body().string();
                LogUtil.e(url + "  responseString  " + responseString);
                Gson gson = new Gson();
                PointUploadImgBean2 result = null;
                try {
                    result = gson.fromJson(responseString, PointUploadImgBean2.class);
                } catch (JsonParseException e) {
                    LogUtil.e(url + "  parse  " + e.toString());
                }
                // A body that does not parse leaves result null. The user then sees the network
                // error toast, and the chain stops here as well.
                if (result == null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(R.string.net_error);
                        }
                    });
                    return;
                }
                int code = result.getCode();
                String message = result.getMessage();

                if (result.isSuccess()) {
                    // The bookkeeping runs on the main thread, so imagenum and the result lists
                    // are touched from only one thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (entryBean.getImage() == 1){
                                // The message text is what saveData later joins into
                                // businessLicensePic (type 1) or stationPicId (type 2).
                                uploadMinioImageList1.add(message);
                            }else if(entryBean.getImage() == 2){
                                uploadMinioImageList2.add(message);
                            }
                            // With a queue of 3, the success at imagenum 2 equals size − 1 and
                            // calls saveData, while successes at 0 and 1 advance imagenum and
                            // upload the next entry.
                            if (imagenum == imageUrlListAll.size() -1 ) {
                                saveData();
                            } else {
                                imagenum++;
                                upImage(imageUrlListAll.get(imagenum));
                            }
                        }
                    });
                } else {
                    // Code 401 shows the message and opens the login screen in a fresh task.
                    // NEW_TASK and CLEAR_TASK are distinct bits, so adding them gives the same
                    // value as OR-ing them.
                    if(code == 401) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show(message);
                                Intent intent = new Intent(AddEnterpriseActivity1.this, LoginActivityNew.class);
                                startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_CLEAR_TASK));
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
     * Starts six requests at once, and their answers can arrive in any order. Each answer fills
     * only its own list, so the order does not matter.
     */
    @Override
    protected void initData() {
        getAllTree();

        getDataDictCode1("company_industry",listDicPtType1);
        getDataDictCode1("company_type",listDicPtType2);
        getDataDictCode1("company_scale",listDicPtType3);
        getDataDictCode1("Cuisine",listDicPtType4);
        getDataDictCode1("company_workState",listDicPtType5);
    }

    /**
     * Builds the JSON body from the views and the upload results, then posts it. Optional fields
     * are added only when their trimmed text is not empty, and a 200 reply closes the screen.
     */
    private void saveData() {
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        JsonObject requestJo=new JsonObject();
        requestJo.addProperty("platformType", SharedUtils.singleton().get("LoginKeys_platform_type", ""));
        requestJo.addProperty("enterpriseName",et_01.getText().toString().trim());
        // The tag is cast to Integer because showDialog stores Integer.parseInt of the dictionary
        // value.
        if (tv_02.getTag() != null) {
            requestJo.addProperty("industry", (Integer) tv_02.getTag());
        }
        requestJo.addProperty("socialCreditCode",et_03.getText().toString().trim());

        // Region area is cast to String; showMDialogAllTree stores the picked node's getId() in
        // this tag.
        if(tv_04.getTag() != null) {
            requestJo.addProperty("area", (String) tv_04.getTag());
        }
        requestJo.addProperty("businessAddress",et_05.getText().toString().trim());
        // The coordinates were already parsed and range-checked in add(), so these parses repeat
        // values known to be valid.
        if(!TextUtils.isEmpty(fd_lon.getText().toString().trim())){
            requestJo.addProperty("longitude",Double.parseDouble(fd_lon.getText().toString().trim()));
        }
        if(!TextUtils.isEmpty(fd_lat.getText().toString().trim())){
            requestJo.addProperty("latitude",Double.parseDouble(fd_lat.getText().toString().trim()));
        }

        // Joins the upload results with commas and no trailing comma, so ["a","b"] becomes "a,b".
        if(uploadMinioImageList1.size()>0){
            StringBuffer stringBuffer=new StringBuffer();
            for (int i = 0; i < uploadMinioImageList1.size(); i++) {
                stringBuffer.append(uploadMinioImageList1.get(i));
                if (i<uploadMinioImageList1.size()-1){
                    stringBuffer.append(",");
                }
            }
            requestJo.addProperty("businessLicensePic",stringBuffer.toString());
        }
        if(!TextUtils.isEmpty(et_010.getText().toString().trim())){
            requestJo.addProperty("remark",et_010.getText().toString().trim());
        }

        // Collects the operation details as one nested object. Numeric fields (stove, outlet and
        // table counts, business area) are sent as integers through parseInt.
        JsonObject asJo1= new JsonObject();
        if (tv_21.getTag() != null) {
            asJo1.addProperty("enterpriseType", (Integer) tv_21.getTag());
        }
        if (tv_22.getTag() != null) {
            asJo1.addProperty("enterpriseScale", (Integer) tv_22.getTag());
        }
        if (tv_23.getTag() != null) {
            asJo1.addProperty("cuisine", (Integer) tv_23.getTag());
        }
        if(!TextUtils.isEmpty(et_24.getText().toString().trim())){
            asJo1.addProperty("stoveQuantity",Integer.parseInt(et_24.getText().toString().trim()));
        }
        if(!TextUtils.isEmpty(et_25.getText().toString().trim())){
            asJo1.addProperty("outletQuantity",Integer.parseInt(et_25.getText().toString().trim()));
        }
        if (tv_26.getTag() != null) {
            asJo1.addProperty("businessStatus", (Integer) tv_26.getTag());
        }
        if(!TextUtils.isEmpty(et_27.getText().toString().trim())){
            asJo1.addProperty("doorheadName",et_27.getText().toString().trim());
        }

        if(uploadMinioImageList2.size()>0) {
            StringBuffer stringBuffer2 = new StringBuffer();
            for (int i = 0; i < uploadMinioImageList2.size(); i++) {
                stringBuffer2.append(uploadMinioImageList2.get(i));
                if (i < uploadMinioImageList2.size() - 1) {
                    stringBuffer2.append(",");
                }
            }
            asJo1.addProperty("stationPicId", stringBuffer2.toString());
        }

        if(!TextUtils.isEmpty(et_31.getText().toString().trim())){
            asJo1.addProperty("managerName",et_31.getText().toString().trim());
        }
        if(!TextUtils.isEmpty(et_32.getText().toString().trim())){
            asJo1.addProperty("managerPhone",et_32.getText().toString().trim());
        }
        if(!TextUtils.isEmpty(et_33.getText().toString().trim())){
            asJo1.addProperty("businessArea",Integer.parseInt(et_33.getText().toString().trim()));
        }
        if(!TextUtils.isEmpty(et_34.getText().toString().trim())){
            asJo1.addProperty("tableQuantity",Integer.parseInt(et_34.getText().toString().trim()));
        }
        if(!TextUtils.isEmpty(tv_35.getText().toString().trim())){
            asJo1.addProperty("openTime", tv_35.getText().toString().trim());
        }
        if(!TextUtils.isEmpty(tv_36.getText().toString().trim())){
            asJo1.addProperty("closeTime", tv_36.getText().toString().trim());
        }
        if(!TextUtils.isEmpty(et_37.getText().toString().trim())){
            asJo1.addProperty("businessHours",et_37.getText().toString().trim());
        }

        // Gson's JsonObject hashes its member map, and an empty map hashes to 0, so an object with
        // no properties is left out of the request.
        if (asJo1.hashCode() != 0) {
            requestJo.add("sysQytxLampblackOperation", asJo1);
        }

        // Supplemental info is built the same way as the operation object; only envWorkers is sent
        // as a number.
        JsonObject asJo2= new JsonObject();
        if(!TextUtils.isEmpty(et_41.getText().toString().trim())){
            asJo2.addProperty("membershipGroup", et_41.getText().toString().trim());
        }
        if(!TextUtils.isEmpty(et_42.getText().toString().trim())){
            asJo2.addProperty("legalName", et_42.getText().toString().trim());
        }
        if(!TextUtils.isEmpty(et_43.getText().toString().trim())){
            asJo2.addProperty("enterpriseRegisteredAddress", et_43.getText().toString().trim());
        }
        if(!TextUtils.isEmpty(et_44.getText().toString().trim())){
            asJo2.addProperty("enterpriseContacts", et_44.getText().toString().trim());
        }
        if(!TextUtils.isEmpty(et_45.getText().toString().trim())){
            asJo2.addProperty("facsimile", et_45.getText().toString().trim());
        }
        if(!TextUtils.isEmpty(et_46.getText().toString().trim())){
            asJo2.addProperty("postcode", et_46.getText().toString().trim());
        }
        if(!TextUtils.isEmpty(et_47.getText().toString().trim())){
            asJo2.addProperty("envWorkers", Integer.parseInt(et_47.getText().toString().trim()));
        }
        if(!TextUtils.isEmpty(et_48.getText().toString().trim())){
            asJo2.addProperty("mobilePhone", et_48.getText().toString().trim());
        }
        if(!TextUtils.isEmpty(et_49.getText().toString().trim())){
            asJo2.addProperty("officialWebsite", et_49.getText().toString().trim());
        }
        if(!TextUtils.isEmpty(et_410.getText().toString().trim())){
            asJo2.addProperty("enterpriseEnvDept",et_410.getText().toString().trim());
        }
        if(!TextUtils.isEmpty(et_411.getText().toString().trim())){
            asJo2.addProperty("enterpriseProductionAddress",et_411.getText().toString().trim());
        }
        if(!TextUtils.isEmpty(et_412.getText().toString().trim())){
            asJo2.addProperty("phone",et_412.getText().toString().trim());
        }
        if(!TextUtils.isEmpty(et_413.getText().toString().trim())){
            asJo2.addProperty("email",et_413.getText().toString().trim());
        }
        if(!TextUtils.isEmpty(et_414.getText().toString().trim())){
            asJo2.addProperty("envContacts", et_414.getText().toString().trim());
        }
        if(!TextUtils.isEmpty(et_415.getText().toString().trim())){
            asJo2.addProperty("officeTelephone", et_415.getText().toString().trim());
        }
        if(!TextUtils.isEmpty(et_416.getText().toString().trim())){
            asJo2.addProperty("technicalDirector", et_416.getText().toString().trim());
        }
        if (asJo2.hashCode() != 0) {
            requestJo.add("enterpriseSupplementalInfo", asJo2);
        }

        String user_agent = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenantId = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        String url = MyApp.baseUrl + "jeecgboot/qygl/enterprise/addBindCurrentUser";
        // The body is the top-level object with its nested objects, sent as application/json to
        // the add-and-bind endpoint along with the same token and tenant headers.
        RequestBody requestBody = RequestBody.create(requestJo.toString(), MediaType.parse("application/json"));
        OkHttpClient okHttpClient = new OkHttpClient();
        LogUtil.e(url + "  requestBody  " + requestJo.toString());
        Request request = new Request.Builder().url(url).post(requestBody).addHeader("X-Access-Token",user_agent).addHeader("tenant-id",tenantId).build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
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
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                String responseString = response.body().string();
                LogUtil.e(url + "  responseString  " + responseString);
                Gson gson = new Gson();
                BeanBese result = null;
                try {
                    result = gson.fromJson(responseString, BeanBese.class);
                } catch (JsonParseException e) {
                    LogUtil.e(url + "  parse  " + e.toString());
                }
                if (result == null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(R.string.net_error);
                        }
                    });
                    return;
                }
                int code = result.getCode();
                String message = result.getMessage();
                // Only code 200 shows the message and closes the screen. Every other code, 401
                // included, only shows the message here and leaves the form filled in.
                if (code == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            finish();
                        }
                    });
                }else {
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
     * Fetches one dictionary by dictCode and platformType. On code 200 it appends the items to the
     * given list on the main thread. The items are appended, not replacing what is there, which is
     * why initData calls this only once per list.
     */
    private void getDataDictCode1(String dictCode, List<DictItemListAirBean2.ResultDTO> list) {
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        String url = MyApp.baseUrl + "jeecgboot/sys/dictItem/getSystemItemByCode";
        OkHttpClient okHttpClient = new OkHttpClient();
        String user_agent = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenantId = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        HttpUrl httpUrl = HttpUrl.parse(url);
        HttpUrl.Builder builder = httpUrl.newBuilder();
        builder.addQueryParameter("platformType",SharedUtils.singleton().get("LoginKeys_platform_type",""));
        builder.addQueryParameter("dictCode",dictCode);
        LogUtil.e(url + "  HttpUrl  " + builder.toString());
        Request request = new Request.Builder().url(builder.build()).get().addHeader("X-Access-Token",user_agent).addHeader("tenant-id",tenantId).build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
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
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                String responseString = response.body().string();
                LogUtil.e(url + "  responseString  " + responseString);
                Gson gson = new Gson();
                DictItemListAirBean2 result = gson.fromJson(responseString, DictItemListAirBean2.class);
                int code = result.getCode();
                String message = result.getMessage();
                if (code == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            List<DictItemListAirBean2.ResultDTO> listarr = result.getResult();
                            list.addAll(listarr);
                        }
                    });
                } else {
                    if(code == 401) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show(message);
                                Intent intent = new Intent(AddEnterpriseActivity1.this, LoginActivityNew.class);
                                startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_CLEAR_TASK));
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
     * Builds parallel arrays of labels and values, so the tapped index "which" selects both. If
     * itemValue is "3", the label gets that item's text and the tag gets the Integer 3. An empty
     * list gives a dialog with only its title.
     */
    private void showDialog(List<DictItemListAirBean2.ResultDTO> list, String s, TextView textView) {
        String[] texts = new String[list.size()];
        String[] values = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            texts[i] = list.get(i).getItemText();
            values[i] = list.get(i).getItemValue();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(s);
        builder.setItems(texts, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                textView.setText(texts[which]);
                textView.setTag(Integer.parseInt(values[which]));
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();

    }

    /**
     * Layout inflated for this screen by the parent class.
     */
    @Override
    protected int setOnCreate() {
        return R.layout.activity_add_enterprise;
    }


    /**
     * Fetches the full region tree with no query parameters and only the token header, then
     * appends the nodes to listDicAllTree on the main thread. It shows no loading dialog.
     */
    private void getAllTree() {
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }

        String url = MyApp.baseUrl + "jeecgboot/sys/region/all-tree";
        OkHttpClient okHttpClient = new OkHttpClient();
        String user_agent = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenantId = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        HttpUrl httpUrl = HttpUrl.parse(url);
        HttpUrl.Builder builder = httpUrl.newBuilder();
        String platformType = SharedUtils.singleton().get("LoginKeys_platform_type", "");
        LogUtil.e(url + "  HttpUrl  " + builder.toString());
        Request request = new Request.Builder().url(builder.build()).get().addHeader("X-Access-Token",user_agent).build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                LogUtil.e(MyApp.baseUrl+"real-boot/sys/loginApp  onFailure  " + e.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(e.toString());
                    }
                });
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                String responseString = response.body().string();
                LogUtil.e(url + "  responseString  " + responseString);
                Gson gson = new Gson();
                RegionAllTreeBean result = gson.fromJson(responseString, RegionAllTreeBean.class);
                int code = result.getCode();
                String message = result.getMessage();
                if (code == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            List<RegionAllTreeBean.ResultDTO> listarr = result.getResult();
                            listDicAllTree.addAll(listarr);

                        }
                    });
                }else if(code == 401) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            Intent intent = new Intent(AddEnterpriseActivity1.this, LoginActivityNew.class);
                            startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_CLEAR_TASK));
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
     * Shows one level of the region tree. Type 1 picks the tapped node: it appends its title, puts
     * the whole path in tv_04 and stores only this node's id in the tag. Type 2 appends the title
     * plus "/" and opens a new dialog on that node's children. Picking parent A with type 2 and
     * then child B with type 1 gives the text "A/B".
     */
    private void showMDialogAllTree(List<RegionAllTreeBean.ResultDTO> listDic) {
        View inflate = View.inflate(this, R.layout.dialog_region_list, null);
        RecyclerView rv_01 = inflate.findViewById(R.id.rv_01);
        DriverListAdapter2 driverListAdapter2 = new DriverListAdapter2(this, listDic);
        rv_01.setLayoutManager(new LinearLayoutManager(this));
        rv_01.setAdapter(driverListAdapter2);
        driverListAdapter2.setOnClickListener(new DriverListAdapter2.OnClickListener() {
            @Override
            public void onclick(int position, int type) {
                if(type == 1) {
                    stringBuilder.append(listDic.get(position).getTitle());
                    tv_04.setText(stringBuilder.toString());
                    tv_04.setTag(listDic.get(position).getId());
                    alertDialog.dismiss();
                } else if(type == 2) {
                    // The title and "/" are appended even when the node has no children. In that
                    // case the dialog stays open and the extra segment remains in the path.
                    stringBuilder.append(listDic.get(position).getTitle() + "/");
                    if(listDic.get(position).getChildren() != null && listDic.get(position).getChildren().size() > 0) {
                        alertDialog.dismiss();
                        showMDialogAllTree(listDic.get(position).getChildren());
                    }
                }

            }
        });
        // The builder and dialog fields are replaced here. The click listener above reads
        // alertDialog when it fires, so it always dismisses this newest level.
        builder = new AlertDialog.Builder(this);
        builder.setView(inflate).setTitle("所属区域");
        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Opens a time picker that starts at the current moment. The chosen moment is formatted in the
     * device's default time zone with seconds fixed to 00, so 9:05 becomes "09:05:00".
     */
    private void showTime(String title, TextView textView) {
        long timestamp = new Date().getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:00");
        CardDatePickerDialog dialog = new CardDatePickerDialog.Builder(this)
                .setTitle(title)
                // hour and minute columns only
                .setDisplayType(3, 4)
                .setDefaultTime(timestamp)
                .showBackNow(false)
                .setOnChoose("确定", new Function1<Long, Unit>() {
                    @Override
                    public Unit invoke(Long millionSeconds) {
                        textView.setText(sdf.format(millionSeconds));
                        // Kotlin's Function1<Long, Unit> needs a return value, and null serves as
                        // the Unit result from Java here.
                        return null;
                    }
                })
                .build();

        dialog.show();
    }

    /**
     * Fetches a dictionary and shows the text of the first item whose value equals str in the
     * given view. If nothing matches, the text is left as it was. It sets no tag, so a label
     * filled only this way still counts as not chosen in add().
     */
    private void getDataDictCode2(String dictCode, String str,TextView textView) {
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        String url = MyApp.baseUrl + "jeecgboot/sys/dictItem/getSystemItemByCode";
        OkHttpClient okHttpClient = new OkHttpClient();
        String user_agent = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenantId = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        HttpUrl httpUrl = HttpUrl.parse(url);
        HttpUrl.Builder builder = httpUrl.newBuilder();
        builder.addQueryParameter("dictCode",dictCode);
        builder.addQueryParameter("platformType",SharedUtils.singleton().get("LoginKeys_platform_type",""));
        LogUtil.e(url + "  HttpUrl  " + builder.toString());
        Request request = new Request.Builder().url(builder.build()).get().addHeader("X-Access-Token",user_agent).addHeader("tenant-id",tenantId).build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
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
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                String responseString = response.body().string();
                LogUtil.e(url + "  responseString  " + responseString);
                Gson gson = new Gson();
                DictItemListAirBean2 result = gson.fromJson(responseString, DictItemListAirBean2.class);
                int code = result.getCode();
                String message = result.getMessage();
                if (code == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            List<DictItemListAirBean2.ResultDTO> listPt1 = result.getResult();
                            for (int i = 0; i < listPt1.size(); i++) {
                                if(TextUtils.equals(listPt1.get(i).getItemValue() , str)) {
                                    textView.setText(listPt1.get(i).getItemText());
                                    return;
                                }
                            }

                        }
                    });
                } else {
                    if(code == 401) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show(message);
                                Intent intent = new Intent(AddEnterpriseActivity1.this, LoginActivityNew.class);
                                startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_CLEAR_TASK));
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
}
