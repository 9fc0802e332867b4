// Stand-in for XPopup's XPopupImageLoader (com.lxj.xpopup.interfaces): how the image viewer loads a
// picture into a view and, for its save button, gets the picture as a local file.
package com.lxj.xpopup.interfaces;

import android.content.Context;
import android.widget.ImageView;

import java.io.File;

public interface XPopupImageLoader {
    /** Shows image {@code uri} (item {@code position} of the viewer) in {@code imageView}; main thread. */
    void loadImage(int position, Object uri, ImageView imageView);

    /** Returns image {@code uri} as a local file, or null; called on a background thread. */
    File getImageFile(Context context, Object uri);
}
