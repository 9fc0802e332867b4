/*
 * Shows one RecyclerView row per TodayPeakBean.ResultDTO, with the parameter name and its peak,
 * valley and average values in four text views. onCreateViewHolder inflates adapter_plan_layout3,
 * and the holder looks up its views once per row. onBindViewHolder then fills those views for each
 * position and stripes the row background. A click callback can be stored through
 * setOnClickListener.
 */
package com.altarel.youyan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.altarel.youyan.R;
import com.altarel.youyan.bean.TodayPeakBean;

import java.util.ArrayList;
import java.util.List;

public class PlanAdapter3 extends RecyclerView.Adapter<PlanAdapter3.ViewHolder> {
    Context mContext;
    /**
     * The empty list is replaced by the constructor argument, so callers must pass a non-null list
     * or getItemCount will throw.
     */
    List<TodayPeakBean.ResultDTO> mList = new ArrayList<>();
    public PlanAdapter3(Context context, List<TodayPeakBean.ResultDTO> list) {
        mContext = context;
        mList = list;
    }

    public OnClickListener onClickListener;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_plan_layout3, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.tv_number.setText(mList.get(position).getParam());
        // Values go through String.valueOf so setText always receives text, since a bare int would
        // be read as a string resource id.
        holder.tv_time.setText(String.valueOf(mList.get(position).getPeakValue()));

        // Column order follows the view ids: tv_time holds the peak, tv_restaurant_user_name the
        // valley and tv_name the average.
        holder.tv_restaurant_user_name.setText(String.valueOf(mList.get(position).getValleyValue()));
        holder.tv_name.setText(String.valueOf(mList.get(position).getAvgValue()));


        // Rows are striped: even positions (0, 2, 4) get gray_ee from com.garvirio.andlibrary, odd
        // ones white. Both branches set a color because a recycled holder would otherwise keep the
        // last row's background.
        if (position % 2 == 0) {
            holder.ll_01.setBackgroundResource(com.garvirio.andlibrary.R.color.gray_ee);
        } else {
            holder.ll_01.setBackgroundResource(R.color.white);
        }


    }

    @Override
    public int getItemCount() {
        // Reads the list size on each call, so a caller that changes the list must notify the
        // adapter before the rows update.
        return mList.size();
    }


    /**
     * Holds the four text views and the ll_01 row container, found once when a row is inflated, so
     * binding does no lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_number, tv_time, tv_restaurant_user_name, tv_name;
        LinearLayout ll_01;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_number = itemView.findViewById(R.id.tv_number);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_restaurant_user_name = itemView.findViewById(R.id.tv_restaurant_user_name);
            tv_name = itemView.findViewById(R.id.tv_name);
            ll_01 = itemView.findViewById(R.id.ll_01);
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Callback taking a row position and an index, kept in the public onClickListener field.
     */
    public interface OnClickListener {
        void onclick(int position, int index);
    }
}
