/*
 * Lists AMap search Tip results as tappable rows, each showing district, address and name joined
 * end to end. The adapter keeps the caller's list itself, not a copy, so the caller changes that
 * list and then notifies the adapter to refresh. A row tap goes to the registered OnClickListener
 * with the row position.
 */
package com.altarel.youyan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.help.Tip;
import com.altarel.youyan.R;

import java.util.ArrayList;
import java.util.List;

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.ViewHolder> {
    List<Tip> mList = new ArrayList<>();
    Context mContext;

    public AddressAdapter(Context context, List<Tip> list) {
        mContext = context;
        // Replaces the empty list from the field initializer; a null list here makes getItemCount
        // throw.
        mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.search_company_adapter_layout, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        final int position = i;
        // The parts are joined with no separator: district "A", address "B" and name "C" show
        // "ABC". A null part appears as the text null.
        viewHolder.company_name.setText(mList.get(position).getDistrict()+mList.get(position).getAddress()+mList.get(position).getName());
        viewHolder.ll_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before a listener is set are dropped.
                if (onClickListener != null) {
                    // The second argument is always 1 in this adapter.
                    onClickListener.onclick(position, 1);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public OnClickListener onClickListener;

    public interface OnClickListener {
        void onclick(int position, int i);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView company_name;

        LinearLayout ll_01;

        public ViewHolder(View view) {
            super(view);
            company_name = view.findViewById(R.id.company_name);
            ll_01 = view.findViewById(R.id.ll_01);
        }
    }
}
