package com.garvirio.andlibrary.util.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * This makes a blurred copy with a box blur of the given radius, run once along the rows and once
 * along the columns.
 */
public class BlurTransformation extends BitmapTransformation {

    private static final String ID = "com.garvirio.andlibrary.util.glide.BlurTransformation.1";

    private final int radius;

    public BlurTransformation(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        int[] turned = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        // Each pass blurs rows and writes them as columns, so two passes blur both ways and end
        // in the original orientation.
        blurRows(pixels, turned, width, height);
        blurRows(turned, pixels, height, width);
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Averages each pixel with radius neighbours on each side of its row (edge pixels repeat) and
     * stores row y, column x of in at row x, column y of out.
     */
    private void blurRows(int[] in, int[] out, int width, int height) {
        int size = 2 * radius + 1;
        for (int y = 0; y < height; y++) {
            int row = y * width;
            int a = 0, r = 0, g = 0, b = 0;
            for (int i = -radius; i <= radius; i++) {
                int p = in[row + Math.min(Math.max(i, 0), width - 1)];
                a += p >>> 24;
                r += (p >> 16) & 0xFF;
                g += (p >> 8) & 0xFF;
                b += p & 0xFF;
            }
            for (int x = 0; x < width; x++) {
                out[x * height + y] = ((a / size) << 24) | ((r / size) << 16) | ((g / size) << 8) | (b / size);
                // Slide the window one pixel: drop its left pixel and take the next one on the right.
                int left = in[row + Math.min(Math.max(x - radius, 0), width - 1)];
                int right = in[row + Math.min(x + radius + 1, width - 1)];
                a += (right >>> 24) - (left >>> 24);
                r += ((right >> 16) & 0xFF) - ((left >> 16) & 0xFF);
                g += ((right >> 8) & 0xFF) - ((left >> 8) & 0xFF);
                b += (right & 0xFF) - (left & 0xFF);
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation && ((BlurTransformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius * 1000;
    }

    @Override
    public String toString() {
        return "BlurTransformation(radius=" + radius + ")";
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update((ID + radius).getBytes(CHARSET));
    }
}
