/*
 * Binds a list of alarm records into rows of one layout, showing each record's name, time,
 * alarm-type label, message and 1-based row number. The list is held by reference. A tap on a
 * row's btn_xq view is passed to the single optional OnClickListener with the row position and
 * type 1.
 */
package com.altarel.youyan.module.lampblack_new.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.altarel.youyan.R;
import com.altarel.youyan.module.lampblack_new.bean.LbalarmdataBean;

import java.util.ArrayList;
import java.util.List;

public class AbnormalAlarmActivityAdapter2 extends RecyclerView.Adapter<AbnormalAlarmActivityAdapter2.ViewHolder>{
    Context mContext;
    /**
     * The constructor replaces this with the caller's own list, so the adapter reads whatever the
     * caller later puts in it; the caller must notify the adapter after changing it.
     */
    List<LbalarmdataBean.ResultDTO> mList=new ArrayList<>();

    public AbnormalAlarmActivityAdapter2(Context context , List<LbalarmdataBean.ResultDTO> mList){
        this.mContext=context;
        this.mList=mList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.adapter_abnormal_alarm_layout2,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tv_name.setText(mList.get(position).getName());

        holder.tv_time.setText(mList.get(position).getDatetime());
        // Only alarmtype 1 gets the first label; every other value, such as 0 or 2, gets the
        // second.
        holder.tv_leixing.setText(mList.get(position).getAlarmtype()==1?"报警类型：超标报警":"报警类型：离线报警");
        // Row numbers are 1-based, so position 0 shows "1".
        holder.tv_number.setText(String.valueOf(position+1));

        holder.tv_warn_info.setText(mList.get(position).getMsginfo());
        // A new listener is set on each bind, replacing the one a recycled row carried. The
        // onClickListener field is read at tap time, so a listener set after binding still
        // receives taps, and taps before one is set are ignored.
        holder.btn_xq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null){
                    onClickListener.onclick(position,1);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView tv_name,tv_time,tv_leixing,tv_number,tv_warn_info;
        TextView btn_xq;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_name=itemView.findViewById(R.id.tv_name);
            tv_time =itemView.findViewById(R.id.tv_time);
            tv_leixing =itemView.findViewById(R.id.tv_leixing);
            tv_number =itemView.findViewById(R.id.tv_number);
            tv_warn_info =itemView.findViewById(R.id.tv_warn_info);
            btn_xq =itemView.findViewById(R.id.btn_xq);
        }
    }

    public OnClickListener onClickListener;

    public interface OnClickListener{
        public void onclick(int position,int type);
    }

    public void setOnClickListener(OnClickListener listener){
        this.onClickListener=listener;
    }
}
