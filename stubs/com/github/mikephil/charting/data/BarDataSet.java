// Stand-in for MPAndroidChart's BarDataSet (com.github.mikephil.charting.data): one bar series (the
// app only configures it; nothing draws bars).
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet extends DataSet {
    public BarDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }
}
