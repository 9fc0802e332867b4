/*
 * Loads one enterprise record by id, fills a long edit form with it, and on submit uploads any
 * newly picked photos, then posts only the changed fields as a list of change records. initData
 * enqueues the region tree, five dictionary lists and the queryById record without waiting for any
 * of them. The queryById reply fills the views and is also kept raw in responseString as the
 * before-image. Dictionary choices ride as Integer tags on their TextViews, the region id as the
 * tag of tv_04, and each photo list is paired with a list of stored file ids. add validates the
 * form, upImage walks a queue of both photo lists one entry per callback, and saveData runs after
 * the last entry to diff the form against the before-image using column rules read from an asset
 * file.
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
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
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
import com.altarel.youyan.module.lampblack_qrcode.module.enterprise.bean.AssetsBean;
import com.altarel.youyan.module.lampblack_qrcode.module.enterprise.bean.EnterpriseQueryByIdBean;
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

import org.json.JSONException;
import org.json.JSONObject;

public class AddEnterpriseActivity3 extends BaseActivity {
    /**
     * Views of the base section. The tv_ views are pickers whose chosen dictionary or region id is
     * kept in the view's tag, while the et_ views are typed text read straight into the save
     * payload.
     */
    EditText et_01;
    TextView tv_02;
    EditText et_03;
    TextView tv_04;
    EditText et_05;
    ImageView btn_map;
    EditText fd_lon;
    EditText fd_lat;
    EditText et_010;
    EditText et_11;

    TextView tv_21;
    TextView tv_22;
    TextView tv_23;
    EditText et_24;
    EditText et_25;
    TextView tv_26;
    EditText et_27;

    TextView tv_35;
    TextView tv_36;
    EditText et_37;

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
    EditText et_31;
    EditText et_32;
    EditText et_33;
    EditText et_34;
    RecyclerView rv_09;
    RecyclerView rv_29;
    /**
     * Path of region titles collected while descending the region tree. It is replaced by an empty
     * builder on each click of tv_04, so a new descent does not extend the path from an earlier
     * one.
     */
    StringBuilder stringBuilder;
    /**
     * Builder and dialog of the region level currently on screen. showMDialogAllTree overwrites
     * both at every level, so the item handler's dismiss always closes the newest dialog.
     */
    AlertDialog.Builder builder;
    AlertDialog alertDialog;

    /**
     * Display list for the business licence photo grid. Entries are either full server URLs built
     * by getData, which start with "http", or local file paths added by checkImage. That prefix is
     * how the delete handler, dropUploadedLocal and upImage tell them apart.
     */
    List<String> imageUrlList1 = new ArrayList<>();
    /**
     * Display list for the door photo grid, kept by the same rules as imageUrlList1.
     */
    List<String> imageUrlList2 = new ArrayList<>();
    /**
     * Stored file ids for the licence photos. getData fills them from the record's comma-separated
     * id string. upImage appends the id returned for each uploaded local photo, and saveData joins
     * the list with commas into businessLicensePic.
     */
    List<String> uploadMinioImageList1 = new ArrayList<>();
    /**
     * Stored file ids for the door photos. saveData joins them into stationPicId in the operation
     * object.
     */
    List<String> uploadMinioImageList2 = new ArrayList<>();

    /**
     * Upload queue rebuilt by add on each submit. It holds every entry of both photo lists, each
     * tagged 1 or 2 with the list it came from, and upImage walks it using imagenum as the cursor.
     */
    List<EntryBean> imageUrlListAll = new ArrayList<>();
    int imagenum = 0;
    ImageShowAdapter imageShowAdapter1;
    ImageShowAdapter imageShowAdapter2;
    ActivityResultLauncher<Intent> intentActivityResultLauncher;
    /**
     * Id of the enterprise being edited. It comes from the "enterpriseId" extra, is sent as the
     * queryById id, and makeData stamps it on every change record.
     */
    String equipmentId = "";
    /**
     * Items of five dictionaries, filled asynchronously by getDataDictCode1. A picker opened
     * before its reply arrives shows an empty list.
     */
    List<DictItemListAirBean2.ResultDTO> listDicPtType1 = new ArrayList<>();
    List<DictItemListAirBean2.ResultDTO> listDicPtType2 = new ArrayList<>();
    List<DictItemListAirBean2.ResultDTO> listDicPtType3 = new ArrayList<>();
    List<DictItemListAirBean2.ResultDTO> listDicPtType4 = new ArrayList<>();
    List<DictItemListAirBean2.ResultDTO> listDicPtType5 = new ArrayList<>();
    /**
     * Top-level region nodes from the all-tree request. Deeper levels are reached through each
     * node's children.
     */
    List<RegionAllTreeBean.ResultDTO> listDicAllTree = new ArrayList<>();
    /**
     * Raw queryById body written by getData's callback. saveData parses it again as the
     * before-image for its diff.
     */
    String responseString = "";

    /**
     * Binds every view, wires the pickers, photo grids and buttons, reads the intent extras and
     * registers the map launcher. getData's callback later writes into these views, adapters and
     * lists, so they must all be bound by the time that reply is handled.
     */
    @Override
    protected void initUI(Bundle savedInstanceState) {
        TextView bar_title = findViewById(R.id.bar_title);
        bar_title.setText("完善信息");
        findViewById(R.id.bar_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        et_01 = findViewById(R.id.et_01);
        tv_02 = findViewById(R.id.tv_02);
        et_03 = findViewById(R.id.et_03);
        tv_04 = findViewById(R.id.tv_04);
        et_05 = findViewById(R.id.et_05);
        btn_map = findViewById(R.id.btn_map);
        // The longitude and latitude fields live in the layout as et_06 and et_07.
        fd_lon = findViewById(R.id.et_06);
        fd_lat = findViewById(R.id.et_07);

        rv_09 = findViewById(R.id.rv_09);
        et_010 = findViewById(R.id.et_010);
        et_11 = findViewById(R.id.et_11);

        tv_21 = findViewById(R.id.tv_21);
        tv_22 = findViewById(R.id.tv_22);
        tv_23 = findViewById(R.id.tv_23);
        et_24 = findViewById(R.id.et_24);
        et_25 = findViewById(R.id.et_25);
        tv_26 = findViewById(R.id.tv_26);
        et_27 = findViewById(R.id.et_27);


        tv_35 = findViewById(R.id.tv_35);
        tv_36 = findViewById(R.id.tv_36);
        et_37 = findViewById(R.id.et_37);

        et_41 = findViewById(R.id.et_41);
        et_42 = findViewById(R.id.et_42);
        et_43 = findViewById(R.id.et_43);
        et_44 = findViewById(R.id.et_44);
        et_45 = findViewById(R.id.et_45);
        et_46 = findViewById(R.id.et_46);
        et_47 = findViewById(R.id.et_47);
        et_48 = findViewById(R.id.et_48);
        et_49 = findViewById(R.id.et_49);

        et_410 = findViewById(R.id.et_410);
        et_411 = findViewById(R.id.et_411);
        et_412 = findViewById(R.id.et_412);
        et_413 = findViewById(R.id.et_413);
        et_414 = findViewById(R.id.et_414);
        et_415 = findViewById(R.id.et_415);
        et_416 = findViewById(R.id.et_416);

        et_31 = findViewById(R.id.et_31);
        et_32 = findViewById(R.id.et_32);
        et_33 = findViewById(R.id.et_33);
        et_34 = findViewById(R.id.et_34);

        // Each dictionary picker shows whatever its list holds at the moment of the click. A
        // choice stores the item's value as an Integer tag, and add treats a null tag as "nothing
        // chosen".
        findViewById(R.id.tv_02).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog(listDicPtType1, "行业类型", tv_02);
            }
        });
        findViewById(R.id.tv_04).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starting from an empty path here lets each descent through the region dialogs
                // build its own "A/B/C" title.
                stringBuilder = new java.lang.StringBuilder("");
                showMDialogAllTree(listDicAllTree);
            }
        });
        findViewById(R.id.btn_map).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the map screen through the launcher registered at the end of this method.
                // Its OK result overwrites the longitude, latitude and address fields.
                intentActivityResultLauncher.launch(new Intent(AddEnterpriseActivity3.this, AddMapAddressActivity.class));
            }
        });
        // iv_08 adds a licence photo to list 1, and iv_28 below adds a door photo to list 2. The
        // number passed to checkImage selects the list.
        findViewById(R.id.iv_08).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkImage(1);
            }
        });
        rv_09 = findViewById(R.id.rv_09);
        findViewById(R.id.tv_21).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog(listDicPtType2, "企业类型", tv_21);
            }
        });
        findViewById(R.id.tv_22).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog(listDicPtType3, "企业规模", tv_22);
            }
        });
        findViewById(R.id.tv_23).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog(listDicPtType4, "菜系", tv_23);
            }
        });
        findViewById(R.id.tv_26).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog(listDicPtType5, "营业状态", tv_26);
            }
        });

        findViewById(R.id.iv_28).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkImage(2);
            }
        });
        rv_29 = findViewById(R.id.rv_29);
        findViewById(R.id.tv_35).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTime("开门时间", tv_35);
            }
        });
        findViewById(R.id.tv_36).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTime("闭店时间", tv_36);
            }
        });

        // The adapter renders imageUrlList1 itself, so mutating that list and then notifying is
        // all it takes to refresh the grid.
        imageShowAdapter1 = new ImageShowAdapter(this, imageUrlList1, 0);
        rv_09.setAdapter(imageShowAdapter1);
        // Three photos per row. The anonymous subclass turns vertical scrolling off for this grid
        // only.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3) {
            // 将GridLayoutManager的可垂直滚动属性置为false
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv_09.setLayoutManager(gridLayoutManager);
        // Delete handler for a licence photo. When the entry is a server URL, the id at the same
        // index goes too. This relies on server entries and their ids sharing order at the head of
        // both lists, which holds because getData clears both lists and adds server images first,
        // while checkImage only appends. Example: list [http A, http B, /x.jpg] with ids [idA,
        // idB]; deleting pos 1 leaves [http A, /x.jpg] and [idA]. A local path has no id yet, so
        // only the display entry goes.
        imageShowAdapter1.setOnClickListener(new ImageShowAdapter.OnClickListener() {
            @Override
            public void onclick(int pos, int type) {
                String sts = imageUrlList1.get(pos);
                imageUrlList1.remove(pos);
                if (sts.startsWith("http")) {
                    uploadMinioImageList1.remove(pos);
                }
                imageShowAdapter1.notifyDataSetChanged();
            }
        });

        imageShowAdapter2 = new ImageShowAdapter(this, imageUrlList2, 0);
        rv_29.setAdapter(imageShowAdapter2);
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(this, 3) {
            // 将GridLayoutManager的可垂直滚动属性置为false
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv_29.setLayoutManager(gridLayoutManager2);
        // Same delete rule as above, applied to the door photo list and its ids.
        imageShowAdapter2.setOnClickListener(new ImageShowAdapter.OnClickListener() {
            @Override
            public void onclick(int pos, int type) {
                String sts = imageUrlList2.get(pos);
                imageUrlList2.remove(pos);
                if (sts.startsWith("http")) {
                    uploadMinioImageList2.remove(pos);
                }
                imageShowAdapter2.notifyDataSetChanged();
            }
        });
        // tv_51 closes the screen without saving, and tv_52 starts the validate, upload and save
        // chain in add.
        findViewById(R.id.tv_51).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.tv_52).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                add();
            }
        });
        String enterpriseName = getIntent().getStringExtra("enterpriseName");
        String businessAddress = getIntent().getStringExtra("businessAddress");
        // The "enterpriseId" extra identifies the record to load and edit. It is
        // empty-string-initialised above but replaced by whatever the extra holds, null included.
        equipmentId = getIntent().getStringExtra("enterpriseId");
        // Only a RESULT_OK reply is applied. The coordinates default to 0 when the map screen
        // leaves them out, and they are written as text so saveData can parse them back with
        // Double.parseDouble.
        intentActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        Intent intent = result.getData();
                        if (result.getResultCode() == RESULT_OK) {
                            double lat = intent.getDoubleExtra("lat", 0);
                            double lon = intent.getDoubleExtra("lon", 0);
                            String address = intent.getStringExtra("address");
                            fd_lon.setText(lon + "");
                            fd_lat.setText(lat + "");
                            et_05.setText(address);
                        }
                    }
                }
        );
    }

    /**
     * Opens the EasyPhotos album through GlideEngine with the app's FileProvider authority and a
     * limit of one photo. The chosen local path is appended to list 1 or 2 according to type, and
     * the photo stays local until add queues it for upload. Cancel leaves both lists untouched.
     */
    private void checkImage(int type) {
        EasyPhotos.createAlbum(AddEnterpriseActivity3.this, true, false, GlideEngine.getInstance()).setFileProviderAuthority("com.altarel.youyan.fileprovider").setCount(1).start(new SelectCallback() {
            @Override
            public void onResult(java.util.ArrayList<Photo> photos, boolean isOriginal) {
                // Only the first photo is read, because setCount(1) caps the selection at one.
                switch (type) {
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
     * Runs the required-field checks in form order and stops at the first failure with a toast. It
     * then rebuilds the upload queue and either starts the upload walk or saves directly. Optional
     * fields such as remark, manager, times and every supplemental field are not checked here.
     */
    private void add() {
        if (TextUtils.isEmpty(et_01.getText().toString().trim())) {
            ToastUtil.show("请输入企业名称");
            return;
        }
        // A picker's tag is set only by showDialog, or by getDataDictCode2 when the stored value
        // matches a dictionary item. A null tag therefore means no valid choice.
        if (tv_02.getTag() == null) {
            ToastUtil.show("请选择行业类型");
            return;
        }
        String socialCreditCode = et_03.getText().toString().trim();
        if (TextUtils.isEmpty(socialCreditCode)) {
            ToastUtils.showShort("请输入统一社会信用代码");
            return;
        }
        // The check depends on the code's length. A 15-character code must pass both isLicense15
        // and isBusinesslicense, the latter returning the text "true" on success. An 18-character
        // code must pass isLicense18. Any other length, for example 16, is rejected with the
        // length message.
        if (socialCreditCode.length() == 15) {
            if (!TextUtils.equals("true", Regex_BusinessLicenseNumber.isBusinesslicense(socialCreditCode)) || !Regex_BusinessLicenseNumber.isLicense15(socialCreditCode)) {
                ToastUtils.showShort("您输入的营业执照注册号有误，请核对后再输!");
                return;
            }
        } else if (socialCreditCode.length() == 18) {
            if (!Regex_BusinessLicenseNumber.isLicense18(socialCreditCode)) {
                ToastUtils.showShort("您输入的营业执照注册号有误，请核对后再输!");
                return;
            }
        } else {
            ToastUtils.showShort("您输入的营业执照注册号长度有误，请核对后再输!");
            return;
        }


        if (tv_21.getTag() == null) {
            ToastUtil.show("请选择 企业类型");
            return;
        }
        if (tv_22.getTag() == null) {
            ToastUtil.show("请选择 企业规模");
            return;
        }

        if (tv_23.getTag() == null) {
            ToastUtil.show("请选择 菜系");
            return;
        }
        // Stove and outlet counts only have to be non-empty here. saveData later parses them with
        // Integer.parseInt.
        if (TextUtils.isEmpty(et_24.getText().toString().trim())) {
            ToastUtils.showShort("请输入 灶头数量");
            return;
        }

        if (TextUtils.isEmpty(et_25.getText().toString().trim())) {
            ToastUtils.showShort("请输入 排口数量");
            return;
        }
        if (tv_26.getTag() == null) {
            ToastUtil.show("请选择 营业状态");
            return;
        }
        if (TextUtils.isEmpty(et_27.getText().toString().trim())) {
            ToastUtils.showShort("请输入 门头名称");
            return;
        }
        // A door photo is required, while a licence photo is optional.
        if (imageUrlList2.size() == 0) {
            ToastUtils.showShort("请选择 门头照片");
            return;
        }

        //保存数据前 逐张图片处理 有新增的上传minio
        imageUrlListAll.clear();
        // The cursor is reset and the queue rebuilt on every submit, so a retry after a failed
        // upload walks the whole queue again from the first entry.
        imagenum = 0;
        // The queue takes list 1 first, then list 2. Example: list 1 [http a, /x.jpg] and list 2
        // [http b] give queue [(http a,1), (/x.jpg,1), (http b,2)], with imagenum 0 at the first
        // entry.
        makeImageUrlListAll(imageUrlList1, 1);
        makeImageUrlListAll(imageUrlList2, 2);
        // Trims each id list back to its server entries, so ids appended for local photos by an
        // earlier, interrupted submit are not kept twice when those photos are uploaded again.
        dropUploadedLocal(imageUrlList1, uploadMinioImageList1);
        dropUploadedLocal(imageUrlList2, uploadMinioImageList2);
        // With no photos at all the queue is empty and the save runs at once. Otherwise the walk
        // starts at index 0 and saveData is reached from inside upImage.
        if (imageUrlListAll.size() > 0) {
            upImage(imageUrlListAll.get(imagenum));
        } else {
            saveData();
        }
    }

    /**
     * Keeps only the stored ids of server images, which lead the list, so local photos are
     * uploaded and appended afresh on every submit.
     */
    private void dropUploadedLocal(List<String> imageList, List<String> uploadedList) {
        // Counts the entries of the display list that are server URLs. Example: [http a, http b,
        // /x.jpg] gives 2.
        int serverCount = 0;
        for (String s : imageList) {
            if (s.startsWith("http")) {
                serverCount++;
            }
        }
        // Drops ids from the tail until only that many remain. Example: ids [idA, idB, idX] with
        // count 2 become [idA, idB]. If the id list is already at or below the count, nothing
        // changes.
        while (uploadedList.size() > serverCount) {
            uploadedList.remove(uploadedList.size() - 1);
        }
    }

    /**
     * Wraps every path of one display list into an EntryBean, with title holding the path and
     * image holding the list number (1 or 2). upImage later reads the number back to choose which
     * id list receives the uploaded id.
     */
    private void makeImageUrlListAll(List<String> imageUrlListin, int image) {
        for (int j = 0; j < imageUrlListin.size(); j++) {
            EntryBean entryBean = new EntryBean();
            entryBean.setTitle(imageUrlListin.get(j));
            entryBean.setImage(image);
            imageUrlListAll.add(entryBean);
        }
    }

    /**
     * Processes the queue entry at imagenum and moves on. Server URLs are skipped synchronously. A
     * local path is compressed, uploaded, and on success its returned id is appended before
     * recursing on the UI thread. At the last index saveData runs instead of advancing. Any failed
     * upload ends the walk without saving, and a new submit starts over.
     */
    private void upImage(EntryBean entryBean) {
        // Entries starting with "http" are already stored, and their ids are in place. Example:
        // with queue size 3 and imagenum 2 on an http entry, saveData runs; at imagenum 0 the
        // cursor advances to 1.
        if (entryBean.getTitle().startsWith("http")) {
            if (imagenum == imageUrlListAll.size() - 1) {
                saveData();
            } else {
                imagenum++;
                upImage(imageUrlListAll.get(imagenum));
            }
        } else {
            //检查网络状态
            if (!RetrofitUtil.isNetworkAvailable()) {
                // Shows the network-error toast when no connection is reported.
                ToastUtil.show(com.altarel.youyan.R.string.net_error);
            }
            //检查Loading
            if (!loadingDialog.isShowing()) {
                // The loading dialog stays up during the upload and is dismissed in either
                // callback.
                loadingDialog.show();
            }
            // A single cache file is rewritten for each upload. Since uploads run strictly one
            // after another, no two uploads use it at once.
            String cachePath = this.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath() + "temp.jpg";
            // Decodes the picked file into a bitmap and re-encodes it at quality 20 before
            // writing, so the uploaded file is much smaller than the original photo.
            FileIOUtils.writeFileFromBytesByChannel(cachePath, ImageUtils.compressByQuality(ImageUtils.getBitmap(entryBean.getTitle()), 20), true);
            // Multipart body with the image in part "file" under a fixed file name, plus an empty
            // "biz" form field.
            RequestBody fileBody = new MultipartBody.Builder().addFormDataPart("file", "imageName.png", RequestBody.create(new File(cachePath), MediaType.parse("image/png")))
                    .addFormDataPart("biz", "") // 自定义字段
                    .build();
            OkHttpClient okHttpClient = new OkHttpClient();
            // Token and tenant id come from shared preferences, with an empty string when never
            // stored. They are sent as the X-Access-Token and tenant-id headers, as in every
            // authenticated request of this screen.
            String token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
            String tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
            String url = MyApp.baseUrl + "jeecgboot/sys/upload/uploadMinio";
            Request request = new Request.Builder()
                    .url(url)
                    .post(fileBody)
                    .addHeader("X-Access-Token", token)
                    .addHeader("tenant-id", tenant_id)
                    .build();
            Call call = okHttpClient.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    LogUtil.e(MyApp.baseUrl + "real-boot/mobile/lampblack/app/getMyInspectionList  onFailure  " + e.toString());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(e.toString());
                        }
                    });
                    //检查Loading
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    //检查Loading
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    String responseString = "";
                    responseString = response.body().string();
                    LogUtil.e(url + "  responseString  " + responseString);
                    PointUploadImgBean2 pointUploadImgBean = new Gson().fromJson(
                            responseString, PointUploadImgBean2.class);
                    int code = pointUploadImgBean.getCode();
                    String message = pointUploadImgBean.getMessage();
                    // On success the reply's message field is used as the stored file id of the
                    // uploaded image.
                    if (pointUploadImgBean.isSuccess()) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Runs on the UI thread, because it mutates the id lists and may
                                // call saveData, which reads the views. The entry's list number
                                // decides where the id goes, so ids stay in queue order behind
                                // that list's server ids.
                                if (entryBean.getImage() == 1) {
                                    uploadMinioImageList1.add(message);
                                } else if (entryBean.getImage() == 2) {
                                    uploadMinioImageList2.add(message);
                                }
                                // Same last-index test as the skip path, so the chain ends in a
                                // single saveData once every entry has been handled.
                                if (imagenum == imageUrlListAll.size() - 1) {
                                    saveData();
                                } else {
                                    imagenum++;
                                    upImage(imageUrlListAll.get(imagenum));
                                }
                            }
                        });
                    } else {
                        // A 401 sends the user to the login screen in a cleared task. Any other
                        // failure only shows the message. In both cases the walk stops here
                        // without saving, and imagenum is left where it failed.
                        if (code == 401) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show(message);
                                    startActivity(new Intent(AddEnterpriseActivity3.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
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


    /**
     * Enqueues the region tree, the five dictionaries and the record in one go. Replies arrive in
     * any order, and the record's reply issues further dictionary lookups to turn stored values
     * into labels.
     */
    @Override
    protected void initData() {
        // Region nodes load without a loading dialog and feed the tv_04 picker.
        getAllTree();
        //经营主体类型（行业类型）
        getDataDictCode1("company_industry", listDicPtType1);
        //企业类型
        getDataDictCode1("company_type", listDicPtType2);
        //企业规模
        getDataDictCode1("company_scale", listDicPtType3);
        //菜系
        getDataDictCode1("Cuisine", listDicPtType4);
        //营业状态
        getDataDictCode1("company_workState", listDicPtType5);
        // Loads the record that fills the form and becomes the diff's before-image.
        getData();
    }

    @Override
    protected int setOnCreate() {
        return R.layout.activity_add_enterprise;
    }

    /**
     * Builds the new state as three Gson objects: the top level, sysQytxLampblackOperation and
     * enterpriseSupplementalInfo. It then re-parses the stored queryById reply and, for each
     * column listed in the asset file, lets makeData emit a change record when old and new differ.
     * Only the collected array of changes is posted; the full object is never sent on its own.
     */
    private void saveData() {
        JsonObject addData = new JsonObject();
        addData.addProperty("enterpriseName", et_01.getText().toString().trim());//企业名称

        // Picker tags are Integer values set by showDialog or getDataDictCode2, hence the int
        // cast.
        if (tv_02.getTag() != null) {//行业类型
            addData.addProperty("industry", (int) tv_02.getTag());
        }
        addData.addProperty("socialCreditCode", et_03.getText().toString().trim());//统一社会信用代码

        // The region tag comes from getArea in getData or from a node's getId in the region
        // dialog.
        if (tv_04.getTag() != null) {
            addData.addProperty("area", (String) tv_04.getTag());
        }

        addData.addProperty("businessAddress", et_05.getText().toString().trim());//地址
        // Coordinates are added only when present, and parsed as doubles so makeData can compare
        // them numerically.
        if (!TextUtils.isEmpty(fd_lon.getText().toString().trim())) {
            addData.addProperty("longitude", Double.parseDouble(fd_lon.getText().toString().trim()));//经度
        }
        if (!TextUtils.isEmpty(fd_lat.getText().toString().trim())) {
            addData.addProperty("latitude", Double.parseDouble(fd_lat.getText().toString().trim()));//纬度
        }
        // Ids are joined with commas. Example: [idA, idB] becomes "idA,idB". With no ids the key
        // is left out, and makeData then emits nothing for businessLicensePic because it skips any
        // column absent from the new data.
        if (uploadMinioImageList1.size() > 0) {
            StringBuffer stringBuffer = new StringBuffer();
            for (int j = 0; j < uploadMinioImageList1.size(); j++) {
                stringBuffer.append(uploadMinioImageList1.get(j));
                if (j < uploadMinioImageList1.size() - 1) {
                    stringBuffer.append(",");
                }
            }
            addData.addProperty("businessLicensePic", stringBuffer.toString());//营业执照照片
        }


        // Remark and the top-level doorheadName are always sent, even as empty text.
        addData.addProperty("remark", et_010.getText().toString().trim());//备注
        addData.addProperty("doorheadName", et_11.getText().toString().trim());//门头名称

        // Keys in this nested object use the server's field names, so makeData can look up the
        // same columnName in the old and new operation objects.
        JsonObject operationObject = new JsonObject();
        //企业类型
        if (tv_21.getTag() != null) {
            operationObject.addProperty("enterpriseType", (int) tv_21.getTag());
        }
        //企业规模
        if (tv_22.getTag() != null) {
            operationObject.addProperty("enterpriseScale", (int) tv_22.getTag());
        }
        //菜系
        if (tv_23.getTag() != null) {
            operationObject.addProperty("cuisine", (int) tv_23.getTag());
        }

        // Counts and sizes are added as integers only when typed. An empty field leaves the key
        // out, so that column produces no change record.
        if (!TextUtils.isEmpty(et_24.getText().toString().trim())) {//灶头数
            operationObject.addProperty("stoveQuantity", Integer.parseInt(et_24.getText().toString().trim()));
        }
        if (!TextUtils.isEmpty(et_25.getText().toString().trim())) {//排口数量
            operationObject.addProperty("outletQuantity", Integer.parseInt(et_25.getText().toString().trim()));
        }
        if (tv_26.getTag() != null) {//营业状态
            operationObject.addProperty("businessStatus", (int) tv_26.getTag());
        }
        // Door photo ids are joined with commas the same way as the licence ids.
        if (uploadMinioImageList2.size() > 0) {//门头照片
            StringBuffer stringBuffer = new StringBuffer();
            for (int j = 0; j < uploadMinioImageList2.size(); j++) {
                stringBuffer.append(uploadMinioImageList2.get(j));
                if (j < uploadMinioImageList2.size() - 1) {
                    stringBuffer.append(",");
                }
            }
            operationObject.addProperty("stationPicId", stringBuffer.toString());//门头照片
        }
        operationObject.addProperty("doorheadName", et_27.getText().toString().trim());//门头名称

        operationObject.addProperty("managerName", et_31.getText().toString().trim());//负责人姓名

        operationObject.addProperty("managerPhone", et_32.getText().toString().trim());//负责人电话

        if (!TextUtils.isEmpty(et_33.getText().toString().trim())) {//营业面积
            operationObject.addProperty("businessArea", Integer.parseInt(et_33.getText().toString().trim()));
        }
        if (!TextUtils.isEmpty(et_34.getText().toString().trim())) {//餐位数量
            operationObject.addProperty("tableQuantity", Integer.parseInt(et_34.getText().toString().trim()));
        }
        // Times go out as the text on screen. A time picked in showTime reads like "14:05:00".
        operationObject.addProperty("openTime", tv_35.getText().toString().trim());//开门时间

        operationObject.addProperty("closeTime", tv_36.getText().toString().trim());//结束时间

        if (!TextUtils.isEmpty(et_37.getText().toString().trim())) {//营业时长
            operationObject.addProperty("businessHours", Integer.parseInt(et_37.getText().toString().trim()));
        }

        addData.add("sysQytxLampblackOperation", operationObject);

        // Supplemental fields are all sent as text, except envWorkers, which is parsed as an
        // integer when present.
        JsonObject enterpriseSupplementalInfoObject = new JsonObject();
        enterpriseSupplementalInfoObject.addProperty("membershipGroup", et_41.getText().toString().trim());//所属集团

        enterpriseSupplementalInfoObject.addProperty("legalName", et_42.getText().toString().trim());//法人户籍

        enterpriseSupplementalInfoObject.addProperty("enterpriseRegisteredAddress", et_43.getText().toString().trim());//注册地址

        enterpriseSupplementalInfoObject.addProperty("enterpriseContacts", et_44.getText().toString().trim());//企业联系人

        enterpriseSupplementalInfoObject.addProperty("facsimile", et_45.getText().toString().trim());//传真

        enterpriseSupplementalInfoObject.addProperty("postcode", et_46.getText().toString().trim());//邮政编码

        if (!TextUtils.isEmpty(et_47.getText().toString().trim())) {
            enterpriseSupplementalInfoObject.addProperty("envWorkers", Integer.parseInt(et_47.getText().toString().trim()));//环保员工人数
        }

        enterpriseSupplementalInfoObject.addProperty("mobilePhone", et_48.getText().toString().trim());//移动电话

        enterpriseSupplementalInfoObject.addProperty("officialWebsite", et_49.getText().toString().trim());//企业官网

        enterpriseSupplementalInfoObject.addProperty("enterpriseEnvDept", et_410.getText().toString().trim());//环保机构名称

        enterpriseSupplementalInfoObject.addProperty("enterpriseProductionAddress", et_411.getText().toString().trim());//生产地址

        enterpriseSupplementalInfoObject.addProperty("phone", et_412.getText().toString().trim());//电话

        enterpriseSupplementalInfoObject.addProperty("email", et_413.getText().toString().trim());//邮箱

        enterpriseSupplementalInfoObject.addProperty("envContacts", et_414.getText().toString().trim());//环保联系人

        enterpriseSupplementalInfoObject.addProperty("officeTelephone", et_415.getText().toString().trim());//办公电话

        enterpriseSupplementalInfoObject.addProperty("technicalDirector", et_416.getText().toString().trim());//技术负责人


        addData.add("enterpriseSupplementalInfo", enterpriseSupplementalInfoObject);
        // Stays null until the first change record is added, so a null afterwards means no listed
        // column differs.
        JsonArray allArray = null;
        try {
            // This is the responseString field that getData fills with the queryById response, and
            // it serves as the before-image for the diff. The upload callback declares its own
            // local of the same name, so it does not overwrite this snapshot. If saveData runs
            // before that response has arrived, the field still holds its initial value, parsing
            // fails and the save stops with a toast.
            JSONObject jsonObject = new JSONObject(responseString);
            JSONObject resultObject = jsonObject.getJSONObject("result");

            // Reads the a1.json asset, which lists the columns of each section. Each entry gives
            // the valueType, display name, column name and dataType for one makeData comparison.
            String config = ResourceUtils.readAssets2String("a1.json");
            AssetsBean assetsBean = new Gson().fromJson(config, AssetsBean.class);

            List<AssetsBean.BasicEnterpriseObjDTO> mListBaseInfo = assetsBean.getBasicEnterpriseObj();
            // Base columns compare the top level of the stored result against addData.
            for (int j = 0; j < mListBaseInfo.size(); j++) {
                JsonObject mJsonObjectTemp = null;
                mJsonObjectTemp = makeData(resultObject, addData, mListBaseInfo.get(j).getValueType(),
                        mListBaseInfo.get(j).getColumnCnName(), mListBaseInfo.get(j).getColumnName(), mListBaseInfo.get(j).getDataType());
                if (mJsonObjectTemp != null) {
                    if (allArray == null) {
                        allArray = new JsonArray();
                    }
                    allArray.add(mJsonObjectTemp);
                }
            }

            //企业劳动补充信息
            JSONObject enterpriseSupplementalInfo = resultObject.getJSONObject("enterpriseSupplementalInfo");
            // makeData reads changeId from the object it is handed, so the top-level changeId is
            // copied into this nested object first. Without it, getString would throw inside
            // makeData, which rethrows the error as a RuntimeException.
            enterpriseSupplementalInfo.put("changeId", resultObject.getString("changeId"));
            List<AssetsBean.EnterpriseSupplementalInfoDTO> mList = assetsBean.getEnterpriseSupplementalInfo();
            for (int j = 0; j < mList.size(); j++) {
                JsonObject mJsonObjectTemp = null;
                mJsonObjectTemp = makeData(enterpriseSupplementalInfo, enterpriseSupplementalInfoObject, mList.get(j).getValueType(),
                        mList.get(j).getColumnCnName(), mList.get(j).getColumnName(), mList.get(j).getDataType());
                if (mJsonObjectTemp != null) {
                    if (allArray == null) {
                        allArray = new JsonArray();
                    }
                    allArray.add(mJsonObjectTemp);
                }
            }

            //经营信息
            JSONObject obj2 = resultObject.getJSONObject("sysQytxLampblackOperation");
            // Same changeId copy for the operation section before its columns are compared.
            obj2.put("changeId", resultObject.getString("changeId"));
            List<AssetsBean.SysQytxLampblackOperationDTO> mList2 = assetsBean.getSysQytxLampblackOperation();
            for (int j = 0; j < mList2.size(); j++) {
                JsonObject mJsonObjectTemp = null;
                mJsonObjectTemp = makeData(obj2, operationObject, mList2.get(j).getValueType(),
                        mList2.get(j).getColumnCnName(), mList2.get(j).getColumnName(), mList2.get(j).getDataType());
                if (mJsonObjectTemp != null) {
                    if (allArray == null) {
                        allArray = new JsonArray();
                    }
                    allArray.add(mJsonObjectTemp);
                }
            }
        } catch (JSONException e) {
            // Reached when the stored reply cannot be parsed, or lacks result or one of the nested
            // objects. The save stops here after the toast, and photos uploaded in this submit
            // keep their appended ids in memory.
            ToastUtils.showLong("数据未加载完成，请稍后重试");
            return;
        }
        // When nothing differs, no request is made and only the "nothing changed" toast is shown.
        if (allArray == null) {
            ToastUtils.showLong("未修改任何数据");
        } else {
            //检查网络状态
            if (!RetrofitUtil.isNetworkAvailable()) {
                // Network state only adds a toast; the request below is still built and enqueued.
                ToastUtil.show(com.altarel.youyan.R.string.net_error);
            }
            //检查Loading
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
            String token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
            String tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
            // The change list goes to editToChangeHis as a JSON array body.
            String url = MyApp.baseUrl + "jeecgboot/qygl/enterprise/editToChangeHis";
            //创建requestBody
            RequestBody requestBody = RequestBody.create(allArray.toString(), MediaType.parse("application/json"));
            //创建OKHttp 客户端
            OkHttpClient okHttpClient = new OkHttpClient();
            // Logs the exact array being posted.
            LogUtil.e(url + "  requestBody  " + allArray.toString());
            //创建Request
            //给请求结果创建Call对象
            Call call = okHttpClient.newCall(new Request.Builder()
                    .url(url)
                    .post(requestBody)
                    .addHeader("X-Access-Token", token)
                    .addHeader("tenant-id", tenant_id)
                    .build());
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    LogUtil.e(url + "  onFailure  " + e.toString());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(e.toString());
                        }
                    });
                    //检查Loading
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    //检查Loading
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    String responseString = response.body().string();
                    LogUtil.e(url + "  responseString  " + responseString);
                    BeanBese registerBean = new Gson().fromJson(responseString,
                            BeanBese.class);
                    int code = registerBean.getCode();
                    String message = registerBean.getMessage();
                    // Code 200 shows the server message and closes the screen. Any other code only
                    // shows the message, and there is no separate 401 branch here.
                    if (code == 200) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show(message);
                                finish();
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
     * Compares one column between the stored object and the new Gson object. It returns null when
     * either side lacks the column or the values match; otherwise it returns one change record
     * holding after and before values, the enterprise id, the stored changeId, both column names,
     * dataType and valueType. Types 1, 2 and 5 compare as text, 3 as int and 4 as double. An
     * unlisted valueType yields null.
     */
    private JsonObject makeData(JSONObject resultObject, JsonObject addData, int valueType, String columnCnName, String columnName, int dataType) {
        try {
            if (resultObject.has(columnName)) {
                // A column the form did not send is never reported as changed, whatever the stored
                // value is.
                if (addData.has(columnName)) {
                    JsonElement n2 = addData.get(columnName);
                    JsonObject mJsonObjectTemp = null;
                    // changeId must exist on the stored object. If it does not, getString throws
                    // and the catch below rethrows the error as unchecked.
                    String changeId = resultObject.getString("changeId");
                    if (valueType == 1) {
                        // Text comparison. Example: stored remark "old" and typed "new" give a
                        // record with beforeValue "old" and afterValue "new"; equal text gives
                        // null. A JSON null on the stored side reads as the text "null" through
                        // optString.
                        String str1 = resultObject.optString(columnName);
                        String str2 = n2.getAsString();
                        if (!TextUtils.equals(str1, str2)) {
                            mJsonObjectTemp = new JsonObject();
                            mJsonObjectTemp.addProperty("afterValue", str2);
                            mJsonObjectTemp.addProperty("beforeValue", str1);
                            mJsonObjectTemp.addProperty("enterpriseId", equipmentId);
                            mJsonObjectTemp.addProperty("changeId", changeId);
                            mJsonObjectTemp.addProperty("columnCnName", columnCnName);
                            mJsonObjectTemp.addProperty("columnName", columnName);
                            mJsonObjectTemp.addProperty("dataType", dataType);
                            mJsonObjectTemp.addProperty("valueType", valueType);
                        }
                    } else if (valueType == 2) {
                        String str1 = resultObject.optString(columnName);
                        String str2 = n2.getAsString();
                        if (!TextUtils.equals(str1, str2)) {
                            mJsonObjectTemp = new JsonObject();
                            mJsonObjectTemp.addProperty("afterValue", str2);
                            mJsonObjectTemp.addProperty("beforeValue", str1);
                            mJsonObjectTemp.addProperty("enterpriseId", equipmentId);
                            mJsonObjectTemp.addProperty("changeId", changeId);
                            mJsonObjectTemp.addProperty("columnCnName", columnCnName);
                            mJsonObjectTemp.addProperty("columnName", columnName);
                            mJsonObjectTemp.addProperty("dataType", dataType);
                            mJsonObjectTemp.addProperty("valueType", valueType);
                        }
                    } else if (valueType == 3) {
                        // Integer comparison. optInt gives 0 for a stored value that is not
                        // numeric. Example: stored stoveQuantity 4 and typed 6 give a record with
                        // beforeValue 4 and afterValue 6.
                        int str1 = resultObject.optInt(columnName);
                        int str2 = n2.getAsInt();
                        if (str1 != str2) {
                            mJsonObjectTemp = new JsonObject();
                            mJsonObjectTemp.addProperty("afterValue", str2);
                            mJsonObjectTemp.addProperty("beforeValue", str1);
                            mJsonObjectTemp.addProperty("enterpriseId", equipmentId);
                            mJsonObjectTemp.addProperty("changeId", changeId);
                            mJsonObjectTemp.addProperty("columnCnName", columnCnName);
                            mJsonObjectTemp.addProperty("columnName", columnName);
                            mJsonObjectTemp.addProperty("dataType", dataType);
                            mJsonObjectTemp.addProperty("valueType", valueType);
                        }
                    } else if (valueType == 4) {
                        // Double comparison. optDouble also accepts numeric text, so a stored
                        // "30.5" equals a typed 30.5 and yields no record. A non-numeric stored
                        // value becomes NaN, which never compares equal, so a record is produced.
                        double str1 = resultObject.optDouble(columnName);
                        double str2 = n2.getAsDouble();
                        if (str1!=str2) {
                            mJsonObjectTemp = new JsonObject();
                            mJsonObjectTemp.addProperty("afterValue", str2);
                            mJsonObjectTemp.addProperty("beforeValue", str1);
                            mJsonObjectTemp.addProperty("enterpriseId", equipmentId);
                            mJsonObjectTemp.addProperty("changeId", changeId);
                            mJsonObjectTemp.addProperty("columnCnName", columnCnName);
                            mJsonObjectTemp.addProperty("columnName", columnName);
                            mJsonObjectTemp.addProperty("dataType", dataType);
                            mJsonObjectTemp.addProperty("valueType", valueType);
                        }
                    } else if (valueType == 5) {
                        // Compared as text, like types 1 and 2.
                        String str1 = resultObject.optString(columnName);
                        String str2 = n2.getAsString();
                        if (!TextUtils.equals(str1, str2)) {
                            mJsonObjectTemp = new JsonObject();
                            mJsonObjectTemp.addProperty("afterValue", str2);
                            mJsonObjectTemp.addProperty("beforeValue", str1);
                            mJsonObjectTemp.addProperty("enterpriseId", equipmentId);
                            mJsonObjectTemp.addProperty("changeId", changeId);
                            mJsonObjectTemp.addProperty("columnCnName", columnCnName);
                            mJsonObjectTemp.addProperty("columnName", columnName);
                            mJsonObjectTemp.addProperty("dataType", dataType);
                            mJsonObjectTemp.addProperty("valueType", valueType);
                        }
                    }
                    return mJsonObjectTemp;
                } else {
                    return null;
                }
            } else {
                return null;
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    //   数据字典 接口 获取企业类型/行业类型
    private void getDataDictCode1(String dictCode, List<DictItemListAirBean2.ResultDTO> listDicPtType) {
        //检查网络状态
        if (!RetrofitUtil.isNetworkAvailable()) {
            // Shows the network-error toast when no connection is reported; the request is still
            // enqueued.
            ToastUtil.show(com.altarel.youyan.R.string.net_error);
        }
        //检查Loading
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // Fetches the items of one dictionary code for the stored platform type. On code 200 it
        // appends them to the given list on the UI thread, which is where showDialog reads them.
        String url = MyApp.baseUrl + "jeecgboot/sys/dictItem/getSystemItemByCode";
        //创建OKHttp 客户端
        OkHttpClient okHttpClient = new OkHttpClient();
        String token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        //获取HttpUrl 对象
        HttpUrl.Builder httpUrl = HttpUrl.parse(url).newBuilder();
        // The platform type comes from shared preferences, with an empty string when absent.
        httpUrl.addQueryParameter("platformType", SharedUtils.singleton().get("LoginKeys_platform_type", ""));
        httpUrl.addQueryParameter("dictCode", dictCode);
        LogUtil.e(url + "  HttpUrl  " + httpUrl.toString());
        //创建Request
        Request request = new Request.Builder()
                .url(httpUrl.build())
                .get()
                .addHeader("X-Access-Token", token)
                .addHeader("tenant-id", tenant_id)
                .build();
        //给请求结果创建Call对象
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(url + "  onFailure  " + e.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(e.toString());
                    }
                });
                //检查Loading
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                //检查Loading
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // The body can be read only once, so it is kept in a local and used for both the
                // log and the parse.
                String responseString = response.body().string();
                LogUtil.e(url + "  responseString  " + responseString);
                DictItemListAirBean2 registerBean = new Gson().fromJson(responseString,
                        DictItemListAirBean2.class);
                int code = registerBean.getCode();
                String message = registerBean.getMessage();
                if (code == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            List<DictItemListAirBean2.ResultDTO> result = registerBean.getResult();
                            // Appends into the shared field list that the picker for this
                            // dictionary already holds a reference to.
                            listDicPtType.addAll(result);

                        }
                    });

                } else if (code == 401) {
                    // A 401 clears the task and opens the login screen.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            startActivity(new Intent(AddEnterpriseActivity3.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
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

    //各类型 选择器
    private void showDialog(List<DictItemListAirBean2.ResultDTO> mListin, String title, TextView tv_01) {
        // Builds parallel arrays of label and value by index. Example: items (Hotpot,"3") and
        // (Noodles,"5") give labels [Hotpot, Noodles] and values ["3","5"].
        String[] types = new String[mListin.size()];
        String[] types2 = new String[mListin.size()];
        for (int i = 0; i < mListin.size(); i++) {
            types[i] = mListin.get(i).getItemText();
            types2[i] = mListin.get(i).getItemValue();
        }
        //创建对话框对象
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        //为对话框设置项目
        builder.setItems(types, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                //i为所选项的下标，从0开始
                //显示名称，标签存字典值
                tv_01.setText(types[i]);
                // Shows the label and tags the view with the parsed value, so picking index 1
                // above tags 5. Item values must be numeric text for parseInt to succeed.
                tv_01.setTag(Integer.parseInt(types2[i]));
            }
        });
        //创建并显示一个对话框
        builder.create().show();
    }


    //   所有区域 接口 获取区域信息
    private void getAllTree() {
        //检查网络状态
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(com.altarel.youyan.R.string.net_error);
        }
        // Unlike the other requests, this one sends only the token header and shows no loading
        // dialog.
        String url = MyApp.baseUrl + "jeecgboot/sys/region/all-tree";
        //创建OKHttp 客户端
        OkHttpClient okHttpClient = new OkHttpClient();
        String token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        //获取HttpUrl 对象
        HttpUrl.Builder httpUrl = HttpUrl.parse(url).newBuilder();
        String platformType =
                SharedUtils.singleton().get("LoginKeys_platform_type", "");
        LogUtil.e(url + "  HttpUrl  " + httpUrl.toString());
        //创建Request
        Request request = new Request.Builder()
                .url(httpUrl.build())
                .get()
                .addHeader("X-Access-Token", token)
                .build();
        //给请求结果创建Call对象
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(MyApp.baseUrl + "real-boot/sys/loginApp  onFailure  " + e.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(e.toString());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseString = response.body().string();
                LogUtil.e(url + "  responseString  " + responseString);
                RegionAllTreeBean registerBean = new Gson().fromJson(responseString,
                        RegionAllTreeBean.class);
                int code = registerBean.getCode();
                String message = registerBean.getMessage();
                if (code == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            List<RegionAllTreeBean.ResultDTO> result = registerBean.getResult();
                            // Appends the top-level nodes. Children stay nested in each node and
                            // are shown level by level.
                            listDicAllTree.addAll(result);
                        }
                    });

                } else if (code == 401) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            startActivity(new Intent(AddEnterpriseActivity3.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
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
     * Shows one level of the region tree in a list dialog. A type 1 click selects the node: it
     * appends the node's title to the path, shows the full path in tv_04, stores the node id as
     * its tag and closes the dialog. A type 2 click appends "title/" and, when the node has
     * children, replaces the dialog with one for those children. Example: descend into A, then
     * into B, then select C, and tv_04 reads "A/B/C".
     */
    private void showMDialogAllTree(List<RegionAllTreeBean.ResultDTO> listDicAllTreein) {
        View dialogView1 = View.inflate(this, R.layout.dialog_region_list, null);
        RecyclerView rv_01 = dialogView1.findViewById(R.id.rv_01);
        DriverListAdapter2 mDriverListAdapter = new DriverListAdapter2(this, listDicAllTreein);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        rv_01.setLayoutManager(mLinearLayoutManager);
        rv_01.setAdapter(mDriverListAdapter);
        // The handler reads the alertDialog field at click time, which holds the dialog of this
        // level because a deeper level is only created after this one is dismissed.
        mDriverListAdapter.setOnClickListener(new DriverListAdapter2.OnClickListener() {
            @Override
            public void onclick(int pos, int type) {
                if (type == 1) {//选定
                    stringBuilder.append(listDicAllTreein.get(pos).getTitle());
                    tv_04.setText(stringBuilder.toString());
                    tv_04.setTag(listDicAllTreein.get(pos).getId());
                    alertDialog.dismiss();
                } else if (type == 2) {//换层
                    stringBuilder.append(listDicAllTreein.get(pos).getTitle() + "/");
                    if (listDicAllTreein.get(pos).getChildren() != null && listDicAllTreein.get(pos).getChildren().size() > 0) {
                        alertDialog.dismiss();
                        showMDialogAllTree(listDicAllTreein.get(pos).getChildren());
                    }
                }
            }
        });
        // Both fields are overwritten here so the next click dismisses this new dialog.
        builder = new AlertDialog.Builder(this)
                .setView(dialogView1)
                .setTitle("所属区域");
        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Opens a card time picker that starts at the current time and shows hours and minutes only.
     * The chosen time is written into the given view as text.
     */
    private void showTime(String title, TextView textView) {
        long currentTimeMillis = new Date().getTime();
        // The pattern fixes the seconds at 00. Example: choosing 14:05 writes "14:05:00".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:00");
        new CardDatePickerDialog.Builder(AddEnterpriseActivity3.this)
                .setTitle(title)
                // 只显示时、分
                .setDisplayType(3, 4)
                .setDefaultTime(currentTimeMillis)
                .showBackNow(false)
                .setOnChoose("确定", new Function1<Long, Unit>() {
                    @Override
                    public Unit invoke(Long aLong) {
                        textView.setText(simpleDateFormat.format(aLong));
                        // Returning null satisfies the Kotlin Unit return type from Java.
                        return null;
                    }
                }).build().show();
    }

    /**
     * Fetches the record by equipmentId and platform type. On code 200 it fills every view on the
     * UI thread, rebuilds both photo lists with their ids, and resolves each stored dictionary
     * value to a label and tag through a separate getDataDictCode2 request.
     */
    private void getData() {
        //检查网络状态
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(com.altarel.youyan.R.string.net_error);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }


        //创建OKHttp 客户端
        OkHttpClient okHttpClient = new OkHttpClient();
        String token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        //拼接url
        String url = MyApp.baseUrl + "jeecgboot/qygl/enterprise/queryById";
        //获取HttpUrl 对象
        HttpUrl.Builder httpUrl = HttpUrl.parse(url).newBuilder();
        httpUrl.addQueryParameter("id", equipmentId);
        httpUrl.addQueryParameter("platformType", SharedUtils.singleton().get("LoginKeys_platform_type", ""));
        LogUtil.e(url + "  HttpUrl  " + httpUrl.toString());
        //创建Request
        Request request = new Request.Builder()
                .url(httpUrl.build())
                .get()
                .addHeader("X-Access-Token", token)
                .addHeader("tenant-id", tenant_id)
                .build();
        //给请求结果创建Call对象
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(MyApp.baseUrl + "jeecgboot/lampblack/raLampblackMoniotrPt/getById  onFailure  " + e.toString());
                //错误
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(e.toString());
                    }
                });
                //检查Loading
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                //检查Loading
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // Written to the field, not a local, before parsing, so saveData can later re-read
                // the same reply as its before-image.
                responseString = response.body().string();
                LogUtil.e(url + "  responseString  " + responseString);
                EnterpriseQueryByIdBean mEnterpriseQueryByIdBean = new Gson().fromJson(responseString,
                        EnterpriseQueryByIdBean.class);
                int code = mEnterpriseQueryByIdBean.getCode();
                String message = mEnterpriseQueryByIdBean.getMessage();
                if (code == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            et_01.setText(mEnterpriseQueryByIdBean.getResult().getEnterpriseName());
                            // Label and tag for a picker arrive later, from that dictionary's own
                            // request. Until then the picker's tag stays null and add would reject
                            // the form.
                            getDataDictCode2("company_industry", String.valueOf(mEnterpriseQueryByIdBean.getResult().getIndustry()), tv_02);

                            et_03.setText(mEnterpriseQueryByIdBean.getResult().getSocialCreditCode());

                            tv_04.setText(mEnterpriseQueryByIdBean.getResult().getAreaName());
                            // The region tag is the stored area id, while the visible text is its
                            // stored name.
                            tv_04.setTag(mEnterpriseQueryByIdBean.getResult().getArea());

                            et_05.setText(mEnterpriseQueryByIdBean.getResult().getBusinessAddress());

                            fd_lon.setText(mEnterpriseQueryByIdBean.getResult().getLongitude());
                            fd_lat.setText(mEnterpriseQueryByIdBean.getResult().getLatitude());

                            // Both lists are cleared before refilling, so this reply replaces the
                            // lists rather than adding to them.
                            imageUrlList1.clear();
                            uploadMinioImageList1.clear();
                            List<EnterpriseQueryByIdBean.ResultDTO.BusinessLicensePicFileListDTO> mImageList1 = mEnterpriseQueryByIdBean.getResult().getBusinessLicensePicFileList();
                            if (mImageList1 != null && mImageList1.size() > 0) {
                                for (int j = 0; j < mImageList1.size(); j++) {
                                    String sts = mImageList1.get(j).getUrl();
                                    if (!TextUtils.isEmpty(sts)) {
                                        // Display URLs are built as base URL + "download" + stored
                                        // path, and that "http" prefix is what marks them as
                                        // server images later.
                                        imageUrlList1.add(MyApp.baseUrl + "download" + sts);
                                        LogUtil.e("imageUrlList1_______" + MyApp.baseUrl + "download" + sts);
                                    }
                                }
                                imageShowAdapter1.notifyDataSetChanged();
                            }
                            // Ids come from the comma-separated field, in the same order as the
                            // file list. Example: "idA,idB" gives [idA, idB].
                            String ids1 = mEnterpriseQueryByIdBean.getResult().getBusinessLicensePic();
                            if (!TextUtils.isEmpty(ids1)) {
                                String[] split1 = ids1.split(",");
                                for (int j = 0; j < split1.length; j++) {
                                    uploadMinioImageList1.add(split1[j]);
                                }
                            }

                            et_010.setText(mEnterpriseQueryByIdBean.getResult().getRemark());

                            // et_11 shows the operation's doorheadName, the same value et_27 shows
                            // below. saveData sends et_11 as the top-level doorheadName and et_27
                            // as the operation's.
                            et_11.setText(mEnterpriseQueryByIdBean.getResult().getSysQytxLampblackOperation().getDoorheadName());

                            //企业类型
                            getDataDictCode2("company_type", String.valueOf(mEnterpriseQueryByIdBean.getResult().getSysQytxLampblackOperation().getEnterpriseType()), tv_21);
                            //企业规模
                            getDataDictCode2("company_scale", String.valueOf(mEnterpriseQueryByIdBean.getResult().getSysQytxLampblackOperation().getEnterpriseScale()), tv_22);
                            //菜系
                            getDataDictCode2("Cuisine", String.valueOf(mEnterpriseQueryByIdBean.getResult().getSysQytxLampblackOperation().getCuisine()), tv_23);


                            // Null counts become empty text so the field shows blank rather than
                            // "null".
                            et_24.setText(setInteger(mEnterpriseQueryByIdBean
                                    .getResult()
                                    .getSysQytxLampblackOperation()
                                    .getStoveQuantity()));

                            et_25.setText(setInteger(mEnterpriseQueryByIdBean
                                    .getResult()
                                    .getSysQytxLampblackOperation()
                                    .getOutletQuantity()));

                            //营业状态
                            getDataDictCode2("company_workState", String.valueOf(mEnterpriseQueryByIdBean.getResult().getSysQytxLampblackOperation().getBusinessStatus()), tv_26);

                            et_27.setText(setString(mEnterpriseQueryByIdBean
                                    .getResult()
                                    .getSysQytxLampblackOperation()
                                    .getDoorheadName()));

                            // Door photos are rebuilt by the same rules as the licence photos
                            // above.
                            imageUrlList2.clear();
                            uploadMinioImageList2.clear();
                            List<EnterpriseQueryByIdBean.ResultDTO.SysQytxLampblackOperationDTO.StationPicFileListDTO> mImageList2
                                    = mEnterpriseQueryByIdBean.getResult().getSysQytxLampblackOperation().getStationPicFileList();
                            if (mImageList2 != null && mImageList2.size() > 0) {
                                for (int j = 0; j < mImageList2.size(); j++) {
                                    String sts = mImageList2.get(j).getUrl();
                                    if (!TextUtils.isEmpty(sts)) {
                                        imageUrlList2.add(MyApp.baseUrl + "download" + sts);
                                    }
                                }
                                imageShowAdapter2.notifyDataSetChanged();
                            }
                            String ids2 = mEnterpriseQueryByIdBean.getResult().getSysQytxLampblackOperation().getStationPicId();
                            if (!TextUtils.isEmpty(ids2)) {
                                String[] split2 = ids2.split(",");
                                for (int j = 0; j < split2.length; j++) {
                                    uploadMinioImageList2.add(split2[j]);
                                }
                            }


                            et_31.setText(setString(mEnterpriseQueryByIdBean
                                    .getResult()
                                    .getSysQytxLampblackOperation()
                                    .getManagerName()));

                            et_32.setText(setString(mEnterpriseQueryByIdBean
                                    .getResult()
                                    .getSysQytxLampblackOperation()
                                    .getManagerPhone()));

                            et_33.setText(setInteger(mEnterpriseQueryByIdBean
                                    .getResult()
                                    .getSysQytxLampblackOperation()
                                    .getBusinessArea()));

                            et_34.setText(setInteger(mEnterpriseQueryByIdBean
                                    .getResult()
                                    .getSysQytxLampblackOperation()
                                    .getTableQuantity()));

                            // Stored opening and closing times are shown as they come; saveData
                            // sends back whatever text is on screen.
                            tv_35.setText(setString(mEnterpriseQueryByIdBean
                                    .getResult()
                                    .getSysQytxLampblackOperation()
                                    .getOpenTime()));

                            tv_36.setText(setString(mEnterpriseQueryByIdBean
                                    .getResult()
                                    .getSysQytxLampblackOperation()
                                    .getCloseTime()));

                            et_37.setText(setInteger(mEnterpriseQueryByIdBean
                                    .getResult()
                                    .getSysQytxLampblackOperation()
                                    .getBusinessHours()));

                            et_41.setText(setString(mEnterpriseQueryByIdBean
                                    .getResult()
                                    .getEnterpriseSupplementalInfo()
                                    .getMembershipGroup()));

                            et_42.setText(setString(mEnterpriseQueryByIdBean
                                    .getResult()
                                    .getEnterpriseSupplementalInfo()
                                    .getLegalName()));

                            et_43.setText(setString(mEnterpriseQueryByIdBean
                                    .getResult()
                                    .getEnterpriseSupplementalInfo()
                                    .getEnterpriseRegisteredAddress()));

                            et_44.setText(setString(mEnterpriseQueryByIdBean
                                    .getResult()
                                    .getEnterpriseSupplementalInfo()
                                    .getEnterpriseContacts()));

                            et_45.setText(setString(mEnterpriseQueryByIdBean
                                    .getResult()
                                    .getEnterpriseSupplementalInfo()
                                    .getFacsimile()));

                            et_46.setText(setString(mEnterpriseQueryByIdBean
                                    .getResult()
                                    .getEnterpriseSupplementalInfo()
                                    .getPostcode()));

                            et_47.setText(setInteger(mEnterpriseQueryByIdBean
                                    .getResult()
                                    .getEnterpriseSupplementalInfo()
                                    .getEnvWorkers()));

                            et_48.setText(setString(mEnterpriseQueryByIdBean
                                    .getResult()
                                    .getEnterpriseSupplementalInfo()
                                    .getMobilePhone()));

                            et_49.setText(setString(mEnterpriseQueryByIdBean
                                    .getResult()
                                    .getEnterpriseSupplementalInfo()
                                    .getOfficialWebsite()));

                            et_410.setText(setString(mEnterpriseQueryByIdBean
                                    .getResult()
                                    .getEnterpriseSupplementalInfo()
                                    .getEnterpriseEnvDept()));

                            et_411.setText(setString(mEnterpriseQueryByIdBean
                                    .getResult()
                                    .getEnterpriseSupplementalInfo()
                                    .getEnterpriseProductionAddress()));

                            et_412.setText(setString(mEnterpriseQueryByIdBean
                                    .getResult()
                                    .getEnterpriseSupplementalInfo()
                                    .getPhone()));

                            et_413.setText(setString(mEnterpriseQueryByIdBean
                                    .getResult()
                                    .getEnterpriseSupplementalInfo()
                                    .getEmail()));

                            et_414.setText(setString(mEnterpriseQueryByIdBean
                                    .getResult()
                                    .getEnterpriseSupplementalInfo()
                                    .getEnvContacts()));

                            et_415.setText(setString(mEnterpriseQueryByIdBean
                                    .getResult()
                                    .getEnterpriseSupplementalInfo()
                                    .getOfficeTelephone()));

                            et_416.setText(setString(mEnterpriseQueryByIdBean
                                    .getResult()
                                    .getEnterpriseSupplementalInfo()
                                    .getTechnicalDirector()));

                        }
                    });
                } else if (code == 401) {
                    // A 401 on the record load clears the task and opens the login screen.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            startActivity(new Intent(AddEnterpriseActivity3.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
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
     * Maps a null Integer to empty text and any other value to its decimal string. Example: 12
     * gives "12".
     */
    private String setInteger(Integer barrelPointQuantity) {
        String barrelPointQuantityin;
        if (barrelPointQuantity == null) {
            barrelPointQuantityin = "";
        } else {
            barrelPointQuantityin = String.valueOf(barrelPointQuantity);
        }
        return barrelPointQuantityin;
    }

    /**
     * Maps null or empty text to "" and returns any other text as it is.
     */
    private String setString(String socialCreditCode) {
        String socialCreditCode2;
        if (TextUtils.isEmpty(socialCreditCode)) {
            socialCreditCode2 = "";
        } else {
            socialCreditCode2 = socialCreditCode;
        }
        return socialCreditCode2;
    }


    //  数据字典 接口 通过value 获取字典项名称
    private void getDataDictCode2(String company_industry, String s, TextView textView) {
        //检查网络状态
        if (!RetrofitUtil.isNetworkAvailable()) {
            // Shows the network-error toast when no connection is reported; the request is still
            // enqueued.
            ToastUtil.show(com.altarel.youyan.R.string.net_error);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        // Same dictionary endpoint as getDataDictCode1, but here the reply is used to look up one
        // stored value instead of filling a picker list.
        String url = MyApp.baseUrl + "jeecgboot/sys/dictItem/getSystemItemByCode";
        //创建OKHttp 客户端
        OkHttpClient okHttpClient = new OkHttpClient();
        String token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        //获取HttpUrl 对象
        HttpUrl.Builder httpUrl = HttpUrl.parse(url).newBuilder();
        httpUrl.addQueryParameter("dictCode", company_industry);
        httpUrl.addQueryParameter("platformType", SharedUtils.singleton().get("LoginKeys_platform_type", ""));
        LogUtil.e(url + "  HttpUrl  " + httpUrl.toString());
        //创建Request
        Request request = new Request.Builder()
                .url(httpUrl.build())
                .get()
                .addHeader("X-Access-Token", token)
                .addHeader("tenant-id", tenant_id)
                .build();
        //给请求结果创建Call对象
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(MyApp.baseUrl + "real-boot/sys/loginApp  onFailure  " + e.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(e.toString());
                    }
                });
                //检查Loading
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                //检查Loading
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                String responseString = response.body().string();
                LogUtil.e(url + "  responseString  " + responseString);
                DictItemListAirBean2 registerBean = new Gson().fromJson(responseString,
                        DictItemListAirBean2.class);
                int code = registerBean.getCode();
                String message = registerBean.getMessage();
                if (code == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            List<DictItemListAirBean2.ResultDTO> result = registerBean.getResult();
                            for (int i = 0; i < result.size(); i++) {
                                // Items are matched on their value text. The first match sets the
                                // label and an Integer tag, and no match leaves the view and its
                                // tag unchanged. Example: s "2" against values "1","2","3" shows
                                // the second item's label and tags 2.
                                if (TextUtils.equals(result.get(i).getItemValue(), s)) {
                                    textView.setText(result.get(i).getItemText());
                                    textView.setTag(Integer.parseInt(result.get(i).getItemValue()));
                                    break;
                                }
                            }
                        }
                    });

                } else if (code == 401) {
                    // A 401 here also clears the task and opens the login screen.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            startActivity(new Intent(AddEnterpriseActivity3.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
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
