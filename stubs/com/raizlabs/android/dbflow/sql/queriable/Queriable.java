/*
 * Stand-in for DBFlow (Raizlabs), the ORM the app keeps its local SQLite database with; the library is not
 * served here. A small replacement over android.database.sqlite with the members the app calls.
 */
package com.raizlabs.android.dbflow.sql.queriable;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * A statement that can be run on a table's database.
 */
public interface Queriable {

    Class<?> getTable();

    void execute(DatabaseWrapper databaseWrapper);
}
