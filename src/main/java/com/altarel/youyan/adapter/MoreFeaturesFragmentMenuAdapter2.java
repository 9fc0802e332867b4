package com.altarel.youyan.adapter;

import android.content.Context;

import com.altarel.youyan.bean.EntryBean;

import java.util.List;

/**
 * The same menu grid as MoreFeaturesFragmentMenuAdapter, under the name the site detail screens use.
 */
public class MoreFeaturesFragmentMenuAdapter2 extends MoreFeaturesFragmentMenuAdapter {

    public MoreFeaturesFragmentMenuAdapter2(Context mContext, List<EntryBean> mList) {
        super(mContext, mList);
    }
}
