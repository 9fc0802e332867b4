/*
 * Loads one monitoring station record by the id passed in the launching intent, fills an edit form
 * with it, and sends the edited record back with a PUT request. When the record arrives, getData
 * seeds the strings array with the record's current codes and starts one enterprise-list request
 * and six dictionary requests. Those requests fill the lists behind the picker fields and turn the
 * stored codes into display text. Tapping a picker field opens showDialog, which writes the chosen
 * label into that field and the chosen code into the matching strings slot. send then copies the
 * name, the enterprise name and the seven codes into mBean and sends the whole object back. Every
 * request runs on an OkHttp worker thread and touches views only through runOnUiThread.
 */
package com.altarel.youyan.module.lampblack_new.activity.station_info.modify;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
import com.altarel.youyan.bean.DictItemListAirBean2;
import com.altarel.youyan.bean.EnterpriseListBean;
import com.altarel.youyan.module.lampblack_new.bean.StationInfoQueryByIdBean3;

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

//基本信息
public class SiteBasicIinformationActivity extends BaseActivity {

    /**
     * site_type shows the station's MN and is only ever filled from the loaded record. et_01 is
     * the one free-text input, and send reads the station name from it. Each tv_0x field shows the
     * label that its picker dialog chose.
     */
    private TextView site_type;
    private EditText et_01;
    private TextView tv_02;
    private TextView tv_03;
    private TextView tv_04;
    private TextView tv_06;
    private TextView tv_07;
    private TextView tv_08;
    private TextView tv_09;
    /**
     * These hold the same views as tv_02 to tv_09, looked up again by the same ids in bindView.
     * They are used only to attach click listeners, so both fields of a pair always point at one
     * widget.
     */
    private View mTv02;
    private View mTv03;
    private View mTv04;
    private View mTv06;
    private View mTv07;
    private View mTv08;
    private View mTv09;
    private View mBarBackBtn;
    private View mBtnSend;

    @Override
    protected int setOnCreate() {
        // The layout must contain every id that bindView looks up. findViewById returns null for a
        // missing id, and setting its listener would then throw.
        return R.layout.activity_site_basic_iinformation3;
    }

    /**
     * Enterprise records behind the tv_02 picker. getData1 fills this list, and onViewClicked
     * reads its enterprise names and ids.
     */
    List<EnterpriseListBean.ResultDTO.RecordsDTO> listDicPtType1 = new ArrayList<>();
    /**
     * Dictionary items for tv_03 to tv_09, in the same order as slots 1 to 6 of strings. getData
     * passes each list to getDataDictCode, which appends the server's items to it.
     */
    List<DictItemListAirBean2.ResultDTO> listDicPtType2 = new ArrayList<>();
    List<DictItemListAirBean2.ResultDTO> listDicPtType3 = new ArrayList<>();
    List<DictItemListAirBean2.ResultDTO> listDicPtType4 = new ArrayList<>();
    List<DictItemListAirBean2.ResultDTO> listDicPtType5 = new ArrayList<>();
    List<DictItemListAirBean2.ResultDTO> listDicPtType6 = new ArrayList<>();
    List<DictItemListAirBean2.ResultDTO> listDicPtType7 = new ArrayList<>();

    @Override
    protected void initData() {

    }
    /**
     * Station id from the launching intent's "id" extra. getData sends it as the id query
     * parameter, and it stays "" only until initUI runs.
     */
    String id = "";
    @Override
    protected void initUI(Bundle savedInstanceState) {

        // Views are bound before getData starts, because the response handler writes straight into
        // site_type, et_01 and tv_02.
        bindView((ViewGroup) getWindow().getDecorView());
        id = getIntent().getStringExtra("id");
        getData();
    }

    /**
     * Each picker case copies its list into two parallel arrays, display labels and codes, at the
     * same indices, so the index that showDialog receives selects a matching pair. Given an empty
     * list, each case builds zero-length arrays and the dialog shows no items. The last argument
     * is the strings slot the choice writes to: enterprise 0, station type 1, point source type 2,
     * use state 3, operation type 4, location 5, cycle type 6.
     */
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_02:

