/*
 * Fills rows of a list of control devices. Every row shows the enterprise, device name, area and
 * 1-based number; the other fields depend on the device's izOnLine state. State 1 shows the
 * collection time, auto or manual mode, and the fan and purifier each as open or closed. States 0
 * and 2 share one layout of placeholders and closed icons, differing only in status text and
 * background. The only user action is a tap on tv_61, reported through OnClickListener with the
 * row position and type 1.
 */
package com.altarel.youyan.module.lampblack_new.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.altarel.youyan.R;
import com.altarel.youyan.module.lampblack_new.bean.ControlRealtimeviewVOBean;

import java.util.ArrayList;
import java.util.List;

public class ControlLiveDataAdapter extends RecyclerView.Adapter<ControlLiveDataAdapter.ViewHolder> {
    Context mContext;
    /**
     * Holds the caller's list itself, not a copy. It must be non-null because getItemCount reads
     * its size, and changes to it show only after the caller notifies the adapter.
     */
    List<ControlRealtimeviewVOBean.ResultDTO.VoPageDTO.RecordsDTO> mList = new ArrayList<>();

    public ControlLiveDataAdapter(Context context, List<ControlRealtimeviewVOBean.ResultDTO.VoPageDTO.RecordsDTO> list) {
        this.mContext = context;
        this.mList = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_control_layout3, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.tv_11.setText(String.valueOf(position + 1));
        holder.tv_12.setText(mList.get(position).getEnterpriseName());
        holder.tv_21.setText(mList.get(position).getName());
        holder.tv_31.setText(mList.get(position).getFullAreaName());

        // Each branch sets every status view it uses, because a recycled holder still shows the
        // previous row's icons and text. For example, an online row later rebound as offline gets
        // its mode icon reset to the auto icon and its fan text set to "-".
        if (mList.get(position).getIzOnLine()==0){//离线
            holder.tv_13.setText("-");
            holder.tv_41.setText("离线");
            holder.tv_41.setBackgroundResource(R.drawable.bg_status_offline);
            holder.iv_42.setImageResource(R.mipmap.control_mode_auto);
            holder.tv_43.setText("-");
            holder.iv_51.setImageResource(R.mipmap.fan_close_icon);
            holder.tv_52.setText("-");
            holder.iv_53.setImageResource(R.mipmap.purifier_close_icon);
            holder.tv_54.setText("-");
        }else if (mList.get(position).getIzOnLine()==1){//在线
            holder.tv_13.setText(mList.get(position).getCollecttime());
            holder.tv_41.setText("在线");
            holder.tv_41.setBackgroundResource(R.drawable.bg_status_open);
            // Isauto 1 means auto mode; any other value shows the manual icon and text.
            if (mList.get(position).getIsauto()==1){//自动
                holder.iv_42.setImageResource(R.mipmap.control_mode_auto);
                holder.tv_43.setText("自动");
            }else {//手动
                holder.iv_42.setImageResource(R.mipmap.control_mode_hand);
                holder.tv_43.setText("手动");
            }
            // fan and purifier each follow their own state
            if ( mList.get(position).getFanstate()==1){//开
                holder.iv_51.setImageResource(R.mipmap.fan_open_icon);
                holder.tv_52.setText("开");
                holder.tv_52.setTextColor(Color.parseColor("#4CBB17"));
            }else {//关
                holder.iv_51.setImageResource(R.mipmap.fan_close_icon);
                holder.tv_52.setTextColor(Color.parseColor("#656366"));
                holder.tv_52.setText("关");
            }
            if ( mList.get(position).getPurifierstate()==1){//开
                holder.iv_53.setImageResource(R.mipmap.purifier_open_icon);
                holder.tv_54.setText("开");
                holder.tv_54.setTextColor(Color.parseColor("#4CBB17"));
            }else {//关
                holder.iv_53.setImageResource(R.mipmap.purifier_close_icon);
                holder.tv_54.setTextColor(Color.parseColor("#656366"));
                holder.tv_54.setText("关");
            }

        }else if (mList.get(position).getIzOnLine()==2){//调试
            holder.tv_13.setText("-");
            holder.tv_41.setText("调试中");
            holder.tv_41.setBackgroundResource(R.drawable.bg_note);
            holder.iv_42.setImageResource(R.mipmap.control_mode_auto);
            holder.tv_43.setText("-");
            holder.iv_51.setImageResource(R.mipmap.fan_close_icon);
            holder.tv_52.setText("-");
            holder.iv_53.setImageResource(R.mipmap.purifier_close_icon);
            holder.tv_54.setText("-");
        }

        // Type 1 is the only code this adapter sends. The listener is looked up at tap time, so
        // setting it after the list is shown still works, and taps before then do nothing.
        holder.tv_61.setOnClickListener(new View.OnClickListener() {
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
        return mList.size();
    }

    /**
     * Caches the row's views once per inflated layout so that binding does not search the view
     * tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_11, tv_12, tv_13, tv_21, tv_31 ,tv_41,tv_43,tv_52,tv_54,tv_61;
        ImageView iv_42, iv_51,iv_53;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_11 = itemView.findViewById(R.id.tv_11);
            tv_12 = itemView.findViewById(R.id.tv_12);
            tv_13 = itemView.findViewById(R.id.tv_13);
            tv_21 = itemView.findViewById(R.id.tv_21);

            tv_31 = itemView.findViewById(R.id.tv_31);
            tv_41 = itemView.findViewById(R.id.tv_41);
            iv_42 = itemView.findViewById(R.id.iv_42);
            tv_43 = itemView.findViewById(R.id.tv_43);

            iv_51 = itemView.findViewById(R.id.iv_51);
            tv_52 = itemView.findViewById(R.id.tv_52);
            iv_53 = itemView.findViewById(R.id.iv_53);
            tv_54 = itemView.findViewById(R.id.tv_54);

            tv_61 = itemView.findViewById(R.id.tv_61);

        }
    }

    /**
     * Set through setOnClickListener and null until then.
     */
    public OnClickListener onClickListener;

    public interface OnClickListener {
        public void onclick(int position, int type);
    }

    public void setOnClickListener(OnClickListener listener) {
        this.onClickListener = listener;
    }
}
