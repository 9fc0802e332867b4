/*
 * Binds region nodes to rows inflated from item_driver_list4 and hands taps to a single host
 * listener with the row position and a type code. The host decides what each code does, such as
 * selecting a node or opening its children. The list passed to the constructor is held by
 * reference, not copied. The host must call a notify method after changing it, or the row count
 * and the bound positions drift apart.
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
import com.altarel.youyan.module.lampblack_qrcode.bean.GetTreeByCurrRegionVersion3Bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Flat list of region nodes. Tapping the name reports code 1; tapping the arrow, shown only for
 * nodes with children, reports code 2.
 */
public class DriverListAdapter4 extends RecyclerView.Adapter<DriverListAdapter4.ViewHolder> {
    /**
     * The empty list is only a placeholder, because the constructor always replaces it. A null
     * argument makes getItemCount throw a NullPointerException.
     */
    List<GetTreeByCurrRegionVersion3Bean.ResultDTO> mList = new ArrayList<>();
    Context mContext;

    public DriverListAdapter4(Context context, List<GetTreeByCurrRegionVersion3Bean.ResultDTO> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_driver_list4, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // The position is fixed when the row is bound, so after an insert or a removal the rows
        // must be rebound, or the taps report old indexes.
        final int position = i;
        viewHolder.tv_name.setText(mList.get(position).getName());
        viewHolder.tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap made before setOnClickListener is called, or while the listener is null,
                // is dropped.
                if (onClickListener != null) {
                    onClickListener.onclick(position, 1);
                }
            }
        });

        // A null children list and an empty one both hide the arrow. GONE also removes the arrow's
        // space from the row layout.
        if (mList.get(position).getChildren() != null && mList.get(position).getChildren().size() > 0) {
            viewHolder.iv_01.setVisibility(View.VISIBLE);
        } else {
            viewHolder.iv_01.setVisibility(View.GONE);
        }
        // The listener is attached even while the arrow is hidden. A GONE view receives no taps,
        // so type 2 can only come from a node that has children.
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
     * Public, so a host may also assign it directly. Only one listener is held, and null turns off
     * both callbacks.
     */
    public OnClickListener onClickListener;

    public interface OnClickListener {
        void onclick(int position, int type);
    }

    /**
     * Looks up the name and arrow views once for each inflated row, so that binding does not
     * repeat the findViewById calls.
     */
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
