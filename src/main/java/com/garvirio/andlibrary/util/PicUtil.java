package com.garvirio.andlibrary.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Request codes of the picture pickers and the reading of their results. The codes differ from
 * BaseActivity's own 10, 111 and 112.
 */
public class PicUtil {
    public static final int CODE_SELECT_PIC = 201;
    public static final int CODE_SELECT_PIC_MULTIPLE = 202;
    public static final int CODE_CAMERA_PIC = 203;
    public static final int CODE_CROP_PIC = 204;

    private PicUtil() {
    }

    /**
     * Returns a List of local paths for CODE_SELECT_PIC_MULTIPLE and one path for the other
     * codes; null when the pick was cancelled or returned nothing.
     */
    public static Object onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            return null;
        }
        if (requestCode == CODE_SELECT_PIC_MULTIPLE) {
            List<String> paths = new ArrayList<>();
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    addPath(paths, toPath(activity, clipData.getItemAt(i).getUri()));
                }
            } else if (data.getData() != null) {
                addPath(paths, toPath(activity, data.getData()));
            }
            return paths;
        }
        if (data.getData() != null) {
            return toPath(activity, data.getData());
        }
        // A camera started without EXTRA_OUTPUT hands back only a thumbnail bitmap.
        Bitmap thumbnail = data.getParcelableExtra("data");
        if (requestCode == CODE_CAMERA_PIC && thumbnail != null) {
            File file = ImageUtils.saveBitmap(thumbnail, activity.getCacheDir().getPath(),
                    System.currentTimeMillis() + ".jpg");
            return file == null ? null : file.getAbsolutePath();
        }
        return null;
    }

    private static void addPath(List<String> paths, String path) {
        if (path != null) {
            paths.add(path);
        }
    }

    /**
     * A file uri gives its path; a content uri is copied into the cache folder, since its data
     * need not be a readable file.
     */
    private static String toPath(Activity activity, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        File file = new File(activity.getCacheDir(), "pic_" + System.nanoTime() + ".jpg");
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (Exception e) {
            LogUtil.e("PicUtil copy failed " + e.getMessage());
            return null;
        }
        return file.getAbsolutePath();
    }
}
