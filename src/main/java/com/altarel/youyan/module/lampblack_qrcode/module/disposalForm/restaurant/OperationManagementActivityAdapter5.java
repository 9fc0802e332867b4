/*
 * Binds each overdue disposal order record to a card in a RecyclerView. A card shows a 1-based
 * number, enterprise name, creation time, station, overdue duration, code and three status badges.
 * Badge texts come from three dictionaries loaded in the constructor, keyed by the decimal string
 * of each status code. Badge backgrounds are picked in code from the same codes. Three action
 * views report the row position with type 1, 2 or 3 through the listener given to
 * setOnClickListener, and clicks do nothing while none is set.
 */
package com.altarel.youyan.module.lampblack_qrcode.module.disposalForm.restaurant;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.altarel.youyan.R;
import com.altarel.youyan.utils.NumbersUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OperationManagementActivityAdapter5 extends RecyclerView.Adapter<OperationManagementActivityAdapter5.ViewHolder>{
    List<PtOverdueDisposalOrderEnterpriseList.ResultDTO.RecordsDTO> mList;
    Context mContext;
    int showButtom;
    /**
     * Null until setOnClickListener is called; each click handler checks it before calling.
     */
    public OnClickListener onClickListener;
    /**
     * Status-label dictionaries for the main status, the enterprise status and the enterprise
     * handling status; each is keyed by the code as a decimal string.
     */
    Map<String,String> lampblack_disposal_status,lampblack_disposal_enterpriseStatus,lampblack_disposal_enterpriseHandleStatus;

    public OperationManagementActivityAdapter5(Context context, List<PtOverdueDisposalOrderEnterpriseList.ResultDTO.RecordsDTO> list, int showButtom){
        mList=new ArrayList<>();
        this.mContext=context;
        // Keeps the caller's list by reference. Binding and getItemCount read it directly, so a
        // null list throws on first use.
        this.mList=list;
        this.showButtom=showButtom;
        lampblack_disposal_status= NumbersUtils.getDiuck("lampblack_disposal_status");
        lampblack_disposal_enterpriseStatus= NumbersUtils.getDiuck("lampblack_disposal_enterpriseStatus");
        lampblack_disposal_enterpriseHandleStatus= NumbersUtils.getDiuck("lampblack_disposal_enterpriseHandleStatus");
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView attaches item views itself.
        View view= LayoutInflater.from(mContext).inflate(R.layout.item_operation_management4,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tv_number.setText(String.valueOf(position+1));
        holder.tv_01.setText(mList.get(position).getEnterpriseName());
        holder.tv_02.setText(mList.get(position).getCreateTime());

        // Status sets the badge background: 1 to 4 blue; 5, 7, 9 and 11 rectangle_radius1_read; 6,
        // 8, 10 and 12 green. Other values keep the background the reused holder had.
        int status=mList.get(position).getStatus();
        if (status==1){
            holder.tv_11.setBackgroundResource(R.drawable.rectangle_radius1_blue);
            holder.tv_11.setText("初始状态");
        }else if (status==2){
            holder.tv_11.setBackgroundResource(R.drawable.rectangle_radius1_blue);
            holder.tv_11.setText("下发状态");
        }else if (status==3){
            holder.tv_11.setBackgroundResource(R.drawable.rectangle_radius1_blue);
            holder.tv_11.setText("饭店待处理");
        }else if (status==4){
            holder.tv_11.setBackgroundResource(R.drawable.rectangle_radius1_blue);
            holder.tv_11.setText("饭店已处理");
        }else if (status==5){
            holder.tv_11.setBackgroundResource(R.drawable.rectangle_radius1_read);
            holder.tv_11.setText("饭店超时未处理");
        }else if (status==6){
            holder.tv_11.setBackgroundResource(R.drawable.rectangle_radius1_green);
            holder.tv_11.setText("审核通过");
        }else if (status==7){
            holder.tv_11.setBackgroundResource(R.drawable.rectangle_radius1_read);
            holder.tv_11.setText("审核驳回");
        }else if (status==8){
            holder.tv_11.setBackgroundResource(R.drawable.rectangle_radius1_green);
            holder.tv_11.setText("复核通过");
        }else if (status==9){
            holder.tv_11.setBackgroundResource(R.drawable.rectangle_radius1_read);
            holder.tv_11.setText("闭店已剔除");
        }else if (status==10){
            holder.tv_11.setBackgroundResource(R.drawable.rectangle_radius1_green);
            holder.tv_11.setText("销号结束");
        }else if (status==11){
            holder.tv_11.setBackgroundResource(R.drawable.rectangle_radius1_read);
            holder.tv_11.setText("已剔除销号结束");
        }else if (status==12){
            holder.tv_11.setBackgroundResource(R.drawable.rectangle_radius1_green);
            holder.tv_11.setText("街镇办结");
        }

        // The shown text is the dictionary value for the status and replaces the text set in the
        // chain above; for example, status 6 looks up "6". A code not in the dictionary makes the
        // map return null.
        holder.tv_11.setText(lampblack_disposal_status.get(String.valueOf(status)));
        holder.tv_12.setText(mList.get(position).getStationName());
        // Concatenating with "" turns the value into text, so a numeric duration is never passed
        // to setText as a resource id.
        holder.tv_13.setText(""+mList.get(position).getOverdueDuration());

        // Only enterprise statuses 1 and 2 set a background. Other values restore the layout's
        // original background. The text still comes from the dictionary lookup below.
        int enterpriseStatus=mList.get(position).getEnterpriseStatus();
        if (enterpriseStatus==1){
            holder.tv_14.setBackgroundResource(R.drawable.rectangle_radius1_green);
        }else if (enterpriseStatus==2){
            holder.tv_14.setBackgroundResource(R.drawable.rectangle_radius1_blue);
        }else {
            holder.tv_14.setBackground(holder.tv_14Background);
        }
        holder.tv_14.setText(lampblack_disposal_enterpriseStatus.get(String.valueOf(enterpriseStatus)));

        int enterpriseHandleStatus=mList.get(position).getEnterpriseHandleStatus();
        // Handling status picks the drawable: 1 item_om_list_top4, 2 item_om_list_top, 3
        // item_om_list_top2, 4 item_om_list_top3. Other values keep the previous background.
        if (enterpriseHandleStatus==1){
            holder.tv_15.setBackgroundResource(R.drawable.item_om_list_top4);
        }else if (enterpriseHandleStatus==2){
            holder.tv_15.setBackgroundResource(R.drawable.item_om_list_top);
        }else if (enterpriseHandleStatus==3){
            holder.tv_15.setBackgroundResource(R.drawable.item_om_list_top2);
        }else if (enterpriseHandleStatus==4){
            holder.tv_15.setBackgroundResource(R.drawable.item_om_list_top3);
        }
        holder.tv_15.setText(lampblack_disposal_enterpriseHandleStatus.get(String.valueOf(enterpriseHandleStatus)));
        holder.tv_16.setText(mList.get(position).getCode());
        // Each handler reports the position captured at bind time with a fixed type: 1 for tv_21,
        // 2 for tv_22, 3 for tv_23. The listener is read at click time, so one set after binding
        // still receives clicks.
        holder.tv_21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener!=null){
                    onClickListener.onclick(position,1);
                }
            }
        });
        holder.tv_22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener!=null){
                    onClickListener.onclick(position,2);
                }
            }
        });
        holder.tv_23.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener!=null){
                    onClickListener.onclick(position,3);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up each view once per holder so binding does no findViewById calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_number,tv_01,tv_02,tv_11,tv_12,tv_13,tv_14,tv_15,tv_16;
        TextView tv_21,tv_22,tv_23;
        Drawable tv_14Background;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_number=itemView.findViewById(R.id.tv_number);
            tv_01=itemView.findViewById(R.id.tv_01);
            tv_02=itemView.findViewById(R.id.tv_02);
            tv_11=itemView.findViewById(R.id.tv_11);
            tv_12=itemView.findViewById(R.id.tv_12);
            tv_13=itemView.findViewById(R.id.tv_13);
            tv_14=itemView.findViewById(R.id.tv_14);
            // Captured at creation, before any bind changes it, so it is the layout's own
            // background; the bind code restores it for enterprise statuses other than 1 and 2.
            tv_14Background=tv_14.getBackground();
            tv_15=itemView.findViewById(R.id.tv_15);
            tv_16=itemView.findViewById(R.id.tv_16);
            tv_21=itemView.findViewById(R.id.tv_21);
            tv_22=itemView.findViewById(R.id.tv_22);
            tv_23=itemView.findViewById(R.id.tv_23);
        }
    }
    /**
     * Receives the row position and the action type, 1 to 3, of the view that was tapped.
     */
    public interface OnClickListener{
        void onclick(int position,int type);
    }
    /**
     * Replaces any earlier listener; passing null turns the action clicks into no-ops.
     */
    public void setOnClickListener(OnClickListener listener){
        this.onClickListener=listener;
    }
}
