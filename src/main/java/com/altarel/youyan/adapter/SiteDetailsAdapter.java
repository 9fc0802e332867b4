/*
 * Lists a station's real-time readings, one RecyclerView row per
 * SelectRealDataByStationIdBean.ResultDTO showing the pollutant parameter, its concentration and
 * its unit. The holder finds the three text views once per inflated item_site_details row, and
 * onBindViewHolder fills them by position.
 */
package com.altarel.youyan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.altarel.youyan.R;
import com.altarel.youyan.bean.SelectRealDataByStationIdBean;

import java.util.ArrayList;
import java.util.List;

public class SiteDetailsAdapter extends RecyclerView.Adapter<SiteDetailsAdapter.ViewHolder> {
    Context mContext;
    /**
     * Replaced by the constructor argument, which must be non-null for getItemCount to work.
     */
    List<SelectRealDataByStationIdBean.ResultDTO> mList = new ArrayList<>();
    public SiteDetailsAdapter(Context context, List<SelectRealDataByStationIdBean.ResultDTO> list) {
        mContext = context;
        mList = list;
    }

    public OnClickListener onClickListener;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_site_details, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.tv_01.setText(mList.get(position).getPollutionParam());
        // String concatenation turns the concentration into text, so setText never reads a number
        // as a resource id.
        holder.tv_02.setText(""+mList.get(position).getConcentration());
        // The unit is shown in parentheses, so a unit of mg/m3 appears as (mg/m3).
        holder.tv_03.setText("("+mList.get(position).getUnit()+")");


    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_01,tv_02,tv_03;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_01 = itemView.findViewById(R.id.tv_01);
            tv_02 = itemView.findViewById(R.id.tv_02);
            tv_03 = itemView.findViewById(R.id.tv_03);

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
