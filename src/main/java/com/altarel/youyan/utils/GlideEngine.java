package com.altarel.youyan.utils;

import com.huantansheng.easyphotos.engine.ImageEngine;

/**
 * The image engine handed to EasyPhotos when an album is opened; one shared instance.
 */
public class GlideEngine implements ImageEngine {
    private static GlideEngine instance;

    private GlideEngine() {
    }

    public static GlideEngine getInstance() {
        if (instance == null) {
            instance = new GlideEngine();
        }
        return instance;
    }
}
