/*
 * Builds a tabbed monitoring screen whose tabs appear only when the cached permission tree grants
 * them, and swaps the matching child fragment into container fl_02. initUI first hides all three
 * radio buttons. It then parses the stored permission JSON and walks the path lampblack →
 * MonitoringDataFragment → children, revealing rb_01 or rb_02 for each matching component. The
 * first visible tab is checked and its content shown. Tab changes go through onlineDevice or
 * controlDevice, which create each child fragment once, add it, and then let showFragment hide
 * both children before showing the chosen one.
 */
package com.altarel.youyan.module.lampblack_new.fragment;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.garvirio.andlibrary.base.BaseFragment;
import com.garvirio.andlibrary.util.SharedUtils;
import com.google.gson.Gson;
import com.altarel.youyan.R;
import com.altarel.youyan.bean.GetUserPermissionByTokenBean;

import java.util.List;

public class MonitoringDataFragment extends BaseFragment {

    RadioGroup rg_01;
    RadioButton rb_01;
    RadioButton rb_02;
    RadioButton rb_03;

    @Override
    public int setOnCreateView() {
        return R.layout.fragment_lampblack_new_monitoring_data;
    }

    @Override
    protected void initUI() {
        rg_01 = getView().findViewById(R.id.rg_01);
        rb_01 = getView().findViewById(R.id.rb_01);
        rb_02 = getView().findViewById(R.id.rb_02);
        rb_03 = getView().findViewById(R.id.rb_03);
        // Only rb_01 and rb_02 switch content; checking rb_03 changes nothing here.
        rg_01.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.rb_01:
                        onlineDevice();
                        break;
                    case R.id.rb_02:
                        controlDevice();
                        break;
                    case R.id.rb_03:
                        break;
                }
            }
        });
        rb_01.setVisibility(View.GONE);
        rb_02.setVisibility(View.GONE);
        rb_03.setVisibility(View.GONE);
        //获取权限列表
        String sp = SharedUtils.singleton().get("LoginKeys_splash_getUserPermissionByToken", "");
        Gson gson = new Gson();
        GetUserPermissionByTokenBean getUserPermissionByTokenBean = gson.fromJson(sp, GetUserPermissionByTokenBean.class);
        // Only the first top-level entry whose component is "lampblack" is used, because of the
        // break below. Its children are searched for this screen's own entry.
        List<GetUserPermissionByTokenBean.GetUserPermissionByTokenBeanResult.Menu> menu = getUserPermissionByTokenBean.getResult().getMenu();
        List<GetUserPermissionByTokenBean.GetUserPermissionByTokenBeanResult.Menu> menu2 = null;
        for (int i = 0; i < menu.size(); i++) {
            if (menu.get(i).getComponent().equals("lampblack")) {
                menu2 = menu.get(i).getChildren();
                break;
            }
        }

        List<GetUserPermissionByTokenBean.GetUserPermissionByTokenBeanResult.Menu> menu3 = null;
        // If there is no "lampblack" entry, menu2 stays null, menu3 stays null, and every tab
        // remains hidden.
        if (menu2 != null) {
            for (int i = 0; i < menu2.size(); i++) {
                if (menu2.get(i).getComponent().equals("MonitoringDataFragment")) {
                    menu3 = menu2.get(i).getChildren();
                    break;
                }
            }
        }

        if (menu3 != null && menu3.size() > 0) {
            // Every child is checked with no break, so several grants can reveal several tabs. A
            // child named "OperationPointFragment" matches but shows nothing.
            for (int i = 0; i < menu3.size(); i++) {
                if (menu3.get(i).getComponent().equals("LampblackLiveDataFragment")) {
                    rb_01.setVisibility(View.VISIBLE);
                } else if (menu3.get(i).getComponent().equals("ControlLiveDataFragment")) {
                    rb_02.setVisibility(View.VISIBLE);
                } else if (menu3.get(i).getComponent().equals("OperationPointFragment")) {
                }
            }
        }


        // rb_01 takes priority: when both tabs are granted, the live-data tab opens first. When
        // neither is granted, no child fragment is added.
        if(rb_01.getVisibility()==View.VISIBLE){
            // The listener is already registered, so setChecked also runs onlineDevice. The direct
            // call below then finds the fragment already created and only reshows it if it is
            // hidden.
            rb_01.setChecked(true);
            onlineDevice();
        }else if(rb_02.getVisibility()==View.VISIBLE){
            rb_02.setChecked(true);
            controlDevice();
        }


    }

    @Override
    protected void loadData() {

    }

    /**
     * Created lazily on first selection and then kept, so later tab switches toggle visibility
     * instead of recreating the fragment.
     */
    LampblackLiveDataFragment lampblackLiveDataFragment;
    ControlLiveDataFragment controlLiveDataFragment;

    private void controlDevice() {
        if (controlLiveDataFragment == null) {
            controlLiveDataFragment = new ControlLiveDataFragment();
            addFragment(controlLiveDataFragment);
            showFragment(controlLiveDataFragment);
        } else if (controlLiveDataFragment.isHidden()) {
            showFragment(controlLiveDataFragment);
        }
    }

    private void onlineDevice() {
        if (lampblackLiveDataFragment == null) {
            lampblackLiveDataFragment = new LampblackLiveDataFragment();
            addFragment(lampblackLiveDataFragment);
            showFragment(lampblackLiveDataFragment);
        } else if (lampblackLiveDataFragment.isHidden()) {
            showFragment(lampblackLiveDataFragment);
        }
    }


    //添加fragment，只走一次，在一个prentFragment中
    private void addFragment(Fragment targetFragment) {
        // The parent fragment manager hosts the children in fl_02. The add is committed in its own
        // transaction, before the show transaction that follows it.
        FragmentTransaction beginTransaction = getParentFragmentManager().beginTransaction();
        beginTransaction.add(R.id.fl_02, targetFragment);
        beginTransaction.commit();
    }

    private void showFragment(BaseFragment targetFragment) {
        FragmentTransaction beginTransaction = getParentFragmentManager().beginTransaction();

        // Both existing children are hidden, the target included. The show() added later in the
        // same transaction leaves only the target visible.
        if (lampblackLiveDataFragment != null) {
            beginTransaction.hide(lampblackLiveDataFragment);
        }
        if (controlLiveDataFragment != null) {
            beginTransaction.hide(controlLiveDataFragment);
        }
        beginTransaction.show(targetFragment);
        // commitAllowingStateLoss lets the switch go through even after state has been saved; such
        // a change may be lost if the state is restored.
        beginTransaction.commitAllowingStateLoss();
    }


}
