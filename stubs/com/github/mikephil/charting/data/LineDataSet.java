// Stand-in for MPAndroidChart's LineDataSet (com.github.mikephil.charting.data): one line series.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineDataSet extends DataSet {
    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }
}
