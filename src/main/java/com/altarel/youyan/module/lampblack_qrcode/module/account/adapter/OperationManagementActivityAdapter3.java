/*
 * Binds inspection records to rows showing the completion time and the scanning person's real name
 * and phone number. A tap on a row's ll_01 container goes to the listener as the row position with
 * what = 1.
 */
package com.altarel.youyan.module.lampblack_qrcode.module.account.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.altarel.youyan.R;
import com.altarel.youyan.module.lampblack_qrcode.bean.DictItemListAirBean2;
import com.altarel.youyan.module.lampblack_qrcode.module.account.bean.RaLampblackOpsInspectionBean;

import java.util.ArrayList;
import java.util.List;

public class OperationManagementActivityAdapter3 extends RecyclerView.Adapter<OperationManagementActivityAdapter3.ViewHolder> {
    Context mContext;
    /**
     * Replaced by the constructor argument; it must not be null, since getItemCount reads its
     * size.
     */
    List<RaLampblackOpsInspectionBean.ResultDTO.RecordsDTO> mList = new ArrayList<>();
    int showButtom;
    List<DictItemListAirBean2.ResultDTO> dictItemList;
    public OperationManagementActivityAdapter3(Context context, List<RaLampblackOpsInspectionBean.ResultDTO.RecordsDTO> mList,int showButtom,List<DictItemListAirBean2.ResultDTO> dictItemList) {
        this.mContext = context;
        this.mList = mList;
        this.showButtom = showButtom;
        this.dictItemList = dictItemList;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row is inflated from adapter_plan_layout3 without attaching it to the parent, as
        // RecyclerView requires.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_plan_layout3, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tv_time.setText(mList.get(position).getAccomplishTime());
        holder.tv_restaurant_user_name.setText(mList.get(position).getScanPersonRealname());
        // tv_name receives the scanning person's phone number, not a name.
        holder.tv_name.setText(mList.get(position).getScanPersonPhone());
        holder.ll_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position captured when this row was bound; with no listener set, the
                // tap is ignored.
                if (onClickListener != null)onClickListener.onclick(position,1);
            }
        });
    }
    @Override
    public int getItemCount() {
        return mList.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_number;
        TextView tv_time;
        TextView tv_restaurant_user_name;
        TextView tv_name;
        LinearLayout ll_01;
        /**
         * Child views are found once per holder and reused on every bind.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tv_number = itemView.findViewById(R.id.tv_number);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_restaurant_user_name = itemView.findViewById(R.id.tv_restaurant_user_name);
            tv_name = itemView.findViewById(R.id.tv_name);
            ll_01 = itemView.findViewById(R.id.ll_01);
        }
    }
    /**
     * One listener for all rows; a later setOnClickListener call replaces it.
     */
    public OnClickListener onClickListener;
    public void setOnClickListener(OnClickListener onClickListener){
        this.onClickListener = onClickListener;
    }
    public interface OnClickListener{
        void onclick(int position, int what);
    }
}
