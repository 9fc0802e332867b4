/*
 * Shows image thumbnails loaded with Glide, each with a caption taken by position from a fixed
 * table of nine compass-direction labels. A tap on a thumbnail opens the XPopup viewer over all
 * images, starting at that one. In mode 0 the extra iv_02 view reports its tap to the
 * OnClickListener with the position and code 1. The adapter keeps the caller's list itself rather
 * than a copy.
 */
package com.altarel.youyan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvirio.andlibrary.util.LogUtil;
import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.altarel.youyan.R;
import com.altarel.youyan.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ImageShowAdapter2 extends RecyclerView.Adapter<ImageShowAdapter2.ViewHolder> {
    List<String> mList = new ArrayList<>();
    Context mContext;
    /**
     * The default 0 is always overwritten by the constructor.
     */
    int tagShow = 0;
    /**
     * Labels in order: northwest, north, northeast, west, centre, east, southwest, south,
     * southeast. The list must hold at most nine items, since position 9 and beyond would index
     * past this array.
     */
    String[] mTitle = new String[]{"西北", "正北", "东北", "正西", "中间", "正东", "西南", "正南", "东南"};

    public ImageShowAdapter2(Context context, List<String> list, int tagShow) {
        mContext = context;
        mList = list;
        this.tagShow = tagShow;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_iamge_show2, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        final int position = i;

        // A value of 0 shows iv_02 and wires its callback, and 1 hides it. Other values leave the
        // view as it was inflated or last bound.
        if (tagShow == 0) {
            holder.iv_02.setVisibility(View.VISIBLE);
            holder.iv_02.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null) {
                        onClickListener.onclick(position, 1);
                    }
                }
            });
        } else if (tagShow == 1) {
            holder.iv_02.setVisibility(View.GONE);
        }
        // Failed loads show R.mipmap.error.
        Glide.with(mContext).load(mList.get(position)).error(R.mipmap.error).into(holder.iv_01);

        holder.iv_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.e("ImageShowAdapter     " + mList.get(position));
                XPopup.Builder builder = new XPopup.Builder(mContext);
                // Copied into a List<Object> because the viewer takes objects; ImageLoader
                // receives each string unchanged.
                List<Object> mObject = new ArrayList<>();
                for (int i = 0; i < mList.size(); i++) {
                    mObject.add(mList.get(i));
                }
                // The viewer starts at the tapped position, for example index 4 for the fifth
                // tile, the one captioned 中间 (centre).
                builder.asImageViewer(holder.iv_01, position,
                        mObject, new OnSrcViewUpdateListener() {
                            @Override
                            public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {
                            }
                        }, new ImageLoader())
                        .isShowSaveButton(false)
                        .show();
            }
        });

        // The caption depends only on position, whatever the image URL: position 0 gets 西北 and
        // position 8 gets 东南.
        holder.tv_01.setText(mTitle[position]);

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnClickListener(ImageShowAdapter2.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public ImageShowAdapter2.OnClickListener onClickListener;

    public interface OnClickListener {
        void onclick(int position, int i);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_01;
        ImageView iv_02;

        TextView tv_01;

        public ViewHolder(View view) {
            super(view);
            iv_01 = view.findViewById(R.id.iv_01);
            iv_02 = view.findViewById(R.id.iv_02);
            tv_01 = view.findViewById(R.id.tv_01);
        }
    }
}
