/*
 * Builds a grid of street-ranking entries from the user's permission menu, which is stored as JSON
 * in shared preferences. initUI walks the menu tree through the components LampblackQRCode,
 * MoreFeaturesFragment and StreetRankingActivity, then turns each recognised child component into
 * a titled icon entry. Tapping an entry opens the matching ranking activity, chosen by comparing
 * titles.
 */
package com.altarel.youyan.module.lampblack_qrcode.activity;

import android.annotation.SuppressLint;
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

public class StreetRankingActivity extends BaseActivity {

    /**
     * Grid of entries; bindView sets it, and it must be set before the adapter is attached.
     */
    private RecyclerView rv_01;

    /**
     * Entries appear in permission order, and their titles are also the keys the click listener
     * uses to pick the activity.
     */
    List<EntryBean> menuList = new ArrayList<>();
    MoreFeaturesFragmentMenuAdapter moreFeaturesFragmentMenuAdapter;

    @Override
    protected int setOnCreate() {
        return R.layout.activity_lampblack_street_ranking;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.bar_title)).setText("街道排名");
        findViewById(R.id.bar_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Must run before rv_01 is used below.
        bindView((ViewGroup) getWindow().getDecorView());

        // Permission JSON saved under this key; the menu tree is read from a freshly parsed copy.
        String splash_getUserPermissionByToken_json = SharedUtils.singleton().get("LoginKeys_splash_getUserPermissionByToken", "");
        Gson gson = new Gson();
        GetUserPermissionByTokenBean getUserPermissionByTokenBean = gson.fromJson(splash_getUserPermissionByToken_json, GetUserPermissionByTokenBean.class);
        List<GetUserPermissionByTokenBean.GetUserPermissionByTokenBeanResult.Menu> menu = getUserPermissionByTokenBean.getResult().getMenu();
        List<GetUserPermissionByTokenBean.GetUserPermissionByTokenBeanResult.Menu> children_1 = null;
        List<GetUserPermissionByTokenBean.GetUserPermissionByTokenBeanResult.Menu> children_2 = null;
        // Only the first matching node is used at each level.
        for (int i = 0; i < menu.size(); i++) {
            if (menu.get(i).getComponent().equals("LampblackQRCode")) {
                children_1 = menu.get(i).getChildren();
                break;
            }
        }
        for (int j = 0; j < children_1.size(); j++) {
            if (children_1.get(j).getComponent().equals("MoreFeaturesFragment")) {
                children_2 = children_1.get(j).getChildren();
                break;
            }
        }
        // Clearing the parent list leaves children_2 intact, because children_2 is a separate list
        // already held. If no StreetRankingActivity node is found, children_1 stays this empty
        // list and the grid shows nothing.
        children_1.clear();
        for (int k = 0; k < children_2.size(); k++) {
            if (children_2.get(k).getComponent().equals("StreetRankingActivity")) {
                children_1 = children_2.get(k).getChildren();
                break;
            }
        }

        if (children_1 != null && children_1.size() > 0) {
            // Components other than the three handled here add no entry.
            for (int k = 0; k < children_1.size(); k++) {
                if (children_1.get(k).getComponent().equals("StreetRankingRegister")) {
                    EntryBean bean = new EntryBean();
                    bean.setTitle("注册饭店排名");
                    bean.setImage(R.mipmap.street_ranking_register);
                    menuList.add(bean);
                } else if (children_1.get(k).getComponent().equals("StreetRankingPerfect")) {
                    EntryBean bean = new EntryBean();
                    bean.setTitle("已完善信息排名");
                    bean.setImage(R.mipmap.street_ranking_perfect);
                    menuList.add(bean);
                } else if (children_1.get(k).getComponent().equals("StreetRankingOperation")) {
                    EntryBean bean = new EntryBean();
                    bean.setTitle("运维情况排名");
                    bean.setImage(R.mipmap.street_ranking_operation);
                    menuList.add(bean);
                }
            }

        }


        moreFeaturesFragmentMenuAdapter = new MoreFeaturesFragmentMenuAdapter(StreetRankingActivity.this, menuList);

        // Three entries per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(StreetRankingActivity.this, 3);
        rv_01.setLayoutManager(gridLayoutManager);
        rv_01.setAdapter(moreFeaturesFragmentMenuAdapter);

        moreFeaturesFragmentMenuAdapter.setOnClickListener(new MoreFeaturesFragmentMenuAdapter.OnClickListener() {
            @Override
            public void onclick(int position, int action) {
                // Dispatch goes by title, so these strings must match the titles set when the
                // entries were built.
                if (TextUtils.equals(menuList.get(position).getTitle(), "注册饭店排名")) {
                    startActivity(new Intent(StreetRankingActivity.this, StreetRankingActivityRegister.class));
                } else if (TextUtils.equals(menuList.get(position).getTitle(), "已完善信息排名")) {
                    startActivity(new Intent(StreetRankingActivity.this, StreetRankingActivityPerfect.class));
                } else if (TextUtils.equals(menuList.get(position).getTitle(), "运维情况排名")) {
                    startActivity(new Intent(StreetRankingActivity.this, StreetRankingActivityOperation.class));
                }

            }
        });
    }

    @Override
    protected void initData() {

    }

    private void bindView(View rootView) {
        rv_01 = rootView.findViewById(R.id.rv_01);
        // Replaces the back listener set in initUI; both listeners finish the activity.
        mBarBackBtn = rootView.findViewById(R.id.bar_back_btn);
        mBarBackBtn.setOnClickListener(view -> onViewClicked(view));
    }

    @SuppressLint("NonConstantResourceId")
    private void onViewClicked(View view) {
        if (view.getId() == R.id.bar_back_btn) {
            StreetRankingActivity.this.finish();
        }
    }

    private View mBarBackBtn;

}
