// Stand-in for EasyPhotos' Photo (com.huantansheng.easyphotos.models.album.entity): a picked picture,
// with its file path and its time in seconds since the epoch.
package com.huantansheng.easyphotos.models.album.entity;

public class Photo {
    public String path;
    public long time;

    public Photo(String path, long time) {
        this.path = path;
        this.time = time;
    }
}
