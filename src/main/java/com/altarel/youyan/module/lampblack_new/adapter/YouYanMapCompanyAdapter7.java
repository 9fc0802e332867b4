/*
 * Backs a searchable list of company names for a list widget, filtered by a substring match on the
 * name. The first filter run copies the current list into oldBeanList, and that copy is then the
 * fixed source for every later search. publishResults swaps newBeanList to the filtered result,
 * and getCount and getView read from it. An empty query restores the full copied list.
 */
package com.altarel.youyan.module.lampblack_new.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.altarel.youyan.R;
import com.altarel.youyan.module.lampblack_new.bean.LampblackLbrealtimedataQueryAllListBean;

import java.util.ArrayList;
import java.util.List;

public class YouYanMapCompanyAdapter7 extends BaseAdapter implements Filterable {

    Activity mContext;
    List<LampblackLbrealtimedataQueryAllListBean.ResultDTO.PtLbrealtimedataVOListDTO> newBeanList = new ArrayList<>();
    /**
     * This stays null until the first filter run, and after that it holds the unfiltered records.
     */
    List<LampblackLbrealtimedataQueryAllListBean.ResultDTO.PtLbrealtimedataVOListDTO> oldBeanList;

    public YouYanMapCompanyAdapter7(Activity mContext, List<LampblackLbrealtimedataQueryAllListBean.ResultDTO.PtLbrealtimedataVOListDTO> newBeanList) {
        super();
        this.mContext = mContext;
        this.newBeanList = newBeanList;
    }

    @Override
    public int getCount() {
        return newBeanList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Each row shows only the name of the record at position i in the current, possibly
        // filtered, list.
        view = LayoutInflater.from(mContext).inflate(R.layout.search_company_adapter_layout, null);
        TextView company_name = view.findViewById(R.id.company_name);
        company_name.setText(newBeanList.get(i).getName());
        return view;
    }

    MyFilter mFilter;

    @Override
    public Filter getFilter() {
        // The filter is created lazily on first request, and the same MyFilter instance then
        // serves every query from this adapter.
        if (mFilter == null) {
            mFilter = new MyFilter();
        }
        return mFilter;
    }

    public class MyFilter extends Filter {
        /*
         * performFiltering，此方法在子线程中执行
         * 用于查询的检索
         */
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            FilterResults result = new FilterResults();
            //如果缓存为空，则将当前的所以数据内容赋值给缓存
            if (oldBeanList == null) {
                oldBeanList = new ArrayList<>(newBeanList);
            }
            //如果搜索框内容为空，就恢复原始数据
            if (TextUtils.isEmpty(charSequence)) {
                result.values = oldBeanList;
                result.count = oldBeanList.size();
            } else {
                //过滤出新数据
                List<LampblackLbrealtimedataQueryAllListBean.ResultDTO.PtLbrealtimedataVOListDTO> list = new ArrayList<>();
                for (int i = 0; i < oldBeanList.size(); i++) {
                    // Matching is a case-sensitive substring test. For the names "East Kitchen"
                    // and "West Hall", the query "Kit" keeps only the first, while "kit" keeps
                    // neither.
                    if ((oldBeanList.get(i).getName().contains(charSequence))) {
                        list.add(oldBeanList.get(i));
                    }
                }
                result.values = list;
                result.count = list.size();
            }
            return result;
        }

        /*
         * 在UI线程中，便于用户看到搜索过滤后的结果
         */
        @Override
        protected void publishResults(CharSequence charSequence,
                                      FilterResults filterResults) {
            newBeanList = (List<LampblackLbrealtimedataQueryAllListBean.ResultDTO.PtLbrealtimedataVOListDTO>) filterResults.values;
            // A non-empty result refreshes the rows. Zero matches calls notifyDataSetInvalidated
            // instead, and getCount then returns 0 from the empty list.
            if (filterResults.count > 0) {
                notifyDataSetChanged();

            } else {
                notifyDataSetInvalidated();
            }
        }
    }
}
