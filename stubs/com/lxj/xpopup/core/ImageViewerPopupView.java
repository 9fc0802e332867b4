// Stand-in for XPopup's ImageViewerPopupView (com.lxj.xpopup.core): a full-screen dialog that pages
// through the pictures with a ViewPager, loading each through the app's XPopupImageLoader; a tap
// closes it, and the optional save button copies the current picture into the app's pictures folder.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

public class ImageViewerPopupView extends BasePopupView {
    private final List<Object> urls;
    private final OnSrcViewUpdateListener srcViewUpdateListener;
    private final XPopupImageLoader imageLoader;
    private int position;
    private boolean showSaveButton = true;

    public ImageViewerPopupView(Context context, List<Object> urls, int position,
                                OnSrcViewUpdateListener srcViewUpdateListener, XPopupImageLoader imageLoader) {
        super(context);
        this.urls = urls;
        this.position = position;
        this.srcViewUpdateListener = srcViewUpdateListener;
        this.imageLoader = imageLoader;
    }

    public ImageViewerPopupView isShowSaveButton(boolean show) {
        this.showSaveButton = show;
        return this;
    }

    @Override
    protected void onCreate() {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(getContext());
        // Only the pictures are paged. There is no page counter like the real viewer's position
        // indicator.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int i) {
                ImageView iv = new ImageView(getContext());
                iv.setOnClickListener(v -> dismiss());
                imageLoader.loadImage(i, urls.get(i), iv);
                container.addView(iv);
                return iv;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int i, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(position);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                position = i;
                if (srcViewUpdateListener != null) {
                    srcViewUpdateListener.onSrcViewUpdate(ImageViewerPopupView.this, i);
                }
            }
        });
        root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        if (showSaveButton) {
            Button save = new Button(getContext());
            save.setText("保存");
            save.setOnClickListener(v -> save());
            root.addView(save, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        addView(root, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected Dialog createDialog() {
        Dialog d = super.createDialog();
        d.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return d;
    }

    /**
     * Copies the current picture into the app's own external pictures folder under a name that
     * starts with the current time. The real XPopup viewer saves into the shared photo album
     * instead. A null file or any exception only shows the failure toast.
     */
    private void save() {
        Context context = getContext().getApplicationContext();
        Object url = urls.get(position);
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            boolean saved = false;
            try {
                File source = imageLoader.getImageFile(context, url);
                if (source != null) {
                    File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                    dir.mkdirs();
                    Files.copy(source.toPath(), new File(dir, System.currentTimeMillis() + "_" + source.getName()).toPath(),
                            StandardCopyOption.REPLACE_EXISTING);
                    saved = true;
                }
            } catch (Exception ignored) {
            }
            boolean ok = saved;
            main.post(() -> Toast.makeText(context, ok ? "已保存" : "保存失败", Toast.LENGTH_SHORT).show());
        }).start();
    }
}
