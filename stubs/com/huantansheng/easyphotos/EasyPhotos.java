// Stand-in for EasyPhotos (com.huantansheng.easyphotos.EasyPhotos). Album and camera are a device, so
// both stand in plainly: start() hands back, on the main looper, the newest pictures in the app's
// pictures folder (getExternalFilesDir(DIRECTORY_PICTURES)), up to the count set, or calls onCancel()
// when the folder holds none.
package com.huantansheng.easyphotos;

import android.app.Activity;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class EasyPhotos {

    public static AlbumBuilder createAlbum(Activity activity, boolean isShowCamera, boolean useWidth, ImageEngine imageEngine) {
        return new AlbumBuilder(activity);
    }

    public static AlbumBuilder createCamera(Activity activity, boolean useWidth) {
        return new AlbumBuilder(activity);
    }

    public static class AlbumBuilder {
        private final Activity activity;
        private int count = 1;

        AlbumBuilder(Activity activity) {
            this.activity = activity;
        }

        /** The stand-in shares no camera file, so the authority is not needed. */
        public AlbumBuilder setFileProviderAuthority(String authority) {
            return this;
        }

        public AlbumBuilder setCount(int count) {
            this.count = count;
            return this;
        }

        public void start(SelectCallback callback) {
            File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            File[] files = dir == null ? null : dir.listFiles(File::isFile);
            ArrayList<Photo> photos = new ArrayList<>();
            if (files != null) {
                Arrays.sort(files, Comparator.comparingLong(File::lastModified).reversed());
                for (int i = 0; i < files.length && i < count; i++) {
                    photos.add(new Photo(files[i].getAbsolutePath(), files[i].lastModified() / 1000));
                }
            }
            new Handler(Looper.getMainLooper()).post(() -> {
                if (photos.isEmpty()) callback.onCancel();
                else callback.onResult(photos, false);
            });
        }
    }
}
