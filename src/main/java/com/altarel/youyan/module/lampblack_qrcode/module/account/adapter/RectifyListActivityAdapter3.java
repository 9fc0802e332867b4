/*
 * Renders maintenance checklist items, one row per record. Each row shows the option name, two
 * choice labels with selected and unselected images, an exception explanation for unaccomplished
 * items, a mandatory marker, and three horizontal image strips for before, after and scene photos.
 * initAdapter wires each strip, building a fresh ImageShowAdapter and layout manager on every
 * bind. Tapping an image in a strip removes it from that strip's list and redraws the strip.
 */
package com.altarel.youyan.module.lampblack_qrcode.module.account.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.altarel.youyan.R;
import com.altarel.youyan.adapter.ImageShowAdapter;
import com.altarel.youyan.module.lampblack_qrcode.module.account.bean.GetParticularsByIdBean;

import java.util.ArrayList;
import java.util.List;

public class RectifyListActivityAdapter3 extends RecyclerView.Adapter<RectifyListActivityAdapter3.ViewHolder> {
    Context mContext;
    List<GetParticularsByIdBean.ResultDTO.MaintenanceRecordVOListDTO> mList = new ArrayList<>();

    public RectifyListActivityAdapter3(Context context, List<GetParticularsByIdBean.ResultDTO.MaintenanceRecordVOListDTO> mList) {
        this.mContext = context;
        this.mList = mList;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_rectify_list_activity_adapter4, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // izAccomplish 1 marks the first choice as selected and shows ll_01; 0 marks the second
        // and shows ll_02 with the explanation. Any other value changes none of these views, so a
        // recycled holder keeps what it showed for its previous item.
        if (mList.get(position).getIzAccomplish() == 1){
            holder.iv_21.setImageResource(R.mipmap.iz_accomp_y);
            holder.iv_22.setImageResource(R.mipmap.iz_accomp_n);
            holder.ll_01.setVisibility(View.VISIBLE);
            holder.ll_02.setVisibility(View.GONE);
        }else if (mList.get(position).getIzAccomplish() == 0){
            holder.iv_21.setImageResource(R.mipmap.iz_accomp_n);
            holder.iv_22.setImageResource(R.mipmap.iz_accomp_y);
            holder.ll_01.setVisibility(View.GONE);
            holder.ll_02.setVisibility(View.VISIBLE);
            holder.et_01.setText(mList.get(position).getExceptionalExplain());
        }
        holder.tv_01.setText(mList.get(position).getOptionName());
        String optionChinese = mList.get(position).getOptionChinese();
        // Reset on every bind before the optional override below, so a recycled row never keeps
        // the labels of a previous item.
        holder.tv_011.setText("是");
        holder.tv_012.setText("否");
        if (!TextUtils.isEmpty(optionChinese)){
            // optionChinese holds comma-separated labels, and only the first two are used;
            // "Yes,No" gives tv_011 "Yes" and tv_012 "No". With fewer than two parts, both labels
            // show the layout's "是" and "否".
            String[] strings = optionChinese.split(",");
            if (strings != null && strings.length > 1){
                holder.tv_011.setText(strings[0]);
                holder.tv_012.setText(strings[1]);
            }
        }
        // INVISIBLE rather than GONE keeps the marker's space in the row for items that are not
        // mandatory; any value other than 1 counts as not mandatory.
        if (mList.get(position).getIzMandatory() == 1){
            holder.iv_11.setVisibility(View.VISIBLE);
        }else {
            holder.iv_11.setVisibility(View.INVISIBLE);
        }

        // Each of the three strips gets its own image list from the record, and rebinding a row
        // replaces the adapters set on the earlier bind.
        initAdapter(holder.rv_01,mList.get(position).getImageListBefore());
        initAdapter(holder.rv_02,mList.get(position).getImageListAfter());
        initAdapter(holder.rv_03,mList.get(position).getImageListScene());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_01;
        TextView tv_011;
        TextView tv_012;
        ImageView iv_21;
        ImageView iv_22;
        LinearLayout ll_01;
        LinearLayout ll_02;

        RecyclerView rv_01;
        RecyclerView rv_02;
        RecyclerView rv_03;
        TextView et_01;
        ImageView iv_11;
        /**
         * All child views are found once, when the holder is created.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            tv_01 = itemView.findViewById(R.id.tv_01);
            tv_011 = itemView.findViewById(R.id.tv_011);
            tv_012 = itemView.findViewById(R.id.tv_012);
            iv_21 =itemView.findViewById(R.id.iv_21);
            iv_22 = itemView.findViewById(R.id.iv_22);
            ll_01 = itemView.findViewById(R.id.ll_01);
            ll_02 = itemView.findViewById(R.id.ll_02);
            rv_01 = itemView.findViewById(R.id.rv_01);
            rv_02 = itemView.findViewById(R.id.rv_02);
            rv_03 = itemView.findViewById(R.id.rv_03);
            et_01 = itemView.findViewById(R.id.et_01);
            iv_11 = itemView.findViewById(R.id.iv_11);
        }
    }
    public interface OnClickListener{
        void onclick(int position, int what);
    }
    public OnClickListener onClickListener;
    public void setOnClickListener(OnClickListener onClickListener){
        this.onClickListener = onClickListener;
    }
    /**
     * Attaches a new ImageShowAdapter over dataList to rv and lays it out as a single horizontal
     * row that never scrolls vertically.
     */
    private void initAdapter(RecyclerView rv,List<String> dataList){
        ImageShowAdapter imageShowAdapter = new ImageShowAdapter(mContext,dataList,1);
        rv.setAdapter(imageShowAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rv.setLayoutManager(linearLayoutManager);
        // The type argument is ignored, so any click removes the tapped image. Example: tapping
        // position 1 of [a, b, c] leaves [a, c], and the whole strip is redrawn.
        imageShowAdapter.setOnClickListener(new ImageShowAdapter.OnClickListener() {
            @Override
            public void onclick(int position, int type) {
                // Removes from the list object passed to initAdapter, not from a copy made here.
                dataList.remove(position);
                imageShowAdapter.notifyDataSetChanged();
            }
        });
    }
}
