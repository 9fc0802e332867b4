/*
 * Shows a list of image URLs as thumbnails, loading each with Glide and falling back to an error
 * image. Tapping a thumbnail opens a full-screen XPopup viewer over the whole list, starting at
 * that image, with saving turned off. When tagShow is 0, a second icon on each item is shown and
 * reports its position with type 1 to the registered listener. When tagShow is 1, that icon is
 * hidden. The first nine items also get a direction caption.
 */
package com.altarel.youyan.module.lampblack_qrcode.module.station_info;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

    Context mContext;
    List<String> mList = new ArrayList<>();
    int tagShow = 0;
    /**
     * Nine captions in row order of a three-by-three grid: northwest, north, northeast, west,
     * centre, east, southwest, south, southeast; index i labels item i.
     */
    String[] mTitle = {"西北", "正北", "东北", "正西", "中间", "正东", "西南", "正南", "东南"};


    public ImageShowAdapter2(Context mContext, List<String> mList, int tagShow) {
        this.mContext = mContext;
        this.mList = mList;
        this.tagShow = tagShow;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_iamge_show4, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Only the values 0 and 1 change the icon; for 0 it is shown and wired to report type 1,
        // for 1 it is removed from layout.
        if (tagShow == 0) {
            holder.iv_02.setVisibility(View.VISIBLE);
            holder.iv_02.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onClickListener != null) {
                        onClickListener.onclick(position, 1);
                    }
                }
            });
        } else if (tagShow == 1) {
            holder.iv_02.setVisibility(View.GONE);
        }


        //查看
        Glide.with(mContext)
                .load(mList.get(position))
                .error(R.mipmap.error)
                .into(holder.iv_01);


        holder.iv_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //查看相册

                LogUtil.e("ImageShowAdapter     " + mList.get(position));

                // The viewer takes a List<Object>, so the URL strings are copied into a new list
                // each time a thumbnail is tapped.
                List<Object> list = new ArrayList<>();
                for (int i = 0; i < mList.size(); i++) {
                    list.add(mList.get(i));
                }

                // Opens the viewer on the tapped thumbnail at index position, loading images
                // through the app's ImageLoader; the update callback is left empty.
                new XPopup.Builder(mContext)
                        .asImageViewer(holder.iv_01, position, list, new OnSrcViewUpdateListener() {
                            @Override
                            public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {

                            }
                        }, new ImageLoader())
                        .isShowSaveButton(false)
                        .show();
            }
        });


        // Only indexes 0 to 8 get a caption here; from the tenth image on, no caption is set.
        if (position < mTitle.length)
            holder.tv_01.setText(mTitle[position]);


    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_01, iv_02;
        TextView tv_01;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_01 = itemView.findViewById(R.id.iv_01);
            iv_02 = itemView.findViewById(R.id.iv_02);
            tv_01 = itemView.findViewById(R.id.tv_01);
        }
    }


    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Read at click time, so it may be set after binding; while null, taps on the icon do nothing.
     */
    public ImageShowAdapter2.OnClickListener onClickListener;

    public interface OnClickListener {
        void onclick(int position, int type);
    }

}
