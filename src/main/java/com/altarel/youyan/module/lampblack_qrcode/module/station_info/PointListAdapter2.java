/*
 * Lists monitoring points as numbered rows showing the point name, its first station picture,
 * approval status, site manager and area. The picture field holds comma-separated paths; the first
 * is joined to the app base URL and loaded with Glide, and an empty field shows a no-image
 * placeholder. The mSee and mEdit flags decide whether the view and edit actions are visible,
 * while a third action is bound but hidden. The actions report the row position and a type code of
 * 1, 2 or 3 to a single listener set through setOnClickListener.
 */
package com.altarel.youyan.module.lampblack_qrcode.module.station_info;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.altarel.youyan.R;
import com.altarel.youyan.base.MyApp;
import com.altarel.youyan.module.lampblack_qrcode.bean.LampblackRaLampblackMoniotrPtListBean;

import java.util.ArrayList;
import java.util.List;

public class PointListAdapter2 extends RecyclerView.Adapter<PointListAdapter2.ViewHolder> {

    Context mContext;
    List<LampblackRaLampblackMoniotrPtListBean.ResultDTO.RecordsDTO> mList;
    /**
     * Both flags show their action only when equal to 1; any other value hides it.
     */
    int mSee;
    int mEdit;


    public PointListAdapter2(Context mContext, List<LampblackRaLampblackMoniotrPtListBean.ResultDTO.RecordsDTO> mList, int mSee, int mEdit) {
        new ArrayList<>();
        this.mContext = mContext;
        this.mList = mList;
        this.mSee = mSee;
        this.mEdit = mEdit;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_pointlist_layout2, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        //序号
        holder.tv_number.setText(String.valueOf(position + 1));
        holder.tv_zdmc.setText(mList.get(position).getName());

        // Example: "/a.jpg,/b.jpg" gives ss[0] "/a.jpg", loaded from MyApp.baseUrl +
        // "download/a.jpg"; later paths are not shown.
        String stationPic_dictText = mList.get(position).getStationPic_dictText();
        if (!TextUtils.isEmpty(stationPic_dictText)) {
            String[] ss = stationPic_dictText.split(",");
            // split never returns null, but a field made only of commas, such as ",", splits into
            // an empty array and takes the placeholder branch.
            if (ss != null && ss.length > 0) {
                String s = MyApp.baseUrl + "download" + ss[0];
                Glide.with(mContext)
                        .load(s)
                        .error(R.mipmap.error)
                        .into(holder.iv_01);

            } else {
                // Clearing the Glide request first stops a load started for an earlier row from
                // later replacing the placeholder in this reused view.
                Glide.with(mContext).clear(holder.iv_01);
                holder.iv_01.setImageResource(R.mipmap.icon_load_noimage);
            }
        } else {
            Glide.with(mContext).clear(holder.iv_01);
            holder.iv_01.setImageResource(R.mipmap.icon_load_noimage);
        }

        //查看
        holder.tv_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.onclick(position, 1);
                }
            }
        });
        //编辑
        holder.tv_02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.onclick(position, 2);
                }
            }
        });

        // Visibility is set both ways on every bind because holders are reused across rows with
        // different data.
        if (mSee == 1) {
            holder.tv_01.setVisibility(View.VISIBLE);
        } else {
            holder.tv_01.setVisibility(View.GONE);
        }

        if (mEdit == 1) {
            holder.tv_02.setVisibility(View.VISIBLE);
        } else {
            holder.tv_02.setVisibility(View.GONE);
        }

        // tv_03 is hidden on every bind, so its type 3 handler only fires if the view is made
        // visible elsewhere.
        holder.tv_03.setVisibility(View.GONE);
        holder.tv_03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.onclick(position, 3);
                }
            }
        });

        // Status is used as an index: 0 shows pending review, 1 approved, 2 rejected; the range
        // check keeps other values from indexing outside the array, in which case no text is set.
        String[] d3 = {"待审核", "审核通过", "审核驳回"};

        if (mList.get(position).getApproveStatus() >= 0 && mList.get(position).getApproveStatus() < 3) {
            holder.tv_11.setText(d3[mList.get(position).getApproveStatus()]);
        }

        if (mList.get(position).getApproveStatus() == 0) {
            holder.tv_11.setBackgroundResource(R.drawable.item_om_list_top);
        } else if (mList.get(position).getApproveStatus() == 1) {
            holder.tv_11.setBackgroundResource(R.drawable.item_om_list_top2);
        } else if (mList.get(position).getApproveStatus() == 2) {
            holder.tv_11.setBackgroundResource(R.drawable.item_om_list_top3);
        }

        holder.tv_12.setText(mList.get(position).getSiteManager());
        // Area and point info are joined with a full-width comma, so area "A" and info "B" show as
        // "A，B".
        holder.tv_13.setText(mList.get(position).getFullAreaName() + "，" + mList.get(position).getPtInfo());

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {


        TextView tv_number, tv_zdmc;
        TextView tv_01, tv_02, tv_03;
        TextView tv_11, tv_12, tv_13;
        ImageView iv_01;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_number = itemView.findViewById(R.id.tv_number);
            tv_zdmc = itemView.findViewById(R.id.tv_zdmc);


            tv_01 = itemView.findViewById(R.id.tv_01);
            tv_02 = itemView.findViewById(R.id.tv_02);
            tv_03 = itemView.findViewById(R.id.tv_03);

            tv_11 = itemView.findViewById(R.id.tv_11);
            tv_12 = itemView.findViewById(R.id.tv_12);
            tv_13 = itemView.findViewById(R.id.tv_13);

            iv_01 = itemView.findViewById(R.id.iv_01);


        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Null until set; each handler checks it at click time, so clicks before registration do
     * nothing.
     */
    public OnClickListener onClickListener;

    public interface OnClickListener {
        void onclick(int position, int type);
    }
}
