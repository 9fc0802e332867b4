/*
 * Binds monitoring-point records into cards. Each card shows the point's name, its first station
 * picture, a badge for its approval status, the site manager, and the area joined with the point
 * info. The picture is loaded with Glide from MyApp.baseUrl, then "download", then the first
 * comma-separated path. A tap anywhere on the card container goes to the OnClickListener with type
 * 1.
 */
package com.altarel.youyan.module.lampblack_qrcode.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.altarel.youyan.R;
import com.altarel.youyan.base.MyApp;
import com.altarel.youyan.module.lampblack_qrcode.bean.LampblackRaLampblackMoniotrPtListBean;

import java.util.ArrayList;
import java.util.List;

public class PointListAdapter3 extends RecyclerView.Adapter<PointListAdapter3.ViewHolder> {
    Context mContext;
    /**
     * The constructor replaces this empty list with the caller's list, which is used directly and
     * not copied.
     */
    List<LampblackRaLampblackMoniotrPtListBean.ResultDTO.RecordsDTO> mList = new ArrayList<>();
    public OnClickListener onClickListener;


    public PointListAdapter3(Context context, List<LampblackRaLampblackMoniotrPtListBean.ResultDTO.RecordsDTO> list) {
        mContext = context;
        mList = list;
    }


    @NonNull
    @Override
    public PointListAdapter3.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_pointlist_layout5, parent, false);
        return new PointListAdapter3.ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull PointListAdapter3.ViewHolder holder, int position) {

        // The name is set on every bind, because a recycled holder still shows the previous row's
        // text.
        holder.tv_zdmc.setText(mList.get(position).getName());

        // The picture field can hold several comma-separated paths, and only the first one is
        // shown. For example, "a.jpg,b.jpg" gives the URL baseUrl + "download" + "a.jpg". No
        // separator is added between the parts, so the path must bring its own.
        String url = mList.get(position).getStationPic_dictText();
        if (!TextUtils.isEmpty(url)) {
            String[] figures = url.split(",");
            if (figures != null && figures.length > 0) {
                String strurl = MyApp.baseUrl + "download" + figures[0];
                // If the load fails, Glide shows the error mipmap in place of the picture.
                Glide.with(mContext).load(strurl).error(R.mipmap.error).into(holder.iv_01);
            } else {
                holder.iv_01.setImageResource(R.mipmap.icon_load_noimage);
            }
        } else {
            // Clearing cancels any Glide request still pending on this recycled ImageView. Without
            // it, a late image from an earlier row could replace the placeholder.
            Glide.with(mContext).clear(holder.iv_01);
            holder.iv_01.setImageResource(R.mipmap.icon_load_noimage);
        }


        // A tap on the card reports type 1 with the position captured at bind time.
        holder.ll_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onclick(position, 1);
                }
            }
        });

        // The three labels are indexed by approveStatus: 0 is pending, 1 is approved and 2 is
        // rejected.
        String[] strAccomp = new String[]{"待审核", "审核通过", "审核驳回"};
        // The range check keeps any status outside 0 to 2 from throwing
        // ArrayIndexOutOfBoundsException. For such a status, both the label and the background are
        // left as they were.
        if (mList.get(position).getApproveStatus() >= 0 && mList.get(position).getApproveStatus() < 3) {
            holder.tv_11.setText(strAccomp[mList.get(position).getApproveStatus()]);
        }
        // Each valid status picks its own badge background, in the same order as the labels above.
        if (mList.get(position).getApproveStatus() == 0) {
            holder.tv_11.setBackgroundResource(R.drawable.item_om_list_top);
        } else if (mList.get(position).getApproveStatus() == 1) {
            holder.tv_11.setBackgroundResource(R.drawable.item_om_list_top2);
        } else if (mList.get(position).getApproveStatus() == 2) {
            holder.tv_11.setBackgroundResource(R.drawable.item_om_list_top3);
        }
        holder.tv_12.setText(mList.get(position).getSiteManager());

        // The area and the point info are joined with a full-width comma. Java string
        // concatenation turns a null part into the text "null".
        holder.tv_13.setText(mList.get(position).getFullAreaName() + "，" + mList.get(position).getPtInfo());

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_zdmc;
        LinearLayout ll_01;
        TextView tv_11;
        TextView tv_12;
        TextView tv_13;
        ImageView iv_01;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_zdmc = itemView.findViewById(R.id.tv_zdmc);
            ll_01 = itemView.findViewById(R.id.ll_01);
            tv_11 = itemView.findViewById(R.id.tv_11);
            tv_12 = itemView.findViewById(R.id.tv_12);
            tv_13 = itemView.findViewById(R.id.tv_13);
            iv_01 = itemView.findViewById(R.id.iv_01);
        }
    }

    public interface OnClickListener {
        void onclick(int position, int type);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
