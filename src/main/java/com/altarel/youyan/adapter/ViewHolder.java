package com.altarel.youyan.adapter;

import android.view.View;
import android.widget.TextView;

/**
 * Shared helper for list rows that are not RecyclerView rows: finds a TextView in a row and sets
 * its text.
 */
public class ViewHolder {
    private static final ViewHolder instance = new ViewHolder();

    public static ViewHolder getInstance() {
        return instance;
    }

    public void setText(View convertView, int viewId, String text) {
        ((TextView) convertView.findViewById(viewId)).setText(text);
    }
}
