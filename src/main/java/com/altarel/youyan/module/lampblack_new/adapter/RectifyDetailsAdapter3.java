/*
 * Displays a device history as RecyclerView rows, each showing the collection time, fan state,
 * purifier state and control mode. Each state is shown as an icon and a short label, picked by
 * testing whether the record's integer field equals 1. The caller's list is kept by reference and
 * read on every bind.
 */
package com.altarel.youyan.module.lampblack_new.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.altarel.youyan.R;
import com.altarel.youyan.module.lampblack_new.bean.GetRtHotHisDataBean;

import java.util.ArrayList;
import java.util.List;

public class RectifyDetailsAdapter3 extends RecyclerView.Adapter<RectifyDetailsAdapter3.ViewHolder> {

    Context mContext;
    List<GetRtHotHisDataBean.ResultDTO.RecordsDTO>  mList =new ArrayList<>();
    public RectifyDetailsAdapter3(Context mContext, List<GetRtHotHisDataBean.ResultDTO.RecordsDTO> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_site_electric_field5, parent, false);
        return new ViewHolder(view);
    }
    int tag;
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tv_01.setText(mList.get(position).getCollecttime());

        // The value 1 selects the open branch, and 0 or any unexpected value falls to the closed
        // branch. Each branch sets the icon, label and color together, so a recycled row never
        // keeps a stale color from its previous record.
        if(mList.get(position).getFanstate()==1){//风机状态1开 0关
            holder.iv_02.setImageResource(R.mipmap.fan_open_icon);
            holder.tv_02.setText("开");
            holder.tv_02.setTextColor(Color.parseColor("#4CBB17"));
        }else{
            holder.iv_02.setImageResource(R.mipmap.fan_close_icon);
            holder.tv_02.setTextColor(Color.parseColor("#656366"));
            holder.tv_02.setText("关");
        }
        // This uses the same two-way test as the fan, so a purifier state of 2, for example, would
        // render as closed.
        if(mList.get(position).getPurifierstate()==1){//净化器状态1开 0关
            holder.iv_03.setImageResource(R.mipmap.purifier_open_icon);
            holder.tv_03.setText("开");
            holder.tv_03.setTextColor(Color.parseColor("#4CBB17"));
        }else{
            holder.iv_03.setImageResource(R.mipmap.purifier_close_icon);
            holder.tv_03.setTextColor(Color.parseColor("#656366"));
            holder.tv_03.setText("关");
        }
        // Only the text and icon change for the mode. Neither branch sets a text color, so tv_04
        // keeps whatever color the layout gives it.
        if(mList.get(position).getIsauto()==1){//控制模式 1自动0手动
            holder.iv_04.setImageResource(R.mipmap.control_mode_auto);
            holder.tv_04.setText("自动");
        }else{
            holder.iv_04.setImageResource(R.mipmap.control_mode_hand);
            holder.tv_04.setText("手动");
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView  tv_01, tv_02, tv_03, tv_04;
        ImageView iv_02,iv_03,iv_04;
        /**
         * The status image views are held alongside their labels. The time column has no image, so
         * no view is looked up for it.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tv_01 = itemView.findViewById(R.id.tv_01);
            tv_02 = itemView.findViewById(R.id.tv_02);
            iv_02 = itemView.findViewById(R.id.iv_02);
            tv_03 = itemView.findViewById(R.id.tv_03);
            iv_03 = itemView.findViewById(R.id.iv_03);
            tv_04 = itemView.findViewById(R.id.tv_04);
            iv_04 = itemView.findViewById(R.id.iv_04);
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
