package com.garvirio.andlibrary.view;

import android.app.Activity;
import android.app.Dialog;

import com.garvirio.andlibrary.R;

/**
 * The "loading" box shown while a request runs. It cannot be dismissed by a touch outside;
 * the back key still closes it.
 */
public class LoadingDialog extends Dialog {
    /**
     * The activity the dialog belongs to; BaseActivity clears it when that activity is destroyed.
     */
    public Activity ownerActivity;

    public LoadingDialog(Activity activity) {
        super(activity, R.style.loading_dialog_one);
        ownerActivity = activity;
        setContentView(R.layout.loading_dialog_loading2);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void show() {
        // A finished or destroyed activity has no window left to show the dialog on.
        if (ownerActivity == null || ownerActivity.isFinishing()) {
            return;
        }
        super.show();
    }
}
