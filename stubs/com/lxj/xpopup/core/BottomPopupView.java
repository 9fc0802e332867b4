// Stand-in for XPopup's BottomPopupView (com.lxj.xpopup.core): a BasePopupView whose dialog sits at
// the bottom of the screen at full width. The app's custom popups (view.AreaDialog3) extend it.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

public class BottomPopupView extends BasePopupView {
    public BottomPopupView(Context context) {
        super(context);
    }

    @Override
    protected Dialog createDialog() {
        Dialog d = super.createDialog();
        d.getWindow().setGravity(Gravity.BOTTOM);
        d.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return d;
    }
}
