/*
 * Binds a list of enterprise records into full-size pages. Each page shows an approval-status
 * badge, the enterprise name and address, and, when the record has a name, a scrolling operation
 * summary with a state-styled icon and label. The operation-state text comes from a lookup map
 * fetched once in the constructor and keyed by the state number as a string. The same map feeds
 * both the scrolling line and the label. Taps on a page's iv_06 view go to the listener set
 * through setOnClickListener, and taps before one is set do nothing.
 */
package com.altarel.youyan.module.lampblack_qrcode.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.altarel.youyan.R;
import com.altarel.youyan.module.lampblack_qrcode.bean.MyListVersion3Bean3;
import com.altarel.youyan.utils.NumbersUtils;

import java.util.List;
import java.util.Map;

public class ViewpagerAdapter extends RecyclerView.Adapter<ViewpagerAdapter.ViewPagerHolder> {
    /**
     * Holds the caller's list by reference, not a copy. getItemCount reads its current size, so
     * changes to it show only after a notify call.
     */
    List<MyListVersion3Bean3.ResultDTO.RecordsDTO> mList;
    /**
     * Maps a state number written as a string, such as "1", to its display text. It may be null,
     * and each use checks for that first.
     */
    Map<String, String> operationState;
    /**
     * Null until setOnClickListener is called; the click handler checks for null, so taps made
     * before then are dropped.
     */
    public OnClickListener onClickListener;

    public ViewpagerAdapter(List<MyListVersion3Bean3.ResultDTO.RecordsDTO> list) {
        this.mList = list;
        this.operationState = NumbersUtils.getDiuck("operationState");
    }

