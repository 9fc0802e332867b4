/*
 * Binds inspection records to rows, one row per entry of the caller's list. Each bind fills four
 * text views, turns the numeric approval status into dictionary text and wires two click targets.
 * Clicks go to the single onClickListener as a position and a type, and the host decides what each
 * type does. Whether the review button shows depends only on the showButtom value passed at
 * construction.
 */
package com.altarel.youyan.module.lampblack_qrcode.module.OMManage;

import android.content.Context;
import android.text.TextUtils;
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

/**
 * Inspection records with completion time, inspector, phone and approval status (text from the
 * approval-status dictionary). A tap on the row reports type 1; the review button, shown when
 * showButtom is 1, reports type 2.
 */
public class OperationManagementActivityAdapter extends RecyclerView.Adapter<OperationManagementActivityAdapter.ViewHolder> {
    Context mContext;
    /**
     * The constructor replaces this empty list with the caller's own, so the two share one
     * instance and the caller must notify the adapter after changing it.
     */
    List<RaLampblackOpsInspectionBean.ResultDTO.RecordsDTO> mList = new ArrayList<>();
    /**
     * The review button is visible only when this is 1; any other value hides it on every row.
     */
    int showButtom;
    /**
     * This must not be null, because onBindViewHolder iterates it for every row.
     */
    List<DictItemListAirBean2.ResultDTO> dictItemList;

    public OperationManagementActivityAdapter(Context context, List<RaLampblackOpsInspectionBean.ResultDTO.RecordsDTO> mList, int showButtom, List<DictItemListAirBean2.ResultDTO> dictItemList) {
        this.mContext = context;
        this.mList = mList;
        this.showButtom = showButtom;
        this.dictItemList = dictItemList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_operation_management, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        RaLampblackOpsInspectionBean.ResultDTO.RecordsDTO record = mList.get(position);
        holder.tv_01.setText(record.getAccomplishTime());
        holder.tv_02.setText(record.getScanPersonRealname());
        holder.tv_03.setText(record.getScanPersonPhone());
        // approveStatus is an int, so it becomes its decimal text to compare with the dictionary's
        // string itemValue; for example, status 2 becomes "2".
        String status = String.valueOf(record.getApproveStatus());
        // The raw code stays visible as a fallback when no dictionary entry matches.
        holder.tv_04.setText(status);
        // The loop does not break, so if several entries share a value, the last match's text is
        // the one shown.
        for (DictItemListAirBean2.ResultDTO item : dictItemList) {
            if (TextUtils.equals(item.getItemValue(), status)) {
                holder.tv_04.setText(item.getItemText());
            }
        }
        // Listeners are rebuilt on each bind and capture the position given to that bind.
        holder.ll_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) onClickListener.onclick(position, 1);
            }
        });
        // Visibility is set on every bind because a recycled row keeps whatever the previous row
        // set.
        holder.tv_05.setVisibility(showButtom == 1 ? View.VISIBLE : View.GONE);
        holder.tv_05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) onClickListener.onclick(position, 2);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * This stays null until set, and while it is null both click types are ignored.
     */
    public OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onclick(int position, int type);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_01, tv_02, tv_03, tv_04, tv_05;
        LinearLayout ll_01;

        public ViewHolder(View itemView) {
            super(itemView);
            ll_01 = itemView.findViewById(R.id.ll_01);
            tv_01 = itemView.findViewById(R.id.tv_01);
            tv_02 = itemView.findViewById(R.id.tv_02);
            tv_03 = itemView.findViewById(R.id.tv_03);
            tv_04 = itemView.findViewById(R.id.tv_04);
            tv_05 = itemView.findViewById(R.id.tv_05);
        }
    }
}
