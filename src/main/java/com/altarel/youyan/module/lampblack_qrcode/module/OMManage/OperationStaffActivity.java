/*
 * Builds the staff operations screen with a back button that finishes the activity, a fixed title,
 * and a three-column grid of menu entries backed by menuList. All setup happens in initUI, and
 * initData does nothing. initUI reads a permission JSON string cached in shared preferences and
 * parses it with Gson. It then searches the menu tree level by level for the components
 * "LampblackQRCode", "OMManage" and "OperationStaff". The grid then receives one fixed entry, and
 * tapping any entry opens FilterTaskActivity.
 */
package com.altarel.youyan.module.lampblack_qrcode.module.OMManage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirio.andlibrary.base.BaseActivity;
import com.garvirio.andlibrary.util.SharedUtils;
import com.google.gson.Gson;
import com.altarel.youyan.R;
import com.altarel.youyan.bean.EntryBean;
import com.altarel.youyan.bean.GetUserPermissionByTokenBean;
import com.altarel.youyan.adapter.MoreFeaturesFragmentMenuAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 运维（员工）
 */
public class OperationStaffActivity extends BaseActivity {
    RecyclerView rv_01;
    MoreFeaturesFragmentMenuAdapter moreFeaturesFragmentMenuAdapter;
    /**
     * Entry list handed to the grid adapter; it stays empty until the end of initUI appends the
     * single entry.
     */
    List<EntryBean> menuList = new ArrayList<>();
    @Override
    protected int setOnCreate() {
        return R.layout.activity_lampblack_qrcode_operation_staff;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {

        rv_01 = findViewById(R.id.rv_01);
        findViewById(R.id.bar_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ((TextView)findViewById(R.id.bar_title)).setText("运维（员工）");
        moreFeaturesFragmentMenuAdapter = new MoreFeaturesFragmentMenuAdapter(this, menuList);
        new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // Three columns per row, so the one entry sits in the first cell of the first row.
        GridLayoutManager mLayoutManager01 = new GridLayoutManager(this, 3);
        rv_01.setLayoutManager(mLayoutManager01);
        rv_01.setAdapter(moreFeaturesFragmentMenuAdapter);

        // The position and what arguments are ignored, so every grid entry opens the same task
        // filter screen.
        moreFeaturesFragmentMenuAdapter.setOnClickListener(new MoreFeaturesFragmentMenuAdapter.OnClickListener() {
            @Override
            public void onclick(int position, int what) {
                startActivity(new Intent(OperationStaffActivity.this, FilterTaskActivity.class));
            }
        });

        // Returns "" when nothing is stored under this key. The next two lines need a parseable
        // JSON object whose result holds a menu list, because neither is null-checked.
        String strMenu = SharedUtils.singleton().get("LoginKeys_splash_getUserPermissionByToken", "");
        GetUserPermissionByTokenBean getUserPermissionByTokenBean = new Gson().fromJson(strMenu,GetUserPermissionByTokenBean.class);
        List<GetUserPermissionByTokenBean.GetUserPermissionByTokenBeanResult.Menu> menuList01 = getUserPermissionByTokenBean.getResult().getMenu();
        List<GetUserPermissionByTokenBean.GetUserPermissionByTokenBeanResult.Menu> menuList02 = null;
        // Linear search of the top level. menuList02 stays null when no entry has the component
        // "LampblackQRCode", and each entry's component must be non-null because equals is called
        // on it.
        for (int i = 0; i < menuList01.size(); i ++){
            if (menuList01.get(i).getComponent().equals("LampblackQRCode")){
                menuList02 = menuList01.get(i).getChildren();
                break;
            }
        }
        // falls back to the parent level when no "OMManage" entry is found
        List<GetUserPermissionByTokenBean.GetUserPermissionByTokenBeanResult.Menu> menuList03 = menuList02;
        // Skips the second-level search when the first search found nothing or an empty child
        // list.
        if (menuList02 != null && menuList02.size() > 0){
            for (int i = 0; i < menuList02.size(); i++){
                if (menuList02.get(i).getComponent().equals("OMManage")){
                    menuList03 = menuList02.get(i).getChildren();
                    break;
                }
            }
        }
        // Same guarded search one level deeper, for the "OperationStaff" component.
        if (menuList03 != null && menuList03.size() > 0){
            for (int i = 0; i < menuList03.size(); i++){
                if (menuList03.get(i).getComponent().equals("OperationStaff")){
                    menuList03.get(i).getChildren();
                    break;
                }
            }
        }
        // The grid shows only this one hard-coded entry, added whatever the menu searches found.
        EntryBean entryBean = new EntryBean();
        entryBean.setTitle("设备运维");
        entryBean.setImage(R.mipmap.me_purifier_operation);
        menuList.add(entryBean);
        // Needed because the adapter was created and attached while menuList was still empty.
        moreFeaturesFragmentMenuAdapter.notifyDataSetChanged();
    }
    @Override
    protected void initData() {

    }
}
