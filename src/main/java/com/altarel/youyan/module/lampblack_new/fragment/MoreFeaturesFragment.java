/*
 * Shows a four-column grid of feature shortcuts built from the cached permission tree, and opens
 * the matching activity when a tile is tapped. initUI attaches the adapter to menuList and
 * registers the click handler. It then fills menuList from the permission entries and tells the
 * adapter to refresh. The image resource id stored on each entry is the only link between a
 * permission component and the activity it opens. The builder loop assigns that id, and the click
 * handler matches on the same id, so the two places must be changed together. Tiles appear in the
 * order the permission list gives them.
 */
package com.altarel.youyan.module.lampblack_new.fragment;

import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirio.andlibrary.base.BaseFragment;
import com.garvirio.andlibrary.util.SharedUtils;
import com.garvirio.andlibrary.util.ToastUtil;
import com.google.gson.Gson;
import com.altarel.youyan.R;
import com.altarel.youyan.activity.SetActivity;
import com.altarel.youyan.adapter.MoreFeaturesFragmentMenuAdapter;
import com.altarel.youyan.bean.EntryBean;
import com.altarel.youyan.bean.GetUserPermissionByTokenBean;
import com.altarel.youyan.module.lampblack_new.activity.FollowSiteListActivity;
import com.altarel.youyan.module.lampblack_qrcode.module.device.MySiteListActivity2;
import com.altarel.youyan.module.lampblack_qrcode.module.device.MySiteListManagerActivity;
import com.altarel.youyan.module.lampblack_qrcode.module.enterprise.EnterpriseListActivity;
import com.altarel.youyan.module.lampblack_qrcode.module.enterpriseManager.EnterpriseManagerListActivity;
import com.altarel.youyan.module.lampblack_qrcode.module.station_info.PtListActivity2;
import com.altarel.youyan.module.lampblack_qrcode.module.station_info.PtListManagerActivity;

import java.util.ArrayList;
import java.util.List;

public class MoreFeaturesFragment extends BaseFragment {
    RecyclerView rv_more;
    MoreFeaturesFragmentMenuAdapter moreFeaturesFragmentMenuAdapter;
    /**
     * Backs the grid. The click handler indexes it with the tapped position, so its order must
     * match what the adapter shows.
     */
    List<EntryBean> menuList = new ArrayList<>();

    @Override
    public int setOnCreateView() {
        return R.layout.fragment_more_features2;
    }

