/*
 * Stand-in for DBFlow (Raizlabs), the ORM the app keeps its local SQLite database with; the library is not
 * served here. A small replacement over android.database.sqlite with the members the app calls.
 */
package com.raizlabs.android.dbflow.sql.language.property;

/**
 * A column, or an expression over columns, as it is written in a query.
 */
public interface IProperty {

    String getQuery();
}
