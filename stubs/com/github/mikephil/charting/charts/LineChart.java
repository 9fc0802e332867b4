// Stand-in for MPAndroidChart's LineChart (com.github.mikephil.charting.charts): a plain view that
// keeps the LineData it is given and draws one polyline per data set in the set's colour, with the
// point values and x labels from the app's formatters, or the no-data text when there is nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class LineChart extends View {
    private static final int MAX_LABELS = 6;

    private final XAxis xAxis = new XAxis();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private String noDataText = "No chart data available.";

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * density);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(10 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setNoDataText(String text) {
        this.noDataText = text;
    }

    // The plain chart neither drags nor scales, so these two settings change nothing.
    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public void clear() {
        data = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        if (data != null) {
            for (LineDataSet set : data.getDataSets()) {
                for (Entry e : set.getEntries()) {
                    minX = Math.min(minX, e.getX());
                    maxX = Math.max(maxX, e.getX());
                    minY = Math.min(minY, e.getY());
                    maxY = Math.max(maxY, e.getY());
                }
            }
        }
        // This shows the no-data text both when no LineData is set and when every data set is
        // empty. The library shows the text only when no data is set, and otherwise draws an empty
        // chart.
        if (minX > maxX) {
            canvas.drawText(noDataText == null ? "" : noDataText, getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        if (maxX == minX) maxX = minX + 1;
        if (maxY == minY) maxY = minY + 1;
        float text = textPaint.getTextSize();
        float left = text * 2, right = getWidth() - text * 2, top = text * 2, bottom = getHeight() - text * 2;
        float sx = (right - left) / (maxX - minX), sy = (bottom - top) / (maxY - minY);

        for (int i = 0; i < data.getDataSets().size(); i++) {
            LineDataSet set = data.getDataSets().get(i);
            // Only the line itself is drawn. The library by default also draws a circle at each
            // point, a legend, a description and y-axis labels.
            Path path = new Path();
            for (int j = 0; j < set.getEntries().size(); j++) {
                Entry e = set.getEntries().get(j);
                float px = left + (e.getX() - minX) * sx, py = bottom - (e.getY() - minY) * sy;
                if (j == 0) path.moveTo(px, py);
                else path.lineTo(px, py);
                if (set.isDrawValuesEnabled()) {
                    // With no formatter set, the raw float text is drawn (3 shows as 3.0). The
                    // library falls back to its default formatter, which rounds the decimals.
                    String label = data.getValueFormatter() == null ? String.valueOf(e.getY())
                            : data.getValueFormatter().getFormattedValue(e.getY(), e, i, viewPortHandler);
                    canvas.drawText(label, px, py - text / 2, textPaint);
                }
            }
            linePaint.setColor(set.getColor());
            canvas.drawPath(path, linePaint);
        }

        float granularity = Math.max(xAxis.getGranularity(), 1e-3f);
        float step = granularity * (float) Math.ceil((maxX - minX) / (granularity * MAX_LABELS));
        for (float x = (float) Math.ceil(minX / step) * step; x <= maxX; x += step) {
            String label = xAxis.getValueFormatter() == null ? String.valueOf(x)
                    : xAxis.getValueFormatter().getFormattedValue(x, xAxis);
            canvas.drawText(label, left + (x - minX) * sx, getHeight() - text / 2, textPaint);
        }
    }
}
