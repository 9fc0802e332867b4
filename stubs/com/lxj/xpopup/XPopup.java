// Stand-in for XPopup's entry point (com.lxj.xpopup.XPopup): the Builder keeps the popup settings and
// makes the image viewer, input-confirm and custom popups, each shown in a plain Android dialog.
package com.lxj.xpopup;

import android.content.Context;
import android.widget.ImageView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.impl.InputConfirmPopupView;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.util.ArrayList;
import java.util.List;

public class XPopup {

    public static class Builder {
        private final Context context;
        private boolean dismissOnTouchOutside = true;
        private int maxHeight;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder dismissOnTouchOutside(boolean dismiss) {
            this.dismissOnTouchOutside = dismiss;
            return this;
        }

        public Builder maxHeight(int maxHeight) {
            this.maxHeight = maxHeight;
            return this;
        }

        /** Viewer over {@code urls}, opened at {@code currentPosition}; srcView is only where it was opened from. */
        public ImageViewerPopupView asImageViewer(ImageView srcView, int currentPosition, List<Object> urls,
                                                  OnSrcViewUpdateListener srcViewUpdateListener,
                                                  XPopupImageLoader imageLoader) {
            // The srcView argument is dropped here, so the viewer opens and closes without the
            // real XPopup's animation from and back to that view.
            return apply(new ImageViewerPopupView(context, urls, currentPosition, srcViewUpdateListener, imageLoader));
        }

        public ImageViewerPopupView asImageViewer(ImageView srcView, Object url, XPopupImageLoader imageLoader) {
            List<Object> urls = new ArrayList<>();
            urls.add(url);
            return asImageViewer(srcView, 0, urls, null, imageLoader);
        }

        public InputConfirmPopupView asInputConfirm(CharSequence title, CharSequence hint, OnInputConfirmListener listener) {
            return apply(new InputConfirmPopupView(context, title, hint, listener));
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            return apply(popupView);
        }

        private <T extends BasePopupView> T apply(T popupView) {
            popupView.setPopupConfig(dismissOnTouchOutside, maxHeight);
            return popupView;
        }
    }
}
