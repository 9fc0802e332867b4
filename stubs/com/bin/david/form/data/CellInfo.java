// Stand-in for SmartTable's CellInfo (com.bin.david.form.data): one content cell as handed to the
// cell background format: its row object, row and column index, column and shown text.
package com.bin.david.form.data;

import com.bin.david.form.data.column.Column;

public class CellInfo<T> {
    public T data;
    public int row;
    public int col;
    public Column column;
    public String value;
}
