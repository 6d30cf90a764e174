/*
 * Stand-in for DBFlow (Raizlabs), the ORM the app keeps its local SQLite database with; the library is not
 * served here. A small replacement over android.database.sqlite with the members the app calls.
 */
package com.raizlabs.android.dbflow.runtime;

import com.raizlabs.android.dbflow.structure.database.transaction.DefaultTransactionQueue;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;

/**
 * A database's queue of asynchronous transactions.
 */
public class BaseTransactionManager {

    private final DefaultTransactionQueue queue;

    public BaseTransactionManager(DefaultTransactionQueue queue) {
        this.queue = queue;
    }

    public DefaultTransactionQueue getQueue() {
        return queue;
    }

    public void addTransaction(Transaction transaction) {
        queue.add(transaction);
    }

    public void stopQueue() {
        queue.quit();
    }
}
