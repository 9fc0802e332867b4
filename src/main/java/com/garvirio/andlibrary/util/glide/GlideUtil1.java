/*
 * Static helpers that load an image into an ImageView with Glide, each building its own
 * RequestOptions and differing in the source type (URL string, resource id, Uri), crop, size,
 * cache use or bitmap transformation. The view-bound methods follow the chain
 * Glide.with(context).load(source).apply(options).into(view), so each request is scoped to the
 * lifecycle Glide derives from that context. The shared colour constants supply the placeholder
 * and error images. dip2px turns dp radii into pixels for the overloads that take a radius in dp.
 * Two methods wrap the request in try/catch and log failures raised while starting it.
 */
package com.garvirio.andlibrary.util.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.garvirio.andlibrary.R;
import com.garvirio.andlibrary.util.LogUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.File;

public class GlideUtil1 {
    /**
     * Colour resource id shown while a load is pending; it is also reused as the error image in
     * most methods.
     */
    public static final int placeholderSoWhite = R.color.white;
    public static final int errorSoWhite = R.color.white;
    /**
     * Colour used as both placeholder and error in load3(String, ImageView), and as the error
     * image in load(String, ImageView).
     */
    public static final int errorSo_color_main_color33 = R.color.main_color33;

    /**
     * 加载图片
     *
     * @param ctx
     * @param url
     * @param imageView
     */
    public static void loadImage(Context ctx, String url, ImageView imageView) {
        // centerCrop scales the image to fill the view and trims the overflow;
        // DiskCacheStrategy.ALL keeps both the original data and the transformed result on disk,
        // so a later load of the same URL with other options can skip the download.
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(placeholderSoWhite)
                .error(R.color.white)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        // into() clears any request already bound to this view before starting, so a recycled list
        // item does not show a stale image.
        Glide.with(ctx)
                .load(url)
                .apply(requestOptions)
                .into(imageView);


    }

    /**
     * 加载图片：自定义尺寸
     *
     * @param ctx
     * @param url
     * @param imageView
     */
    public static void loadImageSize(Context ctx, String url, ImageView imageView, int w, int h) {
        // override(w, h) decodes at exactly w×h pixels instead of the view's measured size; with
        // w=200 and h=100, centerCrop yields a 200×100 bitmap whatever the layout.
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(placeholderSoWhite)
                .error(R.color.white)
                .override(w, h)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(ctx)
                .load(url)
                .apply(requestOptions)
                .into(imageView);


    }

    /**
     * 加载图片：跳过内存缓存
     *
     * @param ctx
     * @param url
     * @param imageView
     */
    public static void loadImageSizekipMemoryCache(Context ctx, String url, ImageView imageView) {
        // skipMemoryCache(true) makes each call decode again from the disk cache or the source; no
        // crop is set, so the ImageView's scaleType decides how the image fits.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(placeholderSoWhite)
                .error(R.color.white)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(ctx)
                .load(url)
                .apply(requestOptions)
                .into(imageView);

    }

    /**
     * 加载圆形图片
     *
     * @param ctx
     * @param url
     * @param imageView
     */
    public static void loadCircleImage(Context ctx, String url, ImageView imageView) {
        // circleCrop is set after centerCrop and replaces it as the bitmap transformation;
        // CircleCrop itself crops to a centred square before masking it to a circle.
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .circleCrop()
                .placeholder(placeholderSoWhite)
                .error(errorSoWhite)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(ctx)
                .load(url)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * 预加载图片
     *
     * @param ctx
     * @param url
     */
    public static void preloadImage(Context ctx, String url) {
        // preload() fetches and caches the image with no view target, so a later load of the same
        // URL can be served from Glide's caches.
        Glide.with(ctx).load(url).preload();
    }

    /**
     * 加载圆角图片
     *
     * @param ctx
     * @param url
     * @param imageView
     */
    public static void loadRoundCircleImage(Context ctx, String url, ImageView imageView) {
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .circleCrop();
        //圆角图片
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCornersTransformation(45, 0, RoundedCornersTransformation.CornerType.ALL))
                .placeholder(placeholderSoWhite)
                .error(errorSoWhite)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        // The rounded-corner transformation gets a fixed 45 used as given, unlike the load
        // overloads that pass their radius through dip2px.
        Glide.with(ctx)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * 圆角加载图片
     *
     * @param icon   图标
     * @param imIcon 控件
     * @param w
     * @param h
     * @param radio  圆角半径
     */
    public static void load(int icon, ImageView imIcon, int w, int h, int radio) {

        RequestOptions requestOptions = new RequestOptions();

        //圆角图片
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCornersTransformation(radio, 0, RoundedCornersTransformation.CornerType.ALL))
                .placeholder(placeholderSoWhite)
                .error(errorSoWhite)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        // icon is a drawable resource id; the radius reaches the transformation as given in
        // pixels, with no dp conversion.
        Glide.with(imIcon.getContext()).load(icon).apply(options).into(imIcon);

    }

