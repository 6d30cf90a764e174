/*
 * Stand-in for DBFlow (Raizlabs), the ORM the app keeps its local SQLite database with; the library is not
 * served here. A small replacement over android.database.sqlite with the members the app calls.
 */
package com.raizlabs.android.dbflow.sql.language.property;

/**
 * An INTEGER column read as long.
 */
public class LongProperty extends Property<Long> {

    public LongProperty(String columnName) {
        super(columnName);
    }
}
