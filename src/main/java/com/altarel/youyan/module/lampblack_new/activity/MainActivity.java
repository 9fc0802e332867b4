/*
 * Hosts the lampblack module's bottom tabs and swaps fragments in fl_01. On creation it hides
 * every tab, reads the permission JSON saved under a shared-preferences key and finds the first
 * top-level menu whose component is "lampblack". Only tabs whose component names appear among that
 * menu's children are shown, labelled with the server's menu names. Choosing a tab creates its
 * fragment on first use, adds it to fl_01 and shows it while hiding the others. After recreation,
 * the restored fragments are reused.
 */
package com.altarel.youyan.module.lampblack_new.activity;

import android.app.AlertDialog;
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
import com.altarel.youyan.module.lampblack_new.fragment.AlarmRecordFragment;
import com.altarel.youyan.module.lampblack_new.fragment.MonitoringDataFragment;
import com.altarel.youyan.module.lampblack_new.fragment.MoreFeaturesFragment;
import com.altarel.youyan.module.lampblack_qrcode.fragment.SiteDistributionFragment;

import java.util.List;

public class MainActivity extends BaseActivity {

    RadioGroup rg_01;
    RadioButton rb_01;
    RadioButton rb_02;
    RadioButton rb_03;
    RadioButton rb_04;
    RadioButton rb_05;

    /**
     * Each fragment field stays null until its tab is first chosen or the fragment is restored;
     * showFragment hides only the non-null ones.
     */
    SiteDistributionFragment siteDistributionFragment;
    MonitoringDataFragment monitoringDataFragment;
    AlarmRecordFragment alarmRecordFragment;
    MoreFeaturesFragment moreFeaturesFragment;

    AlertDialog.Builder builder;

