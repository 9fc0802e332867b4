package com.garvirio.andlibrary.view.RecyclerView;

import android.content.Context;
import android.util.AttributeSet;

/**
 * RecyclerView that lays out all its items at full height, for use inside a ScrollView.
 */
public class RecyclerViewOnMeasure extends androidx.recyclerview.widget.RecyclerView {

    public RecyclerViewOnMeasure(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The largest size a MeasureSpec can carry, as AT_MOST, lets every item be measured.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
