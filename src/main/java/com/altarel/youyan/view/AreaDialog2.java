package com.altarel.youyan.view;

import android.app.Dialog;
import android.content.Context;

/**
 * Plain dialog type for an area picker; callers only declare a field of this type.
 */
public class AreaDialog2 extends Dialog {

    public AreaDialog2(Context context) {
        super(context);
    }
}
