package com.altarel.youyan.module.lampblack_qrcode.adapter;

import android.content.Context;

import com.altarel.youyan.bean.EntryBean;

import java.util.List;

/**
 * The same menu grid as com.altarel.youyan.adapter.MoreFeaturesFragmentMenuAdapter, under the name
 * the QR-code module uses.
 */
public class MoreFeaturesFragmentMenuAdapter extends com.altarel.youyan.adapter.MoreFeaturesFragmentMenuAdapter {

    public MoreFeaturesFragmentMenuAdapter(Context mContext, List<EntryBean> mList) {
        super(mContext, mList);
    }
}