    /**
     * 圆角加载图片
     *
     * @param icon   图标
     * @param imIcon 控件
     * @param radio  圆角半径
     */
    public static void load(int icon, ImageView imIcon, int radio) {

        RequestOptions requestOptions = new RequestOptions();

        //圆角图片
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCornersTransformation(dip2px(imIcon.getContext(), radio), 0, RoundedCornersTransformation.CornerType.ALL))
                .placeholder(placeholderSoWhite)
                .error(errorSoWhite)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        // The radius is converted from dp first: radio=8 on a density-3.0 screen gives 8*3+0.5 =
        // 24.5, truncated to 24 px.
        Glide.with(imIcon.getContext()).load(icon).apply(options).into(imIcon);

    }

    /**
     * 圆角加载图片
     *
     * @param src    图标
     * @param imIcon 控件
     * @param radio  圆角半径
     */
    public static void load(String src, ImageView imIcon, int radio) {
        RequestOptions requestOptions = new RequestOptions()
                .dontAnimate();

        //圆角图片
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCornersTransformation(dip2px(imIcon.getContext(), radio), 0, RoundedCornersTransformation.CornerType.ALL))
                .placeholder(placeholderSoWhite)
                .error(errorSoWhite)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        // Same rounding as load(int, ImageView, int), but for a String source such as a URL or
        // file path.
        Glide.with(imIcon.getContext()).load(src).apply(options).into(imIcon);
    }


    /**
     * 圆角加载图片
     *
     * @param src    图标
     * @param imIcon 控件
     * @param radio  圆角半径
     */
    public static void load2(String src, ImageView imIcon, int radio) {
        // dontAnimate turns off the crossfade, so the image appears at once; the radius is passed
        // as given, and no diskCacheStrategy is set, so Glide's default applies.
        RequestOptions requestOptions = new RequestOptions()
                .dontAnimate();

        //圆角图片
        RequestOptions options = requestOptions
                .optionalTransform(new GlideRoundedCornersTransform(radio, GlideRoundedCornersTransform.CornerType.ALL))
                .placeholder(placeholderSoWhite)
                .error(errorSoWhite);

        // optionalTransform skips the rounding for resource types it has no transformation for,
        // rather than failing the load.
        Glide.with(imIcon.getContext()).load(src).apply(options).into(imIcon);
    }

    /**
     * 圆角加载图片
     *
     * @param src    图标
     * @param imIcon 控件
     * @param radio  圆角半径
     */
    public static void load3(String src, ImageView imIcon, int radio) {
        // transforms applies CenterCrop first and rounds the corners second, so the corners are
        // cut on the final cropped bounds the view shows.
        RequestOptions requestOptions = new RequestOptions()
                .dontAnimate();

        //圆角图片
        RequestOptions options = requestOptions
                .transforms(new CenterCrop(),
                        new GlideRoundedCornersTransform(radio, GlideRoundedCornersTransform.CornerType.ALL))
                .placeholder(placeholderSoWhite)
                .error(errorSoWhite);
        Glide.with(imIcon.getContext())
                .load(src)
                .apply(options)
                .into(imIcon);
    }


    /**
     * 圆角加载图片
     *
     * @param src    图标
     * @param imIcon 控件
     */
    public static void load3(String src, ImageView imIcon) {
        // Fixed radius of 5, passed to the transformation without dp conversion.
        float radio = 5.0f;
        RequestOptions requestOptions = new RequestOptions()
                .dontAnimate();

        //圆角图片
        RequestOptions options = requestOptions
                .transforms(new CenterCrop(),
                        new GlideRoundedCornersTransform(radio, GlideRoundedCornersTransform.CornerType.ALL))
                .placeholder(errorSo_color_main_color33)
                .error(errorSo_color_main_color33);
        // Exceptions thrown while starting the request are logged instead of crashing the caller;
        // Glide throws, for example, when the view's Activity is destroyed or the call is made off
        // the main thread.
        try {
            Glide.with(imIcon.getContext())
                    .load(src)
                    .apply(options)
                    .into(imIcon);
        } catch (Exception err) {
            err.printStackTrace();
            LogUtil.e("GlideUtil1.load3_");
            LogUtil.e(err.toString());
        }
    }

    /**
     * 加载图片
     *
     * @param icon   图标
     * @param imIcon 控件
     */
    public static void load(int icon, ImageView imIcon) {
        // Resource-id load with no transformation; the ImageView's scaleType decides how the image
        // fits.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(placeholderSoWhite)
                .error(errorSoWhite)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(imIcon.getContext()).load(icon).apply(requestOptions).into(imIcon);
    }

    /**
     * 加载图片
     *
     * @param icon   图标
     * @param imIcon 控件
     */
    public static void load(Uri icon, ImageView imIcon) {
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(placeholderSoWhite)
                .error(errorSoWhite)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(imIcon.getContext()).load(icon).apply(requestOptions).into(imIcon);
    }

    /**
     * 加载图片
     *
     * @param url    图标
     * @param imIcon 控件
     */
    public static void load(String url, ImageView imIcon) {
        // The error image is main_color33 rather than white, so a failed URL load looks different
        // from the white placeholder.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(placeholderSoWhite)
                .error(errorSo_color_main_color33)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        try {
            Glide.with(imIcon.getContext()).load(url).apply(requestOptions).into(imIcon);
        } catch (Exception err) {
            err.printStackTrace();
            LogUtil.e("GlideUtil1.load");
            LogUtil.e(err.toString());
        }
    }


    /**
     * 加载圆角图片
     *
     * @param ctx
     * @param url
     * @param imageView
     */
    public static void loadCustRoundCircleImage(Context ctx, String url, ImageView imageView, RoundedCornersTransformation.CornerType custType) {
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop();
        //自定义的圆角
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCornersTransformation(45, 0, custType))
                .placeholder(placeholderSoWhite)
                .error(errorSoWhite)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        // custType is passed in place of CornerType.ALL, so the caller picks which corners the
        // fixed radius 45 applies to.
        Glide.with(ctx)
                .load(url)
                .apply(options)
                .into(imageView);
    }


    /**
     * 加载模糊图片
     *
     * @param ctx
     * @param url
     * @param imageView
     */
    public static void loadBlurImage(Context ctx, String url, ImageView imageView, int radio) {
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop();
        //模糊图片
        RequestOptions options = RequestOptions.bitmapTransform(new BlurTransformation(radio))
                .placeholder(placeholderSoWhite)
                .error(errorSoWhite)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        // Because options comes from bitmapTransform, the blur is the only bitmap transformation
        // in this request.
        Glide.with(ctx)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载黑白底图片
     *
     * @param ctx
     * @param url
     * @param imageView
     */
    public static void loadBlackImage(Context ctx, String url, ImageView imageView) {
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop();
        //黑白图片
        RequestOptions options = RequestOptions.bitmapTransform(new GrayscaleTransformation())
                .placeholder(placeholderSoWhite)
                .error(errorSoWhite)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        // GrayscaleTransformation redraws the bitmap with zero saturation, which keeps its size
        // and alpha but removes its colour.
        Glide.with(ctx)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载gif图片
     *
     * @param ctx
     * @param url
     * @param imageView
     */
    private void loadGif(Context ctx, String url, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .placeholder(placeholderSoWhite)
                .error(errorSoWhite);

        Glide.with(ctx)
                .load(url)
                .apply(options)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false lets Glide go on and set the error drawable on the view;
                        // returning true would mark the failure as handled by this listener.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean
                            isFirstResource) {
                        // Returning false lets Glide deliver the drawable to the ImageView, which
                        // also starts an animated GIF drawable.
                        return false;
                    }
                })
                .into(imageView);
    }

    /**
     * Scales by screen density and adds 0.5 before truncating, which rounds positive values to the
     * nearest pixel: 10 dp at density 2.75 gives 27.5+0.5 = 28 px. For negative input, truncation
     * toward zero rounds up instead.
     */
    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    public void downloadImage(Context context, final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // submit().get() blocks until Glide has the image as a file, which is why it
                    // runs on a new thread and not the caller's.
                    File imgFile = Glide.with(context).asFile().load(url).submit().get();
                } catch (Exception e) {
                    // Failures, including load errors wrapped in ExecutionException and
                    // interruption, are only printed.
                    e.printStackTrace();
                }
            }
        }).start();
    }


}
