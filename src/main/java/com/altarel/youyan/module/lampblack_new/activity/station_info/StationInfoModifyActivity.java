/*
 * Builds a grid of station-editing entries from the permission menu cached in shared preferences,
 * and opens the matching edit screen when an entry is tapped. initUI parses the cached JSON and
 * descends the menu tree by component name: lampblack, then MoreFeaturesFragment, then
 * PtListActivity, then edit. Each recognised child of the last level becomes an EntryBean with a
 * server-supplied title and a fixed icon. The click listener uses that icon resource as the key
 * back to a target activity, and passes along the station id received in the starting intent. Only
 * the permissions the user holds get entries, in the order the server lists them.
 */
package com.altarel.youyan.module.lampblack_new.activity.station_info;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirio.andlibrary.base.BaseActivity;
import com.garvirio.andlibrary.util.SharedUtils;
import com.google.gson.Gson;
import com.altarel.youyan.R;
import com.altarel.youyan.adapter.MoreFeaturesFragmentMenuAdapter;
import com.altarel.youyan.bean.EntryBean;
import com.altarel.youyan.bean.GetUserPermissionByTokenBean;
import com.altarel.youyan.module.lampblack_new.activity.station_info.modify.OperationInformationActivity;
import com.altarel.youyan.module.lampblack_new.activity.station_info.modify.PicturesAroundSiteActivity;
import com.altarel.youyan.module.lampblack_new.activity.station_info.modify.RemarksDescriptionActivity;
import com.altarel.youyan.module.lampblack_new.activity.station_info.modify.ResponsiblePersonInformationActivity;
import com.altarel.youyan.module.lampblack_new.activity.station_info.modify.SiteBasicIinformationActivity;
import com.altarel.youyan.module.lampblack_new.activity.station_info.modify.SiteImageActivity;
import com.altarel.youyan.module.lampblack_new.activity.station_info.modify.SiteLocationInformationActivity;

import java.util.ArrayList;
import java.util.List;

public class StationInfoModifyActivity extends BaseActivity {
    /**
     * Grid rows, filled once in initUI. The adapter reports clicks by position into this list, so
     * the list order is the row order.
     */
    List<EntryBean> menuList = new ArrayList<>();
    MoreFeaturesFragmentMenuAdapter moreFeaturesFragmentMenuAdapter;


