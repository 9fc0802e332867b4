/*
 * Shows rows of monitoring points with live readings. Every row shows the enterprise, name, area
 * and 1-based number; the rest is chosen by izOnLine. Online rows (1) show the data time, fan and
 * purifier states read from "1"/"0" strings, and three concentrations with a " mg/m3" suffix.
 * Offline (0) and debugging (2) rows show "-" in all those fields with closed icons. A tap on
 * tv_81 reaches the optional OnClickListener with the row position and type 1.
 */
package com.altarel.youyan.module.lampblack_new.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.altarel.youyan.R;
import com.altarel.youyan.module.lampblack_new.bean.OnlineRealtimeviewDateBean;

import java.util.ArrayList;
import java.util.List;

public class LampblackLiveDataAdapter extends RecyclerView.Adapter<LampblackLiveDataAdapter.ViewHolder> {
    Context mContext;
    /**
     * The constructor stores the caller's list itself. It must not be null, and the caller must
     * notify the adapter after changing it.
     */
    List<OnlineRealtimeviewDateBean.ResultDTO.VoPageDTO.RecordsDTO> mList = new ArrayList<>();

    public LampblackLiveDataAdapter(Context context, List<OnlineRealtimeviewDateBean.ResultDTO.VoPageDTO.RecordsDTO> list) {
        this.mContext = context;
        this.mList = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_control_layout2, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.tv_11.setText(String.valueOf(position + 1));
        holder.tv_12.setText(mList.get(position).getEnterpriseName());
        holder.tv_21.setText(mList.get(position).getName());
        holder.tv_31.setText(mList.get(position).getFullAreaName());

        // Status views are set in every branch because holders are reused. A row rebound from
        // online to offline has its icons and readings replaced with closed icons and "-".
        if (mList.get(position).getIzOnLine()==0){//离线
            holder.tv_13.setText("-");
            holder.tv_41.setText("离线");
            holder.tv_41.setBackgroundResource(R.drawable.bg_status_offline);
            holder.iv_51.setImageResource(R.mipmap.fan_close_icon);
            holder.tv_52.setText("-");
            holder.iv_53.setImageResource(R.mipmap.purifier_close_icon);
            holder.tv_54.setText("-");
            holder.tv_61.setText("-");
            holder.tv_62.setText("-");
            holder.tv_71.setText("-");
        }else if (mList.get(position).getIzOnLine()==1){//在线
            holder.tv_13.setText(mList.get(position).getDatetime());
            holder.tv_41.setText("在线");
            holder.tv_41.setBackgroundResource(R.drawable.bg_status_open);

            // States arrive as strings, and TextUtils.equals compares them without throwing when a
            // state is null.
            if (TextUtils.equals(mList.get(position).getFanState01(),"1")){//开
                holder.iv_51.setImageResource(R.mipmap.fan_open_icon);
                holder.tv_52.setText("开");
                // The color is set together with the text so the open and closed colors do not
                // carry over between recycled rows.
                holder.tv_52.setTextColor(Color.parseColor("#4CBB17"));
            }else if (TextUtils.equals(mList.get(position).getFanState01(),"0")){//关
                holder.iv_51.setImageResource(R.mipmap.fan_close_icon);
                holder.tv_52.setTextColor(Color.parseColor("#656366"));
                holder.tv_52.setText("关");
            }

            if (TextUtils.equals(mList.get(position).getPurState01(),"1")){//开
                holder.iv_53.setImageResource(R.mipmap.purifier_open_icon);
                holder.tv_54.setText("开");
                holder.tv_54.setTextColor(Color.parseColor("#4CBB17"));
            }else if (TextUtils.equals(mList.get(position).getPurState01(),"0")){//关
                holder.iv_53.setImageResource(R.mipmap.purifier_close_icon);
                holder.tv_54.setTextColor(Color.parseColor("#656366"));
                holder.tv_54.setText("关");
            }

            // A null or empty reading shows "--", unlike the "-" used for offline rows. Otherwise
            // the raw string gets the unit appended, so "0.35" becomes "0.35 mg/m3".
            holder.tv_61.setText(TextUtils.isEmpty(mList.get(position).getLampblack01())?"--":mList.get(position).getLampblack01()+" mg/m3");
            holder.tv_62.setText(TextUtils.isEmpty(mList.get(position).getParticulateMatter01())?"--":mList.get(position).getParticulateMatter01()+" mg/m3");
            holder.tv_71.setText(TextUtils.isEmpty(mList.get(position).getVoc01())?"--":mList.get(position).getVoc01()+" mg/m3");


        }else if (mList.get(position).getIzOnLine()==2){//调试中
            holder.tv_13.setText("-");
            holder.tv_41.setText("调试中");
            holder.tv_41.setBackgroundResource(R.drawable.bg_note);
            holder.iv_51.setImageResource(R.mipmap.fan_close_icon);
            holder.tv_52.setText("-");
            holder.iv_53.setImageResource(R.mipmap.purifier_close_icon);
            holder.tv_54.setText("-");
            holder.tv_61.setText("-");
            holder.tv_62.setText("-");
            holder.tv_71.setText("-");
        }

        // Type 1 is the only code sent. The listener is read when tapped, so taps before
        // setOnClickListener is called are ignored.
        holder.tv_81.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onclick(position, 1);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count comes straight from the shared list, so an empty list shows no rows.
        return mList.size();
    }

    /**
     * Looks up each view once when the layout is inflated so later binds reuse the references.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_11, tv_12, tv_13, tv_21, tv_31 ,tv_41,tv_52,tv_54,tv_61,tv_62,tv_71,tv_81;
        ImageView iv_51,iv_53;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_11 = itemView.findViewById(R.id.tv_11);
            tv_12 = itemView.findViewById(R.id.tv_12);
            tv_13 = itemView.findViewById(R.id.tv_13);
            tv_21 = itemView.findViewById(R.id.tv_21);

            tv_31 = itemView.findViewById(R.id.tv_31);
            tv_41 = itemView.findViewById(R.id.tv_41);
            iv_51 = itemView.findViewById(R.id.iv_51);
            tv_52 = itemView.findViewById(R.id.tv_52);

            iv_53 = itemView.findViewById(R.id.iv_53);
            tv_54 = itemView.findViewById(R.id.tv_54);
            tv_61 = itemView.findViewById(R.id.tv_61);
            tv_62 = itemView.findViewById(R.id.tv_62);

            tv_71 = itemView.findViewById(R.id.tv_71);
            tv_81 = itemView.findViewById(R.id.tv_81);

        }
    }

    public OnClickListener onClickListener;

    public interface OnClickListener {
        public void onclick(int position, int type);
    }

    public void setOnClickListener(OnClickListener listener) {
        this.onClickListener = listener;
    }
}
