/*
 * Binds monitoring-point records to list rows showing the name, full area name, inspecting company
 * and one station picture. The picture comes from the first comma-separated entry of the record's
 * picture text. That entry is appended to MyApp.baseUrl plus "download" and loaded with Glide.
 * Tapping a row's tv_05 view reports the row position with what = 1 to the listener set through
 * setOnClickListener.
 */
package com.altarel.youyan.module.lampblack_qrcode.module.account.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.altarel.youyan.R;
import com.altarel.youyan.base.MyApp;
import com.altarel.youyan.module.lampblack_qrcode.bean.DictItemListAirBean2;
import com.altarel.youyan.module.lampblack_qrcode.bean.LampblackRaLampblackMoniotrPtListBean;

import java.util.ArrayList;
import java.util.List;

public class OperationManagementActivityAdapter2 extends RecyclerView.Adapter<OperationManagementActivityAdapter2.ViewHolder> {
    Context mContext;
    /**
     * Replaced by the constructor argument, which must not be null because getItemCount reads its
     * size.
     */
    List<LampblackRaLampblackMoniotrPtListBean.ResultDTO.RecordsDTO> mList = new ArrayList<>();
    int showButtom;
    List<DictItemListAirBean2.ResultDTO> dictItemList;

    public OperationManagementActivityAdapter2(Context context, List<LampblackRaLampblackMoniotrPtListBean.ResultDTO.RecordsDTO> mList, int showButtom, List<DictItemListAirBean2.ResultDTO> dictItemList) {
        this.mContext = context;
        this.mList = mList;
        this.showButtom = showButtom;
        this.dictItemList = dictItemList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_operation_management2, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tv_01.setText(mList.get(position).getName());
        holder.tv_03.setText(mList.get(position).getFullAreaName());
        // Cancel the previous row's pending load and reset to the placeholder first, because a
        // recycled holder still shows the previous row's image until the load below replaces it.
        Glide.with(mContext).clear(holder.iv_01);
        holder.iv_01.setImageResource(R.mipmap.icon_load_noimage);
        try {
            // Example: "/a.jpg,/b.jpg" gives the URL MyApp.baseUrl + "download/a.jpg". No
            // separator is inserted, so the first entry has to carry its own leading slash.
            String picStr = mList.get(position).getStationPic_dictText();
            if (!TextUtils.isEmpty(picStr)){
                String[] strings = picStr.split(",");
                // split never returns null, but a string of only commas, such as ",,", splits to
                // an empty array and takes the placeholder branch.
                if (strings !=null && strings.length > 0){
                    String url = MyApp.baseUrl + "download" + strings[0];
                    // A failed load shows the error image instead of the placeholder.
                    Glide.with(mContext).load(url).error(R.mipmap.error).into(holder.iv_01);
                }else {
                    holder.iv_01.setImageResource(R.mipmap.icon_load_noimage);
                }
            }else {
                holder.iv_01.setImageResource(R.mipmap.icon_load_noimage);
            }
        }catch (Exception e){
        }

        holder.tv_05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the final value captured at bind time; with no listener set, the tap
                // does nothing.
                if (onClickListener != null) onClickListener.onclick(position, 1);
            }
        });
        holder.tv_04.setText(mList.get(position).getInspectCompanyName());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Single listener shared by all rows; setting a new one replaces the old one.
     */
    public OnClickListener onClickListener;
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onclick(int position, int what);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_01;
        TextView tv_03;
        TextView tv_04;
        TextView tv_05;
        ImageView iv_01;

        /**
         * Looks up each child view once per holder, so binding does not search the row again.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tv_01 = itemView.findViewById(R.id.tv_01);
            tv_03 = itemView.findViewById(R.id.tv_03);
            tv_05 = itemView.findViewById(R.id.tv_05);
            iv_01 = itemView.findViewById(R.id.iv_01);
            tv_04 = itemView.findViewById(R.id.tv_04);
        }
    }
}
