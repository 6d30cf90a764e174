/*
 * Stand-in for DBFlow (Raizlabs), the ORM the app keeps its local SQLite database with; the library is not
 * served here. A small replacement over android.database.sqlite with the members the app calls.
 */
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.Condition;

/**
 * A table column.
 */
public class Property<T> implements IProperty {

    private final String columnName;

    public Property(String columnName) {
        this.columnName = columnName;
    }

    /**
     * The unquoted column name, as cursors and ContentValues key it.
     */
    public String getCursorKey() {
        return columnName;
    }

    @Override
    public String getQuery() {
        return "`" + columnName + "`";
    }

    public Condition eq(T value) {
        return new Condition(this, "=", value);
    }

    /**
     * @param pattern an SQL LIKE pattern (% and _ are wildcards)
     */
    public Condition like(String pattern) {
        return new Condition(this, " LIKE ", pattern);
    }
}
