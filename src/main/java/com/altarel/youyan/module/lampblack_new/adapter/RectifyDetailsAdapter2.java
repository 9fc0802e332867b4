/*
 * Shows historical records as RecyclerView rows, each giving the record time followed by the
 * lampblack, particulate matter and VOC values from the record's Zc01 getters. The constructor
 * keeps the caller's list by reference, so changes to it appear only after the adapter is
 * notified.
 */
package com.altarel.youyan.module.lampblack_new.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.altarel.youyan.R;
import com.altarel.youyan.module.lampblack_new.bean.GetHistoricalDataBean;

import java.util.ArrayList;
import java.util.List;

public class RectifyDetailsAdapter2 extends RecyclerView.Adapter<RectifyDetailsAdapter2.ViewHolder> {

    Context mContext;
    List<GetHistoricalDataBean.ResultDTO.RecordsDTO>  mList =new ArrayList<>();
    public RectifyDetailsAdapter2(Context mContext, List<GetHistoricalDataBean.ResultDTO.RecordsDTO> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_site_electric_field4, parent, false);
        return new ViewHolder(view);
    }
    int tag;
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Unlike the point list, there is no branch for missing data here. Every row fills all
        // four columns in the fixed order time, lampblack, particulate matter, VOC, and each value
        // is converted with String.valueOf and written straight in.
        holder.tv_01.setText(mList.get(position).getDatetime());
        holder.tv_02.setText(String.valueOf(mList.get(position).getLampblackZc01()));
        holder.tv_03.setText(String.valueOf(mList.get(position).getParticulateMatterZc01()));
        holder.tv_04.setText(String.valueOf(mList.get(position).getVocZc01()));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView  tv_01, tv_02, tv_03, tv_04;
        /**
         * The four column views are cached here, so onBindViewHolder only sets text.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tv_01 = itemView.findViewById(R.id.tv_01);
            tv_02 = itemView.findViewById(R.id.tv_02);
            tv_03 = itemView.findViewById(R.id.tv_03);
            tv_04 = itemView.findViewById(R.id.tv_04);
        }
    }
    public interface OnClickListener{
        void onclick(int pos, int type, int tag);
    }
    public OnClickListener onClickListener;
    public void setOnClickListener(OnClickListener onClickListener){
        this.onClickListener = onClickListener;
    }
}
