/*
 * Binds a list of monitoring-point records into RecyclerView rows, one row per record in list
 * order. Each row shows a one-based sequence number, the point name, an online or offline status
 * with a matching color and icon, and, when present, the latest VOC, lampblack and particulate
 * readings with their timestamp. The constructor keeps the caller's list by reference and reads it
 * on every bind, so the caller must call the RecyclerView notify methods after changing it.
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
import com.altarel.youyan.module.lampblack_new.bean.LbrealtimedataFavoriteBean;

import java.util.ArrayList;
import java.util.List;

public class PointListAdapterLampblackNew extends RecyclerView.Adapter<PointListAdapterLampblackNew.ViewHolder> {

    Context mContext;
    List<LbrealtimedataFavoriteBean.ResultDTO.RecordsDTO>  mList =new ArrayList<>();
    /**
     * The supplied list replaces the empty default, so a null argument makes getItemCount throw on
     * its first call.
     */
    public PointListAdapterLampblackNew(Context mContext, List<LbrealtimedataFavoriteBean.ResultDTO.RecordsDTO> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_pointlist_layout4, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Only an IzOnLine value of exactly 1 counts as online, and 0 or any other value falls to
        // the offline branch. Both branches set the text, color and icon together, so a recycled
        // holder never keeps the styling of the row it showed before.
        if(mList.get(position).getIzOnLine()==1){//在线
            holder.tv_state.setText("在线");
            holder.tv_state.setTextColor(Color.parseColor("#0cbf82"));
            holder.iv_01.setImageResource(R.mipmap.site_online);
        }else{
            holder.tv_state.setText("离线");
            holder.tv_state.setTextColor(Color.parseColor("#fc3434"));
            holder.iv_01.setImageResource(R.mipmap.site_offline);
        }
        // Positions are zero-based, so the first row shows 1 and the tenth shows 10.
        holder.tv_number.setText(String.valueOf(position+1));
        holder.tv_zdmc.setText(mList.get(position).getName());
        // The reading fields are filled only when the point has real-time data attached, and are
        // cleared otherwise.
        if (mList.get(position).getLbrealtimedata() != null) {
            holder.tv_01.setText(String.valueOf(mList.get(position).getLbrealtimedata().getVoc01()));
            holder.tv_time.setText(mList.get(position).getLbrealtimedata().getDatetime());
            holder.tv_11.setText(String.valueOf(mList.get(position).getLbrealtimedata().getLampblack01()));
            holder.tv_12.setText(String.valueOf(mList.get(position).getLbrealtimedata().getParticulateMatter01()));
        } else {
            holder.tv_01.setText("");
            holder.tv_time.setText("");
            holder.tv_11.setText("");
            holder.tv_12.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_01;
        TextView tv_number, tv_zdmc, tv_01, tv_state, tv_time, tv_11, tv_12;
        /**
         * Each child view is looked up once per holder, so binding only sets values and does no
         * view searching.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            tv_number = itemView.findViewById(R.id.tv_number);
            tv_zdmc = itemView.findViewById(R.id.tv_zdmc);
            tv_state = itemView.findViewById(R.id.tv_state);
            iv_01 = itemView.findViewById(R.id.iv_01);
            tv_01 = itemView.findViewById(R.id.tv_01);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_11 = itemView.findViewById(R.id.tv_11);
            tv_12 = itemView.findViewById(R.id.tv_12);
        }
    }
    public interface OnClickListener{
        void onclick(int pos, int type);
    }
    public OnClickListener onClickListener;
    public void setOnClickListener(OnClickListener onClickListener){
        this.onClickListener = onClickListener;
    }
}
