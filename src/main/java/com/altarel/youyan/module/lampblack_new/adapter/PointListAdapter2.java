/*
 * Lists monitoring points with a thumbnail, name, approval status, site manager, and area plus
 * point info. The first picture path in a comma-separated field is loaded with Glide from
 * MyApp.baseUrl; rows without a path show a no-image icon. Two constructor flags, see and edit,
 * decide whether tv_01 and tv_02 appear. Each action reports the row position and a type code of
 * 1, 2 or 3 to the optional OnClickListener.
 */
package com.altarel.youyan.module.lampblack_new.adapter;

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
import com.altarel.youyan.module.lampblack_new.bean.LampblackRaLampblackMoniotrPtListBean;

import java.util.ArrayList;
import java.util.List;

public class PointListAdapter2 extends RecyclerView.Adapter<PointListAdapter2.ViewHolder> {
    Context mContext;
    List<LampblackRaLampblackMoniotrPtListBean.ResultDTO.RecordsDTO> mList = new ArrayList<>();


    /**
     * A flag shows its action only when it equals 1; 0 or any other value hides it. Nothing here
     * changes the flags after construction.
     */
    int mSee, mEdit;

    public PointListAdapter2(Context context, List<LampblackRaLampblackMoniotrPtListBean.ResultDTO.RecordsDTO> list, int see, int edit) {
        this.mContext = context;
        this.mList = list;
        this.mSee = see;
        this.mEdit = edit;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_pointlist_layout2, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.tv_number.setText(String.valueOf(position + 1));
        holder.tv_zdmc.setText(mList.get(position).getName());

        // The field holds picture paths separated by commas, and only the first is shown. For
        // example, "/a.jpg,/b.jpg" loads baseUrl + "download" + "/a.jpg".
        String stationPic_dictText=mList.get(position).getStationPic_dictText();
        if (!TextUtils.isEmpty(stationPic_dictText)){
            String[] urlList=stationPic_dictText.split(",");
            if (urlList!=null&&urlList.length>0){
                String url= MyApp.baseUrl+"download"+urlList[0];

                // Glide shows the error image if this load fails.
                Glide.with(mContext)
                        .load(url)
                        .error(R.mipmap.error)
                        .into(holder.iv_01);

            }else {
                // Clearing cancels any Glide request left on a recycled ImageView, so it cannot
                // later replace the no-image icon.
                Glide.with(mContext).clear(holder.iv_01);
                holder.iv_01.setImageResource(R.mipmap.icon_load_noimage);
            }
        }else {
            Glide.with(mContext).clear(holder.iv_01);
            holder.iv_01.setImageResource(R.mipmap.icon_load_noimage);
        }


        // Type codes tell the listener which action was tapped: 1 for tv_01, 2 for tv_02, 3 for
        // tv_03. The listener is read at tap time, so taps before one is set are ignored.
        holder.tv_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onclick(position, 1);
                }
            }
        });
        holder.tv_02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onclick(position, 2);
                }
            }
        });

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

        // tv_03 is hidden on every bind, whatever the flags say.
        holder.tv_03.setVisibility(View.GONE);
        holder.tv_03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onclick(position, 3);
                }
            }
        });

        //    待审核、审核通过、审核驳回
        String[] types = {"待审核", "审核通过", "审核驳回"};
        // The range check keeps the status from indexing outside the three labels. Values 0, 1 and
        // 2 pick the label at that index and a matching background drawable.
        if (mList.get(position).getApproveStatus() >= 0 && mList.get(position).getApproveStatus() < 3) {
            holder.tv_11.setText(types[mList.get(position).getApproveStatus()]);
        }

        if (mList.get(position).getApproveStatus() == 0) {
            holder.tv_11.setBackgroundResource(R.drawable.item_om_list_top);
        } else if (mList.get(position).getApproveStatus() == 1) {
            holder.tv_11.setBackgroundResource(R.drawable.item_om_list_top2);
        } else if (mList.get(position).getApproveStatus() == 2) {
            holder.tv_11.setBackgroundResource(R.drawable.item_om_list_top3);
        }


        holder.tv_12.setText(mList.get(position).getSiteManager());
        // Joins area and point info with a full-width comma; by Java string concatenation a null
        // part appears as "null".
        holder.tv_13.setText(mList.get(position).getFullAreaName()+"，"+mList.get(position).getPtInfo());



    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Finds the row's views once per inflated layout so each bind only sets their content.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_number, tv_zdmc, tv_01, tv_02, tv_03, tv_11, tv_12, tv_13;
        ImageView iv_01;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_number = itemView.findViewById(R.id.tv_number);
            tv_zdmc = itemView.findViewById(R.id.tv_zdmc);
            tv_01 = itemView.findViewById(R.id.tv_01);
            tv_02 = itemView.findViewById(R.id.tv_02);
            tv_03= itemView.findViewById(R.id.tv_03);
            tv_11= itemView.findViewById(R.id.tv_11);
            tv_12= itemView.findViewById(R.id.tv_12);
            tv_13= itemView.findViewById(R.id.tv_13);

            iv_01= itemView.findViewById(R.id.iv_01);

        }
    }

    public OnClickListener onClickListener;

    public interface OnClickListener {
        public void onclick(int position, int type);
    }

    public void setOnClickListener(OnClickListener listener) {
        this.onClickListener = listener;
    }
}
