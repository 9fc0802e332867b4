/*
 * Binds EntryBean menu entries into tiles inflated from item_more_features_menu. Each tile shows
 * the entry's title and its drawable resource id, and a tap anywhere on the tile goes to the
 * host's listener with the tile position. The list given to the constructor is held by reference,
 * so later changes only show after a notify call. The adapter does not read the entry's target
 * class or its open value; the host's listener decides what a tap does.
 */
package com.altarel.youyan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.altarel.youyan.R;
import com.altarel.youyan.bean.EntryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Menu grid: each tile shows an entry's image and title and reports taps with type 1.
 */
public class MoreFeaturesFragmentMenuAdapter extends RecyclerView.Adapter<MoreFeaturesFragmentMenuAdapter.ViewHolder> {
    Context mContext;
    /**
     * The initializer is replaced by the constructor argument. A null list makes getItemCount
     * throw.
     */
    List<EntryBean> mList = new ArrayList<>();
    /**
     * Public and also set through setOnClickListener. Only one listener is held at a time.
     */
    public OnClickListener onClickListener;

    public MoreFeaturesFragmentMenuAdapter(Context mContext, List<EntryBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_more_features_menu, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        viewHolder.tv_title.setText(mList.get(position).getTitle());
        // getImage must return a drawable resource id, since it is passed straight to
        // setImageResource.
        viewHolder.iv_icon.setImageResource(mList.get(position).getImage());
        // The listener sits on the tile's container, not on the icon or the title, so a tap
        // anywhere in the tile counts.
        viewHolder.ll_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the tap is ignored.
                if (onClickListener != null) {
                    onClickListener.onclick(position, 1);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnClickListener(OnClickListener listener) {
        this.onClickListener = listener;
    }

    public interface OnClickListener {
        void onclick(int position, int type);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_icon;
        TextView tv_title;
        LinearLayout ll_01;

        public ViewHolder(View v) {
            super(v);
            iv_icon = v.findViewById(R.id.iv_icon);
            tv_title = v.findViewById(R.id.tv_title);
            ll_01 = v.findViewById(R.id.ll_01);
        }
    }
}
