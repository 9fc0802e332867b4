/*
 * Shows a list of RecordsDTO records as numbered rows of adapter_control_layout4 and passes taps
 * to a single OnClickListener as a position and a type. Each row shows its 1-based number, the
 * name, the getStationMn value, the enterprise name, and the area name joined with the pt info.
 * The tv_51 action appears only when the record's equipment count is exactly 1 and reports type 1.
 * tv_52 is active on every row and reports type 2.
 */
package com.altarel.youyan.module.lampblack_qrcode.module.device.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.altarel.youyan.R;
import com.altarel.youyan.module.lampblack_qrcode.bean.LampblackRaLampblackMoniotrPtListBean;

import java.util.ArrayList;
import java.util.List;

public class MySiteListAdapter extends RecyclerView.Adapter<MySiteListAdapter.ViewHolder> {
    Context mContext;
    List<LampblackRaLampblackMoniotrPtListBean.ResultDTO.RecordsDTO> mList = new ArrayList<>();
    public OnClickListener onClickListener;

    /**
     * Keeps the caller's list reference rather than a copy, so the field's initial empty list is
     * discarded. A null list makes getItemCount throw.
     */
    public MySiteListAdapter(Context mContext, List<LampblackRaLampblackMoniotrPtListBean.ResultDTO.RecordsDTO> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public MySiteListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_control_layout4, viewGroup, false);
        return new MySiteListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        // Rows are numbered from the adapter position, so position 0 shows "1" and position 9
        // shows "10".
        viewHolder.tv_11.setText(String.valueOf(position+1));
        viewHolder.tv_12.setText(mList.get(position).getName());

        viewHolder.tv_21.setText(mList.get(position).getStationMn());
        viewHolder.tv_31.setText(mList.get(position).getEnterpriseName());
        // The two values are joined directly with no separator. If either getter returns null,
        // Java string concatenation inserts the text "null".
        viewHolder.tv_41.setText(mList.get(position).getFullAreaName()+mList.get(position).getPtInfo());
        // Any count other than 1, such as 0 or 2, hides tv_51. The else branch is needed because a
        // recycled holder may still show tv_51 from an earlier row.
        if (mList.get(position).getEquipmentCount()==1){
            viewHolder.tv_51.setVisibility(View.VISIBLE);
            viewHolder.tv_51.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null) {
                        onClickListener.onclick(position,1);
                    }
                }
            });
        }else{
            viewHolder.tv_51.setVisibility(View.GONE);
        }

        // Bound on every row, so type 2 fires whatever the equipment count is.
        viewHolder.tv_52.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onclick(position,2);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnClickListener(OnClickListener listener){
        this.onClickListener = listener;
    }

    /**
     * type 1 comes from tv_51 and type 2 from tv_52. For example, tapping tv_52 on the first row
     * calls onclick(0, 2).
     */
    public interface OnClickListener {
        void onclick(int position,int type);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_11,tv_12,tv_21,tv_31,tv_41,tv_51,tv_52;
        public ViewHolder(View v) {
            super(v);
            tv_11 = v.findViewById(R.id.tv_11);
            tv_12 = v.findViewById(R.id.tv_12);

            tv_21 = v.findViewById(R.id.tv_21);
            tv_31 = v.findViewById(R.id.tv_31);
            tv_41 = v.findViewById(R.id.tv_41);
            tv_51 = v.findViewById(R.id.tv_51);
            tv_52 = v.findViewById(R.id.tv_52);
        }
    }
}
