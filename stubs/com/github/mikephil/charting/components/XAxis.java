// Stand-in for MPAndroidChart's XAxis (com.github.mikephil.charting.components): the chart's x axis.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
}
