/*
 * Glide bitmap transformation that redraws the source through a zero-saturation colour matrix,
 * producing a grayscale copy at the source's own size. equals, hashCode and updateDiskCacheKey
 * make every instance count as the same transformation for Glide's memory and disk cache keys.
 */
package com.garvirio.andlibrary.util.glide;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class GrayscaleTransformation extends BitmapTransformation {

    private static final String ID = "jp.wasabeef.glide.transformations.GrayscaleTransformation.1";
    private static final int VERSION = 1;

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        // The output bitmap comes from the pool at the source size, ignoring outWidth and
        // outHeight; ARGB_8888 is used when the source has no config.
        Bitmap bitmap = pool.get(source.getWidth(), source.getHeight(),
                source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        ColorMatrix saturation = new ColorMatrix();
        // Zero saturation maps each pixel's colour to a weighted gray and leaves alpha unchanged.
        saturation.setSaturation(0f);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(saturation));
        canvas.drawBitmap(source, 0, 0, paint);
        return bitmap;
    }

    @Override
    public boolean equals(Object o) {
        // The class has no parameters, so all instances are equal; this must agree with hashCode
        // and the disk key.
        return o instanceof GrayscaleTransformation;
    }

    @Override
    public int hashCode() {
        return -1580689316;
    }

    @Override
    public String toString() {
        return "GrayscaleTransformation()";
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The fixed ID string forms the disk cache key, so changing it stops earlier cached
        // grayscale results from matching.
        messageDigest.update(ID.getBytes(CHARSET));
    }
}
