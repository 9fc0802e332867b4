/*
 * Builds a tabbed screen whose tabs appear only if the permission menu saved at login grants them.
 * The saved JSON is parsed, the "LampblackQRCode" menu entry is found, and each child component it
 * lists shows and labels one radio button. Checking a button creates or reveals one fragment in
 * the shared container fl_01. The four fragment fields are shared state: they are filled lazily or
 * re-bound after recreation, and showFragment hides every non-null one before showing the chosen
 * fragment.
 */
package com.altarel.youyan.module.lampblack_qrcode;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.garvirio.andlibrary.base.BaseActivity;
import com.garvirio.andlibrary.base.BaseFragment;
import com.garvirio.andlibrary.util.SharedUtils;
import com.google.gson.Gson;
import com.altarel.youyan.R;
import com.altarel.youyan.bean.GetUserPermissionByTokenBean;
import com.altarel.youyan.module.lampblack_qrcode.fragment.MoreFeaturesFragment;
import com.altarel.youyan.module.lampblack_qrcode.fragment.OMManageDataFragment;
import com.altarel.youyan.module.lampblack_qrcode.fragment.OMManageFragment;
import com.altarel.youyan.module.lampblack_qrcode.fragment.SiteDistributionFragment;

import java.util.List;

public class MainActivity extends BaseActivity {


    /**
     * Tab order in the layout: rb_01 site distribution, rb_02 OM data, rb_03 OM management, rb_04
     * message center, rb_05 more features.
     */
    RadioGroup rg_01;
    RadioButton rb_01;
    RadioButton rb_02;
    RadioButton rb_03;
    RadioButton rb_04;
    RadioButton rb_05;


    /**
     * Each field stays null until its tab is first selected or the fragment is restored.
     * showFragment treats non-null as "attached to fl_01".
     */
    SiteDistributionFragment siteDistributionFragment;
    OMManageFragment omManageFragment;
    MoreFeaturesFragment moreFeaturesFragment;
    OMManageDataFragment omManageDataFragment;


