// Stand-in for AppUpdate's com.azhon.appupdate.manager.DownloadManager (library not served here): downloads apkUrl
// with okhttp on a background thread into the app's external cache dir (else its cache dir) as apkName, reporting
// start, progress in bytes (max is -1 when the length is unknown), done or error on the main thread. It shows no
// notification or dialog and installs nothing.
package com.azhon.appupdate.manager;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.azhon.appupdate.listener.OnDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadManager {
    private final Activity activity;
    private final String apkUrl;
    private final String apkName;
    /**
     * smallIcon and the version, size and description are only stored, and nothing here reads
     * them.
     */
    private final int smallIcon;
    private final String apkVersionName;
    private final String apkSize;
    private final String apkDescription;
    private final OnDownloadListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());

    private DownloadManager(Builder b) {
        activity = b.activity;
        apkUrl = b.apkUrl;
        apkName = b.apkName;
        smallIcon = b.smallIcon;
        apkVersionName = b.apkVersionName;
        apkSize = b.apkSize;
        apkDescription = b.apkDescription;
        listener = b.listener;
    }

    public void download() {
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        final File apk = new File(dir, apkName);
        post(() -> listener.start());
        new Thread(() -> {
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(apkUrl).build()).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code());
                }
                ResponseBody body = response.body();
                final int max = (int) body.contentLength();
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(apk)) {
                    byte[] buffer = new byte[8192];
                    int progress = 0;
                    long lastPercent = -1;
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        progress += n;
                        long percent = max > 0 ? progress * 100L / max : progress;
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            final int p = progress;
                            post(() -> listener.downloading(max, p));
                        }
                    }
                }
                post(() -> listener.done(apk));
            } catch (Exception e) {
                apk.delete();
                post(() -> listener.error(e));
            }
        }).start();
    }

    private void post(Runnable r) {
        if (listener != null) {
            main.post(r);
        }
    }

    public static class Builder {
        private final Activity activity;
        private String apkUrl;
        private String apkName;
        private int smallIcon;
        private String apkVersionName;
        private String apkSize;
        private String apkDescription;
        private OnDownloadListener listener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder apkUrl(String apkUrl) {
            this.apkUrl = apkUrl;
            return this;
        }

        public Builder apkName(String apkName) {
            this.apkName = apkName;
            return this;
        }

        public Builder smallIcon(int smallIcon) {
            this.smallIcon = smallIcon;
            return this;
        }

        public Builder apkVersionName(String apkVersionName) {
            this.apkVersionName = apkVersionName;
            return this;
        }

        public Builder apkSize(String apkSize) {
            this.apkSize = apkSize;
            return this;
        }

        public Builder apkDescription(String apkDescription) {
            this.apkDescription = apkDescription;
            return this;
        }

        public Builder onDownloadListener(OnDownloadListener listener) {
            this.listener = listener;
            return this;
        }

        public DownloadManager build() {
            return new DownloadManager(this);
        }
    }
}
