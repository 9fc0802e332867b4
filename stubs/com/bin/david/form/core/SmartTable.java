// Stand-in for SmartTable's SmartTable (com.bin.david.form.core): a plain view that keeps the
// TableData it is given and draws it as rows of text: the optional table title, the column title row
// (in the configured style and background) and one row per object, each cell showing the object's
// field named by its column. A table wider than the view is drawn scaled down to fit.
package com.bin.david.form.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.table.TableData;

import java.util.List;

public class SmartTable<T> extends View {
    private final TableConfig config = new TableConfig();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bgPaint = new Paint();
    private final Paint linePaint = new Paint();
    private final float padding;
    private final float contentTextSize;
    private TableData<T> tableData;

    public SmartTable(Context context) {
        this(context, null);
    }

    public SmartTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        padding = 8 * density;
        contentTextSize = 14 * density;
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStyle(Paint.Style.STROKE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTableData(TableData<T> tableData) {
        this.tableData = tableData;
        // What a screen reader reads: the column titles, then each row's cells, a line each.
        StringBuilder text = new StringBuilder();
        for (Column column : tableData.getColumns()) text.append(column.getColumnName()).append(" | ");
        for (T row : tableData.getT()) {
            text.append('\n');
            for (Column column : tableData.getColumns()) text.append(column.format(row)).append(" | ");
        }
        setContentDescription(text);
        requestLayout();
        invalidate();
    }

    public TableData<T> getTableData() {
        return tableData;
    }

    public TableConfig getConfig() {
        return config;
    }

    /** The plain table does not zoom, so this changes nothing. */
    public void setZoom(boolean zoom, float maxZoom, float minZoom) {
    }

    private void titleStyle() {
        textPaint.setTextSize(contentTextSize);
        textPaint.setColor(Color.DKGRAY);
        if (config.columnTitleStyle != null) config.columnTitleStyle.fillPaint(textPaint);
    }

    private void contentStyle() {
        textPaint.setTextSize(contentTextSize);
        textPaint.setColor(Color.DKGRAY);
    }

    private float rowHeight() {
        return textPaint.getTextSize() + 2 * padding;
    }

    /** Column widths fitting each title and cell, followed by the total height. */
    private float[] layoutTable() {
        List<Column> columns = tableData.getColumns();
        float[] result = new float[columns.size() + 1];
        titleStyle();
        float height = rowHeight();
        for (int c = 0; c < columns.size(); c++) {
            result[c] = textPaint.measureText(columns.get(c).getColumnName()) + 2 * padding;
        }
        contentStyle();
        if (config.showTableTitle) height += rowHeight();
        for (Object row : tableData.getT()) {
            for (int c = 0; c < columns.size(); c++) {
                result[c] = Math.max(result[c], textPaint.measureText(columns.get(c).format(row)) + 2 * padding);
            }
            height += rowHeight();
        }
        result[columns.size()] = height;
        return result;
    }

    private static float totalWidth(float[] layout) {
        float width = 0;
        for (int c = 0; c < layout.length - 1; c++) width += layout[c];
        return width;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (tableData == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        float[] layout = layoutTable();
        float total = totalWidth(layout);
        int width = resolveSize((int) Math.ceil(total), widthMeasureSpec);
        float scale = total > width && total > 0 ? width / total : 1f;
        setMeasuredDimension(width, resolveSize((int) Math.ceil(layout[layout.length - 1] * scale), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tableData == null) return;
        float[] layout = layoutTable();
        float total = totalWidth(layout);
        // A table wider than the view is shrunk to the view's width here. The library instead
        // keeps the table at full size and lets the user scroll it.
        if (total > getWidth() && total > 0) canvas.scale(getWidth() / total, getWidth() / total);
        List<Column> columns = tableData.getColumns();
        float y = 0;

        if (config.showTableTitle) {
            contentStyle();
            drawCell(canvas, new Rect(0, 0, (int) total, (int) rowHeight()), tableData.getTableName());
            y += rowHeight();
        }

        titleStyle();
        float x = 0;
        for (int c = 0; c < columns.size(); c++) {
            Rect rect = new Rect((int) x, (int) y, (int) (x + layout[c]), (int) (y + rowHeight()));
            if (config.columnTitleBackground != null) config.columnTitleBackground.drawBackground(canvas, rect, bgPaint);
            drawCell(canvas, rect, columns.get(c).getColumnName());
            x += layout[c];
        }
        y += rowHeight();

        contentStyle();
        List<T> rows = tableData.getT();
        for (int r = 0; r < rows.size(); r++) {
            x = 0;
            for (int c = 0; c < columns.size(); c++) {
                Rect rect = new Rect((int) x, (int) y, (int) (x + layout[c]), (int) (y + rowHeight()));
                String value = columns.get(c).format(rows.get(r));
                if (config.contentCellBackgroundFormat != null) {
                    CellInfo<T> cell = new CellInfo<>();
                    cell.data = rows.get(r);
                    cell.row = r;
                    cell.col = c;
                    cell.column = columns.get(c);
                    cell.value = value;
                    config.contentCellBackgroundFormat.drawBackground(canvas, rect, cell, bgPaint);
                }
                drawCell(canvas, rect, value);
                x += layout[c];
            }
            y += rowHeight();
        }
    }

    private void drawCell(Canvas canvas, Rect rect, String text) {
        canvas.drawRect(rect, linePaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        canvas.drawText(text == null ? "" : text, rect.exactCenterX(), rect.exactCenterY() - (fm.ascent + fm.descent) / 2, textPaint);
    }
}
