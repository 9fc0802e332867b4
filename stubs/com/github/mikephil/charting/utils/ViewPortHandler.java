// Stand-in for MPAndroidChart's ViewPortHandler (com.github.mikephil.charting.utils): handed to value
// formatters; the plain chart has no zoom or pan state to keep in it.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
