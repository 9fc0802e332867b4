/*
 * Screen for viewing and editing one monitoring station's basic details, loaded by the id passed
 * in the launching Intent. initUI binds the views, attaches a picker to each selectable field and
 * calls getData, which fetches the station on an OkHttp background thread. On success it stores
 * the record in mBean, copies its seven coded values into strings, and then starts the enterprise
 * list request (getData1) and six dictionary requests (getDataDictCode); these fill the lists the
 * pickers read and turn codes into labels. A picker choice goes through showDialog into one slot
 * of strings, and send copies the edits into mBean and submits it as JSON with PUT.
 */
package com.altarel.youyan.module.lampblack_qrcode.module.station_info.modify;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garvirio.andlibrary.base.BaseActivity;
import com.garvirio.andlibrary.util.LogUtil;
import com.garvirio.andlibrary.util.RetrofitUtil;
import com.garvirio.andlibrary.util.SharedUtils;
import com.garvirio.andlibrary.util.ToastUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.altarel.youyan.R;
import com.altarel.youyan.activity.LoginActivityNew;
import com.altarel.youyan.base.MyApp;
import com.altarel.youyan.bean.BeanBese;
import com.altarel.youyan.module.lampblack_qrcode.bean.DictItemListAirBean2;
import com.altarel.youyan.module.lampblack_qrcode.bean.EnterpriseListBean;
import com.altarel.youyan.module.lampblack_qrcode.module.station_info.StationInfoQueryByIdBean3;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Each server reply is parsed on OkHttp's worker thread, and every view or field change is then
 * posted with runOnUiThread; mBean, strings and the seven lists are touched only in those posted
 * runnables or in click handlers, so they are all used from the UI thread.
 */
public class SiteBasicIinformationActivity extends BaseActivity {

    /**
     * Enterprise records from getData1; the tv_02 picker shows their names and stores their ids in
     * strings[0].
     */
    List<EnterpriseListBean.ResultDTO.RecordsDTO> listDicPtType1 = new ArrayList<>();
    /**
     * Dictionary items for the tv_03 to tv_09 pickers, one list per field in that order (this one
     * and the five below). Each list is appended to once its getDataDictCode reply arrives, so it
     * stays empty until then.
     */
    List<DictItemListAirBean2.ResultDTO> listDicPtType2 = new ArrayList<>();
    List<DictItemListAirBean2.ResultDTO> listDicPtType3 = new ArrayList<>();
    List<DictItemListAirBean2.ResultDTO> listDicPtType4 = new ArrayList<>();
    List<DictItemListAirBean2.ResultDTO> listDicPtType5 = new ArrayList<>();
    List<DictItemListAirBean2.ResultDTO> listDicPtType6 = new ArrayList<>();
    List<DictItemListAirBean2.ResultDTO> listDicPtType7 = new ArrayList<>();
    /**
     * Station record from getData; send edits and resubmits this same object, so it must be set
     * before a save can happen.
     */
    StationInfoQueryByIdBean3.ResultDTO mBean;
    /**
     * Station id from the launching Intent; getData sends it as the "id" query parameter.
     */
    String id="";
    TextView site_type;
    EditText et_01;
    TextView tv_02;
    TextView tv_03;
    TextView tv_04;
    TextView tv_06;
    TextView tv_07;
    TextView tv_08;
    TextView tv_09;
    /**
     * Seven code values in a fixed order: enterprise id, station type, point resource type, use
     * status, operation type, location, cycle type. The int p passed to showDialog indexes this
     * array, and send reads it back in the same order.
     */
    String []strings;

