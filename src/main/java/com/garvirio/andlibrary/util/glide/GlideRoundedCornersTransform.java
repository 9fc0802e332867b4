/*
 * Glide transformation that first lets CenterCrop scale and crop the input to the target size,
 * then paints that crop through a BitmapShader into a pooled ARGB bitmap as one rounded rectangle
 * covering the whole frame. equals, hashCode and the disk-cache key all come from radius and
 * cornerType, so Glide reuses a cached result only for the same settings. cornerType has the
 * single value ALL and changes only identity, not drawing.
 */
package com.garvirio.andlibrary.util.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.security.MessageDigest;

/**
 * A CenterCrop to the target size whose result then gets corners of the given radius (in px).
 * After a plain CenterCrop the crop step changes nothing, so the pair only rounds.
 */
public class GlideRoundedCornersTransform extends CenterCrop {

    /**
     * Prefix of hashCode and the cache key that keeps them apart from other transformations.
     */
    private static final String ID = "com.garvirio.andlibrary.util.glide.GlideRoundedCornersTransform.1";

    public enum CornerType {
        ALL
    }

    private final float radius;
    private final CornerType cornerType;

    public GlideRoundedCornersTransform(float radius, CornerType cornerType) {
        this.radius = radius;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Returns an outWidth by outHeight bitmap filled from the centre of the input, which may
        // be the input itself when nothing needs cropping.
        Bitmap source = super.transform(pool, toTransform, outWidth, outHeight);
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // Marked as having alpha so the pixels left outside the rounded rectangle stay
        // transparent.
        bitmap.setHasAlpha(true);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // Both bitmaps have the same size, so the shader maps pixel to pixel; with radius 20 on
        // 200 by 100, each corner becomes a quarter circle of 20 px.
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        // The cropped copy was only an intermediate; the input itself belongs to Glide.
        if (source != toTransform) {
            pool.put(source);
        }
        return bitmap;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GlideRoundedCornersTransform)) {
            return false;
        }
        GlideRoundedCornersTransform other = (GlideRoundedCornersTransform) o;
        return other.radius == radius && other.cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        // Built from the same fields as equals, so equal transforms hash alike.
        return ID.hashCode() + Float.floatToIntBits(radius) * 31 + cornerType.ordinal();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // With radius 20 and ALL, the key ends in "20.0ALL".
        messageDigest.update((ID + radius + cornerType).getBytes(CHARSET));
    }
}
