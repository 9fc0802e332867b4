/*
 * Displays a list of image URLs or paths as thumbnails loaded with Glide. Tapping a thumbnail
 * opens an XPopup full-screen viewer over the whole list, starting at that image. The tagShow mode
 * set at construction decides whether each tile shows a second image view, iv_02. A tap on iv_02
 * is reported to the OnClickListener with the position and code 1, and the caller decides what to
 * do with it.
 */
package com.altarel.youyan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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

public class ImageShowAdapter extends RecyclerView.Adapter<ImageShowAdapter.ViewHolder> {
    List<String> mList = new ArrayList<>();
    Context mContext;
    /**
     * A value of 0 shows iv_02 with its click callback and 1 hides it. Any other value leaves
     * iv_02 as the layout or a recycled row had it.
     */
    int tagShow;

    public ImageShowAdapter(Context context, List<String> list, int tagShow) {
        mContext = context;
        mList = list;
        this.tagShow = tagShow;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_iamge_show, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        final int position = i;

        // Checked on every bind because rows are recycled; with tagShow 0 the view is made visible
        // again each time.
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
        // On a failed load the tile shows R.mipmap.error instead.
        Glide.with(mContext).load(mList.get(position)).error(R.mipmap.error).into(holder.iv_01);
        holder.iv_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.e("ImageShowAdapter     " + mList.get(position));
                XPopup.Builder builder = new XPopup.Builder(mContext);
                // The whole list is copied into a List<Object> because asImageViewer takes
                // objects. Each entry is handed to the project's ImageLoader as it is.
                List<Object> mObject = new ArrayList<>();
                for (int i = 0; i < mList.size(); i++) {
                    mObject.add(mList.get(i));
                }
                // The viewer opens at the tapped position: with three URLs, a tap on the second
                // tile starts it at index 1. holder.iv_01 is passed as the source view.
                builder.asImageViewer(holder.iv_01, position,
                        mObject, new OnSrcViewUpdateListener() {
                            // Empty, so paging inside the viewer changes nothing in the adapter.
                            @Override
                            public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {
                            }
                        }, new ImageLoader())
                        .isShowSaveButton(false)
                        .show();
            }
        });


    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnClickListener(ImageShowAdapter.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public ImageShowAdapter.OnClickListener onClickListener;

    public interface OnClickListener {
        void onclick(int position, int i);
    }

    /**
     * Static, so a holder keeps no reference to the adapter.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_01;
        ImageView iv_02;

        public ViewHolder(View view) {
            super(view);
            iv_01 = view.findViewById(R.id.iv_01);
            iv_02 = view.findViewById(R.id.iv_02);
        }
    }
}
