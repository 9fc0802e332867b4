/*
 * Pages a ViewPager through a list of drawable resource ids, one image per page. Each page is
 * inflated fresh from a single-image layout, added to the container and returned as its own key,
 * so isViewFromObject compares by identity and destroyItem removes the page by casting the key
 * back to View.
 */
package com.garvirio.andlibrary.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.garvirio.andlibrary.R;

import java.util.ArrayList;
import java.util.List;

/**
 * vp图片适配器
 */
public class VpAdapterImages extends PagerAdapter {
    Context mContext;
    List<Integer> mlist = new ArrayList<>();

    /**
     * The given list is kept as is and replaces the empty default; getCount and instantiateItem
     * read it directly, so later changes to it show through.
     */
    public VpAdapterImages(Context mContext, List<Integer> list) {
        this.mContext = mContext;
        this.mlist = list;
    }

    @Override
    public int getCount() {
        return mlist.size();
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = View.inflate(mContext, R.layout.viewpager_imageview_item, null);
        ImageView imageView = view.findViewById(R.id.imageview);
        imageView.setImageResource(mlist.get(position));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