    /**
     * Station id taken from the launching intent and forwarded unchanged as the "id" extra to
     * every edit screen. It becomes null if the intent carried no such extra.
     */
    String id="";
    @Override
    protected int setOnCreate() {
        return R.layout.activity_station_info_modify;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        // bindView has to run first so that rv_01 and the back button exist before the adapter is
        // attached below.
        bindView((ViewGroup) getWindow().getDecorView());
        id=getIntent().getStringExtra("id");
        // Reads the permission response cached under this key. The parsing on the next lines
        // expects this JSON to be present and to contain a result with a menu list.
        String stringMsg = SharedUtils.singleton().get("LoginKeys_splash_getUserPermissionByToken", "");
        Gson gson = new Gson();
        List<GetUserPermissionByTokenBean.GetUserPermissionByTokenBeanResult.Menu> menu = gson.fromJson(stringMsg, GetUserPermissionByTokenBean.class).getResult().getMenu();
        // Walk the permission tree: lampblack -> MoreFeaturesFragment -> PtListActivity -> edit
        List<GetUserPermissionByTokenBean.GetUserPermissionByTokenBeanResult.Menu> t = null;
        // Only the first node whose component is "lampblack" is taken. If none matches, t stays
        // null, every later level is skipped and the grid ends up empty.
        for (int i = 0; i < menu.size(); i++) {
            if (menu.get(i).getComponent().equals("lampblack")) {
                t = menu.get(i).getChildren();
                break;
            }
        }

        // Each level replaces t with the children of the first node matching the next name. If a
        // level has no match, t keeps the list from the level above, and the next search runs over
        // that same list.
        if (t != null && t.size() > 0) {
            for (int i = 0; i < t.size(); i++) {
                if (t.get(i).getComponent().equals("MoreFeaturesFragment")) {
                    t = t.get(i).getChildren();
                    break;
                }
            }
        }

        if (t != null && t.size() > 0) {
            for (int i = 0; i < t.size(); i++) {
                if (t.get(i).getComponent().equals("PtListActivity")) {
                    t = t.get(i).getChildren();
                    break;
                }
            }
        }
        // When every level matched, t now holds the children of the "edit" node, which are the
        // individual edit permissions.
        if (t != null && t.size() > 0) {
            for (int i = 0; i < t.size(); i++) {
                if (t.get(i).getComponent().equals("edit")) {
                    t = t.get(i).getChildren();
                    break;
                }
            }
        }

        // Component names are compared exactly, and children with any other component add no
        // entry. Each of the seven names gets its own icon, station_info_modify1 to
        // station_info_modify7. The title comes from getMenuName, so labels follow the server
        // while icons stay fixed per component.
        if (t != null && t.size() > 0) {
            for (int i = 0; i < t.size(); i++) {
                if (t.get(i).getComponent().equals("SiteBasicIinformationActivity")) {
                    EntryBean entryBean = new EntryBean();
                    entryBean.setTitle(t.get(i).getMenuName());
                    entryBean.setImage(R.mipmap.station_info_modify1);
                    menuList.add(entryBean);

                }else if (t.get(i).getComponent().equals("SiteLocationIinformationActivity")) {
                    EntryBean entryBean = new EntryBean();
                    entryBean.setTitle(t.get(i).getMenuName());
                    entryBean.setImage(R.mipmap.station_info_modify2);
                    menuList.add(entryBean);
                }else if (t.get(i).getComponent().equals("ResponsiblePersonInformationActivity")) {
                    EntryBean entryBean = new EntryBean();
                    entryBean.setTitle(t.get(i).getMenuName());
                    entryBean.setImage(R.mipmap.station_info_modify3);
                    menuList.add(entryBean);
                }else if (t.get(i).getComponent().equals("RemarksDescriptionActivity")) {
                    EntryBean entryBean = new EntryBean();
                    entryBean.setTitle(t.get(i).getMenuName());
                    entryBean.setImage(R.mipmap.station_info_modify4);
                    menuList.add(entryBean);
                }else if (t.get(i).getComponent().equals("SiteImageActivity")) {
                    EntryBean entryBean = new EntryBean();
                    entryBean.setTitle(t.get(i).getMenuName());
                    entryBean.setImage(R.mipmap.station_info_modify5);
                    menuList.add(entryBean);
                }else if (t.get(i).getComponent().equals("PicturesAroundSiteActivity")) {
                    EntryBean entryBean = new EntryBean();
                    entryBean.setTitle(t.get(i).getMenuName());
                    entryBean.setImage(R.mipmap.station_info_modify6);
                    menuList.add(entryBean);
                }else if (t.get(i).getComponent().equals("OperationInformationActivity")) {
                    EntryBean entryBean = new EntryBean();
                    entryBean.setTitle(t.get(i).getMenuName());
                    entryBean.setImage(R.mipmap.station_info_modify7);
                    menuList.add(entryBean);
                }
            }
        }

        // The grid has three columns. For example, five permitted entries lay out as one row of
        // three and one row of two.
        moreFeaturesFragmentMenuAdapter=new MoreFeaturesFragmentMenuAdapter(this,menuList);
        GridLayoutManager gridLayoutManager=new GridLayoutManager(this,3);
        rv_01.setLayoutManager(gridLayoutManager);
        rv_01.setAdapter(moreFeaturesFragmentMenuAdapter);
        // Only position is used, to index menuList; the callback's positionChild argument is
        // ignored.
        moreFeaturesFragmentMenuAdapter.setOnClickListener(new MoreFeaturesFragmentMenuAdapter.OnClickListener() {
            @Override
            public void onclick(int position, int positionChild) {
                // Dispatch compares icon resource ids rather than titles, because titles come from
                // the server while icons were assigned per component above. A new entry type needs
                // a distinct icon both in the building loop and in this chain.
                if (menuList.get(position).getImage()==R.mipmap.station_info_modify1){
                    startActivity(new Intent(StationInfoModifyActivity.this,SiteBasicIinformationActivity.class).putExtra("id",id));
                }else if (menuList.get(position).getImage()==R.mipmap.station_info_modify2){
                    startActivity(new Intent(StationInfoModifyActivity.this,SiteLocationInformationActivity.class).putExtra("id",id));
                }else if (menuList.get(position).getImage()==R.mipmap.station_info_modify3){
                    startActivity(new Intent(StationInfoModifyActivity.this,ResponsiblePersonInformationActivity.class).putExtra("id",id));
                }else if (menuList.get(position).getImage()==R.mipmap.station_info_modify4){
                    startActivity(new Intent(StationInfoModifyActivity.this,RemarksDescriptionActivity.class).putExtra("id",id));
                }else if (menuList.get(position).getImage()==R.mipmap.station_info_modify5){
                    startActivity(new Intent(StationInfoModifyActivity.this,SiteImageActivity.class).putExtra("id",id));
                }else if (menuList.get(position).getImage()==R.mipmap.station_info_modify6){
                    startActivity(new Intent(StationInfoModifyActivity.this,PicturesAroundSiteActivity.class).putExtra("id",id));
                }else if (menuList.get(position).getImage()==R.mipmap.station_info_modify7){
                    startActivity(new Intent(StationInfoModifyActivity.this,OperationInformationActivity.class).putExtra("id",id));
                }
            }
        });

    }

    @Override
    protected void initData() {

    }

    /**
     * Reacts only to the back button id; any other view is ignored.
     */
    private void onViewClicked(View view) {
        if (view.getId() == R.id.bar_back_btn) {
            finish();
        }
    }
    private RecyclerView rv_01;
    private View mBarBackBtn;
    /**
     * Looks up the views under the window's decor view passed in from initUI and attaches the
     * back-button listener.
     */
    private void bindView(View target){
        rv_01 = target.findViewById(R.id.rv_01);
        mBarBackBtn = target.findViewById(R.id.bar_back_btn);
        mBarBackBtn.setOnClickListener(v -> onViewClicked(v));
    }

}
