/*
 * Shows a grid of three menu entries and opens the matching detail screen for whichever entry is
 * tapped, forwarding the enterpriseId extra this screen was started with. initUI reads the id,
 * wires the back button, binds the adapter to menuList, then fills that list and notifies the
 * adapter. Taps are routed by comparing each entry's image resource, so an entry's image and its
 * target screen must stay paired.
 */
package com.altarel.youyan.module.lampblack_qrcode.module.enterprise;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirio.andlibrary.base.BaseActivity;
import com.altarel.youyan.R;
import com.altarel.youyan.bean.EntryBean;
import com.altarel.youyan.adapter.MoreFeaturesFragmentMenuAdapter;

import java.util.ArrayList;
import java.util.List;

public class EnterpriseViewActivity extends BaseActivity {

    /**
     * Read from the launching intent and forwarded unchanged to every detail screen; it is null if
     * the caller did not supply the extra.
     */
    String enterpriseId;
    RecyclerView rv_01;

    MoreFeaturesFragmentMenuAdapter moreFeaturesFragmentMenuAdapter;
    /**
     * The same list instance is handed to the adapter, so entries added here appear after
     * notifyDataSetChanged; replacing the reference would detach it from the grid.
     */
    List<EntryBean> menuList = new ArrayList<>();

    @Override
    protected void initUI(Bundle savedInstanceState) {
        enterpriseId = getIntent().getStringExtra("enterpriseId");
        rv_01 = findViewById(R.id.rv_01);
        findViewById(R.id.bar_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.bar_title)).setText("查看信息");

        moreFeaturesFragmentMenuAdapter = new MoreFeaturesFragmentMenuAdapter(EnterpriseViewActivity.this, menuList);
        GridLayoutManager layout = new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // Three columns, so the three entries fill exactly one row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(EnterpriseViewActivity.this, 3);
        rv_01.setLayoutManager(gridLayoutManager);
        rv_01.setAdapter(moreFeaturesFragmentMenuAdapter);
        moreFeaturesFragmentMenuAdapter.setOnClickListener(new MoreFeaturesFragmentMenuAdapter.OnClickListener() {
            @Override
            public void onclick(int postion, int pos) {
                // Routing uses the entry's image id rather than its position, so reordering
                // entries keeps each target; an entry with any other image does nothing. Example:
                // tapping index 1 finds enterprise_view2 and opens InfoFeaturesActivity.
                if (menuList.get(postion).getImage() == R.mipmap.enterprise_view1) {
                    startActivity(new Intent(EnterpriseViewActivity.this, InfoBaseActivity.class).putExtra("enterpriseId",enterpriseId));
                }else if(menuList.get(postion).getImage() == R.mipmap.enterprise_view3){
                    startActivity(new Intent(EnterpriseViewActivity.this, InfoSupplementActivity.class).putExtra("enterpriseId",enterpriseId));
                }else if(menuList.get(postion).getImage() == R.mipmap.enterprise_view2){
                    startActivity(new Intent(EnterpriseViewActivity.this, InfoFeaturesActivity.class).putExtra("enterpriseId",enterpriseId));
                }
                
            }
        });


        EntryBean entryBean1 = new EntryBean();
        entryBean1.setTitle("基本信息");
        entryBean1.setImage(R.mipmap.enterprise_view1);
        menuList.add(entryBean1);

        EntryBean entryBean5 = new EntryBean();
        entryBean5.setTitle("特性信息");
        entryBean5.setImage(R.mipmap.enterprise_view2);
        menuList.add(entryBean5);

        EntryBean entryBean6 = new EntryBean();
        entryBean6.setTitle("补充信息");
        entryBean6.setImage(R.mipmap.enterprise_view3);
        menuList.add(entryBean6);

        // The entries are added after setAdapter, so this notify is what makes them show.
        moreFeaturesFragmentMenuAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setOnCreate() {
        return R.layout.activity_enterprise_view;
    }
}