                String[] PTNameModel = new String[listDicPtType1.size()];
                String[] PTIDModel = new String[listDicPtType1.size()];
                for (int i = 0; i < listDicPtType1.size(); i++) {
                    PTNameModel[i] = listDicPtType1.get(i).getEnterpriseName();
                    PTIDModel[i] = listDicPtType1.get(i).getId();
                }
                showDialog(PTNameModel, PTIDModel, "所属企业", tv_02, 0);
                break;
            case R.id.tv_03:
                String[] PTNameModel2 = new String[listDicPtType2.size()];
                String[] PTIDModel2 = new String[listDicPtType2.size()];
                for (int i = 0; i < listDicPtType2.size(); i++) {
                    PTNameModel2[i] = listDicPtType2.get(i).getItemText();
                    PTIDModel2[i] = listDicPtType2.get(i).getItemValue();
                }
                showDialog(PTNameModel2, PTIDModel2, "站点类型", tv_03, 1);
                break;
            case R.id.tv_04:
                String[] PTNameModel3 = new String[listDicPtType3.size()];
                String[] PTIDModel3 = new String[listDicPtType3.size()];
                for (int i = 0; i < listDicPtType3.size(); i++) {
                    PTNameModel3[i] = listDicPtType3.get(i).getItemText();
                    PTIDModel3[i] = listDicPtType3.get(i).getItemValue();
                }
                showDialog(PTNameModel3, PTIDModel3, "点位源类型", tv_04, 2);
                break;
            case R.id.tv_06:
                String[] PTNameModel4 = new String[listDicPtType4.size()];
                String[] PTIDModel4 = new String[listDicPtType4.size()];
                for (int i = 0; i < listDicPtType4.size(); i++) {
                    PTNameModel4[i] = listDicPtType4.get(i).getItemText();
                    PTIDModel4[i] = listDicPtType4.get(i).getItemValue();
                }
                showDialog(PTNameModel4, PTIDModel4, "使用状态", tv_06, 3);
                break;
            case R.id.tv_07:
                String[] PTNameModel5 = new String[listDicPtType5.size()];
                String[] PTIDModel5 = new String[listDicPtType5.size()];
                for (int i = 0; i < listDicPtType5.size(); i++) {
                    PTNameModel5[i] = listDicPtType5.get(i).getItemText();
                    PTIDModel5[i] = listDicPtType5.get(i).getItemValue();
                }
                showDialog(PTNameModel5, PTIDModel5, "运维类型", tv_07, 4);
                break;
            case R.id.tv_08:
                String[] PTNameModel6 = new String[listDicPtType6.size()];
                String[] PTIDModel6 = new String[listDicPtType6.size()];
                for (int i = 0; i < listDicPtType6.size(); i++) {
                    PTNameModel6[i] = listDicPtType6.get(i).getItemText();
                    PTIDModel6[i] = listDicPtType6.get(i).getItemValue();
                }
                showDialog(PTNameModel6, PTIDModel6, "巡检定位", tv_08, 5);
                break;
            case R.id.tv_09:
                String[] PTNameModel7 = new String[listDicPtType7.size()];
                String[] PTIDModel7 = new String[listDicPtType7.size()];
                for (int i = 0; i < listDicPtType7.size(); i++) {
                    PTNameModel7[i] = listDicPtType7.get(i).getItemText();
                    PTIDModel7[i] = listDicPtType7.get(i).getItemValue();
                }
                showDialog(PTNameModel7, PTIDModel7, "运维周期类型", tv_09, 6);
                break;
            case R.id.bar_back_btn:
                finish();
                break;
            case R.id.btn_send:
                send();
                break;

        }
    }

    // Selected values: enterprise id, station type, point source type, use state, operation type, location, cycle type
    String[] strings;
    /**
     * Station record as returned by getById, set on the UI thread when the code is 200. send
     * changes only the edited fields and serializes this same object, so every other field goes
     * back to the server exactly as it was fetched.
     */
    StationInfoQueryByIdBean3.ResultDTO mBean;

    /**
     * Fetches the station record and, on success, fills the form and starts the seven follow-up
     * lookups. Only initUI calls it, so each list is filled once per activity instance.
     */
    private void getData() {

        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        // One loadingDialog is shared by every request in this class. Each call shows it if it is
        // hidden, and each reply or failure dismisses it if it is showing.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        String url = MyApp.baseUrl + "jeecgboot/lampblack/raLampblackMoniotrPt/getById";

        OkHttpClient client3 = new OkHttpClient();

        // The login token and tenant id come from SharedUtils, read with "" as the default. They
        // go out as the X-Access-Token and tenant-id headers on every request here.
        String token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");

        HttpUrl parse2 = HttpUrl.parse(url);


        // parse2 is built from MyApp.baseUrl, so HttpUrl.parse returns null and newBuilder throws
        // if the base URL is not a valid http or https URL.
        HttpUrl.Builder urlBuilder = parse2.newBuilder();
        urlBuilder.addQueryParameter("id", id);
        urlBuilder.addQueryParameter("platformType", SharedUtils.singleton().get("LoginKeys_platform_type", ""));

        LogUtil.e(url + "  HttpUrl  " + urlBuilder.toString());

        Request build = new Request.Builder()
                .url(urlBuilder.build())
                .get()
                .addHeader("X-Access-Token", token)
                .addHeader("tenant-id", tenant_id)
                .build();


        // enqueue runs the call on an OkHttp worker thread. Every view update and toast in the
        // callbacks is therefore posted through runOnUiThread.
        client3.newCall(build).enqueue(new Callback() {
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
            public void onResponse(Call call, Response response)
                    throws IOException {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // The body can be read as a string only once, so the same string is used both for
                // logging and for parsing.
                String responseString = response.body().string();
                LogUtil.e(url + "  responseString  " + responseString);
                Gson gson = new Gson();


                StationInfoQueryByIdBean3 parsed = null;
                // Gson throws a RuntimeException on malformed JSON, and it returns null for an
                // empty body. Both cases end in parsed being null, and the reply is then dropped
                // with only a log line.
                try {
                    parsed = gson.fromJson(responseString, StationInfoQueryByIdBean3.class);
                } catch (RuntimeException e) {
                    LogUtil.e(url + "  parse error  " + e.toString());
                }
                if (parsed == null) {
                    return;
                }
                StationInfoQueryByIdBean3 bean = parsed;
                int code = bean.getCode();
                String message = bean.getMessage();
                // Code 200 fills the form. Code 401 shows the message and restarts at the login
                // screen. Any other code only shows the server's message.
                if (code == 200) {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mBean = bean.getResult();
                            site_type.setText(bean.getResult().getStationMn());
                            et_01.setText(bean.getResult().getName());
                            tv_02.setText(bean.getResult().getEnterpriseName());
                            // Seeds the seven picker slots from the record, so an untouched field
                            // keeps its stored code when send runs. For example, a record with
                            // stationType 3 puts "3" in slot 1, and that same string is used to
                            // find the matching tv_03 label.
                            strings = new String[]{bean.getResult().getEnterpriseId(), String.valueOf(bean.getResult().getStationType()), bean.getResult().getPointResourceType(), String.valueOf(bean.getResult().getIzUse()), String.valueOf(bean.getResult().getOperationType()), String.valueOf(bean.getResult().getIzLocation()), String.valueOf(bean.getResult().getCycleType())};
                            getData1();
                            // Each call pairs a dictionary code with the record's current value
                            // for that field, the view that will show its label, and the list that
                            // backs the field's picker. All six requests and getData1 run at the
                            // same time, and their replies can arrive in any order.
                            getDataDictCode("install_equipment_type", String.valueOf(bean.getResult().getStationType()), tv_03, listDicPtType2);
                            getDataDictCode("lampblack_station_pointResourceType", bean.getResult().getPointResourceType(), tv_04, listDicPtType3);
                            getDataDictCode("terrace_isUsed", String.valueOf(bean.getResult().getIzUse()), tv_06, listDicPtType4);
                            getDataDictCode("lampblack_op_type", String.valueOf(bean.getResult().getOperationType()), tv_07, listDicPtType5);
                            getDataDictCode("lampblack_location", String.valueOf(bean.getResult().getIzLocation()), tv_08, listDicPtType6);
                            getDataDictCode("lampblack_cycle_type", String.valueOf(bean.getResult().getCycleType()), tv_09, listDicPtType7);

                        }


                    });

                } else if (code == 401) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            // NEW_TASK with CLEAR_TASK drops this activity and everything under it
                            // from the back stack, so back from the login screen does not return
                            // here.
                            startActivity(new Intent(SiteBasicIinformationActivity.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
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
     * Loads one dictionary by its code, appends its items to the given list, and shows the label
     * whose value equals string in textView. For example, with string "2" and items valued "1" and
     * "2", the second item's text is shown. If no value matches, textView keeps whatever it
     * already showed.
     */
    private void getDataDictCode(String dictCode, String string, TextView textView, List<DictItemListAirBean2.ResultDTO> listDicPtType) {

        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        String url = MyApp.baseUrl + "jeecgboot/sys/dictItem/getSystemItemByCode";

        OkHttpClient client3 = new OkHttpClient();

        String token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");

        HttpUrl parse2 = HttpUrl.parse(url);


        HttpUrl.Builder urlBuilder = parse2.newBuilder();
        // Only dictCode and platformType are sent. The current value is not sent, because the
        // match against it is made on the client.
        urlBuilder.addQueryParameter("dictCode", dictCode);
        urlBuilder.addQueryParameter("platformType", SharedUtils.singleton().get("LoginKeys_platform_type", ""));
        LogUtil.e(url + "  HttpUrl  " + urlBuilder.toString());

        Request build = new Request.Builder()
                .url(urlBuilder.build())
                .get()
                .addHeader("X-Access-Token", token)
                .addHeader("tenant-id", tenant_id)
                .build();


        client3.newCall(build).enqueue(new Callback() {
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
            public void onResponse(Call call, Response response)
                    throws IOException {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                String responseString = response.body().string();
                LogUtil.e(url + "  responseString  " + responseString);
                Gson gson = new Gson();


                // Unlike getData, this parse is not guarded. Gson's exception on a malformed body,
                // or a null bean from an empty body, would surface inside this OkHttp callback.
                DictItemListAirBean2 bean = gson.fromJson(responseString, DictItemListAirBean2.class);
                int code = bean.getCode();
                String message = bean.getMessage();
                if (code == 200) {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            List<DictItemListAirBean2.ResultDTO> result = bean.getResult();
                            // Items are appended on the UI thread, the same thread on which
                            // onViewClicked reads the list to build a picker.
                            listDicPtType.addAll(result);
                            for (int i = 0; i < result.size(); i++) {
                                // TextUtils.equals compares two nulls as equal, so an item with a
                                // null value matches a null string. The break makes the first
                                // match win when values repeat.
                                if (TextUtils.equals(result.get(i).getItemValue(), string)) {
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
                            startActivity(new Intent(SiteBasicIinformationActivity.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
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
     * Loads the enterprise list for the tv_02 picker. It sends only platformType, and it does not
     * look up a label, because getData already set tv_02 from the record's enterpriseName.
     */
    private void getData1() {


        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        String url = MyApp.baseUrl + "jeecgboot/qygl/enterprise/list";

        OkHttpClient client3 = new OkHttpClient();

        String token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");

        HttpUrl parse2 = HttpUrl.parse(url);


        HttpUrl.Builder urlBuilder = parse2.newBuilder();
        urlBuilder.addQueryParameter("platformType", SharedUtils.singleton().get("LoginKeys_platform_type", ""));

        LogUtil.e(url + "  HttpUrl  " + urlBuilder.toString());

        Request build = new Request.Builder()
                .url(urlBuilder.build())
                .get()
                .addHeader("X-Access-Token", token)
                .addHeader("tenant-id", tenant_id)
                .build();


        client3.newCall(build).enqueue(new Callback() {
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
            public void onResponse(Call call, Response response)
                    throws IOException {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                String responseString = response.body().string();
                LogUtil.e(url + "  responseString  " + responseString);
                Gson gson = new Gson();


                EnterpriseListBean bean = gson.fromJson(responseString, EnterpriseListBean.class);
                int code = bean.getCode();
                String message = bean.getMessage();
                if (code == 200) {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The enterprises sit under result.records in the reply. Only the
                            // records returned by this single request are added to the list.
                            List<EnterpriseListBean.ResultDTO.RecordsDTO> result = bean.getResult().getRecords();

                            listDicPtType1.addAll(result);
                        }


                    });

                } else if (code == 401) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            startActivity(new Intent(SiteBasicIinformationActivity.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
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
     * setItems gives a plain list dialog that closes itself on a tap, with no confirm button.
     * position selects the strings slot, so a picker must not be opened before getData has created
     * strings.
     */
    private void showDialog(final String[] PTNameModel, final String[] PTIDModel, final String tv_name, final TextView tv1, final int position) {
        AlertDialog.Builder singleChoiceDialog = new AlertDialog.Builder(this);
        singleChoiceDialog.setTitle(tv_name);
        singleChoiceDialog.setItems(PTNameModel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The label goes to the visible field and the code goes to strings. For example,
                // tapping the second tv_03 item shows PTNameModel2[1], and send later parses
                // PTIDModel2[1] as the station type.
                tv1.setText(PTNameModel[which]);

                strings[position] = PTIDModel[which];
            }
        });

        singleChoiceDialog.create().show();
    }

    /**
     * Builds the edit request from mBean and strings and sends it with PUT. The activity closes
     * when the server returns code 200.
     */
    private void send() {
        // Until getData has succeeded, both fields are null, and the button does nothing.
        if (mBean == null || strings == null) {
            return;
        }

        // The station name is the only field checked for content. The seven picked codes are taken
        // as they are.
        if (TextUtils.isEmpty(et_01.getText().toString().trim())) {
            ToastUtils.showShort("请填写站点名称");
            return;
        }
        if (!RetrofitUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        new JSONObject();

        // The name is trimmed before saving, so leading and trailing spaces entered in et_01 are
        // never sent.
        mBean.setName(et_01.getText().toString().trim());
        // The enterprise name is taken from the visible label rather than from listDicPtType1, so
        // it follows the last choice in the tv_02 picker or the loaded value.
        mBean.setEnterpriseName(tv_02.getText().toString().trim());
        mBean.setEnterpriseId(strings[0]);


        // Slots 1, 3, 4, 5 and 6 are parsed with Integer.parseInt, because those fields are set
        // with int values. Slots 0 and 2 are set as strings. For example, "2" in slot 1 becomes
        // station type 2.
        mBean.setStationType(Integer.parseInt(strings[1]));

        mBean.setPointResourceType(strings[2]);

        mBean.setIzUse(Integer.parseInt(strings[3]));

        mBean.setOperationType(Integer.parseInt(strings[4]));

        mBean.setIzLocation(Integer.parseInt(strings[5]));

        mBean.setCycleType(Integer.parseInt(strings[6]));

        // remarksContent is always set to "android" before the record is serialized.
        mBean.setRemarksContent("android");

        MediaType parse = MediaType.parse("application/json; charset=utf-8");
        // The whole mBean is serialized with Gson as a UTF-8 JSON body, and the same serialization
        // is logged on the next lines.
        RequestBody body = RequestBody.create(new Gson().toJson(mBean), parse);

        OkHttpClient client6 = new OkHttpClient();


        String token = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
        String tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
        String url = MyApp.baseUrl + "jeecgboot/lampblack/raLampblackMoniotrPt/edit";
        LogUtil.e(url + "  json  " + new Gson().toJson(mBean));
        // The edit endpoint takes the full record as a PUT body with the same two auth headers. No
        // query parameters are added.
        Request build = new Request.Builder()

                .url(url)
                .put(body)
                .addHeader("X-Access-Token", token)
                .addHeader("tenant-id", tenant_id)
                .build();
        client6.newCall(build).enqueue(new Callback() {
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
            public void onResponse(Call call, Response response)
                    throws IOException {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                String responseString = response.body().string();
                LogUtil.e(url + "  responseString  " + responseString);
                Gson gson = new Gson();


                BeanBese bean = gson.fromJson(responseString, BeanBese.class);
                int code = bean.getCode();
                String message = bean.getMessage();
                // On 200 the server's message is shown and the activity finishes. Any other code
                // leaves the form open with its edits.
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
                            startActivity(new Intent(SiteBasicIinformationActivity.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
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
     * Looks up every view from the window's decor view. All nine clickable views share
     * onViewClicked, which tells them apart by view id.
     */
    private void bindView(View view) {
        site_type = view.findViewById(R.id.site_type);
        et_01 = view.findViewById(R.id.et_01);
        tv_02 = view.findViewById(R.id.tv_02);
        tv_03 = view.findViewById(R.id.tv_03);
        tv_04 = view.findViewById(R.id.tv_04);
        tv_06 = view.findViewById(R.id.tv_06);
        tv_07 = view.findViewById(R.id.tv_07);
        tv_08 = view.findViewById(R.id.tv_08);
        tv_09 = view.findViewById(R.id.tv_09);
        mTv02 = view.findViewById(R.id.tv_02);
        mTv03 = view.findViewById(R.id.tv_03);
        mTv04 = view.findViewById(R.id.tv_04);
        mTv06 = view.findViewById(R.id.tv_06);
        mTv07 = view.findViewById(R.id.tv_07);
        mTv08 = view.findViewById(R.id.tv_08);
        mTv09 = view.findViewById(R.id.tv_09);
        mBarBackBtn = view.findViewById(R.id.bar_back_btn);
        mBtnSend = view.findViewById(R.id.btn_send);

        mTv02.setOnClickListener(view1 -> onViewClicked(view1));
        mTv03.setOnClickListener(view1 -> onViewClicked(view1));
        mTv04.setOnClickListener(view1 -> onViewClicked(view1));
        mTv06.setOnClickListener(view1 -> onViewClicked(view1));
        mTv07.setOnClickListener(view1 -> onViewClicked(view1));
        mTv08.setOnClickListener(view1 -> onViewClicked(view1));
        mTv09.setOnClickListener(view1 -> onViewClicked(view1));
        mBarBackBtn.setOnClickListener(view1 -> onViewClicked(view1));
        mBtnSend.setOnClickListener(view1 -> onViewClicked(view1));
    }

}
