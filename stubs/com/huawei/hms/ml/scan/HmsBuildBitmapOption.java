// Stand-in for Huawei Scan Kit's com.huawei.hms.ml.scan.HmsBuildBitmapOption: colours and margin of a code bitmap
// made by ScanUtil.buildBitmap.
package com.huawei.hms.ml.scan;

import android.graphics.Color;

public class HmsBuildBitmapOption {
    public final int bitmapBackgroundColor;
    public final int bitmapColor;
    public final int bitmapMargin;

    private HmsBuildBitmapOption(int bitmapBackgroundColor, int bitmapColor, int bitmapMargin) {
        this.bitmapBackgroundColor = bitmapBackgroundColor;
        this.bitmapColor = bitmapColor;
        this.bitmapMargin = bitmapMargin;
    }

    public static class Creator {
        private int bitmapBackgroundColor = Color.WHITE;
        private int bitmapColor = Color.BLACK;
        private int bitmapMargin = 1;

        public Creator setBitmapBackgroundColor(int color) {
            bitmapBackgroundColor = color;
            return this;
        }

        public Creator setBitmapColor(int color) {
            bitmapColor = color;
            return this;
        }

        public Creator setBitmapMargin(int margin) {
            bitmapMargin = margin;
            return this;
        }

        public HmsBuildBitmapOption create() {
            return new HmsBuildBitmapOption(bitmapBackgroundColor, bitmapColor, bitmapMargin);
        }
    }
}
