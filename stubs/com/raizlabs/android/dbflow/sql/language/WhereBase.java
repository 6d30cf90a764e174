/*
 * Stand-in for DBFlow (Raizlabs), the ORM the app keeps its local SQLite database with; the library is not
 * served here. A small replacement over android.database.sqlite with the members the app calls.
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.Query;

/**
 * The part of a statement a WHERE clause can follow: FROM (of a SELECT or DELETE) or SET (of an UPDATE).
 */
public interface WhereBase<T> extends Query {

    Class<T> getTable();
}
