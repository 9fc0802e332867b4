/*
 * Shows region tree entries as rows, each with the entry's title and an expand icon that appears
 * only when the entry has children. Both taps go to one OnClickListener callback with the row
 * position and a type code: 1 for the title and 2 for the icon. The adapter keeps the caller's
 * list object rather than a copy, so the caller changes that list and then notifies the adapter.
 */
package com.altarel.youyan.module.lampblack_qrcode.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.altarel.youyan.R;
import com.altarel.youyan.module.lampblack_qrcode.bean.RegionAllTreeBean;

import java.util.ArrayList;
import java.util.List;

public class DriverListAdapter2 extends RecyclerView.Adapter<DriverListAdapter2.ViewHolder> {
    Context mContext;
    /**
     * The empty list is only a starting value, because the constructor replaces it with the
     * caller's list.
     */
    List<RegionAllTreeBean.ResultDTO> mList = new ArrayList<>();
    /**
     * This may stay null, and every click handler checks it before calling it.
     */
    public OnClickListener onClickListener;


    public DriverListAdapter2(Context context, List<RegionAllTreeBean.ResultDTO> list) {
        mContext = context;
        mList = list;
    }


    @NonNull
    @Override
    public DriverListAdapter2.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_driver_layout2, parent, false);
        return new DriverListAdapter2.ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull DriverListAdapter2.ViewHolder holder, int position) {

        // The title is set on every bind, because a recycled holder still shows the text of the
        // row it showed before.
        holder.tv_name.setText(mList.get(position).getTitle());

        // The position from this bind is captured in the handler and passed to the callback as it
        // is.
        holder.tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onclick(position, 1);
                }
            }
        });
        // A null or empty children list hides the icon with GONE, so it takes no space. Both
        // branches are needed, because a recycled holder keeps the visibility from its last row.
        if (mList.get(position).getChildren() != null && (mList.get(position).getChildren().size() > 0)) {
            holder.iv_01.setVisibility(View.VISIBLE);
        } else {
            holder.iv_01.setVisibility(View.GONE);
        }

        // The icon tap is reported as type 2, so the caller can tell it apart from a tap on the
        // title.
        holder.iv_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onclick(position, 2);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        ImageView iv_01;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            iv_01 = itemView.findViewById(R.id.iv_01);
        }
    }

    /**
     * The type is 1 when the title was tapped and 2 when the expand icon was tapped.
     */
    public interface OnClickListener {
        void onclick(int position, int type);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
