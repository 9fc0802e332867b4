/*
 * Shows a grid of operation-management shortcuts built from the user's menu permissions, which are
 * stored as JSON in shared preferences. initUI reads that JSON and walks the menu tree by
 * component name, from LampblackQRCode to OMManage to OperationAdmin. It adds one entry for each
 * OMManageProcess child it finds there. The adapter is created over menuList while the list is
 * still empty, so it is refreshed once the list has been filled. Tapping an entry either opens
 * OperationManagementActivity or shows a toast.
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
import com.garvirio.andlibrary.util.ToastUtil;
import com.google.gson.Gson;
import com.altarel.youyan.R;
import com.altarel.youyan.bean.EntryBean;
import com.altarel.youyan.bean.GetUserPermissionByTokenBean;
import com.altarel.youyan.adapter.MoreFeaturesFragmentMenuAdapter;

import java.util.ArrayList;
import java.util.List;

public class OperationAdminActivity extends BaseActivity {

    RecyclerView rv_01;

    /**
     * Owned by this activity and shared with the adapter, which is built over this same list;
     * entries are only appended once, during initUI.
     */
    List<EntryBean> menuList = new ArrayList<>();
    MoreFeaturesFragmentMenuAdapter moreFeaturesFragmentMenuAdapter;

    @Override
    protected int setOnCreate() {
        return R.layout.activity_lampblack_qrcode_operation_staff;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        rv_01 = findViewById(R.id.rv_01);

        findViewById(R.id.bar_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.bar_title)).setText("运维（管理）");



        moreFeaturesFragmentMenuAdapter = new MoreFeaturesFragmentMenuAdapter(this, menuList);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager = new GridLayoutManager(this, 3);
        rv_01.setLayoutManager(layoutManager);
        rv_01.setAdapter(moreFeaturesFragmentMenuAdapter);

        moreFeaturesFragmentMenuAdapter.setOnClickListener(new MoreFeaturesFragmentMenuAdapter.OnClickListener() {
            @Override
            public void onclick(int position, int id) {
                // Clicks are routed by the entry's image resource rather than by position or id,
                // so only entries built below with om_manage_process navigate, and every other
                // entry shows the toast.
                if (menuList.get(position).getImage() == R.mipmap.om_manage_process) {
                    startActivity(new Intent(OperationAdminActivity.this, OperationManagementActivity.class));
                } else {
                    ToastUtil.show("开发中");
                }
            }
        });


        //获取菜单数据并显示
        String getUserPermissionByTokenJsonStr = SharedUtils.singleton().get("LoginKeys_splash_getUserPermissionByToken","");
        GetUserPermissionByTokenBean getUserPermissionByTokenBean;
        Gson gson = new Gson();
        getUserPermissionByTokenBean = gson.fromJson(getUserPermissionByTokenJsonStr, GetUserPermissionByTokenBean.class);
        // Each level of the permission tree is searched by component name, and the children of the
        // first match become the list searched at the next level.
        List<GetUserPermissionByTokenBean.GetUserPermissionByTokenBeanResult.Menu> firstMenuList = getUserPermissionByTokenBean.getResult().getMenu();
        List<GetUserPermissionByTokenBean.GetUserPermissionByTokenBeanResult.Menu> secondMenuList = null;
        // The break keeps the first match, so a later node with the same component is ignored; if
        // none matches, secondMenuList stays null and the guards below leave the grid empty.
        for (int i = 0; i < firstMenuList.size(); i++) {
            if (firstMenuList.get(i).getComponent().equals("LampblackQRCode")) {
                secondMenuList = firstMenuList.get(i).getChildren();
                break;
            }
        }
        // if a level is not found, the next search runs on the current list
        List<GetUserPermissionByTokenBean.GetUserPermissionByTokenBeanResult.Menu> threeMenuList = secondMenuList;
        if (secondMenuList!=null&&secondMenuList.size() > 0) {
            for (int i = 0; i < secondMenuList.size(); i++) {
                if (secondMenuList.get(i).getComponent().equals("OMManage")) {
                    threeMenuList = secondMenuList.get(i).getChildren();
                    break;
                }
            }
        }

        // For example, if the OMManage children hold no OperationAdmin node, fourMenuList is those
        // same children, so an OMManageProcess node placed directly under OMManage still yields an
        // entry.
        List<GetUserPermissionByTokenBean.GetUserPermissionByTokenBeanResult.Menu> fourMenuList = threeMenuList;
        if (threeMenuList!=null&&threeMenuList.size() > 0) {
            for (int i = 0; i < threeMenuList.size(); i++) {
                if (threeMenuList.get(i).getComponent().equals("OperationAdmin")) {
                    fourMenuList = threeMenuList.get(i).getChildren();
                    break;
                }
            }
        }
        if(fourMenuList!=null&&fourMenuList.size() > 0) {
            for (int i = 0; i < fourMenuList.size(); i++) {
                // There is no break here, so every matching child adds its own entry, titled with
                // that node's menu name.
                if (fourMenuList.get(i).getComponent().equals("OMManageProcess")) {

                    EntryBean entryBean = new EntryBean();
                    entryBean.setTitle(fourMenuList.get(i).getMenuName());
                    entryBean.setImage(R.mipmap.om_manage_process);

                    menuList.add(entryBean);
                }
            }
        }

        // The entries were added after setAdapter, so without this refresh the grid would keep
        // showing the empty list.
        moreFeaturesFragmentMenuAdapter.notifyDataSetChanged();
    }

    /**
     * Nothing is loaded here, because the menu is read and built synchronously in initUI.
     */
    @Override
    protected void initData() {

    }

}
