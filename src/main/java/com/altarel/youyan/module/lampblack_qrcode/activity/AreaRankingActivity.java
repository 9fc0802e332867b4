/*
 * Lists the area-ranking reports the logged-in user may open, as a three-column grid. It parses
 * the permission JSON saved at login and walks down three levels: "LampblackQRCode", then
 * "MoreFeaturesFragment", then "AreaRankingActivity". Each recognised child component becomes one
 * titled, iconed entry. Tapping an entry starts the ranking activity that matches its title.
 */
package com.altarel.youyan.module.lampblack_qrcode.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirio.andlibrary.base.BaseActivity;
import com.garvirio.andlibrary.util.SharedUtils;
import com.google.gson.Gson;
import com.altarel.youyan.R;
import com.altarel.youyan.adapter.MoreFeaturesFragmentMenuAdapter;
import com.altarel.youyan.bean.EntryBean;
import com.altarel.youyan.bean.GetUserPermissionByTokenBean;

import java.util.ArrayList;
import java.util.List;

public class AreaRankingActivity extends BaseActivity {

    private RecyclerView rv_01;
    private View mBarBackBtn;
    /**
     * Holds entries in the order the permission children list them. The adapter and the click
     * handler both index into this same list by position.
     */
    List<EntryBean> menuList = new ArrayList<>();
    MoreFeaturesFragmentMenuAdapter moreFeaturesFragmentMenuAdapter;


    @Override
    protected void initUI(Bundle savedInstanceState) {
        TextView textView = findViewById(R.id.bar_title);
        textView.setText("区域排名");

        // bindView later sets a new listener on this same view, which replaces this one; both call
        // finish().
        findViewById(R.id.bar_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The decor view contains the inflated content layout, so bindView can find rv_01 from it.
        // This must run before the adapter is attached below.
        ViewGroup rootView = (ViewGroup) getWindow().getDecorView();
        bindView(rootView);


        //获取用户权限集合
        String string = SharedUtils.singleton().get("LoginKeys_splash_getUserPermissionByToken", "");
        GetUserPermissionByTokenBean getUserPermissionByTokenBean = new Gson().fromJson(string, GetUserPermissionByTokenBean.class);
        List<GetUserPermissionByTokenBean.GetUserPermissionByTokenBeanResult.Menu> juicerChildren = null;
        List<GetUserPermissionByTokenBean.GetUserPermissionByTokenBeanResult.Menu> menu = getUserPermissionByTokenBean.getResult().getMenu();
        int menuSize = menu.size();
        for (int i = 0; i < menuSize; i++) {
            if (menu.get(i).getComponent().equals("LampblackQRCode")) {//检查当前菜单是否有油烟二维码
                juicerChildren = menu.get(i).getChildren();
                break;
            }
        }
        //更多功能权限
        List<GetUserPermissionByTokenBean.GetUserPermissionByTokenBeanResult.Menu> moreFeaturesFragmentChildren = null;
        // Only the first "MoreFeaturesFragment" child is taken, and its own children hold the
        // area-ranking permissions.
        for (int i = 0; i < juicerChildren.size(); i++) {
            if (juicerChildren.get(i).getComponent().equals("MoreFeaturesFragment")) {//更多功能
                moreFeaturesFragmentChildren = juicerChildren.get(i).getChildren();
                break;
            }
        }
        // Nothing after this reads juicerChildren. The stored JSON string is unchanged, since the
        // bean was parsed from it in this method.
        juicerChildren.clear();

        List<GetUserPermissionByTokenBean.GetUserPermissionByTokenBeanResult.Menu> activityRanChildren = null;
        //区域排名
        for (int i = 0; i < moreFeaturesFragmentChildren.size(); i++) {
            if (moreFeaturesFragmentChildren.get(i).getComponent().equals("AreaRankingActivity")) {//区域排名
                activityRanChildren = moreFeaturesFragmentChildren.get(i).getChildren();
                break;
            }
        }

        // Only three components are recognised and others are skipped. For example, children
        // [StreetRankingOperation, StreetRankingRegister] give menuList [运维情况排名, 注册饭店排名] in that
        // order.
        if (activityRanChildren != null && activityRanChildren.size() > 0) {
            int size = activityRanChildren.size();
            for (int i = 0; i < size; i++) {
                //注册饭店排名
                if (activityRanChildren.get(i).getComponent().equals("StreetRankingRegister")) {
                    EntryBean entryBean = new EntryBean();
                    entryBean.setTitle("注册饭店排名");
                    entryBean.setImage(R.mipmap.street_ranking_register);
                    menuList.add(entryBean);
                } else if (activityRanChildren.get(i).getComponent().equals("StreetRankingPerfect")) {
                    //已完善信息排名
                    EntryBean entryBean = new EntryBean();
                    entryBean.setTitle("已完善信息排名");
                    entryBean.setImage(R.mipmap.street_ranking_perfect);
                    menuList.add(entryBean);

                } else if (activityRanChildren.get(i).getComponent().equals("StreetRankingOperation")) {
                    //运维情况排名
                    EntryBean entryBean = new EntryBean();
                    entryBean.setTitle("运维情况排名");
                    entryBean.setImage(R.mipmap.street_ranking_operation);
                    menuList.add(entryBean);
                }
            }
        }

        moreFeaturesFragmentMenuAdapter = new MoreFeaturesFragmentMenuAdapter(this, menuList);
        // Three columns, so up to three granted rankings fit on a single row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rv_01.setLayoutManager(gridLayoutManager);
        rv_01.setAdapter(moreFeaturesFragmentMenuAdapter);
        moreFeaturesFragmentMenuAdapter.setOnClickListener(new MoreFeaturesFragmentMenuAdapter.OnClickListener() {
            @Override
            public void onclick(int position, int id) {
                // Dispatch is by the entry's title text, so these strings must match the titles
                // set when the entries were built.
                if (TextUtils.equals(menuList.get(position).getTitle(), "注册饭店排名")) {
                    startActivity(new Intent(AreaRankingActivity.this, AreaRankingActivityRegister.class));
                } else if (TextUtils.equals(menuList.get(position).getTitle(), "已完善信息排名")) {
                    startActivity(new Intent(AreaRankingActivity.this, AreaRankingActivityPerfect.class));
                } else if (TextUtils.equals(menuList.get(position).getTitle(), "运维情况排名")) {
                    startActivity(new Intent(AreaRankingActivity.this, AreaRankingActivityOperation.class));
                }

            }
        });

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setOnCreate() {
        return R.layout.activity_lampblack_street_ranking;
    }


    /**
     * Only the back-button id is handled; any other view id falls through without effect.
     */
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_back_btn:
                finish();
                break;
        }
    }
    /**
     * Looks up the grid and back button under the given root and routes back-button clicks to
     * onViewClicked.
     */
    private void bindView(View view) {
        rv_01 = view.findViewById(R.id.rv_01);
        mBarBackBtn = view.findViewById(R.id.bar_back_btn);
        mBarBackBtn.setOnClickListener(v -> onViewClicked(v));
    }
}
