// Stand-in for XPopup's InputConfirmPopupView (com.lxj.xpopup.impl): an AlertDialog with a title, an
// EditText with the hint, and confirm/cancel buttons; confirm hands the typed text to the listener.
package com.lxj.xpopup.impl;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;

public class InputConfirmPopupView extends BasePopupView {
    private final CharSequence title;
    private final EditText editText;
    private final OnInputConfirmListener listener;

    public InputConfirmPopupView(Context context, CharSequence title, CharSequence hint, OnInputConfirmListener listener) {
        super(context);
        this.title = title;
        this.listener = listener;
        editText = new EditText(context);
        editText.setHint(hint);
        addView(editText);
    }

    @Override
    protected Dialog createDialog() {
        return new AlertDialog.Builder(getContext())
                .setTitle(title)
                .setView(this)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    if (listener != null) listener.onConfirm(editText.getText().toString());
                })
                .create();
    }
}
