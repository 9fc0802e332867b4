// Stand-in for SmartTable's Column (com.bin.david.form.data.column): a titled column whose cells show
// the row object's field of the given name, read by reflection.
package com.bin.david.form.data.column;

import java.lang.reflect.Field;

public class Column<T> {
    private final String columnName;
    private final String fieldName;

    public Column(String columnName, String fieldName) {
        this.columnName = columnName;
        this.fieldName = fieldName;
    }

    /** The plain table does not scroll, so every column already stays in place. */
    public void setFixed(boolean fixed) {
    }

    public String getColumnName() {
        return columnName;
    }

    /** The text of this column's cell for {@code row}: its field's value, or "" when null or absent. */
    public String format(Object row) {
        for (Class<?> c = row.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                Object value = field.get(row);
                return value == null ? "" : String.valueOf(value);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                return "";
            }
        }
        return "";
    }
}
