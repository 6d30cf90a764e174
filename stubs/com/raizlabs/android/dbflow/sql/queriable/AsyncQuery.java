/*
 * Stand-in for DBFlow (Raizlabs), the ORM the app keeps its local SQLite database with; the library is not
 * served here. A small replacement over android.database.sqlite with the members the app calls.
 */
package com.raizlabs.android.dbflow.sql.queriable;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;

/**
 * What running a statement asynchronously needs: the statement, its table's database, the transaction last
 * started for it, and the callbacks (none unless set).
 */
public class AsyncQuery<T> {

    public final Queriable queriable;
    public final DatabaseDefinition databaseDefinition;
    public Transaction currentTransaction;
    public Transaction.Success success;
    public Transaction.Error error;

    public AsyncQuery(Queriable queriable) {
        this.queriable = queriable;
        this.databaseDefinition = FlowManager.getDatabaseForTable(queriable.getTable());
    }
}
