/*
 * Stand-in for DBFlow (Raizlabs), the ORM the app keeps its local SQLite database with; the library is not
 * served here. A small replacement over android.database.sqlite with the members the app calls.
 */
package com.raizlabs.android.dbflow.sql.migration;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * A change to an existing database file, run when the file is upgraded to the version it is registered for.
 */
public interface Migration {

    void onPreMigrate();

    void migrate(DatabaseWrapper database);
}
