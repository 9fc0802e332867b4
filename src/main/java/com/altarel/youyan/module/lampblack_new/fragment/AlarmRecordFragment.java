/*
 * Builds a four-column grid of alarm-record shortcuts from a user permission tree that is cached
 * as JSON in SharedUtils, and opens the matching screen when an entry is tapped. initUI walks the
 * tree from the "lampblack" menu to its "AlarmRecordFragment" child, then turns each recognised
 * grandchild component into an EntryBean with a title and icon. menuList is shared by the adapter
 * and the click listener. It is filled only after the adapter is attached, so the closing
 * notifyDataSetChanged is what makes the entries appear.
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
import com.altarel.youyan.adapter.MoreFeaturesFragmentMenuAdapter;
import com.altarel.youyan.bean.EntryBean;
import com.altarel.youyan.bean.GetUserPermissionByTokenBean;
import com.altarel.youyan.module.lampblack_new.activity.alarm.AlarmRecordExceedActivity;
import com.altarel.youyan.module.lampblack_new.activity.alarm.AlarmRecordRealTimeExceedActivity;

import java.util.ArrayList;
import java.util.List;

public class AlarmRecordFragment extends BaseFragment {

    MoreFeaturesFragmentMenuAdapter moreFeaturesFragmentMenuAdapter;
    RecyclerView rv_more_alarm;
    /**
     * Starts empty and receives one entry per recognised permission component, in the order the
     * server returns them; a component listed twice yields two entries.
     */
    List<EntryBean> menuList = new ArrayList<>();

    @Override
    protected void loadData() {

    }

    @Override
    public int setOnCreateView() {
        return R.layout.lampblack_new_alarm_record_fragment;
    }

    @Override
    protected void initUI() {
        rv_more_alarm = mContext.findViewById(R.id.rv_more_alarm);
        String name = SharedUtils.singleton().get("LoginKeys_splash_login_name", "");
        String post = SharedUtils.singleton().get("LoginKeys_splash_login_post", "");
        moreFeaturesFragmentMenuAdapter = new MoreFeaturesFragmentMenuAdapter(mContext, menuList);
        // Four columns per row: four entries fill one row and a fifth wraps to a second. Vertical
        // scrolling is switched off, so the grid never scrolls on its own.
        GridLayoutManager mLayoutManager = new GridLayoutManager(mContext, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv_more_alarm.setLayoutManager(mLayoutManager);
        rv_more_alarm.setAdapter(moreFeaturesFragmentMenuAdapter);
        moreFeaturesFragmentMenuAdapter.setOnClickListener(new MoreFeaturesFragmentMenuAdapter.OnClickListener() {
            @Override
            public void onclick(int position, int type) {
                // Dispatch keys on the icon resource id rather than the position, because which
                // entries exist and their order depend on the permission data.
                if (menuList.get(position).getImage() == R.mipmap.alarm_record_real_time_exceed) {
                    startActivity(new Intent(mContext, AlarmRecordRealTimeExceedActivity.class));
                } else if (menuList.get(position).getImage() == R.mipmap.alarm_record_real_time_unusual) {
                    ToastUtil.show("实时异常");
                } else if (menuList.get(position).getImage() == R.mipmap.alarm_record_exceed) {
                    startActivity(new Intent(mContext, AlarmRecordExceedActivity.class));
                } else if (menuList.get(position).getImage() == R.mipmap.alarm_record_unusual) {
                    ToastUtil.show("异常报警");
                } else {
                    ToastUtil.show("开发中");
                }
            }
        });

        String str = SharedUtils.singleton().get("LoginKeys_splash_getUserPermissionByToken", "");
        Gson gson = new Gson();
        GetUserPermissionByTokenBean getUserPermissionByTokenBean = gson.fromJson(str, GetUserPermissionByTokenBean.class);
        // Holds the top-level menus; every later lookup descends from here.
        List<GetUserPermissionByTokenBean.GetUserPermissionByTokenBeanResult.Menu> menus = getUserPermissionByTokenBean.getResult().getMenu();
        //取lampblack菜单下的子菜单
        List<GetUserPermissionByTokenBean.GetUserPermissionByTokenBeanResult.Menu> menus_temp = null;
        // Only the first top-level menu whose component is "lampblack" is used. If none matches,
        // menus_temp stays null and the grid is left empty.
        for (int i = 0; i < menus.size(); i++) {
            if (menus.get(i).getComponent().equals("lampblack")) {
                menus_temp = menus.get(i).getChildren();
                break;
            }
        }
        if (menus_temp != null) {
            if (menus_temp.size() > 0) {
                for (int i = 0; i < menus_temp.size(); i++) {
                    // If no child is "AlarmRecordFragment", menus_temp keeps the lampblack
                    // children, and that list is the one scanned below.
                    if (menus_temp.get(i).getComponent().equals("AlarmRecordFragment")) {
                        menus_temp = menus_temp.get(i).getChildren();
                        break;
                    }
                }
            }
        }
        if (menus_temp != null) {
            if (menus_temp.size() > 0) {
                for (int i = 0; i < menus_temp.size(); i++) {
                    // Any component outside these four names is skipped. Each match copies the
                    // server's menu name as the title and pairs it with the icon that the click
                    // handler checks.
                    if (menus_temp.get(i).getComponent().equals("AlarmRecordRealTimeExceed")) {
                        EntryBean bean = new EntryBean();
                        bean.setTitle(menus_temp.get(i).getMenuName());
                        bean.setImage(R.mipmap.alarm_record_real_time_exceed);
                        menuList.add(bean);
                    } else if (menus_temp.get(i).getComponent().equals("AlarmRecordRealTimeUnusual")) {
                        EntryBean bean = new EntryBean();
                        bean.setTitle(menus_temp.get(i).getMenuName());
                        bean.setImage(R.mipmap.alarm_record_real_time_unusual);
                        menuList.add(bean);
                    } else if (menus_temp.get(i).getComponent().equals("AlarmRecordExceed")) {
                        EntryBean bean = new EntryBean();
                        bean.setTitle(menus_temp.get(i).getMenuName());
                        bean.setImage(R.mipmap.alarm_record_exceed);
                        menuList.add(bean);
                    } else if (menus_temp.get(i).getComponent().equals("AlarmRecordUnusual")) {
                        EntryBean bean = new EntryBean();
                        bean.setTitle(menus_temp.get(i).getMenuName());
                        bean.setImage(R.mipmap.alarm_record_unusual);
                        menuList.add(bean);
                    }
                }
            }
        }

        // Required because entries were added after setAdapter; without it the adapter would keep
        // showing the empty list.
        moreFeaturesFragmentMenuAdapter.notifyDataSetChanged();
    }

}
