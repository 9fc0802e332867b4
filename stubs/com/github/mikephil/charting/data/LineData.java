// Stand-in for MPAndroidChart's LineData (com.github.mikephil.charting.data): the line series of a
// chart and the formatter for their point values.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.ArrayList;
import java.util.List;

public class LineData {
    private final List<LineDataSet> dataSets = new ArrayList<>();
    private IValueFormatter valueFormatter;

    public void addDataSet(LineDataSet set) {
        dataSets.add(set);
    }

    public void setValueFormatter(IValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    public List<LineDataSet> getDataSets() {
        return dataSets;
    }

    public IValueFormatter getValueFormatter() {
        return valueFormatter;
    }
}