    @Override
    protected void initUI(Bundle savedInstanceState) {
        rg_01 = findViewById(R.id.rg_01);
        rb_01 = findViewById(R.id.rb_01);
        rb_02 = findViewById(R.id.rb_02);
        rb_03 = findViewById(R.id.rb_03);
        rb_04 = findViewById(R.id.rb_04);
        rb_05 = findViewById(R.id.rb_05);

        // Re-track fragments restored into fl_01 after recreation so they are not added again.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SiteDistributionFragment) {
                siteDistributionFragment = (SiteDistributionFragment) fragment;
            } else if (fragment instanceof OMManageFragment) {
                omManageFragment = (OMManageFragment) fragment;
            } else if (fragment instanceof MoreFeaturesFragment) {
                moreFeaturesFragment = (MoreFeaturesFragment) fragment;
            } else if (fragment instanceof OMManageDataFragment) {
                omManageDataFragment = (OMManageDataFragment) fragment;
            }
        }

        // Every tab starts hidden, so only the components found in the permission list below
        // become visible.
        rb_01.setVisibility(View.GONE);
        rb_02.setVisibility(View.GONE);
        rb_03.setVisibility(View.GONE);
        rb_04.setVisibility(View.GONE);
        rb_05.setVisibility(View.GONE);

        //获取用户权限集合
        String string = SharedUtils.singleton().get("LoginKeys_splash_getUserPermissionByToken", "");
        GetUserPermissionByTokenBean getUserPermissionByTokenBean = new Gson().fromJson(string, GetUserPermissionByTokenBean.class);
        List<GetUserPermissionByTokenBean.GetUserPermissionByTokenBeanResult.Menu> juicerChildren = null;
        List<GetUserPermissionByTokenBean.GetUserPermissionByTokenBeanResult.Menu> menuList = getUserPermissionByTokenBean.getResult().getMenu();
        // Only the first menu entry whose component is "LampblackQRCode" is used; the loop stops
        // there.
        int menuSize = menuList.size();
        for (int i = 0; i < menuSize; i++) {
            if (menuList.get(i).getComponent().equals("LampblackQRCode")) {//检查当前菜单是否有油烟二维码
                juicerChildren = menuList.get(i).getChildren();
                break;
            }
        }
        //判断油烟二维码权限集合中是否有指定菜单
        if (juicerChildren != null && juicerChildren.size() > 0) {
            int size = juicerChildren.size();
            for (int i = 0; i < size; i++) {
                if (juicerChildren.get(i).getComponent().equals("MoreFeaturesFragment")) {//更多功能
                    rb_05.setText(juicerChildren.get(i).getMenuName());
                    // The listener is not attached yet, so checking rb_05 fires nothing. That is
                    // why moreFeatures() is called directly on the next step.
                    rb_05.setVisibility(View.VISIBLE);
                    rb_05.setChecked(true);
                    //加载【更多功能】页面
                    moreFeatures();
                } else if (juicerChildren.get(i).getComponent().equals("MessageCenter")) {//消息中心
                    rb_04.setText(juicerChildren.get(i).getMenuName());
                    rb_04.setVisibility(View.VISIBLE);
                } else if (juicerChildren.get(i).getComponent().equals("OMManage")) {//OM管理
                    rb_03.setText(juicerChildren.get(i).getMenuName());
                    rb_03.setVisibility(View.VISIBLE);
                } else if (juicerChildren.get(i).getComponent().equals("OMData")) {//OM数据
                    rb_02.setText(juicerChildren.get(i).getMenuName());
                    rb_02.setVisibility(View.VISIBLE);
                } else if (juicerChildren.get(i).getComponent().equals("SiteDistributionFragment")) {//站点分布
                    rb_01.setText(juicerChildren.get(i).getMenuName());
                    rb_01.setVisibility(View.VISIBLE);
                }
            }
        }

        // The listener is attached only after the permission pass, so the setChecked call for
        // rb_05 above does not reach it.
        rg_01.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // rb_04 has no case here, so checking it leaves the current fragment on screen.
                switch (checkedId) {
                    case R.id.rb_01://站点分布
                        siteDistribution();
                        break;
                    case R.id.rb_02://OM数据
                        omManageData();
                        break;
                    case R.id.rb_03://OM管理
                        OMManage();
                        break;
                    case R.id.rb_05://更多功能
                        moreFeatures();
                        break;
                }
            }
        });

        // Site distribution takes priority over more features. If both tabs are granted, the
        // more-features fragment is added and shown first, and then this block checks rb_01 and
        // shows site distribution, which hides it. Because the listener is attached by now,
        // setChecked also calls siteDistribution(); the second call finds the field set and only
        // re-shows if hidden.
        if (rb_01.getVisibility() == View.VISIBLE) {
            rb_01.setChecked(true);
            //加载【站点分布】
            siteDistribution();
        }

    }

    @Override
    protected void initData() {

    }


    @Override
    protected int setOnCreate() {
        return R.layout.activity_lampblack_qrcode_main;
    }


    /**
     * Creates the fragment once and adds and shows it. Later calls show it only when it is hidden,
     * so reselecting an already visible tab does nothing. The three helpers below follow the same
     * pattern for their own field.
     */
    private void OMManage() {
        if (omManageFragment == null) {
            omManageFragment = new OMManageFragment();
            addFragment(omManageFragment);
            showFragment(omManageFragment);
        } else {
            if (omManageFragment.isHidden()) {
                showFragment(omManageFragment);
            }
        }

    }


    private void moreFeatures() {
        if (moreFeaturesFragment == null) {
            moreFeaturesFragment = new MoreFeaturesFragment();
            addFragment(moreFeaturesFragment);
            showFragment(moreFeaturesFragment);
        } else {
            if (moreFeaturesFragment.isHidden()) {
                showFragment(moreFeaturesFragment);
            }
        }

    }

    private void omManageData() {
        if (omManageDataFragment == null) {
            omManageDataFragment = new OMManageDataFragment();
            addFragment(omManageDataFragment);
            showFragment(omManageDataFragment);
        } else {
            if (omManageDataFragment.isHidden()) {
                showFragment(omManageDataFragment);
            }
        }

    }

    private void siteDistribution() {


        // The field is set before addFragment, so showFragment's hide pass and later calls see
        // this instance.
        if (siteDistributionFragment == null) {
            siteDistributionFragment = new SiteDistributionFragment();
            addFragment(siteDistributionFragment);
            showFragment(siteDistributionFragment);
        } else {
            if (siteDistributionFragment.isHidden()) {
                showFragment(siteDistributionFragment);
            }
        }
    }


    /**
     * Hides every tracked fragment, including the target, and then shows the target in the same
     * transaction, so exactly the chosen one ends up visible. commitAllowingStateLoss lets a tab
     * switch go through even after the activity state has been saved.
     */
    private void showFragment(BaseFragment baseFragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (siteDistributionFragment != null) {
            transaction.hide(siteDistributionFragment);
        }
        if (omManageFragment != null) {
            transaction.hide(omManageFragment);
        }
        if (moreFeaturesFragment != null) {
            transaction.hide(moreFeaturesFragment);
        }
        if (omManageDataFragment != null) {
            transaction.hide(omManageDataFragment);
        }
        transaction.show(baseFragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * The fragment is placed in fl_01. The manager runs committed transactions in order, so the
     * showFragment transaction committed right after this one applies after the add.
     */
    private void addFragment(BaseFragment baseFragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.fl_01, baseFragment);
        transaction.commit();
    }

}
