// Stand-in for XPopup's BasePopupView (com.lxj.xpopup.core): a popup is a FrameLayout shown in a
// plain Android dialog. Subclasses give their layout through getImplLayoutId() and bind it in
// onCreate(), which runs once, before the first show.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.FrameLayout;

public class BasePopupView extends FrameLayout {
    private Dialog dialog;
    private boolean dismissOnTouchOutside = true;
    private int maxHeight;

    public BasePopupView(Context context) {
        super(context);
    }

    /** Takes the settings of the XPopup.Builder that shows this popup. */
    public void setPopupConfig(boolean dismissOnTouchOutside, int maxHeight) {
        this.dismissOnTouchOutside = dismissOnTouchOutside;
        this.maxHeight = maxHeight;
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected void onCreate() {
    }

    /** Builds the dialog that hosts this view. */
    protected Dialog createDialog() {
        Dialog d = new Dialog(getContext());
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(this);
        return d;
    }

    public BasePopupView show() {
        if (dialog == null) {
            if (getImplLayoutId() != 0) {
                LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
            }
            onCreate();
            dialog = createDialog();
        }
        dialog.setCanceledOnTouchOutside(dismissOnTouchOutside);
        dialog.show();
        return this;
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxHeight > 0) {
            int size = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                    ? maxHeight : Math.min(maxHeight, MeasureSpec.getSize(heightMeasureSpec));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