    @Override
    protected void initUI() {
        // The list is looked up through mContext, not through the fragment's own view.
        rv_more = mContext.findViewById(R.id.rv_more);
        String loginName = SharedUtils.singleton().get("LoginKeys_splash_login_name", "");
        String loginPost = SharedUtils.singleton().get("LoginKeys_splash_login_post", "");

        moreFeaturesFragmentMenuAdapter = new MoreFeaturesFragmentMenuAdapter(mContext, menuList);
        // Vertical scrolling is turned off, so the grid itself never scrolls vertically.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv_more.setLayoutManager(gridLayoutManager);
        rv_more.setAdapter(moreFeaturesFragmentMenuAdapter);
        moreFeaturesFragmentMenuAdapter.setOnClickListener(new MoreFeaturesFragmentMenuAdapter.OnClickListener() {
            @Override
            public void onclick(int posixon, int action) {
                // The tapped entry is recognised by its image id, not by its title or position.
                // For example, an entry built from "MyEquipment" carries mf_6 and opens
                // MySiteListActivity2. An image id that matches no branch falls through to a toast
                // saying the feature is in development.
                if (menuList.get(posixon).getImage() == R.mipmap.mine_set) {
                    //设置
                    startActivity(new Intent(mContext, SetActivity.class));
                } else if (menuList.get(posixon).getImage() == R.mipmap.mf_6) {
                    //我的设备
                    startActivity(new Intent(mContext, MySiteListActivity2.class));
                } else if (menuList.get(posixon).getImage() == R.mipmap.mf_10) {
                    //点位列表
                    startActivity(new Intent(mContext, PtListActivity2.class));
                } else if (menuList.get(posixon).getImage() == R.mipmap.mf_11) {
                    //我的企业
                    startActivity(new Intent(mContext, EnterpriseListActivity.class));
                } else if (menuList.get(posixon).getImage() == R.mipmap.mf_8) {
                    //我的关注
                    startActivity(new Intent(mContext, FollowSiteListActivity.class));
                } else if (menuList.get(posixon).getImage() == R.mipmap.mf_12) {
                    //企业账号
                    startActivity(new Intent(mContext, EnterpriseManagerListActivity.class));
                }  else if (menuList.get(posixon).getImage() == R.mipmap.mf_13) {
                    //设备账号
                    startActivity(new Intent(mContext, MySiteListManagerActivity.class));
                } else if (menuList.get(posixon).getImage() == R.mipmap.mf_14) {
                    //企点账号
                    startActivity(new Intent(mContext, PtListManagerActivity.class));
                } else {
                    ToastUtil.show("开发中");
                }
            }
        });

        String sp = SharedUtils.singleton().get("LoginKeys_splash_getUserPermissionByToken", "");
        Gson gson = new Gson();
        GetUserPermissionByTokenBean getUserPermissionByTokenBean = gson.fromJson(sp, GetUserPermissionByTokenBean.class);
        List<GetUserPermissionByTokenBean.GetUserPermissionByTokenBeanResult.Menu> menu = getUserPermissionByTokenBean.getResult().getMenu();
        List<GetUserPermissionByTokenBean.GetUserPermissionByTokenBeanResult.Menu> menu2 = null;
        // Only the first top-level "lampblack" entry is used. If none exists, menu2 and menu3 stay
        // null and the grid stays empty.
        for (int i = 0; i < menu.size(); i++) {
            if (menu.get(i).getComponent().equals("lampblack")) {
                menu2 = menu.get(i).getChildren();
                break;
            }
        }

        // Falls back to the "lampblack" children when no "MoreFeaturesFragment" entry exists
        List<GetUserPermissionByTokenBean.GetUserPermissionByTokenBeanResult.Menu> menu3 = menu2;
        // The first "MoreFeaturesFragment" child, if any, replaces the fallback. Its own children
        // become the tile source.
        if (menu2 != null && menu2.size() > 0) {
            for (int i = 0; i < menu2.size(); i++) {
                if (menu2.get(i).getComponent().equals("MoreFeaturesFragment")) {
                    menu3 = menu2.get(i).getChildren();
                    break;
                }
            }
        }
        if (menu3 != null && menu3.size() > 0) {
            // Every entry is examined with no break. Unknown components are skipped, and each
            // recognised one adds a tile whose title is the server's menu name and whose image id
            // is fixed per component. A component listed twice would give two identical tiles.
            for (int i = 0; i < menu3.size(); i++) {
                if (menu3.get(i).getComponent().equals("FollowSite")) {
                    //我的关注
                    EntryBean entryBean = new EntryBean();
                    entryBean.setTitle(menu3.get(i).getMenuName());
                    entryBean.setImage(R.mipmap.mf_8);
                    menuList.add(entryBean);
                } else if (menu3.get(i).getComponent().equals("SystemSettings")) {
                    //设置
                    EntryBean entryBean = new EntryBean();
                    entryBean.setTitle(menu3.get(i).getMenuName());
                    entryBean.setImage(R.mipmap.mine_set);
                    menuList.add(entryBean);
                } else if (menu3.get(i).getComponent().equals("PtListActivity")) {
                    //点位列表
                    EntryBean entryBean = new EntryBean();
                    entryBean.setTitle(menu3.get(i).getMenuName());
                    entryBean.setImage(R.mipmap.mf_10);
                    menuList.add(entryBean);
                } else if (menu3.get(i).getComponent().equals("MyEnterprise")) {
                    //我的企业
                    EntryBean entryBean = new EntryBean();
                    entryBean.setTitle(menu3.get(i).getMenuName());
                    entryBean.setImage(R.mipmap.mf_11);
                    menuList.add(entryBean);
                } else if (menu3.get(i).getComponent().equals("MyEquipment")) {
                    //我的设备
                    EntryBean entryBean = new EntryBean();
                    entryBean.setTitle(menu3.get(i).getMenuName());
                    entryBean.setImage(R.mipmap.mf_6);
                    menuList.add(entryBean);
                } else if (menu3.get(i).getComponent().equals("EnterpriseManager")) {
                    //企业账号
                    EntryBean entryBean = new EntryBean();
                    entryBean.setTitle(menu3.get(i).getMenuName());
                    entryBean.setImage(R.mipmap.mf_12);
                    menuList.add(entryBean);
                } else if (menu3.get(i).getComponent().equals("EquipmentManager")) {
                    //设备账号
                    EntryBean entryBean = new EntryBean();
                    entryBean.setTitle(menu3.get(i).getMenuName());
                    entryBean.setImage(R.mipmap.mf_13);
                    menuList.add(entryBean);
                } else if (menu3.get(i).getComponent().equals("PtListManager")) {
                    //企点账号
                    EntryBean entryBean = new EntryBean();
                    entryBean.setTitle(menu3.get(i).getMenuName());
                    entryBean.setImage(R.mipmap.mf_14);
                    menuList.add(entryBean);
                }

            }
        }

        // Entries were added after the adapter was built, so it must be told to rebind. Without
        // this call the grid would keep showing its initial empty state.
        moreFeaturesFragmentMenuAdapter.notifyDataSetChanged();

    }

    @Override
    protected void loadData() {

    }
}
