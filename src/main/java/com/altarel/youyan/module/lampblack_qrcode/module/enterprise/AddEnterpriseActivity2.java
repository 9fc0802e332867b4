/*
 * Edits an existing enterprise record. It loads the record by the id passed in the intent and
 * fills a long form with it. The user can change values, pick dictionary options, a region path,
 * map coordinates, open and close times, and two sets of images, and the edited record is then
 * posted back. initData starts the region-tree download, the five dictionary downloads that feed
 * the pickers, and getData, which keeps the fetched record in mEnterpriseQueryByIdBean and fills
 * the form. Submitting runs add, which validates the form and then uploads local images one at a
 * time through upImage; saveData is called only after the last image in the queue. Dictionary
 * choices travel as Integer tags on their TextViews, and server images stay index-aligned with
 * their stored paths.
 */
package com.altarel.youyan.module.lampblack_qrcode.module.enterprise;

import android.app.Activity;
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
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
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

/**
 * Screen state lives in fields shared by the click handlers and the OkHttp callbacks. Responses
 * post their list changes and view updates through runOnUiThread, so the image lists, the
 * dictionary lists and the upload chain are only changed on the main thread.
 */
public class AddEnterpriseActivity2 extends BaseActivity {

    /**
     * Display sources for the license grid (list 1) and the storefront grid (list 2). getData puts
     * the server images here first, as full download URLs beginning with http. Local album picks
     * are file paths appended after them. Deleting, queueing and uploading tell the two kinds
     * apart only by that http prefix.
     */
    List<String> imageUrlList1 = new ArrayList<>();
    List<String> imageUrlList2 = new ArrayList<>();

    /**
     * Stored server paths for each grid, in the same order as the http entries of the matching
     * display list. While the server images lead both lists, index i here belongs to index i
     * there. Freshly uploaded local images append their returned path, and saveData joins each
     * list with commas into the record.
     */
    List<String> uploadMinioImageList1 = new ArrayList<>();
    List<String> uploadMinioImageList2 = new ArrayList<>();

    /**
     * Work queue rebuilt on every submit, with one EntryBean per displayed image: license images
     * first, then storefront images. The title holds the path or URL, and image holds the list
     * number 1 or 2. imagenum is the index of the entry upImage is currently handling.
     */
    List<EntryBean> imageUrlListAll = new ArrayList<>();
    int imagenum = 0;


    @Override
    protected int setOnCreate() {
        return R.layout.activity_add_enterprise;
    }


    /**
     * tv_02, tv_21, tv_22, tv_23 and tv_26 are dictionary pickers whose chosen value is kept as an
     * Integer tag; a null tag means nothing was picked, and add rejects that. tv_04 holds the
     * region id as a String tag, which saveData casts back to String.
     */
    EditText et_01;
    TextView tv_02;//选择标签
    EditText et_03;
    TextView tv_04;//选择标签
    EditText et_05;
    EditText et_010;

    EditText et_11;//门头名称
    TextView tv_21;//选择标签
    TextView tv_22;//选择标签
    TextView tv_23;//选择标签
    EditText et_24;
    EditText et_25;
    TextView tv_26;//选择标签
    EditText et_27;

    /**
     * Operation-site and supplemental fields are all optional. saveData copies each one only when
     * it is non-blank, so clearing a field on screen leaves the value loaded from the server in
     * the record.
     */
    EditText et_31;
    EditText et_32;
    EditText et_33;
    EditText et_34;
    /**
     * tv_35 and tv_36 carry only text set by showTime, with no tag.
     */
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
    EditText et_412;//固话
    EditText et_413;
    EditText et_414;
    EditText et_415;
    EditText et_416;

    /**
     * Image grids backed directly by imageUrlList1 and imageUrlList2 through their adapters.
     */
    RecyclerView rv_09;
    RecyclerView rv_29;

    /**
     * Opens the map picker and receives lat, lon and address back; it is registered in initUI.
     */
    ActivityResultLauncher<Intent> intentActivityResultLauncher;

    /**
     * Shared state for the region drill-down. stringBuilder collects the titles chosen across
     * nested dialogs, and alertDialog always points at the level currently on screen, which the
     * item handler dismisses.
     */
    AlertDialog.Builder builder;
    StringBuilder stringBuilder;
    AlertDialog alertDialog;


