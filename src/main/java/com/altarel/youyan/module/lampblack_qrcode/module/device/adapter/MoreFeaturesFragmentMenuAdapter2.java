/*
 * Binds a list of EntryBean menu entries into rows of the me_menu_adapter_layout3 layout and
 * passes each tap to a single OnClickListener as a position plus a type code. An entry titled
 * "__last__" is drawn as a bare row with the title, icon and iv_02 image hidden, and a tap on it
 * sends type 2. Other entries show their title and icon and send type 1 on a row tap. While the
 * static MyDeviceActivity.delete flag is true they also show iv_02, which sends type 3.
 */
package com.altarel.youyan.module.lampblack_qrcode.module.device.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.altarel.youyan.R;
import com.altarel.youyan.bean.EntryBean;
import com.altarel.youyan.module.lampblack_qrcode.module.device.MyDeviceActivity;

import java.util.ArrayList;
import java.util.List;

public class MoreFeaturesFragmentMenuAdapter2 extends RecyclerView.Adapter<MoreFeaturesFragmentMenuAdapter2.ViewHolder> {
    Context mContext;
    /**
     * The empty list here is replaced by the constructor's argument, which is stored as given.
     * Later changes to the caller's list appear only after a notify call, and a null list makes
     * getItemCount throw.
     */
    List<EntryBean> mList = new ArrayList<>();
    public MoreFeaturesFragmentMenuAdapter2.OnClickListener onClickListener;

    public MoreFeaturesFragmentMenuAdapter2(Context mContext, List<EntryBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public MoreFeaturesFragmentMenuAdapter2.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.me_menu_adapter_layout3, viewGroup, false);
        return new MoreFeaturesFragmentMenuAdapter2.ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        // TextUtils.equals treats two nulls as equal, so a null title does not match "__last__"
        // and is bound as a normal entry. Each branch sets every visibility it depends on because
        // a recycled holder keeps the state of the row it showed before.
        if (TextUtils.equals(mList.get(position).getTitle(),"__last__")){
            viewHolder.tv_title.setVisibility(View.GONE);
            viewHolder.iv_icon.setVisibility(View.GONE);
            viewHolder.iv_02.setVisibility(View.GONE);
            viewHolder.ll_01.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null) {
                        onClickListener.onclick(position,2);
                    }
                }
            });
        }else{
            viewHolder.tv_title.setVisibility(View.VISIBLE);
            viewHolder.iv_icon.setVisibility(View.VISIBLE);
            // The static flag is read only at bind time, so changing it affects on-screen rows
            // only once they are rebound.
            if (MyDeviceActivity.delete){
                viewHolder.iv_02.setVisibility(View.VISIBLE);
                viewHolder.iv_02.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onClickListener != null) {
                            onClickListener.onclick(position, 3);
                        }
                    }
                });
            }else{
                // A hidden iv_02 may still carry a type-3 listener from an earlier binding, but a
                // GONE view receives no taps.
                viewHolder.iv_02.setVisibility(View.GONE);
            }
            viewHolder.tv_title.setText(mList.get(position).getTitle());
            // The value goes to setImageResource, so getImage must return a drawable resource id.
            viewHolder.iv_icon.setImageResource(mList.get(position).getImage());
            viewHolder.ll_01.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null) {
                        onClickListener.onclick(position,1);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnClickListener(OnClickListener listener){
        this.onClickListener = listener;
    }

    /**
     * type is 1 for a row tap on a normal entry, 2 for the "__last__" row and 3 for iv_02. For
     * example, tapping iv_02 on the third row calls onclick(2, 3). Taps made before
     * setOnClickListener is called are dropped by the null checks.
     */
    public interface OnClickListener {
        void onclick(int position,int type);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_icon,iv_02;
        TextView tv_title;
        LinearLayout ll_01;

        /**
         * Looks up the four views once per holder, so binding does not search the layout again. An
         * id missing from the layout leaves its field null and fails at bind time.
         */
        public ViewHolder(View v) {
            super(v);
            iv_icon = v.findViewById(R.id.iv_icon);
            tv_title = v.findViewById(R.id.tv_title);
            ll_01 = v.findViewById(R.id.ll_01);
            iv_02 = v.findViewById(R.id.iv_02);
        }
    }
}