    @Override
    public ViewPagerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewpager_item, parent, false);
        // The inflated root's params are replaced so each item fills the parent in both
        // directions, whatever the item layout declares.
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return new ViewPagerHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewPagerHolder holder, int position) {

        // Statuses 0, 1 and 3 show the header row, its icon and a status text, and 3 uses a
        // different icon. Status 2 hides the icon and text and removes the header row from layout.
        // Each branch sets visibility itself because a recycled holder keeps whatever an earlier
        // item set.
        switch (mList.get(position).getApproveStatus()) {
            case 0:
                holder.rl_01.setVisibility(View.VISIBLE);
                holder.iv_01.setVisibility(View.VISIBLE);
                holder.tv_02.setVisibility(View.VISIBLE);
                holder.iv_01.setImageResource(R.mipmap.viewpager_item_top1);
                holder.tv_02.setText("待初审");
                break;
            case 1:
                holder.rl_01.setVisibility(View.VISIBLE);
                holder.iv_01.setVisibility(View.VISIBLE);
                holder.tv_02.setVisibility(View.VISIBLE);
                holder.iv_01.setImageResource(R.mipmap.viewpager_item_top1);
                holder.tv_02.setText("待审核");
                break;
            case 2:
                holder.iv_01.setVisibility(View.INVISIBLE);
                holder.tv_02.setVisibility(View.INVISIBLE);
                holder.rl_01.setVisibility(View.GONE);
                break;
            case 3:
                holder.rl_01.setVisibility(View.VISIBLE);
                holder.iv_01.setVisibility(View.VISIBLE);
                holder.tv_02.setVisibility(View.VISIBLE);
                holder.iv_01.setImageResource(R.mipmap.viewpager_item_top2);
                holder.tv_02.setText("驳回");
                break;
        }


        holder.tv_03.setText(mList.get(position).getEnterpriseName());
        holder.tv_04.setText(mList.get(position).getBusinessAddress());
        // Records without a name get no operation section. The right and bottom blocks become
        // INVISIBLE, which keeps their space so the page layout does not shift.
        if (!TextUtils.isEmpty(mList.get(position).getName())) {
            // 设置条跑马灯的内容和状态
            holder.ll_right.setVisibility(View.VISIBLE);
            holder.ll_bottom.setVisibility(View.VISIBLE);

            // For name "A", beforePresent 5, state 1 and a map entry "1" to "X", the line reads
            // "A距今运维5天 — X" followed by the padding spaces.
            StringBuilder sb = new StringBuilder();
            sb.append(mList.get(position).getName() + "距今运维");
            sb.append(mList.get(position).getBeforePresent() + "天" + " — ");
            if (this.operationState != null) {
                sb.append(this.operationState.get(
                        String.valueOf(mList.get(position).getOperationState())
                ));
            }

            // Trailing spaces leave a gap between the end of the text and its restart when the
            // marquee wraps around.
            sb.append("                   ");
            holder.tv_05.setText(sb.toString());
            holder.tv_05.setSelected(true);//开启滚动
            // A new listener is set on each bind, so the callback gets this bind's position, and
            // always type 1 for this view.
            holder.iv_06.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null) {
                        onClickListener.onclick(position, 1);
                    }
                }
            });

            // 运维状态对应的图标和颜色
            int operationState = mList.get(position).getOperationState();
            // States 1, 3 and 4 each set the right icon, the label color, the notice icon and the
            // scrolling text color together. States 3 and 4 share colors and notice icon and
            // differ only in the right icon.
            if (operationState == 1) {
                holder.iv_07.setImageResource(R.mipmap.viewpager_item_right1);
                holder.tv_08.setTextColor(Color.parseColor("#1F5CF3"));
                holder.iv_11.setImageResource(R.mipmap.viewpager_item_notice_blue);
                holder.tv_05.setTextColor(Color.parseColor("#1F5CF3"));

            } else if (operationState == 3) {
                holder.iv_07.setImageResource(R.mipmap.viewpager_item_right3);
                holder.tv_08.setTextColor(Color.parseColor("#CF3E0F"));
                holder.iv_11.setImageResource(R.mipmap.viewpager_item_notice_rad);
                holder.tv_05.setTextColor(Color.parseColor("#CF3E0F"));

            } else if (operationState == 4) {
                holder.iv_07.setImageResource(R.mipmap.viewpager_item_right4);
                holder.tv_08.setTextColor(Color.parseColor("#CF3E0F"));
                holder.iv_11.setImageResource(R.mipmap.viewpager_item_notice_rad);
                holder.tv_05.setTextColor(Color.parseColor("#CF3E0F"));

            } else {
                // Other states show the icons and colors the layout was inflated with.
                holder.iv_07.setImageDrawable(holder.iv_07_default);
                holder.tv_08.setTextColor(holder.tv_08_default);
                holder.iv_11.setImageDrawable(holder.iv_11_default);
                holder.tv_05.setTextColor(holder.tv_05_default);
            }

            // 运维状态文字放在这 ---------------------------------------------------
            if (this.operationState != null) {
                // A state missing from the map yields null, which TextView shows as empty text.
                holder.tv_08.setText(this.operationState.get(
                        String.valueOf(mList.get(position).getOperationState())
                ));
            }

        } else {
            holder.ll_right.setVisibility(View.INVISIBLE);
            holder.ll_bottom.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up each child view once per holder and records the icons and text colors the layout
     * was inflated with, before any bind, so bindings for states without their own styling can
     * restore them.
     */
    public class ViewPagerHolder extends RecyclerView.ViewHolder {
        ImageView iv_01;
        TextView tv_02;
        TextView tv_03;
        TextView tv_04;
        TextView tv_05;
        ImageView iv_06;
        ImageView iv_07;
        TextView tv_08;
        ImageView iv_11;
        RelativeLayout rl_01;
        LinearLayout ll_right, ll_bottom;
        Drawable iv_07_default, iv_11_default;
        ColorStateList tv_05_default, tv_08_default;

        public ViewPagerHolder(@NonNull View view) {
            super(view);
            iv_01 = view.findViewById(R.id.iv_01);
            tv_02 = view.findViewById(R.id.tv_02);
            tv_03 = view.findViewById(R.id.tv_03);
            tv_04 = view.findViewById(R.id.tv_04);
            tv_05 = view.findViewById(R.id.tv_05);
            iv_06 = view.findViewById(R.id.iv_06);
            iv_07 = view.findViewById(R.id.iv_07);
            tv_08 = view.findViewById(R.id.tv_08);
            iv_11 = view.findViewById(R.id.iv_11);
            rl_01 = view.findViewById(R.id.rl_01);

            ll_right = view.findViewById(R.id.ll_right);
            ll_bottom = view.findViewById(R.id.ll_bottom);
            iv_07_default = iv_07.getDrawable();
            iv_11_default = iv_11.getDrawable();
            tv_05_default = tv_05.getTextColors();
            tv_08_default = tv_08.getTextColors();
        }
    }

    /**
     * Receives the bound position and a type code; this adapter only sends type 1.
     */
    public interface OnClickListener {
        void onclick(int position, int type);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
