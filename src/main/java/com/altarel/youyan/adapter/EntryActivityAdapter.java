/*
 * Shows entry tiles, each with an image resource and a title, dimmed when the entry's open flag is
 * not 1. Taps go to one OnClickListener with the row position and the constant 1. The adapter
 * keeps the caller's list itself, so changes to it need a notify call to appear.
 */
package com.altarel.youyan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.altarel.youyan.R;
import com.altarel.youyan.bean.EntryBean;

import java.util.ArrayList;
import java.util.List;

public class EntryActivityAdapter extends RecyclerView.Adapter<EntryActivityAdapter.ViewHolder> {
    List<EntryBean> mList = new ArrayList<>();
    Context mContext;

    public EntryActivityAdapter(Context context, List<EntryBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_entry, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        final int position = i;
        viewHolder.tv_01.setText(mList.get(position).getTitle());
        // getImage is used as a drawable resource id, not as a URL or path.
        viewHolder.iv_01.setImageResource(mList.get(position).getImage());
        // The tap is reported whether or not the entry is open, so the listener must check the
        // open flag itself if closed entries should do nothing.
        viewHolder.ll_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onclick(position, 1);
                }
            }
        });
        // Only exactly 1 counts as open: an open flag of 1 gives alpha 1, while 0, 2 or any other
        // value gives alpha 0.5.
        if (mList.get(position).getOpen()==1){
            // Both branches set alpha, so a recycled tile never keeps the previous entry's
            // dimming.
            viewHolder.ll_01.setAlpha(1);
        }else {
            viewHolder.ll_01.setAlpha(0.5f);

        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnClickListener(EntryActivityAdapter.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Null until setOnClickListener is called; taps before then are ignored.
     */
    public EntryActivityAdapter.OnClickListener onClickListener;

    public interface OnClickListener {
        void onclick(int position, int i);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_01;
        TextView tv_01;
        RelativeLayout ll_01;

        public ViewHolder(View view) {
            super(view);
            iv_01 = view.findViewById(R.id.iv_01);
            tv_01 = view.findViewById(R.id.tv_01);
            ll_01 = view.findViewById(R.id.ll_01);
        }
    }
}
