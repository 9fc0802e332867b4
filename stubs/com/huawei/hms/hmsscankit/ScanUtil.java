// Stand-in for Huawei Scan Kit's com.huawei.hms.hmsscankit.ScanUtil (the vendor kit needs a camera and HMS).
// startScan starts the stand-in's own scanner activity, com.huawei.hms.hmsscankit.ScanKitActivity (it must be
// declared in the app manifest), which hands back the text of the System property "scan.result" as an HmsScan
// under the extra RESULT through the caller's onActivityResult. buildBitmap draws a real QR code with zxing core.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.huawei.hms.ml.scan.HmsBuildBitmapOption;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

import java.util.HashMap;
import java.util.Map;

public class ScanUtil {
    public static final String RESULT = "SCAN_RESULT";

    public static void startScan(Activity activity, int requestCode, HmsScanAnalyzerOptions options) {
        Intent intent = new Intent(activity, ScanKitActivity.class);
        intent.putExtra(ScanKitActivity.EXTRA_SCAN_TYPES, options.mode);
        activity.startActivityForResult(intent, requestCode);
    }

    /** Only QR codes are drawn: the one type the app asks for. */
    public static Bitmap buildBitmap(String content, int type, int width, int height, HmsBuildBitmapOption option)
            throws WriterException {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, option.bitmapMargin);
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                pixels[y * w + x] = matrix.get(x, y) ? option.bitmapColor : option.bitmapBackgroundColor;
            }
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }
}
