/*
 * Shows a three-column grid of edit sections for one station, filtered by the user's permissions.
 * initUI reads a permission menu tree stored as JSON in shared preferences. It walks down through
 * the LampblackQRCode, MoreFeaturesFragment, PtListActivity and edit nodes, and turns each
 * recognised child of the last node into an EntryBean with a fixed icon. When an entry is tapped,
 * its icon is mapped back to the matching edit screen, which is opened with the station id this
 * screen was launched with.
 */
package com.altarel.youyan.module.lampblack_qrcode.module.station_info;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirio.andlibrary.base.BaseActivity;
import com.garvirio.andlibrary.util.SharedUtils;
import com.google.gson.Gson;
import com.altarel.youyan.R;
import com.altarel.youyan.bean.EntryBean;
import com.altarel.youyan.bean.GetUserPermissionByTokenBean;
import com.altarel.youyan.adapter.MoreFeaturesFragmentMenuAdapter;
import com.altarel.youyan.module.lampblack_qrcode.module.station_info.modify.OperationInformationActivity;
import com.altarel.youyan.module.lampblack_qrcode.module.station_info.modify.PicturesAroundSiteActivity;
import com.altarel.youyan.module.lampblack_qrcode.module.station_info.modify.RemarksDescriptionActivity;
import com.altarel.youyan.module.lampblack_qrcode.module.station_info.modify.ResponsiblePersonInformationActivity;
import com.altarel.youyan.module.lampblack_qrcode.module.station_info.modify.SiteBasicIinformationActivity;
import com.altarel.youyan.module.lampblack_new.activity.station_info.modify.SiteImageActivity;
import com.altarel.youyan.module.lampblack_qrcode.module.station_info.modify.SiteLocationInformationActivity;

import java.util.ArrayList;
import java.util.List;

public class StationInfoModifyActivity extends BaseActivity {
    RecyclerView rv_01;
    MoreFeaturesFragmentMenuAdapter moreFeaturesFragmentMenuAdapter;

    /**
     * Entries shown in the grid, in the order the permission tree lists them. The adapter and the
     * click handler both index this same list, so adapter positions line up with its elements.
     */
    List<EntryBean> menuList = new ArrayList<>();

    /**
     * Station id passed on to every edit screen. The empty default is overwritten in initUI by the
     * "id" extra, which is null when the launching Intent carries none.
     */
    String id = "";


