/*
 * Glide transformation that keeps the source size, ignoring the requested outWidth and outHeight,
 * and paints the source through a clamped BitmapShader into a pooled ARGB bitmap as one rounded
 * rectangle inset by margin. Because the shader is not shifted, the margin cuts away the source's
 * border instead of shrinking the picture. equals, hashCode and the disk-cache key are all built
 * from radius, margin and cornerType, whose only value ALL does not change the drawing.
 */
package com.garvirio.andlibrary.util.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * This draws the source, inset by margin on every side, as a rectangle with corners of the given
 * radius (in px); outside it the result is transparent.
 */
public class RoundedCornersTransformation extends BitmapTransformation {

    private static final String ID = "com.garvirio.andlibrary.util.glide.RoundedCornersTransformation.1";

    public enum CornerType {
        ALL
    }

    private final int radius;
    private final int margin;
    private final CornerType cornerType;

    public RoundedCornersTransformation(int radius, int margin, CornerType cornerType) {
        this.radius = radius;
        this.margin = margin;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        int width = source.getWidth();
        int height = source.getHeight();
        // Same size as the source, so no scaling takes place here.
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // Marked as having alpha so the margin band and the rounded corners stay transparent.
        bitmap.setHasAlpha(true);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // For a 100 by 100 source, margin 10 and radius 8, the rectangle runs from 10 to 90 on
        // both axes with 8 px corners; source pixel (10,10) shows at (10,10) and the outer 10 px
        // band is left empty.
        canvas.drawRoundRect(new RectF(margin, margin, width - margin, height - margin), radius, radius, paint);
        return bitmap;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RoundedCornersTransformation)) {
            return false;
        }
        RoundedCornersTransformation other = (RoundedCornersTransformation) o;
        return other.radius == radius && other.margin == margin && other.cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        // For radius 5 and margin 2 this is ID.hashCode() + 50000 + 200 + 0.
        return ID.hashCode() + radius * 10000 + margin * 100 + cornerType.ordinal();
    }

    @Override
    public String toString() {
        return "RoundedCornersTransformation(radius=" + radius + ", margin=" + margin + ", cornerType="
                + cornerType.name() + ")";
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Fields are joined with no separator: radius 12, margin 3 and ALL end the key in
        // "123ALL".
        messageDigest.update((ID + radius + margin + cornerType).getBytes(CHARSET));
    }
}
