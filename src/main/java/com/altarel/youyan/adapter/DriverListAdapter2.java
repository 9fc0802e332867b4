/*
 * Shows one level of a region tree as rows, each with a title and an arrow that appears only when
 * that region has children. Both controls report to one OnClickListener and are told apart by the
 * second argument: 1 for a title tap and 2 for an arrow tap. The caller can then pick the region
 * or open its children. The adapter keeps the caller's list itself rather than a copy.
 */
package com.altarel.youyan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.altarel.youyan.R;
import com.altarel.youyan.module.lampblack_qrcode.bean.RegionAllTreeBean;

import java.util.ArrayList;
import java.util.List;

public class DriverListAdapter2 extends RecyclerView.Adapter<DriverListAdapter2.ViewHolder> {
    List<RegionAllTreeBean.ResultDTO> mList = new ArrayList<>();
    Context mContext;

    public DriverListAdapter2(Context context, List<RegionAllTreeBean.ResultDTO> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.adapter_driver_layout2, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        final int position = i;
        // A title tap reports code 1 with the bound position.
        viewHolder.tv_name.setText(mList.get(position).getTitle());
        viewHolder.tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onclick(position, 1);
                }
            }
        });

        // A null children list and an empty one are both treated as having no children.
        if (mList.get(position).getChildren()!=null&&mList.get(position).getChildren().size()>0){
            viewHolder.iv_01.setVisibility(View.VISIBLE);
        }else {
            // GONE rather than INVISIBLE, so on a row without children the arrow takes no space in
            // the row.
            viewHolder.iv_01.setVisibility(View.GONE);

        }
        // Set on every bind, also for rows without children. A GONE arrow cannot be tapped, so
        // only rows with children send code 2.
        viewHolder.iv_01.setOnClickListener(new View.OnClickListener() {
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

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Null until setOnClickListener is called; both click handlers check for it.
     */
    public OnClickListener onClickListener;

    public interface OnClickListener {
        void onclick(int position, int i);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_name;

        ImageView iv_01;

        public ViewHolder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            iv_01 = view.findViewById(R.id.iv_01);
        }
    }
}