    @Override
    protected void initData() {

    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        rg_01 = findViewById(R.id.rg_01);
        rb_01 = findViewById(R.id.rb_01);
        rb_02 = findViewById(R.id.rb_02);
        rb_03 = findViewById(R.id.rb_03);
        rb_04 = findViewById(R.id.rb_04);
        rb_05 = findViewById(R.id.rb_05);
        // All tabs start hidden, so a tab the permission menu does not list never appears.
        rb_01.setVisibility(View.GONE);
        rb_02.setVisibility(View.GONE);
        rb_03.setVisibility(View.GONE);
        rb_04.setVisibility(View.GONE);
        rb_05.setVisibility(View.GONE);


        String LoginKeys_splash_getUserPermissionByToken = SharedUtils.singleton().get("LoginKeys_splash_getUserPermissionByToken", "");
        // The stored JSON is parsed on every creation; the tab set depends entirely on its menu
        // tree.
        GetUserPermissionByTokenBean bean = new Gson().fromJson(LoginKeys_splash_getUserPermissionByToken, GetUserPermissionByTokenBean.class);
        List<GetUserPermissionByTokenBean.GetUserPermissionByTokenBeanResult.Menu> menuList = bean.getResult().getMenu();
        List<GetUserPermissionByTokenBean.GetUserPermissionByTokenBeanResult.Menu> childrenMenuList = null;
        // Only the first menu with component "lampblack" is used; the loop stops there.
        for (int i = 0; i < menuList.size(); i++) {
            if (menuList.get(i).getComponent().equals("lampblack")) {
                childrenMenuList = menuList.get(i).getChildren();
                break;
            }
        }
        if (childrenMenuList != null && childrenMenuList.size() > 0) {
            for (int j = 0; j < childrenMenuList.size(); j++) {

                // Tabs are matched on the component string, and each tab's text comes from the
                // server's menu name, not from the layout.
                if (childrenMenuList.get(j).getComponent().equals("MoreFeaturesFragment")) {//更多
                    rb_05.setText(childrenMenuList.get(j).getMenuName());
                    rb_05.setVisibility(View.VISIBLE);
                } else if (childrenMenuList.get(j).getComponent().equals("MessageCenterFragment")) {//消息
                    rb_04.setText(childrenMenuList.get(j).getMenuName());
                    rb_04.setVisibility(View.VISIBLE);
                } else if (childrenMenuList.get(j).getComponent().equals("AlarmRecordFragment")) {//报警
                    rb_03.setText(childrenMenuList.get(j).getMenuName());
                    rb_03.setVisibility(View.VISIBLE);
                } else if (childrenMenuList.get(j).getComponent().equals("MonitoringDataFragment")) {//数据监控
                    rb_02.setText(childrenMenuList.get(j).getMenuName());
                    rb_02.setVisibility(View.VISIBLE);
                } else if (childrenMenuList.get(j).getComponent().equals("SiteDistributionFragment")) {//站点
                    rb_01.setText(childrenMenuList.get(j).getMenuName());
                    rb_01.setVisibility(View.VISIBLE);
                }
            }
        }

        // On recreation the manager has restored the fragments; reuse them instead of adding new ones.
        if (savedInstanceState != null) {
            // Without this step the tab handlers would see null fields and add second copies on
            // top of the fragments the manager restored into fl_01.
            for (Fragment f : getSupportFragmentManager().getFragments()) {
                if (f instanceof SiteDistributionFragment) siteDistributionFragment = (SiteDistributionFragment) f;
                else if (f instanceof MonitoringDataFragment) monitoringDataFragment = (MonitoringDataFragment) f;
                else if (f instanceof AlarmRecordFragment) alarmRecordFragment = (AlarmRecordFragment) f;
                else if (f instanceof MoreFeaturesFragment) moreFeaturesFragment = (MoreFeaturesFragment) f;
            }
        }

        // The listener is attached before rb_01 is checked, so checking it can trigger
        // siteDistribution. The direct call that follows then finds the fragment created and
        // visible and does nothing. If rb_01 was already checked and no change event fired, the
        // direct call does the work. When rb_01 is hidden, no tab is selected at start.
        rg_01.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_01:
                        siteDistribution();
                        break;
                    case R.id.rb_02:
                        monitoringData();
                        break;
                    case R.id.rb_03:
                        alarmRecord();
                        break;
                    case R.id.rb_05:
                        moreFeatures();
                        break;
                }
            }
        });
        if (rb_01.getVisibility() == View.VISIBLE) {
            rb_01.setChecked(true);
            siteDistribution();
        }


    }

    /**
     * Each of the four tab methods follows the same pattern: create, add and show on first use;
     * afterwards, show only if hidden, so choosing the visible tab again is a no-op.
     */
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

    private void alarmRecord() {
        if (alarmRecordFragment == null) {
            alarmRecordFragment = new AlarmRecordFragment();
            addFragment(alarmRecordFragment);
            showFragment(alarmRecordFragment);
        } else {
            if (alarmRecordFragment.isHidden()) {
                showFragment(alarmRecordFragment);
            }
        }
    }

    private void monitoringData() {
        if (monitoringDataFragment == null) {
            monitoringDataFragment = new MonitoringDataFragment();
            addFragment(monitoringDataFragment);
            showFragment(monitoringDataFragment);
        } else {
            if (monitoringDataFragment.isHidden()) {
                showFragment(monitoringDataFragment);
            }
        }
    }

    private void siteDistribution() {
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
     * Hides all four known fragments and shows the target in one transaction, so exactly one is
     * visible afterwards. commitAllowingStateLoss lets this run even after state has been saved.
     */
    private void showFragment(BaseFragment fragment) {
        FragmentManager sFm = getSupportFragmentManager();
        FragmentTransaction transaction = sFm.beginTransaction();
        if (siteDistributionFragment != null) transaction.hide(siteDistributionFragment);
        if (monitoringDataFragment != null) transaction.hide(monitoringDataFragment);
        if (alarmRecordFragment != null) transaction.hide(alarmRecordFragment);
        if (moreFeaturesFragment != null) transaction.hide(moreFeaturesFragment);
        transaction.show(fragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Add is committed as its own transaction before showFragment's, and the two run in that
     * order. Unlike showFragment, this uses commit(), which throws if called after state has been
     * saved.
     */
    private void addFragment(BaseFragment fragment) {
        FragmentManager sFm = getSupportFragmentManager();
        FragmentTransaction transaction = sFm.beginTransaction();
        transaction.add(R.id.fl_01, fragment);
        transaction.commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int setOnCreate() {
        return R.layout.activity_lampblack_new_main;
    }
}