    /**
     * Binds the views and wires the pickers, image buttons, grids and submit buttons. It also
     * reads the record id into equipmentId, which getData sends, and registers the map launcher.
     */
    @Override
    protected void initUI(Bundle savedInstanceState) {
        TextView bar_title = findViewById(R.id.bar_title);
        bar_title.setText("完善信息");


        findViewById(R.id.bar_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //基本信息
        et_01 = findViewById(R.id.et_01);

        tv_02 = findViewById(R.id.tv_02);
        et_03 = findViewById(R.id.et_03);
        tv_04 = findViewById(R.id.tv_04);
        et_05 = findViewById(R.id.et_05);
        // btn_map, fd_lon and fd_lat are declared near the end of the class; the longitude and
        // latitude inputs are the views with ids et_06 and et_07.
        btn_map = findViewById(R.id.btn_map);
        fd_lon = findViewById(R.id.et_06);
        fd_lat = findViewById(R.id.et_07);


        rv_09 = findViewById(R.id.rv_09);
        et_010 = findViewById(R.id.et_010);

        ///企业油烟经营情况
        et_11 = findViewById(R.id.et_11);

        tv_21 = findViewById(R.id.tv_21);
        tv_22 = findViewById(R.id.tv_22);
        tv_23 = findViewById(R.id.tv_23);

        et_24 = findViewById(R.id.et_24);
        et_25 = findViewById(R.id.et_25);

        tv_26 = findViewById(R.id.tv_26);
        et_27 = findViewById(R.id.et_27);

        rv_29 = findViewById(R.id.rv_29);

        ////经营场所情况
        et_31 = findViewById(R.id.et_31);
        et_32 = findViewById(R.id.et_32);

        et_33 = findViewById(R.id.et_33);
        et_34 = findViewById(R.id.et_34);

        tv_35 = findViewById(R.id.tv_35);
        tv_36 = findViewById(R.id.tv_36);

        et_37 = findViewById(R.id.et_37);


        ////企业补充信息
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


        //行业类型
        findViewById(R.id.tv_02).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showDialog reads listDicPtType1 at click time, so it lists whatever the
                // company_industry download has added so far. Before that response arrives, the
                // dialog opens with no items.
                showDialog(listDicPtType1, "行业类型", tv_02);
            }
        });

        //所属区域
        findViewById(R.id.tv_04).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new builder for each pick makes the displayed path start fresh; the nested
                // dialogs keep appending to this same builder until a final item is chosen.
                stringBuilder = new StringBuilder("");
                showMDialogAllTree(listDicAllTree);
            }
        });

        /// 经营地址
        findViewById(R.id.btn_map).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The launched screen reports back through the callback registered at the end of
                // initUI, which writes the coordinates and the address.
                intentActivityResultLauncher.launch(new Intent(AddEnterpriseActivity2.this, AddMapAddressActivity.class));
            }
        });

        //营业执照
        findViewById(R.id.iv_08).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 sends the picked photo into the license list; type 2 below sends it to
                // the storefront list.
                checkImage(1);
            }
        });
        rv_09 = findViewById(R.id.rv_09);




        //企业类型
        findViewById(R.id.tv_21).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(listDicPtType2, "企业类型", tv_21);
            }
        });

        //企业规模
        findViewById(R.id.tv_22).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(listDicPtType3, "企业规模", tv_22);
            }
        });

        //菜系
        findViewById(R.id.tv_23).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(listDicPtType4, "菜系", tv_23);
            }
        });

        //营业状态
        findViewById(R.id.tv_26).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(listDicPtType5, "营业状态", tv_26);
            }
        });

        //门头图片
        findViewById(R.id.iv_28).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkImage(2);
            }
        });
        rv_29 = findViewById(R.id.rv_29);

        //开门时间
        findViewById(R.id.tv_35).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTime("开门时间", tv_35);
            }
        });

        //关门时间
        findViewById(R.id.tv_36).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTime("闭店时间", tv_36);
            }
        });


        //        显示图片
        imageShowAdapter1 = new ImageShowAdapter(this, imageUrlList1, 0);
        // The adapter shares imageUrlList1 itself, so any add or remove on that list shows only
        // after notifyDataSetChanged.
        rv_09.setAdapter(imageShowAdapter1);
        // Three columns. Vertical scrolling is switched off so the grid never scrolls on its own.
        GridLayoutManager manager = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv_09.setLayoutManager(manager);
        imageShowAdapter1.setOnClickListener(new ImageShowAdapter.OnClickListener() {
            @Override
            public void onclick(int position, int type) {
                // Deleting a server image (http) also removes the stored path at the same index,
                // which keeps both lists aligned because server images hold the leading positions
                // of both. For example, with display [http A, http B, local C] and stored [a, b],
                // deleting position 1 leaves [http A, local C] and [a]. Local entries have no
                // stored path to remove.
                String s = imageUrlList1.get(position);
                imageUrlList1.remove(position);
                ///如果包含http  说明是接口图片
                if (s.startsWith("http")) {
                    uploadMinioImageList1.remove(position);
                }
                imageShowAdapter1.notifyDataSetChanged();
            }
        });

        imageShowAdapter2 = new ImageShowAdapter(this, imageUrlList2, 0);
        rv_29.setAdapter(imageShowAdapter2);
        GridLayoutManager manager2 = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv_29.setLayoutManager(manager2);
        imageShowAdapter2.setOnClickListener(new ImageShowAdapter.OnClickListener() {
            @Override
            public void onclick(int position, int type) {
                // Same delete rule for the storefront grid, keeping imageUrlList2 and
                // uploadMinioImageList2 aligned by index.
                String s = imageUrlList2.get(position);
                imageUrlList2.remove(position);
                ///如果包含http  说明是接口图片
                if (s.startsWith("http")) {
                    uploadMinioImageList2.remove(position);
                }
                imageShowAdapter2.notifyDataSetChanged();
            }
        });


        // tv_51 leaves without saving; tv_52 starts validation and the upload-then-save chain.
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
        String enterpriseName = getIntent().getStringExtra("enterpriseName");
        String businessAddress = getIntent().getStringExtra("businessAddress");
        // The record id comes from the "enterpriseId" extra and replaces the field's empty
        // default; getData sends it as the id query parameter.
        equipmentId = getIntent().getStringExtra("enterpriseId");


        // AndroidX requires the launcher to be registered before the activity is started, so it is
        // created here rather than inside the map button's handler.
        intentActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        Intent data = result.getData();
                        // Only RESULT_OK results are used. Missing coordinates default to 0.0,
                        // which add later rejects, since 0.0 is outside 113 to 119 for longitude
                        // and 36 to 42 for latitude.
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            double lat = data.getDoubleExtra("lat", 0.0);
                            double lon = data.getDoubleExtra("lon", 0.0);
                            String address = data.getStringExtra("address");
                            // Concatenating with "" turns 116.4 into "116.4". These strings are
                            // what add parses and what saveData stores in the record.
                            fd_lon.setText(lon + "");
                            fd_lat.setText(lat + "");
                            et_05.setText(address);
                        }

                    }
                });
    }


    /**
     * Opens the EasyPhotos album with a single-selection limit. type decides which grid receives
     * the photo; any value other than 1 or 2 is ignored, and cancelling changes nothing.
     */
    private void checkImage(int type) {
        EasyPhotos.createAlbum(this, true, false, GlideEngine.getInstance())
                .setFileProviderAuthority("com.altarel.youyan.fileprovider")
                .setCount(1)
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                        switch (type) {
                            case 1:
                                // Only the first photo is taken, which setCount(1) makes the only
                                // one. It is appended after the server images, keeping those at
                                // the front as the delete and trim logic expects.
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
     * Validates in screen order and stops at the first failure with a toast. Required fields are
     * name, industry, longitude, latitude, credit code, enterprise type, scale, cuisine, stove
     * count, outlet count, business status, storefront name and at least one storefront photo.
     * After validation it rebuilds the upload queue and starts the chain.
     */
    private void add() {
        if (TextUtils.isEmpty(et_01.getText().toString().trim())) {
            ToastUtil.show("请输入企业名称");
            return;
        }

        if (tv_02.getTag() == null) {
            ToastUtil.show("请选择行业类型");
            return;
        }
        // A lone "." passes the emptiness test but would make Double.parseDouble throw, so it is
        // caught here, cleared, and reported with the range hint.
        if (TextUtils.isEmpty(fd_lon.getText().toString().trim())) {
            ToastUtils.showShort("请输入经度");
            return;
        } else if (fd_lon.getText().toString().trim().equals(".")) {
            ToastUtils.showShort("请输入范围内的经度：113-119");
            fd_lon.setText("");
            return;
        }
        double temp = Double.parseDouble(fd_lon.getText().toString().trim());

        // Accepted longitude is 113 to 119 inclusive, e.g. 119.0 passes and 119.5 is rejected. An
        // out-of-range value is cleared so it has to be entered again.
        if (temp < 113 || temp > 119) {
            ToastUtils.showShort("请输入范围内的经度：113-119");
            fd_lon.setText("");
            return;
        }
        if (TextUtils.isEmpty(fd_lat.getText().toString().trim())) {
            ToastUtils.showShort("请输入纬度");
            return;
        } else if (fd_lat.getText().toString().trim().equals(".")) {
            ToastUtils.showShort("请输入范围内的纬度：36-42");
            fd_lat.setText("");
            return;
        }
        // Latitude follows the same pattern with 36 to 42 inclusive: for example, 42.0 passes,
        // while 35.9 is rejected and cleared.
        double temp2 = Double.parseDouble(fd_lat.getText().toString().trim());

        if (temp2 < 36 || temp2 > 42) {
            ToastUtils.showShort("请输入范围内的纬度：36-42");
            fd_lat.setText("");
            return;

        }

        // Credit codes are checked on the trimmed text. A 15-character code must pass
        // isBusinesslicense, which returns the string "true" on success, and also isLicense15. An
        // 18-character code must pass isLicense18. Any other length, such as 17, is rejected as a
        // length error.
        String tempStr = et_03.getText().toString().trim();
        if (TextUtils.isEmpty(tempStr)) {
            ToastUtils.showShort("请输入统一社会信用代码");
            return;
        } else {
            if (tempStr.length() == 15) {
                String str = Regex_BusinessLicenseNumber.isBusinesslicense(tempStr);
                if (!TextUtils.equals("true", str) || !Regex_BusinessLicenseNumber.isLicense15(tempStr)) {
                    ToastUtils.showShort("您输入的营业执照注册号有误，请核对后再输!");
                    return;
                }
            } else if (tempStr.length() == 18) {
                if (!Regex_BusinessLicenseNumber.isLicense18(tempStr)) {
                    ToastUtils.showShort("您输入的营业执照注册号有误，请核对后再输!");
                    return;
                }
            } else {
                ToastUtils.showShort("您输入的营业执照注册号长度有误，请核对后再输!");
                return;
            }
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

        // The count fields are only checked for being non-empty here. saveData parses them with
        // Integer.parseInt, and non-numeric text aborts the save there with a toast.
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

        // A storefront photo is required, but license images are optional.
        if (imageUrlList2.size() == 0) {
            ToastUtils.showShort("请选择 门头照片");
            return;
        }


        // The queue is rebuilt from scratch on every submit, license entries first, and the walk
        // restarts at index 0.
        imageUrlListAll.clear();
        makeImageUrlListAll(imageUrlList1, 1);
        makeImageUrlListAll(imageUrlList2, 2);
        imagenum = 0;
        // Runs after the queue is built. It trims stored paths back to the server images, so local
        // images uploaded during an earlier unfinished submit are not listed twice when upImage
        // appends them again.
        dropUploadedLocal(imageUrlList1, uploadMinioImageList1);
        dropUploadedLocal(imageUrlList2, uploadMinioImageList2);


        // upImage works through the queue from index 0 and calls saveData itself after the last
        // entry.
        if (imageUrlListAll.size() > 0)
            upImage(imageUrlListAll.get(imagenum));
        else {
            saveData();
        }


    }

    /**
     * Keeps only the stored paths of server images, which lead the list, so local images are
     * uploaded and appended afresh on every submit.
     */
    private void dropUploadedLocal(List<String> imageList, List<String> uploadedList) {
        // Counts the http entries. For example, display [http A, http B, /local/c] with stored [a,
        // b, c'] gives serverCount 2.
        int serverCount = 0;
        for (String s : imageList) {
            if (s.startsWith("http")) {
                serverCount++;
            }
        }
        // Drops entries from the end until the count matches: in the example, c' is removed,
        // leaving [a, b]. A list already at or below the count is left unchanged.
        while (uploadedList.size() > serverCount) {
            uploadedList.remove(uploadedList.size() - 1);
        }
    }

    ///把所有需要上传到接口的图片 全部 按照图片类型加入集合
    private void makeImageUrlListAll(List<String> imageList, int imageType) {
        // Adds one queue entry per image, in list order, tagged with imageType. It appends only,
        // so the caller must clear imageUrlListAll first.
        for (int i = 0; i < imageList.size(); i++) {
            EntryBean entryBean = new EntryBean();
            entryBean.setTitle(imageList.get(i));
            entryBean.setImage(imageType);
            imageUrlListAll.add(entryBean);
        }
    }


    /**
     * Handles one queue entry and moves on to the next. Server entries are skipped synchronously
     * by recursion; local entries are uploaded asynchronously, and the response callback continues
     * the chain. Any failure or unsuccessful response ends the chain without calling saveData, so
     * the user has to submit again, which rebuilds the queue.
     */
    private void upImage(EntryBean entryBean) {
        /////如果含有http  说明是已经上传过的  跳过上传
        if (entryBean.getTitle().startsWith("http")) {

//                        如果图片已经全部上传  请求接口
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
            // The same loadingDialog is shared by every request in this screen, so whichever
            // response arrives first hides it.
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }

            // One fixed temp file is overwritten by each upload. This works because the chain
            // starts the next upload only after the previous response has been handled.
            String path = getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath() + "temp.jpg";
            // Decodes the picked file to a bitmap and re-encodes it at quality 20 to shrink the
            // upload before writing the bytes to the temp path.
            FileIOUtils.writeFileFromBytesByChannel(path, ImageUtils.compressByQuality(ImageUtils.getBitmap(entryBean.getTitle()), 20), true);
            // The multipart body carries the image as part "file", named imageName.png with type
            // image/png, plus an empty "biz" form field.
            RequestBody requestBody = new MultipartBody.Builder()
                    .addFormDataPart("file", "imageName.png", RequestBody.create(new File(path), MediaType.parse("image/png")))
                    .addFormDataPart("biz", "")
                    .build();
            OkHttpClient mOkHttpClient = new OkHttpClient();
            // The login token and tenant id come from SharedUtils, with "" as the default, and are
            // sent as the X-Access-Token and tenant-id headers on each request here.
            String access_token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
            String LoginKeys_tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");


            String urlS = MyApp.baseUrl + "jeecgboot/sys/upload/uploadMinio";
            Request request = new Request.Builder()
                    .url(urlS)
                    .post(requestBody)
                    .addHeader("X-Access-Token", access_token)
                    .addHeader("tenant-id", LoginKeys_tenant_id)
                    .build();
            // OkHttp runs these callbacks off the main thread, so toasts, list changes and the
            // next chain step are posted with runOnUiThread.
            mOkHttpClient.newCall(request).enqueue(new Callback() {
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
                    // The body can be read only once, so it is kept as a string for both logging
                    // and parsing.
                    String responseString = response.body().string();
                    LogUtil.e(urlS + "  responseString  " + responseString);

                    Gson gson = new Gson();
                    PointUploadImgBean2 entityBean = gson.fromJson(responseString, PointUploadImgBean2.class);
                    int code = entityBean.getCode();
                    String message = entityBean.getMessage();
                    // Success is judged by the success flag. On success the message field carries
                    // the stored path of the uploaded file.
                    if (entityBean.isSuccess()) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // The path goes to the list matching the entry's type. Because
                                // dropUploadedLocal trimmed both lists first, the new paths follow
                                // the server paths in queue order.
                                if (entryBean.getImage() == 1) {
                                    uploadMinioImageList1.add(message);//uploadMinioImageList 图片上传之后集合
                                } else if (entryBean.getImage() == 2) {
                                    uploadMinioImageList2.add(message);//uploadMinioImageList 图片上传之后集合
                                }

                                // Continues with the next entry, or saves once the last index has
                                // been handled.
                                if (imagenum == imageUrlListAll.size() - 1) {
                                    saveData();
                                } else {
                                    imagenum++;
                                    upImage(imageUrlListAll.get(imagenum));
                                }
                            }
                        });
                    } else {
                        // A 401 response opens the login screen with NEW_TASK and CLEAR_TASK,
                        // which drops this screen and the rest of the back stack.
                        if (code == 401) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show(message);
                                    Intent intent = new Intent(AddEnterpriseActivity2.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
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

                }
            });

        }
    }

    /**
     * Holds the record fetched by getData. saveData edits its result in place and sends it, so a
     * successful getData is needed before submitting.
     */
    EnterpriseQueryByIdBean mEnterpriseQueryByIdBean;

    /**
     * All seven requests are started together and may complete in any order. The label lookups for
     * the loaded record are issued later from getData's response and do not depend on the picker
     * lists.
     */
    @Override
    protected void initData() {


        getAllTree();

        getDataDictCode1("company_industry", listDicPtType1);
        getDataDictCode1("company_type", listDicPtType2);
        getDataDictCode1("company_scale", listDicPtType3);
        getDataDictCode1("Cuisine", listDicPtType4);
        getDataDictCode1("company_workState", listDicPtType5);


        getData();
    }

    //    提交编辑
    private void saveData() {
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }


        // tempEntity is the object held inside mEnterpriseQueryByIdBean, so values written here
        // stay on it even if the post later fails.
        EnterpriseQueryByIdBean.ResultDTO tempEntity = mEnterpriseQueryByIdBean.getResult();

        // Any exception while copying, such as Integer.parseInt on "12a", a failed tag cast, or a
        // missing nested object, hides the dialog, shows the error and returns before anything is
        // sent.
        try {


            tempEntity.setEnterpriseName(et_01.getText().toString().trim());
            if (tv_02.getTag() != null) {
                tempEntity.setIndustry((Integer) tv_02.getTag());
            }
            tempEntity.setSocialCreditCode(et_03.getText().toString().trim());
            if (tv_04.getTag() != null) {////所属区域
                tempEntity.setArea((String) tv_04.getTag());
            }
            tempEntity.setBusinessAddress(et_05.getText().toString().trim());
            // Longitude and latitude are stored as the trimmed strings already validated by add.
            if (!TextUtils.isEmpty(fd_lon.getText().toString().trim())) {
                tempEntity.setLongitude(fd_lon.getText().toString().trim());
            }
            if (!TextUtils.isEmpty(fd_lat.getText().toString().trim())) {
                tempEntity.setLatitude(fd_lat.getText().toString().trim());
            }


            // Joins the stored paths with commas, so [a, b, c] becomes "a,b,c". When the list is
            // empty, the field keeps the value loaded from the server.
            if (uploadMinioImageList1.size() > 0) {
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < uploadMinioImageList1.size(); i++) {
                    stringBuffer.append(uploadMinioImageList1.get(i));
                    if (i < uploadMinioImageList1.size() - 1) {
                        stringBuffer.append(",");
                    }
                }
                tempEntity.setBusinessLicensePic(stringBuffer.toString());
            }

            // The remark is always overwritten, even with "".
            tempEntity.setRemark(et_010.getText().toString().trim());


            if (tv_21.getTag() != null) {
                tempEntity.getSysQytxLampblackOperation().setEnterpriseType((Integer) tv_21.getTag());
            }
            if (tv_22.getTag() != null) {
                tempEntity.getSysQytxLampblackOperation().setEnterpriseScale((Integer) tv_22.getTag());
            }
            if (tv_23.getTag() != null) {
                tempEntity.getSysQytxLampblackOperation().setCuisine((Integer) tv_23.getTag());
            }
            if (!TextUtils.isEmpty(et_24.getText().toString().trim())) {
                tempEntity.getSysQytxLampblackOperation().setStoveQuantity(Integer.parseInt(et_24.getText().toString().trim()));
            }
            if (!TextUtils.isEmpty(et_25.getText().toString().trim())) {
                tempEntity.getSysQytxLampblackOperation().setOutletQuantity(Integer.parseInt(et_25.getText().toString().trim()));
            }
            if (tv_26.getTag() != null) {
                tempEntity.getSysQytxLampblackOperation().setBusinessStatus((Integer) tv_26.getTag());
            }
            // The storefront name is taken from et_27. et_11 shows the same loaded value but is
            // never read back.
            tempEntity.getSysQytxLampblackOperation().setDoorheadName(et_27.getText().toString().trim());

            // Storefront paths are joined the same way as the license paths, and the field is left
            // as loaded when the list is empty.
            if (uploadMinioImageList2.size() > 0) {
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < uploadMinioImageList2.size(); i++) {
                    stringBuffer.append(uploadMinioImageList2.get(i));
                    if (i < uploadMinioImageList2.size() - 1) {
                        stringBuffer.append(",");
                    }
                }
                tempEntity.getSysQytxLampblackOperation().setStationPicId(stringBuffer.toString());
            }


            if (!TextUtils.isEmpty(et_31.getText().toString().trim())) {
                tempEntity.getSysQytxLampblackOperation().setManagerName(et_31.getText().toString().trim());
            }
            if (!TextUtils.isEmpty(et_32.getText().toString().trim())) {
                tempEntity.getSysQytxLampblackOperation().setManagerPhone(et_32.getText().toString().trim());
            }
            // Business area, table count and business hours are parsed as integers; non-numeric
            // text falls into the catch below.
            if (!TextUtils.isEmpty(et_33.getText().toString().trim())) {
                tempEntity.getSysQytxLampblackOperation().setBusinessArea(Integer.parseInt(et_33.getText().toString().trim()));
            }
            if (!TextUtils.isEmpty(et_34.getText().toString().trim())) {
                tempEntity.getSysQytxLampblackOperation().setTableQuantity(Integer.parseInt(et_34.getText().toString().trim()));
            }
            if (!TextUtils.isEmpty(tv_35.getText().toString().trim())) {
                tempEntity.getSysQytxLampblackOperation().setOpenTime(tv_35.getText().toString().trim());
            }
            if (!TextUtils.isEmpty(tv_36.getText().toString().trim())) {
                tempEntity.getSysQytxLampblackOperation().setCloseTime(tv_36.getText().toString().trim());
            }
            if (!TextUtils.isEmpty(et_37.getText().toString().trim())) {
                tempEntity.getSysQytxLampblackOperation().setBusinessHours(Integer.parseInt(et_37.getText().toString().trim()));
            }


            if (!TextUtils.isEmpty(et_41.getText().toString().trim())) {
                tempEntity.getEnterpriseSupplementalInfo().setMembershipGroup(et_41.getText().toString().trim());//所属集团
            }

            if (!TextUtils.isEmpty(et_42.getText().toString().trim())) {
                tempEntity.getEnterpriseSupplementalInfo().setLegalName(et_42.getText().toString().trim());//法人姓名
            }
            if (!TextUtils.isEmpty(et_43.getText().toString().trim())) {
                tempEntity.getEnterpriseSupplementalInfo().setEnterpriseRegisteredAddress(et_43.getText().toString().trim());//企业注册地址

            }
            if (!TextUtils.isEmpty(et_44.getText().toString().trim())) {
                tempEntity.getEnterpriseSupplementalInfo().setEnterpriseContacts(et_44.getText().toString().trim());//企业注册人
            }
            if (!TextUtils.isEmpty(et_45.getText().toString().trim())) {
                tempEntity.getEnterpriseSupplementalInfo().setFacsimile(et_45.getText().toString().trim());//传真
            }
            if (!TextUtils.isEmpty(et_46.getText().toString().trim())) {
                tempEntity.getEnterpriseSupplementalInfo().setPostcode(et_46.getText().toString().trim());//邮政编码
            }
            if (!TextUtils.isEmpty(et_47.getText().toString().trim())) {
                tempEntity.getEnterpriseSupplementalInfo().setEnvWorkers(Integer.valueOf(et_47.getText().toString().trim()));//环保人员
            }
            if (!TextUtils.isEmpty(et_48.getText().toString().trim())) {
                tempEntity.getEnterpriseSupplementalInfo().setMobilePhone(et_48.getText().toString().trim());//手机
            }
            if (!TextUtils.isEmpty(et_49.getText().toString().trim())) {
                tempEntity.getEnterpriseSupplementalInfo().setOfficialWebsite(et_49.getText().toString().trim());//企业综合网站
            }
            if (!TextUtils.isEmpty(et_410.getText().toString().trim())) {
                tempEntity.getEnterpriseSupplementalInfo().setEnterpriseEnvDept(et_410.getText().toString().trim());//环保主管部门

            }
            if (!TextUtils.isEmpty(et_411.getText().toString().trim())) {
                tempEntity.getEnterpriseSupplementalInfo().setEnterpriseProductionAddress(et_411.getText().toString().trim());//厂区（生产地址）
            }
            if (!TextUtils.isEmpty(et_412.getText().toString().trim())) {
                tempEntity.getEnterpriseSupplementalInfo().setPhone(et_412.getText().toString().trim());//固话
            }
            if (!TextUtils.isEmpty(et_413.getText().toString().trim())) {
                tempEntity.getEnterpriseSupplementalInfo().setEmail(et_413.getText().toString().trim());//电子邮箱
            }
            if (!TextUtils.isEmpty(et_414.getText().toString().trim())) {
                tempEntity.getEnterpriseSupplementalInfo().setEnvContacts(et_414.getText().toString().trim());//环保联络人
            }
            if (!TextUtils.isEmpty(et_415.getText().toString().trim())) {
                tempEntity.getEnterpriseSupplementalInfo().setOfficeTelephone(et_415.getText().toString().trim());//办公电话
            }
            if (!TextUtils.isEmpty(et_416.getText().toString().trim())) {
                tempEntity.getEnterpriseSupplementalInfo().setTechnicalDirector(et_416.getText().toString().trim());//技术负责人
            }
        } catch (Exception e) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            ToastUtils.showShort(e.toString());
            return;
        }


        String access_token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String LoginKeys_tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        String urlS = MyApp.baseUrl + "jeecgboot/qygl/enterprise/edit";


        // Gson serializes the whole edited result object, including the nested operation and
        // supplemental-info objects.
        RequestBody requestBody = RequestBody.create(new Gson().toJson(tempEntity), MediaType.parse("application/json"));
        OkHttpClient mOkHttpClient = new OkHttpClient();
        LogUtil.e(urlS + "  requestBody  " + (new Gson().toJson(tempEntity)));
        Request request = new Request.Builder()
                .url(urlS)
                .post(requestBody)
                .addHeader("X-Access-Token", access_token)
                .addHeader("tenant-id", LoginKeys_tenant_id)
                .build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(urlS + "  onFailure  " + e.toString());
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
                LogUtil.e(urlS + "  responseString  " + responseString);

                Gson gson = new Gson();
                BeanBese entityBean = gson.fromJson(responseString, BeanBese.class);
                int code = entityBean.getCode();
                String message = entityBean.getMessage();
                // Only code 200 closes the screen, after showing the server message; any other
                // code just shows the message.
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




    /*-------------------------网络请求------------------------*/
    private void saveData2() {
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }


        JsonObject jsonObject = new JsonObject();

        // Here the platform type and id go into the body, whereas saveData relies on whatever the
        // fetched record already holds.
        jsonObject.addProperty("platformType", SharedUtils.singleton().get("LoginKeys_platform_type", ""));
        jsonObject.addProperty("id", idInfo);


        jsonObject.addProperty("enterpriseName", et_01.getText().toString().trim());
        if (tv_02.getTag() != null) {
            jsonObject.addProperty("industry", (Integer) tv_02.getTag());
        }
        jsonObject.addProperty("socialCreditCode", et_03.getText().toString().trim());
        if (tv_04.getTag() != null) {
            jsonObject.addProperty("area", (String) tv_04.getTag());
        }
        jsonObject.addProperty("businessAddress", et_05.getText().toString().trim());
        if (!TextUtils.isEmpty(fd_lon.getText().toString().trim())) {
            // Coordinates go out as JSON numbers here, while saveData sends them as strings.
            jsonObject.addProperty("longitude", Double.parseDouble(fd_lon.getText().toString().trim()));
        }
        if (!TextUtils.isEmpty(fd_lat.getText().toString().trim())) {
            jsonObject.addProperty("latitude", Double.parseDouble(fd_lat.getText().toString().trim()));
        }


        if (uploadMinioImageList1.size() > 0) {
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < uploadMinioImageList1.size(); i++) {
                stringBuffer.append(uploadMinioImageList1.get(i));
                if (i < uploadMinioImageList1.size() - 1) {
                    stringBuffer.append(",");
                }
            }
            jsonObject.addProperty("businessLicensePic", stringBuffer.toString());
        }

        // Only fields that are present get a property. Optional blanks are left out entirely,
        // while name, credit code, address and remark are always written.
        jsonObject.addProperty("remark", et_010.getText().toString().trim());


        JsonObject jsonObjectTemp = new JsonObject();
        if (tv_21.getTag() != null) {
            jsonObjectTemp.addProperty("enterpriseType", (Integer) tv_21.getTag());
        }
        if (tv_22.getTag() != null) {
            jsonObjectTemp.addProperty("enterpriseScale", (Integer) tv_22.getTag());
        }
        if (tv_23.getTag() != null) {
            jsonObjectTemp.addProperty("cuisine", (Integer) tv_23.getTag());
        }
        if (!TextUtils.isEmpty(et_24.getText().toString().trim())) {
            jsonObjectTemp.addProperty("stoveQuantity", Integer.parseInt(et_24.getText().toString().trim()));
        }
        if (!TextUtils.isEmpty(et_25.getText().toString().trim())) {
            jsonObjectTemp.addProperty("outletQuantity", Integer.parseInt(et_25.getText().toString().trim()));
        }
        if (tv_26.getTag() != null) {
            jsonObjectTemp.addProperty("businessStatus", (Integer) tv_26.getTag());
        }
        jsonObjectTemp.addProperty("doorheadName", et_27.getText().toString().trim());

        if (uploadMinioImageList2.size() > 0) {
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < uploadMinioImageList2.size(); i++) {
                stringBuffer.append(uploadMinioImageList2.get(i));
                if (i < uploadMinioImageList2.size() - 1) {
                    stringBuffer.append(",");
                }
            }
            jsonObjectTemp.addProperty("stationPicId", stringBuffer.toString());
        }


        if (!TextUtils.isEmpty(et_31.getText().toString().trim())) {
            jsonObjectTemp.addProperty("managerName", et_31.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(et_32.getText().toString().trim())) {
            jsonObjectTemp.addProperty("managerPhone", et_32.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(et_33.getText().toString().trim())) {
            jsonObjectTemp.addProperty("businessArea", Integer.parseInt(et_33.getText().toString().trim()));
        }
        if (!TextUtils.isEmpty(et_34.getText().toString().trim())) {
            jsonObjectTemp.addProperty("tableQuantity", Integer.parseInt(et_34.getText().toString().trim()));
        }
        if (!TextUtils.isEmpty(tv_35.getText().toString().trim())) {
            jsonObjectTemp.addProperty("openTime", tv_35.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(tv_36.getText().toString().trim())) {
            jsonObjectTemp.addProperty("closeTime", tv_36.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(et_37.getText().toString().trim())) {
            // Business hours are sent as text here, while saveData parses them to an integer.
            jsonObjectTemp.addProperty("businessHours", et_37.getText().toString().trim());
        }


        // The nested objects are attached only after all their optional properties have been
        // added.
        jsonObject.add("sysQytxLampblackOperation", jsonObjectTemp);


        JsonObject jsonObjectTemp2 = new JsonObject();

        if (!TextUtils.isEmpty(et_41.getText().toString().trim())) {
            jsonObjectTemp2.addProperty("membershipGroup", et_41.getText().toString().trim());//所属集团
        }

        if (!TextUtils.isEmpty(et_42.getText().toString().trim())) {
            jsonObjectTemp2.addProperty("legalName", et_42.getText().toString().trim());//法人姓名
        }
        if (!TextUtils.isEmpty(et_43.getText().toString().trim())) {
            jsonObjectTemp2.addProperty("enterpriseRegisteredAddress", et_43.getText().toString().trim());//企业注册地址

        }
        if (!TextUtils.isEmpty(et_44.getText().toString().trim())) {
            jsonObjectTemp2.addProperty("enterpriseContacts", et_44.getText().toString().trim());//企业注册人
        }
        if (!TextUtils.isEmpty(et_45.getText().toString().trim())) {
            jsonObjectTemp2.addProperty("facsimile", et_45.getText().toString().trim());//传真
        }
        if (!TextUtils.isEmpty(et_46.getText().toString().trim())) {
            jsonObjectTemp2.addProperty("postcode", et_46.getText().toString().trim());//邮政编码
        }
        if (!TextUtils.isEmpty(et_47.getText().toString().trim())) {
            jsonObjectTemp2.addProperty("envWorkers", Integer.parseInt(et_47.getText().toString().trim()));//环保人员
        }
        if (!TextUtils.isEmpty(et_48.getText().toString().trim())) {
            jsonObjectTemp2.addProperty("mobilePhone", et_48.getText().toString().trim());//手机
        }
        if (!TextUtils.isEmpty(et_49.getText().toString().trim())) {
            jsonObjectTemp2.addProperty("officialWebsite", et_49.getText().toString().trim());//企业综合网站
        }
        if (!TextUtils.isEmpty(et_410.getText().toString().trim())) {
            jsonObjectTemp2.addProperty("enterpriseEnvDept", et_410.getText().toString().trim());//环保主管部门

        }
        if (!TextUtils.isEmpty(et_411.getText().toString().trim())) {
            jsonObjectTemp2.addProperty("enterpriseProductionAddress", et_411.getText().toString().trim());//厂区（生产地址）
        }
        if (!TextUtils.isEmpty(et_412.getText().toString().trim())) {
            jsonObjectTemp2.addProperty("phone", et_412.getText().toString().trim());//固话
        }
        if (!TextUtils.isEmpty(et_413.getText().toString().trim())) {
            jsonObjectTemp2.addProperty("email", et_413.getText().toString().trim());//电子邮箱
        }
        if (!TextUtils.isEmpty(et_414.getText().toString().trim())) {
            jsonObjectTemp2.addProperty("envContacts", et_414.getText().toString().trim());//环保联络人
        }
        if (!TextUtils.isEmpty(et_415.getText().toString().trim())) {
            jsonObjectTemp2.addProperty("officeTelephone", et_415.getText().toString().trim());//办公电话
        }
        if (!TextUtils.isEmpty(et_416.getText().toString().trim())) {
            jsonObjectTemp2.addProperty("technicalDirector", et_416.getText().toString().trim());//技术负责人
        }


        jsonObject.add("enterpriseSupplementalInfo", jsonObjectTemp2);


        String access_token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String LoginKeys_tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        String urlS = MyApp.baseUrl + "jeecgboot/qygl/enterprise/edit";

        RequestBody requestBody = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json"));
        OkHttpClient mOkHttpClient = new OkHttpClient();
        LogUtil.e(urlS + "  requestBody  " + (jsonObject.toString()));
        Request request = new Request.Builder()
                .url(urlS)
                .post(requestBody)
                .addHeader("X-Access-Token", access_token)
                .addHeader("tenant-id", LoginKeys_tenant_id)
                .build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(urlS + "  onFailure  " + e.toString());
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
                LogUtil.e(urlS + "  responseString  " + responseString);

                Gson gson = new Gson();
                BeanBese entityBean = gson.fromJson(responseString, BeanBese.class);
                int code = entityBean.getCode();
                String message = entityBean.getMessage();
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


    /**
     * Picker sources, filled by getDataDictCode1 and read by showDialog: 1 is industry, 2 is
     * enterprise type, 3 is scale, 4 is cuisine and 5 is business state, following the codes
     * passed in initData.
     */
    List<DictItemListAirBean2.ResultDTO> listDicPtType1 = new ArrayList<>();
    List<DictItemListAirBean2.ResultDTO> listDicPtType2 = new ArrayList<>();
    List<DictItemListAirBean2.ResultDTO> listDicPtType3 = new ArrayList<>();
    List<DictItemListAirBean2.ResultDTO> listDicPtType4 = new ArrayList<>();
    List<DictItemListAirBean2.ResultDTO> listDicPtType5 = new ArrayList<>();

    /**
     * GETs one dictionary by code, with platformType as a query parameter, and on code 200 appends
     * all its items to the given list. It appends rather than replaces, so calling it twice for
     * the same code would list every item twice.
     */
    private void getDataDictCode1(String dictCode, List<DictItemListAirBean2.ResultDTO> listDicPtType) {
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        String urlS = MyApp.baseUrl + "jeecgboot/sys/dictItem/getSystemItemByCode";

        OkHttpClient mOkHttpClient = new OkHttpClient();
        String access_token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String LoginKeys_tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");


        // HttpUrl.Builder encodes the query parameters, so codes and platform types need no manual
        // escaping.
        HttpUrl.Builder urlBuilder = HttpUrl.parse(urlS).newBuilder();
        urlBuilder.addQueryParameter("platformType", SharedUtils.singleton().get("LoginKeys_platform_type", ""));
        urlBuilder.addQueryParameter("dictCode", dictCode);
        LogUtil.e(urlS + "  HttpUrl  " + urlBuilder.toString());

        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .get()
                .addHeader("X-Access-Token", access_token)
                .addHeader("tenant-id", LoginKeys_tenant_id)
                .build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(urlS + "  onFailure  " + e.toString());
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
                LogUtil.e(urlS + "  responseString  " + responseString);

                Gson gson = new Gson();
                DictItemListAirBean2 entityBean = gson.fromJson(responseString, DictItemListAirBean2.class);
                int code = entityBean.getCode();
                String message = entityBean.getMessage();
                if (code == 200) {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The append happens on the main thread, the same thread on which
                            // showDialog copies the list.
                            List<DictItemListAirBean2.ResultDTO> result = entityBean.getResult();
                            listDicPtType.addAll(result);
                        }
                    });
                } else {
                    if (code == 401) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show(message);
                                Intent intent = new Intent(AddEnterpriseActivity2.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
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
            }
        });
    }



    /**
     * Copies the items into parallel text and value arrays, so index which refers to the same item
     * in both. Picking an item shows its text and stores its value as an Integer tag: for example,
     * value "3" becomes tag 3, which add checks and saveData casts back to Integer.
     */
    private void showDialog(List<DictItemListAirBean2.ResultDTO> listDic, String title, TextView tv) {
        final String[] itemText = new String[listDic.size()];
        final String[] itemValue = new String[listDic.size()];
        for (int i = 0; i < listDic.size(); i++) {
            itemText[i] = listDic.get(i).getItemText();
            itemValue[i] = listDic.get(i).getItemValue();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setItems(itemText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                tv.setText(itemText[which]);
                tv.setTag(Integer.parseInt(itemValue[which]));
            }
        });
        builder.create().show();
    }


    /**
     * Top-level region nodes; each node may hold children for the next level of the drill-down.
     */
    List<RegionAllTreeBean.ResultDTO> listDicAllTree = new ArrayList<>();

    /**
     * Downloads the region tree and appends its top-level nodes. Unlike the other requests, it
     * shows no loading dialog and sends no tenant-id header.
     */
    private void getAllTree() {
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }

        String urlS = MyApp.baseUrl + "jeecgboot/sys/region/all-tree";

        OkHttpClient mOkHttpClient = new OkHttpClient();
        String access_token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String LoginKeys_tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");


        HttpUrl.Builder urlBuilder = HttpUrl.parse(urlS).newBuilder();
        String platformType=SharedUtils.singleton().get("LoginKeys_platform_type", "");
        LogUtil.e(urlS + "  HttpUrl  " + urlBuilder.toString());
        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .get()
                .addHeader("X-Access-Token", access_token)
                .build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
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
                LogUtil.e(urlS + "  responseString  " + responseString);

                Gson gson = new Gson();
                RegionAllTreeBean entityBean = gson.fromJson(responseString, RegionAllTreeBean.class);
                int code = entityBean.getCode();
                String message = entityBean.getMessage();
                if (code == 200) {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            List<RegionAllTreeBean.ResultDTO> result = entityBean.getResult();
                            // Appended on the main thread, so the first region dialog shows
                            // whatever has arrived by the time tv_04 is tapped.
                            listDicAllTree.addAll(result);
                        }
                    });
                } else {
                    if (code == 401) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show(message);
                                Intent intent = new Intent(AddEnterpriseActivity2.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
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
            }
        });
    }


    /**
     * Shows one dialog per tree level. The adapter reports type 1 for a final pick and type 2 for
     * descending. For example, descending into "A" makes the builder "A/" and opens A's children;
     * picking "B" there shows "A/B" and tags tv_04 with B's id. A type-2 tap on a node without
     * children still appends "A/" but leaves the dialog open.
     */
    private void showMDialogAllTree(final List<RegionAllTreeBean.ResultDTO> list) {

        View view = View.inflate(this, R.layout.dialog_region_list, null);
        RecyclerView rv_01 = view.findViewById(R.id.rv_01);
        DriverListAdapter2 mDriverListAdapter2 = new DriverListAdapter2(this, list);
        rv_01.setLayoutManager(new LinearLayoutManager(this));
        rv_01.setAdapter(mDriverListAdapter2);

        mDriverListAdapter2.setOnClickListener(new DriverListAdapter2.OnClickListener() {
            @Override
            public void onclick(int position, int type) {
                if (type == 1) {
                    stringBuilder.append(list.get(position).getTitle());
                    tv_04.setText(stringBuilder.toString());
                    tv_04.setTag(list.get(position).getId());
                    alertDialog.dismiss();
                } else if (type == 2) {
                    stringBuilder.append(list.get(position).getTitle() + "/");
                    if (list.get(position).getChildren() != null) {
                        if (list.get(position).getChildren().size() > 0) {
                            alertDialog.dismiss();
                            showMDialogAllTree(list.get(position).getChildren());
                        }
                    }
                }
            }
        });

        // builder and alertDialog are replaced at each level. The item handler reads the field at
        // click time, so it always dismisses the dialog currently on screen.
        builder = new AlertDialog.Builder(this);
        builder.setView(view)
                .setTitle("所属区域");

        alertDialog = builder.create();
        alertDialog.show();
    }


    //    时间选择
    private void showTime(String title, TextView tv) {
        // The picker opens on the current time.
        Date dateNow = new Date();
        long time = dateNow.getTime();


        // The pattern fixes the seconds at 00 and uses 24-hour hours, so picking 9:05 PM gives
        // "21:05:00".
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:00");


        new CardDatePickerDialog.Builder(this)

                .setTitle(title)  //设置对话框的抬头
                .setDisplayType(3, 4) //设置要显示的类型
                .setDefaultTime(time)   //默认选中时间
                .showBackNow(false) //不显示 现在 按钮
                .setOnChoose("确定", new Function1<Long, Unit>() {
                    @Override
                    public Unit invoke(Long millisecond) {

                        // The chosen milliseconds are formatted straight into the target TextView;
                        // saveData later copies that text into openTime or closeTime.
                        tv.setText(sdf.format(millisecond));

                        return null;
                    }
                })
                .build()
                .show();
    }


    /**
     * GETs the record by equipmentId and platformType. On code 200 it fills every form section,
     * the two image lists and the picker labels on the main thread; 401 goes to login.
     */
    private void getData() {
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        OkHttpClient mOkHttpClient = new OkHttpClient();
        String access_token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String LoginKeys_tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        String urlS = MyApp.baseUrl + "jeecgboot/qygl/enterprise/queryById";


        HttpUrl.Builder urlBuilder = HttpUrl.parse(urlS).newBuilder();
        urlBuilder.addQueryParameter("id", equipmentId);
        urlBuilder.addQueryParameter("platformType", SharedUtils.singleton().get("LoginKeys_platform_type", ""));
        LogUtil.e(urlS + "  HttpUrl  " + urlBuilder.toString());

        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .get()
                .addHeader("X-Access-Token", access_token)
                .addHeader("tenant-id", LoginKeys_tenant_id)
                .build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(MyApp.baseUrl + "jeecgboot/lampblack/raLampblackMoniotrPt/getById  onFailure  " + e.toString());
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
                LogUtil.e(urlS + "  responseString  " + responseString);

                Gson gson = new Gson();
                // The parsed record is kept in the field so that saveData can edit and resend it.
                mEnterpriseQueryByIdBean = gson.fromJson(responseString, EnterpriseQueryByIdBean.class);
                int code = mEnterpriseQueryByIdBean.getCode();
                String message = mEnterpriseQueryByIdBean.getMessage();
                if (code == 200) {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //基本信息
                            et_01.setText(mEnterpriseQueryByIdBean.getResult().getEnterpriseName());//企业名称
                            // Each picker's label is resolved by a separate dictionary request.
                            // String.valueOf turns the stored value into text such as "3" for
                            // comparison with itemValue; if no item matches, the picker keeps no
                            // text and no tag, and add will ask for a choice.
                            getDataDictCode2("company_industry", String.valueOf(mEnterpriseQueryByIdBean.getResult().getIndustry()), tv_02);///行业类型
                            et_03.setText(mEnterpriseQueryByIdBean.getResult().getSocialCreditCode());///统一社会信用代码
                            tv_04.setText(mEnterpriseQueryByIdBean.getResult().getAreaName());//所属区域
                            // The region shows the server's name as text and the region id as its
                            // tag, matching what the region picker would set.
                            tv_04.setTag(mEnterpriseQueryByIdBean.getResult().getArea());//所属区域
                            et_05.setText(mEnterpriseQueryByIdBean.getResult().getBusinessAddress());///经营地址
                            // The coordinates are placed as the server's strings and are validated
                            // by add only on submit.
                            fd_lon.setText(mEnterpriseQueryByIdBean.getResult().getLongitude());
                            fd_lat.setText(mEnterpriseQueryByIdBean.getResult().getLatitude());

                            ///营业执照
                            imageUrlList1.clear();
                            // Both license lists are cleared together, then reloaded. Display URLs
                            // are built as baseUrl + "download" + url, skipping empty urls, and
                            // the stored paths come from splitting the comma field, so "a,b"
                            // becomes [a, b]. Index alignment assumes both server fields list the
                            // same images in the same order.
                            uploadMinioImageList1.clear();
                            List<EnterpriseQueryByIdBean.ResultDTO.BusinessLicensePicFileListDTO> businessLicensePicFileList = mEnterpriseQueryByIdBean.getResult().getBusinessLicensePicFileList();
                            if (businessLicensePicFileList != null) {
                                if (businessLicensePicFileList.size() > 0) {
                                    for (int i = 0; i < businessLicensePicFileList.size(); i++) {
                                        String url = businessLicensePicFileList.get(i).getUrl();
                                        if (!TextUtils.isEmpty(url)) {
                                            imageUrlList1.add(MyApp.baseUrl + "download" + url);
                                            LogUtil.e("imageUrlList1_______" + MyApp.baseUrl + "download" + url);
                                        }
                                    }
                                    imageShowAdapter1.notifyDataSetChanged();
                                }
                            }
                            String temp = mEnterpriseQueryByIdBean.getResult().getBusinessLicensePic();
                            if (!TextUtils.isEmpty(temp)) {
                                String[] split = temp.split(",");
                                for (int i = 0; i < split.length; i++) {
                                    uploadMinioImageList1.add(split[i]);
                                }
                            }

                            et_010.setText(mEnterpriseQueryByIdBean.getResult().getRemark());//备注

//        企业油烟经营情况
                            et_11.setText(mEnterpriseQueryByIdBean.getResult().getSysQytxLampblackOperation().getDoorheadName());//门头名称
                            getDataDictCode2("company_type", String.valueOf(mEnterpriseQueryByIdBean.getResult().getSysQytxLampblackOperation().getEnterpriseType()), tv_21);///企业类型
                            getDataDictCode2("company_scale", String.valueOf(mEnterpriseQueryByIdBean.getResult().getSysQytxLampblackOperation().getEnterpriseScale()), tv_22);///企业规模
                            getDataDictCode2("Cuisine", String.valueOf(mEnterpriseQueryByIdBean.getResult().getSysQytxLampblackOperation().getCuisine()), tv_23);///菜系
                            // setInteger shows absent counts as an empty field instead of the text
                            // "null".
                            et_24.setText(setInteger(mEnterpriseQueryByIdBean.getResult().getSysQytxLampblackOperation().getStoveQuantity()));///灶头数量
                            et_25.setText(setInteger(mEnterpriseQueryByIdBean.getResult().getSysQytxLampblackOperation().getOutletQuantity()));///排口数量

                            getDataDictCode2("company_workState", String.valueOf(mEnterpriseQueryByIdBean.getResult().getSysQytxLampblackOperation().getBusinessStatus()), tv_26);///营业状态
                            et_27.setText(setString(mEnterpriseQueryByIdBean.getResult().getSysQytxLampblackOperation().getDoorheadName()));///门头名称

                            // Storefront images are reloaded the same way, with display URLs from
                            // the file list and stored paths from the comma-separated station
                            // picture field.
                            imageUrlList2.clear();
                            uploadMinioImageList2.clear();
                            List<EnterpriseQueryByIdBean.ResultDTO.SysQytxLampblackOperationDTO.StationPicFileListDTO> stationPicFileList = mEnterpriseQueryByIdBean.getResult().getSysQytxLampblackOperation().getStationPicFileList();
                            if (stationPicFileList != null) {
                                if (stationPicFileList.size() > 0) {
                                    for (int i = 0; i < stationPicFileList.size(); i++) {
                                        String url = stationPicFileList.get(i).getUrl();
                                        if (!TextUtils.isEmpty(url)) {
                                            imageUrlList2.add(MyApp.baseUrl + "download" + url);
                                        }
                                    }
                                    imageShowAdapter2.notifyDataSetChanged();
                                }
                            }
                            temp = mEnterpriseQueryByIdBean.getResult().getSysQytxLampblackOperation().getStationPicId();
                            if (!TextUtils.isEmpty(temp)) {
                                String[] split = temp.split(",");

                                for (int i = 0; i < split.length; i++) {
                                    uploadMinioImageList2.add(split[i]);
                                }
                            }

                            ///经营场所情况
                            et_31.setText(setString(mEnterpriseQueryByIdBean.getResult().getSysQytxLampblackOperation().getManagerName()));//经营者姓名
                            et_32.setText(setString(mEnterpriseQueryByIdBean.getResult().getSysQytxLampblackOperation().getManagerPhone()));//联系电话
                            et_33.setText(setInteger(mEnterpriseQueryByIdBean.getResult().getSysQytxLampblackOperation().getBusinessArea()));//经营面积
                            et_34.setText(setInteger(mEnterpriseQueryByIdBean.getResult().getSysQytxLampblackOperation().getTableQuantity()));//桌位数量
                            tv_35.setText(setString(mEnterpriseQueryByIdBean.getResult().getSysQytxLampblackOperation().getOpenTime()));//开门时间
                            tv_36.setText(setString(mEnterpriseQueryByIdBean.getResult().getSysQytxLampblackOperation().getCloseTime()));//关门时间
                            et_37.setText(setInteger(mEnterpriseQueryByIdBean.getResult().getSysQytxLampblackOperation().getBusinessHours()));//营业时长


                            ///企业补充信息
                            et_41.setText(setString(mEnterpriseQueryByIdBean.getResult().getEnterpriseSupplementalInfo().getMembershipGroup()));//所属集团
                            et_42.setText(setString(mEnterpriseQueryByIdBean.getResult().getEnterpriseSupplementalInfo().getLegalName()));//法人姓名
                            et_43.setText(setString(mEnterpriseQueryByIdBean.getResult().getEnterpriseSupplementalInfo().getEnterpriseRegisteredAddress()));//企业注册地址
                            et_44.setText(setString(mEnterpriseQueryByIdBean.getResult().getEnterpriseSupplementalInfo().getEnterpriseContacts()));//企业注册人
                            et_45.setText(setString(mEnterpriseQueryByIdBean.getResult().getEnterpriseSupplementalInfo().getFacsimile()));//传真
                            et_46.setText(setString(mEnterpriseQueryByIdBean.getResult().getEnterpriseSupplementalInfo().getPostcode()));//邮政编码
                            et_47.setText(setInteger(mEnterpriseQueryByIdBean.getResult().getEnterpriseSupplementalInfo().getEnvWorkers()));//环保人员
                            et_48.setText(setString(mEnterpriseQueryByIdBean.getResult().getEnterpriseSupplementalInfo().getMobilePhone()));//手机
                            et_49.setText(setString(mEnterpriseQueryByIdBean.getResult().getEnterpriseSupplementalInfo().getOfficialWebsite()));//企业综合网站
                            et_410.setText(setString(mEnterpriseQueryByIdBean.getResult().getEnterpriseSupplementalInfo().getEnterpriseEnvDept()));//环保主管部门
                            et_411.setText(setString(mEnterpriseQueryByIdBean.getResult().getEnterpriseSupplementalInfo().getEnterpriseProductionAddress()));//厂区（生产地址）
                            et_412.setText(setString(mEnterpriseQueryByIdBean.getResult().getEnterpriseSupplementalInfo().getPhone()));//固话
                            et_413.setText(setString(mEnterpriseQueryByIdBean.getResult().getEnterpriseSupplementalInfo().getEmail()));//电子邮箱
                            et_414.setText(setString(mEnterpriseQueryByIdBean.getResult().getEnterpriseSupplementalInfo().getEnvContacts()));//环保联络人
                            et_415.setText(setString(mEnterpriseQueryByIdBean.getResult().getEnterpriseSupplementalInfo().getOfficeTelephone()));//办公电话
                            et_416.setText(setString(mEnterpriseQueryByIdBean.getResult().getEnterpriseSupplementalInfo().getTechnicalDirector()));//技术负责人

                        }
                    });
                } else {
                    if (code == 401) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show(message);
                                Intent intent = new Intent(AddEnterpriseActivity2.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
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
            }
        });
    }


    /**
     * Fetches a whole dictionary just to label one stored value. It scans for the first item whose
     * itemValue equals the given text, then sets that item's label and Integer tag on the view and
     * stops. When nothing matches, the view is left untouched.
     */
    private void getDataDictCode2(String dictCode, String itemValue, TextView tv) {
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        String urlS = MyApp.baseUrl + "jeecgboot/sys/dictItem/getSystemItemByCode";

        OkHttpClient mOkHttpClient = new OkHttpClient();
        String access_token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String LoginKeys_tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");


        HttpUrl.Builder urlBuilder = HttpUrl.parse(urlS).newBuilder();
        urlBuilder.addQueryParameter("dictCode", dictCode);
        urlBuilder.addQueryParameter("platformType", SharedUtils.singleton().get("LoginKeys_platform_type", ""));

        LogUtil.e(urlS + "  HttpUrl  " + urlBuilder.toString());

        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .get()
                .addHeader("X-Access-Token", access_token)
                .addHeader("tenant-id", LoginKeys_tenant_id)
                .build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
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
                LogUtil.e(urlS + "  responseString  " + responseString);

                Gson gson = new Gson();
                DictItemListAirBean2 entityBean = gson.fromJson(responseString, DictItemListAirBean2.class);
                int code = entityBean.getCode();
                String message = entityBean.getMessage();
                if (code == 200) {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            List<DictItemListAirBean2.ResultDTO> result = entityBean.getResult();
                            for (int i = 0; i < result.size(); i++) {
                                if (TextUtils.equals(result.get(i).getItemValue(), itemValue)) {
                                    tv.setText(result.get(i).getItemText());
                                    tv.setTag(Integer.parseInt(result.get(i).getItemValue()));
                                    break;
                                }
                            }
                        }
                    });
                } else {

                    if (code == 401) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show(message);
                                Intent intent = new Intent(AddEnterpriseActivity2.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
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
            }
        });
    }


    /**
     * Turns a nullable count into field text: null gives "" and 7 gives "7".
     */
    private String setInteger(Integer i) {

        String temp;
        if (i == null) {
            temp = "";
        } else {
            temp = String.valueOf(i);
        }
        return temp;
    }


    /**
     * Turns null or empty strings into "" and returns any other string as is.
     */
    private String setString(String str) {

        String temp;
        if (TextUtils.isEmpty(str)) {
            temp = "";
        } else {
            temp = str;
        }
        return temp;
    }


    /**
     * idInfo supplies the "id" property in saveData2's request body.
     */
    String idInfo;
    String idEnterpriseSupplementalInfo;
    String idSysQytxLampblackOperation;
    /**
     * Created in initUI over imageUrlList1 and imageUrlList2, and notified after every change to
     * those lists.
     */
    ImageShowAdapter imageShowAdapter1;
    ImageShowAdapter imageShowAdapter2;
    /**
     * Longitude and latitude inputs, bound to et_06 and et_07. The map result fills them, and add
     * checks them against 113 to 119 and 36 to 42.
     */
    EditText fd_lon;
    EditText fd_lat;
    ImageView btn_map;

    /**
     * Record id read from the "enterpriseId" extra in initUI and sent as the id query parameter by
     * getData.
     */
    String equipmentId = "";
}
