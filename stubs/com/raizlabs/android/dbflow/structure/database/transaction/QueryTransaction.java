/*
 * Stand-in for DBFlow (Raizlabs), the ORM the app keeps its local SQLite database with; the library is not
 * served here. A small replacement over android.database.sqlite with the members the app calls.
 */
package com.raizlabs.android.dbflow.structure.database.transaction;

import com.raizlabs.android.dbflow.sql.queriable.Queriable;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * Runs one statement (an update or a delete) as a transaction.
 */
public final class QueryTransaction<T> implements ITransaction {

    private final Queriable queriable;

    public QueryTransaction(Builder<T> builder) {
        this.queriable = builder.queriable;
    }

    @Override
    public void execute(DatabaseWrapper databaseWrapper) {
        queriable.execute(databaseWrapper);
    }

    public static final class Builder<T> {

        final Queriable queriable;

        public Builder(Queriable queriable) {
            this.queriable = queriable;
        }
    }
}