    @Override
    protected int setOnCreate() {
        // Layout resource that BaseActivity inflates for this screen.
        return R.layout.activity_site_basic_iinformation3;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        // The id must be in the Intent before this screen opens, because getData runs straight
        // away at the end of initUI.
        id=getIntent().getStringExtra("id");
        site_type=findViewById(R.id.site_type);
        et_01=findViewById(R.id.et_01);
        tv_02=findViewById(R.id.tv_02);
        tv_03=findViewById(R.id.tv_03);
        tv_04=findViewById(R.id.tv_04);
        tv_06=findViewById(R.id.tv_06);
        tv_07=findViewById(R.id.tv_07);
        tv_08=findViewById(R.id.tv_08);
        tv_09=findViewById(R.id.tv_09);
        // Each picker builds matching names and values arrays from its list, so position i in the
        // dialog maps to item i. An empty list (its reply not yet arrived) gives a dialog with a
        // title and no choices.
        findViewById(R.id.tv_02).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String []names=new String[listDicPtType1.size()];
                String []values=new String[listDicPtType1.size()];
                for(int i=0;i<listDicPtType1.size();i++){
                    names[i]=listDicPtType1.get(i).getEnterpriseName();
                    values[i]=listDicPtType1.get(i).getId();
                }
                // Index 0 makes a choice overwrite strings[0], the enterprise id; the six handlers
                // below pass 1 to 6 in the same order as strings.
                showDialog(names,values,"所属企业",tv_02,0);
            }
        });
        findViewById(R.id.tv_03).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String []names=new String[listDicPtType2.size()];
                String []values=new String[listDicPtType2.size()];
                for(int i=0;i<listDicPtType2.size();i++){
                    names[i]=listDicPtType2.get(i).getItemText();
                    values[i]=listDicPtType2.get(i).getItemValue();
                }
                showDialog(names,values,"站点类型",tv_03,1);
            }
        });
        findViewById(R.id.tv_04).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String []names=new String[listDicPtType3.size()];
                String []values=new String[listDicPtType3.size()];
                for(int i=0;i<listDicPtType3.size();i++){
                    names[i]=listDicPtType3.get(i).getItemText();
                    values[i]=listDicPtType3.get(i).getItemValue();
                }
                showDialog(names,values,"点位源类型",tv_04,2);
            }
        });
        findViewById(R.id.tv_06).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String []names=new String[listDicPtType4.size()];
                String []values=new String[listDicPtType4.size()];
                for(int i=0;i<listDicPtType4.size();i++){
                    names[i]=listDicPtType4.get(i).getItemText();
                    values[i]=listDicPtType4.get(i).getItemValue();
                }
                showDialog(names,values,"使用状态",tv_06,3);
            }
        });
        findViewById(R.id.tv_07).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String []names=new String[listDicPtType5.size()];
                String []values=new String[listDicPtType5.size()];
                for(int i=0;i<listDicPtType5.size();i++){
                    names[i]=listDicPtType5.get(i).getItemText();
                    values[i]=listDicPtType5.get(i).getItemValue();
                }
                showDialog(names,values,"运维类型",tv_07,4);
            }
        });
        findViewById(R.id.tv_08).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String []names=new String[listDicPtType6.size()];
                String []values=new String[listDicPtType6.size()];
                for(int i=0;i<listDicPtType6.size();i++){
                    names[i]=listDicPtType6.get(i).getItemText();
                    values[i]=listDicPtType6.get(i).getItemValue();
                }
                showDialog(names,values,"巡检定位",tv_08,5);
            }
        });
        findViewById(R.id.tv_09).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String []names=new String[listDicPtType7.size()];
                String []values=new String[listDicPtType7.size()];
                for(int i=0;i<listDicPtType7.size();i++){
                    names[i]=listDicPtType7.get(i).getItemText();
                    values[i]=listDicPtType7.get(i).getItemValue();
                }
                showDialog(names,values,"运维周期类型",tv_09,6);
            }
        });
        findViewById(R.id.bar_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Saving goes through send, which does nothing until the station has loaded.
        findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                send();
            }
        });
        // Started as soon as the views are bound; all other requests are chained from its success
        // path.
        getData();

    }

    @Override
    protected void initData() {

    }
    /**
     * Loads the station by id and, when the reply code is 200, fills the fields and starts the
     * follow-up requests. A 401 reply opens the login screen, and any other code shows the server
     * message.
     */
    private void getData() {
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        if (!loadingDialog.isShowing())
        {
            loadingDialog.show();
        }
        // 创建OkHttpClient实例
        String url = MyApp.baseUrl + "jeecgboot/lampblack/raLampblackMoniotrPt/getById";
        OkHttpClient client = new OkHttpClient();

        String LoginKeys_splash_login_token = SharedUtils.singleton().get("LoginKeys_splash_login_token","");
        String LoginKeys_tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id","");

        // The query carries the station id plus the platform type from shared preferences; a
        // missing preference is sent as an empty string.
        HttpUrl.Builder httpBuilder = HttpUrl.parse(url).newBuilder();
        httpBuilder.addQueryParameter("id",id);
        httpBuilder.addQueryParameter("platformType", SharedUtils.singleton().get("LoginKeys_platform_type",""));

        LogUtil.e(url + "  HttpUrl  " + httpBuilder.toString());
        // Token and tenant headers come from shared preferences and default to empty strings; a
        // rejected token comes back as code 401 and is handled below.
        Request build = new Request.Builder()
                .url(httpBuilder.build())
                .get()
                .addHeader("X-Access-Token",LoginKeys_splash_login_token)
                .addHeader("tenant-id",LoginKeys_tenant_id)
                .build();
        // 创建Call对象，发送请求
        Call call = client.newCall(build);
        // 异步执行请求 enqueue异步执行
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                //失败处理
                LogUtil.e(MyApp.baseUrl + "real-boot/sys/loginApp" + "  onFailure  " + e.toString());
                // Toasts must run on the UI thread, while onFailure runs on an OkHttp worker.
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
            public void onResponse(Call call, final Response response) throws IOException {
                // The loading dialog is dismissed first, so it is gone even when the parse below
                // fails and the callback returns early.
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                //此处不能执行UI操作 如需更新UI请运行在UI线程
                //将responsebody转换为string，responsebody只能使用一次 否则会报错

                String responseString = response.body().string();
                LogUtil.e(url + "  responseString  " + responseString);
                // Malformed JSON is caught and logged; Gson returns null for an empty body, so
                // both cases end at the null check with nothing shown to the user.
                StationInfoQueryByIdBean3 parsed = null;
                try {
                    parsed = new Gson().fromJson(responseString, StationInfoQueryByIdBean3.class);
                } catch (RuntimeException e) {
                    LogUtil.e(url + "  parse error  " + e.toString());
                }
                if (parsed == null) {
                    return;
                }
                final StationInfoQueryByIdBean3 bean = parsed;
                int code = bean.getCode();
                String message = bean.getMessage();
                // Code 200 is success, 401 means the login has expired, and any other code only
                // shows the server's message.
                if (code == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // mBean is set before the follow-up requests start; that lets send
                            // work once this runnable has run.
                            mBean=bean.getResult();
                            site_type.setText(bean.getResult().getStationMn());
                            et_01.setText(bean.getResult().getName());
                            tv_02.setText(bean.getResult().getEnterpriseName());
                            // Numeric fields become text through +"" (station type 3 becomes "3"),
                            // so they can be matched against dictionary item values and parsed
                            // back with Integer.parseInt in send. The order here must match the p
                            // values in the click handlers and the indexes read in send.
                            strings=new String[]{
                                    bean.getResult().getEnterpriseId(),
                                    bean.getResult().getStationType()+"",
                                    bean.getResult().getPointResourceType(),
                                    bean.getResult().getIzUse()+"",
                                    bean.getResult().getOperationType()+"",
                                    bean.getResult().getIzLocation()+"",
                                    bean.getResult().getCycleType()+""
                            };
                            // strings is assigned before these seven requests start, and the
                            // picker lists are filled only by them. So whenever a picker has items
                            // to choose, strings already exists for showDialog to write into. All
                            // seven requests run in parallel, and each shows or dismisses the same
                            // loading dialog.
                            getData1();
                            // Each call names a dictionary code, the station's current value for
                            // that field, the label view to update and the list to fill for its
                            // picker.
                            getDataDictCode("install_equipment_type",bean.getResult().getStationType()+"",tv_03,listDicPtType2);
                            getDataDictCode("lampblack_station_pointResourceType",bean.getResult().getPointResourceType(),tv_04,listDicPtType3);
                            getDataDictCode("terrace_isUsed",bean.getResult().getIzUse()+"",tv_06,listDicPtType4);
                            getDataDictCode("lampblack_op_type",bean.getResult().getOperationType()+"",tv_07,listDicPtType5);
                            getDataDictCode("lampblack_location",bean.getResult().getIzLocation()+"",tv_08,listDicPtType6);
                            getDataDictCode("lampblack_cycle_type",bean.getResult().getCycleType()+"",tv_09,listDicPtType7);

                        }
                    });
                } else if (code == 401) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            // NEW_TASK with CLEAR_TASK empties the back stack, so the login screen
                            // replaces this screen and everything under it.
                            startActivity(new Intent(SiteBasicIinformationActivity.this, LoginActivityNew.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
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
     * Fetches one dictionary by dictCode and appends all its items to list. It then sets textView
     * to the text of the first item whose value equals itemValue. If nothing matches, the view
     * keeps its current text.
     */
    private void getDataDictCode(String dictCode, final String itemValue, final TextView textView, final List<DictItemListAirBean2.ResultDTO> list) {
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        if (!loadingDialog.isShowing())
        {
            loadingDialog.show();
        }
        // 创建OkHttpClient实例
        String url = MyApp.baseUrl + "jeecgboot/sys/dictItem/getSystemItemByCode";
        OkHttpClient client = new OkHttpClient();

        String LoginKeys_splash_login_token = SharedUtils.singleton().get("LoginKeys_splash_login_token","");
        String LoginKeys_tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id","");

        HttpUrl.Builder httpBuilder = HttpUrl.parse(url).newBuilder();
        // Only the dictionary code and platform type are sent; the station id is not part of this
        // query.
        httpBuilder.addQueryParameter("dictCode",dictCode);
        httpBuilder.addQueryParameter("platformType", SharedUtils.singleton().get("LoginKeys_platform_type",""));

        LogUtil.e(url + "  HttpUrl  " + httpBuilder.toString());
        Request build = new Request.Builder()
                .url(httpBuilder.build())
                .get()
                .addHeader("X-Access-Token",LoginKeys_splash_login_token)
                .addHeader("tenant-id",LoginKeys_tenant_id)
                .build();
        // 创建Call对象，发送请求
        Call call = client.newCall(build);
        // 异步执行请求 enqueue异步执行
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                //失败处理
                LogUtil.e(MyApp.baseUrl + "real-boot/sys/loginApp" + "  onFailure  " + e.toString());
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
            public void onResponse(Call call, final Response response) throws IOException {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                //此处不能执行UI操作 如需更新UI请运行在UI线程
                //将responsebody转换为string，responsebody只能使用一次 否则会报错

                String responseString = response.body().string();
                LogUtil.e(url + "  responseString  " + responseString);
                // The whole body is read once into a string, because an OkHttp response body can
                // only be consumed once.
                final DictItemListAirBean2 bean = new Gson().fromJson(responseString, DictItemListAirBean2.class);
                int code = bean.getCode();
                String message = bean.getMessage();
                if (code == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            List<DictItemListAirBean2.ResultDTO> records = bean.getResult();
                            // The items are appended, not replaced; this screen requests each
                            // dictionary only once, so each list holds a single copy.
                            list.addAll(records);
                            // Values are compared as strings with TextUtils.equals, which also
                            // accepts null. For example, with itemValue "1" and items ("0","A")
                            // and ("1","B"), the loop stops at the second item and shows "B".
                            for(int i=0;i<records.size();i++){
                                if(TextUtils.equals(records.get(i).getItemValue(),itemValue)){
                                    textView.setText(records.get(i).getItemText());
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
                            startActivity(new Intent(SiteBasicIinformationActivity.this, LoginActivityNew.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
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
     * Fetches the enterprise list and appends its records to listDicPtType1 for the tv_02 picker.
     * The tv_02 label itself was already set from the station's enterpriseName, so this reply only
     * supplies the choices.
     */
    private void getData1() {
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        if (!loadingDialog.isShowing())
        {
            loadingDialog.show();
        }
        // 创建OkHttpClient实例
        String url = MyApp.baseUrl + "jeecgboot/qygl/enterprise/list";
        OkHttpClient client = new OkHttpClient();

        String LoginKeys_splash_login_token = SharedUtils.singleton().get("LoginKeys_splash_login_token","");
        String LoginKeys_tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id","");

        HttpUrl.Builder httpBuilder = HttpUrl.parse(url).newBuilder();
        httpBuilder.addQueryParameter("platformType", SharedUtils.singleton().get("LoginKeys_platform_type",""));

        LogUtil.e(url + "  HttpUrl  " + httpBuilder.toString());
        Request build = new Request.Builder()
                .url(httpBuilder.build())
                .get()
                .addHeader("X-Access-Token",LoginKeys_splash_login_token)
                .addHeader("tenant-id",LoginKeys_tenant_id)
                .build();
        // 创建Call对象，发送请求
        Call call = client.newCall(build);
        // 异步执行请求 enqueue异步执行
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                //失败处理
                LogUtil.e(MyApp.baseUrl + "real-boot/sys/loginApp" + "  onFailure  " + e.toString());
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
            public void onResponse(Call call, final Response response) throws IOException {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                //此处不能执行UI操作 如需更新UI请运行在UI线程
                //将responsebody转换为string，responsebody只能使用一次 否则会报错

                String responseString = response.body().string();
                LogUtil.e(url + "  responseString  " + responseString);
                final EnterpriseListBean bean = new Gson().fromJson(responseString, EnterpriseListBean.class);
                int code = bean.getCode();
                String message = bean.getMessage();
                if (code == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only the records of the result are used; the query sends no paging
                            // parameters, so the list holds whatever single page the server
                            // returns.
                            List<EnterpriseListBean.ResultDTO.RecordsDTO> records = bean.getResult().getRecords();
                            listDicPtType1.addAll(records);
                        }
                    });
                } else if (code == 401) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            startActivity(new Intent(SiteBasicIinformationActivity.this, LoginActivityNew.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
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
     * Shows a single-choice list titled s. names and tags are parallel arrays, so a tap on row
     * which shows names[which] in textView and stores tags[which] in strings[p]. The dialog is
     * never shown with rows while strings is null, because the lists behind names are filled only
     * after getData sets strings.
     */
    private void showDialog(final String[] names, final String[] tags, String s, final TextView textView, final int p) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(s)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which是选中项的索引，0表示第一个选项，1表示第二个选项，以此类推
                        textView.setText(names[which]);
                        // p decides which field changes. For example, the tv_07 handler passes 4,
                        // so the chosen operation type value replaces strings[4], which send
                        // parses into setOperationType.
                        strings[p]=tags[which];
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Checks the name, writes the edited values into mBean and sends the whole record as JSON with
     * PUT. A 200 reply shows the server message and closes the screen.
     */
    private void send() {
        String name = et_01.getText().toString().trim();
        // The name is trimmed first, so a name of only spaces is rejected here with a toast.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort("请填写站点名称");
            return;
        }
        // Both are null until the station reply has been applied, so a tap on save before then
        // does nothing and shows no message.
        if (mBean == null || strings == null) {
            return;
        }
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        if (!loadingDialog.isShowing())
        {
            loadingDialog.show();
        }

        JSONObject jsonObject = new JSONObject();

        // The enterprise name is taken from the label text and the id from strings[0]; both are
        // set together, whether from the station record or from a picker choice.
        mBean.setName(name);
        mBean.setEnterpriseName(tv_02.getText().toString().trim());
        mBean.setEnterpriseId(strings[0]);
        // Slots 1 and 3 to 6 must hold integer text such as "2"; a non-numeric value makes
        // Integer.parseInt throw NumberFormatException here, before any request is built. Slot 2
        // is passed on as a string.
        mBean.setStationType(Integer.parseInt(strings[1]));
        mBean.setPointResourceType(strings[2]);
        mBean.setIzUse(Integer.parseInt(strings[3]));
        mBean.setOperationType(Integer.parseInt(strings[4]));
        mBean.setIzLocation(Integer.parseInt(strings[5]));
        mBean.setCycleType(Integer.parseInt(strings[6]));
        // Every submission from this screen sets remarksContent to "android".
        mBean.setRemarksContent("android");


        OkHttpClient client = new OkHttpClient();
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        // The body is the full mBean serialized by Gson, so fields this screen does not show are
        // sent back as they were loaded.
        RequestBody body = RequestBody.create(new Gson().toJson(mBean),mediaType);
        String LoginKeys_splash_login_token = SharedUtils.singleton().get("LoginKeys_splash_login_token","");
        String LoginKeys_tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id","");
        String url = MyApp.baseUrl + "jeecgboot/lampblack/raLampblackMoniotrPt/edit";
        LogUtil.e(url + "  json  " + new Gson().toJson(mBean));
        // The edit endpoint is called with PUT and the same token and tenant headers as the GET
        // requests.
        Request request = new Request
                .Builder()
                .url(url)
                .put(body)
                .addHeader("X-Access-Token",LoginKeys_splash_login_token)
                .addHeader("tenant-id",LoginKeys_tenant_id)
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                //失败处理
                LogUtil.e(MyApp.baseUrl + "real-boot/mobile/lampblack/app/getMyInspectionList" + "  onFailure  " + e.toString());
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
            public void onResponse(Call call, final Response response) throws IOException {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                //此处不能执行UI操作 如需更新UI请运行在UI线程
                //将responsebody转换为string，responsebody只能使用一次 否则会报错

                String responseString = response.body().string();
                LogUtil.e(url + "  responseString  " + responseString);
                // The save reply is read only for its code and message.
                final BeanBese bese = new Gson().fromJson(responseString,BeanBese.class);
                int code = bese.getCode();
                String message=bese.getMessage();
                if (code == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            // The screen closes only when the save succeeds; for any other code
                            // the user stays here with the entered values.
                            finish();
                        }
                    });
                } else if (code == 401) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            startActivity(new Intent(SiteBasicIinformationActivity.this, LoginActivityNew.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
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
