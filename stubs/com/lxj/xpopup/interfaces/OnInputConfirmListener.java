// Stand-in for XPopup's OnInputConfirmListener (com.lxj.xpopup.interfaces): gets the text of an
// input-confirm popup when its confirm button is pressed.
package com.lxj.xpopup.interfaces;

public interface OnInputConfirmListener {
    void onConfirm(String text);
}
