/*
 * Shows company names in a ListView and narrows them by substring search. The first filter run
 * copies the current list into a backup. Each later run searches that backup, so clearing or
 * widening the search brings back rows an earlier search removed. Publishing a result replaces the
 * displayed list, and from then on getCount and getView read the filtered list.
 */
package com.altarel.youyan.module.lampblack_qrcode.adapter;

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
import com.altarel.youyan.bean.QueryPtOperationSituationListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView适配器
 * 实现Filterable接口
 */

public class YouYanMapCompanyAdapter8 extends BaseAdapter implements Filterable {
    MyFilter mFilter;
    /**
     * Starts as the caller's own list and is replaced by each filter result.
     */
    List<QueryPtOperationSituationListBean.ResultDTO> newBeanList;//当前页面数据的集合

    /**
     * Null until the first filter run, then kept for the adapter's life.
     */
    List<QueryPtOperationSituationListBean.ResultDTO> oldBeanList;// 原始数据的备份（所有数据的集合）
    Activity mContext;


    public YouYanMapCompanyAdapter8(Activity activity, List<QueryPtOperationSituationListBean.ResultDTO> list) {
        this.mContext = activity;
        this.newBeanList = list;
    }

    @Override
    public int getCount() {
        return newBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.search_company_adapter_layout, null);
        TextView company_name = view.findViewById(R.id.company_name);
        company_name.setText(newBeanList.get(position).getName());

        return view;
    }

    @Override
    public Filter getFilter() {
        // Created lazily and reused, so repeated getFilter calls share one filter instance.
        if (mFilter == null) {
            mFilter = new MyFilter();
        }
        return mFilter;
    }

    public class MyFilter extends Filter {

        //执行过滤操作
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            //首次过滤时备份原始数据

            if (oldBeanList == null) {
                oldBeanList = new ArrayList<QueryPtOperationSituationListBean.ResultDTO>(
                        newBeanList);
            }
            //没有限定范围，把原始数据赋值给过滤后的数据.
            if (TextUtils.isEmpty(constraint)) {
                results.values = oldBeanList;
                results.count = oldBeanList.size();
            } else {
                //按照搜索条件过滤并将过滤的数据赋值给目标数据
                List<QueryPtOperationSituationListBean.ResultDTO> arrayList = new ArrayList<QueryPtOperationSituationListBean.ResultDTO>();
                // Matching uses case-sensitive String.contains. With backup names "North Hall" and
                // "South Hall", the query "North" keeps one row and "Hall" keeps both.
                for (int i = 0; i < oldBeanList.size(); i++) {
                    if (oldBeanList.get(i).getName().contains(constraint)) {
                        arrayList.add(oldBeanList.get(i));
                    }
                }
                results.values = arrayList;
                results.count = arrayList.size();
            }
            return results;
        }

        /**
         * Android's Filter runs performFiltering on a worker thread and this method on the main
         * thread, so the displayed list changes only on the main thread.
         */
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            //把过滤后的数据给目标数据，并刷新页面
            newBeanList = (List<QueryPtOperationSituationListBean.ResultDTO>) results.values;
            //有数据时刷新数据，否则使列表失效
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }

    }

}