    @Override
    protected int setOnCreate() {
        // Layout resource returned to BaseActivity. It must contain rv_01 and bar_back_btn,
        // because initUI looks both up by id.
        return R.layout.activity_station_info_modify;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        rv_01 = findViewById(R.id.rv_01);

        //设置返回监听
        findViewById(R.id.bar_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button just closes this screen; it returns no result.
                finish();
            }
        });

        id = getIntent().getStringExtra("id");


        // Permission response cached under this key as a JSON string, with an empty default when
        // nothing was stored.
        String LoginKeys_splash_getUserPermissionByToken = SharedUtils.singleton().get("LoginKeys_splash_getUserPermissionByToken", "");
        GetUserPermissionByTokenBean loginByQRCodeBean = new Gson().fromJson(LoginKeys_splash_getUserPermissionByToken, GetUserPermissionByTokenBean.class);
        List<GetUserPermissionByTokenBean.GetUserPermissionByTokenBeanResult.Menu> menu = loginByQRCodeBean.getResult().getMenu();
        List<GetUserPermissionByTokenBean.GetUserPermissionByTokenBeanResult.Menu> childrenList = null;
        // If no top-level node has the component LampblackQRCode, childrenList stays null, every
        // later block is skipped and the grid shows no entries.
        for (int i = 0; i < menu.size(); i++) {
            if (menu.get(i).getComponent().equals("LampblackQRCode")) {
                childrenList = menu.get(i).getChildren();
                break;
            }
        }

        // Each step down replaces childrenList with the matching node's children only when a match
        // exists. When nothing matches, the list stays at the current level and the next step
        // searches that same list. For example, with no MoreFeaturesFragment node, the
        // PtListActivity search runs over LampblackQRCode's children.
        if (null != childrenList && childrenList.size() > 0) {
            for (int i = 0; i < childrenList.size(); i++) {
                if (childrenList.get(i).getComponent().equals("MoreFeaturesFragment")) {
                    childrenList = childrenList.get(i).getChildren();
                    break;
                }
            }
        }

        if (null != childrenList && childrenList.size() > 0) {
            for (int i = 0; i < childrenList.size(); i++) {
                if (childrenList.get(i).getComponent().equals("PtListActivity")) {
                    childrenList = childrenList.get(i).getChildren();
                    break;
                }
            }
        }

        if (null != childrenList && childrenList.size() > 0) {
            for (int i = 0; i < childrenList.size(); i++) {
                if (childrenList.get(i).getComponent().equals("edit")) {
                    childrenList = childrenList.get(i).getChildren();
                    break;
                }
            }
        }

        // Only the seven component names below produce entries; any other child is ignored, and a
        // name that appears twice adds two entries. The title comes from the menu data, while the
        // icon is fixed per component.
        if (null != childrenList && childrenList.size() > 0) {
            for (int i = 0; i < childrenList.size(); i++) {
                if (childrenList.get(i).getComponent().equals("SiteBasicIinformationActivity")) {
                    EntryBean entryBean = new EntryBean();
                    entryBean.setTitle(childrenList.get(i).getMenuName());
                    // The icon resource also serves as the key the click handler uses to pick the
                    // target screen. Each component must therefore keep a distinct mipmap both
                    // here and in onclick.
                    entryBean.setImage(R.mipmap.station_info_modify1);
                    menuList.add(entryBean);
                } else if (childrenList.get(i).getComponent().equals("SiteLocationIinformationActivity")) {
                    EntryBean entryBean = new EntryBean();
                    entryBean.setTitle(childrenList.get(i).getMenuName());
                    entryBean.setImage(R.mipmap.station_info_modify2);
                    menuList.add(entryBean);
                } else if (childrenList.get(i).getComponent().equals("ResponsiblePersonInformationActivity")) {
                    EntryBean entryBean = new EntryBean();
                    entryBean.setTitle(childrenList.get(i).getMenuName());
                    entryBean.setImage(R.mipmap.station_info_modify3);
                    menuList.add(entryBean);
                } else if (childrenList.get(i).getComponent().equals("RemarksDescriptionActivity")) {
                    EntryBean entryBean = new EntryBean();
                    entryBean.setTitle(childrenList.get(i).getMenuName());
                    entryBean.setImage(R.mipmap.station_info_modify4);
                    menuList.add(entryBean);
                } else if (childrenList.get(i).getComponent().equals("SiteImageActivity")) {
                    EntryBean entryBean = new EntryBean();
                    entryBean.setTitle(childrenList.get(i).getMenuName());
                    entryBean.setImage(R.mipmap.station_info_modify5);
                    menuList.add(entryBean);
                } else if (childrenList.get(i).getComponent().equals("PicturesAroundSiteActivity")) {
                    EntryBean entryBean = new EntryBean();
                    entryBean.setTitle(childrenList.get(i).getMenuName());
                    entryBean.setImage(R.mipmap.station_info_modify6);
                    menuList.add(entryBean);
                } else if (childrenList.get(i).getComponent().equals("OperationInformationActivity")) {
                    EntryBean entryBean = new EntryBean();
                    entryBean.setTitle(childrenList.get(i).getMenuName());
                    entryBean.setImage(R.mipmap.station_info_modify7);
                    menuList.add(entryBean);
                }
            }
        }

        moreFeaturesFragmentMenuAdapter = new MoreFeaturesFragmentMenuAdapter(this, menuList);
        // Three columns, so the seven possible entries fill at most three rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rv_01.setLayoutManager(gridLayoutManager);
        rv_01.setAdapter(moreFeaturesFragmentMenuAdapter);
        moreFeaturesFragmentMenuAdapter.setOnClickListener(new MoreFeaturesFragmentMenuAdapter.OnClickListener() {
            @Override
            public void onclick(int position, int position1) {
                // Dispatch goes by icon ID, not by the title. For example, an entry built for
                // ResponsiblePersonInformationActivity carries station_info_modify3 and so opens
                // that screen. An entry whose icon matches none of the seven opens nothing.
                if (menuList.get(position).getImage() == R.mipmap.station_info_modify1) {
                    // Every target screen gets the same "id" extra, so each edit screen works on
                    // the station this screen was opened for.
                    startActivity(new Intent(StationInfoModifyActivity.this, SiteBasicIinformationActivity.class).putExtra("id", id));
                } else if (menuList.get(position).getImage() == R.mipmap.station_info_modify2) {
                    startActivity(new Intent(StationInfoModifyActivity.this, SiteLocationInformationActivity.class).putExtra("id", id));
                } else if (menuList.get(position).getImage() == R.mipmap.station_info_modify3) {
                    startActivity(new Intent(StationInfoModifyActivity.this, ResponsiblePersonInformationActivity.class).putExtra("id", id));
                } else if (menuList.get(position).getImage() == R.mipmap.station_info_modify4) {
                    startActivity(new Intent(StationInfoModifyActivity.this, RemarksDescriptionActivity.class).putExtra("id", id));
                } else if (menuList.get(position).getImage() == R.mipmap.station_info_modify5) {
                    // SiteImageActivity is imported from the lampblack_new package, unlike the
                    // other six targets, which come from lampblack_qrcode.
                    startActivity(new Intent(StationInfoModifyActivity.this, SiteImageActivity.class).putExtra("id", id));
                } else if (menuList.get(position).getImage() == R.mipmap.station_info_modify6) {
                    startActivity(new Intent(StationInfoModifyActivity.this, PicturesAroundSiteActivity.class).putExtra("id", id));
                } else if (menuList.get(position).getImage() == R.mipmap.station_info_modify7) {
                    startActivity(new Intent(StationInfoModifyActivity.this, OperationInformationActivity.class).putExtra("id", id));
                }
            }
        });
    }


}
