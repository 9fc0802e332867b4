/*
 * Builds a three-column grid of operations-management tiles from the permission tree saved at
 * login and opens the matching screen when one is tapped. initUI walks the LampblackQRCode
 * children and then the OMManage children, turning known components into EntryBean tiles keyed by
 * icon, and the click listener reads that icon back. Nothing is loaded from the network.
 */
package com.altarel.youyan.module.lampblack_qrcode.fragment;

import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirio.andlibrary.base.BaseFragment;
import com.garvirio.andlibrary.util.SharedUtils;
import com.garvirio.andlibrary.util.ToastUtil;
import com.google.gson.Gson;
import com.altarel.youyan.R;
import com.altarel.youyan.bean.EntryBean;
import com.altarel.youyan.bean.GetUserPermissionByTokenBean;
import com.altarel.youyan.adapter.MoreFeaturesFragmentMenuAdapter;
import com.altarel.youyan.module.lampblack_qrcode.module.OMManage.OperationAdminActivity;
import com.altarel.youyan.module.lampblack_qrcode.module.OMManage.OperationStaffActivity;

import java.util.ArrayList;
import java.util.List;

public class OMManageFragment extends BaseFragment {
    RecyclerView rv_more;
    MoreFeaturesFragmentMenuAdapter moreFeaturesFragmentMenuAdapter;

    /**
     * Tiles in server order, passed to the grid adapter; clicks index into this list.
     */
    List<EntryBean> menuList = new ArrayList<>();

    @Override
    public int setOnCreateView() {
        return R.layout.fragment_om_manage;
    }

    @Override
    protected void initUI() {
        rv_more = getView().findViewById(R.id.rv_more);
        moreFeaturesFragmentMenuAdapter = new MoreFeaturesFragmentMenuAdapter(mContext, menuList);
        GridLayoutManager mLayoutManager = new GridLayoutManager(mContext, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        GridLayoutManager mLayoutManager2 = new GridLayoutManager(mContext, 3);

        // The grid shows three columns and scrolls normally.
        rv_more.setLayoutManager(mLayoutManager2);
        rv_more.setAdapter(moreFeaturesFragmentMenuAdapter);
        moreFeaturesFragmentMenuAdapter.setOnClickListener(new MoreFeaturesFragmentMenuAdapter.OnClickListener() {
            @Override
            public void onclick(int position, int what) {
                // The icon id chooses the screen. The hotel tile and any other icon fall through
                // to a toast saying the feature is under development.
                if (menuList.get(position).getImage() == R.mipmap.mine_worker) {
                    //运维人员管理
                    startActivity(new Intent(mContext, OperationStaffActivity.class));
                } else if (menuList.get(position).getImage() == R.mipmap.mine_manager) {
                    //运维负责人管理
                    startActivity(new Intent(mContext, OperationAdminActivity.class));
                } else {
                    ToastUtil.show("开发中");
                }
            }
        });

        String json = SharedUtils.singleton().get("LoginKeys_splash_getUserPermissionByToken", "");
        Gson gson = new Gson();
        GetUserPermissionByTokenBean getUserPermissionByTokenBean = gson.fromJson(json, GetUserPermissionByTokenBean.class);
        GetUserPermissionByTokenBean.GetUserPermissionByTokenBeanResult getUserPermissionByTokenBeanResult = getUserPermissionByTokenBean.getResult();
        List<GetUserPermissionByTokenBean.GetUserPermissionByTokenBeanResult.Menu> menuList1 = getUserPermissionByTokenBeanResult.getMenu();
        List<GetUserPermissionByTokenBean.GetUserPermissionByTokenBeanResult.Menu> menuList2 = null;
        // Takes the first LampblackQRCode top-level menu; if there is none, no tiles are built.
        for (int i = 0; i < menuList1.size(); i++) {
            if (menuList1.get(i).getComponent().equals("LampblackQRCode")) {
                menuList2 = menuList1.get(i).getChildren();
                break;
            }
        }
        // Falls back to the LampblackQRCode children when no OMManage entry exists
        List<GetUserPermissionByTokenBean.GetUserPermissionByTokenBeanResult.Menu> menuList3 = menuList2;
        // Uses the OMManage entry's children when present, otherwise scans all LampblackQRCode
        // children. Example: [OMManage{[OperationStaff, OperationHotel]}] gives a staff tile
        // followed by a hotel tile.
        if (menuList2 != null && menuList2.size() > 0) {
            for (int i = 0; i < menuList2.size(); i++) {
                if (menuList2.get(i).getComponent().equals("OMManage")) {
                    menuList3 = menuList2.get(i).getChildren();
                    break;
                }
            }
        }
        // Only OperationHotel, OperationStaff and OperationAdmin make tiles; other components are
        // skipped and a repeated component adds another tile.
        if (menuList3 != null && menuList3.size() > 0) {
            for (int i = 0; i < menuList3.size(); i++) {
                if (menuList3.get(i).getComponent().equals("OperationHotel")) {
                    EntryBean entryBean = new EntryBean();
                    entryBean.setTitle(menuList3.get(i).getMenuName());
                    entryBean.setImage(R.mipmap.mine_hotel);
                    menuList.add(entryBean);
                } else if (menuList3.get(i).getComponent().equals("OperationStaff")) {
                    EntryBean entryBean = new EntryBean();
                    entryBean.setTitle(menuList3.get(i).getMenuName());
                    entryBean.setImage(R.mipmap.mine_worker);
                    menuList.add(entryBean);
                } else if (menuList3.get(i).getComponent().equals("OperationAdmin")) {
                    EntryBean entryBean = new EntryBean();
                    entryBean.setTitle(menuList3.get(i).getMenuName());
                    entryBean.setImage(R.mipmap.mine_manager);
                    menuList.add(entryBean);
                }
            }
        }
        // Rebinds, because the tiles were appended after the adapter was built.
        moreFeaturesFragmentMenuAdapter.notifyDataSetChanged();
    }

    /**
     * Nothing to fetch; all content comes from the saved permissions read in initUI.
     */
    @Override
    protected void loadData() {
    }
}
