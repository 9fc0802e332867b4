/*
 * Binds enterprise registration records to numbered cards in a RecyclerView. The constructor turns
 * the dictionary list into a value-to-text map, which onBindViewHolder uses to show each record's
 * business status as text. The approval status code picks both the badge text and its background.
 * Each card's three action views report the bound position and a type of 1, 2 or 3 to one
 * listener. Because the listener field is read at click time, setOnClickListener may be called
 * before or after the adapter is attached.
 */
package com.altarel.youyan.module.lampblack_qrcode.module.enterprise.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.altarel.youyan.R;
import com.altarel.youyan.module.lampblack_qrcode.bean.DictItemListAirBean2;
import com.altarel.youyan.module.lampblack_qrcode.module.enterprise.bean.MyListVersion3Bean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 企业登记成果
 */
public class OperationManagementActivityAdapter4 extends RecyclerView.Adapter<OperationManagementActivityAdapter4.ViewHolder> {

    Context mContext;
    /**
     * Replaced by the caller's list in the constructor; the adapter keeps that reference, so
     * getItemCount and binding follow later changes to the list once the adapter is notified.
     */
    List<MyListVersion3Bean.ResultDTO.RecordsDTO> mList = new ArrayList<>();
    int showButtom = 1;
    /**
     * Filled once in the constructor, keyed by dictionary item value with the display text as
     * value; a business status code not in the dictionary yields null from get.
     */
    Map<String, String> dictItemMap5 = new ArrayMap<>();


    public OperationManagementActivityAdapter4(Context mContext, List<MyListVersion3Bean.ResultDTO.RecordsDTO> mList, int showButtom, List<DictItemListAirBean2.ResultDTO> list5) {
        this.mContext = mContext;
        this.mList = mList;
        this.showButtom = showButtom;

        // A repeated item value overwrites the earlier text, so the last matching entry in list5
        // wins; list5 must be non-null because size() is called on it.
        for (int i = 0; i < list5.size(); i++) {
            dictItemMap5.put(list5.get(i).getItemValue(), list5.get(i).getItemText());
        }

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_operation_management3, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        //序号
        holder.tv_number.setText(String.valueOf(position + 1));
        //审核状态，0：待初审，1：待审核，2：审核通过，3：审核驳回
        int approveStatus = mList.get(position).getApproveStatus();
        // Only codes 0 to 3 set a label and drawable: 0 pending first review, 1 pending review, 2
        // approved, 3 rejected; any other code sets neither.
        if (approveStatus == 0) {
            holder.tv_00.setBackgroundResource(R.drawable.item_om_list_top4);
            holder.tv_00.setText("待初审");
        } else if (approveStatus == 1) {
            holder.tv_00.setBackgroundResource(R.drawable.item_om_list_top);
            holder.tv_00.setText("待审核");
        } else if (approveStatus == 2) {
            holder.tv_00.setBackgroundResource(R.drawable.item_om_list_top2);
            holder.tv_00.setText("审核通过");
        } else if (approveStatus == 3) {
            holder.tv_00.setBackgroundResource(R.drawable.item_om_list_top3);
            holder.tv_00.setText("审核驳回");
        }
        //企业名称
        holder.tv_01.setText(mList.get(position).getEnterpriseName());

        //营业场所
        holder.tv_03.setText(mList.get(position).getBusinessAddress());
        //社会统一信用代码
        holder.tv_04.setText(mList.get(position).getSocialCreditCode());
        //字典数据：营业状态
        if (!TextUtils.isEmpty(mList.get(position).getBusinessStatus()))
            holder.tv_05.setText(dictItemMap5.get(mList.get(position).getBusinessStatus()));
        else
            holder.tv_05.setText("");
        //数据完整度
        holder.tv_06.setText(mList.get(position).getDataCompleteness());
        //审核驳回原因
        holder.tv_07.setText(mList.get(position).getApproveRejectReason());


        // The three action views differ only in the type code they pass: tv_08 sends 1, tv_09
        // sends 2, tv_10 sends 3, each with the position captured at bind time (the first row
        // reports position 0 while showing number 1).
        holder.tv_08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks before a listener is set are ignored.
                if (onClickListener != null) {
                    onClickListener.onclick(position, 1);
                }
            }
        });
        holder.tv_09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.onclick(position, 2);
                }
            }
        });
        holder.tv_10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.onclick(position, 3);
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up every view once per inflated row so binding only assigns values; the ids must exist
     * in item_operation_management3.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_number;
        TextView tv_00, tv_01, tv_03, tv_04, tv_05, tv_06, tv_07;
        TextView tv_08, tv_09, tv_10;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_number = itemView.findViewById(R.id.tv_number);

            tv_00 = itemView.findViewById(R.id.tv_00);
            tv_01 = itemView.findViewById(R.id.tv_01);

            tv_03 = itemView.findViewById(R.id.tv_03);
            tv_04 = itemView.findViewById(R.id.tv_04);
            tv_05 = itemView.findViewById(R.id.tv_05);
            tv_06 = itemView.findViewById(R.id.tv_06);
            tv_07 = itemView.findViewById(R.id.tv_07);

            tv_08 = itemView.findViewById(R.id.tv_08);
            tv_09 = itemView.findViewById(R.id.tv_09);
            tv_10 = itemView.findViewById(R.id.tv_10);

        }
    }


    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public OnClickListener onClickListener;

    /**
     * position is the adapter index captured in onBindViewHolder; type tells which of the three
     * action views was tapped.
     */
    public interface OnClickListener {
        void onclick(int position, int type);
    }

}
