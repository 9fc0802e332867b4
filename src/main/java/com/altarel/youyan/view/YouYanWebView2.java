package com.altarel.youyan.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The same chart view as YouYanWebView1, under the name the control-site screens use.
 */
public class YouYanWebView2 extends YouYanWebView1 {

    public YouYanWebView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
